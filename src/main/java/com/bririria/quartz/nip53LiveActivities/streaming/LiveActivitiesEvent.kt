/*
 * Wraps a signed event as a live stream; address() combines its kind, author key and d tag.
 */
package com.bririria.quartz.nip53LiveActivities.streaming

import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.core.Event

/** Kind 30311: a live stream, known by its address. */
class LiveActivitiesEvent(e: Event) : Event(e.id, e.pubKey, e.createdAt, e.kind, e.tags, e.content, e.sig) {
    fun address() = Address(kind, pubKey, dTag())
}
