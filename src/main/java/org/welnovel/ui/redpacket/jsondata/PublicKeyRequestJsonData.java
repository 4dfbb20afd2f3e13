/*
 * Request that sends a public key for the selected account; the constructor sets the dedup id and
 * user id, and the caller must call setPublicKey before toJson, or the key is left out of the
 * JSON.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.messenger.UserConfig;

public class PublicKeyRequestJsonData extends BaseJsonData {

    private String publicKey;
    private int uid;

    public PublicKeyRequestJsonData() {
        super();
        setDedupId(generateDedupId());
        setUid(UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId());
    }

    public String getPublicKey() {
        return publicKey;
    }

    public int getUid() {
        return uid;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
