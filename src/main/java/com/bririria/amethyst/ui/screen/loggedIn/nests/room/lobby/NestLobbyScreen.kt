/*
 * Lays out a nest's lobby as a column: the room text, a scrolling list of present users, and a
 * chat input row wired to NestNewMessageViewModel.
 */
package com.bririria.amethyst.ui.screen.loggedIn.nests.room.lobby

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.nests.room.chat.NestNewMessageViewModel
import com.bririria.quartz.nip53LiveActivities.meetingSpaces.MeetingSpaceEvent
import kotlinx.coroutines.CoroutineScope

/** A nest's lobby: the room's [title] and [summary], who is [present], and a line to its chat. */
@Composable
fun NestLobbyPresencePanel(
    room: MeetingSpaceEvent,
    accountViewModel: AccountViewModel,
    nav: INav,
    title: String,
    listState: LazyListState,
    present: State<List<User>>,
    summary: String,
    newMessage: NestNewMessageViewModel,
    scope: CoroutineScope,
    padding: PaddingValues,
): Any = Column(Modifier.padding(padding)) {
    Text(title)
    Text(summary)
    // weight(1f, false) lets the list take at most the space left over without having to fill it.
    // The input row below keeps its space however long present grows.
    LazyColumn(Modifier.weight(1f, false), listState) { items(present.value) { Text(it.toBestDisplayName()) } }
    Row {
        // The field reads and writes newMessage.message, so the draft lives in the view model and
        // is the same text that send signs and then clears.
        OutlinedTextField(newMessage.message, { newMessage.message = it }, Modifier.weight(1f))
        // Sending runs send inside launchSigner. The button stays disabled while the draft is
        // empty or only whitespace.
        TextButton({ accountViewModel.launchSigner { newMessage.send(room) } }, enabled = newMessage.message.isNotBlank()) { Text("Send") }
    }
}
