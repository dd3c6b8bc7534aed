/*
 * Renders one zap poll option as its text and vote count, for example Yes: 3 votes.
 */
package com.bririria.amethyst.ui.note

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** One answer of a zap poll and the votes zapped to it. */
class PollOption(val text: String, val votes: Int)

@Composable
fun content(option: PollOption, changed: Int): Any = Text("${option.text}: ${option.votes} votes")
