/*
 * The single-element add, removeAt and remove overrides and clear call notifyChanged once after
 * their change; listeners get no details and must reread the list.
 */
package com.web.browser.utils.observable

/**
 * A list that tells its listeners after each change made through add, remove or clear.
 */
class ObservableList<T> : ArrayList<T>() {

    private val listeners = ArrayList<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    override fun add(element: T): Boolean {
        val added = super.add(element)
        notifyChanged()
        return added
    }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        notifyChanged()
    }

    override fun removeAt(index: Int): T {
        val removed = super.removeAt(index)
        notifyChanged()
        return removed
    }

    /**
     * Unlike clear, which notifies even on an empty list, a remove that finds nothing notifies no
     * one.
     */
    override fun remove(element: T): Boolean {
        val removed = super.remove(element)
        if (removed) {
            notifyChanged()
        }
        return removed
    }

    override fun clear() {
        super.clear()
        notifyChanged()
    }

    private fun notifyChanged() {
        // Iterates a copy so a listener may add or remove listeners while being called.
        for (listener in ArrayList(listeners)) {
            listener()
        }
    }
}
