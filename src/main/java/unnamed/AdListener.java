package unnamed;

/**
 * Listener of a card (interstitial) ad; CardAdManager sets one with no method.
 */
public interface AdListener {
}
