/*
 * One element line of a screen observation: its text, the number it is listed under, and the key
 * that tells the element apart from the others.
 */
package unnamed;

public final class LineEntry {
    public final String text;
    public final Integer number;
    public final String key;

    public LineEntry(String text, Integer number, String key) {
        this.text = text;
        this.number = number;
        this.key = key;
    }
}
