/*
 * Serializable value holding a post time and two integer hashes.
 */
package org.welnovel.messenger.ad

import java.io.Serializable

data class MomentAdLocation(var postTime: Long, var adJsonHash: Int, val checkHash: Int) : Serializable
