package org.welnovel.ui.redpacket.jsondata;

/**
 * Red packet request JSON shared by the send, check, receive and query calls.
 */
public class RpmJsonData {

    /**
     * Base of the red packet requests: the common version and dedup id, and the request type the
     * server reads to tell the calls apart.
     */
    public static class BaseRpmJsonData extends BaseJsonData {
        private int requestType;

        public int getRequestType() {
            return requestType;
        }

        public void setRequestType(int requestType) {
            this.requestType = requestType;
        }
    }
}
