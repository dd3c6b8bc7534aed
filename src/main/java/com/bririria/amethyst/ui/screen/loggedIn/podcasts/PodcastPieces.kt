package com.bririria.amethyst.ui.screen.loggedIn.podcasts

import androidx.compose.runtime.Composer
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.editPodcastShowLambda1
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.editPodcastShowLambda2
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.editPodcastShowLambda3
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastEpisodeLambda1
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastEpisodeLambda10
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastEpisodeLambda11
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastEpisodeLambda12
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastEpisodeLambda2
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastEpisodeLambda3
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastEpisodeLambda4
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastEpisodeLambda5
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastEpisodeLambda6
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastEpisodeLambda7
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastEpisodeLambda8
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastEpisodeLambda9
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastTrailerLambda1
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastTrailerLambda2
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastTrailerLambda3
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastTrailerLambda4
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newPodcastTrailerLambda5
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.v4vSplitEditorLambda1
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.v4vSplitEditorLambda2
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.v4vSplitEditorLambda3

// Shared holder for capture-free lambdas; the variant selects which target is called.
class PodcastPieces(val variant: Byte) : (Any?, Any?) -> Any? {
    /**
     * The meaning of p1 and p2 depends on the variant. Variants 0 and 6 take an Int index and a
     * Note, and every other variant takes a Composer and an Int. Passing the other pairing throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (variant.toInt()) {
            // Produces the list item key from the index and the episode note.
            0 -> podcastEpisodeItemKey(p1 as Int, p2 as Note)
            1 -> podcastEpisodesTopBarLambda(p1 as Composer, p2 as Int)
            2 -> podcastScreenLambda1(p1 as Composer, p2 as Int)
            3 -> podcastScreenLambda2(p1 as Composer, p2 as Int)
            4 -> podcastsScreenLambda(p1 as Composer, p2 as Int)
            5 -> podcastsTopBarLambda(p1 as Composer, p2 as Int)
            // Same (Int, Note) shape as variant 0, used for the episodes feed.
            6 -> episodesFeedItemKey(p1 as Int, p2 as Note)
            7 -> editPodcastShowLambda1(p1 as Composer, p2 as Int)
            8 -> editPodcastShowLambda2(p1 as Composer, p2 as Int)
            9 -> editPodcastShowLambda3(p1 as Composer, p2 as Int)
            10 -> newPodcastEpisodeLambda1(p1 as Composer, p2 as Int)
            11 -> newPodcastEpisodeLambda2(p1 as Composer, p2 as Int)
            12 -> newPodcastEpisodeLambda3(p1 as Composer, p2 as Int)
            13 -> newPodcastEpisodeLambda4(p1 as Composer, p2 as Int)
            14 -> newPodcastEpisodeLambda5(p1 as Composer, p2 as Int)
            15 -> newPodcastEpisodeLambda6(p1 as Composer, p2 as Int)
            16 -> newPodcastEpisodeLambda7(p1 as Composer, p2 as Int)
            17 -> newPodcastEpisodeLambda8(p1 as Composer, p2 as Int)
            18 -> newPodcastEpisodeLambda9(p1 as Composer, p2 as Int)
            19 -> newPodcastEpisodeLambda10(p1 as Composer, p2 as Int)
            20 -> newPodcastEpisodeLambda11(p1 as Composer, p2 as Int)
            21 -> newPodcastEpisodeLambda12(p1 as Composer, p2 as Int)
            22 -> newPodcastTrailerLambda1(p1 as Composer, p2 as Int)
            23 -> newPodcastTrailerLambda2(p1 as Composer, p2 as Int)
            24 -> newPodcastTrailerLambda3(p1 as Composer, p2 as Int)
            25 -> newPodcastTrailerLambda4(p1 as Composer, p2 as Int)
            26 -> newPodcastTrailerLambda5(p1 as Composer, p2 as Int)
            27 -> v4vSplitEditorLambda1(p1 as Composer, p2 as Int)
            // Any variant of 29 or more, or a negative byte, reaches the else branch and calls
            // v4vSplitEditorLambda3.
            28 -> v4vSplitEditorLambda2(p1 as Composer, p2 as Int)
            else -> v4vSplitEditorLambda3(p1 as Composer, p2 as Int)
        }
}
