package com.bririria.amethyst.ui.note

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.bririria.quartz.nip01Core.core.Event

/** The text of the note's event, once it has arrived. */
@Composable
fun content(event: State<*>, changed: Int): Any = Text((event.value as Event?)?.content.orEmpty())
