// Stands in for LitePal (org.litepal.guolindev:core), which the registry does not serve.
package org.litepal

/** A query built by LitePal.where()/order(): conditions, order and limit, run on a model class. */
class FluentQuery internal constructor() {
    internal var conditions: Array<out String?> = emptyArray()
    internal var orderBy: String? = null
    internal var limit: Int? = null

    fun where(vararg conditions: String?): FluentQuery = apply { this.conditions = conditions }

    fun order(column: String): FluentQuery = apply { orderBy = column }

    fun limit(value: Int): FluentQuery = apply { limit = value }

    /** The matching models; isEager loads their associated models too. */
    @JvmOverloads
    fun <T> find(modelClass: Class<T>, isEager: Boolean = false): List<T> =
        LitePal.store { it.query(modelClass, conditions, orderBy, limit, isEager) }

    @JvmOverloads
    fun <T> findFirst(modelClass: Class<T>, isEager: Boolean = false): T? =
        LitePal.store { it.query(modelClass, conditions, orderBy ?: "id", 1, isEager).firstOrNull() }

    @JvmOverloads
    fun <T> findLast(modelClass: Class<T>, isEager: Boolean = false): T? =
        LitePal.store { it.query(modelClass, conditions, orderBy?.let { o -> reverse(o) } ?: "id desc", 1, isEager).firstOrNull() }

    fun count(modelClass: Class<*>): Int = LitePal.store { it.count(modelClass, conditions) }

    /** "a desc, b" read from the other end: "a asc, b desc". */
    private fun reverse(order: String): String = order.split(',').joinToString(",") { part ->
        val words = part.trim().split(Regex("\\s+"))
        when (words.last().lowercase()) {
            "desc" -> words.dropLast(1).joinToString(" ") + " asc"
            "asc" -> words.dropLast(1).joinToString(" ") + " desc"
            else -> "$part desc"
        }
    }
}
