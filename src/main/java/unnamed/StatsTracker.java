/*
 * Two static counters start at zero and are reset by init(); each record call raises its counter
 * first, then logs the new total.
 */
package unnamed;

import android.util.Log;

/**
 * Counts of the quiz's and the words game's answers, written to the app's log.
 */
public class StatsTracker {
    private static final String TAG = "StatsTracker";
    private static int correct;
    private static int wrong;

    public static void init() {
        correct = 0;
        wrong = 0;
    }

    public static void recordCorrect() {
        // Pre-increment, so the first correct answer after init logs 1.
        Log.d(TAG, "correct " + ++correct);
    }

    public static void recordWrong() {
        Log.d(TAG, "wrong " + ++wrong);
    }
}
