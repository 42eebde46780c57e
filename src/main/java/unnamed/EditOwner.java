/*
 * Who may edit skill drafts: one owner per engine attach, built from the skill edit cache's
 * token. An owner whose token is no longer the cache's is stale.
 */
package unnamed;

public final class EditOwner {
    public Object token;
    public boolean active;
}
