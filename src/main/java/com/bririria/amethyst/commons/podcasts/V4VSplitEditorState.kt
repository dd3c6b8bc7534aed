/*
 * Edits a podcast's recipients as a Compose state list. add appends a row with an empty address,
 * and value rebuilds the split from only the rows whose address is not blank.
 */
package com.bririria.amethyst.commons.podcasts

import androidx.compose.runtime.toMutableStateList
import com.bririria.quartz.podcasts.PodcastValue

/** Value-for-value recipients being edited; [value] leaves out rows without an address. */
class V4VSplitEditorState(value: PodcastValue) {
    val rows = value.recipients.toMutableStateList()

    fun add() = rows.add(PodcastValue.Recipient("", 1))

    fun value() = PodcastValue(rows.filter { it.address.isNotBlank() })
}
