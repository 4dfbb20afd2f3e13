// Stands in for LitePal (org.litepal.guolindev:core), which the registry does not serve.
package org.litepal.crud

import org.litepal.LitePal

/**
 * Base of the models that LitePal keeps, one table per class. baseObjId is the row id, 0 until
 * the model is saved; a field named id mirrors it.
 */
open class LitePalSupport {
    @Transient
    internal var baseObjId: Long = 0

    fun getBaseObjId(): Long = baseObjId

    fun isSaved(): Boolean = baseObjId > 0

    /** Inserts the model, or updates its row when it is saved; false when the database fails. */
    fun save(): Boolean = LitePal.store { it.save(this) }

    /**
     * Updates every row matching the conditions ("column = ?" then its arguments) with this
     * model's values, or inserts the model when none matches.
     */
    fun saveOrUpdate(vararg conditions: String?): Boolean = LitePal.store { it.saveOrUpdate(this, conditions) }

    /** Deletes the model's row with its one-to-many children; answers the rows deleted. */
    fun delete(): Int {
        if (!isSaved()) return 0
        return LitePal.store { it.delete(javaClass, listOf(baseObjId)) }.also { baseObjId = 0 }
    }
}
