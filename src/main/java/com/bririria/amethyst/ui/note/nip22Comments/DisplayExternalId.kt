/*
 * Shows an external id as one line, its type followed by its value.
 */
package com.bririria.amethyst.ui.note.nip22Comments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.quartz.nip73ExternalIds.ExternalId

@Composable
fun content(id: ExternalId, changed: Int): Any = Text("${id.type}: ${id.value}")
