/*
 * Declares an empty interface; implementing it adds no methods or state.
 */
package org.welnovel.proguard

interface IKeepMembers
