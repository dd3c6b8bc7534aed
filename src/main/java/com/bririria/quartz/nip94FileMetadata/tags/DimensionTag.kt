/*
 * Formats a dimension as width x height, so 1920 and 1080 become "1920x1080".
 */
package com.bririria.quartz.nip94FileMetadata.tags

/** An image's size (NIP-94 dim tag), written `WIDTHxHEIGHT`. */
data class DimensionTag(val width: Int, val height: Int) {
    override fun toString() = "${width}x$height"
}
