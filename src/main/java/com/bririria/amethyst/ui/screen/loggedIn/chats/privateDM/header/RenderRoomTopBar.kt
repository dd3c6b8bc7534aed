/*
 * Draws a private room's top bar as a back-button bar titled with the room members' joined names.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.header

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.quartz.nip17Dm.base.ChatroomKey

/**
 * Wraps the top bar in a Box so the caller's modifier applies to it. The title comes from
 * ChatroomKey.displayName.
 */
@Composable
fun RenderRoomTopBar(key: ChatroomKey, modifier: Modifier, nav: INav) = Box(modifier) { TopBarWithBackButton(key.displayName(), nav) }

/**
 * Forwards only the key, modifier and nav to RenderRoomTopBar. The remaining arguments are not
 * read.
 */
@Composable
fun RenderRoomTopBarBody(k: ChatroomKey, m: Modifier, a: Any?, n: INav, c: Int, d: Int): Any = RenderRoomTopBar(k, m, n)
