/*
 * Five image formats in fixed order, with entries built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImageFormat {

    //PRIV 格式
    PRIV,

    //YUV 格式
    YUV,

    //JPEG 格式
    JPEG,

    //JPEG_R 格式
    JPEG_R,

    //RAW 格式
    RAW;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
