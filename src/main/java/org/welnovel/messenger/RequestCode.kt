/*
 * Integer request codes as top-level constants, so the code that starts a request and the code
 * that matches its result share one value.
 */
package org.welnovel.messenger

const val REQUEST_ACTION_NO_RESULT = -1
const val REQUEST_ACTION_CAPTURE_PERMISSION = 1
const val REQUEST_ACTION_PICK = 11
const val REQUEST_ACTION_IMAGE_CAPTURE = 13
const val REQUEST_ACTION_GET_CONTENT = 21
/**
 * SEND, DIAL and VIEW all equal 500, so a returned code of 500 alone cannot tell these three
 * requests apart.
 */
const val REQUEST_ACTION_SEND = 500
const val REQUEST_ACTION_DIAL = 500
const val REQUEST_ACTION_VIEW = 500

const val REQUEST_ACTION_MANAGE_OVERLAY_PERMISSION = 112

const val REQUEST_LOCAL_CONNECTION_REQUEST = 1

const val REQUEST_LOCAL_SDK_OAUTH_DEFAULT = 102

const val REQUEST_GOOGLE_LOGIN = 1
