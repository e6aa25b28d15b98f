// Stand-in for the Tencent QQ open SDK (com.tencent.tauth, not served by any registry):
// the QQ sign-in/share service is not rebuilt. The instance keeps the app id and the token
// the app stores in it; no QQ app can be reached from this stand-in, so it reports QQ as not
// installed, and login and share end in IUiListener.onError; a login result handed to
// onActivityResultData (as a test delivers it) reaches the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** Error code given to onError: QQ is not installed. */
    private static final int ERROR_QQ_NOT_INSTALLED = -1;

    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAtMillis;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresIn is the token's lifetime in seconds, as text. */
    public void setAccessToken(String token, String expiresIn) {
        this.accessToken = token;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn == null ? "0" : expiresIn.trim());
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        // Without a usable lifetime the token is kept until replaced.
        this.expiresAtMillis = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;
    }

    /** The stored token, or null once it has expired. */
    public String getAccessToken() {
        if (accessToken != null && System.currentTimeMillis() >= expiresAtMillis) {
            return null;
        }
        return accessToken;
    }

    public boolean isQQInstalled(Context context) {
        // Always false here, unlike the QQ SDK, which checks the device for an installed QQ app.
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        // Ends at once in onError here, where the QQ SDK starts the QQ sign-in instead.
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "login " + scope));
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // Also ends in onError, where the QQ SDK hands the share over to QQ.
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "share"));
    }

    /**
     * Passes a QQ login result to the listener: the JSON text of the intent's "key_response" extra
     * as a JSONObject to onComplete (no QQ activity runs here: a test delivers that result).
     * Returns false when there is no such result.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra("key_response");
        if (response == null) return false;
        try {
            listener.onComplete(new org.json.JSONObject(response));
        } catch (org.json.JSONException e) {
            listener.onError(new UiError(-4, "bad response", response));
        }
        return true;
    }

    /** onActivityResultData has already handed the result over: nothing more to do. */
    public static void handleResultData(Intent data, IUiListener listener) {
    }
}
