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
    items((bookmarks + recent + suggested).map { "$it" }.distinct().filter { query in it }) { url ->
        Text(
            url,
            Modifier.clickable {
                opened.add(url)
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }.padding(8.dp),
        )
    }
}
