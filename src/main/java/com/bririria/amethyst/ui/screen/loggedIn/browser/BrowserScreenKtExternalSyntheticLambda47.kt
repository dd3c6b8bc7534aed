/*
 * Packs up to four captured arguments, an Int change mask and a one-byte selector into one
 * Function2 object, then on invoke forwards them to one of thirty target functions, along with the
 * Composer and Int it receives. Data moves one way: a constructor fills the slots, and invoke
 * reads them back, casts each slot to the type its target expects and appends changed, the
 * Composer and the Int. The three constructors differ only in which argument lands in which slot,
 * so a caller must pick the constructor whose slot layout matches the branch that classId selects.
 * Nothing is reassigned after construction, so one instance can be invoked any number of times
 * with the same captured values.
 */
package com.bririria.amethyst.ui.screen.loggedIn.browser

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.bririria.amethyst.commons.browser.SuggestedWebApp
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbol
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.commons.model.concord.ConcordChannel
import com.bririria.amethyst.commons.model.geohashChat.GeohashChatChannel
import com.bririria.amethyst.commons.model.marmotGroups.MarmotGroupChatroom
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.commons.model.nip56Reports.UserReportWarningState
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.screen.AccountSessionManager
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.r8lambdacxzEZcMqIJ4Rh1qfqRA3RC26LTw
import com.bririria.amethyst.ui.screen.loggedIn.badges.award.r8lambdamnfh26pGd4nw5K8zEUeZJyOZ3Os
import com.bririria.amethyst.ui.screen.loggedIn.bookmarkgroups.BookmarkType
import com.bririria.amethyst.ui.screen.loggedIn.bookmarkgroups.display.r8lambdaydKnBU_JdIeO0bQPp7ktUIJW44U
import com.bririria.amethyst.ui.screen.loggedIn.buzz.r8lambdaXxgrW34PiVnI6_C00Th2lhiYiwg
import com.bririria.amethyst.ui.screen.loggedIn.buzz.WorkflowDefOption
import com.bririria.amethyst.ui.screen.loggedIn.buzz.r8lambdaK8xzPyD62tPRSogB9lmS26UwgIY
import com.bririria.amethyst.ui.screen.loggedIn.calendars.detail.r8lambdauYlQDU0F1IjZ5QcNDGvL7_StblM
import com.bririria.amethyst.ui.screen.loggedIn.calendars.detail.r8lambdaAJEPC3sr2G7_Sv_OKjggKTMqXhc
import com.bririria.amethyst.ui.screen.loggedIn.chats.marmotGroup.r8lambdaxPEHhZROKNwhkPTOv4GM7tmTWf4
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.header.r8lambdaBPV4uuzlhaEavQ8UjlaTCkBBk0s
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.header.r8lambdabuR4nd_c3jtL5bsVYXJzKZLB67s
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send.ChatNewMessageViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send.r8lambdaJZqV42lf8xzsVGXTfNGuBsP1MIs
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send.r8lambdab5eVyHKI_B3OHEEAOPbOyvWSJHo
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.r8lambdaMYnpd6Z74FymdvAhcwAwiFUm5Y4
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.r8lambdaUemkfPAU19chDD0bTcVF2XJnsbM
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.r8lambda77yr1CQbjJQP6rjCoDXErY6yQiA
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.r8lambdadm5I38hBSNpfEkKIf6hSNL8AktQ
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.datasource.ConcordChannelHistoryFilterAssembler
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.datasource.r8lambdainELr_fxev5mz2alOrX7EUmjI_k
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.send.ConcordNewMessageViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.r8lambdaMIz3yxgNvZ8nTBOMj2JKSIboBFk
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.r8lambdakUZbPi6VpOkvsPOpl6uA261IeNI
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.r8lambdaFzNdQDjQi0S_gwfPxkV8qO4KYdA
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.r8lambdayZQw_oau_FtPqN9iqCf6u7XqVbc
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.r8lambdapIJUTxNUjtMpJtEUHtp6n3egEqo
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.send.ChannelNewMessageViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.send.r8lambdaD4Qr_Qfm42MnN_AJXYhbhNp4GBw
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.r8lambdaewxziK796Co44uEpddZGyrXzszM
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.r8lambdaV8agoByhNGqlAszSj7uGC4Fxz40
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.r8lambdatb_GkgUbHkc0KSvNzQzProg4id8
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.r8lambdajIVXyMqns1j3MJZfYylf4VfbeYE
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.feed.r8lambda2j5TxyuVfUdpdy864qoXCLI8naE
import com.bririria.amethyst.ui.screen.loggedIn.discover.nip51FollowSets.FollowSetCard
import com.bririria.amethyst.ui.screen.loggedIn.discover.nip51FollowSets.r8lambdaLr1yllQrDrPtxQsxHRFNfrC21UY
import com.bririria.quartz.buzz.forum.ForumPostEvent
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip17Dm.base.ChatroomKey
import com.bririria.quartz.nip29RelayGroups.GroupId

import kotlinx.collections.immutable.ImmutableList

// Shared recomposition callback: classId selects which captured composable call to replay.
class BrowserScreenKtExternalSyntheticLambda47 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 through 28 each have their own branch, and every
     * other byte value, negative ones included, falls to the last branch.
     */
    @JvmField val classId: Byte
    /**
     * The four slots are untyped, and each branch casts them to its own types, so what a slot
     * holds depends only on classId. For example, slot0 is a NormalizedRelayUrl for classId 15 but
     * a Note for 24 through 27. changed is never cast and reaches every target as the same Int it
     * was built with.
     */
    @JvmField val slot0: Any?
    @JvmField val slot1: Any?
    @JvmField val slot2: Any?
    @JvmField val slot3: Any?
    @JvmField val changed: Int

    /**
     * Stores arguments in order, with slot2 third and slot3 fourth. This suits branches such as 3,
     * 4 or 6, which pass slot2 to their target before slot3.
     */
    constructor(slot0: Any?, slot1: Any?, slot2: Any?, slot3: Any?, changed: Int, classId: Byte) {
        this.classId = classId
        this.slot0 = slot0
        this.slot1 = slot1
        this.slot2 = slot2
        this.slot3 = slot3
        this.changed = changed
    }

    /**
     * Takes slot3 before the function and stores the function in slot2. This matches branches 2,
     * 5, 8, 9, 14, 19 and 20, which pass slot3 to their target ahead of a slot2 Function0, so
     * callers can supply arguments in the target's own order.
     */
    constructor(classId: Byte, changed: Int, slot0: Any?, slot1: Any?, slot3: Any?, function: Function0<*>?) {
        this.classId = classId
        this.slot0 = slot0
        this.slot1 = slot1
        this.slot3 = slot3
        this.slot2 = function
        this.changed = changed
    }

    /**
     * Fixes classId at 15, and its parameter order (url, function0, model, nav) equals the order
     * that branch 15 passes them on. Trace: constructing with (url, f, vm, nav, c) gives
     * slot0=url, slot2=f, slot1=vm, slot3=nav, and invoke then calls its target with (url, f, vm,
     * nav, c, composer, int).
     */
    constructor(url: NormalizedRelayUrl?, function0: Function0<*>?, model: AccountViewModel?, nav: INav?, changed: Int) {
        // This value must stay in step with branch 15. Any other number would send these four
        // values to a target that casts them to different types.
        this.classId = 15
        this.slot0 = url
        this.slot2 = function0
        this.slot1 = model
        this.slot3 = nav
        this.changed = changed
    }

    /**
     * value must be a Composer or null, and value1 must be a non-null Int. A null value1 throws
     * NullPointerException at the !!, and a non-null value of another class throws
     * ClassCastException. Whatever the selected target returns is passed back unchanged.
     */
    override fun invoke(value: Any?, value1: Any?): Any? {
        // Converting the byte to Int keeps its sign, so a byte such as -1 matches no numbered
        // branch and goes to else.
        when ( classId.toInt()) {
            // Every cast in these branches is to a nullable type, so an empty slot reaches the
            // target as null instead of failing. Only a non-null value of the wrong class throws
            // here.
            0 -> {
                // The Set cast checks only that slot1 is a Set. Because of generic erasure, its
                // element types are not checked here, so a wrong element would fail only where the
                // target reads it.
                return r8lambda8JsVG7Rq1pdCNHCKktRnpXRLaGM((slot0 as SuggestedWebApp?), (slot1 as Set<com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl>?), (slot2 as Function0<*>?), (slot3 as Function0<*>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            1 -> {
                // slot3 is cast to a raw Function2, so its parameter and return types are not
                // checked when it is handed over.
                return r8lambdacxzEZcMqIJ4Rh1qfqRA3RC26LTw((slot0 as AccountViewModel?), (slot1 as AccountSessionManager?), (slot2 as Nav?), (slot3 as Function2<*, *, *>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            2 -> {
                return r8lambdamnfh26pGd4nw5K8zEUeZJyOZ3Os((slot0 as User?), (slot1 as AccountViewModel?), (slot3 as INav?), (slot2 as Function0<*>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            3 -> {
                return r8lambdaydKnBU_JdIeO0bQPp7ktUIJW44U((slot0 as String?), (slot1 as BookmarkType?), (slot2 as AccountViewModel?), (slot3 as INav?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            4 -> {
                return r8lambdaXxgrW34PiVnI6_C00Th2lhiYiwg((slot0 as ForumPostEvent?), (slot1 as String?), (slot2 as AccountViewModel?), (slot3 as INav?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            5 -> {
                // Reads slot3 as a Function1 and then slot2 as a Function0, which is the layout
                // the second constructor produces.
                return r8lambdaK8xzPyD62tPRSogB9lmS26UwgIY((slot0 as List<com.bririria.amethyst.commons.model.nip98HttpAuth.HttpMethod?>?), (slot1 as WorkflowDefOption?), (slot3 as Function1<*, *>?), (slot2 as Function0<*>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            6 -> {
                // At runtime List<Nothing> is checked only as a List, and the same holds for
                // Set<Nothing> in branch 14 and ImmutableList<Nothing> in branch 28.
                return r8lambdauYlQDU0F1IjZ5QcNDGvL7_StblM((slot0 as List<Nothing>?), (slot1 as Address?), (slot2 as AccountViewModel?), (slot3 as INav?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            7 -> {
                return r8lambdaAJEPC3sr2G7_Sv_OKjggKTMqXhc((slot0 as String?), (slot1 as AccountViewModel?), (slot2 as INav?), (slot3 as Function2<*, *, *>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            8 -> {
                return r8lambdaxPEHhZROKNwhkPTOv4GM7tmTWf4((slot0 as String?), (slot1 as MarmotGroupChatroom?), (slot3 as AccountViewModel?), (slot2 as Function0<*>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            9 -> {
                return r8lambdaBPV4uuzlhaEavQ8UjlaTCkBBk0s((slot0 as UserReportWarningState?), (slot1 as AccountViewModel?), (slot3 as INav?), (slot2 as Function0<*>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            10 -> {
                // Here slot1 is a Modifier and slot3 a User, unlike most branches, where slot3
                // carries an INav.
                return r8lambdabuR4nd_c3jtL5bsVYXJzKZLB67s((slot0 as ChatroomKey?), (slot1 as Modifier?), (slot2 as AccountViewModel?), (slot3 as User?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            11 -> {
                // Two Strings followed by two Function0 values, passed in slot order with no
                // reordering.
                return r8lambdaJZqV42lf8xzsVGXTfNGuBsP1MIs((slot0 as String?), (slot1 as String?), (slot2 as Function0<*>?), (slot3 as Function0<*>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            12 -> {
                return r8lambdab5eVyHKI_B3OHEEAOPbOyvWSJHo((slot0 as ChatNewMessageViewModel?), (slot1 as AccountViewModel?), (slot2 as Function0<*>?), (slot3 as INav?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            13 -> {
                return r8lambdaMYnpd6Z74FymdvAhcwAwiFUm5Y4((slot0 as ConcordNewMessageViewModel?), (slot1 as AccountViewModel?), (slot2 as INav?), (slot3 as Function1<*, *>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            14 -> {
                return r8lambdaUemkfPAU19chDD0bTcVF2XJnsbM((slot0 as List<String?>?), (slot1 as Set<Nothing>?), (slot3 as Function1<*, *>?), (slot2 as Function0<*>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            15 -> {
                // The only branch that reads slot2 before slot1. It mirrors the third
                // constructor's argument order.
                return r8lambda77yr1CQbjJQP6rjCoDXErY6yQiA((slot0 as NormalizedRelayUrl?), (slot2 as Function0<*>?), (slot1 as AccountViewModel?), (slot3 as INav?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            16 -> {
                // slot1 is a MutableState held by reference, so any value the target writes to it
                // is seen by every other holder of that same state object.
                return r8lambdadm5I38hBSNpfEkKIf6hSNL8AktQ((slot0 as String?), (slot1 as MutableState<Boolean?>?), (slot2 as String?), (slot3 as AccountViewModel?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            17 -> {
                return r8lambdainELr_fxev5mz2alOrX7EUmjI_k((slot0 as String?), (slot1 as String?), (slot2 as ConcordChannelHistoryFilterAssembler?), (slot3 as AccountViewModel?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            18 -> {
                return r8lambdaMIz3yxgNvZ8nTBOMj2JKSIboBFk((slot0 as RelayGroupChannel?), (slot1 as AccountViewModel?), (slot2 as Function0<*>?), (slot3 as Function0<*>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            19 -> {
                return r8lambdakUZbPi6VpOkvsPOpl6uA261IeNI((slot0 as RelayGroupChannel?), (slot1 as String?), (slot3 as AccountViewModel?), (slot2 as Function0<*>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            20 -> {
                return r8lambdaFzNdQDjQi0S_gwfPxkV8qO4KYdA((slot0 as String?), (slot1 as NormalizedRelayUrl?), (slot3 as AccountViewModel?), (slot2 as Function0<*>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            21 -> {
                // slot0 here is a Function1 rather than data, and slot3 is a MutableIntState
                // shared by reference like the state in branch 16.
                return r8lambdayZQw_oau_FtPqN9iqCf6u7XqVbc((slot0 as Function1<*, *>?), (slot1 as Note?), (slot2 as List<com.bririria.quartz.nip94FileMetadata.tags.DimensionTag?>?), (slot3 as MutableIntState?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            22 -> {
                return r8lambdapIJUTxNUjtMpJtEUHtp6n3egEqo((slot0 as GroupId?), (slot1 as MaterialSymbol?), (slot2 as AccountViewModel?), (slot3 as INav?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            23 -> {
                return r8lambdaD4Qr_Qfm42MnN_AJXYhbhNp4GBw((slot0 as ChannelNewMessageViewModel?), (slot1 as AccountViewModel?), (slot2 as Function1<*, *>?), (slot3 as INav?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            24 -> {
                // Branches 24 through 27 share one layout: a Note in slot0, a channel or chatroom
                // type in slot1 that differs per branch, then AccountViewModel and INav. Only the
                // target and the slot1 cast change between them.
                return r8lambdaewxziK796Co44uEpddZGyrXzszM((slot0 as Note?), (slot1 as GeohashChatChannel?), (slot2 as AccountViewModel?), (slot3 as INav?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            25 -> {
                return r8lambdaV8agoByhNGqlAszSj7uGC4Fxz40((slot0 as Note?), (slot1 as RelayGroupChannel?), (slot2 as AccountViewModel?), (slot3 as INav?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            26 -> {
                return r8lambdatb_GkgUbHkc0KSvNzQzProg4id8((slot0 as Note?), (slot1 as ConcordChannel?), (slot2 as AccountViewModel?), (slot3 as INav?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            27 -> {
                return r8lambdajIVXyMqns1j3MJZfYylf4VfbeYE((slot0 as Note?), (slot1 as MarmotGroupChatroom?), (slot2 as AccountViewModel?), (slot3 as INav?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            28 -> {
                // The only branch whose slot0 is a PagerState. Both function slots are Function0,
                // passed in slot order.
                return r8lambda2j5TxyuVfUdpdy864qoXCLI8naE((slot0 as PagerState?), (slot1 as ImmutableList<Nothing>?), (slot2 as Function0<*>?), (slot3 as Function0<*>?), changed, (value as Composer?), (value1 as Int?)!!)
            }
            else -> {
                // Reached by classId 29 and by every byte outside 0 to 28. An unexpected selector
                // therefore still makes a call, with FollowSetCard, Note, AccountViewModel and
                // INav casts that throw ClassCastException if the slots hold other non-null types.
                return r8lambdaLr1yllQrDrPtxQsxHRFNfrC21UY((slot0 as FollowSetCard?), (slot1 as Note?), (slot2 as AccountViewModel?), (slot3 as INav?), changed, (value as Composer?), (value1 as Int?)!!)
            }
        }
    }
}
