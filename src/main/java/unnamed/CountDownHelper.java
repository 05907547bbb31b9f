/*
 * Wraps CountDownTimer behind settable fields. Callers set the interval, the duration and the
 * listeners, then start() builds a fresh timer from the values at that moment. Changing the
 * interval or duration later affects only the next start(). The listeners are read at each tick,
 * so a new one takes effect at once.
 */
package unnamed;

import android.os.CountDownTimer;

/**
 * Countdown on the main thread: every interval it reports the milliseconds left, then reports the
 * end. start() begins again from the duration last set, cancelling a run in progress.
 */
public class CountDownHelper {
    public long interval = 1000;
    /**
     * In milliseconds; it stays 0 unless set, and a CountDownTimer of 0 goes straight to onFinish.
     */
    public long duration;
    public OnTickListener tickListener;
    public OnFinishListener finishListener;
    public CountDownTimer timer;

    public interface OnTickListener {
        void onTick(long millisUntilFinished);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public static CountDownHelper create() {
        return new CountDownHelper();
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnTickListener(OnTickListener listener) {
        this.tickListener = listener;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    public void start() {
        // Cancelling first means only one timer ever feeds these listeners.
        cancel();
        timer = new CountDownTimer(duration, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A null listener just skips the callback.
                if (tickListener != null) tickListener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (finishListener != null) finishListener.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
