/*
 * Wraps an event whose content is FHIR JSON and reads the resource type from it.
 */
package com.bririria.quartz.experimental.medical

import com.bririria.quartz.nip01Core.core.Event
import org.json.JSONObject

/** An event whose content is one FHIR resource as JSON. */
class FhirResourceEvent(e: Event) : Event(e.id, e.pubKey, e.createdAt, e.kind, e.tags, e.content, e.sig) {
    /**
     * Null when the content isn't a JSON object or has no resourceType field.
     */
    fun resourceType(): String? = runCatching { JSONObject(content).getString("resourceType") }.getOrNull()
}
