/*
 * Builds a FloatingItem from an object of type T.
 */
package org.welnovel.ui.floating.addhandler

import org.welnovel.ui.floating.FloatingData

interface FloatingItemFactory<T> {
    fun createItem(obj: T): FloatingData.FloatingItem
}
