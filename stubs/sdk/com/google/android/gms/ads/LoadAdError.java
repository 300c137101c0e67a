// Stand-in for the Google Mobile Ads SDK (not served here): see AdRequest.
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;
    private final String responseInfo;

    public LoadAdError(int code, String responseInfo) {
        this.code = code;
        this.responseInfo = responseInfo;
    }

    /** The error code. */
    public int getCode() {
        return code;
    }

    /** The response info. */
    public String getResponseInfo() {
        return responseInfo;
    }
}
