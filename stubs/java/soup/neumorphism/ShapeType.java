/*
 * Stand-in for the neumorphism view library (not served by any registry here): the members that
 * the app calls. Shape types are plain ints, as the library's own attribute values.
 */
package soup.neumorphism;

public final class ShapeType {
    public static final int FLAT = 0;
    public static final int PRESSED = 1;
    public static final int BASIN = 2;

    private ShapeType() {
    }
}
