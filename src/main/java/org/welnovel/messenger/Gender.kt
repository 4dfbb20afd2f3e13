/*
 * Holds gender, country_short2 and a nullable birth_date as one DataModel value.
 */
package org.welnovel.messenger

import model.DataModel

data class Gender(
    val gender: Int,
    val country_short2: String,
    val birth_date: Long?
) : DataModel
