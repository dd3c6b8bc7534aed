/*
 * Holds one console line from an embedded page and renders it as level, colon, message; a level of
 * warn with message x shows warn: x.
 */
package com.bririria.amethyst.ui.screen.loggedIn.embed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A line an embedded page logged to its console. */
class ConsoleLogEntry(val level: String, val message: String)

@Composable
fun content(entry: ConsoleLogEntry, changed: Int): Any = Text("${entry.level}: ${entry.message}")
