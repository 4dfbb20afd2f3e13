package org.welnovel.messenger

data class UserPinyin @JvmOverloads constructor(
        var firstName: String? = null,
        var lastName: String? = null,
        var firstNamePinYin: String = "",
        var lastNamePinYin: String = "",
        var dict: HashMap<Char, String> = HashMap()
) {
    /** The pinyin a name's initial is taken from: the first name's, else the last name's. */
    val primaryPinyin: String get() = if (firstNamePinYin.isNotEmpty()) firstNamePinYin else lastNamePinYin
    val secondaryPinyin: String get() = lastNamePinYin
}
