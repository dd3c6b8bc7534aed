package com.bririria.amethyst.ui.screen.loggedIn.relays

import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.ProfilePaymentMethod
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentLambda1
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentLambda10
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentLambda11
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentLambda12
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentLambda2
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentLambda3
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentLambda4
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentLambda5
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentLambda6
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentLambda7
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentLambda8
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentLambda9
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.sendPaymentScreenLambda
import com.bririria.amethyst.ui.screen.loggedIn.profile.reports.dal.UserProfileReportFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.publicChats.publicChatsLambda
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip43.relayMembersLambda
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.PubkeyUser
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.blockedIpLambda
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.eventNeedingModerationLambda
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.bannedEventLambda
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.integerLambda
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.pubkeyUserLambda23
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.pubkeyUserLambda24
import com.bririria.amethyst.ui.screen.loggedIn.relays.subscriptions.activeSubscriptionLambda
import com.bririria.amethyst.ui.screen.loggedIn.relays.vanish.requestToVanishLambda
import com.bririria.amethyst.ui.screen.loggedIn.relays.vanish.requestToVanishPreviewLambda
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
     * Picks the target lambda from classId on every call. Each branch casts p1 to the type its
     * lambda takes, so a value of another type throws ClassCastException and never reaches the
     * lambda.
     */
    override fun invoke(p1: Any?): Any? = when(classId.toInt()) {
        // Ids 0 and 16 both accept a Map entry with unchecked key and value types; only the id
        // decides which lambda runs.
        0 -> relayInfoEntryLambda0(p1 as Entry<*, *>)
        1 -> sendPaymentLambda1(p1 as String)
        2 -> sendPaymentLambda2(p1 as ZapType)
        3 -> sendPaymentLambda3(p1 as ProfilePaymentMethod)
        4 -> sendPaymentLambda4(p1 as String)
        5 -> sendPaymentLambda5(p1 as String)
        6 -> sendPaymentLambda6(p1 as String)
        7 -> sendPaymentLambda7(p1 as ZapType)
        8 -> sendPaymentLambda8(p1 as ProfilePaymentMethod)
        9 -> sendPaymentLambda9(p1 as String)
        10 -> sendPaymentLambda10(p1 as String)
        11 -> sendPaymentLambda11(p1 as String)
        12 -> sendPaymentLambda12(p1 as ZapType)
        // The cast is exact: an Int or Double argument is not converted to Float and throws.
        13 -> sendPaymentScreenLambda(p1 as Float)
        14 -> UserProfileReportFeedViewModel.reportFeedLambda(p1 as Note)
        15 -> publicChatsLambda(p1 as Note)
        16 -> relayInfoEntryLambda16(p1 as Entry<*, *>)
        17 -> relayDiscoveryLambda17(p1 as RelayDiscoveryEvent)
        18 -> networkTypeLambda(p1 as NetworkType)
        19 -> requirementTagLambda(p1 as RequirementTag)
        20 -> relayMembersLambda(p1 as String)
        21 -> eventNeedingModerationLambda(p1 as EventNeedingModeration)
        22 -> bannedEventLambda(p1 as BannedEvent)
        23 -> pubkeyUserLambda23(p1 as PubkeyUser)
        24 -> pubkeyUserLambda24(p1 as PubkeyUser)
        25 -> blockedIpLambda(p1 as BlockedIp)
        26 -> integerLambda(p1 as Int)
        27 -> activeSubscriptionLambda(p1 as String)
        // Ids 0 through 28 map to the branches listed here. Every other value, including 29 and
        // any negative byte, falls to the else branch and reaches requestToVanishLambda.
        28 -> requestToVanishPreviewLambda(p1 as NormalizedRelayUrl)
        else -> requestToVanishLambda(p1 as NormalizedRelayUrl)
    }

    /**
     * Set once in the constructor and never reassigned, so an instance always dispatches to the
     * same branch. As a Byte it is limited to -128..127.
     */
    val classId: Byte
    constructor(classId: Byte) {
        this.classId = classId
    }
}
