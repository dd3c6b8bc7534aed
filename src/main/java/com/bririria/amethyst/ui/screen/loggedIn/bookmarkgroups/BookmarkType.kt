package com.bririria.amethyst.ui.screen.loggedIn.bookmarkgroups

/** What a bookmark set lists by [tag]: notes (e tags) or articles (a tags). */
enum class BookmarkType(val tag: String) { PostBookmark("e"), ArticleBookmark("a") }
