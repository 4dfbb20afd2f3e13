/*
 * Lists of user ids and comment ids, both created empty in the constructor.
 */
package org.welnovel.ui.moment.model;

import java.util.ArrayList;

public class Unread {

    public ArrayList<String> uids;
    public ArrayList<String> cids;

    public Unread() {
        uids = new ArrayList<>();
        cids = new ArrayList<>();
    }
}
