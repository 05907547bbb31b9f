// Stand-in for the ad layer's presenter of an in-dialog reward ad (the Pangle SDK is not served): is told whether
// the ad's reward was earned; nothing reads it.
package unnamed;

public class AdPresenter {

    public void setRewarded(boolean rewarded) {
    }
}
