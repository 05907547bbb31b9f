// Stand-in for the app's ad session state (the Pangle SDK is not served): there is no ad session to reset.
package unnamed;

public class AdSession {

    public static void reset() {
    }
}
