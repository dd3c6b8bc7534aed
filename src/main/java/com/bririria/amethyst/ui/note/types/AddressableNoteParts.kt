/*
 * Helpers for addressable note screens. They offer tag readers that observe a note's event, a
 * scrolling frame with a back bar, relay-backed note queries, and list and signing actions. Tag
 * readers recompose when a newer event arrives and give empty results until one loads.
 * relayAddressables maps each event to the note at its kind, pubkey and d tag and drops repeats,
 * so two versions of one list give one entry.
 */
package com.bririria.amethyst.ui.note.types

import com.bririria.amethyst.ui.note.rememberNotes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.core.*
import com.bririria.quartz.nip01Core.relay.filters.Filter

@Composable
fun Note.observe(): Event? = event.collectAsState().value

@Composable
fun Note.tags(name: String): List<String> = observe()?.tagValues(name).orEmpty()

/** Every value of the note's [name] tags, for tags such as `clone` that list several. */
@Composable
fun Note.values(name: String): List<String> = observe()?.tags?.filter { it.firstOrNull() == name }?.flatMap { it.drop(1) }.orEmpty()

/**
 * Gives an empty string when there is no such tag or no event yet, so callers need not handle
 * null.
 */
@Composable
fun Note.tag(name: String): String = tags(name).firstOrNull().orEmpty()

/** Each value of the note's [names] tags, one line each. */
@Composable
fun TagLines(note: Note, vararg names: String) = Column { names.forEach { name -> note.values(name).forEach { Text(it) } } }

@Composable
fun UserNames(pubKeys: List<String>) = Column { pubKeys.forEach { Text(LocalCache.getOrCreateUser(it).toBestDisplayName()) } }

/**
 * The whole column scrolls, top bar included, so content must not hold a lazy list that also
 * scrolls vertically.
 */
@Composable
fun NoteScreen(title: String, nav: INav, content: @Composable () -> Unit) = Column(Modifier.verticalScroll(rememberScrollState())) {
    TopBarWithBackButton(title, nav)
    content()
}

/** Notes matching [filter], newest first, asked of the account's relays while shown. */
@Composable
fun relayNotes(accountViewModel: AccountViewModel, filter: Filter): List<Note> =
    rememberNotes(accountViewModel.account, accountViewModel.account.outboxRelays.value, filter)

/** The newest of each addressable event [filter] matches on the account's relays. */
@Composable
fun relayAddressables(accountViewModel: AccountViewModel, filter: Filter): List<AddressableNote> =
    relayNotes(accountViewModel, filter).mapNotNull { n -> n.event.value?.run { LocalCache.getOrCreateAddressableNote(Address(kind, pubKey, dTag())) } }.distinct()

/** Adds [note] by address to the account's list of [kind]; once it is there, shows [done]. */
@Composable
fun ListButton(note: AddressableNote, accountViewModel: AccountViewModel, kind: Int, label: String, done: String) {
    val list by accountViewModel.account.relayList(kind).collectAsState()
    // The note counts as listed when an a tag equals its idHex. While the list is still null, the
    // button shows.
    if (list?.tagValues("a")?.contains(note.idHex) == true) {
        Text(done)
    } else {
        Button({ accountViewModel.launchSigner { accountViewModel.account.addToList(kind, arrayOf("a", note.idHex)) } }) { Text(label) }
    }
}

/**
 * Signs and sends an event of the given kind and tags, with empty content by default, through
 * launchSigner as ListButton does.
 */
fun AccountViewModel.signAndSend(kind: Int, tags: Array<Array<String>>, content: String = "") =
    launchSigner { account.signAndSend(kind, tags, content) }
