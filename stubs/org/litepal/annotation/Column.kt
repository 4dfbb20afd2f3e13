// Stands in for LitePal (org.litepal.guolindev:core), which the registry does not serve.
package org.litepal.annotation

/** Column settings of a model field; unique makes the column UNIQUE in its table. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Column(val unique: Boolean = false)
