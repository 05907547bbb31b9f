package unnamed;

/**
 * The app's start-up work, run from MyApplication.onCreate.
 */
public class StartupTask {

    public static void run() {
    }
}
