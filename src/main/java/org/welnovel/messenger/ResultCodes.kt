/*
 * Holds compile-time integer constants in one singleton, each named after its value.
 */
package org.welnovel.messenger

object ResultCodes {
	const val minusOne = -1
	const val oneHundredTwo = 102
	const val eleven = 11
	const val one = 1
	const val thirteen = 13
	const val twentyOne = 21
	const val fiveHundredA = 500
	
	/**
	 * Equals fiveHundredA, so comparing values cannot tell these names apart.
	 */
	const val fiveHundredB = 500
	const val fiveHundredC = 500
	
	const val oneA = 1
	const val oneB = 1
	const val oneHundredEleven = 111
}
