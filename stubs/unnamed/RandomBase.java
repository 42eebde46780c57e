/*
 * kotlin.random.Random under an R8 name, whose nextFloat, nextInt(until) and nextLong R8 named
 * nextFloat2, nextInt2 and nextLong2: a thin subclass of the real one. Its random bits are the upper
 * bits of nextLong2. The int is R8's class-merge selector.
 */
package unnamed;

import kotlin.random.Random;

public abstract class RandomBase extends Random {
    public RandomBase(int kind) {
    }

    public abstract float nextFloat2();

    public abstract int nextInt2(int until);

    public abstract long nextLong2();

    @Override
    public int nextBits(int bitCount) {
        return bitCount == 0 ? 0 : (int) (nextLong2() >>> (64 - bitCount));
    }

    @Override
    public int nextInt(int until) {
        return nextInt2(until);
    }

    @Override
    public long nextLong() {
        return nextLong2();
    }

    @Override
    public float nextFloat() {
        return nextFloat2();
    }
}
