/*
 * Empties every field of a trailer form so it starts blank again.
 */
package com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring

fun `NewPodcastTrailerScreen$lambda$0`(form: NewPodcastTrailerViewModel): Any = form.fields.clear()
