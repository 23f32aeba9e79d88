/*
 * Appends an SQL selection to a caller's builder, ORing one mime_type equality per entry; for
 * names a and b it adds " AND (mime_type = 'a' OR mime_type = 'b')".
 */
package app.media.query;

import com.solnero.lansongfunc.media.MimeType;

import java.util.List;

public class MimeQueryBuilder {
    public static void appendMimeTypeFilter(StringBuilder sb, List<MimeType> mimeTypes) {
        // A null or empty list leaves the builder untouched.
        if (mimeTypes == null || mimeTypes.isEmpty()) return;

        sb.append(" AND (");
        for (int i = 0; i < mimeTypes.size(); i++) {
            MimeType mimeType = mimeTypes.get(i);
            sb.append("mime_type = '").append(mimeType.getMimeTypeName()).append("'");
            if (i < mimeTypes.size() - 1) {
                sb.append(" OR ");
            }
        }
        sb.append(")");
    }
}
