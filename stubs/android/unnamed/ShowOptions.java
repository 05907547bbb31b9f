// Stand-in for the ad aggregation SDK's show options (not served): no option is read.
package unnamed;

public class ShowOptions {
}
