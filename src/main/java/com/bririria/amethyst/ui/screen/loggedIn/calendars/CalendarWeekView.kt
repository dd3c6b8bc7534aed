/*
 * Draws one week as seven equal columns, each a selectable day showing its weekday, date and a dot
 * per event. Taps are reported through onSelect.
 */
package com.bririria.amethyst.ui.screen.loggedIn.calendars

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.*
import androidx.compose.ui.text.font.FontWeight
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun CalendarWeekView(weekStart: LocalDate, selected: LocalDate, events: Map<LocalDate, List<*>>, onSelect: (LocalDate) -> Unit) = Row {
    // Days run from weekStart to weekStart plus six, so a Monday start ends on Sunday.
    for (day in (0L..6L).map(weekStart::plusDays)) {
        Column(Modifier.weight(1f).selectable(day == selected) { onSelect(day) }, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(day.dayOfWeek.name.take(3))
            Text("${day.dayOfMonth}", fontWeight = if (day == selected) FontWeight.Bold else null)
            // One dot per entry in that day's list; days missing from the map show none.
            Text("•".repeat(events[day]?.size ?: 0))
        }
    }
}

/**
 * Passes w, s, e and f on to CalendarWeekView.
 */
@Composable
fun CalendarWeekViewBody(w: LocalDate, s: LocalDate, c: Int, e: Map<LocalDate, List<*>>, f: (LocalDate) -> Unit, d: Int): Any = CalendarWeekView(w, s, e, f)

/** A day's column head: weekday and day of the month. */
@Composable
fun content(day: LocalDate, changed: Int): Any = Text(day.format(DateTimeFormatter.ofPattern("EEE d")))
