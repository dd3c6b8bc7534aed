/*
 * Renders the empty-feed notice shown inside lazy lists. Each of the two composables stacks the
 * localized feed_is_empty text above a horizontal divider in a centered column, and both produce
 * the same layout.
 */
package com.bririria.amethyst.ui.screen.loggedIn.lists.memberEdit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.feed_is_empty
import com.bririria.amethyst.ui.stringRes
import com.bririria.amethyst.ui.theme.DividerThickness
import com.bririria.amethyst.ui.theme.size20dp

@Composable
fun EmptyFeedMessage(scope: LazyItemScope) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
        // The size20dp vertical padding applies only around the text, so the divider follows
        // directly below it with no extra gap.
        Text(stringRes(Res.string.feed_is_empty), Modifier.padding(vertical = size20dp))
        // The divider closes the message like a row separator, and its thickness comes from the
        // shared DividerThickness theme value.
        HorizontalDivider(
            thickness = DividerThickness,
        )
    }
}

@Composable
fun EmptyFeedMessageAlt(scope: LazyItemScope) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
        Text(stringRes(Res.string.feed_is_empty), Modifier.padding(vertical = size20dp))
        HorizontalDivider(
            thickness = DividerThickness,
        )
    }
}
