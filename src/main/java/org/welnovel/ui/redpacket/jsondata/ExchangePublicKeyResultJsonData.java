/*
 * Reply to a public-key exchange: parse turns the server JSON into a result code and a key.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.messenger.ExceptionLogger;

public class ExchangePublicKeyResultJsonData extends BaseJsonData {

    /**
     * Returns null after logging on malformed JSON; Gson also yields null for null or empty input,
     * so callers must check for null before reading resultCode.
     */
    public static ExchangePublicKeyResultJsonData parse(String json) {
        ExchangePublicKeyResultJsonData exchangePublicKeyResultJsonData = null;
        try {
            exchangePublicKeyResultJsonData = gson.fromJson(json, ExchangePublicKeyResultJsonData.class);
        } catch (Exception e) {
            ExceptionLogger.logError("ExchangePublicKeyResultJsonData->parse->", e);
        }
        return exchangePublicKeyResultJsonData;
    }

    private int resultCode;
    private String publicKey;

    public String getPublicKey() {
        return publicKey;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
