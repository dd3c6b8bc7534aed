package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import androidx.compose.runtime.*
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton

@Composable
fun RelayGroupTopBar(channel: RelayGroupChannel, fallback: String, nav: INav) = TopBarWithBackButton(channel.metadata.collectAsState().value?.name() ?: fallback, nav)

@Composable
fun `$r8$lambda$nUNLsrIhp13VMTn1E2fPck3j2PI`(g: RelayGroupChannel, s: String, a: Any?, n: INav, c: Int, d: Int): Any = RelayGroupTopBar(g, s, n)
