/*
 * Persists events in one SQLite connection, using two tables. The events table holds each event's
 * JSON plus the columns that filters need, and the tags table holds single-letter tag values.
 * Every read and write goes through batch, which runs its statements in one transaction while
 * holding a lock on the connection. insert verifies the event, rejects repeats and older versions,
 * and then writes in a single batch. query turns a filter into one parameterized SELECT.
 */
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
        // d_tag is null for ordinary events, the empty string for replaceable ones and the d value
        // for addressable ones, so (kind, pubkey, d_tag) names one slot.
        db.execSQL("CREATE TABLE IF NOT EXISTS events (id TEXT PRIMARY KEY, pubkey TEXT NOT NULL, created_at INTEGER NOT NULL, kind INTEGER NOT NULL, d_tag TEXT, json TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS tags (event_id TEXT NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)")
        // This index serves the tag subqueries in query; events_by_address serves the
        // older-version lookup in insert.
        db.execSQL("CREATE INDEX IF NOT EXISTS tags_by_value ON tags (name, value)")
        db.execSQL("CREATE INDEX IF NOT EXISTS events_by_address ON events (kind, pubkey, d_tag)")
    }

    /**
     * SQLite parameters count from 1. A null binds as NULL and a string as text. Any other value
     * must be a Number and binds as a long, which covers kinds, timestamps and limits.
     */
    private fun bind(st: androidx.sqlite.SQLiteStatement, args: List<Any?>) = args.forEachIndexed { i, arg ->
        when (arg) {
            null -> st.bindNull(i + 1)
            is String -> st.bindText(i + 1, arg)
            else -> st.bindLong(i + 1, (arg as Number).toLong())
        }
    }

    /** Runs [statements] in one transaction; the rows they return, each column as text. */
    private fun batch(statements: List<Pair<String, List<Any?>>>): List<List<String>> = synchronized(db) {
        val rows = ArrayList<List<String>>()
        // IMMEDIATE takes the write lock at the start, so the statements run as one unit.
        db.execSQL("BEGIN IMMEDIATE")
        try {
            SQLiteEventStoreLambda(this, statements, rows, 0).invoke(db)
            db.execSQL("COMMIT")
        } catch (e: Throwable) {
            // Any failure undoes the whole batch and is rethrown to the caller.
            db.execSQL("ROLLBACK")
            throw e
        }
        rows
    }

    /**
     * A single statement, still run in its own transaction through batch.
     */
    private fun rows(sql: String, vararg args: Any?) = batch(listOf(sql to args.toList()))

    /**
     * The connection lock is held for the whole insert, so no other call on this store can write
     * between the checks and the writes. batch takes the same lock again, which works because JVM
     * monitors are re-entrant.
     */
    override fun insert(event: Event): InsertOutcome = synchronized(db) {
        if (!event.verify()) return InsertOutcome.INVALID
        if (rows("SELECT 1 FROM events WHERE id = ?", event.id).isNotEmpty()) return InsertOutcome.DUPLICATE
        // Only replaceable and addressable events get a non-null slot. SQL never matches NULL with
        // =, so ordinary events skip the older-version check.
        val dTag = if (event.isAddressable()) event.dTag() else if (event.isReplaceable()) "" else null
        val writes = ArrayList<Pair<String, List<Any?>>>()
        if (dTag != null) {
            val older = rows("SELECT id, created_at FROM events WHERE kind = ? AND pubkey = ? AND d_tag = ?", event.kind, event.pubKey, dTag)
            // Columns come back as text, hence toLong. Ties lose: if the stored version has
            // created_at 100, a new one at 100 is OUTDATED, while one at 150 replaces it.
            if (older.any { it[1].toLong() >= event.createdAt }) return InsertOutcome.OUTDATED
            // The older versions and their tag rows are deleted in the same batch that inserts the
            // new row, so the replacement happens entirely or not at all.
            older.forEach { (id) ->
                writes += "DELETE FROM events WHERE id = ?" to listOf(id)
                writes += "DELETE FROM tags WHERE event_id = ?" to listOf(id)
            }
        }
        writes += "INSERT INTO events (id, pubkey, created_at, kind, d_tag, json) VALUES (?, ?, ?, ?, ?, ?)" to
            listOf(event.id, event.pubKey, event.createdAt, event.kind, dTag, event.toJson())
        // Only tags with a one-character name and at least one value are indexed, and only their
        // first value. For example, ["e", id, relay] stores (e, id).
        event.tags.filter { it.size > 1 && it[0].length == 1 }.forEach { writes += "INSERT INTO tags (event_id, name, value) VALUES (?, ?, ?)" to listOf(event.id, it[0], it[1]) }
        batch(writes)
        return InsertOutcome.ACCEPTED
    }

    override fun query(filter: Filter): List<Event> = synchronized(db) {
        val where = mutableListOf<String>()
        val args = mutableListOf<Any>()
        // Adds one placeholder per value. For example, kinds [1, 7] gives kind IN (?,?) and
        // appends 1 and 7 to args.
        fun within(column: String, values: List<Any>) {
            where += "$column IN (${values.joinToString(",") { "?" }})"
            args.addAll(values)
        }
        filter.ids?.let { within("id", it) }
        filter.authors?.let { within("pubkey", it) }
        filter.kinds?.let { within("kind", it) }
        // Each tag letter gets its own subquery joined with AND. Every letter must match, while
        // the values within one letter are alternatives.
        filter.tags?.forEach { (name, values) ->
            where += "id IN (SELECT event_id FROM tags WHERE name = ? AND value IN (${values.joinToString(",") { "?" }}))"
            args += name
            args.addAll(values)
        }
        filter.since?.let { where += "created_at >= ?"; args += it }
        filter.until?.let { where += "created_at <= ?"; args += it }
        // Args must follow placeholder order, so the limit is appended last, just as its ? is.
        // Example: kinds [1], tags {p: [a]} and limit 10 give WHERE kind IN (?) AND id IN (SELECT
        // event_id FROM tags WHERE name = ? AND value IN (?)) ORDER BY created_at DESC LIMIT ?,
        // with args 1, p, a, 10.
        val sql = "SELECT json FROM events" + (if (where.isEmpty()) "" else " WHERE " + where.joinToString(" AND ")) +
            " ORDER BY created_at DESC" + (filter.limit?.let { args += it; " LIMIT ?" } ?: "")
        // Events are rebuilt from their stored JSON, newest first.
        rows(sql, *args.toTypedArray()).map { Event.fromJson(it[0]) }
    }

    fun close() = db.close()

    companion object {
        @JvmStatic
        fun runStatements(store: SQLiteEventStore, statements: List<Pair<String, List<Any?>>>, rows: ArrayList<List<String>>, db: SQLiteConnection): Any {
            // Each statement is prepared, stepped until it has no more rows, and closed. Rows from
            // all statements collect in one list, with every column read as text.
            statements.forEach { (sql, args) ->
                db.prepare(sql).use { st ->
                    store.bind(st, args)
                    // A statement that returns no rows, such as an INSERT, adds nothing here.
                    while (st.step()) rows.add(List(st.getColumnCount()) { st.getText(it) })
                }
            }
            return Unit
        }
    }
}
