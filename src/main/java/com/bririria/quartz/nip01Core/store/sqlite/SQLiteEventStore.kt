package com.bririria.quartz.nip01Core.store.sqlite

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.store.IEventStore
import com.bririria.quartz.nip01Core.store.IEventStore.InsertOutcome

/**
 * Events in SQLite at [path] (":memory:" for none on disk). Verifies each event, keeps only the
 * newest version of replaceable and addressable ones, and indexes single-letter tags.
 */
class SQLiteEventStore(path: String = ":memory:") : IEventStore {
    private val db: SQLiteConnection = BundledSQLiteDriver().open(path)

    init {
        db.execSQL("CREATE TABLE IF NOT EXISTS events (id TEXT PRIMARY KEY, pubkey TEXT NOT NULL, created_at INTEGER NOT NULL, kind INTEGER NOT NULL, d_tag TEXT, json TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS tags (event_id TEXT NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS tags_by_value ON tags (name, value)")
        db.execSQL("CREATE INDEX IF NOT EXISTS events_by_address ON events (kind, pubkey, d_tag)")
    }

    private fun <T> query(sql: String, args: List<Any>, row: (androidx.sqlite.SQLiteStatement) -> T): List<T> =
        db.prepare(sql).use { st ->
            args.forEachIndexed { i, arg -> if (arg is String) st.bindText(i + 1, arg) else st.bindLong(i + 1, (arg as Number).toLong()) }
            buildList { while (st.step()) add(row(st)) }
        }

    private fun execute(sql: String, vararg args: Any) {
        query(sql, args.toList()) { }
    }

    override fun insert(event: Event): InsertOutcome = synchronized(db) {
        if (!event.verify()) return InsertOutcome.INVALID
        if (query("SELECT 1 FROM events WHERE id = ?", listOf(event.id)) { }.isNotEmpty()) return InsertOutcome.DUPLICATE
        val dTag = if (event.isAddressable()) event.dTag() else if (event.isReplaceable()) "" else null
        if (dTag != null) {
            val older = query("SELECT id, created_at FROM events WHERE kind = ? AND pubkey = ? AND d_tag = ?", listOf(event.kind, event.pubKey, dTag)) { it.getText(0) to it.getLong(1) }
            if (older.any { it.second >= event.createdAt }) return InsertOutcome.OUTDATED
            older.forEach { (id, _) ->
                execute("DELETE FROM events WHERE id = ?", id)
                execute("DELETE FROM tags WHERE event_id = ?", id)
            }
        }
        db.prepare("INSERT INTO events (id, pubkey, created_at, kind, d_tag, json) VALUES (?, ?, ?, ?, ?, ?)").use { st ->
            st.bindText(1, event.id)
            st.bindText(2, event.pubKey)
            st.bindLong(3, event.createdAt)
            st.bindLong(4, event.kind.toLong())
            if (dTag == null) st.bindNull(5) else st.bindText(5, dTag)
            st.bindText(6, event.toJson())
            st.step()
        }
        event.tags.filter { it.size > 1 && it[0].length == 1 }.forEach { execute("INSERT INTO tags (event_id, name, value) VALUES (?, ?, ?)", event.id, it[0], it[1]) }
        return InsertOutcome.ACCEPTED
    }

    override fun query(filter: Filter): List<Event> = synchronized(db) {
        val where = mutableListOf<String>()
        val args = mutableListOf<Any>()
        fun within(column: String, values: List<Any>) {
            where += "$column IN (${values.joinToString(",") { "?" }})"
            args.addAll(values)
        }
        filter.ids?.let { within("id", it) }
        filter.authors?.let { within("pubkey", it) }
        filter.kinds?.let { within("kind", it) }
        filter.tags?.forEach { (name, values) ->
            where += "id IN (SELECT event_id FROM tags WHERE name = ? AND value IN (${values.joinToString(",") { "?" }}))"
            args += name
            args.addAll(values)
        }
        filter.since?.let { where += "created_at >= ?"; args += it }
        filter.until?.let { where += "created_at <= ?"; args += it }
        val sql = "SELECT json FROM events" + (if (where.isEmpty()) "" else " WHERE " + where.joinToString(" AND ")) +
            " ORDER BY created_at DESC" + (filter.limit?.let { args += it; " LIMIT ?" } ?: "")
        query(sql, args) { Event.fromJson(it.getText(0)) }
    }

    fun close() = db.close()
}
