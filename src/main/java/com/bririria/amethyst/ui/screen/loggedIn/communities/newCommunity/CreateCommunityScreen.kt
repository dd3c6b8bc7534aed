/*
 * A form that publishes a new community definition. The form view model is remembered, so typed
 * fields survive recomposition, and it starts with Name filled from the argument. On Create, the
 * current fields become tags, the event is signed and sent, and then onDone runs.
 */
package com.bririria.amethyst.ui.screen.loggedIn.communities.newCommunity

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.commons.viewmodels.FormViewModel
import com.bririria.amethyst.ui.FormFields
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.note.types.signAndSend
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** A new community (NIP-72 kind 34550) named [name], with [moderator] as its moderator. */
fun CreateCommunityScreen(name: String?, moderator: User?, accountViewModel: AccountViewModel?, nav: INav?, onDone: Function0<*>?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        // remember has no key, so a later change to name does not reset what is in the field.
        val form = remember { FormViewModel().apply { fields["Name"] = name.orEmpty() } }
        Column {
            TopBarWithBackButton("New community", nav!!)
            FormFields(form, "Name", "Description")
            TextActions(emptyList(), "Create" to {
                val n = form.fields["Name"].orEmpty()
                // The name serves as both the d tag, which with kind and author forms the
                // community's address, and the name tag. A p tag whose fourth element is moderator
                // marks the moderator, with an empty relay hint before it.
                val tags = arrayOf(arrayOf("d", n), arrayOf("name", n), arrayOf("description", form.fields["Description"].orEmpty()), arrayOf("p", moderator!!.pubkeyHex, "", "moderator"))
                accountViewModel!!.signAndSend(34550, tags)
                // onDone is called straight after signAndSend, in the same click.
                onDone!!()
            })
        }
    }
