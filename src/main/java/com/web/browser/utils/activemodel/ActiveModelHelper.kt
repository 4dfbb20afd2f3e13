package com.web.browser.utils.activemodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KClass

/**
 * Keeps one instance of each model class while anything uses it. An owner takes the model with
 * create or get and gives it back with release; the model is cleared when no owner is left.
 */
object ActiveModelHelper {

    private class Entry(val model: ActiveModel) {
        val owners = HashSet<Any>()
    }

    private val entries = HashMap<KClass<out ActiveModel>, Entry>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : ActiveModel> create(modelClass: KClass<T>, owner: Any): T {
        val entry = entries.getOrPut(modelClass) {
            Entry(modelClass.java.getDeclaredConstructor().newInstance())
        }
        entry.owners.add(owner)
        return entry.model as T
    }

    /**
     * As create, and the model is given back when the owner is destroyed.
     */
    fun <T : ActiveModel> get(modelClass: KClass<T>, owner: LifecycleOwner): T {
        val model = create(modelClass, owner)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    release(model, owner)
                }
            }
        })
        return model
    }

    @Synchronized
    fun release(model: ActiveModel, owner: Any) {
        val entry = entries[model::class] ?: return
        if (entry.model !== model) {
            return
        }
        entry.owners.remove(owner)
        if (entry.owners.isEmpty()) {
            entries.remove(model::class)
            model.onClear()
        }
    }
}
