/*
 * Holds a four-element int array, zero-filled unless the caller supplies one.
 */
package org.welnovel.messenger

class LayoutSize(val layoutSize: IntArray = IntArray(4))
