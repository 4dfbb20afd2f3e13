/*
 * Declares TransferUtils, a class with no members or behavior.
 */
package org.welnovel.ui.transfer

class TransferUtils {
}
