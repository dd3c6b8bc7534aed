package com.bririria.amethyst.ui.screen.loggedIn.discover.nip23LongForm

import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.viewmodels.FormViewModel
import com.bririria.amethyst.ui.FormFields

class LongFormPostViewModel : FormViewModel()

@Composable
fun content(vm: LongFormPostViewModel, changed: Int): Any = FormFields(vm, "title", "summary", "content")
