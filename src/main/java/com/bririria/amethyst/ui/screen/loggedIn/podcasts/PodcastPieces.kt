/*
 * Routes a byte variant to one of thirty podcast screen pieces, so one PodcastPieces class stands
 * for many parameterless functions. Variants 0 and 6 are item-key functions, and all others draw a
 * label, title or icon given a Composer and a change mask. podcastPiece in PodcastScreen.kt builds
 * an instance with variant.toByte() and calls it with currentComposer and 0, so a number used
 * there must match a branch here. Variants 7 to 29 reach functions from the authoring package.
 */
package com.bririria.amethyst.ui.screen.loggedIn.podcasts

import androidx.compose.runtime.Composer
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.editShowTitle
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.showSaveLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.showTitleLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newEpisodeTitle
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.episodeLanguageLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.episodeExplicitLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.episodeDescriptionLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.episodePublishLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.episodeTitleLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.episodeAudioLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.episodeImageLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.episodeSummaryLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.episodeDurationLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.episodeSeasonLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.episodeNumberLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.newTrailerTitle
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.trailerPublishLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.trailerTitleLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.trailerAudioLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.trailerDescriptionLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.splitsTitle
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.addRecipientLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.removeRecipientIcon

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
            // Variants 1 to 5 draw fixed texts or an icon defined in PodcastScreen.kt.
            // podcastPiece(1) puts the text Episodes at the head of a show's episode list.
            1 -> episodesTitle(p1 as Composer, p2 as Int)
            // podcastPiece(2) draws the back arrow inside the back button of both podcast screens.
            2 -> podcastBackIcon(p1 as Composer, p2 as Int)
            // podcastPiece(3) is the single-show title beside the back button.
            3 -> podcastTitle(p1 as Composer, p2 as Int)
            // podcastPiece(4) appears only when the relay query returns no shows.
            4 -> noPodcastsLabel(p1 as Composer, p2 as Int)
            // podcastPiece(5) titles the list of shows.
            5 -> podcastsTitle(p1 as Composer, p2 as Int)
            // Same (Int, Note) shape as variant 0, used for the episodes feed.
            6 -> episodesFeedItemKey(p1 as Int, p2 as Note)
            // From here on, each variant calls an authoring function and passes the Composer and
            // change mask through untouched. Adding a piece means adding a branch with a free
            // variant number. That number must stay within 0 to 127, because a Byte holds nothing
            // higher.
            7 -> editShowTitle(p1 as Composer, p2 as Int)
            8 -> showSaveLabel(p1 as Composer, p2 as Int)
            9 -> showTitleLabel(p1 as Composer, p2 as Int)
            10 -> newEpisodeTitle(p1 as Composer, p2 as Int)
            11 -> episodePublishLabel(p1 as Composer, p2 as Int)
            // Variants 10 to 21 call the new-episode title and the episode field labels.
            12 -> episodeTitleLabel(p1 as Composer, p2 as Int)
            13 -> episodeAudioLabel(p1 as Composer, p2 as Int)
            14 -> episodeImageLabel(p1 as Composer, p2 as Int)
            15 -> episodeSummaryLabel(p1 as Composer, p2 as Int)
            16 -> episodeDurationLabel(p1 as Composer, p2 as Int)
            17 -> episodeSeasonLabel(p1 as Composer, p2 as Int)
            18 -> episodeNumberLabel(p1 as Composer, p2 as Int)
            19 -> episodeLanguageLabel(p1 as Composer, p2 as Int)
            20 -> episodeExplicitLabel(p1 as Composer, p2 as Int)
            21 -> episodeDescriptionLabel(p1 as Composer, p2 as Int)
            22 -> newTrailerTitle(p1 as Composer, p2 as Int)
            23 -> trailerPublishLabel(p1 as Composer, p2 as Int)
            // Variants 22 to 26 call the new-trailer title and the trailer labels.
            24 -> trailerTitleLabel(p1 as Composer, p2 as Int)
            25 -> trailerAudioLabel(p1 as Composer, p2 as Int)
            26 -> trailerDescriptionLabel(p1 as Composer, p2 as Int)
            // Variants 27 to 29 call the splits pieces: the title, then adding and removing a
            // recipient.
            27 -> splitsTitle(p1 as Composer, p2 as Int)
            // Any variant of 29 or more, or a negative byte, reaches the else branch and calls
            // removeRecipientIcon.
            28 -> addRecipientLabel(p1 as Composer, p2 as Int)
            else -> removeRecipientIcon(p1 as Composer, p2 as Int)
        }
}
