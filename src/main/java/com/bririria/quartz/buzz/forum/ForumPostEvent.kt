/*
 * Wraps an event as a forum post whose title is its first title tag, or null when it has none.
 */
package com.bririria.quartz.buzz.forum

import com.bririria.quartz.nip01Core.core.Event

/** A post in a forum: its title tag over its text. */
class ForumPostEvent(e: Event) : Event(e.id, e.pubKey, e.createdAt, e.kind, e.tags, e.content, e.sig) {
    fun title() = tagValues("title").firstOrNull()
}
