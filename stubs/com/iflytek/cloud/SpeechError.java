package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), served by no reachable registry.
 * The stand-ins report no errors, so none is ever made.
 */
public class SpeechError extends Exception {

    public String getErrorDescription() {
        return getMessage();
    }

    public String getPlainDescription(boolean withCode) {
        return getMessage();
    }
}
