/*
 * Shows a software application in two ways. The detail screen reads the name, summary, content and
 * link tags from an addressable note. The renderer puts a parsed event's name and summary in a
 * column above a feed of its thread. The detail body forwards to the detail screen with its note
 * and navigator.
 */
package com.bririria.amethyst.ui.screen.loggedIn.softwareapps

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.note.types.*
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.feeds.FilterFeed
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.screen.loggedIn.threadview.dal.ThreadFeedViewModel
import com.bririria.quartz.experimental.nip82SoftwareApps.application.SoftwareApplicationEvent

/** A software application (NIP-82 kind 32267): name, summary, description and links. */
@Composable
fun SoftwareAppDetailScreen(n: AddressableNote, nav: INav) = NoteScreen(n.tag("name"), nav) {
    TagLines(n, "summary")
    // When observe() gives null, the body shows empty text rather than failing.
    Text(n.observe()?.content.orEmpty())
    TagLines(n, "url", "repository", "license")
}

@Composable
fun SoftwareAppDetailScreenBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = SoftwareAppDetailScreen(n, nav)

fun SoftwareAppRenderer(note: AddressableNote?, app: SoftwareApplicationEvent?, thread: ThreadFeedViewModel?, m: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        Column {
            TopBarWithBackButton(app!!.name(), nav!!)
            Text(app.summary())
            // FilterFeed shows whatever the thread view model's filter matches: kind 1 and 1111
            // events that tag its root note.
            FilterFeed(thread!!, m!!)
        }
    }
