/*
 * Edits the list of preset zap amounts. Each amount gets a row with Remove, a send row adds a new
 * amount, and Save stores the list and leaves the screen.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.note.*
import com.bririria.amethyst.ui.note.types.IconTextRow

@Composable
fun UpdateZapAmountScreen(viewModel: UpdateZapAmountViewModel, nav: INav, title: String) = Column {
    TopBarWithBackButton(title, nav)
    viewModel.amounts.forEach { IconTextRow(MaterialSymbols.Bolt, "$it sats", "Remove") { viewModel.amounts.remove(it) } }
    // The text is trimmed and must parse as a Long above zero. So " 21 " adds 21, while "0", "-5"
    // or "abc" add nothing.
    SendRow("New amount in sats", "Add") { text -> text.trim().toLongOrNull()?.takeIf { it > 0 }?.let(viewModel.amounts::add) }
    // save runs before popBack, so the list is stored before the screen goes.
    Button({ viewModel.save(); nav.popBack() }) { Text("Save") }
}

@Composable
fun UpdateZapAmountScreenBody(v: UpdateZapAmountViewModel, a: Any?, n: INav, t: String, c: Int, d: Int): Any = UpdateZapAmountScreen(v, n, t)
