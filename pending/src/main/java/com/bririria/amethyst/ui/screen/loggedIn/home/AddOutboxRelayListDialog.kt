package com.bririria.amethyst.ui.screen.loggedIn.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.outbox_relays_not_found_editing
import com.bririria.amethyst.commons.resources.outbox_relays_not_found_examples
import com.bririria.amethyst.ui.stringRes
import com.bririria.amethyst.ui.theme.stdVertSpacer

/**
 * Although it runs in a ColumnScope, it opens its own Column so the 16.dp padding and top/start
 * layout apply to both texts together.
 */
private val OutboxRelaysNotFoundContent: @Composable ColumnScope.() -> Unit =
    {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(stringRes(Res.string.outbox_relays_not_found_editing))

            // The shared stdVertSpacer separates the editing instructions from the examples.
            Spacer(stdVertSpacer)

            Text(stringRes(Res.string.outbox_relays_not_found_examples))
        }
    }
