/*
 * One backup found in the engine's data (LogFormatter.scanBackups): its path, what it backs up, and
 * when it was made or why it can't be read.
 */
package unnamed;

public final class Diagnostic {
    public final String path;
    public final String kind;
    public final String detail;

    public Diagnostic(String path, String kind, String detail) {
        this.path = path;
        this.kind = kind;
        this.detail = detail;
    }
}
