package org.welnovel.messenger

data class UserPinyin @JvmOverloads constructor(
        var firstName: String? = null,
        var lastName: String? = null,
        var firstNamePinYin: String = "",
        var lastNamePinYin: String = "",
        var dict: HashMap<Char, String> = HashMap()
)
