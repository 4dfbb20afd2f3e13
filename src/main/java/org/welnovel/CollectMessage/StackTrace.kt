/*
 * Captures the current call stack as a list of class and method name pairs.
 */
package org.welnovel.CollectMessage

import org.welnovel.messenger.StackInfo

class StackTrace{
    fun findStackTrace():List<StackInfo>{
        try {
            // The exception is thrown only to obtain the stack trace; its first frame is
            // findStackTrace itself.
            throw java.lang.Exception("start check")
        }catch (e:Exception){
            val stackInfos = mutableListOf<StackInfo>()
            e.stackTrace.forEach {
                val className = it.className
                val methodName = it.methodName
                stackInfos.add(StackInfo(className,methodName))
            }
            return stackInfos
        }
    }
}
