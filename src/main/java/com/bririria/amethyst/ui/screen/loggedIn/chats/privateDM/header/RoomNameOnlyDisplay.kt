package com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.header

import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.bririria.amethyst.commons.model.*
import com.bririria.quartz.nip17Dm.base.ChatroomKey

fun ChatroomKey.displayName() = users.joinToString { LocalCache.getOrCreateUser(it).toBestDisplayName() }

@Composable
fun RoomNameOnlyDisplay(user: User, modifier: Modifier, fontWeight: FontWeight) = Text(user.metadata.collectAsState().value.let { user.toBestDisplayName() }, modifier, fontWeight = fontWeight)

@Composable
fun RoomNameOnlyDisplay(key: ChatroomKey, modifier: Modifier, fontWeight: FontWeight) = Text(key.displayName(), modifier, fontWeight = fontWeight)

@Composable
fun `$r8$lambda$MS33aHBEwDnDC4l1nW_D8_vfjAk`(u: User, m: Modifier, w: FontWeight, a: Any?, c: Int, d: Int): Any = RoomNameOnlyDisplay(u, m, w)

@Composable
fun `$r8$lambda$VrTtmzWKld6oCabOmVWh6ubZ95c`(k: ChatroomKey, m: Modifier, w: FontWeight, a: Any?, c: Int, d: Int): Any = RoomNameOnlyDisplay(k, m, w)
