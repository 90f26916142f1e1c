/*
 * Receivers for the preloaded page's JavaScript bridge, each invoked on the UI thread with the
 * page's argument unchanged.
 */
package com.fensadex.ycai.utils;

public interface AndroidInterfaceCallback {
    void onReply(String data);
    void onImageSave(String url);
    void onNativeByNavi(String data);
    void nativePreview(String data);
    void onSoundStop(String data);
    void onSoundPlay(String data);
    void onDislike(String data);
    void onToast(String data);
    void onUrl(String url);
    void onThumbs(String data);
    void onLogin(String data);
    void onConnecting(int state);
    void onBottomHide(int height);
}
