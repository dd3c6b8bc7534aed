/*
 * raisedHands keeps the events whose hand tags include "1" and maps each one to its author through
 * LocalCache.
 */
package com.bririria.amethyst.commons.viewmodels

import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.quartz.nip01Core.core.Event

/** The newest presence event of each listener in an audio room. */
class RoomPresence(val events: List<Event>) {
    fun raisedHands() = events.filter { "1" in it.tagValues("hand") }.map { LocalCache.getOrCreateUser(it.pubKey) }
}
