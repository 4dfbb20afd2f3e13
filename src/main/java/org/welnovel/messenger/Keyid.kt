/*
 * Wraps one Long key id in a data class that implements IKeepMembers.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers

data class Keyid(val keyid: Long) : IKeepMembers
