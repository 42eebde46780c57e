/*
 * Stand-in for AndroidX lifecycle's ViewModelProvider.Factory under its R8 name (a merged factory
 * class whose kind picks what it makes); ModuleInvoker only builds one.
 */
package unnamed;

public final class ArgsHolder {
    public final int kind;

    public ArgsHolder(int kind) {
        this.kind = kind;
    }
}
