/*
 * Draws an audio room through composeWith. Room state, events, view model and callbacks arrive as
 * nullable, untyped values that are force-unwrapped or cast where they are used.
 */
package com.bririria.amethyst.ui.screen.loggedIn.nests.room.lifecycle

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.commons.viewmodels.NestUiState
import com.bririria.amethyst.commons.viewmodels.NestViewModel
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import kotlinx.coroutines.flow.SharedFlow

/** An audio room: its title, the newest of its [events], the hand to raise or lower, and who is in it. */
@Suppress("UNCHECKED_CAST")
fun RoomScreenContent(state: NestUiState?, events: SharedFlow<*>?, room: NestViewModel?, onParticipant: Function1<*, *>?, onHand: Function1<*, *>?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        // This starts at null, so no event line shows until events emits. Each emission recomposes
        // and replaces the shown line with that event's toString.
        val event = events!!.collectAsState(null).value
        Column {
            TextActions(listOfNotNull(state!!.title, event?.toString()), (if (room!!.handRaised) "Lower hand" else "Raise hand") to {
                // The flag flips before onHand is called, so onHand receives the new value:
                // raising the hand passes true.
                room.handRaised = !room.handRaised
                (onHand as (Boolean) -> Unit)(room.handRaised)
            })
            state.participants.forEach { TextButton({ (onParticipant as (User) -> Unit)(it) }) { Text(it.toBestDisplayName()) } }
        }
    }
