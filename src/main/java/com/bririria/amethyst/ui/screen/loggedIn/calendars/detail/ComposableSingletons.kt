/*
 * Holds ready-made composable lambdas for the calendar event detail screen: a title text, six 20
 * dp action icons and two empty fixed-height boxes. Each one is a val in a Kotlin object, so the
 * lambda is created once, when the object is first used, and every caller passing it as a slot
 * gets the same instance. The lambdas take no parameters. Anything that varies, such as strings or
 * theme colours, is read inside the lambda body each time it composes.
 */
package com.bririria.amethyst.ui.screen.loggedIn.calendars.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.calendar_add_to_calendar_action
import com.bririria.amethyst.commons.resources.calendar_add_to_phone_calendar
import com.bririria.amethyst.commons.resources.calendar_export_event
import com.bririria.amethyst.commons.resources.calendar_share_nostr
import com.bririria.amethyst.commons.resources.route_calendar_event_detail
import com.bririria.amethyst.ui.stringRes

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletons {
    /**
     * Nesting the values under this object keeps the detail screen's slot content apart from that
     * of any other screen added to ComposableSingletons later.
     */
    object CalendarEventDetailScreenKt {
        /**
         * The title string is looked up inside the lambda, so a change of locale shows up on the
         * next composition without rebuilding the val.
         */
        internal val detailTitle: @Composable () -> Unit =
            @Composable { Text(text = stringRes(Res.string.route_calendar_event_detail)) }

        /**
         * The back and edit descriptions come from the app's own R.string table, while the other
         * icons use the shared Res.string table. A renamed key has to be changed in the right
         * table.
         */
        internal val backIcon: @Composable () -> Unit =
            @Composable {
                // All icons except addToCalendarIcon share the same size and the onSurface tint,
                // so changing the toolbar icon style means editing each lambda.
                Icon(
                    symbol = MaterialSymbols.AutoMirrored.ArrowBack,
                    contentDescription = stringRes(R.string.back),
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }

        internal val editIcon: @Composable () -> Unit =
            @Composable {
                Icon(
                    symbol = MaterialSymbols.Edit,
                    contentDescription = stringRes(R.string.edit_calendar_event),
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }

        /**
         * The Share symbol stands for exporting here. The text read by accessibility services
         * comes from calendar_export_event, not from the symbol's name.
         */
        internal val exportIcon: @Composable () -> Unit =
            @Composable {
                Icon(
                    symbol = MaterialSymbols.Share,
                    contentDescription = stringRes(Res.string.calendar_export_event),
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }

        internal val shareNostrIcon: @Composable () -> Unit =
            @Composable {
                Icon(
                    symbol = MaterialSymbols.AutoMirrored.Send,
                    contentDescription = stringRes(Res.string.calendar_share_nostr),
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }

        internal val phoneCalendarIcon: @Composable () -> Unit =
            @Composable {
                Icon(
                    symbol = MaterialSymbols.EventAvailable,
                    contentDescription = stringRes(Res.string.calendar_add_to_phone_calendar),
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }

        internal val addToCalendarIcon: @Composable () -> Unit =
            @Composable {
                // This is the only icon tinted with the theme's primary colour instead of
                // onSurface, which sets the add action apart from the others.
                Icon(
                    symbol = MaterialSymbols.Add,
                    contentDescription = stringRes(Res.string.calendar_add_to_calendar_action),
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

        /**
         * Draws nothing, but takes the full available width and exactly 200 dp of height in
         * whatever layout it is placed.
         */
        internal val box200: @Composable () -> Unit =
            @Composable {
                Box(modifier = Modifier.fillMaxWidth().height(200.dp))
            }

        /**
         * Has the same layout as box200. As a separate val it is a distinct lambda instance, so
         * the two references are not equal when compared.
         */
        internal val box200Alt: @Composable () -> Unit =
            @Composable {
                Box(modifier = Modifier.fillMaxWidth().height(200.dp))
            }
    }
}
