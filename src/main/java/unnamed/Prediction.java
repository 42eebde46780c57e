/*
 * Immutable value type that pairs a generation number, a probability and an optional failure, with
 * equality over all three fields.
 */
package unnamed;

public final class Prediction {
    public final float probability;
    public final Exception failure;
    public final long generation;

    public Prediction(long generation, float probability, Exception exception) {
        this.generation = generation;
        this.probability = probability;
        this.failure = exception;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Prediction)) {
            return false;
        }
        Prediction other = (Prediction) o;
        if (generation != other.generation) {
            return false;
        }
        // Float.compare, rather than ==, makes NaN equal to NaN and keeps 0.0f and -0.0f apart,
        // which matches Float.hashCode.
        if (Float.compare(probability, other.probability) != 0) {
            return false;
        }
        if (!Checks.areEqual(failure, other.failure)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (hash(generation) * 31 + hash(probability)) * 31 + hash(failure), with 0
        // used for a null failure.
        int result = Long.hashCode(generation) * 31;
        result = (Float.hashCode(probability) + result) * 31;
        return result + (failure == null ? 0 : failure.hashCode());
    }

    @Override
    public final String toString() {
        return "Prediction(generation=" + generation + ", probability=" + probability + ", failure=" + failure + ")";
    }
}
