/*
 * A plugin call waiting for its answer: the reply it is answered through.
 */
package unnamed;

public final class ResultHolder {
    public final ReplySink result;

    public ResultHolder(ReplySink result) {
        this.result = result;
    }
}
