/*
 * Stand-in for share_plus's Share (its Java classes aren't served): the context and the activity, if
 * one is attached, that the share sheet and its file provider authority come from.
 */
package unnamed;

public final class ShareContext {
    public Object context;
    public Object activity;
}
