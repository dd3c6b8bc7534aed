package com.bririria.amethyst.ui.screen.loggedIn.calendars

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** A day's column head: weekday and day of the month. */
@Composable
fun content(day: LocalDate, changed: Int): Any = Text(day.format(DateTimeFormatter.ofPattern("EEE d")))
