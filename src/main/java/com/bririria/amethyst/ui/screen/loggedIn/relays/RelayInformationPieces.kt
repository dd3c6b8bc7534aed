/*
 * Formats relay data for display: key and line text for info entries, ids and codes for discovery
 * data, and RelayAttributes, which shows a relay's address, counts and operator and opens its
 * feed.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays

import com.bririria.quartz.nip66RelayMonitor.discovery.RelayDiscoveryEvent
import com.bririria.quartz.nip66RelayMonitor.discovery.tags.NetworkType
import com.bririria.quartz.nip66RelayMonitor.discovery.tags.RequirementTag
import androidx.compose.runtime.Composer
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.ui.*
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.client.stats.RelayStat
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip11RelayInfo.Nip11RelayInformation

fun relayInfoEntryKey(entry: Map.Entry<*, *>): Any? = entry.key

fun relayInfoEntryLine(entry: Map.Entry<*, *>): Any? = "${entry.key}: ${entry.value}"

fun relayDiscoveryId(event: RelayDiscoveryEvent): Any? = event.id

fun networkTypeCode(type: NetworkType): Any? = type.code

/**
 * A negated requirement reads as "no" plus its name, so payment becomes "no payment".
 */
fun requirementText(tag: RequirementTag): Any? = if (tag.negated) "no ${tag.requirement}" else tag.requirement

/** A relay's address, what the client counted on it and who runs it, with a way to its feed. */
fun RelayAttributes(url: NormalizedRelayUrl?, stat: RelayStat?, info: Nip11RelayInformation?, m: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        // The counts line is left out when stat is null and the operator line when info.self is
        // null; the operator name comes from the cached user.
        val lines = listOfNotNull(url!!.displayUrl(), stat?.let { "Messages sent: ${it.sent}, received: ${it.received}" }, info?.self?.let { "Run by " + LocalCache.getOrCreateUser(it).toBestDisplayName() })
        // Feed navigates to this relay's feed route.
        TextActions(lines, "Feed" to { nav!!.nav(Route.RelayFeed(url)) })
    }
