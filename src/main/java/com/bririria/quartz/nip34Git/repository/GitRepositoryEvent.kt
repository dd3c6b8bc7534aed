package com.bririria.quartz.nip34Git.repository

import com.bririria.quartz.nip01Core.core.Event

/** Kind 30617 (NIP-34): a git repository's announcement; the d tag is the repository's id. */
class GitRepositoryEvent(e: Event) : Event(e.id, e.pubKey, e.createdAt, e.kind, e.tags, e.content, e.sig)
