// Stand-in for the Alipay SDK's account authorisation task (alipaysdk-android, not served on Maven):
// there is no Alipay app to ask, so every authorisation is granted at once: the listener gets, on
// the main thread, status 9000 and a result holding an "auth_code". Only the members the app calls.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class AlipaySdk {

    /** The code every authorisation answers with. */
    public static final String AUTH_CODE = "alipay-stand-in-auth-code";

    public enum AuthType {
        AccountAuth
    }

    public interface SdkListener {
        void onResult(int status, String memo, Bundle result);
    }

    public final Activity activity;

    public AlipaySdk(Activity activity) {
        this.activity = activity;
    }

    public void execute(String scheme, AuthType authType, Map<String, String> params, final SdkListener listener, boolean showLoading) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bundle result = new Bundle();
                result.putString("auth_code", AUTH_CODE);
                listener.onResult(9000, "", result);
            }
        });
    }
}
