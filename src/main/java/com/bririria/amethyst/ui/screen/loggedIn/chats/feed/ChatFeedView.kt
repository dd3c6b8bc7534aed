/*
 * Builds the account's direct-message screens from kind-4 events read through relayNotes: a room
 * list, a room's thread with a send row, and a message row with reactions and delivery details.
 * directMessages is the shared source. It pairs each event with its room: everyone in the p tags
 * plus the author, minus the account, or the account alone for a note to itself. Text is decrypted
 * with the account's signer at display time. Reactions and rebroadcasts go out through the
 * account.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.feed

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.note.types.relayNotes
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.header.*
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send.*
import com.bririria.amethyst.ui.screen.loggedIn.notifications.AddInboxRelayCard
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip04Dm.crypto.nip04Decrypt
import com.bririria.quartz.nip17Dm.base.ChatroomKey

// The account's kind-4 messages, oldest first, with their rooms.
@Composable
private fun directMessages(accountViewModel: AccountViewModel) = listOf(accountViewModel.account.signer.pubKey).let { me ->
    listOf(Filter(authors = me, kinds = listOf(4)), Filter(kinds = listOf(4), tags = mapOf("p" to me))).flatMap { relayNotes(accountViewModel, it) }
        .sortedBy { it.createdAt() }.mapNotNull { it.event.value }.map { it to ChatroomKey(((it.tagValues("p") + it.pubKey).toSet() - me).ifEmpty { me.toSet() }) }
}

/** The account's rooms, newest first, and New message. */
@Composable
fun MessagesScreen(accountViewModel: AccountViewModel, nav: INav) = Column {
    TopBarWithBackButton("Messages", nav)
    // Shows the inbox-relay card when the account has no kind-10050 list or that list has no relay
    // tags.
    if (accountViewModel.account.relayList(10050).collectAsState().value?.tagValues("relay").isNullOrEmpty()) AddInboxRelayCard(accountViewModel, nav)
    TextActions(emptyList(), "New message" to { nav.nav(Route.NewMessage) })
    val messages = directMessages(accountViewModel)
    // Messages run oldest first, so toMap keeps each room's latest subject.
    val subjects = messages.mapNotNull { (e, key) -> e.tagValues("subject").firstOrNull()?.let { key to it } }.toMap()
    // Reversing and then taking distinct keys keeps each room at its newest message, so the most
    // recently active room comes first.
    messages.asReversed().map { it.second }.distinct().forEach { key ->
        val modifier = Modifier.fillMaxWidth().clickable { nav.nav(Route.Room(key, "", subjects[key].orEmpty())) }.padding(16.dp)
        // A room with a subject shows it; otherwise it shows its members' names.
        subjects[key]?.let { Text(it, modifier) } ?: RoomNameOnlyDisplay(key, modifier, FontWeight.Normal)
    }
}

/** A room's messages (one copy of each) and its message field. */
@Composable
fun RoomScreen(room: Route.Room, accountViewModel: AccountViewModel, nav: INav) = Column {
    val me = accountViewModel.account.signer.pubKey
    val list = rememberLazyListState()
    // Keeps one copy of each message. One the account sent counts only when its first p tag is the
    // room's first user; one it received counts only when its first p tag is the account.
    val messages = directMessages(accountViewModel).filter { (e, key) -> key == room.key && e.tagValues("p").firstOrNull() == if (e.pubKey == me) room.key.users.first() else me }
    RenderRoomTopBar(room.key, Modifier, nav)
    if (messages.isEmpty()) ChatFeedViewSingletons.emptyListLambda(list)
    LazyColumn(Modifier.weight(1f), list) { items(messages) { ChatMessage(it.first, accountViewModel) } }
    // remember keyed on room gives each room a fresh send model seeded with its draft, kept across
    // recompositions.
    PrivateMessageSendRow(remember(room) { ChatNewMessageViewModel(room.key.users, room.subject).apply { draft.value = room.draft } }, accountViewModel) {}
}

@Composable
private fun ChatMessage(e: Event, avm: AccountViewModel) = Column {
    val account = avm.account
    val me = account.signer.pubKey
    // Kind-7 reactions whose e tag is this message's id.
    val reactions = relayNotes(avm, Filter(kinds = listOf(7), tags = mapOf("e" to listOf(e.id)))).mapNotNull { it.event.value }
    var sheet by remember { mutableStateOf(false) }
    var reacting by remember { mutableStateOf(false) }
    // Null hides the delivery dialog. Any other value, even empty, shows it, and the broadcast
    // result replaces it.
    var delivery by remember { mutableStateOf<String?>(null) }
    Row(Modifier.fillMaxWidth().clickable { sheet = true }.padding(8.dp)) {
        RoomNameOnlyDisplay(LocalCache.getOrCreateUser(e.pubKey), Modifier, FontWeight.Bold)
        DrawAuthorInfoSingletons.followingLambda(e.pubKey in account.follows.collectAsState().value)
        // The other party is the first p tag when the account wrote the message, else the author.
        // If decryption throws, including when there is no p tag, the raw content is shown.
        Text(" " + runCatching { account.signer.nip04Decrypt(e.content, if (e.pubKey == me) e.tagValues("p")[0] else e.pubKey) }.getOrDefault(e.content))
    }
    Row {
        // One chip per distinct reaction content with its count; two "+" reactions show "+ 2".
        reactions.groupBy { it.content }.forEach { (r, l) -> SuggestionChip({}, { ChipContentRow { Text("$r ${l.size}") } }) }
        // A placeholder chip shows after reacting until the account's own reaction comes back from
        // a relay.
        if (reacting && reactions.none { it.pubKey == me }) SuggestionChip({}, ChatReactionChipsSingletons.chipContentLambda)
    }
    DropdownMenu(sheet, { sheet = false }) {
        DropdownMenuItem({ Box { ChatMessageActionSheetSingletons.changeReactionLambda(this) } }, {
            sheet = false
            reacting = true
            // Sends a kind-7 "+" tagging the message and its author.
            avm.launchSigner { account.signAndSend(7, arrayOf(arrayOf("e", e.id), arrayOf("p", e.pubKey)), "+") }
        })
        DropdownMenuItem(ChatDeliveryTicksSingletons.deliveryDetailsTitleLambda, { sheet = false; delivery = "" })
    }
    if (delivery != null) with(ChatDeliveryTicksSingletons) {
        AlertDialog(
            { delivery = null },
            { TextButton({ avm.launchSigner { delivery = account.send(e).map { (r, ok) -> r.url + if (ok) " ✓" else " ✗" }.joinToString("\n") } }) { broadcastLambda(this) } },
            dismissButton = { TextButton({ delivery = null }) { closeLambda(this) } },
            title = deliveryDetailsTitleLambda,
            text = { Text(delivery.orEmpty()) },
        )
    }
}
