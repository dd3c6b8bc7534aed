/*
 * Parts of a calendar event's page: words for an RSVP answer, the event's summary with an answer
 * count, and a titled section. Two functions take nullable arguments and run the summary or a
 * section inside composeWith.
 */
package com.bririria.amethyst.ui.screen.loggedIn.calendars.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.quartz.nip52Calendar.appt.tags.RSVPStatusTag
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.note.types.TagLines
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.core.Address

/** An RSVP's answer, in words. */
@Composable
fun content(status: RSVPStatusTag.STATUS, changed: Int): Any = Text(
    when (status) {
        // The when is an expression, so a STATUS value added later will not compile until it is
        // mapped here.
        RSVPStatusTag.STATUS.ACCEPTED -> "Going"
        RSVPStatusTag.STATUS.DECLINED -> "Not going"
        RSVPStatusTag.STATUS.TENTATIVE -> "Maybe"
    },
)

/** The calendar event at [address]: its title, start and location, then how many answered it. */
@Composable
fun CalendarEventDetail(rsvps: List<*>, address: Address) = Column {
    // Shows the title, start and location tags of the note LocalCache returns for the address.
    TagLines(LocalCache.getOrCreateAddressableNote(address), "title", "start", "location")
    // Counts every entry in rsvps, whatever its answer.
    Text("${rsvps.size} RSVPs")
}

/** A section of the event's page: [title] over its [content]. */
@Composable
fun DetailSection(title: String, content: @Composable () -> Unit) = Column {
    Text(title, fontWeight = FontWeight.Bold)
    content()
}

/**
 * A null r gives zero RSVPs; a null e or composer throws NullPointerException.
 */
fun r8lambdauYlQDU0F1IjZ5QcNDGvL7_StblM(r: List<Nothing>?, e: Address?, a: AccountViewModel?, n: INav?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { CalendarEventDetail(r.orEmpty(), e!!) }

/**
 * s is cast unchecked to a composable lambda; a null t, s or composer throws.
 */
@Suppress("UNCHECKED_CAST")
fun r8lambdaAJEPC3sr2G7_Sv_OKjggKTMqXhc(t: String?, a: AccountViewModel?, n: INav?, s: Function2<*, *, *>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { DetailSection(t!!, s as @Composable () -> Unit) }
