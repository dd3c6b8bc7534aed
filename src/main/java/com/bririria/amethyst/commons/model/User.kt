/*
 * Names a user from the newest kind-0 event: display_name first, then name, then the first 16
 * characters of the npub followed by an ellipsis. Content that is not a JSON object gives no info,
 * so the name falls through to the npub.
 */
package com.bririria.amethyst.commons.model

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.core.hexToByteArray
import com.bririria.quartz.nip19Bech32.toNpub
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/** A Nostr user, named by the newest kind-0 metadata seen for them. */
class User(val pubkeyHex: HexKey) {
    val metadata = MutableStateFlow<Event?>(null)

    fun pubkeyNpub() = pubkeyHex.hexToByteArray().toNpub()

    fun toBestDisplayName(): String {
        val info = metadata.value?.let { runCatching { JSONObject(it.content) }.getOrNull() }
        return info?.optString("display_name").orEmpty().ifBlank { info?.optString("name").orEmpty() }
            .ifBlank { pubkeyNpub().take(16) + "…" }
    }
}
