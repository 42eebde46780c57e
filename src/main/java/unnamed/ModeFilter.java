/*
 * Integer filter whose accepted set is fixed by mode; the MODE_0 to MODE_8 constants cover each
 * listed case plus one that reaches the default.
 */
package unnamed;

public final class ModeFilter implements IntFilter {
    public final int mode;
    public static final ModeFilter MODE_0 = new ModeFilter(0);
    public static final ModeFilter MODE_1 = new ModeFilter(1);
    public static final ModeFilter MODE_2 = new ModeFilter(2);
    public static final ModeFilter MODE_3 = new ModeFilter(3);
    public static final ModeFilter MODE_4 = new ModeFilter(4);
    public static final ModeFilter MODE_5 = new ModeFilter(5);
    public static final ModeFilter MODE_6 = new ModeFilter(6);
    public static final ModeFilter MODE_7 = new ModeFilter(7);
    public static final ModeFilter MODE_8 = new ModeFilter(8);

    public ModeFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accepts(int i) {
        // Modes 0, 2, 5 and 6 accept 0 to 3, mode 1 accepts 0 and 1, mode 3 accepts 0 to 2, mode 4
        // accepts 0 to 4, and mode 7 adds 8, 16, 32, 64 and 128 to the range 0 to 4.
        switch (this.mode) {
            case 0: return i == 0 || i == 1 || i == 2 || i == 3;
            case 1: return i == 0 || i == 1;
            case 2: return i == 0 || i == 1 || i == 2 || i == 3;
            case 3: return i == 0 || i == 1 || i == 2;
            case 4: return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
            case 5: return i == 0 || i == 1 || i == 2 || i == 3;
            case 6: return i == 0 || i == 1 || i == 2 || i == 3;
            case 7: return i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == 8 || i == 16 || i == 32 || i == 64 || i == 128;
            // Mode 8 and any unlisted mode fall through to here, so MODE_8.accepts(2) is false.
            default: return i == 0 || i == 1;
        }
    }
}
