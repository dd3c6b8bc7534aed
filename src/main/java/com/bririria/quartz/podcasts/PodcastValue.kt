package com.bririria.quartz.podcasts

/** Value-for-value: each recipient's lightning address gets [Recipient.split] shares of a payment. */
class PodcastValue(val recipients: List<Recipient>) {
    data class Recipient(val address: String, val split: Int)
}
