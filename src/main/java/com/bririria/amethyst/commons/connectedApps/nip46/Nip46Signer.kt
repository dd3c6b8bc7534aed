/*
 * Links NIP-46 clients to the connected-app stores. A client's coordinate is the prefix followed
 * by its 64-character lowercase hex pubkey. The client's name and relays are kept under that
 * coordinate, and forgetting a client clears both its signer permissions and its stored info under
 * the same coordinate.
 */
package com.bririria.amethyst.commons.connectedApps.nip46

import android.content.Context
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.connectedApps.GroupedPreferences
import com.bririria.amethyst.commons.connectedApps.signers.NostrSignerPermissionLedger
import com.bririria.quartz.nip01Core.core.HexKey

/** NIP-46 clients are connected apps whose coordinate is [PREFIX] and the client's pubkey. */
object Nip46PermissionAuthorizer {
    const val PREFIX = "nip46:"

    /**
     * Returns null unless the coordinate starts with the prefix and the rest is exactly 64
     * lowercase hex digits; uppercase hex is refused.
     */
    fun clientPubKeyOf(coordinate: String): HexKey? =
        coordinate.removePrefix(PREFIX).takeIf { it.length == 64 && coordinate.startsWith(PREFIX) && it.all { c -> c in '0'..'9' || c in 'a'..'f' } }
}

/** What a NIP-46 client told about itself when it connected. */
data class Nip46ClientInfo(val name: String, val relays: List<String>)

class Nip46ClientStore(context: Context) : GroupedPreferences(context, "nip46_clients") {
    /**
     * Returns null when nothing is stored. A missing name reads as empty, and relays come back by
     * splitting the stored text at spaces and dropping empty pieces.
     */
    fun load(coordinate: String) = entries(coordinate).takeIf { it.isNotEmpty() }?.let { Nip46ClientInfo(it["name"].orEmpty(), it["relays"].orEmpty().split(' ').filter(String::isNotEmpty)) }

    fun save(coordinate: String, info: Nip46ClientInfo) {
        put(coordinate, "name", info.name)
        put(coordinate, "relays", info.relays.joinToString(" "))
    }

    fun delete(coordinate: String) = removeAll(coordinate)
}

/** The account's remote signer for NIP-46 clients. */
class Nip46Signer(private val app: Amethyst) {
    /** Drops the client's record and every decision made for it. */
    fun forgetClient(pubKey: HexKey) {
        // Must build the same coordinate the stores were keyed by, prefix then pubkey, or nothing
        // is removed.
        val coordinate = Nip46PermissionAuthorizer.PREFIX + pubKey
        NostrSignerPermissionLedger(app).revokeAll(coordinate)
        app.nip46ClientStore.delete(coordinate)
    }
}
