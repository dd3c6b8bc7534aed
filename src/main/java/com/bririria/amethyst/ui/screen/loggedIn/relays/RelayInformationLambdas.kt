package com.bririria.amethyst.ui.screen.loggedIn.relays

import com.bririria.quartz.nip66RelayMonitor.discovery.RelayDiscoveryEvent
import com.bririria.quartz.nip66RelayMonitor.discovery.tags.NetworkType
import com.bririria.quartz.nip66RelayMonitor.discovery.tags.RequirementTag

fun relayInfoEntryLambda0(entry: Map.Entry<*, *>): Any? = entry.key

fun relayInfoEntryLambda16(entry: Map.Entry<*, *>): Any? = "${entry.key}: ${entry.value}"

fun relayDiscoveryLambda17(event: RelayDiscoveryEvent): Any? = event.id

fun networkTypeLambda(type: NetworkType): Any? = type.code

fun requirementTagLambda(tag: RequirementTag): Any? = if (tag.negated) "no ${tag.requirement}" else tag.requirement
