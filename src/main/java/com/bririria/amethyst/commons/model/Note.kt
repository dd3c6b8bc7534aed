/*
 * A note starts empty and its event arrives later through a state flow, so author and createdAt
 * read as null and 0 until then. Addressable notes use the same class, keyed by the address value,
 * and hold the newest version.
 */
package com.bririria.amethyst.commons.model

import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.core.Event
import kotlinx.coroutines.flow.MutableStateFlow

/** An event known by its id; the event itself arrives when a relay sends it. */
open class Note(val idHex: String) {
    val event = MutableStateFlow<Event?>(null)

    fun author(): User? = event.value?.let { LocalCache.getOrCreateUser(it.pubKey) }

    fun createdAt(): Long = event.value?.createdAt ?: 0
}

/** The newest version of the addressable event at [address]. */
class AddressableNote(val address: Address) : Note(address.toValue())
