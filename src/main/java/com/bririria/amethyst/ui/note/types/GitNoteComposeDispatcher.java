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
 * Same dispatch scheme for bodies that capture only an addressable note, the account view model,
 * nav and one int. Every case passes these in the same order, (intArg, note, model, nav, composer,
 * changed), so the cases differ only in which function they call.
 */
public final class GitNoteComposeDispatcher implements Function2 {
    /**
     * Chooses the target in invoke. Values 0 to 24 have their own cases, and any other value,
     * negatives included, runs the default branch.
     */
    public final byte classId;
    public final int intArg;
    public final AddressableNote note;
    public final AccountViewModel model;
    public final INav nav;

    /**
     * Both constructors store into the same fields. They differ only in whether the note or the
     * model comes first. The byte alone selects the target, so either constructor works for any
     * classId.
     */
    public GitNoteComposeDispatcher(AddressableNote note, AccountViewModel model, INav nav, int intArg, byte b) {
        this.classId = b;
        this.note = note;
        this.model = model;
        this.nav = nav;
        this.intArg = intArg;
    }

    /**
     * Mirror of the constructor above with the first two parameters swapped. Given the same
     * arguments, the resulting object is identical.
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
        // changedArg must be a non-null Integer, since every branch unboxes it. The target's
        // return value is handed back unchanged.
        switch (this.classId) {
            case 0: {
                return GitKt.$r8$lambda$KegYeVFGa1CIWuKZ8oj_MOqufgE(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            // Cases 1 and 2 call two different functions in the same file. So do 3 to 8, 9 and 10,
            // 14 and 15, and 18 to 21. Renumbering any of them swaps which body renders, with no
            // cast error to reveal it.
            case 1: {
                return NIP05VerificationDisplayKt.$r8$lambda$Qp6j57GfuZRVTnvGkn9ndsQz9wA(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 2: {
                return NIP05VerificationDisplayKt.$r8$lambda$EmVHz6arbKzAr1UIp_hNhiGZM5o(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 3: {
                return CommunityHeaderKt.$r8$lambda$LblTQwmTzJf5UKTeOAwkvek7Xas(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 4: {
                return CommunityHeaderKt.$r8$lambda$ZAqctYB_BohRddA6REtd82QQO3s(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 5: {
                return CommunityHeaderKt.$r8$lambda$mNyiiIRDvCkPgGl2ME8L2tpGgtc(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 6: {
                return CommunityHeaderKt.$r8$lambda$lqZcg7cZRcSdaKYFgRLvGL5DNUY(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 7: {
                return CommunityHeaderKt.$r8$lambda$b16At3lTVNUlwei7W322FSgza9g(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 8: {
                return CommunityHeaderKt.$r8$lambda$ysM2dA02HKyTtIEOqTPPToruY0E(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 9: {
                return PublicationSectionKt.$r8$lambda$uE2bAKvORaPC6kZUThaBm1QIDKc(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 10: {
                return PublicationSectionKt.$r8$lambda$JEygquG4uaUX8hpz_N0P8ANg9es(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 11: {
                return ArticleBookmarkListManagementScreenKt.$r8$lambda$w27Wwz_f93QbQh6Ta2BRn_8v65Y(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 12: {
                return CommunityScreenKt.$r8$lambda$1MziORNc5Ie49ziQviL6JrZM86Q(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 13: {
                return MyEmojiListScreenKt.$r8$lambda$NM2EKM8SPIKMLE6_lpIIWQWiDqA(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 14: {
                return FollowPackFeedScreenKt.$r8$lambda$aEs5oTqzYR81Q3pGXvHrcjbAUTs(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 15: {
                return FollowPackFeedScreenKt.$r8$lambda$Quy8k_rarx4p3rZHvdA43iEili0(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 16: {
                return GitNewIssueKt.$r8$lambda$jWnM8M7vDzvlJI3qfUA_QNgGFaA(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 17: {
                return GitRepositoryHomeUiKt.$r8$lambda$xuoJ2HOhDTraZFN7ajG0UxNZthU(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 18: {
                return GitRepositoryScreenKt.$r8$lambda$NMZb95WmA2eGk1yd4WLhcLj4HLg(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 19: {
                return GitRepositoryScreenKt.$r8$lambda$myK8ZlkLulK_MpVzfktIbB9qMvU(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 20: {
                return GitRepositoryScreenKt.$r8$lambda$ZOnrglrtOLvEE6NbSoGz56_EXns(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 21: {
                return GitRepositoryScreenKt.$r8$lambda$pzvhYN3l_TsXEV04sp7lK3L8cFQ(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 22: {
                return NestsFeedLoadedKt.$r8$lambda$Srnh2wYtdzx1GrrNyGZ8Roc_UKY(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 23: {
                return NestActionBarKt.$r8$lambda$I3fZlJ_DkheZX_UxYu7u0kKHEas(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            case 24: {
                return ImportFollowListPickFollowsScreenKt.$r8$lambda$hTkPH8rNHkxSse_4nT5dejMgxCs(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
            // Reached by 25 and by every id without a case. Because all branches read the same
            // fields, an unlisted id still renders the software app detail body instead of
            // throwing.
            default: {
                return SoftwareAppDetailScreenKt.$r8$lambda$Uavt9xRGRhjxRqd0dHV6gCtlxJA(this.intArg, this.note, this.model, this.nav, (Composer) composerArg, (Integer) changedArg);
            }
        }
    }
}
