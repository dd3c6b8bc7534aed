package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.send

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

/** Messages to a chat channel: [kind] events with the channel's [tags], sent to its [relays]. */
class ChannelNewMessageViewModel(val kind: Int, val tags: Array<Array<String>>, val relays: Set<NormalizedRelayUrl>) : ViewModel() {
    fun send(accountViewModel: AccountViewModel, text: String) =
        accountViewModel.launchSigner { accountViewModel.account.signAndSend(kind, tags, text, relays) }
}
