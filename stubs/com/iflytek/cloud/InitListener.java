package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), served by no reachable registry.
 */
public interface InitListener {
    void onInit(int code);
}
