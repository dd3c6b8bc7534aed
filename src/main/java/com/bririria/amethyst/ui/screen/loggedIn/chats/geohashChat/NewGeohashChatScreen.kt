package com.bririria.amethyst.ui.screen.loggedIn.chats.geohashChat

import com.google.accompanist.permissions.PermissionState

fun `NewGeohashChatScreen$lambda$0`(location: PermissionState): Any = location.launchPermissionRequest()
