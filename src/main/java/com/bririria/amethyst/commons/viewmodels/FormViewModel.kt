/*
 * Keeps a form's field values in an observable map keyed by field name; clearing the map empties
 * every field at once.
 */
package com.bririria.amethyst.commons.viewmodels

import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel

/** A form being filled in: its fields by name. */
open class FormViewModel : ViewModel() {
    val fields = mutableStateMapOf<String, String>()

    /** Empties the form once its event went out. */
    companion object {
        @JvmStatic fun `editReleaseAndCreateChat$lambda$0`(form: FormViewModel): Any = form.fields.clear()
    }
}
