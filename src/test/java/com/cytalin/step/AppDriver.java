/*
 * The constructor waits out the previous test's requests and config loads, resets the shared
 * StubServer and the app's statics, and points ApiClient at the server. launch or startToMain then
 * starts the launcher activity, and run, until, settle and follow step the main looper in 50 ms
 * slices with short real sleeps, so the network threads can answer between slices. One controller
 * is live at a time: start pauses the old activity, sets up the new one, then stops the old one.
 */
package com.cytalin.step;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.seldato.base.login.KingUserManager;

import stubserver.StubServer;
import stubserver.UserState;
import unnamed.ActivityStack;
import unnamed.ApiClient;
import unnamed.AppConfigHolder;
import unnamed.ConfigUpdater;
import unnamed.DebouncedClickListener;

/**
 * Plays the host's part for the app under Robolectric: starts the server stand-in on loopback and
 * points the app at it, starts the launcher activity from the launcher intent, runs the main
 * looper while the network answers, and starts each activity the app asks for.
 */
public class AppDriver {
    public final StubServer server;
    /**
     * Null until launch or start runs; current() reads the activity from it.
     */
    public ActivityController<? extends Activity> controller;

    /**
     * A newly installed app against the server with the given settings file: the server forgets
     * earlier users, the app's statics start empty, and the app is pointed at the server.
     */
    public AppDriver(String settings) throws IOException, InterruptedException {
        server = StubServer.shared();
        // Requests and config loads still out from an earlier test must not reach the state made here.
        for (long end = System.currentTimeMillis() + 30000; busy() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        for (Thread load : Thread.getAllStackTraces().keySet()) {
            // Any thread named config-load is joined for up to 30 s, so a late result can't
            // overwrite the config reset below.
            if (load.getName().equals("config-load")) load.join(30000);
        }
        synchronized (server) {
            server.loadSettings(StubServer.DATA_DIR + "/" + settings);
            server.users.clear();
            // another test class may have left the server's clock moved: its today is the app's today
            server.clockOffset = 0;
        }
        ApiClient.BASE_URL = server.url();
        KingUserManager.instance = null;
        ConfigUpdater.instance = null;
        AppConfigHolder.getInstance().setConfig("{}");
        ActivityStack.activities.clear();
        DebouncedClickListener.clickEnabled = true;
    }

    public UserState user() {
        return server.user(KingUserManager.getInstance().getId());
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The home screen's part: the package's launcher intent. The app's start-up requests (user,
     * config) are let finish first, so a run doesn't depend on thread timing.
     */
    public Activity launch() throws Exception {
        Application app = app();
        ConfigUpdater.getInstance().await(30000);
        CountDownLatch login = KingUserManager.getInstance().loading;
        // With no loading latch there is no login to wait for; each wait is capped at 30 s.
        if (login != null) login.await(30, TimeUnit.SECONDS);
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity start(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the intent names a class that is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> old = controller;
        if (old != null) old.pause();
        controller = Robolectric.buildActivity(type, intent).setup();
        if (old != null) {
            old.stop();
            // An activity that called finish is destroyed; otherwise it stays stopped, as an entry
            // under the new screen.
            if (old.get().isFinishing()) old.destroy();
        }
        return controller.get();
    }

    public Activity current() {
        return controller.get();
    }

    /** Runs the main looper for ms of app time, letting the network threads answer meanwhile. */
    public void run(long ms) throws InterruptedException {
        // run(1000) makes 20 steps of 50 ms looper time with 5 ms of real sleep after each, about
        // 100 ms of sleep in all.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (what the network answers), up to 30 s of real time. */
    public void until(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each pass, so one already true returns at once; a pass
        // is run(100) plus 40 ms more sleep.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            run(100);
            Thread.sleep(40);
        }
    }

    /** True while a request of the app's HTTP client is queued or running (its reply not handed over yet). */
    public static boolean busy() {
        okhttp3.Dispatcher calls = ApiClient.httpClient == null ? null : ApiClient.httpClient.dispatcher();
        return calls != null && calls.runningCallsCount() + calls.queuedCallsCount() > 0;
    }

    /** Runs the main looper until every request sent has been answered and its reply handled. */
    public void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        // Repeats because a handled reply can send a further request, which the 100 ms of looper
        // time may queue after the dispatcher had emptied.
        do {
            until(() -> !busy());
            run(100);
        } while (busy() && System.currentTimeMillis() < end);
    }

    /** Runs until the app asks for another activity (up to maxMs), then starts it; null if none. */
    public Activity follow(long maxMs) throws Exception {
        for (long t = 0; t < maxMs; t += 100) {
            // getNextStartedActivity takes the intent off Robolectric's queue, so each start
            // request is seen once.
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(current().getClass().getName())
                    && !current().isFinishing()) {
                // the running main screen (singleTask) gets the intent instead of a new instance
                controller.newIntent(next);
            } else if (next != null) {
                Activity started = start(next);
                // 300 ms of looper time lets the new screen's posted start-up work run before it
                // is returned.
                run(300);
                return started;
            }
            run(100);
        }
        return null;
    }

    /** A start from the launcher to the main screen, accepting the consent dialog if it shows. */
    public Activity startToMain() throws Exception {
        launch();
        run(300);
        Dialog consent = dialog();
        // Only a showing dialog is tapped; with none, the flow goes straight on to waiting for the
        // next activity.
        if (consent != null) consent.findViewById(R.id.tv_dialog_auth_agree).performClick();
        follow(15000);
        run(1000);
        settle();
        return current();
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed; one that is not showing gives null.
        return d != null && d.isShowing() ? d : null;
    }

    /** Writes what is on screen: the activity's window with a showing dialog drawn over it. */
    public File screenshot(File file) throws IOException {
        View root = current().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the activity must have been laid
        // out; a zero size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View top = d.getWindow().getDecorView();
            canvas.drawARGB(96, 0, 0, 0);
            // Alpha 96 of 255 darkens the activity, then the dialog is centred: a 1080 px root and
            // a 900 px dialog give a 90 px shift right.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
