/*
 * Shows a home-screen card saying the account has no outbox relays, with a button that opens a
 * dialog to add one. RelaysNotFoundCard holds a remembered editing flag: the button sets it, and
 * while it is true the caller's dialog lambda is composed. That lambda gets a close callback that
 * clears the flag again. AddOutboxRelayCard fills in the texts and plugs in
 * AddOutboxRelayListDialog as the dialog.
 */
package com.bririria.amethyst.ui.screen.loggedIn.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.dm_relays_not_found_create_now
import com.bririria.amethyst.ui.stringRes
import com.bririria.amethyst.ui.navigation.navs.EmptyNav
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.notifications.AddInboxRelayCard

/**
 * Renders AddInboxRelayCard with a mock account view model and an EmptyNav, so it needs no real
 * account or navigation.
 */
private val PreviewAddInboxRelayCard: @Composable () -> Unit =
    {
        AddInboxRelayCard(mockAccountViewModel(), EmptyNav())
    }

/**
 * Typed with a RowScope receiver so it can be passed directly as a Button's content.
 */
private val RelaysNotFoundCreateNowText: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringRes(Res.string.dm_relays_not_found_create_now),
        )
    }

/** Shown on the home screen while the account has no outbox relays; "create now" opens a dialog that adds one. */
@Composable
fun AddOutboxRelayCard(accountViewModel: AccountViewModel, nav: INav) =
    RelaysNotFoundCard("No outbox relays", "Others can't find your posts until you name the relays you publish to.") {
        // The `it` here is the close callback from RelaysNotFoundCard; calling it sets editing to
        // false, and the next recomposition drops the dialog.
        AddOutboxRelayListDialog(it, accountViewModel)
    }

/** A card telling of a missing relay list, whose button opens [dialog] until that calls its close. */
@Composable
fun RelaysNotFoundCard(title: String, text: String, dialog: @Composable (onClose: () -> Unit) -> Unit) {
    // Starts false, so the card first appears without its dialog; remember keeps the flag across
    // recompositions of this card.
    var editing by remember { mutableStateOf(false) }
    // The dialog is composed only while editing is true; its close callback is the only path in
    // this card that clears the flag.
    if (editing) dialog { editing = false }
    Card(Modifier.fillMaxWidth().padding(12.dp)) {
        Column(Modifier.padding(16.dp), Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(text)
            // Setting editing makes the card recompose, which composes the dialog above.
            Button({ editing = true }, content = RelaysNotFoundCreateNowText)
        }
    }
}
