/*
 * Holds the nest chat draft as Compose state and turns it into a signed chat event, which is
 * published to the account's outbox relays.
 */
package com.bririria.amethyst.ui.screen.loggedIn.nests.room.chat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.model.Account
import com.bririria.quartz.nip53LiveActivities.meetingSpaces.MeetingSpaceEvent

/** The message being written in a nest's chat. */
class NestNewMessageViewModel(val account: Account) : ViewModel() {
    var message by mutableStateOf("")

    /** Sends [message] to [room]'s live chat (kind 1311 tagging the room) and clears it. */
    suspend fun send(room: MeetingSpaceEvent) {
        val event = account.signer.sign(1311, arrayOf(arrayOf("a", room.address().toValue())), message)
        // The draft is cleared after signing but before publishing, so it is empty even if publish
        // throws. The sent text is already inside event.
        message = ""
        account.client.publish(event, account.outboxRelays.value)
    }
}
