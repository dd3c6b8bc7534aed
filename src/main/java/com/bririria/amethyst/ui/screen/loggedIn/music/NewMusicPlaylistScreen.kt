/*
 * A form view model for new playlists, with an action that clears its fields.
 */
package com.bririria.amethyst.ui.screen.loggedIn.music

import com.bririria.amethyst.commons.viewmodels.FormViewModel

class NewMusicPlaylistViewModel : FormViewModel()

fun `NewMusicPlaylistScreen$lambda$0`(form: NewMusicPlaylistViewModel): Any = form.fields.clear()
