// Stand-in for the ad SDK's built ad request (not served): no member is read.
package unnamed;

public class AdRequestResult {
}
