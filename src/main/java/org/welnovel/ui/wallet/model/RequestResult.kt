/*
 * Wraps a nullable payload with a request ID that defaults to -1.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

open class RequestResult<T>(
  var data: T?,
  var requestID: Int = -1
) : ModelItem
