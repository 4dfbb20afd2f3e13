/*
 * A log record carrying only the base fields with their defaults.
 */
package org.welnovel.logstatistic

class EmptyLogInfo : BaseLogInfo() {

}
