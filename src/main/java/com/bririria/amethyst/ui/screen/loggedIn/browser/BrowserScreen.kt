/*
 * Lists pages to open and shows suggested web apps. BrowserScreenContent merges bookmarks, recent
 * and suggested entries into one filtered list, and each row opens its address in another app.
 * SuggestedWebAppItem shows an app's name, address and suggesting relays with Open and Bookmark
 * actions. The r8lambda function composes that item from nullable arguments.
 */
package com.bririria.amethyst.ui.screen.loggedIn.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import com.bririria.amethyst.commons.browser.SuggestedWebApp
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

/** The bookmarked, recent and suggested pages matching [query]; opening one hands it to the system and adds it to [opened]. */
@Composable
fun BrowserScreenContent(
    query: String,
    bookmarks: List<*>,
    opened: HashSet<String>,
    context: Context,
    recent: List<*>,
    suggested: List<*>,
    state6: State<*>,
    state7: State<*>,
    state8: State<*>,
    padding: PaddingValues,
): Any = LazyColumn(contentPadding = padding) {
    // Entries are merged in that order, turned into strings, deduplicated keeping the first
    // position, and kept if they contain the query case-sensitively. A page that is both
    // bookmarked and recent appears once, among the bookmarks.
    items((bookmarks + recent + suggested).map { "$it" }.distinct().filter { query in it }) { url ->
        Text(
            url,
            Modifier.clickable {
                // opened is a plain HashSet, so adding to it recomposes nothing.
                opened.add(url)
                // The NEW_TASK flag lets the intent start even when context is not an Activity.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }.padding(8.dp),
        )
    }
}

/** A suggested web app: its name, address and the relays that suggest it, with Open and Bookmark. */
@Composable
fun SuggestedWebAppItem(app: SuggestedWebApp, relays: Set<NormalizedRelayUrl>, onOpen: () -> Unit, onBookmark: () -> Unit) =
    TextActions(listOf(app.name, app.url) + relays.map { it.url }, "Open" to onOpen, "Bookmark" to onBookmark)

/**
 * A null relay set becomes empty, and both callbacks are cast to no-argument functions.
 */
@Suppress("UNCHECKED_CAST")
fun r8lambda8JsVG7Rq1pdCNHCKktRnpXRLaGM(w: SuggestedWebApp?, r: Set<NormalizedRelayUrl>?, o: Function0<*>?, b: Function0<*>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { SuggestedWebAppItem(w!!, r.orEmpty(), o as () -> Unit, b as () -> Unit) }
