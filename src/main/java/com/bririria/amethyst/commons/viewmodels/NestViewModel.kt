package com.bririria.amethyst.commons.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

/** The listener's own state in an audio room. */
class NestViewModel : ViewModel() {
    var handRaised by mutableStateOf(false)
}
