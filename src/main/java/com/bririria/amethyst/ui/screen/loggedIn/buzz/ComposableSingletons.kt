/*
 * Holds reusable composable lambdas for labels, hints and icons. Each is a val, so it is created
 * once when the object is first accessed and every caller gets the same instance. Lambdas typed
 * with a RowScope receiver can only be invoked inside Row-scoped slots such as button content; the
 * plain ones fit unscoped slots. Strings are looked up through stringRes inside each lambda, so
 * they are resolved whenever the lambda composes, not when the object is built.
 */
package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.buzz_workflow_approve_open_pr
import com.bririria.amethyst.commons.resources.buzz_workflow_cancel
import com.bririria.amethyst.commons.resources.buzz_workflow_def_name
import com.bririria.amethyst.commons.resources.buzz_workflow_def_name_hint
import com.bririria.amethyst.commons.resources.buzz_workflow_def_yaml
import com.bririria.amethyst.commons.resources.buzz_workflow_deny
import com.bririria.amethyst.commons.resources.buzz_workflow_new_definition
import com.bririria.amethyst.commons.resources.buzz_workflow_new_run
import com.bririria.amethyst.commons.resources.buzz_workflow_picker_label
import com.bririria.amethyst.commons.resources.buzz_workflow_task_label
import com.bririria.amethyst.commons.resources.buzz_workflow_trigger_run
import com.bririria.amethyst.commons.resources.buzz_workflow_view_pr
import com.bririria.amethyst.ui.stringRes

/** Shared composable content used by the workflow run board screen. */
object ComposableSingletons {
    /**
     * Plain slot with no RowScope receiver, so it can be passed where Row-scoped content is not
     * expected.
     */
    internal val newRunLabel: @Composable () -> Unit = {
        Text(stringRes(Res.string.buzz_workflow_new_run))
    }

    /**
     * Icon with no explicit size or color, unlike newDefIcon, which sets 18dp and the primary
     * color.
     */
    internal val addIcon: @Composable () -> Unit = {
        Icon(MaterialSymbols.Add, null)
    }

    /**
     * Same content as denyLabel, but a separate instance: editing one label leaves the
     * other unchanged.
     */
    internal val firstDenyLabel: @Composable RowScope.() -> Unit = {
        Text(stringRes(Res.string.buzz_workflow_deny), fontWeight = FontWeight.SemiBold)
    }

    /**
     * Larger variant of approveLabel, with a 20dp icon and bold titleSmall text instead of an
     * 18dp icon and default text style.
     */
    internal val firstApproveLabel: @Composable RowScope.() -> Unit = {
        Icon(MaterialSymbols.CheckCircle, null, Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            stringRes(Res.string.buzz_workflow_approve_open_pr),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall,
        )
    }

    /**
     * Lays out icon, 8dp spacer, then text in the caller's Row, so the text starts 26dp after the
     * icon's start (18dp icon plus 8dp gap).
     */
    internal val approveLabel: @Composable RowScope.() -> Unit = {
        Icon(MaterialSymbols.CheckCircle, null, Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(stringRes(Res.string.buzz_workflow_approve_open_pr))
    }

    /**
     * SemiBold weight is set directly on Text rather than through a typography style, as in
     * firstDenyLabel.
     */
    internal val denyLabel: @Composable RowScope.() -> Unit = {
        Text(stringRes(Res.string.buzz_workflow_deny), fontWeight = FontWeight.SemiBold)
    }

    /**
     * Same content as defCancelLabel; the two Cancel labels change separately.
     */
    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringRes(Res.string.buzz_workflow_cancel))
    }

    /**
     * Uses the same 18dp icon, 8dp gap and text layout as approveLabel and startRunLabel, so these
     * labels match when shown together.
     */
    internal val viewPrLabel: @Composable RowScope.() -> Unit = {
        Icon(MaterialSymbols.OpenInBrowser, null, Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(stringRes(Res.string.buzz_workflow_view_pr))
    }

    /**
     * Text-only slot with no receiver; it cannot be used where Row-scoped content is required.
     */
    internal val taskLabel: @Composable () -> Unit = {
        Text(stringRes(Res.string.buzz_workflow_task_label))
    }

    /**
     * Same icon, spacer and text arrangement as approveLabel, with the Bolt symbol.
     */
    internal val startRunLabel: @Composable RowScope.() -> Unit = {
        Icon(MaterialSymbols.Bolt, null, Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(stringRes(Res.string.buzz_workflow_trigger_run))
    }

    /**
     * No weight or color is set, so the text takes whatever style the enclosing slot provides.
     */
    internal val pickerLabel: @Composable () -> Unit = {
        Text(stringRes(Res.string.buzz_workflow_picker_label))
    }

    /**
     * Color is read from MaterialTheme at composition, so it follows theme changes, and newDefIcon
     * reads the same primary color.
     */
    internal val newDefLabel: @Composable () -> Unit = {
        Text(
            stringRes(Res.string.buzz_workflow_new_definition),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * Passes the primary color, matching the color of the text in newDefLabel.
     */
    internal val newDefIcon: @Composable () -> Unit = {
        Icon(MaterialSymbols.Add, null, Modifier.size(18.dp), MaterialTheme.colorScheme.primary)
    }

    /**
     * Paired with defNameHint below; both are plain Text with the default style.
     */
    internal val defNameLabel: @Composable () -> Unit = {
        Text(stringRes(Res.string.buzz_workflow_def_name))
    }

    /**
     * Plain Text with no style of its own, so its look comes from the slot it is placed in.
     */
    internal val defNameHint: @Composable () -> Unit = {
        Text(stringRes(Res.string.buzz_workflow_def_name_hint))
    }

    /**
     * Unscoped Text slot, like defNameLabel.
     */
    internal val defYamlLabel: @Composable () -> Unit = {
        Text(stringRes(Res.string.buzz_workflow_def_yaml))
    }

    /**
     * Same content as cancelLabel.
     */
    internal val defCancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringRes(Res.string.buzz_workflow_cancel))
    }
}
