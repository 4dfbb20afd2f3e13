/*
 * Holds seven strings that describe a third-party client: its id, name, type, icon, redirect URI,
 * description and resource.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class ThirdPartyClientData(
		val client_id: String,
		val client_name: String,
		val client_type: String,
		val client_icon: String,
		val redirect_uri: String,
		val description: String,
		val resource: String
): PayData
