// Stands in for LitePal (org.litepal.guolindev:core), which the registry does not serve.
package org.litepal

/** A database that LitePal.use() switches to, by name; the file is "<dbName>.db". */
class LitePalDB(val dbName: String) {
    companion object {
        /** A database of the given name, set up like the default one. */
        @JvmStatic
        fun fromDefault(dbName: String): LitePalDB = LitePalDB(dbName)
    }
}
