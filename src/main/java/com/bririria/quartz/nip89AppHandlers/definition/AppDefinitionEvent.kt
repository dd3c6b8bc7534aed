/*
 * Wraps an app definition whose content is JSON. name() and about() reparse the content on every
 * call and return "" when it is malformed or lacks the key.
 */
package com.bririria.quartz.nip89AppHandlers.definition

import com.bririria.quartz.nip01Core.core.Event
import org.json.JSONObject

/** Kind 31990 (NIP-89): an app that handles some kinds, described in its content as kind-0 style JSON. */
class AppDefinitionEvent(e: Event) : Event(e.id, e.pubKey, e.createdAt, e.kind, e.tags, e.content, e.sig) {
    private fun info(key: String) = runCatching { JSONObject(content).optString(key) }.getOrDefault("")

    fun name() = info("name")

    fun about() = info("about")
}
