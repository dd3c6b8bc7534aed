/*
 * Keeps shared, thread-safe maps of users by pubkey, notes by id or address value, and NIP-29
 * groups by id. Entries are created on first lookup, so every part of the app sees the same
 * objects. Events come in through consume, which updates the note by id, the author's metadata,
 * group metadata and the address note as the event's kind requires. For metadata and address
 * notes, the newer version by creation time wins.
 */
package com.bririria.amethyst.commons.model

import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip19Bech32.decodePublicKeyOrNull
import com.bririria.quartz.nip01Core.relay.normalizer.*
import com.bririria.quartz.nip29RelayGroups.GroupId
import com.bririria.quartz.nip29RelayGroups.metadata.*
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.ConcurrentHashMap

/** One [User] per pubkey and one [Note] per id or address, filled from the events relays send. */
object LocalCache {
    val users = ConcurrentHashMap<HexKey, User>()
    val notes = ConcurrentHashMap<String, Note>()

    fun getOrCreateUser(pubkey: HexKey): User = users.getOrPut(pubkey) { User(pubkey) }

    /** The user of the key [query], then known users whose name holds it. */
    fun findUsers(query: String) =
        (listOfNotNull(decodePublicKeyOrNull(query)?.let(::getOrCreateUser)) + users.values.filter { query.lowercase() in it.toBestDisplayName().lowercase() }).distinct()

    fun getOrCreateNote(id: HexKey): Note = notes.getOrPut(id) { Note(id) }

    fun getOrCreateAddressableNote(address: Address): AddressableNote =
        notes.getOrPut(address.toValue()) { AddressableNote(address) } as AddressableNote

    /** Files [event] under its note, its address, its author's metadata (kind 0) and [relay]'s group (kind 39000). */
    fun consume(event: Event, relay: NormalizedRelayUrl? = null): Note {
        if (event.kind == 0) getOrCreateUser(event.pubKey).metadata.newest(event)
        // Group metadata needs the relay it came from, because the group id pairs the relay with
        // the d tag. Without a relay the event is only filed as a note.
        if (event.kind == GroupMetadataEvent.KIND && relay != null) getOrCreateRelayGroup(GroupId(relay, event.dTag())).metadata.value = GroupMetadataEvent(event)
        // Each replaceable or addressable event also updates the note at its address, keeping only
        // the newest.
        if (event.isAddressable() || event.isReplaceable()) {
            getOrCreateAddressableNote(Address(event.kind, event.pubKey, event.dTag())).event.newest(event)
        }
        // The note by id always takes the event, whatever its age.
        return getOrCreateNote(event.id).also { it.event.value = event }
    }

    /**
     * This is a lock-free newest-wins update. An event not strictly newer than the stored one is
     * ignored, so on equal timestamps the first one stored stays. A failed compareAndSet means
     * another thread wrote first, so the loop re-reads the value and tries again.
     */
    private fun MutableStateFlow<Event?>.newest(event: Event) {
        while (true) {
            val old = value
            if (old != null && old.createdAt >= event.createdAt) return
            if (compareAndSet(old, event)) return
        }
    }

    val relayGroups = ConcurrentHashMap<GroupId, RelayGroupChannel>()

    fun getOrCreateRelayGroup(id: GroupId): RelayGroupChannel = relayGroups.getOrPut(id) { RelayGroupChannel(id) }
}
