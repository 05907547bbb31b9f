/*
 * Implements Plugin with an empty body, declaring no members of its own.
 */
package unnamed;

public class SecondaryPlugin implements Plugin {
}
