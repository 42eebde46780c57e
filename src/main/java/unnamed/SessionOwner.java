/*
 * The owner of a voice session, by id.
 */
package unnamed;

public final class SessionOwner {
    public int id;
}
