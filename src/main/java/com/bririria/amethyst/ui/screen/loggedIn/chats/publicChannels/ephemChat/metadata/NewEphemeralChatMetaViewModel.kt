/*
 * A view model that is FormViewModel as it stands, with nothing added.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.ephemChat.metadata

import com.bririria.amethyst.commons.viewmodels.FormViewModel

class NewEphemeralChatMetaViewModel : FormViewModel()
