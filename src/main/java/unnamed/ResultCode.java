/*
 * A BaseResult that carries one immutable integer code.
 */
package unnamed;

public final class ResultCode extends BaseResult {
    public final int code;

    public ResultCode(int i) {
        this.code = i;
    }
}
