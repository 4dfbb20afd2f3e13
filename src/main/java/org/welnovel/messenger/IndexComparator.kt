/*
 * Sorts IndexedItem values ascending by index, so index 1 comes before index 3.
 */
package org.welnovel.messenger

import srv.schema.model.IndexedItem

private object IndexComparator : Comparator<IndexedItem> {
    override fun compare(o1: IndexedItem, o2: IndexedItem): Int {
        return compareValues(o1.index, o2.index)
    }
}
