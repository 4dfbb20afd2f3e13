/*
 * Holds the shared-media messages of one dialog and of a second, merged source, grouped into month
 * sections. Index 0 of each per-source array is for messages whose dialog equals dialog_id and
 * index 1 for all others. messagesDict gives per-source lookup and duplicate checks. messages is
 * the flat list, sections the ordered month keys, and sectionArrays the messages for each key. All
 * three lists hold the same objects, so add and delete must update them together.
 */
package org.welnovel.messenger;

import java.util.ArrayList;
import java.util.HashMap;

public class SharedMediaData {
  public ArrayList<MessageObject> messages = new ArrayList<>();
  public HashMap<Integer, MessageObject>[] messagesDict = new HashMap[]{new HashMap<Integer, MessageObject>(), new HashMap<Integer, MessageObject>()};
  public ArrayList<String> sections = new ArrayList<>();
  public HashMap<String, ArrayList<MessageObject>> sectionArrays = new HashMap<>();
  /**
   * The second source starts marked as fully loaded.
   */
  public boolean[] endReached = new boolean[]{false, true};
  public int[] max_id = new int[]{0, 0};
  public boolean loading;
  /**
   * Decremented on delete; addMessage never changes it.
   */
  public int totalCount;
  private long dialog_id;

  public SharedMediaData(long did) {
    dialog_id = did;
  }

  public boolean addMessage(MessageObject messageObject, boolean isNew, boolean enc) {
    int loadIndex = messageObject.getDialogId() == dialog_id ? 0 : 1;
    // A duplicate id for that source changes nothing and returns false.
    if (messagesDict[loadIndex].containsKey(messageObject.getId())) {
      return false;
    }
    ArrayList<MessageObject> messages = sectionArrays.get(messageObject.monthKey);
    if (messages == null) {
      messages = new ArrayList<>();
      sectionArrays.put(messageObject.monthKey, messages);
      // isNew puts both the new section and the message at the front (newest first); otherwise
      // they are appended.
      if (isNew) {
        sections.add(0, messageObject.monthKey);
      } else {
        sections.add(messageObject.monthKey);
      }
    }

    if (isNew) {
      messages.add(0, messageObject);
      this.messages.add(0, messageObject);
    } else {
      messages.add(messageObject);
      this.messages.add(messageObject);
    }
    messagesDict[loadIndex].put(messageObject.getId(), messageObject);

    // Ordinary messages move max_id down for positive ids: max_id 100 with id 40 gives 40.
    // Encrypted ones move it up: max_id 0 with id 7 gives 7.
    if (!enc) {
      if (messageObject.getId() > 0) {
        max_id[loadIndex] = Math.min(messageObject.getId(), max_id[loadIndex]);
      }
    } else {
      max_id[loadIndex] = Math.max(messageObject.getId(), max_id[loadIndex]);
    }

    return true;
  }

  /**
   * Returns false if the id is unknown for that source or its section is missing. Removes the
   * section once its last message goes.
   */
  public boolean deleteMessage(int mid, int loadIndex) {
    MessageObject messageObject = messagesDict[loadIndex].get(mid);
    if (messageObject == null) {
      return false;
    }
    ArrayList<MessageObject> messages = sectionArrays.get(messageObject.monthKey);
    if (messages == null) {
      return false;
    }
    messages.remove(messageObject);
    this.messages.remove(messageObject);
    messagesDict[loadIndex].remove(messageObject.getId());
    if (messages.isEmpty()) {
      sectionArrays.remove(messageObject.monthKey);
      sections.remove(messageObject.monthKey);
    }
    totalCount--;
    return true;
  }

  /**
   * Only source 0 is rekeyed. The flat list and the sections hold the same object, so they show
   * the new id through messageOwner.
   */
  public void replaceMid(int oldMid, int newMid) {
    MessageObject messageObject = messagesDict[0].get(oldMid);
    if (messageObject != null) {
      messagesDict[0].remove(oldMid);
      messagesDict[0].put(newMid, messageObject);
      messageObject.messageOwner.id = newMid;
    }
  }
}
