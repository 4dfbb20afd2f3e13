/*
 * Wraps one message object in a new mutable raw ArrayList.
 */
package org.welnovel.messenger;

import java.util.ArrayList;

public final class ListUtils {

    public static ArrayList singletonList(MessageObject messageObject) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(messageObject);
        return arrayList;
    }

}
