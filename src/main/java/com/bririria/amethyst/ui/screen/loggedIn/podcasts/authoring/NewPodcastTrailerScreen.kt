package com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring

import com.bririria.amethyst.commons.viewmodels.FormViewModel

class NewPodcastTrailerViewModel : FormViewModel()

fun `NewPodcastTrailerScreen$lambda$0`(form: NewPodcastTrailerViewModel): Any = form.fields.clear()
