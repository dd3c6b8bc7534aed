package com.bririria.amethyst.ui.screen.loggedIn.relayauth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.relayauth.RelayAuthDecision
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import java.util.Date
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.remember
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.note.*
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.RelayUrlNormalizer

@Suppress("UNCHECKED_CAST")
fun relayAuthDecisionRestart(url: String, decision: RelayAuthDecision, accountViewModel: AccountViewModel, nav: INav, onChange: Function1<*, *>, onRemove: Function0<*>, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        val next = RelayAuthDecision.entries[(decision.ordinal + 1) % 3]
        TextActions(listOf(url), decision.name to { (onChange as (RelayAuthDecision) -> Unit)(next) }, "Remove" to onRemove as () -> Unit)
    }

@Suppress("UNCHECKED_CAST")
fun relayAuthEntryRestart(url: String, accounts: Set<*>, lastAuthAt: Long?, accountViewModel: AccountViewModel, nav: INav, onForget: Function1<*, *>, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        TextActions(listOfNotNull(url, accounts.joinToString(), lastAuthAt?.let { Date(it * 1000).toString() }), "Forget" to { (onForget as (String) -> Unit)(url) })
    }

@Composable
fun GroupHeader(text: String) =
    Text(text, Modifier.padding(horizontal = 16.dp), MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)

@Composable
fun EmptyCard(text: String) =
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(text, Modifier.padding(16.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    }

@Composable
private fun relayNotes(url: String, m: AccountViewModel) =
    rememberNotes(m.account, setOfNotNull(RelayUrlNormalizer.normalizeOrNull(url)), remember { Filter(kinds = listOf(1), limit = 50) })

/** A relay and its notes: [onOpen] gets the relay's url, [onClose] dismisses it. */
@Suppress("UNCHECKED_CAST")
fun RelayFeedView(url: String?, m: AccountViewModel?, nav: INav?, onOpen: Function1<*, *>?, onClose: Function0<*>?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        Column {
            TextActions(listOf(url!!), "Open" to { (onOpen as (String) -> Unit)(url) }, "Close" to onClose as () -> Unit)
            NoteList(relayNotes(url, m!!))
        }
    }

/** The relay's notes, each with actions handed the relay's url, the note and the account. */
@Suppress("UNCHECKED_CAST")
fun RelayFeedView(url: String?, m: AccountViewModel?, nav: INav?, onOpen: Function3<*, *, *, *>?, onReport: Function3<*, *, *, *>?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        Column {
            relayNotes(url!!, m!!).forEach { note ->
                val act = { f: Function3<*, *, *, *>? -> { (f as (String, Note, AccountViewModel) -> Unit)(url, note, m) } }
                TextActions(listOf(note.event.value?.content.orEmpty()), "Open" to act(onOpen), "Report" to act(onReport))
            }
        }
    }
