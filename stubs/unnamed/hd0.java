/*
 * Stand-in for kotlinx-coroutines' Symbol under its R8 name: a named marker object compared by
 * identity. The int is R8's class-merge selector.
 */
package unnamed;

public final class hd0 {
    public final String symbol;

    public hd0(String symbol, int kind) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
