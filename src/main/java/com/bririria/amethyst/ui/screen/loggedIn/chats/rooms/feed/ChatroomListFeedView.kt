package com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.feed

import com.bririria.amethyst.service.relayClient.reqCommand.account.nip59GiftWraps.AccountGiftWrapsHistoryEoseManager
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.datasource.ChatroomListNip04HistorySubAssembler

fun `ChatroomListFeedView$lambda$4$0`(giftWraps: AccountGiftWrapsHistoryEoseManager) = giftWraps.loadMore()

fun `ChatroomListFeedView$lambda$5$0`(nip04: ChatroomListNip04HistorySubAssembler) = nip04.loadMore()
