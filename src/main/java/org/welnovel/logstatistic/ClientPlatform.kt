/*
 * Platform names sent by clients, held as compile-time string constants.
 */
package org.welnovel.logstatistic

// 客户端平台
class ClientPlatform {
    companion object {
        const val IOS = "IOS"
        const val ANDROID = "ANDROID"
        const val PC = "PC"
    }
}
