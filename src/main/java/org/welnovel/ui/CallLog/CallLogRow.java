/*
 * Groups one user with their call messages and a type value.
 */
package org.welnovel.ui.CallLog;

import java.util.List;

import org.welnovel.tgnet.TLRPC;

public class CallLogRow {
    public TLRPC.User user;
    public List<TLRPC.Message> calls;
    public int type;
}
