/*
 * Describes which events a subscription wants, in three forms: a Kotlin object, the JSON that a
 * REQ carries, and a test against one event. fromJson reads what a client sends, and toJson writes
 * what this side sends. match applies the same rules as the SQLite query: a null field means any
 * value.
 */
package com.bririria.quartz.nip01Core.relay.filters

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.core.toJsonString
import org.json.JSONArray
import org.json.JSONObject

/** A NIP-01 subscription filter; [tags] maps a tag letter to the values it may hold. */
class Filter(
    val ids: List<HexKey>? = null,
    val authors: List<HexKey>? = null,
    val kinds: List<Int>? = null,
    val tags: Map<String, List<String>>? = null,
    val since: Long? = null,
    val until: Long? = null,
    val limit: Int? = null,
) {
    /**
     * Every non-null field must hold. A null field adds no constraint, but an empty list matches
     * nothing, since no value is in it. Each tag letter needs at least one of its values among the
     * event's values for that letter; for example, tags {"e": [x, y]} passes an event whose e tag
     * is y.
     */
    fun match(event: Event): Boolean =
        (ids == null || event.id in ids) &&
            (authors == null || event.pubKey in authors) &&
            (kinds == null || event.kind in kinds) &&
            (since == null || event.createdAt >= since) &&
            (until == null || event.createdAt <= until) &&
            tags.orEmpty().all { (name, values) -> event.tagValues(name).any { it in values } }

    /**
     * Fields come out in a fixed order and absent ones are left out. So Filter(kinds = [1], limit
     * = 5) gives {"kinds":[1],"limit":5}, and an all-null filter gives {}.
     */
    fun toJson(): String {
        val fields = mutableListOf<String>()
        fun strings(list: List<String>) = list.joinToString(",", "[", "]") { it.toJsonString() }
        ids?.let { fields += "\"ids\":${strings(it)}" }
        authors?.let { fields += "\"authors\":${strings(it)}" }
        kinds?.let { fields += "\"kinds\":${it.joinToString(",", "[", "]")}" }
        // Each tag letter becomes its own "#letter" key, and fromJson finds these keys by the same
        // prefix.
        tags?.forEach { (name, values) -> fields += "\"#$name\":${strings(values)}" }
        since?.let { fields += "\"since\":$it" }
        until?.let { fields += "\"until\":$it" }
        limit?.let { fields += "\"limit\":$it" }
        return fields.joinToString(",", "{", "}")
    }

    companion object {
        fun fromJson(o: JSONObject): Filter {
            fun strings(a: JSONArray) = List(a.length()) { a.getString(it) }
            // Tag keys lose their leading #. When no such keys exist, tags is null rather than an
            // empty map. since, until and limit are read only when their key is present.
            return Filter(
                ids = o.optJSONArray("ids")?.let(::strings),
                authors = o.optJSONArray("authors")?.let(::strings),
                kinds = o.optJSONArray("kinds")?.let { a -> List(a.length()) { a.getInt(it) } },
                tags = o.keys().asSequence().filter { it.startsWith("#") }.associate { it.drop(1) to strings(o.getJSONArray(it)) }.ifEmpty { null },
                since = if (o.has("since")) o.getLong("since") else null,
                until = if (o.has("until")) o.getLong("until") else null,
                limit = if (o.has("limit")) o.getInt("limit") else null,
            )
        }
    }
}
