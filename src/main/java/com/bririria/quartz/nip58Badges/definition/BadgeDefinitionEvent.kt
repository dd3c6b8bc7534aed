/*
 * Wraps a badge definition. name() falls back to the d tag when no name tag exists, and image()
 * returns null when there is no image tag.
 */
package com.bririria.quartz.nip58Badges.definition

import com.bririria.quartz.nip01Core.core.Event

/** Kind 30009 (NIP-58): a badge, named by its name tag (or d tag) and shown by its image tag. */
class BadgeDefinitionEvent(e: Event) : Event(e.id, e.pubKey, e.createdAt, e.kind, e.tags, e.content, e.sig) {
    fun name() = tagValues("name").firstOrNull() ?: dTag()

    fun image() = tagValues("image").firstOrNull()
}
