/*
 * Holds whether the listener's hand is raised as Compose state, false until set, along with the
 * title and participants a room screen shows.
 */
package com.bririria.amethyst.commons.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.model.User

/** The listener's own state in an audio room. */
class NestViewModel : ViewModel() {
    var handRaised by mutableStateOf(false)
}

/** An audio room as shown: its [title] and who is in it. */
class NestUiState(val title: String, val participants: List<User>)
