// Stands in for LitePal (org.litepal.guolindev:core), an ORM that the registry does not serve.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.util.Collections
import java.util.Date
import java.util.IdentityHashMap

/**
 * One SQLite database of models. A model's simple-typed fields are its columns; a field holding
 * another model is kept as "<field>_id"; a list of models is kept in the join table
 * "<Table>_<field>" (parent_id, child_id). Eager queries load these one level deep.
 */
internal class Store(context: Context, val name: String) {
    private val db: SQLiteDatabase = context.openOrCreateDatabase("$name.db", Context.MODE_PRIVATE, null)
    private val ensured = HashSet<Class<*>>()

    fun close() = db.close()

    private class Model(cls: Class<*>) {
        val table = cls.simpleName
        val columns = ArrayList<Field>()
        val singles = ArrayList<Field>()
        val lists = ArrayList<Pair<Field, Class<*>>>()
        var idField: Field? = null

        init {
            var c: Class<*>? = cls
            while (c != null && c != LitePalSupport::class.java && c != Any::class.java) {
                for (f in c.declaredFields) {
                    if (Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers) || f.isSynthetic) continue
                    f.isAccessible = true
                    when {
                        (f.name == "id" || f.name == "_id") && f.type.kotlinObjectType() in setOf(Int::class.javaObjectType, Long::class.javaObjectType) -> idField = f
                        sqlType(f.type) != null -> columns.add(f)
                        LitePalSupport::class.java.isAssignableFrom(f.type) -> singles.add(f)
                        Collection::class.java.isAssignableFrom(f.type) -> elementModel(f)?.let { lists.add(f to it) }
                    }
                }
                c = c.superclass
            }
        }

        private fun elementModel(f: Field): Class<*>? {
            var arg = (f.genericType as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
            if (arg is WildcardType) arg = arg.upperBounds.firstOrNull()
            return (arg as? Class<*>)?.takeIf { LitePalSupport::class.java.isAssignableFrom(it) }
        }

        fun join(field: Field) = "${table}_${field.name}"
    }

    private val models = HashMap<Class<*>, Model>()

    private fun model(cls: Class<*>): Model {
        val m = models.getOrPut(cls) { Model(cls) }
        // Tables are created on first use of a class and afterwards only gain columns; LitePal,
        // unlike this stub, builds tables for the classes mapped in assets/litepal.xml and
        // reshapes them, dropping removed columns too, when that file's version rises.
        if (ensured.add(cls)) {
            val defs = ArrayList<String>()
            defs.add("\"id\" INTEGER PRIMARY KEY AUTOINCREMENT")
            m.columns.forEach { defs.add(q(it.name) + " " + sqlType(it.type) + if (it.getAnnotation(Column::class.java)?.unique == true) " UNIQUE" else "") }
            // A model-typed field's key column is named after the field here, while LitePal names
            // the foreign key after the associated class's table, so a database written by LitePal
            // does not read alike.
            m.singles.forEach { defs.add(q(it.name + "_id") + " INTEGER") }
            db.execSQL("CREATE TABLE IF NOT EXISTS ${q(m.table)} (${defs.joinToString(", ")})")
            val existing = HashSet<String>()
            db.rawQuery("PRAGMA table_info(${q(m.table)})", null).use { c -> while (c.moveToNext()) existing.add(c.getString(1).lowercase()) }
            m.columns.filter { it.name.lowercase() !in existing }.forEach { db.execSQL("ALTER TABLE ${q(m.table)} ADD COLUMN ${q(it.name)} ${sqlType(it.type)}") }
            m.singles.filter { (it.name + "_id").lowercase() !in existing }.forEach { db.execSQL("ALTER TABLE ${q(m.table)} ADD COLUMN ${q(it.name + "_id")} INTEGER") }
            // Every list field gets its own parent_id/child_id join table here; LitePal keeps a
            // one-to-many list as a foreign key in the child's table, and uses an intermediate
            // table named after both tables only for many-to-many lists.
            m.lists.forEach { (f, _) -> db.execSQL("CREATE TABLE IF NOT EXISTS ${q(m.join(f))} (parent_id INTEGER, child_id INTEGER)") }
        }
        return m
    }

    fun save(model: LitePalSupport): Boolean = saveAll(listOf(model))

    fun saveAll(models: Collection<LitePalSupport>): Boolean {
        db.beginTransaction()
        try {
            val seen = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
            models.forEach { write(it, seen) }
            db.setTransactionSuccessful()
            return true
        } catch (e: RuntimeException) {
            Log.e("LitePal", "save failed", e)
            return false
        } finally {
            db.endTransaction()
        }
    }

    fun saveOrUpdate(model: LitePalSupport, conditions: Array<out String?>): Boolean {
        if (conditions.isEmpty()) return save(model)
        val ids = ids(model.javaClass, conditions)
        if (ids.isEmpty()) {
            model.baseObjId = 0
            return save(model)
        }
        return ids.all { id ->
            model.baseObjId = id
            save(model)
        }
    }

    private fun write(model: LitePalSupport, seen: MutableSet<Any>) {
        if (!seen.add(model)) return
        val m = model(model.javaClass)
        val values = ContentValues()
        m.columns.forEach { put(values, q(it.name), it.get(model)) }
        m.singles.forEach { f ->
            val child = f.get(model) as LitePalSupport?
            if (child != null) {
                write(child, seen)
                values.put(q(f.name + "_id"), child.baseObjId)
            } else {
                values.putNull(q(f.name + "_id"))
            }
        }
        if (!model.isSaved() || db.update(q(m.table), values, "id = ?", arrayOf(model.baseObjId.toString())) == 0) {
            model.baseObjId = db.insertOrThrow(q(m.table), null, values)
        }
        m.idField?.let { setId(it, model, model.baseObjId) }
        m.lists.forEach { (f, _) ->
            db.delete(q(m.join(f)), "parent_id = ?", arrayOf(model.baseObjId.toString()))
            (f.get(model) as Collection<*>?)?.forEach { child ->
                child as LitePalSupport
                write(child, seen)
                val link = ContentValues()
                link.put("parent_id", model.baseObjId)
                link.put("child_id", child.baseObjId)
                db.insertOrThrow(q(m.join(f)), null, link)
            }
        }
    }

    fun <T> query(cls: Class<T>, conditions: Array<out String?>, order: String?, limit: Int?, eager: Boolean): List<T> {
        val m = model(cls)
        val result = ArrayList<T>()
        db.query(q(m.table), null, conditions.firstOrNull(), args(conditions), null, null, order, limit?.toString()).use { c ->
            while (c.moveToNext()) result.add(read(cls, m, c, eager))
        }
        return result
    }

    private fun <T> read(cls: Class<T>, m: Model, c: Cursor, eager: Boolean): T {
        val constructor = cls.getDeclaredConstructor()
        constructor.isAccessible = true
        val model = constructor.newInstance()
        val id = c.getLong(c.getColumnIndexOrThrow("id"))
        (model as LitePalSupport).baseObjId = id
        m.idField?.let { setId(it, model, id) }
        for (f in m.columns) {
            val i = c.getColumnIndex(f.name)
            if (i >= 0 && !c.isNull(i)) f.set(model, value(f.type, c, i))
        }
        if (eager) {
            for (f in m.singles) {
                val i = c.getColumnIndex(f.name + "_id")
                if (i >= 0 && !c.isNull(i)) f.set(model, query(f.type, arrayOf("id = ?", c.getLong(i).toString()), null, 1, false).firstOrNull())
            }
            for ((f, childCls) in m.lists) {
                val childIds = childIds(m.join(f), listOf(id))
                val children = query(childCls, arrayOf("id in (" + childIds.joinToString(",") + ")"), null, null, false)
                val byId = children.associateBy { (it as LitePalSupport).baseObjId }
                val list: MutableCollection<Any?> = if (f.type.isAssignableFrom(ArrayList::class.java)) ArrayList() else HashSet()
                childIds.mapNotNullTo(list) { byId[it] }
                f.set(model, list)
            }
        }
        return model
    }

    fun ids(cls: Class<*>, conditions: Array<out String?>): List<Long> {
        val m = model(cls)
        val ids = ArrayList<Long>()
        db.query(q(m.table), arrayOf("id"), conditions.firstOrNull(), args(conditions), null, null, null).use { c ->
            while (c.moveToNext()) ids.add(c.getLong(0))
        }
        return ids
    }

    /**
     * Deletes the rows with their links; the children of a one-to-many list go with them, those of
     * a many-to-many list (whose class lists this one back) stay.
     */
    fun delete(cls: Class<*>, ids: List<Long>): Int {
        if (ids.isEmpty()) return 0
        val m = model(cls)
        val idList = ids.joinToString(",")
        for ((f, childCls) in m.lists) {
            val childIds = childIds(m.join(f), ids)
            db.delete(q(m.join(f)), "parent_id in ($idList)", null)
            if (model(childCls).lists.none { it.second == cls }) delete(childCls, childIds)
        }
        return db.delete(q(m.table), "id in ($idList)", null)
    }

    fun count(cls: Class<*>, conditions: Array<out String?>): Int {
        val m = model(cls)
        val where = conditions.firstOrNull()?.let { " WHERE $it" } ?: ""
        return db.rawQuery("SELECT COUNT(*) FROM ${q(m.table)}$where", args(conditions)).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> max(cls: Class<*>, column: String, type: Class<T>): T {
        val m = model(cls)
        return db.rawQuery("SELECT MAX(${q(column)}) FROM ${q(m.table)}", null).use { c ->
            c.moveToFirst()
            when (type.kotlinObjectType()) {
                Int::class.javaObjectType -> c.getInt(0)
                Short::class.javaObjectType -> c.getShort(0)
                Float::class.javaObjectType -> c.getFloat(0)
                Double::class.javaObjectType -> c.getDouble(0)
                String::class.java -> c.getString(0)
                else -> c.getLong(0)
            } as T
        }
    }

    private fun childIds(join: String, parentIds: List<Long>): List<Long> {
        val ids = ArrayList<Long>()
        db.rawQuery("SELECT child_id FROM ${q(join)} WHERE parent_id in (${parentIds.joinToString(",")}) ORDER BY rowid", null).use { c ->
            while (c.moveToNext()) ids.add(c.getLong(0))
        }
        return ids
    }

    private fun args(conditions: Array<out String?>): Array<String> = conditions.drop(1).map { it ?: "" }.toTypedArray()

    private fun setId(field: Field, model: Any, id: Long) {
        if (field.type.kotlinObjectType() == Int::class.javaObjectType) field.set(model, id.toInt()) else field.set(model, id)
    }

    private fun put(values: ContentValues, key: String, value: Any?) {
        when (value) {
            null -> values.putNull(key)
            is Boolean -> values.put(key, if (value) 1 else 0)
            is Char -> values.put(key, value.code)
            is Date -> values.put(key, value.time)
            is ByteArray -> values.put(key, value)
            is Long -> values.put(key, value)
            is Number -> if (value is Float || value is Double) values.put(key, value.toDouble()) else values.put(key, value.toLong())
            else -> values.put(key, value.toString())
        }
    }

    private fun value(type: Class<*>, c: Cursor, i: Int): Any = when (type.kotlinObjectType()) {
        Int::class.javaObjectType -> c.getInt(i)
        Long::class.javaObjectType -> c.getLong(i)
        Short::class.javaObjectType -> c.getShort(i)
        Byte::class.javaObjectType -> c.getInt(i).toByte()
        Boolean::class.javaObjectType -> c.getInt(i) != 0
        Char::class.javaObjectType -> c.getInt(i).toChar()
        Float::class.javaObjectType -> c.getFloat(i)
        Double::class.javaObjectType -> c.getDouble(i)
        Date::class.java -> Date(c.getLong(i))
        ByteArray::class.java -> c.getBlob(i)
        else -> c.getString(i)
    }

    companion object {
        fun q(name: String) = "\"$name\""

        fun Class<*>.kotlinObjectType(): Class<*> = if (isPrimitive) this.kotlin.javaObjectType else this

        fun sqlType(type: Class<*>): String? = when (type.kotlinObjectType()) {
            Int::class.javaObjectType, Long::class.javaObjectType, Short::class.javaObjectType, Byte::class.javaObjectType,
            Boolean::class.javaObjectType, Char::class.javaObjectType, Date::class.java -> "INTEGER"
            Float::class.javaObjectType, Double::class.javaObjectType -> "REAL"
            String::class.java -> "TEXT"
            ByteArray::class.java -> "BLOB"
            else -> null
        }
    }
}
