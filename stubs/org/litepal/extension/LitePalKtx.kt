// Stands in for LitePal's Kotlin extensions (org.litepal.guolindev:core), which the registry does
// not serve.
package org.litepal.extension

import org.litepal.FluentQuery
import org.litepal.LitePal

/** Deletes the rows of T that match the conditions; answers how many. */
inline fun <reified T> LitePal.deleteAll(vararg conditions: String?): Int = deleteAll(T::class.java, *conditions)

/** The first model of T that the query matches, or null. */
inline fun <reified T> FluentQuery.findFirst(isEager: Boolean = false): T? = findFirst(T::class.java, isEager)
