/*
 * Turns one untyped argument into a key, label, id or formatted text, picking the target function
 * from a byte classId fixed when the instance is built. One class thus serves as many distinct
 * Function1 values, each instance standing for one lambda. invoke casts p1 to the type its branch
 * expects and returns that function's result unchanged, so callers must pair each classId with an
 * argument of the matching type.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays

import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.ProfilePaymentMethod
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.amountText
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.paytoUri
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.zapTypeLabel
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sliderAmountText
import com.bririria.amethyst.ui.screen.loggedIn.profile.reports.dal.UserProfileReportFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.publicChats.publicChatId
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip43.relayMemberUser
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.PubkeyUser
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.blockedIpKey
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.moderationKey
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.bannedEventKey
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.kindKey
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.bannedPubkeyKey
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.allowedPubkeyKey
import com.bririria.amethyst.ui.screen.loggedIn.relays.subscriptions.subscriptionKey
import com.bririria.amethyst.ui.screen.loggedIn.relays.vanish.vanishRelayUrl
import com.bririria.amethyst.ui.screen.loggedIn.relays.vanish.vanishRelayLabel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip57Zaps.LnZapEvent.ZapType
import com.bririria.quartz.nip66RelayMonitor.discovery.RelayDiscoveryEvent
import com.bririria.quartz.nip66RelayMonitor.discovery.tags.NetworkType
import com.bririria.quartz.nip66RelayMonitor.discovery.tags.RequirementTag
import com.bririria.quartz.nip86RelayManagement.rpc.BannedEvent
import com.bririria.quartz.nip86RelayManagement.rpc.BlockedIp
import com.bririria.quartz.nip86RelayManagement.rpc.EventNeedingModeration
import kotlin.collections.Map.Entry

// Shared single-argument function that dispatches to one of many lambdas selected by classId.
class RelayInformationFunction : Function1<Any?, Any?> {
    /**
     * A wrong argument type makes the cast throw ClassCastException. A null argument fails in
     * every branch, because each target type is non-null. Example: an instance built with classId
     * 13 and given 2.5f returns sliderAmountText(2.5f).
     */
    override fun invoke(p1: Any?): Any? = when(classId.toInt()) {
        0 -> relayInfoEntryKey(p1 as Entry<*, *>)
        // Ids 1, 4, 5, 6, 9, 10 and 11 all call amountText on a String, so instances built with
        // these ids behave the same.
        1 -> amountText(p1 as String)
        // Ids 2, 7 and 12 share zapTypeLabel, and ids 3 and 8 share paytoUri.
        2 -> zapTypeLabel(p1 as ZapType)
        3 -> paytoUri(p1 as ProfilePaymentMethod)
        4 -> amountText(p1 as String)
        5 -> amountText(p1 as String)
        6 -> amountText(p1 as String)
        7 -> zapTypeLabel(p1 as ZapType)
        8 -> paytoUri(p1 as ProfilePaymentMethod)
        9 -> amountText(p1 as String)
        10 -> amountText(p1 as String)
        11 -> amountText(p1 as String)
        12 -> zapTypeLabel(p1 as ZapType)
        13 -> sliderAmountText(p1 as Float)
        // This branch calls isReport on UserProfileReportFeedViewModel itself rather than on an
        // instance of it.
        14 -> UserProfileReportFeedViewModel.isReport(p1 as Note)
        15 -> publicChatId(p1 as Note)
        16 -> relayInfoEntryLine(p1 as Entry<*, *>)
        17 -> relayDiscoveryId(p1 as RelayDiscoveryEvent)
        18 -> networkTypeCode(p1 as NetworkType)
        19 -> requirementText(p1 as RequirementTag)
        20 -> relayMemberUser(p1 as String)
        21 -> moderationKey(p1 as EventNeedingModeration)
        22 -> bannedEventKey(p1 as BannedEvent)
        23 -> bannedPubkeyKey(p1 as PubkeyUser)
        24 -> allowedPubkeyKey(p1 as PubkeyUser)
        25 -> blockedIpKey(p1 as BlockedIp)
        // The Int cast only unboxes. A boxed Long or Short is rejected with ClassCastException,
        // not converted.
        26 -> kindKey(p1 as Int)
        27 -> subscriptionKey(p1 as String)
        // Ids 0 through 28 map to the branches listed here. Every other value, including 29 and
        // any negative byte, falls to the else branch and reaches vanishRelayUrl.
        28 -> vanishRelayLabel(p1 as NormalizedRelayUrl)
        else -> vanishRelayUrl(p1 as NormalizedRelayUrl)
    }

    /**
     * Set once in the constructor and never changed, so an instance always takes the same branch.
     * As a Byte it ranges from -128 to 127.
     */
    val classId: Byte
    /**
     * This is the only constructor, so every instance must be given its classId explicitly.
     */
    constructor(classId: Byte) {
        this.classId = classId
    }
}
