/*
 * Names the verdicts a relay probe produces and turns them into report tags. The reachability
 * extension always writes the report's d tag first, then one l tag per known verdict with its
 * namespace; the store object reuses the same extension.
 */
package com.bririria.quartz.nip66RelayMonitor.reachability

import com.bririria.quartz.nip01Core.core.TagArrayBuilder
import com.bririria.quartz.nip66RelayMonitor.discovery.RelayDiscoveryEvent

/** What probing a relay found: whether it answered, and whether it let events be read and written. */
object RelayProber {
    enum class Verdict { REACHABLE, UNREACHABLE }

    enum class ReadWriteVerdict { READ_WRITE, READ_ONLY, WRITE_ONLY, CLOSED }
}

/** A report's tags on [event]'s relay: its address, then each verdict known as a NIP-32 label. */
internal fun TagArrayBuilder.reachability(event: RelayDiscoveryEvent, verdict: RelayProber.Verdict?, access: RelayProber.ReadWriteVerdict?) = apply {
    add(arrayOf("d", event.dTag()))
    // A null verdict adds no tag. REACHABLE becomes ["l", "reachable", "reachability"], and
    // READ_ONLY becomes ["l", "read_only", "access"].
    verdict?.let { add(arrayOf("l", it.name.lowercase(), "reachability")) }
    access?.let { add(arrayOf("l", it.name.lowercase(), "access")) }
}

fun probedReachabilityTags(event: RelayDiscoveryEvent, verdict: RelayProber.Verdict, access: RelayProber.ReadWriteVerdict, tags: TagArrayBuilder): Any =
    tags.reachability(event, verdict, access)
