/*
 * Shows a relay's members and the account's join or leave control. Pubkeys from the first kind
 * 13534 note decide the member rows and whether the account is a member. Requests go to that relay
 * only, and the last one sent is remembered so it can show as pending.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.nip43

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import com.bririria.amethyst.ui.note.rememberNotes
import com.bririria.amethyst.ui.screen.loggedIn.relays.RelayInformationFunction
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.follow

/** The relay's members, each with a follow button; with none yet, a way back. */
fun memberItems(members: MutableState<List<User>>, accountViewModel: AccountViewModel, nav: INav, list: LazyListScope): Any {
    // With no members, only the Back row shows.
    if (members.value.isEmpty()) list.item { TextActions(listOf("No members yet"), "Back" to nav::popBack) }
    list.items(members.value) { TextActions(listOf(it.toBestDisplayName()), "Follow" to { accountViewModel.follow(it) }) }
    return Unit
}

/** [relay]'s members from the newest NIP-43 membership list (kind 13534) it serves, and the account's join (28934) or leave (28936) request to it. */
@Suppress("UNCHECKED_CAST")
@Composable
fun RelayMembersScreen(relay: NormalizedRelayUrl, accountViewModel: AccountViewModel, nav: INav) = Column {
    val account = accountViewModel.account
    // With no list yet there are no keys, so the join button shows.
    val keys = rememberNotes(account, setOf(relay), Filter(kinds = listOf(13534))).firstOrNull()?.event?.value?.tagValues("member").orEmpty()
    // Rebuilt when keys change; the mapped list is cast to users without a check.
    val members = remember(keys) { mutableStateOf(keys.map(RelayInformationFunction(20)) as List<User>) }
    val isMember = account.signer.pubKey in keys
    var sent by remember { mutableStateOf(0) }
    // Sends tag ["-"] with empty content; sent updates only after signAndSend returns.
    val send = { kind: Int -> accountViewModel.launchSigner { account.signAndSend(kind, arrayOf(arrayOf("-")), "", setOf(relay)); sent = kind } }
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(nav::popBack, content = ComposableSingletonsRelayMembersScreenKt.topBarBackIcon)
        Text("Members of ${relay.displayUrl()}")
    }
    // Sending needs a local private key. After a leave, sent is 28936, so once a new list omits
    // the account every flag is false and Join shows again.
    MembershipActions(account.signer.keyPair.privKey != null, sent == 28934, isMember, isMember && sent == 28936, { send(28934) }, { send(28936) })
    LazyColumn { memberItems(members, accountViewModel, nav, this) }
}
