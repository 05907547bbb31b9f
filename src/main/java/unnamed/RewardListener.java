package unnamed;

/**
 * Marks the screen a RewardManager reports to; the screen implements no method of it.
 */
public interface RewardListener {
}
