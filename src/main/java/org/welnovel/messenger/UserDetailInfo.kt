/*
 * A serializable record of a user's birth date, contact source, gender and two-letter country
 * field. Its hand-written equals, hashCode and toString cover all four properties.
 */
package org.welnovel.messenger

import java.io.Serializable

data class UserDetailInfo(
    val birth_date: Long,
    val contact_source: Int,
    var gender: Int,
    val country_short2: String
) : Serializable {

    companion object{
        val ZERO_VALUE = 0
        val ONE_VALUE = 1
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (other !is UserDetailInfo) return false
        if (this.birth_date != other.birth_date) return false
        if (this.contact_source != other.contact_source) return false
        if (this.gender != other.gender) return false
        if (this.country_short2 != other.country_short2) return false
        return true
    }

    /**
     * Fields are combined with multiplier 31 in declaration order, which matches equals. Because
     * gender is a var, changing it alters the hash of an instance already stored in a hash-based
     * collection.
     */
    override fun hashCode(): Int {
        var result = birth_date.hashCode()
        result = 31 * result + contact_source
        result = 31 * result + gender
        result = 31 * result + country_short2.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserDetailInfo(birth_date=$birth_date, contact_source=$contact_source, gender=$gender, country_short2=$country_short2)"
    }

}
