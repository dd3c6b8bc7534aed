/*
 * Draws a relay group's chat screen: a top bar titled by the group's name, or by a fallback until
 * metadata is known, then the group's message feed, then a field whose text is sent through the
 * group's message view model. RelayGroupFeedScreen unwraps its nullable arguments and composes
 * these inside composeWith.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import androidx.compose.runtime.*
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import androidx.compose.foundation.layout.*
import androidx.compose.ui.Modifier
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.feeds.FilterFeed
import com.bririria.amethyst.ui.note.SendRow
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.dal.ChannelFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.send.ChannelNewMessageViewModel

@Composable
fun RelayGroupTopBar(channel: RelayGroupChannel, fallback: String, nav: INav) = TopBarWithBackButton(channel.metadata.collectAsState().value?.name() ?: fallback, nav)

/**
 * Forwards the group, fallback and navigator to RelayGroupTopBar.
 */
@Composable
fun RelayGroupTopBarBody(g: RelayGroupChannel, s: String, a: Any?, n: INav, c: Int, d: Int): Any = RelayGroupTopBar(g, s, n)

fun RelayGroupFeedScreen(channel: RelayGroupChannel?, feed: ChannelFeedViewModel?, newMessage: ChannelNewMessageViewModel?, m: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        Column {
            // The group id serves as the title until the group's name arrives.
            RelayGroupTopBar(channel!!, channel.groupId.id, nav!!)
            // weight(1f) gives the feed all the leftover height, which keeps the send row at the
            // bottom.
            Box(Modifier.weight(1f)) { FilterFeed(feed!!, m!!) }
            SendRow("Message", "Send") { newMessage!!.send(m!!, it) }
        }
    }
