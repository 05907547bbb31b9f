/*
 * An empty Plugin implementation with no members of its own.
 */
package unnamed;

public class PrimaryPlugin implements Plugin {
}
