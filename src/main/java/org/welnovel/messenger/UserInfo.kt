/*
 * Holds a user's numeric id and first and last names as an immutable DataModel.
 */
package org.welnovel.messenger

import model.DataModel

data class UserInfo(val uid: Int, val firstName: String, val lastName: String) : DataModel
