/*
 * Shows the device phone book as an alphabetized list with sticky headers, for inviting people,
 * and pulls registered non-contacts into a leading recommend section. Data arrives in two
 * background steps, and each hands its result to the UI thread. loadContacts reads the stored
 * phone-book-to-user pairs on the storage queue into two phone-keyed maps. refreshList then
 * regroups the controller's phone-book sections on the global queue. The adapter reads the shared
 * section lists, the filtered list and both maps, and search filtering runs on the search queue
 * and swaps in a new filtered list. Unregistered contacts can be multi-selected and texted through
 * one SMS intent; registered non-contacts get a friend request, and its notification marks them as
 * applied and rebuilds the sections.
 */
package org.welnovel.ui.Contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import decoration.SectionAdapter;
import decoration.StickyHeaderDecoration;

import org.welnovel.PhoneFormat.PhoneFormat;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.ContactsController.ContactEntry;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.CellHelper;
import org.welnovel.ui.Cells.ContactCell;
import org.welnovel.ui.chat.ProfilePageKt;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.EmptyTextProgressView;
import org.welnovel.ui.components.dialog.LoadingDialog;
import org.welnovel.ui.myviews.DotCounterView;
import org.welnovel.ui.myviews.IndexView;
import org.welnovel.ui.nearby.SourceRecord;
import org.welnovel.ui.StringMatcher;

/**
 * Acts as a notification delegate so that phone-book, import, contact-load and friend-request
 * events can re-read data; didReceivedNotification picks the path for each event.
 */
public class InviteContactsFragment extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate {
    private FrameLayout bottomBar;
    private DotCounterView selectedCounter;
    private TextView selectedCountText;

    private IndexView sideIndexView;
    private TextView selectAllText;
    private LoadingDialog progressDialog;
    /**
     * Ordered section keys shown as headers and in the side index, with recommendTitle at index 0
     * when present. applySections replaces it on the UI thread together with sectionContacts, so
     * the adapter always reads a matching pair.
     */
    public ArrayList<String> sectionTitles = new ArrayList<>();
    /**
     * Maps each section title to its rows. A recommended contact sits in both its letter list and
     * the recommend list, so it is counted and shown twice.
     */
    public HashMap<String, ArrayList<ContactEntry>> sectionContacts = new HashMap<>();
    private InviteContactHeaderView searchBar;
    private ContactAdapter adapter;
    private LinearLayoutManager layoutManager;
    private EmptyTextProgressView emptyView;

    /**
     * Contacts ticked for SMS. onItemClick and selectAll only add rows without a registered user,
     * and the list's size drives the bottom bar.
     */
    private ArrayList<ContactsController.ContactEntry> selectedContacts = new ArrayList<>();
    /**
     * Search results, used in place of the sections whenever adapter.filtering is true.
     * setFilteredContacts replaces the reference on the UI thread rather than changing the list.
     */
    private ArrayList<ContactsController.ContactEntry> filteredContacts = new ArrayList<>();
    /**
     * Keyed by the stored contact phone. A non-null value marks the phone as registered, which
     * keeps that row out of selection and out of the SMS batch.
     */
    private HashMap<String, TLRPC.User> contactsByPhone = new HashMap<>();
    /**
     * Keyed by the same stored phone as contactsByPhone. buildSections looks it up first with the
     * digits-only phone to decide whether a row can be recommended.
     */
    private HashMap<String, TLRPC.TL_contact> telegramUsersByPhone = new HashMap<>();
    /**
     * Serves both as the displayed header and as the map key of the recommend section, so the two
     * always match.
     */
    private String recommendTitle;

    /**
     * True once a friend request to this id has been recorded in appliedContacts.
     */
    private boolean isUserSelected(int id) {
        return getContactsController().appliedContacts.contains(id);
    }

    public InviteContactsFragment() {
        recommendTitle = LocaleController.getString("Recommend", R.string.Recommend);
    }

    /**
     * Clears every tick and resets the menu label. Passing an empty list to setFilteredContacts
     * also triggers notifyDataSetChanged and a section rebuild, which redraws every checkbox and
     * drops any search results.
     */
    private void deselectAll() {
        selectedContacts.clear();
        selectAllText.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
        setFilteredContacts(new ArrayList<>());
        updateSelectionBar();
    }

    private void loadContacts() {
        // Map building reads storage, so it runs on the storage queue. Its result reaches the
        // fields only through setContactMaps on the UI thread.
        getMessagesStorage().getStorageQueue().postRunnable(() -> buildContactMaps());
    }

    @Override
    public boolean canKeepAlive() {
        getNotificationCenter().addObserver(this, NotificationCenter.contactsImported);
        getNotificationCenter().addObserver(this, NotificationCenter.phoneBookDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.friendRequestSent);
        getNotificationCenter().addObserver(this, NotificationCenter.contactsDidLoad);
        getContactsController().checkInviteText();
        loadContacts();
        return true;
    }

    @Override
    public void markFinishing() {
        // Calls super first, then removes the same four observers that canKeepAlive added.
        super.markFinishing();

        getNotificationCenter().removeObserver(this, NotificationCenter.contactsDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.phoneBookDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.contactsImported);
        getNotificationCenter().removeObserver(this, NotificationCenter.friendRequestSent);
    }

    /**
     * Opens the SMS app for the contact's first phone number, picking the invite text from
     * contact.imported. Any exception, such as a missing SMS app or an empty phone list, is logged
     * and the screen stays open.
     */
    private void sendSmsTo(ContactEntry contact) {
        try {
            StringBuilder phones = new StringBuilder();
            if (phones.length() != 0) {
                phones.append(';');
            }
            phones.append(contact.phones.get(0));
            int selectType = contact.imported;
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phones.toString()));
            intent.putExtra("sms_body", getContactsController().getInviteText(selectType));
            // Request code 500 is shared by every external intent this fragment starts.
            getActivityFragmentManager().startActivityForResult(intent, 500);
            MediaController.getInstance().onExternalActivityStarted();
        } catch (Exception e) {
            FileLog.error(e);
        }
    }

    /**
     * Runs on the UI thread and replaces both maps whole. It then rebuilds the sections, because
     * the recommend grouping depends on these maps.
     */
    private void setContactMaps(final HashMap<String, TLRPC.User> users, HashMap<String, TLRPC.TL_contact> contacts) {
        contactsByPhone = users;
        telegramUsersByPhone = contacts;
        refreshList();
    }

    /**
     * Runs on the storage queue. Both maps are keyed by the raw TL_contact.phone, so when two
     * stored contacts share a phone, the later put wins in both maps.
     */
    private void buildContactMaps() {
        final HashMap<TLRPC.TL_contact, TLRPC.User> contactMap = getMessagesStorage().getPhoneBookContactUser();
        final HashMap<String, TLRPC.User> users = new HashMap<>();
        final HashMap<String, TLRPC.TL_contact> telegramUsers = new HashMap<>();
        for (Map.Entry<TLRPC.TL_contact, TLRPC.User> entry :
                contactMap.entrySet()) {
            telegramUsers.put(entry.getKey().phone, entry.getKey());
            users.put(entry.getKey().phone, entry.getValue());
        }
        // Hands the fresh maps to the UI thread so the fields are only ever assigned there.
        AndroidUtilities.runOnUIThread(() -> setContactMaps(users, telegramUsers));
    }

    /**
     * UI-thread step that publishes built sections, redraws the list, feeds the side index and
     * then decides what the empty view shows.
     */
    private void applySections(ArrayList<String> sectionTitles, HashMap<String, ArrayList<ContactEntry>> sectionContacts) {
        this.sectionTitles = sectionTitles;
        this.sectionContacts = sectionContacts;
        adapter.notifyDataSetChanged();
        sideIndexView.setIndexData(this.sectionTitles);
        // While searching, emptiness is judged by filteredContacts instead of the sections.
        // Without a search, zero sections shows a spinner if the controller is still loading and
        // otherwise the "no contacts" text.
        if (adapter.filtering) {
            if (filteredContacts.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.showTextView();
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else if (this.sectionTitles.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);

            if (getContactsController().isLoadingContacts()) {
                emptyView.showProgress();
            } else {
                emptyView.showTextView();
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the global queue and builds into new local collections, publishing them only through
     * applySections on the UI thread. The adapter therefore never sees a half-built list. It reads
     * the controller's phone-book sections and the two phone-keyed maps.
     */
    private void buildSections() {
        ArrayList<String> sectionTitles = new ArrayList<>();
        HashMap<String, ArrayList<ContactEntry>> sectionContacts = new HashMap<>();
        ArrayList<ContactEntry> recommendContacts = new ArrayList<ContactEntry>();
        ArrayList<ContactsController.Contact> contacts = null;
        for (int i = 0; i < getContactsController().phoneBookSectionKeys.size(); i++) {
            String section = getContactsController().phoneBookSectionKeys.get(i);
            contacts = getContactsController().phoneBookSections.get(section);
            if (contacts != null) {
                ArrayList<ContactEntry> sectionList = new ArrayList<>();
                int recommendCount = 0;
                for (int j = 0; j < contacts.size(); j++) {
                    ContactEntry contact = contacts.get(j);
                    // Only the digits of the first phone are used as the key. "+1 (555) 010"
                    // becomes "1555010", and it must equal the stored phone exactly to match.
                    String phone = PhoneFormat.stripExceptNumbers(contact.phones.get(0));
                    TLRPC.TL_contact homeServerContact = telegramUsersByPhone.get(phone);
                    if (homeServerContact != null) {
                        TLRPC.User homeServerUser = contactsByPhone.get(homeServerContact.phone);
                        // A match whose user_id is 0 or equals the own account is skipped
                        // entirely, so that contact appears in no section.
                        if (homeServerContact.user_id != 0 && homeServerContact.user_id != getUserConfig().getClientUserId()) {
                            // A match with no loaded user, a user who is already a contact, or one
                            // with an applied request stays in normal order and is not
                            // recommended.
                            if (homeServerUser == null || homeServerUser.contact || isUserSelected(homeServerContact.user_id)) {
                                sectionList.add(contact);
                            } else {
                                // Registered users that are not yet contacts go first and into the recommend section.
                                sectionList.add(recommendCount, contact);
                                // The same entry also goes into the recommend list. Tracing X
                                // (unregistered), then Y and Z (registered non-contacts) gives a
                                // section of [Y, Z, X] and a recommend list of [Y, Z].
                                recommendContacts.add(contact);
                                recommendCount++;
                            }
                        }
                    } else {
                        // No stored match means a plain invite row, kept in phone-book order.
                        sectionList.add(contact);
                    }
                }
                // A section whose rows were all skipped gets no title, so headers and the side
                // index leave it out.
                if (!sectionList.isEmpty()) {
                    sectionContacts.put(section, sectionList);
                    sectionTitles.add(section);
                }
            }
        }

        if (!recommendContacts.isEmpty()) {
            sectionContacts.put(recommendTitle, recommendContacts);
            // The recommend section is inserted at index 0 so it sits above every letter section.
            sectionTitles.add(0, recommendTitle);
        }

        AndroidUtilities.runOnUIThread(() -> {
            applySections(sectionTitles, sectionContacts);
        });

    }

    @Override
    public void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.dispatchPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public View createFragmentView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("InviteFriends", R.string.InviteFriends));
        // Menu item id 1. Its label text also serves as the select-all state that the click
        // handler and onItemClick read.
        selectAllText = (TextView) actionBar.createMenu().addTextItem(1, LocaleController.getString("SelectAll", R.string.SelectAll));
        selectAllText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is the back button.
                if (id == -1) {
                    InviteContactsFragment.this.finishFragment();
                } else if (id == 1) {
                    // The toggle is chosen by comparing the label with the localized strings. The
                    // label must therefore always be set through these same getString calls, or
                    // neither branch runs.
                    if (selectAllText.getText().equals(LocaleController.getString("UnSelectAll", R.string.UnSelectAll))) {
                        deselectAll();
                    } else if (selectAllText.getText().equals(LocaleController.getString("SelectAll", R.string.SelectAll))) {
                        selectAll();
                    }
                }
            }
        });
        ViewGroup fragmentView = new FrameLayout(context);
        this.fragmentView = fragmentView;
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        fragmentView.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        searchBar = new InviteContactHeaderView(context);
        searchBar.setCallback(this::shareInvite);
        searchBar.setSearchCallback(new SearchView.Callback() {
            @Override
            public void onTextChanged(String query) {
                // Sets filtering from the query before posting the search, so the adapter switches
                // to filteredContacts at once and shows the previous results until the new ones
                // arrive.
                adapter.filtering = !TextUtils.isEmpty(query);
                adapter.filterContactsInBackground(query);
            }
        });
        LinearLayout.LayoutParams searchBarParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        searchBarParams.bottomMargin = AndroidUtilities.dp(20);
        contentLayout.addView(searchBar, searchBarParams);

        RecyclerView listView = new RecyclerView(context);
        listView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
        listView.setAdapter(adapter = new ContactAdapter());
        StickyHeaderDecoration decoration = new StickyHeaderDecoration();
        decoration.setAdapter(adapter);
        listView.addItemDecoration(decoration);
        // A height of 0 with weight 1 gives the list all the space left between the header and the
        // bottom bar.
        contentLayout.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1.0f
        ));

        emptyView = new EmptyTextProgressView(context);
        // Sets the empty view's starting state with the same loading check that applySections
        // uses.
        if (getContactsController().isLoadingContacts()) {
            emptyView.showProgress();
        } else {
            emptyView.showTextView();
        }
        emptyView.setText(LocaleController.getString("NoContacts", R.string.NoContacts));
        contentLayout.addView(emptyView, LayoutHelper.createFrame(
                -1, -1.0f, Gravity.TOP, 0, 81, 0, 0));

        bottomBar = new FrameLayout(context);
        // The bar starts disabled and INVISIBLE, which keeps its 56dp slot, until
        // updateSelectionBar sees a selection.
        bottomBar.setEnabled(false);
        bottomBar.setBackgroundColor(Theme.getColor("key_global_item_bg"));
        bottomBar.setVisibility(View.INVISIBLE);
        contentLayout.addView(bottomBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(56f), Gravity.BOTTOM));

        bottomBar.setElevation(AndroidUtilities.dp(1));
        // Content layout.
        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
        bottomLayout.setBackgroundColor(Color.RED);
        bottomLayout.setBackgroundColor(Theme.getColor("key_global_item_bg"));
        bottomBar.addView(bottomLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Dot before the counter text.
        selectedCounter = new DotCounterView(context);
        selectedCounter.setBackgroundColor(Theme.getColor("key_global_light_color"));
        selectedCounter.setDotSize(AndroidUtilities.dp(12));
        LinearLayout.LayoutParams selectedCounterParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectedCounterParams.setMargins(
                AndroidUtilities.dp(7),
                0,
                AndroidUtilities.dp(7),
                0
        );
        selectedCounter.setCount(0);

        // Counter text.
        selectedCountText = new TextView(context);
        selectedCountText.setTextSize(18);
        selectedCountText.setTextColor(Theme.getColor("key_global_light_color"));

        // Contact text.
        TextView contactText = CellHelper.addViewAndCreateTextView(bottomLayout, selectedCountText, selectedCounterParams, context);
        contactText.setTextColor(Theme.getColor("key_global_light_color"));
        contactText.setTextSize(18);
        contactText.setText(LocaleController.getString("InviteToPotato", R.string.InviteToPotato));
        bottomLayout.addView(contactText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sideIndexView = new IndexView(context, false, false, false);
        sideIndexView.setCallback(new IndexView.Callback() {
            @Override
            public void onCancelSelect() {}

            @Override
            public void onSelectSectionChanged(String section) {
                if (section == null) {
                    return;
                }
                // Maps the touched letter to its section index, then SectionAdapter gives that
                // section's first flat position. A negative value from either step leaves the
                // scroll where it is.
                int index = sectionTitles.indexOf(section);
                if (index < 0) return;

                int position = adapter.getSectionStartPosition(index);
                if (position < 0) return;

                // An offset of 0 puts the section's first row at the top of the list.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
        // Added to the outer FrameLayout so it overlays the list on the end edge, or the start
        // edge in RTL.
        fragmentView.addView(sideIndexView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL | (LocaleController.isRTL ? Gravity.START : Gravity.END)
        ));

        // Tapping the bar texts every selected contact and then closes the fragment.
        bottomBar.setOnClickListener(this::sendSmsToSelected);
        SearchView.Callback mOnQueryListener = new SearchView.Callback() {
            @Override
            public void onTextChanged(String query) {

                // A non-empty query filters, switches the empty text to "no result" and hides
                // select-all, which only walks sectioned rows. An empty query turns filtering off
                // and clears the results, which also rebuilds the sections.
                if (query.length() != 0) {
                    adapter.filtering = true;
                    adapter.filterContactsInBackground(query);
                    emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
                    selectAllText.setVisibility(View.GONE);
                } else {
                    adapter.filtering = false;
                    setFilteredContacts(new ArrayList<>());

                    selectAllText.setVisibility(View.VISIBLE);
                }
            }
        };
        searchBar.setSearchViewCallback(mOnQueryListener);
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Hides the keyboard as soon as the user starts dragging the list.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        searchBar.getSearchView().hideKeyboard();
                        break;
                }
            }

        });

        // Re-reads the phone book, then rebuilds against the current maps. If loadContacts has not
        // finished yet, setContactMaps triggers a second rebuild once it has.
        getContactsController().readContacts(true);
        refreshList();

        // Only the friend-request notifications use this dialog, to report success or failure.
        progressDialog = new LoadingDialog(context);
        return fragmentView;
    }

    /**
     * Presents flat positions either over the sections, through SectionAdapter's position mapping,
     * or over filteredContacts while filtering, always with one view type.
     */
    class ContactAdapter extends SectionAdapter {
        private final int contactViewType = 1;
        /**
         * Set by the search callbacks. It switches every count, bind and lookup between
         * filteredContacts and the sections.
         */
        private boolean filtering = false;

        /**
         * Splits a flat position into a section and a row, and returns null for any out-of-range
         * section or row instead of throwing.
         */
        private ContactEntry getContactAt(int position) {
            int section = getSectionForPosition(position);
            int row = getPositionInSection(position);

            if (section < 0 || section > sectionTitles.size() - 1) {
                return null;
            }
            String key = sectionTitles.get(section);
            if (key == null) return null;
            ArrayList<ContactEntry> contacts = sectionContacts.get(key);

            if (contacts == null || row < 0 || row > contacts.size() - 1) {
                return null;
            }
            return contacts.get(row);
        }

        /**
         * Reached through getItemCount's UI post. With zero rows, neither select-all nor the side
         * index is shown.
         */
        private void updateHeaderVisibility(int count) {
            if (count == 0) {
                selectAllText.setVisibility(View.GONE);
                sideIndexView.setVisibility(View.GONE);
            } else {
                selectAllText.setVisibility(View.VISIBLE);
                sideIndexView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * There are three cases. With no user it sends an SMS; a registered non-contact without an
         * applied request gets a friend request; anyone else gets nothing.
         */
        private void onInviteClick(ContactEntry user, View v) {
            if (user.user == null) {
                sendSmsTo(user);
            } else if (!(user.user.contact || isUserSelected(user.user.id))) {
                // Records the add source before sending the request.
                SourceRecord.Companion.recordSource(user.user.id, 12, 0);
                // A new dialog for each request, passed into FriendRequestCallback together with
                // this adapter.
                LoadingDialog dialog = new LoadingDialog(getActivityFragmentManager());
                showDialog(dialog);
                getContactsController().requestAddContactWidthSource(user.user,
                        new FriendRequestCallback(this, dialog));
            }
        }

        /**
         * Runs on the search queue. With the query "  Ann ", the trimmed lowercase "ann" matches
         * any contact whose formatted lowercase name starts with "ann", or where
         * StringMatcher.containsWord reports it with a space separator.
         */
        private void filterContacts(String txt) {
            String enteredName = txt.trim().toLowerCase();
            String tname;
            if (enteredName.length() == 0) {
                setFilteredContacts(new ArrayList<>());
                return;
            }
            String enteredNameTranslated;
            enteredNameTranslated = LocaleController.getInstance().getTranslitString(enteredName);
            // The transliterated query is dropped when it equals the input or is empty, so count
            // is 1 or 2.
            if (enteredName.equals(enteredNameTranslated) || enteredNameTranslated.length() == 0) {
                enteredNameTranslated = null;
            }
            int count = 1 + (enteredNameTranslated != null ? 1 : 0);
            boolean found;
            String[] names = new String[count];
            names[0] = enteredName;

            if (enteredNameTranslated != null) {
                names[1] = enteredNameTranslated;
            }

            ArrayList<ContactEntry> resultArray = new ArrayList<>();
            String q;
            for (int a = 0; a < getContactsController().phoneBookContacts.size(); a++) {
                ContactEntry contact = getContactsController().phoneBookContacts.get(a);
                tname = ContactsController.formatName(contact.first_name, contact.last_name, true).toLowerCase();
                String contactNameTranslated = LocaleController.getInstance().getTranslitString(tname);
                // The contact's transliterated name is only tried when it differs from the plain
                // name.
                if (tname.equals(contactNameTranslated)) {
                    contactNameTranslated = null;
                }
                found = false;
                for (int i = 0; i < count; i++) {
                    q = names[i];
                    if (tname.startsWith(q) || StringMatcher.containsWord(" ", q, tname)) {
                        found = true;
                    } else {
                        if (contactNameTranslated != null && (contactNameTranslated.startsWith(q) ||
                                StringMatcher.containsWord(" ", q, contactNameTranslated))) {
                            found = true;
                        }
                    }

                    // The break adds each contact at most once, even when both query forms would
                    // match.
                    if (found) {
                        resultArray.add(contact);
                        break;
                    }
                }
            }
            // Publication happens on the UI thread inside setFilteredContacts.
            setFilteredContacts(resultArray);
        }

        @Override
        public String getSectionTitle(int section) {
            // Returns null for an out-of-range section rather than throwing.
            return section >= 0 && section < sectionTitles.size() ? sectionTitles.get(section) : null;
        }

        void onItemClick(View v) {
            if (v instanceof ContactCell) {
                ContactCell cell = (ContactCell) v;
                ContactEntry contact = cell.getContact();
                if (contact == null) {
                    return;
                }
                // Registered users open their profile instead of toggling, so onItemClick never
                // adds them to selectedContacts.
                if (contact.user != null) {
                    Bundle args = new Bundle();
                    args.putInt("user_id", contact.user.id);
                    ProfilePageKt.openUserProfile(getParentLayout(), args, false, contact.user);
                } else {
                    if (selectedContacts.contains(contact)) {
                        selectedContacts.remove(contact);
                        cell.setChecked(false, true);
                    } else {
                        selectedContacts.add(contact);
                        cell.setChecked(true, true);
                    }
                    // Compares counts, not identities. With 3 selectable rows and 3 ticked, the
                    // label flips to UnSelectAll; with 3 and 2, it shows SelectAll.
                    if (selectedContacts.size() == getSelectableCount()) {
                        selectAllText.setText(LocaleController.getString("UnSelectAll", R.string.UnSelectAll));
                    } else {
                        selectAllText.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
                    }
                }
                updateSelectionBar();
            }
        }

        /**
         * Counts the rows whose digits-only first phone has no user in contactsByPhone. It walks
         * the filtered list while filtering and the sectioned rows otherwise, and skips null rows.
         */
        private int getSelectableCount() {
            int count = 0;
            for (int i = 0; i < getItemCount(); i++) {
                ContactEntry entry = filtering ? filteredContacts.get(i) : getContactAt(i);
                if (entry != null && contactsByPhone.get(PhoneFormat.stripExceptNumbers(entry.phones.get(0))) == null) {
                    count++;
                }
            }
            return count;
        }

        public void filterContactsInBackground(final String query) {
            // A null query clears the results through setFilteredContacts. Otherwise the search
            // runs on the search queue and its result arrives later.
            if (query == null) {
                setFilteredContacts(new ArrayList<>());
            } else {
                Utilities.searchQueue.postRunnable(() -> filterContacts(query));
            }
        }

        @Override
        public int getItemCount() {
            // While filtering, the count is just the size of the search result list.
            if (filtering) {
                return filteredContacts.size();
            }
            int count = 0;
            if (sectionContacts == null) {
                return 0;
            }
            ArrayList<ContactEntry> contacts;
            for (String section : sectionTitles) {
                contacts = sectionContacts.get(section);
                count += contacts == null ? 0 : contacts.size();
            }
            int finalCount = count;
            // Every call posts a visibility update with its total, so the header and index
            // visibility follow the most recent count.
            AndroidUtilities.runOnUIThread(() -> updateHeaderVisibility(finalCount));
            return count;

        }

        @Override
        public int getItemViewType(int position) {
            // Always returns the single contact type, so onCreateViewHolder builds a ContactCell
            // for every row.
            return contactViewType;
        }

        @Override
        public int getSectionItemCount(int section) {
            // Assumes the section index is in range. A null key or missing list counts as 0 rows.
            String key = sectionTitles.get(section);
            if (key == null) return 0;
            ArrayList<ContactEntry> contacts = sectionContacts.get(key);
            if (contacts == null) return 0;
            return contacts.size();
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == contactViewType) {
                ContactCell cell = (ContactCell) holder.itemView;
                ContactEntry contact = filtering ? filteredContacts.get(position) : getContactAt(position);
                if (contact == null) return;

                String phone = PhoneFormat.stripExceptNumbers(contact.phones.get(0));
                contact.user = contactsByPhone.get(phone);
                ((ContactsController.Contact) contact).contact = telegramUsersByPhone.get(phone);
                boolean selected;
                if (contact.user != null) {
                    // Here "selected" means a friend request was applied. It is separate from the
                    // checkbox, which reflects selectedContacts.
                    selected = isUserSelected(contact.user.id);
                } else {
                    selected = false;
                }

                cell.setData(contact, selected);
                cell.setChecked(selectedContacts.contains(contact), false);
                cell.setOnClickListener(InviteContactsFragment.ContactAdapter.this::onItemClick);
                // The invite listener is removed only when the user exists, is already a contact
                // and has an applied request; every other row sends invite taps to onInviteClick.
                if(contact.user == null || !contact.user.contact || !selected){
                    cell.setOnInviteClickListener(v -> onInviteClick(contact, v));
                }else{
                    cell.setOnInviteClickListener(null);
                }
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == contactViewType) {
                view = new ContactCell(parent.getContext());

            } else {
                view = new View(parent.getContext());
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public int getSectionCount() {
            return sectionTitles.size();
        }
    }

    /**
     * Posts a section rebuild to the global queue. It is called after map loads, selection or
     * filter resets, phone-book reloads and friend requests.
     */
    private void refreshList() {
        Utilities.globalQueue.postRunnable(() -> buildSections());
    }

    /**
     * Walks the sectioned rows and ticks each one without a registered phone, skipping entries
     * already selected. setFilteredContacts with an empty list then redraws the list and rebuilds
     * the sections.
     */
    private void selectAll() {
        Object item = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            item = adapter.getContactAt(i);
            if (item instanceof ContactsController.ContactEntry) {
                if (!(
                        contactsByPhone.get(PhoneFormat.stripExceptNumbers(((ContactsController.ContactEntry) item).phones.get(0))) != null
                )) {
                    if (!selectedContacts.contains((item))) {
                        selectedContacts.add(((ContactsController.ContactEntry) item));
                    }
                }
            }
        }
        setFilteredContacts(new ArrayList<>());
        selectAllText.setText(LocaleController.getString("UnSelectAll", R.string.UnSelectAll));
        updateSelectionBar();
    }

    /**
     * Joins the first phones of all selections with ';'. For "111" and "222" it builds
     * "smsto:111;222". The text type comes from imported only when exactly one contact is
     * selected, and is 0 otherwise.
     */
    private void sendSmsToSelected(View v) {
        try {
            StringBuilder phones = new StringBuilder();
            int selectType = 0;
            for (int a = 0; a < selectedContacts.size(); a++) {
                ContactsController.ContactEntry contact = selectedContacts.get(a);
                if (phones.length() != 0) {
                    phones.append(';');
                }
                phones.append(contact.phones.get(0));
                if (a == 0 && selectedContacts.size() == 1) {
                    selectType = contact.imported;
                }
            }
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phones.toString()));
            intent.putExtra("sms_body", getContactsController().getInviteText(selectType));
            getActivityFragmentManager().startActivityForResult(intent, 500);
            MediaController.getInstance().onExternalActivityStarted();
        } catch (Exception e) {
            FileLog.error(e);
        }

        // The fragment closes even when starting the intent failed.
        finishFragment();
    }

    /**
     * Offers a plain-text share chooser with invite text type 0, using the same text as the
     * chooser title.
     */
    private void shareInvite() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String text = getContactsController().getInviteText(0);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            getActivityFragmentManager().startActivityForResult(Intent.createChooser(intent, text), 500);
        } catch (Exception e) {
            FileLog.error(e);
        }
    }

    /**
     * The counter text is always updated. The bar is shown and clickable only with at least one
     * selection.
     */
    private void updateSelectionBar() {
        selectedCountText.setText(String.valueOf(selectedContacts.size()));
        if (selectedContacts.size() > 0) {
            bottomBar.setEnabled(true);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setEnabled(false);
            bottomBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Can be called from the search queue. It swaps the list reference on the UI thread and
     * regroups the sections.
     */
    private void setFilteredContacts(final ArrayList<ContactEntry> users) {
        // Assigns on the UI thread and notifies so results show, then rebuilds the sections, whose
        // applySections notifies again.
        AndroidUtilities.runOnUIThread(() -> {
            filteredContacts = users;
            adapter.notifyDataSetChanged();
            refreshList();
        });
    }

    @Override
    public void didReceivedNotification(int id, final int account, Object... args) {
        // A phone-book reload only changes the sections, so the maps are kept and only the
        // grouping is redone.
        if (id == NotificationCenter.phoneBookDidLoad) {
            getContactsController().readContacts(true);
            refreshList();
        } else if (id == NotificationCenter.contactsImported || id == NotificationCenter.contactsDidLoad) {
            getContactsController().readContacts(true);
            loadContacts();
        } else if (id == NotificationCenter.friendRequestSent) {
            progressDialog.success();
            if (args.length > 0 && args[0] instanceof Integer) {
                getContactsController().appliedContacts.add(((Integer) args[0]).intValue());
                refreshList();
            }
        } else if (id == NotificationCenter.friendRequestFailed) {
            progressDialog.dismiss();
        }
    }
}
