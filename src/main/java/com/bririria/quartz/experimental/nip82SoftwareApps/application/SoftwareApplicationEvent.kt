/*
 * Reads an application listing's display name and summary from its tags.
 */
package com.bririria.quartz.experimental.nip82SoftwareApps.application

import com.bririria.quartz.nip01Core.core.Event

/** Kind 32267 (NIP-82): a software application, named in its tags and described in its content. */
class SoftwareApplicationEvent(e: Event) : Event(e.id, e.pubKey, e.createdAt, e.kind, e.tags, e.content, e.sig) {
    /**
     * Without a name tag the d tag is used, and dTag gives "" when that is missing too.
     */
    fun name() = tagValues("name").firstOrNull() ?: dTag()

    /**
     * An absent summary tag gives an empty summary.
     */
    fun summary() = tagValues("summary").firstOrNull().orEmpty()
}
