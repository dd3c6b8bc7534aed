/*
 * Lists a note's t tags that its text never mentions, each linked to its hashtag screen.
 */
package com.bririria.amethyst.ui.note.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.quartz.nip01Core.core.Event

@Composable
fun DisplayUncitedHashtags(event: Event, content: String, nav: INav) = Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    // The test ignores case and matches substrings, so the tag nostr is dropped when the text has
    // #Nostr or #nostrich.
    event.tagValues("t").filter { !content.contains("#$it", true) }.forEach {
        Text("#$it", Modifier.clickable { nav.nav(Route.Hashtag(it)) }, MaterialTheme.colorScheme.primary)
    }
}

@Composable
fun DisplayUncitedHashtagsBody(e: Event, s: String, a: Any?, n: INav, c: Int, d: Int): Any = DisplayUncitedHashtags(e, s, n)
