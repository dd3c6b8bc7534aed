/*
 * Commits the TURN server dialog's result into the server list.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.bririria.amethyst.model.CallTurnServer

/** The TURN server dialog's save: replaces the one being edited (or adds a new one), stores the list and closes the dialog. */
fun saveTurnServer(servers: SnapshotStateList<CallTurnServer>, save: (List<CallTurnServer>) -> Unit, editing: MutableState<CallTurnServer?>, server: CallTurnServer): Any {
    // The match uses equals. With nothing edited (null), index is -1 and the server is appended;
    // editing the third entry gives 2 and replaces it.
    val index = servers.indexOf(editing.value)
    if (index >= 0) servers[index] = server else servers.add(server)
    save(servers.toList())
    editing.value = null
    return Unit
}
