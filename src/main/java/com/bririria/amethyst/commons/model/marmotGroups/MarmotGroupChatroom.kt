/*
 * Keeps a Marmot group's editable fields as state flows and turns their current values into a JSON
 * object, with members as pubkey hex strings and admins as an array. A null picture or blurhash
 * leaves its key out, because JSONObject.put with null removes the key.
 */
package com.bririria.amethyst.commons.model.marmotGroups

import com.bririria.amethyst.commons.model.User
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * An account's record of a Marmot group: its name, picture, members and admins. [legacy] groups can
 * only be left, never disbanded; [appDefined] groups carry the app's own group data, such as
 * whether media is encrypted.
 */
class MarmotGroupChatroom(
    val identifier: HexKey,
    val relays: Set<NormalizedRelayUrl>,
    val legacy: Boolean = false,
    val appDefined: Boolean = true,
) {
    val name = MutableStateFlow("")
    val picture = MutableStateFlow<String?>(null)
    val blurhash = MutableStateFlow<String?>(null)
    val members = MutableStateFlow<List<User>>(emptyList())
    val admins = MutableStateFlow<Set<HexKey>>(emptySet())
    val encryptedMedia = MutableStateFlow(false)

    /**
     * Reads each flow once, so the JSON is a snapshot; members keep their list order.
     */
    fun toJson(): String = JSONObject()
        .put("name", name.value)
        .put("picture", picture.value)
        .put("blurhash", blurhash.value)
        .put("members", JSONArray(members.value.map { it.pubkeyHex }))
        .put("admins", JSONArray(admins.value))
        .put("encrypted_media", encryptedMedia.value)
        .toString()
}
