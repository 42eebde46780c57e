/*
 * A conversation the pet's ask bar can send to: its id (none for a new one), label and detail.
 */
package unnamed;

public final class AskCandidate {
    public final String id;
    public final String label;
    public final String detail;

    public AskCandidate(String id, String label, String detail) {
        this.id = id;
        this.label = label;
        this.detail = detail;
    }
}
