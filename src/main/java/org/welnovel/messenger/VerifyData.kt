/*
 * DataModel implementation holding an href string and a second string field named k.
 */
package org.welnovel.messenger

data class VerifyData(val href: String, val k: String) : model.DataModel
