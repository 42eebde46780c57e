/*
 * Adapts RandomBase to a java.util.Random supplied by subclasses. Every float, bounded int and
 * long draw calls random() again and delegates to the result.
 */
package unnamed;

import java.util.Random;

public abstract class RandomSource extends RandomBase {

    public abstract Random random();

    @Override
    public final float nextFloat2() {
        return random().nextFloat();
    }

    @Override
    public final int nextInt2(int i) {
        return random().nextInt(i);
    }

    @Override
    public final long nextLong2() {
        return random().nextLong();
    }

    public RandomSource() {
        super(0);
    }
}
