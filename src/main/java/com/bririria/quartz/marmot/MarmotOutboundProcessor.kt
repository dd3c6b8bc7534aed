/*
 * Adds the expiration tag to the events a Marmot group sends out.
 */
package com.bririria.quartz.marmot

import com.bririria.quartz.nip01Core.core.TagArrayBuilder

/** Prepares the events a Marmot group sends out. */
class MarmotOutboundProcessor {
    /**
     * The time is written in decimal, so 1700000000 gives the tag ["expiration", "1700000000"].
     * The builder comes back as the result.
     */
    companion object {
        /** Makes the outbound event expire at [expiration], in unix seconds. */
        @JvmStatic
        fun addExpirationTag(expiration: Long, tags: TagArrayBuilder): Any = tags.add(arrayOf("expiration", "$expiration"))
    }
}
