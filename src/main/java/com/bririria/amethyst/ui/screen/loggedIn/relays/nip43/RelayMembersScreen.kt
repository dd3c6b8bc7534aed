package com.bririria.amethyst.ui.screen.loggedIn.relays.nip43

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.follow

/** The relay's members, each with a follow button; with none yet, a way back. */
fun `$r8$lambda$eCEf7n7GwqNgvLKYxesHOZGAf2U`(members: MutableState<List<User>>, accountViewModel: AccountViewModel, nav: INav, list: LazyListScope): Any {
    if (members.value.isEmpty()) list.item { TextActions(listOf("No members yet"), "Back" to nav::popBack) }
    list.items(members.value) { TextActions(listOf(it.toBestDisplayName()), "Follow" to { accountViewModel.follow(it) }) }
    return Unit
}
