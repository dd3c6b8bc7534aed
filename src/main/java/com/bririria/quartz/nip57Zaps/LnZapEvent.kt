package com.bririria.quartz.nip57Zaps

/** Zaps (NIP-57). */
class LnZapEvent {
    /** Who a zap request shows as sender: the user, the user privately, a throwaway key, or no zap at all. */
    enum class ZapType { PUBLIC, PRIVATE, ANONYMOUS, NONZAP }
}
