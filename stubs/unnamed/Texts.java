/*
 * Stand-in for the string concatenation helper that R8 outlined from kotlin code.
 */
package unnamed;

public final class Texts {
    private Texts() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
