/*
 * Table test for RelayInformationFunction: a byte class id picks a conversion, which is applied to
 * one argument and compared with an expected value. The cases show that amount text such as "1,000
 * sats" becomes "1000" and payment methods become payto URIs. They also show that 20.6f rounds to
 * "21", and that ids 28 and 29 give a relay's host or its full URL. The second test shows that an
 * argument of the wrong runtime type raises ClassCastException instead of being converted.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays

import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.screen.loggedIn.profile.payment.ProfilePaymentMethod
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.PubkeyUser
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip57Zaps.LnZapEvent.ZapType
import com.bririria.quartz.nip66RelayMonitor.discovery.RelayDiscoveryEvent
import com.bririria.quartz.nip66RelayMonitor.discovery.tags.NetworkType
import com.bririria.quartz.nip66RelayMonitor.discovery.tags.RequirementTag
import com.bririria.quartz.nip86RelayManagement.rpc.BannedEvent
import com.bririria.quartz.nip86RelayManagement.rpc.BlockedIp
import com.bririria.quartz.nip86RelayManagement.rpc.EventNeedingModeration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class RelayInformationFunctionTest {
    /**
     * Builds a Note whose event has only the given kind set meaningfully, for the id 14 check that
     * answers true for kind 1984 and false for kind 1.
     */
    private fun note(kind: Int) = Note("n$kind").apply { event.value = Event("n$kind", "pk", 1, kind, emptyArray(), "", "") }

    @Test
    fun eachClassIdRunsItsLambda() {
        val entry = mapOf("software" to "strfry").entries.first()
        val method = ProfilePaymentMethod("bitcoin", "bc1q")
        val relay = NormalizedRelayUrl("wss://relay.example/")
        val amount = "1,000 sats"
        // Each entry nests (id to argument) to expected. Ids 14 and 19 appear twice so both
        // outcomes are covered; a true requirement flag yields "no payment".
        val cases = listOf(
            0 to entry to "software", 16 to entry to "software: strfry",
            1 to amount to "1000", 4 to amount to "1000", 5 to amount to "1000", 6 to amount to "1000",
            9 to amount to "1000", 10 to amount to "1000", 11 to amount to "1000",
            2 to ZapType.PUBLIC to "Public", 7 to ZapType.PRIVATE to "Private", 12 to ZapType.ANONYMOUS to "Anonymous",
            3 to method to "payto://bitcoin/bc1q", 8 to method to "payto://bitcoin/bc1q",
            13 to 20.6f to "21",
            14 to note(1984) to true, 14 to note(1) to false,
            15 to Note("abc") to "abc",
            17 to RelayDiscoveryEvent("d1", "pk", 1, emptyArray(), "", "") to "d1",
            18 to NetworkType.TOR to "tor",
            19 to RequirementTag("auth", false) to "auth", 19 to RequirementTag("payment", true) to "no payment",
            21 to EventNeedingModeration("e1") to "moderation:e1", 22 to BannedEvent("e1") to "banned-event:e1",
            23 to PubkeyUser("p1") to "banned:p1", 24 to PubkeyUser("p1") to "allowed:p1",
            25 to BlockedIp("10.0.0.1") to "ip:10.0.0.1", 26 to 7 to "kind:7",
            27 to "sub-1" to "sub-1",
            28 to relay to "relay.example", 29 to relay to "wss://relay.example/", -1 to relay to "wss://relay.example/",
        )
        cases.forEach { (idArg, expected) ->
            assertEquals("classId ${idArg.first}", expected, RelayInformationFunction(idArg.first.toByte())(idArg.second))
        }
        // Id 20 must hand back the very user object LocalCache holds for the key, so identity is
        // checked rather than equality.
        assertSame(LocalCache.getOrCreateUser("m1"), RelayInformationFunction(20)("m1"))
    }

    @Test
    fun argumentOfAnotherTypeIsRefused() {
        // 20.6 is a Double while id 13 expects a Float, and id 26 expects an Int, not the string
        // "7".
        assertThrows(ClassCastException::class.java) { RelayInformationFunction(13)(20.6) }
        assertThrows(ClassCastException::class.java) { RelayInformationFunction(26)("7") }
    }
}
