package com.bririria.amethyst.ui.note

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class UpdateZapAmountViewModel : ViewModel() {
    val nip47Uri = mutableStateOf("")
}
