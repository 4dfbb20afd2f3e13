/*
 * Keeps one process-wide, in-memory map from uid to a pair of source code and chat id. A new
 * record for the same uid replaces the old one, and lookups for unknown uids return 0.
 */
package org.welnovel.ui.nearby

class SourceRecord {

    companion object {
        private val sourceMap = mutableMapOf<Int, Pair<Int, Int>>()
        fun getSourceMap(): MutableMap<Int, Pair<Int, Int>> {
            return sourceMap
        }

        fun recordSource(uid: Int, source: Int, chatId: Int) {
            getSourceMap()[uid] = Pair(source, chatId)
        }

        /**
         * Stores chat id 0, the same value getChatId returns for a uid with no record.
         */
        fun recordSource(uid: Int, source: Int) {
            recordSource(uid, source, 0)
        }

        fun getSource(uid: Int): Int {
            return getSourceMap()[uid]?.first ?: 0
        }

        fun getChatId(uid: Int): Int {
            return getSourceMap()[uid]?.second ?: 0
        }

        fun clear() {
            getSourceMap().clear()
        }
    }
}
