/*
 * Checks MyApplication's start-up and its return-to-foreground rule under Robolectric. The
 * application object must be the shared context, with the official channel. A screen that restarts
 * after the splash reshow time has passed must start LdSplashActivity with the hot extra set.
 */
package com.cytalin.step.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cytalin.step.activity.ServerActivity;
import com.vivo.LdSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppConfigHolder;
import unnamed.AppContextHolder;
import unnamed.DeviceSettings;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startSetsContextAndChannel() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppContextHolder.getContext());
        assertEquals("official", AppContextHolder.getChannel());
    }

    @Test
    public void comingBackAfterTheReshowTimeShowsTheSplashAgain() throws InterruptedException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The start-up's own config load must not land over the config set here.
        for (Thread load : Thread.getAllStackTraces().keySet()) {
            if (load.getName().equals("config-load")) load.join(10000);
        }
        // Gives a reshow time of 1. The first pass records the last splash as now, so no splash
        // starts. The second pass backdates it by 61 s, which must count as past that time.
        AppConfigHolder.getInstance().setConfig("{\"ad\":true,\"splash_reshow_time\":1}");
        try {
            DeviceSettings.setLastSplash(System.currentTimeMillis());
            ActivityController<ServerActivity> screen = Robolectric.buildActivity(ServerActivity.class).setup();
            assertNull(shadowOf(app).getNextStartedActivity());

            screen.pause().stop();
            DeviceSettings.setLastSplash(System.currentTimeMillis() - 61_000);
            screen.restart();
            Intent splash = shadowOf(app).getNextStartedActivity();
            assertEquals(LdSplashActivity.class.getName(), splash.getComponent().getClassName());
            assertTrue(splash.getBooleanExtra("hot", false));
        } finally {
            // Empties the shared config even on failure, so later tests in the same JVM do not
            // inherit ad on or the short reshow time.
            AppConfigHolder.getInstance().setConfig("{}");
        }
    }
}
