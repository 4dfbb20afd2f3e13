/*
 * Bundles version, language and token strings as a DataModel; none has a default.
 */
package org.welnovel.messenger

import model.DataModel

data class RequestPOCObject(val version: String, val lang: String, val token: String) : DataModel
