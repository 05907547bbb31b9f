/*
 * Keeps the app context and channel, runs an update check when the auth dialog has been accepted
 * and all permissions are granted, and brings the splash screen back on a hot start. Lifecycle
 * callbacks count started activities, and the return from zero to one started activity marks a
 * return to the foreground. On that return the splash screen is relaunched with the "hot" extra,
 * if ads are enabled and enough minutes have passed since the last splash time. The first install
 * time is looked up lazily and cached, and a day flag is set in attachBaseContext, before
 * onCreate.
 */
package com.vivo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cytalin.step.app.MyApplication;

import unnamed.AppConfigHolder;
import unnamed.AppContextHolder;
import unnamed.ChannelHelper;
import unnamed.DeviceSettings;
import unnamed.PermissionUtils;
import unnamed.RegionUtils;
import unnamed.UpdateHelper;

public class LdApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities started and not yet stopped; it rises to 1 only when the app comes back from
     * having none visible.
     */
    private int mFinalCount = 0;

    /**
     * Zero means not yet read, so a failed lookup leaves it at 0 and the next call tries again.
     */
    private static long firstInstallTime = 0l;
    /**
     * 1 when RegionUtils.isToday is true, 2 when false, and 0 until setToday runs.
     */
    private static int isToday;

    public static long getFirstInstallTime() {
        if (firstInstallTime == 0) {
            try {
                PackageInfo packageInfo = AppContextHolder.getContext().getPackageManager().getPackageInfo(AppContextHolder.getContext().getPackageName(), 0);
                firstInstallTime = packageInfo.firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return firstInstallTime;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        AppContextHolder.attach(this);
        setToday();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            mFinalCount++;

            // Only the first start after every activity has stopped counts as a hot start.
            if (mFinalCount == 1) {


                // Written by the splash screen's onCreate each time it opens.
                long lastSplashTime = DeviceSettings.getLastSplash();

                if (!DeviceSettings.hasShowAutoDialog()) {
                    return;
                }
                if (!AppConfigHolder.getInstance().getBoolean("ad", false)) {
                    return;
                }
                // A return from the rewarded video screen must not trigger a splash.
                if ("com.bytedance.sdk.openadsdk.activity.base.TTRewardExpressVideoActivity".equals(activity.getClass().getName())) {
                    return;
                }

                // Minutes that must pass before the splash shows again; the default is 1.
                int maxFreeTime = AppConfigHolder.getInstance().getInt("splash_reshow_time", 1);

                // With 5 minutes the limit is 5 * 60 * 1000 = 300000 ms; the 60L keeps the product
                // in long arithmetic.
                if (System.currentTimeMillis() - lastSplashTime > maxFreeTime * 60L * 1000L) {
                    Intent intent = new Intent(activity, LdSplashActivity.class);
                    //热启动参数
                    intent.putExtra("hot", true);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Paired with the increment in onActivityStarted, so the count returns to 0 when the app
        // goes to the background.
        mFinalCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * 设置上下文
         */
        AppContextHolder.init(this);
        /**
         * 保存渠道
         */
        AppContextHolder.setChannel(ChannelHelper.getChannel(this));

        // The update check runs only after the dialog has been accepted and every permission is
        // granted.
        if (DeviceSettings.hasShowAutoDialog() && PermissionUtils.isAllGranted()) {
            /**
             * 检查更新
             */
            UpdateHelper.check();
        }
        // Registered last, so counting starts with the first activity started after setup.
        registerActivityLifecycleCallbacks(this);

    }

    public void setToday() {
        isToday = RegionUtils.isToday(MyApplication.getContext()) ? 1 : 2;
    }

    public static int getIsToday() {
        return isToday;
    }
}
