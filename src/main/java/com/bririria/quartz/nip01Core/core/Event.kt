/*
 * Models a signed Nostr event and converts it to and from NIP-01 JSON. generateId and toJson use
 * the same string escaping. verify recomputes the id and checks the Schnorr signature; bad hex
 * throws inside its runCatching and counts as unverified. The tag helpers serve subclasses that
 * read their fields from tags.
 */
package com.bririria.quartz.nip01Core.core

import fr.acinq.secp256k1.Secp256k1
import org.json.JSONObject

/** A signed Nostr event (NIP-01). */
open class Event(
    val id: HexKey,
    val pubKey: HexKey,
    val createdAt: Long,
    val kind: Int,
    val tags: Array<Array<String>>,
    val content: String,
    val sig: HexKey,
) {
    fun toJson(): String =
        "{\"id\":\"$id\",\"pubkey\":\"$pubKey\",\"created_at\":$createdAt,\"kind\":$kind," +
            "\"tags\":${tags.toJsonString()},\"content\":${content.toJsonString()},\"sig\":\"$sig\"}"

    /** True when the id is the hash of the content and the signature is the author's over it. */
    fun verify(): Boolean =
        id == generateId(pubKey, createdAt, kind, tags, content) &&
            runCatching { Secp256k1.verifySchnorr(sig.hexToByteArray(), id.hexToByteArray(), pubKey.hexToByteArray()) }.getOrDefault(false)

    /**
     * Kinds 0 and 3 and the range 10000–19999 are the replaceable ones.
     */
    fun isReplaceable() = kind == 0 || kind == 3 || kind in 10000..19999

    fun isAddressable() = kind in 30000..39999

    /**
     * Tags that have only a name are skipped. Each match gives its second element, so ["p", "abc",
     * "relay"] yields "abc".
     */
    fun tagValues(name: String): List<String> = tags.filter { it.size > 1 && it[0] == name }.map { it[1] }

    fun dTag(): String = tagValues("d").firstOrNull() ?: ""

    companion object {
        fun generateId(pubKey: HexKey, createdAt: Long, kind: Int, tags: Array<Array<String>>, content: String): HexKey {
            // The order and spacing must match NIP-01's serialisation exactly, since any
            // difference changes the hash and makes verification fail.
            val canonical = "[0,\"$pubKey\",$createdAt,$kind,${tags.toJsonString()},${content.toJsonString()}]"
            return sha256Hex(canonical.toByteArray())
        }

        fun fromJson(json: String): Event = fromJson(JSONObject(json))

        /**
         * Any missing or mistyped field throws JSONException; callers here wrap the call in
         * runCatching.
         */
        fun fromJson(o: JSONObject): Event {
            val tags = o.getJSONArray("tags")
            return Event(
                o.getString("id"),
                o.getString("pubkey"),
                o.getLong("created_at"),
                o.getInt("kind"),
                Array(tags.length()) { i -> tags.getJSONArray(i).let { t -> Array(t.length()) { t.getString(it) } } },
                o.getString("content"),
                o.getString("sig"),
            )
        }
    }
}
