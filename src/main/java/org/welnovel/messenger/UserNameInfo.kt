/*
 * Serializable group of mutable name strings for a user and a contact, plus the contact chat
 * source.
 */
package org.welnovel.messenger

import java.io.Serializable

data class UserNameInfo(
        var contact_chat_source :String ,
        var first_name :String ,
        var last_name :String ,
        var contact_first_name :String ,
        var contact_last_name :String
): Serializable
