/*
 * Builds the relay login settings screen and its rows. RelayAuthSettingsScreen collects the
 * account's logins, auth decisions and recent requests. It splits the decisions into exceptions
 * and blocked relays and lays everything out in one lazy list of headed groups, with a card when a
 * group is empty. Row helpers turn a url and its callbacks into text with buttons; the callbacks
 * arrive untyped and are cast to their function types only when clicked. The RelayFeedView
 * overloads show a relay's recent notes, fetched through relayNotes.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relayauth

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.nip64Chess.ui.ComposeLambdaDispatcher
import com.bririria.amethyst.commons.relayauth.RelayAuthDecision
import com.bririria.amethyst.commons.relayauth.RelayAuthDecision.*
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.PodcastScreenExternalSyntheticLambda1 as L1
import com.bririria.amethyst.ui.screen.loggedIn.relayauth.ComposableSingletonsRelayAuthSettingsScreen as S
import java.util.Date
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.note.*
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.RelayUrlNormalizer

/**
 * The button shows the current decision and switches between ALWAYS and NEVER; any decision other
 * than ALWAYS switches to ALWAYS.
 */
@Suppress("UNCHECKED_CAST")
fun relayAuthDecisionRestart(url: String, decision: RelayAuthDecision, accountViewModel: AccountViewModel, nav: INav, onChange: Function1<*, *>, onRemove: Function0<*>, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        Row {
            val next = if (decision == ALWAYS) NEVER else ALWAYS
            TextActions(listOf(url), decision.name to { (onChange as (RelayAuthDecision) -> Unit)(next) })
            IconButton(onRemove as () -> Unit, content = S.removeExceptionIcon)
        }
    }

/**
 * lastAuthAt is in seconds, so 60 becomes Date(60000); when it is null, no time line is shown. The
 * forget button passes the url back.
 */
@Suppress("UNCHECKED_CAST")
fun relayAuthEntryRestart(url: String, accounts: Set<*>, lastAuthAt: Long?, accountViewModel: AccountViewModel, nav: INav, onForget: Function1<*, *>, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        Row {
            Column {
                TextActions(listOfNotNull(url, accounts.joinToString(), lastAuthAt?.let { Date(it * 1000).toString() }))
                S.sessionRowDesc(this)
            }
            IconButton({ (onForget as (String) -> Unit)(url) }, content = S.forgetSessionIcon)
        }
    }

@Composable
fun GroupHeader(text: String) =
    Text(text, Modifier.padding(horizontal = 16.dp), MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)

/**
 * Full-width card shown when a group has no rows.
 */
@Composable
fun EmptyCard(text: String) =
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(text, Modifier.padding(16.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    }

/**
 * A url that does not normalize gives an empty relay set. The filter is remembered, so the same
 * one is reused across recompositions.
 */
@Composable
private fun relayNotes(url: String, m: AccountViewModel) =
    rememberNotes(m.account, setOfNotNull(RelayUrlNormalizer.normalizeOrNull(url)), remember { Filter(kinds = listOf(1), limit = 50) })

/** A relay and its notes: [onOpen] gets the relay's url, [onClose] dismisses it. */
@Suppress("UNCHECKED_CAST")
fun RelayFeedView(url: String?, m: AccountViewModel?, nav: INav?, onOpen: Function1<*, *>?, onClose: Function0<*>?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        Column {
            // Open passes the url, and Close calls onClose unchanged.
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
                // A note whose event is not loaded shows an empty line. Both buttons get the url,
                // the note and the account.
                TextActions(listOf(note.event.value?.content.orEmpty()), "Open" to act(onOpen), "Report" to act(onReport))
            }
        }
    }

/** Relay login: this run's logins, exceptions, blocked relays and recent challenges. */
@Composable
fun RelayAuthSettingsScreen(accountViewModel: AccountViewModel, nav: INav) = Column {
    val account = accountViewModel.account
    val logins by account.authLogins.collectAsState()
    val recent by account.authRequests.collectAsState()
    // SESSION decisions are left out, so exceptions hold only lasting choices.
    val exceptions = account.authDecisions.collectAsState().value.filterValues { it != SESSION }
    // Blocked is the NEVER subset of exceptions, so these relays appear under both Exceptions and
    // Blocked.
    val blocked = exceptions.filterValues { it == NEVER }.keys.toList()
    TopBarWithBackButton("Relay auth", nav)
    LazyColumn {
        item(content = S.sessionHeader)
        if (logins.isEmpty()) item { EmptyCard("Not logged in to any relay") }
        // Each login row lists the account's display name. Its forget callback ignores the string
        // it is handed and forgets this row's relay.
        items(logins.toList()) { (relay, at) ->
            L1(relay.url, setOf(account.userProfile().toBestDisplayName()), at, accountViewModel, nav, { _: String -> account.forgetAuth(relay) }, 0, 7)(currentComposer, 0)
        }
        item { GroupHeader("Exceptions") }
        if (exceptions.isEmpty()) item(content = S.noExceptionsCard)
        // A change stores the new decision, and remove calls decideAuth with null.
        items(exceptions.toList()) { (relay, decision) ->
            L1(relay.url, decision, accountViewModel, nav, { it: RelayAuthDecision -> account.decideAuth(relay, it) }, { account.decideAuth(relay, null) }, 0)(currentComposer, 0)
        }
        item(content = S.blockedHeader)
        if (blocked.isEmpty()) item(content = S.noBlockedCard)
        // Blocked rows show only the relay url.
        items(blocked) { Row { S.lockIcon(this); Column { Text(it.url); S.blockedRowDesc(this) } } }
        item(content = S.recentHeader)
        if (recent.isEmpty()) item(content = S.noRecentCard)
        items(recent) { (relay, auto) -> ComposeLambdaDispatcher(relay.url, auto, 6)(currentComposer, 0) }
    }
}
