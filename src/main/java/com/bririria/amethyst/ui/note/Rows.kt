/*
 * Keeps live note lists. rememberNotes seeds a snapshot map from LocalCache and keeps a relay
 * subscription open while composed. Each arriving event is folded into that same map, which
 * NoteList then draws. SendRow is a separate text entry row.
 */
package com.bririria.amethyst.ui.note

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import com.bririria.amethyst.commons.model.*
import com.bririria.amethyst.model.Account
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.ui.screen.loggedIn.home.NoteCard
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.relay.client.SubscriptionListener
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

/** The notes [filter] matches in LocalCache and, while shown, from [relays]; newest first. */
@Composable
fun rememberNotes(account: Account, relays: Set<NormalizedRelayUrl>, filter: Filter): List<Note> {
    // Only notes whose loaded event matches the filter and carries the note's own id seed the map.
    // Keying by idHex means a repeated event replaces its entry instead of adding one. A new
    // filter with equal JSON keeps this map, while any change rebuilds it.
    val notes = remember(filter.toJson()) { LocalCache.notes.values.filter { n -> n.event.value?.let { it.id == n.idHex && filter.match(it) } == true }.map { it.idHex to it }.toMutableStateMap() }
    DisposableEffect(filter.toJson()) {
        val id = account.client.subscribe(relays, listOf(filter), object : SubscriptionListener {
            override fun onEvent(event: Event, relay: NormalizedRelayUrl) = LocalCache.consume(event, relay).let { notes[it.idHex] = it }
        })
        // Unsubscribing on dispose or on a filter change stops events for a filter no longer
        // shown.
        onDispose { account.client.unsubscribe(id) }
    }
    return notes.values.sortedByDescending { it.createdAt() }
}

@Composable
fun NoteList(notes: List<Note>) = LazyColumn { items(notes, key = { it.idHex }) { NoteCard(it) } }

@Composable
fun SendRow(label: String, action: String, modifier: Modifier = Modifier, onSend: (String) -> Unit) = Row(modifier, verticalAlignment = Alignment.CenterVertically) {
    var text by remember { mutableStateOf("") }
    OutlinedTextField(text, { text = it }, Modifier.weight(1f), label = { Text(label) })
    // The field clears after each send, and blank text cannot be sent.
    TextButton({ onSend(text); text = "" }, enabled = text.isNotBlank()) { Text(action) }
}
