/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package org.welnovel.ui.transfer

class ChatTransferController
