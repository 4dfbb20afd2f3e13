package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

/**
 * Where a web document is fetched from: its url, and the mime type its file gets.
 */
public class WebDocumentLocation {

    public final TLRPC.WebDocument document;

    public WebDocumentLocation(TLRPC.WebDocument document) {
        this.document = document;
    }

    public String getUrl() {
        return document.url;
    }

    public String getMimeType() {
        return document.mime_type;
    }
}
