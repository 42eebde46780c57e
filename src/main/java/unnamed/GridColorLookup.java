/*
 * Maps a cell of an 8-group by 20-cell grid to one of two fixed color ints, chosen by a single
 * bit. Cells 0–23 take bits of a constant. Cells 24–151 take the four bits of each hex digit of a
 * dashed UUID-form string. Cells 152–159 take low bits of bindex. Out-of-range arguments go to
 * ErrorThrower instead.
 */
package unnamed;

import kotlin.text.CharsKt;

public abstract class GridColorLookup {
    public static int getCellColor(int bindex, int localId, int group, String hex) {
        hex.getClass();
        // Example: group 1 and localId 5 give linearId 25, hexIndex 1, hex digit 0 and shift 2. A
        // digitIndex of 8 reads charAt(9), just past the first dash.
        if (bindex >= 0 && bindex < 5 && localId >= 0 && localId < 20 && group >= 0 && group < 8) {
            int linearId = (group * 20) + localId;
            int bits;
            if (linearId < 24) {
                bits = 13867621 >>> (23 - linearId);
            } else {
                int shift;
                if (linearId < 152) {
                    int hexIndex = linearId - 24;
                    int digitIndex = hexIndex / 4;
                    // Skips the dashes of the UUID-formatted string.
                    char ch = hex.charAt(digitIndex + (digitIndex >= 8 ? 1 : 0) + (digitIndex >= 12 ? 1 : 0)
                            + (digitIndex >= 16 ? 1 : 0) + (digitIndex >= 20 ? 1 : 0));
                    CharsKt.checkRadix(16);
                    int digit = Character.digit((int) ch, 16);
                    if (digit < 0) {
                        throw new IllegalArgumentException("Char " + ch + " is not a digit in the given radix=16");
                    }
                    bindex = digit;
                    shift = 3 - (hexIndex % 4);
                } else {
                    shift = 159 - linearId;
                }
                bits = bindex >>> shift;
            }
            return (bits & 1) == 0 ? -14671840 : -2039584;
        }
        ErrorThrower.throwIllegalArgumentMessage("Failed requirement.");
        return 0;
    }
}
