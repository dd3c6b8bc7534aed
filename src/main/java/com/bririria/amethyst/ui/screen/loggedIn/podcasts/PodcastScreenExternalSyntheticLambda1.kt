/*
 * Bundles up to six captured values and a changed-flags int into one object that can be called
 * with a Composer and an Int, then forwards that call to one of thirteen restart functions chosen
 * by variant. Each constructor fills the slots first through sixth, sometimes in a different order
 * from its parameters, and invoke reads them back in the order its chosen target expects. All
 * state is set once at construction. If a variant is paired with slot contents of the wrong type,
 * the cast in invoke throws ClassCastException.
 */
package com.bririria.amethyst.ui.screen.loggedIn.podcasts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.commons.relayauth.RelayAuthDecision
import com.bririria.amethyst.commons.viewmodels.thread.LevelFeedViewModel
import com.bririria.amethyst.model.nip11RelayInfo.Nip11CachedRetriever
import com.bririria.amethyst.ui.actions.paymentTargets.PaymentTargetsViewModel
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.note.UpdateZapAmountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.dal.OnePodcastFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.profile.gallery.galleryCardRestart
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentScreenRestart
import com.bririria.amethyst.ui.screen.loggedIn.relayauth.relayAuthDecisionRestart
import com.bririria.amethyst.ui.screen.loggedIn.relayauth.relayAuthEntryRestart
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.IRelaySuggestionState
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.relayUrlEditFieldRestart
import com.bririria.amethyst.ui.screen.loggedIn.settings.nip47SetupScreenRestart
import com.bririria.amethyst.ui.screen.loggedIn.threadview.threadFeedLoadedRestart
import com.bririria.amethyst.ui.screen.loggedIn.wallet.WalletViewModel
import com.bririria.amethyst.ui.screen.loggedIn.wallet.cashuMintsListRestart
import com.bririria.amethyst.ui.screen.loggedIn.wallet.cashuWalletScreenRestart
import com.bririria.quartz.podcasts.PodcastShow

// Shared holder for several composable restart lambdas; the variant selects which target receives the captured values.
class PodcastScreenExternalSyntheticLambda1 : (Any?, Any?) -> Any? {
    /**
     * Values 0 to 11 pick a named branch in invoke, and any other byte falls to the else branch.
     * The typed constructors hard-code 1, 3, 4, 6, 10 or 11, and the two generic ones take it from
     * their last argument.
     */
    val variant: Byte
    /**
     * The six slots are untyped, so their meaning depends on variant. Only invoke's casts fix what
     * each slot must hold.
     */
    val first: Any?
    val second: Any?
    val fifth: Any?
    val third: Any?
    val sixth: Any?
    val fourth: Any?
    val changedFlags: Int

    /**
     * Sets variant 10. The view model goes to third and the list state to fourth, swapped from
     * parameter order. Branch 10 reads fourth as LazyListState and third as LevelFeedViewModel, so
     * the call receives them in constructor order again.
     */
    constructor(str: String, loaded: FeedState.Loaded, lazyListState: LazyListState, levelFeedViewModel: LevelFeedViewModel, accountViewModel: AccountViewModel, iNav: INav, i: Int) {
        this.variant = 10
        this.first = str
        this.second = loaded
        this.fourth = lazyListState
        this.third = levelFeedViewModel
        this.fifth = accountViewModel
        this.sixth = iNav
        this.changedFlags = i
    }

    /**
     * Sets variant 1. The Function2 is stored in third but passed last among the captured values
     * by branch 1, matching this constructor's parameter order.
     */
    constructor(note: Note, show: PodcastShow, lazyListState: LazyListState, accountViewModel: AccountViewModel, iNav: INav, function2: Function2<*, *, *>, i: Int) {
        this.variant = 1
        this.first = note
        this.second = show
        this.fourth = lazyListState
        this.fifth = accountViewModel
        this.sixth = iNav
        this.third = function2
        this.changedFlags = i
    }

    /**
     * Sets variant 3. The User goes to second and the first Note to first. Branch 3 passes second
     * before first, so the target gets user, note, note2 in constructor order.
     */
    constructor(user: User, note: Note, note2: Note, onePodcastFeedViewModel: OnePodcastFeedViewModel, accountViewModel: AccountViewModel, iNav: INav, i: Int) {
        this.variant = 3
        this.second = user
        this.first = note
        this.fourth = note2
        this.third = onePodcastFeedViewModel
        this.fifth = accountViewModel
        this.sixth = iNav
        this.changedFlags = i
    }

    /**
     * AccountViewModel and INav are pinned to fifth and sixth, and obj4 lands in fourth. Variant b
     * must agree with the slots. For example, b = 7 needs a String, Set, Long? and, in fourth, a
     * Function1.
     */
    constructor(obj: Any?, obj2: Any?, obj3: Any?, accountViewModel: AccountViewModel, iNav: INav, obj4: Any?, i: Int, b: Byte) {
        this.variant = b
        this.first = obj
        this.second = obj2
        this.third = obj3
        this.fifth = accountViewModel
        this.sixth = iNav
        this.fourth = obj4
        this.changedFlags = i
    }

    /**
     * Stores every argument in its own slot in order. This is the only constructor that leaves
     * fifth and sixth untyped, which the else branch needs because it reads them as a String and a
     * Function1.
     */
    constructor(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?, obj5: Any?, obj6: Any?, i: Int, b: Byte) {
        this.variant = b
        this.first = obj
        this.second = obj2
        this.third = obj3
        this.fourth = obj4
        this.fifth = obj5
        this.sixth = obj6
        this.changedFlags = i
    }

    /**
     * Sets variant 4. The Function0 goes to third and the Function2 to fourth, and branch 4 passes
     * them in that order after AccountViewModel.
     */
    constructor(note: Note, modifier: Modifier, accountViewModel: AccountViewModel, function0: Function0<*>, iNav: INav, function2: Function2<*, *, *>, i: Int) {
        this.variant = 4
        this.first = note
        this.second = modifier
        this.fifth = accountViewModel
        this.third = function0
        this.sixth = iNav
        this.fourth = function2
        this.changedFlags = i
    }

    /**
     * Sets variant 6. The Function1 is in third and the Function0 in fourth, which branch 6 passes
     * after INav.
     */
    constructor(str: String, relayAuthDecision: RelayAuthDecision, accountViewModel: AccountViewModel, iNav: INav, function1: Function1<*, *>, function0: Function0<*>, i: Int) {
        this.variant = 6
        this.first = str
        this.second = relayAuthDecision
        this.fifth = accountViewModel
        this.sixth = iNav
        this.third = function1
        this.fourth = function0
        this.changedFlags = i
    }

    /**
     * Sets variant 11. Branch 11 passes the list, then AccountViewModel and INav, then the map and
     * both Function1 values, restoring this parameter order.
     */
    constructor(list: List<*>, accountViewModel: AccountViewModel, iNav: INav, map: Map<*, *>, function1: Function1<*, *>, function12: Function1<*, *>, i: Int) {
        this.variant = 11
        this.first = list
        this.fifth = accountViewModel
        this.sixth = iNav
        this.second = map
        this.third = function1
        this.fourth = function12
        this.changedFlags = i
    }

    /**
     * p1 must be a Composer and p2 an Int, or the cast throws. The result is whatever the selected
     * restart function returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (variant.toInt()) {
            // No typed constructor sets 0, so this branch relies on a generic one with an
            // OnePodcastFeedViewModel in third.
            0 -> episodeCardRestart(first as Note, second as PodcastShow, third as OnePodcastFeedViewModel, fourth as LazyListState, fifth as AccountViewModel, sixth as INav, changedFlags, p1 as Composer, p2 as Int)
            1 -> podcastShowLayoutRestart(first as Note, second as PodcastShow, fourth as LazyListState, fifth as AccountViewModel, sixth as INav, third as Function2<*, *, *>, changedFlags, p1 as Composer, p2 as Int)
            2 -> podcastShowLoadedFeedRestart(first as Note, second as PodcastShow, third as FeedState.Loaded, fourth as LazyListState, fifth as AccountViewModel, sixth as INav, changedFlags, p1 as Composer, p2 as Int)
            // This branch reorders arguments. For example, slots (first = note, second = user,
            // third = vm, fourth = note2) become the call (user, note, note2, vm).
            3 -> podcastEpisodeToolbarRestart(second as User, first as Note, fourth as Note, third as OnePodcastFeedViewModel, fifth as AccountViewModel, sixth as INav, changedFlags, p1 as Composer, p2 as Int)
            4 -> galleryCardRestart(first as Note, second as Modifier, fifth as AccountViewModel, third as Function0<*>, sixth as INav, fourth as Function2<*, *, *>, changedFlags, p1 as Composer, p2 as Int)
            5 -> sendPaymentScreenRestart(first as String, second as String, third as String, fourth as String, fifth as AccountViewModel, sixth as INav, changedFlags, p1 as Composer, p2 as Int)
            6 -> relayAuthDecisionRestart(first as String, second as RelayAuthDecision, fifth as AccountViewModel, sixth as INav, third as Function1<*, *>, fourth as Function0<*>, changedFlags, p1 as Composer, p2 as Int)
            7 -> relayAuthEntryRestart(first as String, second as Set<*>, third as Long?, fifth as AccountViewModel, sixth as INav, fourth as Function1<*, *>, changedFlags, p1 as Composer, p2 as Int)
            8 -> relayUrlEditFieldRestart(first as Function1<*, *>, second as IRelaySuggestionState, third as Nip11CachedRetriever, fourth as Modifier, fifth as AccountViewModel, sixth as INav, changedFlags, p1 as Composer, p2 as Int)
            // The String kept in fourth is passed after INav, not in slot order.
            9 -> nip47SetupScreenRestart(first as UpdateZapAmountViewModel, second as WalletViewModel, third as PaymentTargetsViewModel, fifth as AccountViewModel, sixth as INav, fourth as String, changedFlags, p1 as Composer, p2 as Int)
            10 -> threadFeedLoadedRestart(first as String, second as FeedState.Loaded, fourth as LazyListState, third as LevelFeedViewModel, fifth as AccountViewModel, sixth as INav, changedFlags, p1 as Composer, p2 as Int)
            // After this branch, byte 12 and every other unmatched value go to
            // cashuWalletScreenRestart.
            11 -> cashuMintsListRestart(first as List<*>, fifth as AccountViewModel, sixth as INav, second as Map<*, *>, third as Function1<*, *>, fourth as Function1<*, *>, changedFlags, p1 as Composer, p2 as Int)
            else -> cashuWalletScreenRestart(first as String, second as Function1<*, *>, third as Function0<*>, fourth as List<*>, fifth as String, sixth as Function1<*, *>, changedFlags, p1 as Composer, p2 as Int)
        }
}
