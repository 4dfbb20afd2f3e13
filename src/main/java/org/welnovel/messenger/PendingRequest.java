/*
 * Plain mutable record of a TL request with cancel, completion, error, retry-count, time and type
 * fields.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLObject;

public class PendingRequest {
    public TLObject request;
    public boolean isCancelled;
    public String errorMessage;
    public int retryCount;
    public long requestTime;
    public boolean isCompleted;
    public int requestType;
}
