/*
 * Immutable pair of a required error code and an optional message, with value equality, hashing
 * and text form covering both fields.
 */
package unnamed;

public final class CacheRetrievalError {

    public final String code;
    public final String message;

    /**
     * A null code throws NullPointerException from getClass(); message may be null.
     */
    public CacheRetrievalError(String code, String message) {
        code.getClass();
        this.code = code;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        // Exact class match is required before any field comparison.
        if (other == null || !other.getClass().equals(CacheRetrievalError.class)) {
            return false;
        }
        if (this != other) {
            CacheRetrievalError that = (CacheRetrievalError) other;
            if (!NullSafe.equal(this.code, that.code) || !NullSafe.equal(this.message, that.message)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the class hash, then code, then message with multiplier 31, so equal pairs always
        // hash alike.
        return NullSafe.hash(this.message) + ((NullSafe.hash(this.code) + (CacheRetrievalError.class.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return Logger.concat("CacheRetrievalError(code=", this.code, ", message=", this.message, ")");
    }
}
