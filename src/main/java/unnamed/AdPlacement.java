/*
 * Describes one ad source for a position as three public fields: platform, adId and priority, each
 * filled and read directly by callers.
 */
package unnamed;

/**
 * One ad source for a position: the platform, its slot id and its priority.
 */
public class AdPlacement {
    public String platform;
    public String adId;
    public int priority;
}
