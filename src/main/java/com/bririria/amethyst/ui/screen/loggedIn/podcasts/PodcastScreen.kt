package com.bririria.amethyst.ui.screen.loggedIn.podcasts

import com.bririria.amethyst.ui.screen.loggedIn.podcasts.dal.OnePodcastFeedViewModel

fun `PodcastScreen$lambda$2`(feed: OnePodcastFeedViewModel) = feed.episodes.invalidateFilters()
