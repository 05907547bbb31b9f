// Stand-in for the Alipay SDK's OpenAuthTask, its account authorisation task (alipaysdk-android,
// not served on Maven): there is no Alipay app to ask, so every authorisation is granted at once:
// the callback gets, on the main thread, status 9000 and a result holding an "auth_code". Only the
// members the app calls.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {

    /** The code every authorisation answers with. */
    public static final String AUTH_CODE = "alipay-stand-in-auth-code";

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int status, String memo, Bundle result);
    }

    public final Activity activity;

    public OpenAuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * scheme, bizType, params and showLoading are ignored here, unlike the SDK, which uses them to
     * open Alipay's authorisation.
     */
    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback, boolean showLoading) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bundle result = new Bundle();
                result.putString("auth_code", AUTH_CODE);
                callback.onResult(9000, "", result);
            }
        });
    }
}
