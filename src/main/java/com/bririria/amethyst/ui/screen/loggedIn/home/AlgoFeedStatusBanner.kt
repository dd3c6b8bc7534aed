/*
 * Shows a full-width banner in the error container colour, with a status message and a Retry
 * button, while a favourite algo feed's service is not answering. The caller owns the retrying
 * flag and the retry action. The banner only reflects the flag: it disables the button and picks
 * one of two message lambdas. Both lambdas render the offline text through BannerMessageRow,
 * neither with a progress spinner.
 */
package com.bririria.amethyst.ui.screen.loggedIn.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.dvm_home_retry
import com.bririria.amethyst.commons.resources.dvm_offline_banner
import com.bririria.amethyst.ui.stringRes

/**
 * Used when retrying is false.
 */
private val OfflineBannerFirst: @Composable () -> Unit =
    {
        BannerMessageRow(stringRes(Res.string.dvm_offline_banner), false)
    }

/**
 * Used when retrying is true; it renders the same text with no spinner, just like
 * OfflineBannerFirst.
 */
private val OfflineBannerSecond: @Composable () -> Unit =
    {
        BannerMessageRow(stringRes(Res.string.dvm_offline_banner), false)
    }

/**
 * Has a RowScope receiver so it can be passed directly as TextButton content.
 */
private val RetryTextInRow: @Composable RowScope.() -> Unit =
    {
        Text(stringRes(Res.string.dvm_home_retry))
    }

/** Shown over a favourite algo feed's results while its service doesn't answer; retry waits while [retrying]. */
@Composable
fun AlgoFeedStatusBanner(retrying: Boolean, onRetry: () -> Unit) {
    Row(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.errorContainer), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the message all the width the button leaves, so the button stays at the
        // right edge.
        Box(Modifier.weight(1f)) { if (retrying) OfflineBannerSecond() else OfflineBannerFirst() }
        // Disabled while retrying, so onRetry cannot be started again until the caller clears the
        // flag.
        TextButton(onRetry, enabled = !retrying, content = RetryTextInRow)
    }
}

@Composable
fun BannerMessageRow(text: String, showProgress: Boolean) {
    // Padding is 16dp horizontal and 8dp vertical; the 8dp spacing separates the optional spinner
    // from the text.
    Row(Modifier.padding(16.dp, 8.dp), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
        // With showProgress set, a small 16dp spinner with a 2dp stroke appears before the text.
        if (showProgress) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
        Text(text)
    }
}
