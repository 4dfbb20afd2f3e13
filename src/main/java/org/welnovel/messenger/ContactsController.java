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

import org.welnovel.tgnet.TLRPC;

/**
 * The account's contacts on the server and the device's phone book, each grouped into sections by
 * the first letter of the name. Observers get contactsDidLoad when the sections are rebuilt.
 */
public class ContactsController {

    /** A phone book entry, as readPhoneBook makes it; the screens take it as a ContactEntry too. */
    public static class Contact extends ContactEntry {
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
        MessagesController messagesController = MessagesController.getInstance(currentAccount);
        ArrayList<TLRPC.TL_contact> list;
        synchronized (contacts) {
            list = new ArrayList<>(contacts);
        }
        if (sort) {
            Collections.sort(list, (a, b) -> UserObject.getUserName(messagesController.getUser(a.user_id)).compareToIgnoreCase(UserObject.getUserName(messagesController.getUser(b.user_id))));
        }
        HashMap<String, ArrayList<TLRPC.TL_contact>> sections = new HashMap<>();
        ArrayList<String> keys = new ArrayList<>();
        for (TLRPC.TL_contact contact : list) {
            TLRPC.User user = messagesController.getUser(contact.user_id);
            if (user == null) {
                continue;
            }
            String key = firstLetter(UserObject.getAllName(user));
            ArrayList<TLRPC.TL_contact> section = sections.get(key);
            if (section == null) {
                section = new ArrayList<>();
                sections.put(key, section);
                keys.add(key);
            }
            section.add(contact);
        }
        Collections.sort(keys, ContactsController::compareSections);
        AndroidUtilities.runOnUIThread(() -> {
            usersSectionsDict = sections;
            sortedUsersSectionsArray = keys;
            getNotificationCenter().postNotificationName(NotificationCenter.contactsDidLoad);
        });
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
            localUsersSectionsDict.clear();
            localUsersSectionsDict.putAll(sections);
            sortedLocalUsersSectionsArray.clear();
            sortedLocalUsersSectionsArray.addAll(keys);
            getNotificationCenter().postNotificationName(NotificationCenter.contactsDidLoad);
        });
    }
}
