/*
 * What one share intent carries: its text, subject, content URIs and declared MIME type.
 */
package unnamed;

import java.util.List;

public final class ShareRequest {
    public String text;
    public String subject;
    public List uris;
    public String mimeType;
}
