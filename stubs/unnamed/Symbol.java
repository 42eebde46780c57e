/*
 * Stand-in for kotlinx-coroutines' Symbol: a named marker object compared by
 * identity. The int is R8's class-merge selector.
 */
package unnamed;

public final class Symbol {
    public final String symbol;

    public Symbol(String symbol, int kind) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
