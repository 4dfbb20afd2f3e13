/*
 * Builds the main screen's action bar: it creates the top-level menu items, fills the two
 * drop-down menus, and switches the back button between normal and selection mode. Menu ids are
 * fixed fields, so click handling elsewhere can compare against them. initActionBarMenuItem must
 * run before initActionBarSubMenuItem, because the second one dereferences mainMoreItem and
 * selectedMoreItem with !! and they are only assigned in the first. Search events from the search
 * field are forwarded to whatever IActionBarMenuItemSearch was registered through
 * initActionBarMenuItemSearchListener.
 */
package org.welnovel.ui.ActionBar.builder

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.EditText

import org.welnovel.messenger.ContactsController
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.ActionBar.ActionBarMenuItem
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.MenuDrawable
import org.welnovel.ui.ActionBar.Theme

class MainActivityActionBarBuilder(baseFragment_: BaseFragment) : AbsActionBarBuilder(baseFragment_) {
    private val TAG = "MainActionBarBuilder"

    var defaultBackItem: ActionBarMenuItem? = null
    /**
     * Each id is taken from GEN_MENU_ID when the builder is constructed, in the order the fields
     * are declared here; the item fields below are created with these ids in
     * initActionBarMenuItem.
     */
    val MENU_SEARCH_ID = GEN_MENU_ID()
    val MENU_EDIT_ID = GEN_MENU_ID()
    val MENU_EDIT_IN_ARCHIVED_ID = GEN_MENU_ID()
    val MENU_ADD_CONTACT_ID = GEN_MENU_ID()
    val MENU_NEW_FRIEND_REQUEST_ID = GEN_MENU_ID()
    val MENU_PASSCODE_ID = GEN_MENU_ID()
    val MENU_MAIN_MORE_ID = GEN_MENU_ID()
    val MENU_DELETE_ID = GEN_MENU_ID()
    val MENU_SELECTED_MORE_ID = GEN_MENU_ID()
    val MENU_STICKY_ID = GEN_MENU_ID()
    val MENU_STICKY_CANCEL_ID = GEN_MENU_ID()
    val MENU_DIALOG_FOLDER_DISPLAY_ID = GEN_MENU_ID()
    val MENU_WALLET_SETTING_ID = GEN_MENU_ID()
    val MENU_DISCOVER_SCAN_ID = GEN_MENU_ID()

    val MENU_MUTE_DIALOG_ID = GEN_MENU_ID()
    val MENU_UNMUTE_DIALOG_ID = GEN_MENU_ID()


    var searchItem: ActionBarMenuItem? = null

    var mainMoreItem: ActionBarMenuItem? = null

    var passcodeItem: ActionBarMenuItem? = null

    var stickyItem: ActionBarMenuItem? = null

    var stickyCancelItem: ActionBarMenuItem? = null

    var selectedMoreItem: ActionBarMenuItem? = null

    var deleteItem: ActionBarMenuItem? = null

    var dialogFolderDisplayItem: ActionBarMenuItem? = null

    var walletSettingItem: ActionBarMenuItem? = null

    var editItem: ActionBarMenuItem? = null

    var muteDialogItem: ActionBarMenuItem? = null
    var unMuteDialogItem: ActionBarMenuItem? = null

    var discoverScanItem: ActionBarMenuItem? = null

    var contactItem: ActionBarMenuItem? = null
    var newFriendRequestItem: ActionBarMenuItem? = null

    /**
     * Ids for the entries of the drop-down opened from mainMoreItem; they are attached in
     * initActionBarSubMenuItem.
     */
    val mainMoreAddContact = GEN_MENU_ID()
    val mainMoreNewGroup = GEN_MENU_ID()
    val mainMoreNewChannel = GEN_MENU_ID()
    val mainMoreNewSecretChat = GEN_MENU_ID()
    var mainMoreCollectionCode = GEN_MENU_ID()
    val mainMoreScanQr = GEN_MENU_ID()

    /**
     * Ids for the entries of the drop-down opened from selectedMoreItem, which is the menu used
     * while dialogs are selected.
     */
    val subMenuIdArchive = GEN_MENU_ID()
    val subMenuIdClearChatRecord = GEN_MENU_ID()
    val subMenuIdUnArchive = GEN_MENU_ID()
    val subMenuIdCleanCache = GEN_MENU_ID()
    val subMenuIdSetUnread = GEN_MENU_ID()
    val subMenuIdSetRead = GEN_MENU_ID()
    val subMenuIdQuitGroup = GEN_MENU_ID()
    val subMenuIdQuitChannel = GEN_MENU_ID()

    /**
     * Only setSelectMode changes this flag, because the setter is private.
     */
    var isSelectMode = false
        private set

    /**
     * Starts as the constructor argument; several calls below read it with ?. and quietly do
     * nothing when it is null, but updateFriendReqItemDot and the passcode colour lookup use !!
     * and throw instead.
     */
    var baseFragment: BaseFragment? = baseFragment_

    /**
     * Switches between selection mode and normal mode. The back button is always shown. The dot
     * appears only in normal mode with the avatar: useAvatar=true and yes=false shows it, and any
     * other pair hides it. The back title is hidden while selecting. When useAvatar is false the
     * back button image is left as it is.
     */
    fun setSelectMode(yes: Boolean, useAvatar: Boolean = false) {
        isSelectMode = yes
        showBackButton(true)
        showBackButtonDot(useAvatar && !yes)
        showBackTitle(!yes)
        // The back button image only changes when the avatar is used as back button
        if (useAvatar) {
            // In selection mode the avatar is replaced by the theme's back arrow, tinted with the
            // default icon colour. Leaving selection mode puts back the current client user's
            // avatar.
            if (yes) {
                setBackButtonDrawable(Theme.back_button_drawable)
                getActionBar()?.setBackButtonImageColorFilter(Theme.getColor("actionBarDefaultIcon"))
            } else {
                setBackButtonImage(
                    baseFragment?.messagesController?.getUser(
                        baseFragment?.userConfig?.getClientUserId()
                    )
                )
            }
        }
    }


    /**
     * Shows the dot on the friend-request item only when the account's unreadApplyCount is above
     * zero: a count of 3 shows it and a count of 0 hides it. The call throws if baseFragment is
     * null, and does nothing if newFriendRequestItem has not been created yet.
     */
    fun updateFriendReqItemDot() {
        newFriendRequestItem?.showDotView(
            ContactsController.getInstance(
                baseFragment!!.getCurrentAccount()
            ).unreadApplyCount > 0
        )
    }

    /**
     * Reloads the avatar from the client user's record. Each lookup in the chain is null-safe, so
     * a missing fragment or controller passes null to setBackButtonImage.
     */
    fun updateBackButtonImage() {
        setBackButtonImage(
            baseFragment?.messagesController?.getUser(
                baseFragment?.userConfig?.getClientUserId()
            )
        )
    }

    /**
     * Makes the lock item follow UserConfig.hasPassCode(): it is displayed when a passcode exists
     * and hidden otherwise, so this should be called again after the passcode setting changes.
     */
    fun checkPasscodeItem() {
        if (UserConfig.hasPassCode()) {
            displayMenuById(MENU_PASSCODE_ID, false)
        } else {
            hiddenMenuById(MENU_PASSCODE_ID, false)
        }
    }

    fun hiddenPasscodeItem() {
        hiddenMenuById(MENU_PASSCODE_ID, false)
    }

    /**
     * Creates every top-level item on the right menu, and the lock item on the left menu. Items
     * used only in some states (sticky, cancel sticky, delete, selected-more, folder display)
     * start as GONE and are expected to be shown later by id.
     */
    override fun initActionBarMenuItem() {
        // The default back item is built but not added to the menu's view.
        defaultBackItem = getMenu()?.newItemWithoutAddView(AbsActionBarBuilder.MENU_DEFAULT_BACK_ID)

        // The !! on the colour lookup throws if the fragment, its parent activity or the resources
        // are null, so this method needs an attached activity.
        passcodeItem = getMenuLeft()?.addItemWithWidth(
            MENU_PASSCODE_ID,
            R.drawable.icon_chat_nav_lock,
            baseFragment?.getParentActivity()?.resources?.getColor(R.color.colorbbbbbb)!!
        )
        passcodeItem?.setIconColor(
            baseFragment?.getParentActivity()?.resources?.getColor(R.color.colorbbbbbb)!!
        )

        searchItem = getMenu()!!.addItem(
            MENU_SEARCH_ID,
            R.drawable.icon_nav_search,
            Theme.getColor("actionBarIcon")
        )
            .setIsSearchField(true)
        searchItem?.setIconColor(Theme.getColor("actionBarIcon"))
        // Guests get no search field at all; every other account sees it.
        searchItem?.setVisibility(if (isGuest()) View.GONE else View.VISIBLE)
        searchItem?.getSearchField()
            ?.setHint(
                LocaleController.getString(
                    "SearchByUsernameAndNick",
                    R.string.SearchByUsernameAndNick
                )
            )
        // Each callback forwards to the IActionBarMenuItemSearch registered through
        // initActionBarMenuItemSearchListener. If none has been registered yet, the event is
        // dropped. Collapsing is never refused.
        searchItem?.setActionBarMenuItemSearchListener(object :
            ActionBarMenuItem.ActionBarMenuItemSearchListener {
            override fun onSearchExpand() {
                getIActionBarMenuItemSearch()?.also { listener ->
                    listener.onSearchExpand()
                }
            }

            override fun onSearchCollapse() {
                getIActionBarMenuItemSearch()?.also { listener ->
                    listener.onSearchCollapse()
                }
            }

            override fun onTextChanged(editText: EditText) {
                getIActionBarMenuItemSearch()?.also { listener ->
                    listener.onSearchTextChanged(editText)
                }
            }

            override fun canCollapseSearch(): Boolean {
                return true
            }

            override fun onCaptionCleared() {
                getIActionBarMenuItemSearch()?.also { listener ->
                    listener.onSearchCaptionCleared()
                }
            }

            override fun onCleared() {
                getIActionBarMenuItemSearch()?.also { listener ->
                    listener.onSearchTextCleared()
                }
            }

        })

        contactItem = getMenu()!!.addItem(MENU_ADD_CONTACT_ID, R.drawable.icon_dropdown_addcontact)
        editItem = getMenu()!!.addItem(
            MENU_EDIT_ID,
            R.drawable.icon_nav_edit,
            Theme.getColor("actionBarIcon")
        )
        newFriendRequestItem =
            getMenu()!!.addItem(MENU_NEW_FRIEND_REQUEST_ID, R.drawable.icon_dropdown_notice)
        // Only the friend-request item gets a dot counter view; updateFriendReqItemDot later
        // toggles its dot.
        newFriendRequestItem?.createDotCounterView()

        editItem?.setIconColor(Theme.getColor("actionBarIcon"))


        mainMoreItem = getMenu()!!.addItem(MENU_MAIN_MORE_ID, R.drawable.icon_nav_add)
        // The add menu is the only item here that is switched to animated mode.
        mainMoreItem?.setHasAnimator(true)

        setDrawerMenuDrawable(MenuDrawable())
        stickyItem = getMenu()!!.addItem(MENU_STICKY_ID, R.drawable.icon_nav_stick)
        stickyCancelItem = getMenu()!!.addItem(MENU_STICKY_CANCEL_ID, R.drawable.icon_nav_cancelstick)
        stickyItem?.setVisibility(View.GONE)
        stickyCancelItem?.setVisibility(View.GONE)

        muteDialogItem = getMenu()!!.addItem(MENU_MUTE_DIALOG_ID, R.drawable.icon_nav_mute)
        unMuteDialogItem = getMenu()!!.addItem(MENU_UNMUTE_DIALOG_ID, R.drawable.icon_nav_unmute)

        deleteItem = getMenu()!!.addItem(MENU_DELETE_ID, R.drawable.icon_nav_delete)
        // The delete icon is tinted red from resources; without a context the tint falls back to
        // 0.
        deleteItem?.setIconColor(getContext()?.resources?.getColor(R.color.colorff3b30) ?: 0)
        deleteItem?.setVisibility(View.GONE)

        selectedMoreItem = getMenu()!!.addItem(MENU_SELECTED_MORE_ID, R.drawable.icon_nav_more)
        selectedMoreItem?.setVisibility(View.GONE)

        dialogFolderDisplayItem = getMenu()!!.addItem(MENU_DIALOG_FOLDER_DISPLAY_ID, R.drawable.btn_archive_display)
        dialogFolderDisplayItem?.setIconColor(Theme.getColor("actionBarIcon"))
        dialogFolderDisplayItem?.setVisibility(View.GONE)

        walletSettingItem = getMenu()?.addItem(MENU_WALLET_SETTING_ID, R.drawable.icon_nav_setting)
        // The wallet settings icon is tinted opaque white instead of the theme icon colour used by
        // the other items.
        walletSettingItem?.setIconColor(Color.parseColor("#FFFFFFFF"))

        discoverScanItem = getMenu()?.addItem(MENU_DISCOVER_SCAN_ID, R.drawable.icon_dropdown_scan)
    }

    /**
     * Fills both drop-downs. It must run after initActionBarMenuItem, or the !! on mainMoreItem or
     * selectedMoreItem throws. Before each entry is added, its icon is tinted with the theme icon
     * colour using MULTIPLY. The filter is set on the shared Theme drawable object itself, so the
     * tint stays on it after this method returns.
     */
    override fun initActionBarSubMenuItem() {
        Theme.add_dialog_add_contact_drawable.setColorFilter(
            Theme.getColor("actionBarIcon"),
            PorterDuff.Mode.MULTIPLY
        )

        // The add menu entries appear in this order: add contact, new group, new channel, secret
        // chat, collection code, scan.
        mainMoreItem!!.addSubIconItem(
            mainMoreAddContact,
            Theme.add_dialog_add_contact_drawable,
            LocaleController.getString("AddContactChat", R.string.AddContactChat)
        )

        Theme.add_dialog_new_group_drawable.setColorFilter(
            Theme.getColor("actionBarIcon"),
            PorterDuff.Mode.MULTIPLY
        )
        mainMoreItem!!.addSubIconItem(
            mainMoreNewGroup,
            Theme.add_dialog_new_group_drawable,
            LocaleController.getString("NewGroup", R.string.NewGroup)
        )

        Theme.add_dialog_new_channel_drawable.setColorFilter(
            Theme.getColor("actionBarIcon"),
            PorterDuff.Mode.MULTIPLY
        )
        mainMoreItem!!.addSubIconItem(
            mainMoreNewChannel,
            Theme.add_dialog_new_channel_drawable,
            LocaleController.getString("NewChannel", R.string.NewChannel)
        )

        Theme.add_dialog_new_private_chat_drawable.setColorFilter(
            Theme.getColor("actionBarIcon"),
            PorterDuff.Mode.MULTIPLY
        )
        mainMoreItem!!.addSubIconItem(
            mainMoreNewSecretChat,
            Theme.add_dialog_new_private_chat_drawable,
            LocaleController.getString("NewSecretChat", R.string.NewSecretChat)
        )

        Theme.add_dialog_collection_code_drawable.setColorFilter(
            Theme.getColor("actionBarIcon"),
            PorterDuff.Mode.MULTIPLY
        )
        mainMoreItem!!.addSubIconItem(
            mainMoreCollectionCode,
            Theme.add_dialog_collection_code_drawable,
            LocaleController.getString("CollectionCode", R.string.CollectionCode)
        )


        Theme.add_contact_scan_drawable.setColorFilter(
            Theme.getColor("actionBarIcon"),
            PorterDuff.Mode.MULTIPLY
        )
        mainMoreItem!!.addSubIconItem(
            mainMoreScanQr,
            Theme.add_contact_scan_drawable,
            LocaleController.getString("Scan", R.string.Scan)
        )

        Theme.archiveDrawable.setColorFilter(
            Theme.getColor("actionBarIcon"),
            PorterDuff.Mode.MULTIPLY
        )
        // The selection menu holds archive and unarchive, then read and unread, then clear history
        // and clear cache. All of them are added at once, and the caller presumably shows only
        // those that fit the current selection.
        selectedMoreItem!!.addSubIconItem(
            subMenuIdArchive,
            Theme.archiveDrawable,
            LocaleController.getString("Archive", R.string.Archive)
        )

        Theme.unArchiveDrawable.setColorFilter(
            Theme.getColor("actionBarIcon"),
            PorterDuff.Mode.MULTIPLY
        )
        selectedMoreItem!!.addSubIconItem(
            subMenuIdUnArchive,
            Theme.unArchiveDrawable,
            LocaleController.getString("Unarchive", R.string.Unarchive)
        )

        Theme.chatsMenuSetToReadDrawable.setColorFilter(
            Theme.getColor("actionBarIcon"),
            PorterDuff.Mode.MULTIPLY
        )
        selectedMoreItem!!.addSubIconItem(
            subMenuIdSetRead,
            Theme.chatsMenuSetToReadDrawable,
            LocaleController.getString("SetToRead", R.string.SetToRead)
        )

        Theme.chatsMenuSetToUnReadDrawable.setColorFilter(
            Theme.getColor("actionBarIcon"),
            PorterDuff.Mode.MULTIPLY
        )
        selectedMoreItem!!.addSubIconItem(
            subMenuIdSetUnread,
            Theme.chatsMenuSetToUnReadDrawable,
            LocaleController.getString("SetToUnread", R.string.SetToUnread)
        )

        Theme.chatsMenuRemoveDrawable.setColorFilter(
            Theme.getColor("actionBarIcon"),
            PorterDuff.Mode.MULTIPLY
        )
        selectedMoreItem!!.addSubIconItem(
            subMenuIdClearChatRecord,
            Theme.chatsMenuRemoveDrawable,
            LocaleController.getString("ClearHistory", R.string.ClearHistory)
        )

        Theme.chatsMenuClearCacheDrawable.setColorFilter(
            Theme.getColor("actionBarIcon"),
            PorterDuff.Mode.MULTIPLY
        )
        selectedMoreItem!!.addSubIconItem(
            subMenuIdCleanCache,
            Theme.chatsMenuClearCacheDrawable,
            LocaleController.getString("ClearHistoryCache", R.string.ClearHistoryCache)
        )

        // The leave-group and leave-channel entries share one icon and are not tinted here.
        // Instead they pass the red resource colour for both colour arguments, falling back to 0
        // when there is no context.
        selectedMoreItem!!.addSubIconItem(
            subMenuIdQuitGroup,
            Theme.chatsMenuQuitGroupOrChannel,
            LocaleController.getString("LeaveMegaMenu", R.string.LeaveMegaMenu),
            getContext()?.resources?.getColor(R.color.colorff3b30) ?: 0,
            getContext()?.resources?.getColor(R.color.colorff3b30) ?: 0
        )

        selectedMoreItem!!.addSubIconItem(
            subMenuIdQuitChannel,
            Theme.chatsMenuQuitGroupOrChannel,
            LocaleController.getString("LeaveChannelMenu", R.string.LeaveChannelMenu),
            getContext()?.resources?.getColor(R.color.colorff3b30) ?: 0,
            getContext()?.resources?.getColor(R.color.colorff3b30) ?: 0
        )
    }

    /**
     * Stores the listener that the search callbacks set up in initActionBarMenuItem forward to.
     * Registering a new listener replaces the old one, because those callbacks look it up on every
     * event.
     */
    override fun initActionBarMenuItemSearchListener(listener: IActionBarMenuItemSearch) {
        setIActionBarMenuItemSearch(listener)
    }
}
