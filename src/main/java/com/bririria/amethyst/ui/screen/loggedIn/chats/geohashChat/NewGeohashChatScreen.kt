/*
 * A form for opening a geohash chat. It holds an editable area, prefilled from geohash, and a
 * nickname, and hands both to onOpen once the area is valid.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.geohashChat

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import com.bririria.amethyst.ui.note.ArrowBackIcon
import com.google.accompanist.permissions.PermissionState

/**
 * Asks the system for the location permission held by the given state.
 */
fun `NewGeohashChatScreen$lambda$0`(location: PermissionState): Any = location.launchPermissionRequest()

@Composable
fun NewGeohashChatScreen(geohash: String, onOpen: (String, String) -> Unit, onBack: () -> Unit, title: @Composable () -> Unit) = Column {
    var area by remember { mutableStateOf(geohash) }
    var name by remember { mutableStateOf("") }
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onBack) { ArrowBackIcon() }
        title()
    }
    // Input is lowercased as typed, so "U4PR" is stored as "u4pr".
    OutlinedTextField(area, { area = it.lowercase() }, label = { Text("Geohash") })
    OutlinedTextField(name, { name = it }, label = { Text("Nickname") })
    // Enabled only for a non-empty area drawn from the geohash alphabet, which leaves out a, i, l
    // and o. "u4pr" passes; "abc" does not.
    Button({ onOpen(area, name) }, enabled = area.isNotEmpty() && area.all { it in "0123456789bcdefghjkmnpqrstuvwxyz" }) { Text("Open chat") }
}

/**
 * Passes g, o, b and t on to NewGeohashChatScreen.
 */
@Composable
fun NewGeohashChatScreenBody(g: String, o: (String, String) -> Unit, b: () -> Unit, t: @Composable () -> Unit, c: Int, d: Int): Any = NewGeohashChatScreen(g, o, b, t)
