/*
 * Wraps a signed event as an audio room; address() combines its kind, author key and d tag.
 */
package com.bririria.quartz.nip53LiveActivities.meetingSpaces

import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.core.Event

/** Kind 30312: an audio room (NIP-53 meeting space). */
class MeetingSpaceEvent(e: Event) : Event(e.id, e.pubKey, e.createdAt, e.kind, e.tags, e.content, e.sig) {
    fun address() = Address(kind, pubKey, dTag())
}
