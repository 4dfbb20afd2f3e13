/*
 * Pairs any request payload with an integer request ID, which is -1 unless one is given.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers

class RequestWrappper<T>(
    var data: T,
    var requestID: Int = -1
) : IKeepMembers
