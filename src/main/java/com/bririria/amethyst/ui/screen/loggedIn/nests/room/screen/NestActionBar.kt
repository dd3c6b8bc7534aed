/*
 * Handles a confirmed invite request: the dialog closes, the badge dims, and a signed join request
 * is sent on the IO dispatcher.
 */
@file:JvmName("NestActionBarKt")
@file:JvmMultifileClass

package com.bririria.amethyst.ui.screen.loggedIn.nests.room.screen

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** "Request invite" confirmed: a join request (kind 9021) to [room]'s host; the badge dims while it is sent. */
fun `RequestInviteBadge$lambda$16$0`(scope: CoroutineScope, room: AddressableNote, accountViewModel: AccountViewModel, context: Context, alpha: MutableFloatState, requested: MutableState<Boolean>, showDialog: MutableState<Boolean>, nav: INav): Any {
    showDialog.value = false
    alpha.floatValue = 0.5f
    val account = accountViewModel.account
    return scope.launch(Dispatchers.IO) {
        val tags = arrayOf(arrayOf("a", room.address.toValue()), arrayOf("p", room.address.pubKeyHex))
        // requested is true only if the map returned by send contains a true value. Any exception,
        // whether from signing or sending, leaves it false.
        requested.value = runCatching { account.send(account.signer.sign(9021, tags, "")).containsValue(true) }.getOrDefault(false)
        // Full opacity comes back after every attempt, because runCatching stops a failure from
        // skipping this line.
        alpha.floatValue = 1f
    }
}
