package com.bririria.amethyst.ui.screen.loggedIn.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.dm_relays_not_found_create_now
import com.bririria.amethyst.ui.stringRes
import com.bririria.amethyst.ui.navigation.navs.EmptyNav
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.notifications.AddInboxRelayCard

/**
 * Preview-only content that draws AddInboxRelayCard with a mocked account view model and an
 * EmptyNav instance, so it needs no logged-in account.
 */
private val PreviewAddInboxRelayCard: @Composable () -> Unit =
    {
        AddInboxRelayCard(mockAccountViewModel(), EmptyNav())
    }

/**
 * RowScope receiver lets this be passed as row-scoped slot content; it shows only the create-now
 * label.
 */
private val RelaysNotFoundCreateNowText: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringRes(Res.string.dm_relays_not_found_create_now),
        )
    }
