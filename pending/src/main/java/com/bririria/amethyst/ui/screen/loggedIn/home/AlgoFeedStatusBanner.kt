package com.bririria.amethyst.ui.screen.loggedIn.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.dvm_home_retry
import com.bririria.amethyst.commons.resources.dvm_offline_banner
import com.bririria.amethyst.ui.stringRes

/**
 * Offline banner text with false as BannerMessageRow's second argument.
 */
private val OfflineBannerFirst: @Composable () -> Unit =
    {
        BannerMessageRow(stringRes(Res.string.dvm_offline_banner), false)
    }

/**
 * Same content as OfflineBannerFirst.
 */
private val OfflineBannerSecond: @Composable () -> Unit =
    {
        BannerMessageRow(stringRes(Res.string.dvm_offline_banner), false)
    }

/**
 * RowScope receiver lets this retry label fill a row-scoped slot.
 */
private val RetryTextInRow: @Composable RowScope.() -> Unit =
    {
        Text(stringRes(Res.string.dvm_home_retry))
    }
