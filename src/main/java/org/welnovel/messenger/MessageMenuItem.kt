/*
 * Carries a menu entry's text, id and icon, and gives it data-class behaviour written out by hand:
 * positional destructuring, copying with overrides, and equality, hashing and printing over the
 * same three fields.
 */
package org.welnovel.messenger

class MessageMenuItem {
    var text: CharSequence = ""
    var id: Int = 0
    var icon: Int = 0

    constructor(text: CharSequence = "", id: Int = 0, icon: Int = 0) {
        this.text = text
        this.id = id
        this.icon = icon
    }

    /**
     * Together with component2 and component3 this lets callers write val (text, id, icon) = item,
     * in constructor order.
     */
    operator fun component1(): CharSequence {
        return this.text
    }

    operator fun component2(): Int {
        return this.id
    }

    operator fun component3(): Int {
        return this.icon
    }

    fun copy(text: CharSequence = this.text, id: Int = this.id, icon: Int = this.icon): MessageMenuItem {
        return MessageMenuItem(text, id, icon)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MessageMenuItem) {
            return false
        }
        val item = other as MessageMenuItem?
        return if (this.text != item!!.text) {
            false
        } else if (this.id != item!!.id) {
            false
        } else if (this.icon != item!!.icon) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        // Mixes the three fields as a data class would; for text "", id 2 and icon 3 it gives
        // (0*31+2)*31+3 = 65, and it changes whenever a field is reassigned.
        return ((this.text.hashCode() * 31 + this.id) * 31 + this.icon)!!.hashCode()
    }

    override fun toString(): String {
        return "MessageMenuItem(text=" + this.text + ", id=" + this.id + ", icon=" + this.icon + ')'.toString()
    }
}
