/*
 * Looks up the Highlight for a given x, y point.
 */
package unnamed;

public interface PositionMapper {

    Highlight getValueByPoint(float x, float y);

}
