/*
 * Reads podcast show events through small accessors. The tag extension returns a tag's first
 * value, or "" when the tag is absent. PodcastShow collects value_recipient tags into a
 * PodcastValue, and toTags writes them back in the same three-element form.
 */
package com.bririria.quartz.podcasts

import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.core.Event

/** NIP-74 show and episode kinds; a trailer is an episode whose `episode_type` is `trailer`. */
const val PODCAST_SHOW_KIND = 30074
const val PODCAST_EPISODE_KIND = 30075

fun Event.tag(name: String) = tagValues(name).firstOrNull().orEmpty()

class PodcastShow(val event: Event) {
    val title get() = event.tag("title")
    val summary get() = event.tag("summary")
    val address get() = Address(event.kind, event.pubKey, event.dTag())
    // Tags shorter than three elements are skipped and a non-numeric split becomes 0. For example,
    // ["value_recipient", "x", "abc"] yields Recipient("x", 0), which toTags writes back with "0".
    val value get() = PodcastValue(event.tags.filter { it.size > 2 && it[0] == "value_recipient" }.map { PodcastValue.Recipient(it[1], it[2].toIntOrNull() ?: 0) })
}

/** Value-for-value: each recipient's lightning address gets [Recipient.split] shares of a payment. */
class PodcastValue(val recipients: List<Recipient>) {
    data class Recipient(val address: String, val split: Int)

    fun toTags() = recipients.map { arrayOf("value_recipient", it.address, it.split.toString()) }
}
