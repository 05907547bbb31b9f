/*
 * Runs the app from its launcher intent and records each screen it reaches. It picks a server
 * settings file from the steps or ad system property, then launches and runs the looper. It
 * captures the first screen and accepts the consent dialog if one shows. It then keeps following
 * each new foreground activity and captures it until follow returns null. The counter n prefixes
 * every PNG name, so the files sort in the order the screens appeared.
 */
package com.cytalin.step;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;

/**
 * The README's start command (mvn test -Dtest=StartApp [-Dad=true | -Dsteps=true]): runs the app from its
 * launcher intent against the server stand-in, accepts the consent dialog as a first-time user
 * would, and writes a PNG of each screen that comes to the front under target/start/. Its name
 * keeps it out of the plain "mvn test" run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Frames come as the looper's clock moves (the second tab set's tabs animate without end).
        ShadowChoreographer.setPaused(true);
        // Boolean.getBoolean reads JVM system properties, so steps wins when both are set, and
        // neither gives settings.json.
        AppDriver driver = new AppDriver(Boolean.getBoolean("steps") ? "settings-steps.json"
                : Boolean.getBoolean("ad") ? "settings-ad.json" : "settings.json");
        System.out.println("Server stand-in: " + driver.server.url());
        int n = 0;
        Activity activity = driver.launch();
        driver.run(500);
        show(driver, activity, ++n);
        Dialog consent = driver.dialog();
        if (consent != null) {
            consent.findViewById(R.id.tv_dialog_auth_agree).performClick();
            System.out.println("Consent accepted");
        }
        // Each followed screen gets 2 s of looper time before its capture so its content can draw.
        // The loop ends only when follow, given 15000, returns null.
        while ((activity = driver.follow(15000)) != null) {
            driver.run(2000);
            show(driver, activity, ++n);
        }
    }

    private static void show(AppDriver driver, Activity activity, int n) throws Exception {
        File png = driver.screenshot(new File("target/start/" + n + "-" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("Activity: " + activity.getClass().getName() + " -> " + png.getPath());
    }
}
