/*
 * Renders a section referenced by a publication from the cached addressable note at its address.
 * It collects the note's event flow, so it recomposes when the event arrives. Until then the title
 * falls back to the address's d tag and the text is empty.
 */
package com.bririria.amethyst.ui.note.types

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.quartz.experimental.publications.PublicationSectionRef

@Composable
fun PublicationSection(ref: PublicationSectionRef) = Column(Modifier.padding(8.dp)) {
    val section by LocalCache.getOrCreateAddressableNote(ref.address).event.collectAsState()
    Text(section?.tagValues("title")?.firstOrNull() ?: ref.address.dTag, style = MaterialTheme.typography.titleMedium)
    Text(section?.content.orEmpty())
}

@Composable
fun PublicationSectionRefBody(c: Int, r: PublicationSectionRef, o: Any?, a: Any?, n: Any?, d: Int): Any = PublicationSection(r)
