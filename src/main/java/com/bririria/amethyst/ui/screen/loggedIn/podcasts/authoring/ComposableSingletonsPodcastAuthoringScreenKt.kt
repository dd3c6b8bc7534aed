/*
 * Holds three composable lambdas that serve as slot content for podcast authoring UI: a
 * new-episode label with an add icon, a plain new-trailer label, and a gray placeholder line for
 * an empty episode list.
 */
package com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.podcast_no_episodes_yet
import com.bririria.amethyst.ui.stringRes
import com.bririria.amethyst.ui.theme.grayText

internal object ComposableSingletonsPodcastAuthoringScreenKt {
    /**
     * The RowScope receiver means this runs inside a row-shaped slot, so the icon and text are
     * laid out side by side.
     */
    var newEpisodeLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Add,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        // The 6.dp start padding sets the gap between the 18.dp icon and the label.
        Text(
            text = stringRes(R.string.podcast_new_episode),
            modifier = Modifier.padding(start = 6.dp),
        )
    }

    var newTrailerLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(R.string.podcast_new_trailer))
    }

    /**
     * The LazyItemScope receiver limits this to use as an item body inside a lazy list.
     */
    var noEpisodesYet: @Composable (LazyItemScope.() -> Unit) = @Composable {
        // This string comes from the shared commons Res bundle, while both labels above read from
        // the app's R resources.
        Text(
            text = stringRes(Res.string.podcast_no_episodes_yet),
            modifier = Modifier.padding(vertical = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.grayText,
        )}
}
