package org.welnovel.ui.miniProgram

/**
 * The console's replies share the app's response fields.
 */
typealias BaseResponse = org.welnovel.messenger.BaseResponse
