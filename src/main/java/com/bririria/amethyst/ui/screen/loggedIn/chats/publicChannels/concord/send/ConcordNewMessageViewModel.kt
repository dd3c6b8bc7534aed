package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.send

import com.bririria.amethyst.commons.model.concord.ConcordChannel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.send.ChatSendViewModel

/** Messages to a Concord channel: kind 9 tagging the channel's address. */
class ConcordNewMessageViewModel(val channel: ConcordChannel) : ChatSendViewModel(9, arrayOf(arrayOf("a", channel.address.toValue())))
