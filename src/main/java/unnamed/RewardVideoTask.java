package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Loads one rewarded video through the loader and blocks the calling thread until the ad is
 * cached, an error is reported or the 5 s timeout fires. Flags are volatile because loader
 * callbacks, the handler thread and the waiting thread all read and write them.
 */
public  class RewardVideoTask implements Callable<Boolean> {
    public volatile boolean notifyOnError;
    public volatile boolean success;
    public volatile boolean timedOut;
    public volatile boolean failed;
    public volatile boolean preload;
    public volatile boolean cancelled;
    /**
     * Set under the lock with each notify, so a result that comes before call() waits still ends
     * the wait.
     */
    public volatile boolean done;
    public LoadCallback listener;
    public int adType;
    public String tag;
    public RewardVideoLoader loader;
    public Handler handler;
    public final Object lock = new Object();
    /**
     * 5 seconds, so 5000 ms.
     */
    public static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5);

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires only if no result has arrived yet. Setting timedOut stops later cached or
            // loaded results from reaching the listener.
            if (!RewardVideoTask.this.success && !RewardVideoTask.this.failed) {
                AdLog.warn("RewardVideoAd", RewardVideoTask.this.tag + ":" + RewardVideoTask.this.loader.getClass().getSimpleName() + " [loadRewardVideoAd] time out:" + Thread.currentThread().getName());
                RewardVideoTask.this.timedOut = true;
                RewardVideoTask.this.handleError(10010, "request time out");
            }

        }
    };

    /**
     * When notifyOnError is true, errors are forwarded to the listener and call() returns true
     * unless its wait is interrupted.
     */
    public RewardVideoTask(boolean notifyOnError, RewardVideoLoader loader, String tag, boolean preload, int adType, LoadCallback listener, Handler handler) {
        this.loader = loader;
        this.tag = tag;
        this.handler = handler;
        this.preload = preload;
        this.notifyOnError = notifyOnError;
        this.listener = listener;
        this.adType = adType;
    }

    @Override
    public Boolean call() {

        // The timeout is armed before the load starts, so a loader that never calls back still
        // releases the wait.
        this.scheduleTimeout();

        loader.loadAd(preload, adType, new LoadCallback() {
            @Override
            public void onAdCached(IRewardVideoAd ad) {
                if (!RewardVideoTask.this.timedOut && RewardVideoTask.this.listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Cancellation is checked only here, on the handler thread. Loaded and
                            // error results are still delivered after cancel().
                            if (!RewardVideoTask.this.cancelled) {
                                RewardVideoTask.this.listener.onAdCached(ad);
                            }

                        }
                    });
                }

                // This is the success path that wakes call(). onAdLoad notifies the lock only for a
                // null config.
                synchronized (lock) {
                    AdLog.debug("RewardVideoAd", RewardVideoTask.this.tag + ":" + RewardVideoTask.this.loader.getClass().getSimpleName() + " [onRewardVideoAdCached] start notify :" + Thread.currentThread().getName());
                    RewardVideoTask.this.done = true;
                    RewardVideoTask.this.lock.notify();
                }
            }

            @Override
            public void onAdLoad(IRewardVideoAd ad) {
                if (RewardVideoTask.this.timedOut) {
                    RewardVideoTask.this.success = false;
                } else {
                    RewardVideoTask.this.success = true;
                }

                // A loaded callback with a null config counts as a failure that ends the wait, and
                // the listener gets error 10001.
                if (ad == null) {
                    RewardVideoTask.this.success = false;
                    RewardVideoTask.this.failed = true;
                    synchronized (lock) {
                        RewardVideoTask.this.done = true;
                        RewardVideoTask.this.lock.notify();
                    }
                }

                if (!RewardVideoTask.this.timedOut && RewardVideoTask.this.listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AdLog.debug("RewardVideoAd", RewardVideoTask.this.tag + ":" + RewardVideoTask.this.loader.getClass().getSimpleName() + " [onRewardVideoAdLoad] " + Thread.currentThread().getName());
                            if (ad == null) {
                                RewardVideoTask.this.listener.onError(10001, "IRewardVideoAd is null");
                            } else {
                                RewardVideoTask.this.listener.onAdLoad(ad);
                            }

                        }
                    });
                }

            }

            @Override
            public void onError(int code, String message) {
                RewardVideoTask.this.success = false;
                RewardVideoTask.this.failed = true;
                RewardVideoTask.this.handleError(code, message);
            }
        });

        // Blocks until the ad is cached, an error is reported or the request times out.
        synchronized (lock) {
            try {
                AdLog.debug("RewardVideoAd", this.tag + ":" + this.loader.getClass().getSimpleName() + " start wait :" + Thread.currentThread().getName());
                // Woken only by onAdCached, a null config in onAdLoad or handleError, which covers
                // both loader errors and the timeout. done covers a result that came before the wait.
                while (!this.done) {
                    this.lock.wait();
                }
            } catch (InterruptedException e) {
                // An interrupt ends the wait early: the thread keeps its interrupt and the load
                // counts as not done.
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return false;
            }
            return this.notifyOnError ? true : this.success;
        }
    }

    /**
     * Wakes the waiting call() first, then reports the error on the handler thread only if
     * notifyOnError is set and a listener exists.
     */
    public final void handleError(final int code, final String message) {

        AdLog.debug("RewardVideoAd", this.tag + ":" + this.loader.getClass().getSimpleName() + " [loadRewardVideoAd] handlerOnError, message is " + message);
        synchronized (this.lock) {
            AdLog.debug("RewardVideoAd", this.tag + ":" + this.loader.getClass().getSimpleName() + " [handlerOnError] start notify :" + Thread.currentThread().getName());
            this.done = true;
            this.lock.notify();
        }

        if (this.notifyOnError && this.listener != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(code, message);
                }
            });
        }

    }

    public final void scheduleTimeout() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(RewardVideoTask.this.timeoutRunnable, RewardVideoTask.TIMEOUT_MS);
            }
        })).start();
    }

    public void cancel() {
        this.cancelled = true;
    }

}
