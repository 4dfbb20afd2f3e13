/*
 * Plain mutable holder for a request's peer, retry count, send time, acknowledgement and error
 * details.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLObject;

public class SendRequest {
    public TLObject peer;
    public int retryCount;
    public long sentAt;
    public boolean isAck;
    public boolean isFailed;
    public int errorCode;
    public String errorMessage;

}
