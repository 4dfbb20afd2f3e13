/*
 * Adds no fields to LangVersionRequest and is open, so other classes can extend it.
 */
package wallet

open class EmptyRequest:LangVersionRequest()
