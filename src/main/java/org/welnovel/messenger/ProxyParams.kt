/*
 * Carries ip, port, user and pass; port defaults to 1080, strings to empty.
 */
package org.welnovel.messenger

data class ProxyParams(
    var ip: String = "",
    var port: Int = 1080,
    var user: String = "",
    var pass: String = ""
)
