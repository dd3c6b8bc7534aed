package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.dal

import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.ui.feeds.FilterFeedViewModel
import com.bririria.quartz.nip01Core.relay.filters.Filter

/** A group's chat messages (kind 9), from the relay that hosts the group. */
class ChannelFeedViewModel(channel: RelayGroupChannel) :
    FilterFeedViewModel(Filter(kinds = listOf(9), tags = mapOf("h" to listOf(channel.groupId.id))), setOf(channel.groupId.relay))
