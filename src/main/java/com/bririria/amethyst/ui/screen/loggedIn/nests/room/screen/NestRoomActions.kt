/*
 * Shares the NestActionBarKt facade with NestActionBar.kt through JvmMultifileClass, so the
 * functions of both files compile into one class.
 */
@file:JvmName("NestActionBarKt")
@file:JvmMultifileClass

package com.bririria.amethyst.ui.screen.loggedIn.nests.room.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.note.types.signAndSend

/** A room's actions: raising a hand (presence, kind 10312, with a hand tag) and leaving. */
@Composable
fun NestRoomActions(n: AddressableNote, m: AccountViewModel, nav: INav) = Row {
    // The room goes into the a tag by its note id. Each press signs and sends a new presence
    // event.
    Button({ m.signAndSend(10312, arrayOf(arrayOf("a", n.idHex), arrayOf("hand", "1"))) }) { Text("Raise hand") }
    OutlinedButton(nav::popBack) { Text("Leave") }
}

/**
 * NestRoomActionsBody adapts an indexed feed-item signature to NestRoomActions and ignores the
 * index.
 */
@Composable
fun NestRoomActionsBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = NestRoomActions(n, m, nav)
