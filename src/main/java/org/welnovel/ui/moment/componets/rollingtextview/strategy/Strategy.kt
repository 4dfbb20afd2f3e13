package org.welnovel.ui.moment.componets.rollingtextview.strategy

import org.welnovel.ui.moment.componets.rollingtextview.NextProgress

/**
 * How each column of a RollingTextView rolls from its old character to its new one. Both texts are
 * padded on the left with EMPTY to one length, so the columns line up on the right.
 */
abstract class CharOrderStrategy(val direction: Direction) {

    /**
     * The characters the column at index passes: first the old one, last the new one. orders are
     * the character orders added to the view.
     */
    abstract fun charList(source: CharSequence, target: CharSequence, index: Int, orders: List<CharSequence>): List<Char>

    /** At progress (0 to 1) of the roll: the list index shown and how far the next one has come in. */
    fun nextProgress(listSize: Int, progress: Double): NextProgress {
        val position = progress * (listSize - 1)
        val index = maxOf(0, minOf(position.toInt(), listSize - 1))
        return NextProgress(index, position - index, progress)
    }
}

object Strategy {
    /** The padding of the shorter text; it is drawn as nothing. */
    const val EMPTY = 0.toChar()

    /** Each column rolls forward through its character order, from the old character to the new one. */
    @JvmStatic
    fun SameDirectionAnimation(direction: Direction): CharOrderStrategy = object : CharOrderStrategy(direction) {
        override fun charList(source: CharSequence, target: CharSequence, index: Int, orders: List<CharSequence>): List<Char> =
            forward(source[index], target[index], orders)
    }

    /**
     * For numbers: a column rolls as many steps as the number made of it and the columns on its left
     * changes, so a carry turns the lower columns (19 to 21 rolls the units 9, 0, 1). More than nine
     * steps roll one full turn and the rest.
     */
    @JvmStatic
    fun CarryBitAnimation(direction: Direction): CharOrderStrategy = object : CharOrderStrategy(direction) {
        override fun charList(source: CharSequence, target: CharSequence, index: Int, orders: List<CharSequence>): List<Char> {
            val from = source[index]
            val to = target[index]
            val sourcePrefix = number(source, index)
            val targetPrefix = number(target, index)
            if (sourcePrefix == null || targetPrefix == null) {
                return forward(from, to, orders)
            }
            var steps = targetPrefix - sourcePrefix
            if (steps == 0L) {
                return if (from == to) listOf(from) else listOf(from, to)
            }
            val sign = if (steps > 0) 1 else -1
            steps = Math.abs(steps)
            if (steps > 9) {
                steps = steps % 10 + 10
            }
            val list = ArrayList<Char>()
            list.add(from)
            var digit = if (from == EMPTY) 0 else from - '0'
            for (k in 1..steps) {
                digit = (digit + sign + 10) % 10
                list.add('0' + digit)
            }
            list[list.size - 1] = to
            return list
        }

        /** The number of the columns up to index, EMPTY counting as 0; null when one is no digit. */
        private fun number(text: CharSequence, index: Int): Long? {
            var value = 0L
            for (i in 0..index) {
                val c = text[i]
                value = when {
                    c == EMPTY -> value * 10
                    c in '0'..'9' -> value * 10 + (c - '0')
                    else -> return null
                }
            }
            return value
        }
    }

    /** from, then the characters after it in its order up to to; straight to to when no order has both. */
    private fun forward(from: Char, to: Char, orders: List<CharSequence>): List<Char> {
        if (from == to) {
            return listOf(from)
        }
        val order = orders.firstOrNull { (from == EMPTY || it.contains(from)) && (to == EMPTY || it.contains(to)) }
            ?: return listOf(from, to)
        val list = ArrayList<Char>()
        list.add(from)
        var i = if (from == EMPTY) -1 else order.indexOf(from)
        val end = if (to == EMPTY) order.length else order.indexOf(to)
        while (true) {
            i++
            if (to == EMPTY && i == end) break
            if (i == order.length) i = 0
            list.add(order[i])
            if (i == end) break
        }
        if (to == EMPTY) list.add(EMPTY)
        return list
    }
}
