/*
 * Offers a send row that posts to a relay group.
 */
package com.bririria.amethyst.ui.note.types

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.ui.note.SendRow
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

@Composable
fun RelayGroupMessage(channel: RelayGroupChannel, modifier: Modifier, accountViewModel: AccountViewModel) = SendRow("Message", "Send", modifier) {
    // Sends a kind 9 event with the group id in an h tag to the group's relay alone. launchSigner
    // keeps the work off the main thread and turns a signer failure into a toast.
    accountViewModel.launchSigner { accountViewModel.account.signAndSend(9, arrayOf(arrayOf("h", channel.groupId.id)), it, setOf(channel.groupId.relay)) }
}

@Composable
fun RelayGroupMessageBody(g: RelayGroupChannel, m: Modifier, a: AccountViewModel, n: Any?, c: Int, d: Int): Any = RelayGroupMessage(g, m, a)
