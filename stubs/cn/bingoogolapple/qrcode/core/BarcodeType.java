package cn.bingoogolapple.qrcode.core;

/**
 * Stand-in for cn.bingoogolapple.qrcode.core.BarcodeType (BGAQRCode-Android), served by no
 * reachable registry.
 */
public enum BarcodeType {
    TWO_DIMENSION
}
