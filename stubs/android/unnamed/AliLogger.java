// Stand-in for the ad SDK's ad-info log (the Pangle SDK is not served): there is no ad info to log.
package unnamed;

public class AliLogger {

    public static void loadAdInfo() {
    }
}
