/*
 * Wraps a signed event as a group's metadata record; name() returns the first name tag's value, or
 * null when there is none.
 */
package com.bririria.quartz.nip29RelayGroups.metadata

import com.bririria.quartz.nip01Core.core.Event

/** Kind 39000: a relay's description of one of its groups, signed by the relay; the d tag is the group id. */
class GroupMetadataEvent(e: Event) : Event(e.id, e.pubKey, e.createdAt, e.kind, e.tags, e.content, e.sig) {
    fun name() = tagValues("name").firstOrNull()

    companion object {
        const val KIND = 39000
    }
}
