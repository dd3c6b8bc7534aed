/*
 * Sends chat messages and draws the field they are typed in. ChatSendViewModel fixes the kind,
 * tags and relays at construction and signs each text through the account. The NIP-29 subclass
 * targets one group, and ChatSendRow wires a SendRow to a view model and a callback.
 */
@file:Suppress("UNCHECKED_CAST")

package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.send

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.note.SendRow
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

/** A chat's message sender: each message is signed as [kind] with [tags] and sent to [relays] (the outbox relays if null). */
open class ChatSendViewModel(private val kind: Int, private val tags: Array<Array<String>>, private val relays: Set<NormalizedRelayUrl>? = null) : ViewModel() {
    /**
     * The relays are fixed at construction. With none given, the outbox relays are read at each
     * send, so later changes to the outbox list take effect.
     */
    fun send(accountViewModel: AccountViewModel, text: String) =
        accountViewModel.launchSigner { accountViewModel.account.run { signAndSend(kind, tags, text, relays ?: outboxRelays.value) } }
}

/** Messages to a NIP-29 group: kind 9 with the group's h tag, sent to the group's relay. */
class ChannelNewMessageViewModel(val channel: RelayGroupChannel) : ChatSendViewModel(9, arrayOf(arrayOf("h", channel.groupId.id)), setOf(channel.groupId.relay))

/** A chat's message field: Send posts the text through [vm], then hands it to [onSent]. */
@Composable
fun ChatSendRow(vm: ChatSendViewModel, accountViewModel: AccountViewModel, onSent: (String) -> Unit) = SendRow("Message", "Send") {
    vm.send(accountViewModel, it)
    /**
     * onSent gets the same text after send returns; it sees no result from the signing.
     */
    onSent(it)
}

/**
 * Adapts untyped arguments to ChatSendRow for a NIP-29 group; o must accept a String.
 */
fun r8lambdaD4Qr_Qfm42MnN_AJXYhbhNp4GBw(v: ChannelNewMessageViewModel?, a: AccountViewModel?, o: Function1<*, *>?, n: INav?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { ChatSendRow(v!!, a!!, o as (String) -> Unit) }
