/*
 * Turns a source object of type T into a floating item the window can hold.
 */
package org.welnovel.ui.floating.addhandler

import org.welnovel.ui.floating.DataModels

interface IDataParse<T> {
    fun parse(any: T): DataModels.FloatingItem
}
