/*
 * A row of three chips for answering a calendar event, each marked when the account's latest RSVP
 * has that status.
 */
package com.bririria.amethyst.ui.note.types

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.*
import androidx.compose.runtime.*
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.core.Address

/** The account's RSVP to the calendar event at [address]; a chip sends another. */
@Composable
fun CalendarRsvpRow(address: String, eventId: String, author: String, accountViewModel: AccountViewModel) = Row {
    val account = accountViewModel.account
    // The RSVP is the account's own kind 31925 note with the calendar address as its d tag, so
    // each send replaces the previous answer and the chips follow the newest one.
    val rsvp by LocalCache.getOrCreateAddressableNote(Address(31925, account.signer.pubKey, address)).event.collectAsState()
    mapOf("accepted" to "Going", "tentative" to "Maybe", "declined" to "Can't go").forEach { (status, label) ->
        val tags = arrayOf(arrayOf("d", address), arrayOf("a", address), arrayOf("e", eventId), arrayOf("p", author), arrayOf("status", status))
        // A chip is selected only when the status tag holds exactly that one value.
        FilterChip(rsvp?.tagValues("status") == listOf(status), { accountViewModel.launchSigner { account.signAndSend(31925, tags, "") } }, { Text(label) })
    }
}

@Composable
fun CalendarRsvpRowBody(c: Int, a: String, e: String, p: String, v: AccountViewModel, d: Int): Any = CalendarRsvpRow(a, e, p, v)
