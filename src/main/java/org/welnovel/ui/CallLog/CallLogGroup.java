/*
 * Holds a list of messages with a count and a user.
 */
package org.welnovel.ui.CallLog;

import java.util.List;

import org.welnovel.tgnet.TLRPC;

public class CallLogGroup {

    public List<TLRPC.Message> items;
    public int count;
    public TLRPC.User contact;
}
