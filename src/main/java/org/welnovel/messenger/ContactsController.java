package org.welnovel.messenger;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.components.Callback;

/**
 * The account's contacts on the server and the device's phone book, each grouped into sections by
 * the first letter of the name. Observers get contactsDidLoad when the sections are rebuilt.
 */
public class ContactsController {

    /** A phone book entry, as readPhoneBook makes it; the screens take it as a ContactEntry too. */
    public static class Contact extends ContactEntry {
        /** The account's contact record of this entry's user, when the invite screens found one. */
        public TLRPC.TL_contact contact;
    }

    /** A phone book entry; user is the account's user with one of its phones, when there is one. */
    public static class ContactEntry {
        public int contact_id;
        public String key;
        public String first_name;
        public String last_name;
        public ArrayList<String> phones = new ArrayList<>();
        public ArrayList<String> shortPhones = new ArrayList<>();
        /** 1 when one of the phones belongs to a user of the app, 0 when it can only be invited. */
        public int imported;
        public TLRPC.User user;

        public String getLetter() {
            return firstLetter(formatName(first_name, last_name));
        }
    }

    private static final ContactsController[] Instance = new ContactsController[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    private final Object loadContactsSync = new Object();
    private boolean loadingContacts;
    private boolean readContactFault;

    public final ArrayList<TLRPC.TL_contact> contacts = new ArrayList<>();
    public final ConcurrentHashMap<Integer, TLRPC.TL_contact> contactsMap = new ConcurrentHashMap<>(20, 1.0f, 2);
    public HashMap<String, ArrayList<TLRPC.TL_contact>> usersSectionsDict = new HashMap<>();
    public ArrayList<String> sortedUsersSectionsArray = new ArrayList<>();

    public ArrayList<Contact> phoneBookContacts = new ArrayList<>();
    public HashMap<String, ArrayList<Contact>> localUsersSectionsDict = new HashMap<>();
    public ArrayList<String> sortedLocalUsersSectionsArray = new ArrayList<>();
    public HashMap<String, ArrayList<Contact>> phoneBookSections = localUsersSectionsDict;
    public ArrayList<String> phoneBookSectionKeys = sortedLocalUsersSectionsArray;

    /** Friend requests not yet seen. */
    public int unreadCount;

    public static ContactsController getInstance(int num) {
        ContactsController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (ContactsController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new ContactsController(num);
                }
            }
        }
        return localInstance;
    }

    public static ContactsController getInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    private ContactsController(int num) {
        currentAccount = num;
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public NotificationCenter getGlobalNotificationCenter() {
        return NotificationCenter.getGlobalInstance();
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    private ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public static String formatName(String firstName, String lastName) {
        return formatName(firstName, lastName, true);
    }

    /** First and last name, joined by a space when needSpace. */
    public static String formatName(String firstName, String lastName, boolean needSpace) {
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        if (first.isEmpty() || last.isEmpty()) {
            return first + last;
        }
        return first + (needSpace ? " " : "") + last;
    }

    public static String formatFullName(String firstName, String lastName, boolean needSpace) {
        return formatName(firstName, lastName, needSpace);
    }

    private static String firstLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String letter = name.substring(0, 1).toUpperCase();
        return Character.isLetter(letter.charAt(0)) ? letter : "#";
    }

    public boolean isLoadingContacts() {
        synchronized (loadContactsSync) {
            return loadingContacts;
        }
    }

    /** The phone book could not be read: no permission. */
    public boolean isReadContactFault() {
        return readContactFault;
    }

    /** Groups the contacts by the first letter of the user's name; with sort, by name first. */
    public void buildContactsSectionsArrays(boolean sort) {
        HashMap<String, ArrayList<TLRPC.TL_contact>> sections = new HashMap<>();
        ArrayList<String> keys = new ArrayList<>();
        groupContacts(sort, false, sections, keys);
        AndroidUtilities.runOnUIThread(() -> {
            usersSectionsDict = sections;
            sortedUsersSectionsArray = keys;
            getNotificationCenter().postNotificationName(NotificationCenter.contactsDidLoad);
        });
    }

    /**
     * Builds the sorted sections; callback runs on the UI thread once usersSectionsDict and
     * sortedUsersSectionsArray hold them, with those two as its arguments.
     */
    public void buildContactsSectionsArrays(Callback callback) {
        buildContactsSectionsArrays(true);
        AndroidUtilities.runOnUIThread(() -> callback.callback(usersSectionsDict, sortedUsersSectionsArray));
    }

    /**
     * Puts the contacts known to the messages controller into sections by the first letter of
     * their name, and the letters into keys with "#" last. The _v2 sections leave the account's
     * own user out and take the letter of the name as shown; the others that of the full name.
     */
    private void groupContacts(boolean sort, boolean v2, HashMap<String, ArrayList<TLRPC.TL_contact>> sections, ArrayList<String> keys) {
        MessagesController messagesController = getMessagesController();
        ArrayList<TLRPC.TL_contact> list;
        synchronized (contacts) {
            list = new ArrayList<>(contacts);
        }
        if (sort) {
            Collections.sort(list, (a, b) -> UserObject.getUserName(messagesController.getUser(a.user_id)).compareToIgnoreCase(UserObject.getUserName(messagesController.getUser(b.user_id))));
        }
        for (TLRPC.TL_contact contact : list) {
            TLRPC.User user = messagesController.getUser(contact.user_id);
            if (user == null || v2 && user.id == UserConfig.getInstance(currentAccount).getClientUserId()) {
                continue;
            }
            String key = firstLetter(v2 ? UserObject.getUserName(user) : UserObject.getAllName(user));
            ArrayList<TLRPC.TL_contact> section = sections.get(key);
            if (section == null) {
                section = new ArrayList<>();
                sections.put(key, section);
                keys.add(key);
            }
            section.add(contact);
        }
        Collections.sort(keys, ContactsController::compareSections);
    }

    /** "#" goes after the letters. */
    private static int compareSections(String a, String b) {
        if (a.equals("#")) {
            return b.equals("#") ? 0 : 1;
        } else if (b.equals("#")) {
            return -1;
        }
        return a.compareTo(b);
    }

    public void readContacts() {
        readContacts(false);
    }

    /** Reads the device's phone book on the global queue; with force even while a read runs. */
    public void readContacts(boolean force) {
        synchronized (loadContactsSync) {
            if (loadingContacts && !force) {
                return;
            }
            loadingContacts = true;
        }
        Utilities.globalQueue.postRunnable(() -> {
            ArrayList<Contact> result = readPhoneBook();
            synchronized (loadContactsSync) {
                loadingContacts = false;
            }
            phoneBookContacts = result;
            buildLocalContactsSectionsArrays(true);
            AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.phoneBookSynced));
        });
    }

    private ArrayList<Contact> readPhoneBook() {
        ArrayList<Contact> result = new ArrayList<>();
        if (ApplicationLoader.applicationContext.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            readContactFault = true;
            return result;
        }
        readContactFault = false;
        ContentResolver resolver = ApplicationLoader.applicationContext.getContentResolver();
        SparseArray<Contact> byId = new SparseArray<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String phone = cursor.getString(3);
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }
                Contact contact = byId.get(id);
                if (contact == null) {
                    contact = new Contact();
                    contact.contact_id = id;
                    contact.key = cursor.getString(1);
                    contact.first_name = cursor.getString(2);
                    contact.last_name = "";
                    byId.put(id, contact);
                    result.add(contact);
                }
                String digits = phone.replaceAll("[^0-9+]", "");
                contact.phones.add(digits);
                contact.shortPhones.add(digits.length() > 7 ? digits.substring(digits.length() - 7) : digits);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        return result;
    }

    /** Groups the phone book by first letter, marking the entries whose phone is a user's. */
    public void buildLocalContactsSectionsArrays(boolean sort) {
        ArrayList<Contact> list = new ArrayList<>(phoneBookContacts);
        if (sort) {
            Collections.sort(list, (a, b) -> formatName(a.first_name, a.last_name).compareToIgnoreCase(formatName(b.first_name, b.last_name)));
        }
        HashMap<String, TLRPC.User> usersByPhone = new HashMap<>();
        MessagesController messagesController = MessagesController.getInstance(currentAccount);
        synchronized (contacts) {
            for (TLRPC.TL_contact contact : contacts) {
                TLRPC.User user = messagesController.getUser(contact.user_id);
                if (user != null && !TextUtils.isEmpty(user.phone)) {
                    String digits = user.phone.replaceAll("[^0-9]", "");
                    usersByPhone.put(digits.length() > 7 ? digits.substring(digits.length() - 7) : digits, user);
                }
            }
        }
        HashMap<String, ArrayList<Contact>> sections = new HashMap<>();
        ArrayList<String> keys = new ArrayList<>();
        for (Contact contact : list) {
            contact.user = null;
            for (String shortPhone : contact.shortPhones) {
                TLRPC.User user = usersByPhone.get(shortPhone.replace("+", ""));
                if (user != null) {
                    contact.user = user;
                    break;
                }
            }
            contact.imported = contact.user != null ? 1 : 0;
            String key = contact.getLetter();
            ArrayList<Contact> section = sections.get(key);
            if (section == null) {
                section = new ArrayList<>();
                sections.put(key, section);
                keys.add(key);
            }
            section.add(contact);
        }
        Collections.sort(keys, ContactsController::compareSections);
        AndroidUtilities.runOnUIThread(() -> {
            // new lists, not the held ones refilled: a reader off the UI thread keeps whole sections
            localUsersSectionsDict = phoneBookSections = sections;
            sortedLocalUsersSectionsArray = phoneBookSectionKeys = keys;
            getNotificationCenter().postNotificationName(NotificationCenter.contactsDidLoad);
        });
    }

    // ---- the account's contacts on the server

    /** The contacts by user id, under the name the contacts list uses. */
    public final ConcurrentHashMap<Integer, TLRPC.TL_contact> contactsDict = contactsMap;
    /** The contacts grouped by first letter, ordered by name (the sectioned contacts list). */
    public HashMap<String, ArrayList<TLRPC.TL_contact>> usersSectionsDict_v2 = new HashMap<>();
    public ArrayList<String> sortedUsersSectionsArray_v2 = new ArrayList<>();

    /**
     * Loads the account's contacts and their users from the server; the sections are rebuilt and
     * contactsDidLoad is posted. fromCache is kept for the callers that show the held ones first.
     */
    public void loadContacts(boolean fromCache) {
        loadContacts(fromCache, 0);
    }

    /** Cleared as the answer comes, on the network thread, so a later load is not held back by a UI post still to run. */
    private volatile boolean loadingServerContacts;

    public void loadContacts(boolean fromCache, int hash) {
        if (loadingServerContacts) {
            return;
        }
        loadingServerContacts = true;
        if (fromCache && !contacts.isEmpty()) {
            buildContactsSectionsArrays(true);
        }
        TlObjects.OffsetRequest req = new TlObjects.OffsetRequest();
        req.hash = hash;
        req.limit = 5000;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            loadingServerContacts = false;
            AndroidUtilities.runOnUIThread(() -> {
                if (!(response instanceof TLRPC.ContactsResult)) {
                    return;
                }
                TLRPC.ContactsResult res = (TLRPC.ContactsResult) response;
                getMessagesController().putUsers(res.users, false);
                MessagesStorage.getInstance(currentAccount).putUsersAndChats(res.users, null, true, true);
                synchronized (contacts) {
                    contacts.clear();
                    contactsMap.clear();
                    for (TLRPC.TL_contact contact : res.contacts) {
                        contacts.add(contact);
                        contactsMap.put(contact.user_id, contact);
                    }
                }
                buildContactsSectionsArrays(true);
                // the contacts tab reads the _v2 sections: they are told once those hold the new list
                buildContacts_v2(() -> getNotificationCenter().postNotificationName(NotificationCenter.contactsDidLoaded));
                // the phone book is synced with the contacts (without the permission, the read marks the fault)
                readContacts();
            });
        });
    }

    /** Loads the contacts again, as after the user's profile changed. */
    public void reloadDialogs() {
        loadContacts(false);
    }

    /** Loads the contacts again when none are here yet (the pickers call it as they open). */
    public void updateContacts() {
        if (contacts.isEmpty()) {
            loadContacts(false);
        }
    }

    /** Rebuilds the sectioned contacts (the _v2 sections), then runs onDone on the UI thread. */
    public void buildContacts_v2(Runnable onDone) {
        HashMap<String, ArrayList<TLRPC.TL_contact>> sections = new HashMap<>();
        ArrayList<String> keys = new ArrayList<>();
        groupContacts(true, true, sections, keys);
        AndroidUtilities.runOnUIThread(() -> {
            usersSectionsDict_v2 = sections;
            sortedUsersSectionsArray_v2 = keys;
            if (onDone != null) {
                onDone.run();
            }
        });
    }

    /** Orders the contacts: online first, then by when they were last seen. */
    public void sortOnlineContacts(ArrayList<TLRPC.TL_contact> list) {
        MessagesController messagesController = getMessagesController();
        Collections.sort(list, (a, b) -> Integer.compare(lastSeen(messagesController.getUser(b.user_id)), lastSeen(messagesController.getUser(a.user_id))));
    }

    /** As above, then hands the sorted list to callback. */
    public void sortOnlineContacts(ArrayList<TLRPC.TL_contact> list, Callback callback) {
        sortOnlineContacts(list);
        if (callback != null) {
            callback.callback(list);
        }
    }

    private int lastSeen(TLRPC.User user) {
        if (user == null || user.status == null) {
            return 0;
        }
        return user.id == UserConfig.getInstance(currentAccount).getClientUserId() ? Integer.MAX_VALUE : user.status.expires;
    }

    /** Removes the users from the account's contacts, here and on the server. */
    public void deleteContact(ArrayList<TLRPC.User> users) {
        if (users == null || users.isEmpty()) {
            return;
        }
        for (TLRPC.User user : users) {
            if (user == null) {
                continue;
            }
            TlObjects.ContactPeerRequest req = new TlObjects.ContactPeerRequest();
            req.peer = getMessagesController().getInputPeer(user.id);
            getConnectionsManager().sendRequest(req, (response, error) -> {
                if (error != null) {
                    FileLog.e(currentAccount, "delete contact " + user.id + ": " + error.text);
                }
            });
            TLRPC.TL_contact contact = contactsMap.remove(user.id);
            synchronized (contacts) {
                contacts.remove(contact);
            }
            user.contact = false;
        }
        buildContactsSectionsArrays(true);
        buildContacts_v2(null);
        getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, MessagesController.UPDATE_MASK_NAME);
    }

    /**
     * Star-marks the contact (or takes the mark away) on the server; once it keeps the mark, the
     * cached user carries it and the screens showing the user update.
     */
    public void starMarkContact(boolean star, TLRPC.InputUser inputUser) {
        TLRPC.TL_contacts_starMarkContact req = new TLRPC.TL_contacts_starMarkContact();
        req.id = inputUser;
        req.star = star;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (!(response instanceof TLRPC.TL_boolTrue)) {
                FileLog.e(currentAccount, "star mark " + inputUser.user_id + ": " + (error != null ? error.text : "refused"));
                return;
            }
            AndroidUtilities.runOnUIThread(() -> {
                TLRPC.User user = getMessagesController().getUser(inputUser.user_id);
                if (user != null) {
                    user.flags = star ? user.flags | AndroidUtilities.USER_FLAG_STAR : user.flags & ~AndroidUtilities.USER_FLAG_STAR;
                }
                buildContactsSectionsArrays(true);
                getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, MessagesController.UPDATE_MASK_NAME);
            });
        });
    }

    /** Reads the phone book again although a read is running (after the permission was granted). */
    public void forceImportContacts() {
        readContacts(true);
    }

    // ---- invitations

    private String inviteLink;

    /** Takes the download link the server configured, which the invite text carries. */
    public void checkInviteText() {
        UrlConfigObject urls = SharedPreferencesUtilities.Companion.parseUrlConfig();
        if (urls != null && !urls.getDownloadLinkUrl().isEmpty()) {
            inviteLink = urls.getDownloadLinkUrl();
        }
    }

    /** The text of an invitation sent by SMS; imported: how many of the chosen entries use the app already. */
    public String getInviteText(int imported) {
        if (inviteLink == null) {
            checkInviteText();
        }
        return LocaleController.formatString("InviteText", R.string.InviteText, inviteLink == null ? "" : inviteLink);
    }

    // ---- friend requests

    /** Friend requests received, newest first, by apply id; the user who sent each one. */
    public final ArrayList<Integer> applyRequests = new ArrayList<>();
    public final HashMap<Integer, TLRPC.User> applyRequestUserMap = new HashMap<>();
    /** Users a friend request was sent to from this device. */
    public final ArrayList<Integer> appliedContacts = new ArrayList<>();

    /** The signed-in user's read mark and hidden requests: each user of the phone keeps her own. */
    private android.content.SharedPreferences getApplyPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("contact_apply_" + UserConfig.getInstance(currentAccount).getClientUserId(), android.content.Context.MODE_PRIVATE);
    }

    /**
     * Loads the friend requests the account received: they replace applyRequests, the unread
     * count is the number newer than the last read one, and contactApplyNeedReload is posted.
     */
    public void getContactsApplyDifference() {
        TlObjects.ContactApplyLimit req = new TlObjects.ContactApplyLimit();
        req.total_limit = 100;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (!(response instanceof TlObjects.ContactUpdatesFull)) {
                return;
            }
            TlObjects.ContactUpdatesFull res = (TlObjects.ContactUpdatesFull) response;
            ArrayList<TLRPC.User> users = new ArrayList<>();
            if (res.users != null) {
                for (TLObject object : res.users.objects) {
                    users.add((TLRPC.User) object);
                }
            }
            ArrayList<TlObjects.ContactApply> applies = new ArrayList<>();
            if (res.other_updates != null) {
                for (TLObject object : res.other_updates.objects) {
                    if (object instanceof TlObjects.ContactApplyUpdate && ((TlObjects.ContactApplyUpdate) object).contactApply != null) {
                        applies.add(((TlObjects.ContactApplyUpdate) object).contactApply);
                    }
                }
            }
            Collections.sort(applies, (a, b) -> Integer.compare(b.apply_id, a.apply_id));
            AndroidUtilities.runOnUIThread(() -> {
                getMessagesController().putUsers(users, false);
                String deleted = "," + getApplyPreferences().getString("deleted", "") + ",";
                int readMax = getApplyPreferences().getInt("read_max", 0);
                applyRequests.clear();
                applyRequestUserMap.clear();
                int unread = 0;
                for (TlObjects.ContactApply apply : applies) {
                    if (apply.apply_id == 0 || deleted.contains("," + apply.apply_id + ",")) {
                        continue;
                    }
                    applyRequests.add(apply.apply_id);
                    applyRequestUserMap.put(apply.apply_id, getMessagesController().getUser(apply.from_id));
                    if (apply.apply_id > readMax) {
                        unread++;
                    }
                }
                unreadCount = unread;
                getNotificationCenter().postNotificationName(NotificationCenter.contactApplyNeedReload);
                getNotificationCenter().postNotificationName(NotificationCenter.contactsUnreadCountChanged);
            });
        });
    }

    /** Marks the friend requests read, here and on the server (the highest apply id read). */
    public void readContactApply() {
        int max = 0;
        for (Integer applyId : applyRequests) {
            max = Math.max(max, applyId);
        }
        if (unreadCount == 0 && max <= getApplyPreferences().getInt("read_max", 0)) {
            return;
        }
        unreadCount = 0;
        getApplyPreferences().edit().putInt("read_max", max).apply();
        TlObjects.ContactMaxApplyIdRequest req = new TlObjects.ContactMaxApplyIdRequest();
        req.max_apply_id = max;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "read contact apply: " + error.text);
            }
        });
        getNotificationCenter().postNotificationName(NotificationCenter.contactsUnreadCountChanged);
    }

    /**
     * Accepts the friend request: its user becomes a contact, and the request's user is the one the
     * answer brings (its row shows it added); callback gets whether it did.
     */
    public void acceptContactsApply(int applyId, Callback callback) {
        TlObjects.ContactApplyIdRequest req = new TlObjects.ContactApplyIdRequest();
        req.apply_id = applyId;
        getConnectionsManager().sendRequest(req, new AddContactCallback(this, null, new boolean[1], args -> {
            TLRPC.User user = applyRequestUserMap.get(applyId);
            if (user != null) {
                applyRequestUserMap.put(applyId, getMessagesController().getUser(user.id));
            }
            callback.callback(args);
        }));
    }

    /** Hides the friend requests from the list for good. */
    public void deleteContactApply(ArrayList<Integer> applyIds) {
        StringBuilder deleted = new StringBuilder(getApplyPreferences().getString("deleted", ""));
        int readMax = getApplyPreferences().getInt("read_max", 0);
        for (Integer applyId : applyIds) {
            if (applyRequests.remove(applyId) && applyId > readMax) {
                unreadCount--;
            }
            applyRequestUserMap.remove(applyId);
            deleted.append(deleted.length() == 0 ? "" : ",").append(applyId);
        }
        getApplyPreferences().edit().putString("deleted", deleted.toString()).apply();
        getNotificationCenter().postNotificationName(NotificationCenter.contactApplyNeedReload);
        getNotificationCenter().postNotificationName(NotificationCenter.contactsUnreadCountChanged);
    }

    /** Sends the user a friend request; contactApplySuccessed (user id) or contactApplyFailed follows. */
    public void requestAddContact(TLRPC.InputUser inputUser, boolean fromPhoneBook) {
        TlObjects.ContactApplyFromUser270E816C from = new TlObjects.ContactApplyFromUser270E816C();
        from.inputUser = inputUser;
        TlObjects.ContactApplyRequest req = new TlObjects.ContactApplyRequest();
        req.source = fromPhoneBook ? "phone_book" : "search";
        req.contactApplyFrom = from;
        getConnectionsManager().sendRequest(req, new ContactRequestCallback(this, req, new boolean[1], null));
    }

    /** Sends a friend request to a phone book user; callback gets whether it was sent. */
    public void requestAddContactWidthSource(TLRPC.User user, Callback callback) {
        TlObjects.ContactApplyFromUser270E816C from = new TlObjects.ContactApplyFromUser270E816C();
        from.inputUser = getMessagesController().getInputUser(user);
        TlObjects.ContactApplyRequest req = new TlObjects.ContactApplyRequest();
        req.source = "phone_book";
        req.contactApplyFrom = from;
        getConnectionsManager().sendRequest(req, new ContactRequestCallback(this, req, new boolean[1], callback::callback));
    }

    /** Finds users by phone number or username; callback gets the list (null on an error). */
    public void searchUser(String query, Callback callback) {
        TlObjects.ContactPhoneList req = new TlObjects.ContactPhoneList();
        req.phone = query;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            ArrayList<TLRPC.User> users = null;
            if (response instanceof TLRPC.TLVector) {
                users = new ArrayList<>();
                for (TLObject object : ((TLRPC.TLVector) response).objects) {
                    if (object instanceof TLRPC.User) {
                        users.add((TLRPC.User) object);
                    }
                }
            }
            callback.callback(users);
        });
    }
}
