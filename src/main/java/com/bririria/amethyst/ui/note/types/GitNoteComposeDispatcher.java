/*
 * Holds one addressable note, an account view model, a navigator and an int. When it is invoked
 * with a Composer and a changed value, it calls one of 26 composable body functions chosen by the
 * byte classId. Every target takes the same arguments in the same order: the int first, then note,
 * model and nav, followed by the Composer and changed value. Because of that, the stored fields
 * need no casts; only the two invoke arguments are cast. Cases 0 to 24 each map to one function,
 * and any other classId reaches the software app detail screen.
 */
package com.bririria.amethyst.ui.note.types;

import androidx.compose.runtime.Composer;

import com.bririria.amethyst.commons.model.AddressableNote;
import com.bririria.amethyst.ui.navigation.navs.INav;
import com.bririria.amethyst.ui.note.NIP05VerificationDisplayKt;
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.bookmarkgroups.membershipManagement.ArticleBookmarkListManagementScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.communities.CommunityScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.emojipacks.membershipManagement.MyEmojiListScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.followPacks.feed.FollowPackFeedScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.gitRepo.GitNewIssueKt;
import com.bririria.amethyst.ui.screen.loggedIn.gitRepo.GitRepositoryHomeUiKt;
import com.bririria.amethyst.ui.screen.loggedIn.gitRepo.GitRepositoryScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.nests.NestsFeedLoadedKt;
import com.bririria.amethyst.ui.screen.loggedIn.nests.room.screen.NestActionBarKt;
import com.bririria.amethyst.ui.screen.loggedIn.newUser.ImportFollowListPickFollowsScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.softwareapps.SoftwareAppDetailScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * All fields are final and set once, so repeated invocations forward the same note, model, nav and
 * int.
 */
public final class GitNoteComposeDispatcher implements Function2 {
    /**
     * Values 0 to 24 have their own case; every other byte value, including negative ones, uses
     * the default branch.
     */
    public final byte classId;
    /**
     * Passed as the first argument to every target, ahead of the note.
     */
    public final int intArg;
    public final AddressableNote note;
    public final AccountViewModel model;
    public final INav nav;

    /**
     * Both constructors store the same four values plus classId and differ only in whether the
     * note or the view model comes first.
     */
    public GitNoteComposeDispatcher(AddressableNote note, AccountViewModel model, INav nav, int intArg, byte b) {
        this.classId = b;
        this.note = note;
        this.model = model;
        this.nav = nav;
        this.intArg = intArg;
    }

    /**
     * Identical in effect to the other constructor; only the position of the model and note
     * parameters is swapped.
     */
    public GitNoteComposeDispatcher(AccountViewModel model, AddressableNote note, INav nav, int intArg, byte b) {
        this.classId = b;
        this.model = model;
        this.note = note;
        this.nav = nav;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each classId a caller passes is tied to exactly one function here, so renumbering a case
        // changes what those callers render. Related targets sit next to each other, such as 3 to
        // 8 for the community header and 18 to 21 for the repository screen.
        switch (this.classId) {
            case 0: {
                // changedArg is cast to Integer before the call, so a non-Integer value throws
                // ClassCastException before the body runs; composerArg is cast to Composer in the
                // same way.
                return GitKt.GitRepositoryNoteBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 1: {
                return NIP05VerificationDisplayKt.DisplayNip05Body(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 2: {
                return NIP05VerificationDisplayKt.Nip05StatusBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 3: {
                return CommunityHeaderKt.CommunityNameBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 4: {
                return CommunityHeaderKt.CommunityDescriptionBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 5: {
                return CommunityHeaderKt.CommunityRulesBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 6: {
                return CommunityHeaderKt.CommunityModeratorsBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 7: {
                return CommunityHeaderKt.CommunityOwnerBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 8: {
                return CommunityHeaderKt.CommunityJoinButtonBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 9: {
                return PublicationSectionKt.PublicationSectionBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 10: {
                return PublicationSectionKt.PublicationContentsBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 11: {
                return ArticleBookmarkListManagementScreenKt.ArticleBookmarkListManagementScreenBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 12: {
                return CommunityScreenKt.CommunityScreenBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 13: {
                return MyEmojiListScreenKt.MyEmojiListScreenBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 14: {
                return FollowPackFeedScreenKt.FollowPackFeedTopBarBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 15: {
                return FollowPackFeedScreenKt.FollowPackFeedBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 16: {
                return GitNewIssueKt.GitNewIssueBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 17: {
                return GitRepositoryHomeUiKt.RepositoryHomeBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 18: {
                return GitRepositoryScreenKt.GitRepositoryScreenBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 19: {
                return GitRepositoryScreenKt.GitRepositoryTopBarBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 20: {
                return GitRepositoryScreenKt.GitIssuesBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 21: {
                return GitRepositoryScreenKt.GitMaintainersBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 22: {
                return NestsFeedLoadedKt.NestRoomCardBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 23: {
                return NestActionBarKt.NestRoomActionsBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 24: {
                return ImportFollowListPickFollowsScreenKt.ImportFollowListPickFollowsScreenBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            // Reached for any classId outside 0 to 24, so a new target needs its own case, or its
            // instances will render the software app detail screen instead.
            default: {
                return SoftwareAppDetailScreenKt.SoftwareAppDetailScreenBody(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
        }
    }
}
