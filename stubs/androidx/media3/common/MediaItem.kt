// Stands in for androidx.media3.common.MediaItem (media3, served only as an Android AAR): an item by its URI.
package androidx.media3.common

/**
 * media3's MediaItem holds its URI as a Uri under localConfiguration; this stub keeps a plain
 * String.
 */
class MediaItem private constructor(val uri: String) {
    companion object {
        @JvmStatic
        fun fromUri(uri: String) = MediaItem(uri)
    }
}
