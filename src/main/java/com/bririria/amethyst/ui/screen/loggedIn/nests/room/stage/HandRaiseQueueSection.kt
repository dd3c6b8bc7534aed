/*
 * Lists the room's raised hands under a header row that shows their count and a lower-all action.
 * Each hand gets an invite-to-speak action.
 */
package com.bririria.amethyst.ui.screen.loggedIn.nests.room.stage

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.commons.viewmodels.RoomPresence
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.ui.note.types.IconTextRow

@Composable
fun HandRaiseQueueSection(presence: RoomPresence, onLowerAll: () -> Unit, onInvite: (User) -> Unit) = Column {
    val hands = presence.raisedHands()
    IconTextRow(MaterialSymbols.group, "Raised hands: ${hands.size}", "Lower all", onClick = onLowerAll)
    hands.forEach { IconTextRow(MaterialSymbols.PersonAdd, it.toBestDisplayName(), "Invite to speak") { onInvite(it) } }
}

/**
 * This adapter passes on only p, l and i; a, c and d are ignored.
 */
@Composable
fun HandRaiseQueueSectionBody(p: RoomPresence, a: Any?, l: () -> Unit, i: (User) -> Unit, c: Int, d: Int): Any = HandRaiseQueueSection(p, l, i)
