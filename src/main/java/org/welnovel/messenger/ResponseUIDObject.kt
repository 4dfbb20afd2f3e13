/*
 * Immutable data class holding one user's identity and profile fields, including an error code,
 * uid, key id, names, phone, ip and photo fields.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

/**
 * Every field is required and non-null, and data-class equality compares all ten of them.
 */
data class ResponseUIDObject(val errno:String,
                        val uid:Long,
                        val key_id:String,
                        val firstname:String,
                        val lastname:String,
                        val username:String,
                        val phone:String,
                        val ip:String,
                        val photo:String,
                        val photo_url:String
):PayData
