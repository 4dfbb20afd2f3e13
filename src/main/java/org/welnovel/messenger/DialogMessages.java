/*
 * Holds the loaded messages of one dialog as an ordered list, per-date groups and two id maps: one
 * for messages whose dialog id matches this dialog, one for all others. addMessage picks the side,
 * rejects ids already on it, puts new messages at the front and older ones at the end, and tracks
 * each side's highest id. deleteMessage reverses those insertions, and updateMessageId re-keys an
 * entry on the matching side.
 */
package org.welnovel.messenger;

import java.util.ArrayList;
import java.util.HashMap;

public class DialogMessages {
    public ArrayList<MessageObject> messages = new ArrayList<>();
    /**
     * Slot 0 holds messages of this dialog and slot 1 those with any other dialog id; callers pass
     * the same slot number to deleteMessage.
     */
    public HashMap<Integer, MessageObject>[] messagesById = new HashMap[]{new HashMap<>(), new HashMap<>()};
    public ArrayList<String> groupKeys = new ArrayList<>();
    public HashMap<String, ArrayList<MessageObject>> messagesByGroup = new HashMap<>();
    public int messageCount;
    public boolean endReached;

    public int maxMessageIds[] = {0, 0};
    public boolean[] canLoadMore = {false, true};
    private long dialogId;

    public DialogMessages(long did) {
        dialogId = did;
    }

    public boolean addMessage(MessageObject messageObject, boolean isNew, boolean enc) {
        int index ;
        if(messageObject.getDialogId() == dialogId ){
            index = 0;
        }else{
            index = 1;
        }
        if (messagesById[index].containsKey(messageObject.getId())) {
            return false;
        }

        ArrayList<MessageObject> dayArray = messagesByGroup.get(messageObject.dateKey);
        if (dayArray == null) {
            dayArray = new ArrayList<>();
            messagesByGroup.put(messageObject.dateKey, dayArray);

            if (isNew) {
                groupKeys.add(0, messageObject.dateKey);
            } else {
                groupKeys.add(messageObject.dateKey);
            }
        }
        if (isNew) {
            dayArray.add(0, messageObject);
            messages.add(0, messageObject);
        } else {
            dayArray.add(messageObject);
            messages.add(messageObject);
        }
        MessageHelper.putMessage(messageObject,messagesById[index],messageObject);

        // Without enc, ids of zero or below never raise the max; with enc every id is compared,
        // but since the max starts at 0, an id of -5 still leaves it at 0.
        if (!enc) {
            if (messageObject.getId() > 0) {
                maxMessageIds[index] = Math.max(messageObject.getId(), maxMessageIds[index]);
            }
        } else {
            maxMessageIds[index] = Math.max(messageObject.getId(), maxMessageIds[index]);
        }
        return true;
    }

    public boolean deleteMessage(int mid, int index) {
        MessageObject messageObject = messagesById[index].get(mid);
        if (messageObject == null) {
            return false;
        }

        ArrayList<MessageObject> dayArr = messagesByGroup.get(messageObject.dateKey);
        if (dayArr == null) {
            return false;
        }
        dayArr.remove(messageObject);
        messages.remove(messageObject);
        messagesById[index].remove(messageObject.getId());
        // An emptied date group loses its key from both the map and groupKeys, so no empty group
        // stays listed.
        if (dayArr.isEmpty()) {
            messagesByGroup.remove(messageObject.dateKey);
            groupKeys.remove(messageObject.dateKey);
        }
        messageCount--;
        return true;
    }

    /**
     * Only slot 0 is re-keyed. The list and group entries refer to the same object, so setting
     * message.id updates them too. A message already stored under newMid is replaced in the map.
     */
    public void updateMessageId(int oldMid, int newMid) {
        MessageObject obj = messagesById[0].get(oldMid);
        if (obj != null) {
            messagesById[0].remove(oldMid);
            messagesById[0].put(newMid, obj);
            obj.message.id = newMid;
        }
    }
}
