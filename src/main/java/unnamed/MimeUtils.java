/*
 * Helpers that pick a MIME type, falling back to the file extension, and reduce a path to a
 * cleaned file name.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import java.util.Locale;
import java.util.regex.Pattern;

public abstract class MimeUtils {
    public static final String resolveMimeType(String str, String str2) {
        // A given type wins unless it is null, blank or application/octet-stream; for example,
        // (null, "Report.PDF") looks up "pdf" in MimeTypeMap, and a lookup that returns null
        // yields application/octet-stream.
        if (str == null || LineSplitter.isBlank(str) || str.equals("application/octet-stream")) {
            String lowerCase = LineSplitter.substringAfterLast(str2, '.', "").toLowerCase(Locale.ROOT);
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase);
            return mimeTypeFromExtension == null ? "application/octet-stream" : mimeTypeFromExtension;
        }
        return str;
    }

    public static final String sanitizeFileName(String str) {
        String baseName = LineSplitter.substringAfterLast(str, '/', str);
        Pattern pattern = Pattern.compile("");
        String replaced = pattern.matcher(baseName).replaceAll("_");
        String trimmed = LineSplitter.trim(replaced).toString();
        // Only the final path component is kept, and a result that trims to empty becomes "file".
        return trimmed.length() == 0 ? "file" : trimmed;
    }
}
