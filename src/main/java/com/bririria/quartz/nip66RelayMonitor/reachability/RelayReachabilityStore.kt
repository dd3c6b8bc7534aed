/*
 * Builds the same report tags from stored verdicts. Both lookups are keyed by the report's d tag,
 * and a lookup that returns null leaves that label out.
 */
package com.bririria.quartz.nip66RelayMonitor.reachability

import com.bririria.quartz.nip01Core.core.TagArrayBuilder
import com.bririria.quartz.nip66RelayMonitor.discovery.RelayDiscoveryEvent

/** Reports a relay's stored verdicts, looked up by the relay's address. */
object RelayReachabilityStore {
    @JvmStatic
    fun storedReachabilityTags(event: RelayDiscoveryEvent, verdictOf: (String) -> RelayProber.Verdict?, accessOf: (String) -> RelayProber.ReadWriteVerdict?, tags: TagArrayBuilder): Any =
        tags.reachability(event, verdictOf(event.dTag()), accessOf(event.dTag()))
}
