/*
 * Keeps a repository tree as flat path entries. children(dir) returns only direct children,
 * matching each entry's text before its last slash, so "src/a.kt" sits under "src" and top-level
 * entries sit under "".
 */
package com.bririria.quartz.nip34Git.git

/** A file or folder of a repository at [path]; a file has its [text]. */
class GitTreeEntry(val path: String, val isDir: Boolean, val text: String = "") {
    val name get() = path.substringAfterLast('/')
}

/** A repository's tree at one commit. */
class GitRepoSnapshot(val entries: List<GitTreeEntry>) {
    fun children(dir: String) = entries.filter { it.path.substringBeforeLast('/', "") == dir }

    fun entry(path: String) = entries.find { it.path == path }
}
