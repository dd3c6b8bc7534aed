/*
 * Holds the wallet screen's fixed labels and icons as shared composable lambdas. Each is built
 * once by composableLambdaInstance with its own key, and the false argument marks it untracked.
 * Plain lambdas take a Composer and flags and fill title, text or icon slots; the RowScope ones
 * also take a row scope and fill button content. Every body runs the same steps: ask
 * shouldExecute, open a trace section if tracing, emit content through composeWith with flags 0,
 * close the trace, or otherwise skip the group. Three-argument lambdas are converted with
 * asFunction and two-argument ones with a plain cast.
 */
package com.bririria.amethyst.ui.screen.loggedIn.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.clink_budget_set
import com.bririria.amethyst.commons.resources.wallet_add
import com.bririria.amethyst.commons.resources.wallet_add_connection
import com.bririria.amethyst.commons.resources.wallet_name
import com.bririria.amethyst.commons.resources.wallet_remove
import com.bririria.amethyst.commons.resources.wallet_remove_confirm
import com.bririria.amethyst.commons.resources.wallet_remove_confirm_description
import com.bririria.amethyst.commons.resources.wallet_rename
import com.bririria.amethyst.commons.resources.wallet_rename_title
import com.bririria.amethyst.commons.resources.wallet_save
import com.bririria.amethyst.commons.resources.wallet_set_default
import com.bririria.amethyst.ui.asFunction
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.stringRes

// Shared, capture-free composable lambdas used by the wallet screen.
internal object `ComposableSingletons$WalletScreenKt` {
    /**
     * Every two-argument lambda here works the same way. The first shouldExecute argument is false
     * only when the low two bits of i equal 2 (i = 6 gives 6 and 3 = 2, i = 7 gives 3). Bit 0 of i
     * is passed on as the second argument.
     */
    internal val walletTitle: Function2<Composer, Int, Unit> = composableLambdaInstance(154753487, false) { composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            // The trace start and end are each guarded by isTraceInProgress. New body calls belong
            // between the two guarded blocks so the traced section covers them.
            if (isTraceInProgress()) {
                // This key is the same number given to composableLambdaInstance above. Keep the
                // two equal when editing. The -1 and the label string only show up in trace
                // output.
                traceEventStart(154753487, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$154753487.<anonymous> (WalletScreen.kt:138)")
            }
            // Every body passes 0, not i, to composeWith. The incoming flags therefore stop at
            // shouldExecute, and the content never receives them.
            composeWith(composer, 0) {
            // The title reads R.string.wallet from the app resources.
            Text(text = stringRes(R.string.wallet))
            }
            // Closes the section opened by traceEventStart above. Each check reads
            // isTraceInProgress at its own moment.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When shouldExecute returns false, skipToGroupEnd keeps what this group emitted last
            // time instead of running the body again.
            composer.skipToGroupEnd()
        }
} as Function2<Composer, Int, Unit>
    
    /**
     * Back button face, shown as an auto-mirrored arrow so it points the other way in
     * right-to-left layouts. It takes two arguments, so it fits a plain icon slot.
     */
    internal val backIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
	-1836341580,
	false) { composer: Composer, i: Int ->
    if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            // For i = 2 the first argument is false. For i = 0, 1 or 3 it is true, and
            // shouldExecute still gives the final answer.
            if (isTraceInProgress()) {
                // i is handed to the trace as its second argument, so the event records the flags
                // this call received.
                traceEventStart(-1836341580, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$-1836341580.<anonymous> (WalletScreen.kt:142)")
            }
            // The arrow is the only node emitted, and its description comes from R.string.back.
            composeWith(composer, 0) {
            // This icon stands alone as a button face, so it carries its own description for
            // screen readers.
            Icon(MaterialSymbols.AutoMirrored.ArrowBack,
                contentDescription = stringRes(R.string.back))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
} as Function2<Composer, Int, Unit>
    
    /**
     * Icon-only Add face for adding a wallet. addWalletButton is the labeled face with the same
     * symbol and string.
     */
    internal val addWalletIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(900877282, false) { composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            // A trace section opens only if tracing is already running when the body starts.
            if (isTraceInProgress()) {
                traceEventStart(900877282, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$900877282.<anonymous> (WalletScreen.kt:151)")
            }
            // No size modifier is passed here, unlike the 18 dp Add icon in the labeled buttons.
            composeWith(composer, 0) {
            // This one also stands alone, so the add icon keeps wallet_add as its description.
            Icon(MaterialSymbols.Add,
                contentDescription = stringRes(Res.string.wallet_add))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
} as Function2<Composer, Int, Unit>
    
    /**
     * The RowScope lambdas use mask 17 and skip value 16 (bits 4 and 0) instead of 3 and 2. For
     * example, i = 16 gives 16 and 17 = 16, so the first argument is false. rowScope is never read
     * in these bodies.
     */
    internal val addConnectionButton: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1679444281, false) { rowScope: RowScope,
    composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            // For i = 17 the mask gives 17, so the first argument is true. It is false only when
            // bit 4 is set and bit 0 is clear.
            if (isTraceInProgress()) {
                traceEventStart(-1679444281, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$-1679444281.<anonymous> (WalletScreen.kt:224)")
            }
            // The Icon, Spacer and Text sit side by side because the caller's row lays them out.
            // The lambda adds no Row of its own.
            composeWith(composer, 0) {
            // The description is null because the Text in the same row already names the action,
            // so a screen reader would otherwise announce it twice. The icon is 18 dp with an 8 dp
            // gap before the label.
            Icon(symbol = MaterialSymbols.Add, contentDescription = null, modifier = Modifier.size(Dp(18f)))
            // Modifier.size makes the spacer 8 dp square, but inside the row only its width adds
            // space.
            Spacer(modifier = Modifier.size(Dp(8f)))
            // The label is wallet_add_connection from the commons Res set.
            Text(text = stringRes(Res.string.wallet_add_connection))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
}.asFunction<Function3<RowScope, Composer, Int, Unit>>()
    
    /**
     * Labeled Add face for adding a wallet. It reads wallet_add, the same string that
     * addWalletIcon uses as its description.
     */
    internal val addWalletButton: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1849901052, false) { rowScope: RowScope,
    composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            // i = 1 masks to 1, so the first argument is true, and bit 0, here 1, is passed as the
            // second argument.
            if (isTraceInProgress()) {
                traceEventStart(1849901052, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$1849901052.<anonymous> (WalletScreen.kt:321)")
            }
            composeWith(composer, 0) {
            // This uses the same 18 dp icon and 8 dp gap as the add-connection row, but the label
            // is wallet_add.
            Icon(symbol = MaterialSymbols.Add, contentDescription = null, modifier = Modifier.size(Dp(18f)))
            Spacer(modifier = Modifier.size(Dp(8f)))
            // This text keeps its default style, unlike the bodySmall compact actions further
            // down.
            Text(text = stringRes(Res.string.wallet_add))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
}.asFunction<Function3<RowScope, Composer, Int, Unit>>()
    
    /**
     * Confirm label of the remove dialog. The dialog's other parts are removeWalletTitle,
     * removeWalletBody and removeCancelLabel.
     */
    internal val removeLabel: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1976530683, false) { rowScope: RowScope,
    composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1976530683, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$-1976530683.<anonymous> (WalletScreen.kt:363)")
            }
            // Plain text in the default style, like the other dialog labels.
            composeWith(composer, 0) {
            // This is the label for the confirming action of the remove dialog. The cancel label
            // below is a separate lambda with its own key.
            Text(text = stringRes(Res.string.wallet_remove))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
}.asFunction<Function3<RowScope, Composer, Int, Unit>>()
    
    /**
     * Dismiss label of the remove dialog, paired with removeLabel as its confirm label.
     */
    internal val removeCancelLabel: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
	-1853249017,
	false) { rowScope: RowScope,
    composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            // i = 16 gives 16 after masking, so the first argument is false. i = 18 also masks to
            // 16, because bit 1 is outside the mask.
            if (isTraceInProgress()) {
                traceEventStart(-1853249017, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$-1853249017.<anonymous> (WalletScreen.kt:368)")
            }
            composeWith(composer, 0) {
            // The cancel text comes from the app's R strings, while the wallet labels come from
            // the commons Res set. Both pass through stringRes.
            Text(text = stringRes(R.string.cancel))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
}.asFunction<Function3<RowScope, Composer, Int, Unit>>()
    
    /**
     * Title slot of the remove confirmation. It takes two parameters, so it uses mask 3 and skip
     * value 2 like walletTitle.
     */
    internal val removeWalletTitle: Function2<Composer, Int, Unit> = composableLambdaInstance(
	268314892,
	false) { composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(268314892, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$268314892.<anonymous> (WalletScreen.kt:356)")
            }
            composeWith(composer, 0) {
            // This is the title of the remove confirmation. The lambda holding
            // wallet_remove_confirm_description supplies its body text.
            Text(text = stringRes(Res.string.wallet_remove_confirm))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
} as Function2<Composer, Int, Unit>
    
    /**
     * Body text of the remove confirmation, drawn in the default style.
     */
    internal val removeWalletBody: Function2<Composer, Int, Unit> = composableLambdaInstance(
	-1817527923,
	false) { composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            // i = 10 also masks to 2, so the first argument is false. Only the low two bits matter
            // here.
            if (isTraceInProgress()) {
                traceEventStart(-1817527923, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$-1817527923.<anonymous> (WalletScreen.kt:357)")
            }
            composeWith(composer, 0) {
            Text(text = stringRes(Res.string.wallet_remove_confirm_description))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
} as Function2<Composer, Int, Unit>
    
    /**
     * Compact action for making a wallet the default. This lambda holds no click, so the click is
     * set wherever the face is used.
     */
    internal val setDefaultButton: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
	-510529278,
	false) { rowScope: RowScope,
    composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-510529278, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$-510529278.<anonymous> (WalletScreen.kt:494)")
            }
            composeWith(composer, 0) {
            // The smaller 14 dp icon and 4 dp gap match the bodySmall text used in these compact
            // row actions.
            Icon(symbol = MaterialSymbols.check, contentDescription = null, modifier = Modifier.size(Dp(14f)))
            // A 4 dp square spacer. Inside the row only its width separates the icon from the
            // text.
            Spacer(modifier = Modifier.size(Dp(4f)))
            // bodySmall is read from the current theme each time the body runs.
            Text(text = stringRes(Res.string.wallet_set_default), style = MaterialTheme.typography.bodySmall)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
}.asFunction<Function3<RowScope, Composer, Int, Unit>>()
    
    /**
     * Compact rename face that only draws the Edit icon and its label. The rename dialog itself is
     * made from renameWalletTitle, walletNameLabel, saveLabel and renameCancelLabel.
     */
    internal val renameButton: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-535934403, false) { rowScope: RowScope,
    composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-535934403, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$-535934403.<anonymous> (WalletScreen.kt:505)")
            }
            composeWith(composer, 0) {
            // This follows the same compact layout as the set-default action: a 14 dp icon, a 4 dp
            // gap and bodySmall text.
            Icon(symbol = MaterialSymbols.Edit, contentDescription = null, modifier = Modifier.size(Dp(14f)))
            Spacer(modifier = Modifier.size(Dp(4f)))
            Text(text = stringRes(Res.string.wallet_rename), style = MaterialTheme.typography.bodySmall)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
}.asFunction<Function3<RowScope, Composer, Int, Unit>>()
    
    /**
     * The only compact action without an icon. Its text is clink_budget_set.
     */
    internal val budgetSetLabel: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
	-851274453,
	false) { rowScope: RowScope,
    composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            // i = 48 masks to 16, so the first argument is false even though bit 5 is set.
            if (isTraceInProgress()) {
                traceEventStart(-851274453, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$-851274453.<anonymous> (WalletScreen.kt:516)")
            }
            composeWith(composer, 0) {
            // This is a text-only action in bodySmall, so it lines up with the compact actions
            // that carry an icon.
            Text(text = stringRes(Res.string.clink_budget_set), style = MaterialTheme.typography.bodySmall)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
}.asFunction<Function3<RowScope, Composer, Int, Unit>>()
    
    /**
     * Takes no row scope, so it fits a plain slot such as a field label rather than button
     * content.
     */
    internal val walletNameLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(-855167189, false) { composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            // i = 5 masks to 1, so the first argument is true.
            if (isTraceInProgress()) {
                traceEventStart(-855167189, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$-855167189.<anonymous> (WalletScreen.kt:634)")
            }
            composeWith(composer, 0) {
            // This is the field label for the wallet name. The save and cancel labels, and
            // wallet_rename_title, belong to the same rename dialog.
            Text(text = stringRes(Res.string.wallet_name))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
} as Function2<Composer, Int, Unit>
    
    /**
     * Icon-only delete face, and the only lambda here that sets a tint.
     */
    internal val deleteIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
	1084048913,
	false) { composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            // i = 14 masks to 2, so the first argument is false.
            if (isTraceInProgress()) {
                traceEventStart(1084048913, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$1084048913.<anonymous> (WalletScreen.kt:526)")
            }
            // The error color is read from MaterialTheme each time the body runs, so it follows
            // whichever theme is in force.
            composeWith(composer, 0) {
            // The delete icon has no text beside it, so it keeps wallet_remove as its description.
            // It is tinted with the theme's error color and sized at 18 dp.
            Icon(MaterialSymbols.Delete,
                contentDescription = stringRes(Res.string.wallet_remove),
                modifier = Modifier.size(Dp(18f)),
                tint = MaterialTheme.colorScheme.error)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
} as Function2<Composer, Int, Unit>
    
    /**
     * Confirm label of the rename dialog, paired with renameCancelLabel.
     */
    internal val saveLabel: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
	-1226335095,
	false) { rowScope: RowScope,
    composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            // i = 0 masks to 0, so the first argument is true and 0 is passed as the second.
            if (isTraceInProgress()) {
                traceEventStart(-1226335095, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$-1226335095.<anonymous> (WalletScreen.kt:644)")
            }
            composeWith(composer, 0) {
            // This is the save label of the rename dialog. Cancel sits in its own lambda right
            // after it.
            Text(text = stringRes(Res.string.wallet_save))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
}.asFunction<Function3<RowScope, Composer, Int, Unit>>()
    
    /**
     * Dismiss label of the rename dialog, placed beside saveLabel.
     */
    internal val renameCancelLabel: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
	220245771,
	false) { rowScope: RowScope,
    composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            // i = 33 masks to 1, so the first argument is true.
            if (isTraceInProgress()) {
                traceEventStart(220245771, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$220245771.<anonymous> (WalletScreen.kt:649)")
            }
            composeWith(composer, 0) {
            // This is the same cancel string as the remove dialog's cancel, but a separate
            // instance with its own key.
            Text(text = stringRes(R.string.cancel))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
}.asFunction<Function3<RowScope, Composer, Int, Unit>>()
    
    /**
     * Title slot of the rename dialog. It is a two-argument lambda like removeWalletTitle.
     */
    internal val renameWalletTitle: Function2<Composer, Int, Unit> = composableLambdaInstance(
	250767824,
	false) { composer: Composer,
    i: Int ->
    if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            // i = 3 masks to 3, so the first argument is true, and bit 0, here 1, goes to
            // shouldExecute.
            if (isTraceInProgress()) {
                traceEventStart(250767824, i, -1,
                    "com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletons\$WalletScreenKt.lambda\$250767824.<anonymous> (WalletScreen.kt:629)")
            }
            composeWith(composer, 0) {
            // This is the title of the rename dialog.
            Text(text = stringRes(Res.string.wallet_rename_title))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
} as Function2<Composer, Int, Unit>
}
