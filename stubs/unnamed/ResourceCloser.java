/*
 * The pigeon reply lambdas of the WebViewClient callbacks, under another R8 name: ReplyAdapter.
 */
package unnamed;

public final class ResourceCloser extends ReplyAdapter {
    public ResourceCloser(int kind, Object callback) {
        super(kind, callback);
    }
}
