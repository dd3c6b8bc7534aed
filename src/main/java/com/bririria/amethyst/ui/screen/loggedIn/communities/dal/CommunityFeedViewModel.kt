/*
 * Builds the filters a community page reads: events of the given kinds whose a tag is the
 * community's idHex. Posts use kinds 1 and 1111, and approvals use 4550. Each view model fixes its
 * filter at construction, so another community needs a new instance.
 */
package com.bririria.amethyst.ui.screen.loggedIn.communities.dal

import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.feeds.FilterFeedViewModel
import com.bririria.quartz.nip01Core.relay.filters.Filter

private fun inCommunity(community: AddressableNote, vararg kinds: Int) = Filter(kinds = kinds.toList(), tags = mapOf("a" to listOf(community.idHex)))

/** Posts made in a community (NIP-72). */
class CommunityFeedViewModel(community: AddressableNote) : FilterFeedViewModel(inCommunity(community, 1, 1111))

/** Its moderators' approvals of posts (kind 4550). */
class CommunityModerationFeedViewModel(community: AddressableNote) : FilterFeedViewModel(inCommunity(community, 4550))
