// Stands in for LitePal (org.litepal.guolindev:core), an ORM that the registry does not serve. It
// keeps each model class in a table of its simple name in an SQLite database of the app. The
// default database is named by assets/litepal.xml (<dbname value="..."/>), as with LitePal.
package org.litepal

import android.content.Context
import org.litepal.crud.LitePalSupport

/** Entry to the models' database: queries, deletes and the choice of database. */
object LitePal {
    private var current: String? = null
    private var store: Store? = null

    /** Works on the given database from now on. */
    @JvmStatic
    fun use(litePalDB: LitePalDB) = synchronized(this) { current = litePalDB.dbName }

    /** Works on the default database from now on. */
    @JvmStatic
    fun useDefault() = synchronized(this) { current = null }

    /** Deletes the database file of that name; answers whether there was one. */
    @JvmStatic
    fun deleteDatabase(dbName: String): Boolean = synchronized(this) {
        if (store?.name == dbName) {
            store?.close()
            store = null
        }
        context().deleteDatabase("$dbName.db")
    }

    /** Starts a query on the rows matching "column = ?"-style conditions and their arguments. */
    @JvmStatic
    fun where(vararg conditions: String?): FluentQuery = FluentQuery().where(*conditions)

    @JvmStatic
    fun order(column: String): FluentQuery = FluentQuery().order(column)

    @JvmStatic
    fun <T> find(modelClass: Class<T>, id: Long): T? = where("id = ?", id.toString()).findFirst(modelClass)

    /** All models of the class, or those with the given ids, in id order. */
    @JvmStatic
    fun <T> findAll(modelClass: Class<T>, vararg ids: Long): List<T> = findAll(modelClass, false, *ids)

    @JvmStatic
    fun <T> findAll(modelClass: Class<T>, isEager: Boolean, vararg ids: Long): List<T> {
        val conditions = if (ids.isEmpty()) emptyArray() else arrayOf("id in (" + ids.joinToString(",") + ")")
        return store { it.query(modelClass, conditions, "id", null, isEager) }
    }

    @JvmStatic
    fun <T> findLast(modelClass: Class<T>): T? = FluentQuery().findLast(modelClass)

    /** The largest value of the column, as columnType (0 for an empty table). */
    @JvmStatic
    fun <T> max(modelClass: Class<*>, columnName: String, columnType: Class<T>): T =
        store { it.max(modelClass, columnName, columnType) }

    /** Deletes the matching rows (all rows without conditions); answers how many. */
    @JvmStatic
    fun deleteAll(modelClass: Class<*>, vararg conditions: String?): Int =
        store { it.delete(modelClass, it.ids(modelClass, conditions)) }

    /** Saves every model in one transaction; false when one of them fails. */
    @JvmStatic
    fun <T : LitePalSupport> saveAll(collection: Collection<T>): Boolean = store { it.saveAll(collection) }

    internal fun <R> store(block: (Store) -> R): R = synchronized(this) {
        val context = context()
        val name = current ?: defaultName(context)
        if (store?.name != name) {
            store?.close()
            store = Store(context, name)
        }
        block(store!!)
    }

    private fun context(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    /** dbname of assets/litepal.xml without ".db", else "litepal". */
    private fun defaultName(context: Context): String {
        try {
            context.assets.open("litepal.xml").use { input ->
                val parser = android.util.Xml.newPullParser()
                parser.setInput(input, "UTF-8")
                while (parser.next() != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType == org.xmlpull.v1.XmlPullParser.START_TAG && parser.name == "dbname") {
                        return parser.getAttributeValue(null, "value").removeSuffix(".db")
                    }
                }
            }
        } catch (e: java.io.IOException) {
            android.util.Log.i("LitePal", "no assets/litepal.xml, using the database litepal.db")
        }
        return "litepal"
    }
}
