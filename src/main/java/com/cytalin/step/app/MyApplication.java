/*
 * Sets up the process in three stages. attachBaseContext stores the context and derives a channel
 * flag from the first install time. onCreate initialises the app modules and registers this object
 * for activity callbacks. The started-activity counter then relaunches the splash screen when the
 * app returns to the foreground after the configured interval. The static flags let other code
 * block that relaunch, and splashShownCount records how often it happened.
 */
package com.cytalin.step.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vivo.LdSplashActivity;

import unnamed.AppContextHolder;
import unnamed.AppConfigHolder;
import unnamed.AppInitializer;
import unnamed.AppModule;
import unnamed.ChannelHelper;
import unnamed.DeviceSettings;
import unnamed.RegionUtils;
import unnamed.StartupTask;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static int channelFlag;
    public static long firstInstallTime = 0;
    /**
     * Goes up on each start and down on each stop, so it reaches 1 only when the first visible
     * activity appears.
     */
    public int activeActivityCount = 0;
    public static boolean splashEnabled = true;
    public static boolean splashSuppressed = false;
    public static int splashShownCount = 0; // 记录热启动 splash 展示次数
    public static boolean isExiting = false;

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static long getFirstInstallTime() {
        // Zero means not yet read; if the lookup fails the value stays 0, and the next call tries
        // again.
        if (firstInstallTime == 0){
            try {
                firstInstallTime = AppContextHolder.getContext().getPackageManager().getPackageInfo(AppContextHolder.getContext().getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return firstInstallTime;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Attached before initChannelFlag, which reaches the package manager through
        // AppContextHolder.getContext().
        AppContextHolder.attach(this);
        initChannelFlag();
    }

    public void initChannelFlag() {
        // 1 when RegionUtils.check accepts the install time, otherwise 2.
        channelFlag = RegionUtils.check(getFirstInstallTime()) ? 1 : 2;
    }

    public static int getChannelFlag() {
        return channelFlag;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            // Counted before any early return below, which keeps it balanced with the decrement in
            // onActivityStopped.
            activeActivityCount++;
            // 应用回到前台时，超过配置的间隔则重新展示开屏页
            if (activeActivityCount == 1) {
                long lastTime = DeviceSettings.getLastSplash();
                if (!AppConfigHolder.getInstance().getBoolean("ad", false)) {
                    return;
                }
                // Returning to the foreground on either of these two SDK activities does not
                // trigger the splash.
                if ("com.xianwan.sdklibrary.page.XWWebActivity".equals(activity.getClass().getName())) {
                    return;
                }
                if ("com.bytedance.sdk.openadsdk.activity.base.TTRewardExpressVideoActivity".equals(activity.getClass().getName())) {
                    return;
                }
                if (splashSuppressed) return;
                if (!splashEnabled) return;
                int reshowTime = AppConfigHolder.getInstance().getInt("splash_reshow_time", 1);
                // The cast to long happens before the multiply; the default of 1 minute gives
                // 60000 ms, so with reshowTime 5 the splash returns only when the last one was
                // more than 300000 ms ago.
                long delay = (long) reshowTime * 60 * 1000;
                // LdSplashActivity writes lastTime each time it shows.
                if ((System.currentTimeMillis() - lastTime) > delay) {
                    Intent intent = new Intent(activity, LdSplashActivity.class);
                    // The "hot" extra tells the splash that it was opened from here.
                    intent.putExtra("hot", true);
                    activity.startActivity(intent);
                    MyApplication.splashShownCount++;
                }
            }
        }catch (Exception e) {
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
        activeActivityCount--;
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
        AppInitializer.init(this);
        AppContextHolder.init(this);
        AppContextHolder.install(AppModule.create(this));
        AppContextHolder.setChannel(ChannelHelper.getChannel(this));
        if (DeviceSettings.isStartupTaskEnabled()) {
            StartupTask.run();
        }
        // 注册Activity生命周期监听
        registerActivityLifecycleCallbacks(this);
        // Usually returns the value cached during attachBaseContext, and retries the lookup if
        // that attempt failed.
        getFirstInstallTime();
    }
}
