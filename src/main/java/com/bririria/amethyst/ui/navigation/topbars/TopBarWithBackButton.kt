/*
 * A top bar titled as asked, whose back arrow pops a nav.
 */
package com.bririria.amethyst.ui.navigation.topbars

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.ui.navigation.navs.INav

/** A top bar titled [title] whose back arrow pops [nav]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarWithBackButton(title: String, nav: INav) {
    // The AutoMirrored arrow flips in right-to-left layouts, and a click calls popBack, which on a
    // Nav never removes the start route.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { IconButton(onClick = nav::popBack) { Icon(MaterialSymbols.AutoMirrored.ArrowBack, "Back") } },
    )
}
