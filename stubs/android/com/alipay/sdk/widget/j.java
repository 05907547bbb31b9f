// Stand-in for the Alipay SDK's web page client (alipaysdk-android, not served on Maven; "j" is
// the SDK's own obfuscated name): the activity its pages and warnings show in. Only the member the
// app's code uses.
package com.alipay.sdk.widget;

import android.app.Activity;

public class j {
    public final Activity a;

    public j(Activity activity) {
        this.a = activity;
    }
}
