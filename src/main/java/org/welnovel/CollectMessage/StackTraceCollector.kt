/*
 * Snapshots the current call stack as a list of class and method name pairs.
 */
package org.welnovel.CollectMessage

import org.welnovel.messenger.StackInfo

class StackTraceCollector {
  fun collectStackTrace(): List<StackInfo> {
    try {
      throw Exception("start check")
    } catch (e: Exception) {
      val stackInfoList = ArrayList<StackInfo>()
      // Frames run from this method outward to its callers, with the top frame first.
      val stackTraceElements = e.stackTrace
      stackTraceElements.forEach {
        stackInfoList.add(StackInfo(it.className, it.methodName))
      }
      return stackInfoList
    }
  }
}
