@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mivenia

import kotlin.internal.InlineOnly

/**
 * Widens both to Int, ANDs, then keeps the low 8 bits. Sign extension cannot leak through: -1
 * (0xFF) and 0x0F gives 15.
 */
@SinceKotlin("1.1")
@InlineOnly
inline fun Byte.and(other: Byte): Byte = (this.toInt() and other.toInt()).toByte()

/**
 * Performs a bitwise AND operation between the two values.
 */
@SinceKotlin("1.1")
@InlineOnly
inline fun Short.and(other: Short): Short = (this.toInt() and other.toInt()).toShort()

/**
 * Inverts the bits.
 */
@SinceKotlin("1.1")
@InlineOnly
inline fun Byte.inv(): Byte = toInt().inv().toByte()

/**
 * Inverts the bits.
 */
@SinceKotlin("1.1")
@InlineOnly
inline fun Short.inv(): Short = toInt().inv().toShort()

/**
 * Performs a bitwise OR operation between the two values.
 */
@SinceKotlin("1.1")
@InlineOnly
inline fun Byte.or(other: Byte): Byte = (this.toInt() or other.toInt()).toByte()

/**
 * Performs a bitwise OR operation between the two values.
 */
@SinceKotlin("1.1")
@InlineOnly
inline fun Short.or(other: Short): Short = (this.toInt() or other.toInt()).toShort()

/**
 * Performs a bitwise XOR operation between the two values.
 */
@SinceKotlin("1.1")
@InlineOnly
inline fun Byte.xor(other: Byte): Byte = (this.toInt() xor other.toInt()).toByte()

/**
 * Performs a bitwise XOR operation between the two values.
 */
@SinceKotlin("1.1")
@InlineOnly
inline fun Short.xor(other: Short): Short = (this.toInt() xor other.toInt()).toShort()
