/*
 * Holds two small composables: editable text fields for named form entries, and a list event shown
 * through TextActions.
 */
package com.bririria.amethyst.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.commons.viewmodels.FormViewModel

/** A text field for each of [names], editing the form's field of that name. */
@Composable
fun FormFields(form: FormViewModel, vararg names: String): Any = Column {
    // A missing name shows as empty text; the first keystroke stores a value under that name.
    names.forEach { name -> OutlinedTextField(form.fields[name].orEmpty(), { form.fields[name] = it }, label = { Text(name) }) }
}

/** A list event's title (or d tag), then a line for each value of its [tag]. */
@Composable
fun ListLines(list: Note, tag: String, line: (String) -> String): Any {
    val event by list.event.collectAsState()
    // With no event nothing shows. Otherwise the title falls back to dTag(): a title Books with
    // values a and b, and a line that prefixes a dash, gives Books, -a, -b.
    return TextActions(listOfNotNull(event?.run { tagValues("title").firstOrNull() ?: dTag() }) + event?.tagValues(tag).orEmpty().map(line))
}
