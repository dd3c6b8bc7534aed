/*
 * Reads the about text from metadata content; it is empty when the content is not a JSON object.
 */
package com.bririria.amethyst.commons.model.nip01Core

import org.json.JSONObject

/** What a user's metadata (kind 0 [content]) says about them. */
class UserInfo(content: String) {
    val about: String = runCatching { JSONObject(content).optString("about") }.getOrDefault("")
}
