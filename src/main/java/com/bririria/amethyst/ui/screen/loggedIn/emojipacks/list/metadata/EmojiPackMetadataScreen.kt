/*
 * Form for an emoji pack's metadata: a FormViewModel whose title, image and description fields
 * content draws through FormFields.
 */
package com.bririria.amethyst.ui.screen.loggedIn.emojipacks.list.metadata

import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.viewmodels.FormViewModel
import com.bririria.amethyst.ui.FormFields

class EmojiPackMetadataViewModel : FormViewModel()

@Composable
fun content(vm: EmojiPackMetadataViewModel, changed: Int): Any = FormFields(vm, "title", "image", "description")
