/*
 * Builds and drives the home screen's action bar. It reserves an id for every button and sub-item,
 * creates the buttons in buildMenu, and fills the add and more drop-downs in setupMenuLabels, then
 * switches visibility and dots as the screen changes. Property initializers and both init blocks
 * run top to bottom, so every id is assigned from nextId before createActionBar runs in the last
 * init block. Search events from the search button go to the delegate set by addActionListener or
 * setSearchListener. The refresh methods read account state (passcode, unread contacts, wallet),
 * and the update*Menu methods choose which buttons show for a tab and refresh afterwards so that
 * state has the last word.
 */
package org.welnovel.ui.ActionBar.builder

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.EditText
import org.welnovel.messenger.ContactsController
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController2
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.ActionBar.ActionBarBackground
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.ActionBarMenuItem
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.model.fullWalletInfo

class MainActionBarBuilder(baseFragment: ActionBarFragment) : AbsActionBarBuilder(baseFragment) {
    private val logTag = "MainActionBarBuilder"


    /**
     * Each id takes the next value from nextId in declaration order, and item and sub-item ids
     * share that one sequence, so inserting or moving a field here may change the id of every
     * field declared after it.
     */
    val searchItemId: Int = nextId()
    val editItemId = nextId()
    val callItemId = nextId()
    val addContactItemId = nextId()
    val noticeItemId = nextId()
    val lockItemId = nextId()
    val addItemId = nextId()
    val deleteItemId = nextId()
    val moreItemId = nextId()
    val stickItemId = nextId()
    val cancelStickItemId = nextId()
    val archiveItemId = nextId()
    val settingsItemId = nextId()
    val pinItemId = nextId()
    val profileItemId =nextId()
    val muteItemId = nextId()
    val unmuteItemId = nextId()
    val discoveryItemId = nextId()

    /**
     * The left button is the bar's back button, whose item id is NO_ID.
     */
    val homeItemId = NO_ID

    //subItems
    val addContactChatItemId = nextId()
    val newGroupItemId = nextId()
    val newChannelItemId = nextId()
    val newSecretChatItemId = nextId()
    /**
     * selectedId is a var, yet the collection-code sub-item is registered under it in
     * setupMenuLabels and collectQrItemId returns it; changing it after setupMenuLabels leaves the
     * two apart.
     */
    var selectedId = nextId()
    val scanItemId = nextId()
    val archiveChatItemId = nextId()
    val clearHistoryItemId = nextId()
    val unarchiveItemId = nextId()
    val clearHistoryCacheItemId = nextId()
    val setToUnreadItemId = nextId()
    val setToReadItemId = nextId()
    val leaveMegaMenuItemId = nextId()
    val leaveChannelItemId = nextId()


    /**
     * Every button stays null until buildMenu has run; leftButton is created for NO_ID without
     * being added to the menu view.
     */
    var leftButton: ActionBarMenuItem ?=null
    var noticeButton: ActionBarMenuItem ? = null
    var lockButton:ActionBarMenuItem ? = null
    var addContactButton: ActionBarMenuItem?=null
    var searchButton: ActionBarMenuItem ?=null
    var editButton: ActionBarMenuItem ?= null
    var addButton: ActionBarMenuItem?=null
    var deleteButton: ActionBarMenuItem ?=null
    var muteButton: ActionBarMenuItem ?=null
    var unmuteButton: ActionBarMenuItem ?=null
    var stickButton: ActionBarMenuItem ?=null
    var cancelStickButton: ActionBarMenuItem ?=null
    var moreButton: ActionBarMenuItem ?=null
    var archiveButton:ActionBarMenuItem ?=null
    var settingsButton: ActionBarMenuItem?=null
    var secondaryButton: ActionBarMenuItem ?=null
    var profileButton: ActionBarMenuItem ? =null
    var discoveryButton: ActionBarMenuItem? = null


    /**
     * Written only by updateMode and its aliases.
     */
    var isSelectionMode = false
        private set

    /**
     * Nullable copy of the constructor argument; refreshNoticeState dereferences it with !!, so it
     * must be set when that runs.
     */
    var baseFragment: ActionBarFragment? = null

    init {
        this.baseFragment = baseFragment
    }

    fun hideLock() {
        setSecondaryMenuItemVisible(lockItemId, false)
    }


    /**
     * The lock item sits in the secondary menu: with a passcode on it is shown, without touching
     * the other items; otherwise it is hidden the same way hideLock does it.
     */
    fun refreshLock() {
        if (UserConfig.isPasscodeEnabled()) {
            setSecondaryMenuItemsVisibility(arrayListOf(lockItemId), false)
        } else {
            setSecondaryMenuItemVisible(lockItemId, false)
        }
    }

    /**
     * The delegate receives every search event relayed by the search button's listener in
     * buildMenu; a later call replaces the earlier listener.
     */
    override fun addActionListener(listener: SearchActionListener) {
        delegate = listener
    }

    override fun buildMenu() {
        leftButton = menu?.newItemWithoutAddView(NO_ID)

        // The lock icon gets this color twice: once as its item color when added, and again
        // through setIconColor.
        val color = baseFragment?.activityFragmentManager?.resources?.getColor(R.color.colorbbbbbb)

        lockButton = secondaryMenu?.addColoredItem(lockItemId, R.drawable.icon_chat_nav_lock, color!!)
        lockButton?.setIconColor(color!!)

        // enableSearch turns the item into an expandable text field; the listener below only
        // relays events to delegate and always allows collapse.
        searchButton = menu!!.addItemWithColor(searchItemId, R.drawable.icon_nav_search, Theme.getColor("actionBarIcon")).enableSearch(true)
        searchButton?.setIconColor(Theme.getColor("actionBarIcon"))
        searchButton?.visibility = if (isMenuEnabled()) View.GONE else View.VISIBLE
        searchButton?.searchEditText?.hint = LocaleController.getString("SearchByUsernameAndNick", R.string.SearchByUsernameAndNick)
        searchButton?.setSearchListener(object : ActionBarMenuItem.ActionBarMenuItemSearchListener() {
            override fun canSearchCollapse(): Boolean {
                return true
            }

            override fun onSearchExpand() {
                delegate?.onSearchExpand()
            }

            override fun onSearchCollapse() {
                delegate?.onSearchCollapse()
            }

            override fun onSearchClear() {
                delegate?.onSearchClear()
            }

            // Submit is relayed as onSearchPressed with the field, whose default in
            // SearchActionListener calls onSearchSubmit, so a delegate may override either one.
            override fun onSearchSubmit() {
                delegate?.onSearchPressed(searchButton?.searchEditText)
            }

            override fun onSearchTextChanged(editText: EditText?) {
                delegate?.onSearchTextChanged(editText)
            }

        })

        addContactButton = menu!!.addItem(addContactItemId, R.drawable.icon_dropdown_addcontact)
        editButton = menu!!.addItemWithColor(editItemId, R.drawable.icon_nav_edit, Theme.getColor("actionBarIcon"))
        noticeButton = menu!!.addItem(noticeItemId, R.drawable.icon_dropdown_notice)
        noticeButton?.setShowSubMenu(false)
        editButton?.setIconColor(Theme.getColor("actionBarIcon"))
        addButton = menu!!.addItem(addItemId, R.drawable.icon_nav_add)

        addButton?.isActionButton = true
        // The new background is kept in actionBarBackground, which getBackground returns.
        actionBarBackground = ActionBarBackground()
        setBackgroundImage(actionBarBackground)

        // The pin button is registered under pinItemId, and the unpin button under
        // cancelStickItemId; both start hidden until a screen shows them.
        stickButton = menu!!.addItem(pinItemId, R.drawable.icon_nav_stick)
        cancelStickButton = menu!!.addItem(cancelStickItemId, R.drawable.icon_nav_cancelstick)
        stickButton?.visibility = View.GONE
        cancelStickButton?.visibility = View.GONE
        muteButton = menu!!.addItem(muteItemId, R.drawable.icon_nav_mute)
        unmuteButton = menu!!.addItem(unmuteItemId, R.drawable.icon_nav_unmute)
        // Falls back to 0 when there is no context, and setIconColor then receives that 0 as the
        // delete icon's color.
        val red = context?.resources?.getColor(R.color.colorff3b30) ?:0
        deleteButton = menu!!.addItem(deleteItemId, R.drawable.icon_nav_delete)
        deleteButton?.setIconColor( red )
        deleteButton?.visibility = View.GONE
        moreButton = menu!!.addItem(moreItemId, R.drawable.icon_nav_more)
        moreButton?.visibility = View.GONE
        archiveButton = menu!!.addItem(archiveItemId, R.drawable.btn_archive_display)
        archiveButton?.setIconColor(Theme.getColor("actionBarIcon"))
        archiveButton?.visibility = View.GONE

        // The settings item opens a sub-menu, and its dot is set by refreshSettingsState.
        settingsButton = menu?.addItem(settingsItemId, R.drawable.icon_nav_setting)
        settingsButton?.setShowSubMenu(true)
        settingsButton?.setIconColor(Color.parseColor("#FFFFFFFF"))
        profileButton = menu?.addItem(profileItemId, R.drawable.icon_nav_setting1)
        discoveryButton = menu?.addItem(discoveryItemId, R.drawable.icon_dropdown_scan)


    }

    /**
     * Must run after buildMenu, since addButton and moreButton are dereferenced with !!. Each icon
     * is a drawable held on Theme, so the MULTIPLY filter set here changes that object for every
     * other place that draws it.
     */
    override fun setupMenuLabels() {
        val green = Theme.getColor("actionBarIcon")
        Theme.addContactChatIcon.setColorFilter(green, PorterDuff.Mode.MULTIPLY)
        addButton!!.addSubItemWithIcon(addContactChatItemId, Theme.addContactChatIcon, LocaleController.getString("AddContactChat", R.string.AddContactChat))
        Theme.newGroupIcon.setColorFilter(green, PorterDuff.Mode.MULTIPLY)
        addButton!!.addSubItemWithIcon(newGroupItemId, Theme.newGroupIcon, LocaleController.getString("NewGroup", R.string.NewGroup))
        Theme.newChannelIcon.setColorFilter(green, PorterDuff.Mode.MULTIPLY)
        addButton!!.addSubItemWithIcon(newChannelItemId, Theme.newChannelIcon, LocaleController.getString("NewChannel", R.string.NewChannel))
        Theme.newSecretChatIcon.setColorFilter(green, PorterDuff.Mode.MULTIPLY)
        addButton!!.addSubItemWithIcon(newSecretChatItemId, Theme.newSecretChatIcon, LocaleController.getString("NewSecretChat", R.string.NewSecretChat))
        Theme.collectionCodeIcon.setColorFilter(green, PorterDuff.Mode.MULTIPLY)
        // The collection-code sub-item is registered under selectedId, which collectQrItemId also
        // returns.
        addButton!!.addSubItemWithIcon(selectedId, Theme.collectionCodeIcon, LocaleController.getString("CollectionCode", R.string.CollectionCode))
        Theme.scanIcon.setColorFilter(green, PorterDuff.Mode.MULTIPLY)
        addButton!!.addSubItemWithIcon(scanItemId, Theme.scanIcon, LocaleController.getString("Scan", R.string.Scan))
        Theme.archiveIcon.setColorFilter(green, PorterDuff.Mode.MULTIPLY)
        moreButton!!.addSubItemWithIcon(archiveChatItemId, Theme.archiveIcon, LocaleController.getString("Archive", R.string.Archive))
        Theme.unarchiveIcon.setColorFilter(green, PorterDuff.Mode.MULTIPLY)
        moreButton!!.addSubItemWithIcon(unarchiveItemId, Theme.unarchiveIcon, LocaleController.getString("Unarchive", R.string.Unarchive))
        Theme.setToReadIcon.setColorFilter(green, PorterDuff.Mode.MULTIPLY)
        moreButton!!.addSubItemWithIcon(setToReadItemId, Theme.setToReadIcon, LocaleController.getString("SetToRead", R.string.SetToRead))
        Theme.setToUnreadIcon.setColorFilter(green, PorterDuff.Mode.MULTIPLY)
        moreButton!!.addSubItemWithIcon(setToUnreadItemId, Theme.setToUnreadIcon, LocaleController.getString("SetToUnread", R.string.SetToUnread))
        Theme.clearHistoryIcon.setColorFilter(green, PorterDuff.Mode.MULTIPLY)
        moreButton!!.addSubItemWithIcon(clearHistoryItemId, Theme.clearHistoryIcon, LocaleController.getString("ClearHistory", R.string.ClearHistory))
        Theme.clearHistoryCacheIcon.setColorFilter(green, PorterDuff.Mode.MULTIPLY)
        moreButton!!.addSubItemWithIcon(clearHistoryCacheItemId, Theme.clearHistoryCacheIcon, LocaleController.getString("ClearHistoryCache", R.string.ClearHistoryCache))
        // The two leave items go through addSubItem with the red color passed twice, each falling
        // back to 0 without a context.
        moreButton!!.addSubItem(leaveMegaMenuItemId, Theme.leaveIcon, LocaleController.getString("LeaveMegaMenu", R.string.LeaveMegaMenu),
                context?.resources?.getColor(R.color.colorff3b30) ?:0,context?.resources?.getColor(R.color.colorff3b30) ?:0)
        moreButton!!.addSubItem(leaveChannelItemId, Theme.leaveIcon, LocaleController.getString("LeaveChannelMenu", R.string.LeaveChannelMenu),
                context?.resources?.getColor(R.color.colorff3b30) ?:0,context?.resources?.getColor(R.color.colorff3b30) ?:0)
    }


    /**
     * The avatar comes from the fragment's messagesController, looked up by the clientUserId of
     * the fragment's userConfig.
     */
    fun refreshAvatar() {
        setAvatar(baseFragment?.messagesController?.getUser(baseFragment?.userConfig?.clientUserId))
    }

    fun refreshNoticeState() {
        // The dot shows for any unread count above zero: a count of 3 shows it and 0 hides it. The
        // account comes from baseFragment, which must be non-null here.
        noticeButton?.setDotVisible(ContactsController.getInstance(baseFragment?.getCurrentAccount()!!).unreadCount > 0)
    }

    fun refreshSettingsState() {
        // Both conditions are needed for the dot: the wallet must not be disabled and
        // password_state must equal 1. Any other state, or a disabled wallet, clears it.
        settingsButton?.setDotVisible(!MessagesController2.getInstance().isWalletDisabled && fullWalletInfo.password_state == 1)
    }

    /**
     * The title always shows. Search shows only when isEdit is true and isSelectionMode is false,
     * and the subtitle only outside selection. For example, updateMode(true, true) hides search
     * and subtitle and applies the theme background and item color, while updateMode(false, true)
     * shows search and reloads the avatar. With isEdit false, neither branch runs.
     */
    fun updateMode(isSelectionMode: Boolean, isEdit: Boolean = false) {
        this.isSelectionMode = isSelectionMode
        setTitleVisibility(true)
        setSearchVisible(isEdit && !isSelectionMode)
        setSubtitleVisibility(!isSelectionMode)
        if (isEdit) {
            if (isSelectionMode) {
                setBackgroundDrawable(Theme.actionBarBackgroundDrawable)
                actionBar?.setItemsBackground(Theme.getColor("actionBarDefaultIcon"))
            } else {
                refreshAvatar()
            }
        }
    }

    // The ids and items under the names the home screen reads them by.
    val unpinItemId: Int get() = cancelStickItemId
    val leaveGroupItemId: Int get() = leaveMegaMenuItemId
    val collectQrItemId: Int get() = selectedId
    val newChatItemId: Int get() = addContactChatItemId
    val newBroadcastItemId: Int get() = newChannelItemId
    val selectContactsItemId: Int get() = newSecretChatItemId
    val discoveryProfileItemId: Int get() = profileItemId

    /**
     * Read-only views of the button fields; each returns null before buildMenu.
     */
    val addContactItem: ActionBarMenuItem? get() = addContactButton
    val addMenu: ActionBarMenuItem? get() = addButton
    val archiveItem: ActionBarMenuItem? get() = archiveButton
    val deleteItem: ActionBarMenuItem? get() = deleteButton
    val discoveryItem: ActionBarMenuItem? get() = discoveryButton
    val editItem: ActionBarMenuItem? get() = editButton
    val lockItem: ActionBarMenuItem? get() = lockButton
    val moreItem: ActionBarMenuItem? get() = moreButton
    val muteItem: ActionBarMenuItem? get() = muteButton
    val unmuteItem: ActionBarMenuItem? get() = unmuteButton
    val noticeItem: ActionBarMenuItem? get() = noticeButton
    val pinItem: ActionBarMenuItem? get() = stickButton
    val unpinItem: ActionBarMenuItem? get() = cancelStickButton
    val searchItem: ActionBarMenuItem? get() = searchButton
    val settingsItem: ActionBarMenuItem? get() = settingsButton

    fun getBackground(): ActionBarBackground? = actionBarBackground

    /**
     * Same as addActionListener: it replaces the current delegate.
     */
    fun setSearchListener(listener: SearchActionListener) {
        addActionListener(listener)
    }

    /**
     * The item of either menu with this id, or null.
     */
    private fun findItem(id: Int): ActionBarMenuItem? =
        menu?.items?.get(id)?.menuItem ?: secondaryMenu?.items?.get(id)?.menuItem

    /**
     * Resolves the id through findItem, so the main menu wins when both menus hold the id; an
     * unknown id changes nothing.
     */
    fun setItemVisibility(id: Int, visibility: Int, animated: Boolean) {
        findItem(id)?.visibility = visibility
    }

    fun showItem(id: Int, animated: Boolean) = setItemVisibility(id, View.VISIBLE, animated)

    fun hideItem(id: Int, animated: Boolean) = setItemVisibility(id, View.GONE, animated)

    fun displayMenuById(id: Int, animated: Boolean) = showItem(id, animated)

    fun hiddenMenuById(id: Int, animated: Boolean) = hideItem(id, animated)

    /**
     * Only the secondary menu is searched, so an id from the main menu is ignored.
     */
    fun hiddenLeftMenuById(id: Int, animated: Boolean) {
        secondaryMenu?.items?.get(id)?.menuItem?.visibility = View.GONE
    }

    fun hideItems(ids: ArrayList<Int>, animated: Boolean) {
        for (id in ids) hideItem(id, animated)
    }

    fun hiddenMenuByIds(ids: ArrayList<Int>, animated: Boolean) = hideItems(ids, animated)

    fun displayMenuByIds(ids: ArrayList<Int>, animated: Boolean) {
        for (id in ids) showItem(id, animated)
    }

    /**
     * Delegates to the base builder's hideAllMenuItems.
     */
    fun hiddenAllMenu() = hideAllMenuItems()

    /**
     * Only the listed items stay visible.
     */
    fun setVisibleItems(ids: ArrayList<Int>, animated: Boolean) = setMenuItemsVisibility(ids, true)

    /**
     * The listed items fade in when animated.
     */
    fun animateVisibleItems(ids: ArrayList<Int>, animated: Boolean) {
        // Only alpha changes: an item that is GONE stays hidden, so show it before calling this.
        // Animated items start fully transparent and reach full opacity over 150 ms; unknown ids
        // are skipped.
        for (id in ids) {
            val item = findItem(id) ?: continue
            if (animated) {
                item.alpha = 0f
                item.animate().alpha(1f).setDuration(150).start()
            } else {
                item.alpha = 1f
            }
        }
    }

    /**
     * The sub-item is looked up inside the parent found by findItem; nothing happens when the
     * parent id matches no item.
     */
    fun showMenuSubItem(parentId: Int, subId: Int, animated: Boolean) {
        findItem(parentId)?.showSubItem(subId)
    }

    fun hideMenuSubItem(parentId: Int, subId: Int, animated: Boolean) {
        findItem(parentId)?.hideSubItem(subId)
    }

    fun hideMenuSubItems(parentId: Int, subIds: ArrayList<Int>, animated: Boolean) {
        for (id in subIds) hideMenuSubItem(parentId, id, animated)
    }

    fun displaySubMenuById(parentId: Int, subId: Int, animated: Boolean) = showMenuSubItem(parentId, subId, animated)

    fun hiddenSubMenuById(parentId: Int, subId: Int, animated: Boolean) = hideMenuSubItem(parentId, subId, animated)

    fun hiddenSubMenuByIds(parentId: Int, subIds: ArrayList<Int>, animated: Boolean) = hideMenuSubItems(parentId, subIds, animated)

    /**
     * Both aliases forward to updateMode. setSelectMode passes useAvatar as isEdit, so
     * setSelectMode(false, true) shows search and reloads the avatar.
     */
    fun setSelectionMode(selectionMode: Boolean, isEdit: Boolean) = updateMode(selectionMode, isEdit)

    fun setSelectMode(selectMode: Boolean, useAvatar: Boolean) = updateMode(selectMode, useAvatar)

    fun showTitle(visible: Boolean) = setTitleVisibility(visible)

    fun setTitleVisible(visible: Boolean) = setTitleVisibility(visible)

    /**
     * Hides the whole main menu view while leaving each item's own visibility as it was, so
     * showing the menu again restores the earlier item states.
     */
    fun setMenuVisible(visible: Boolean) {
        menu?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * False while there is no action bar.
     */
    fun isBackButtonShown(): Boolean = actionBar?.isBackButtonShown() ?: false

    /**
     * Takes the account's state again: avatar, lock, notice dot and wallet dot.
     */
    fun refresh() {
        refreshAvatar()
        refreshLock()
        refreshNoticeState()
        refreshSettingsState()
    }

    fun updateChatMenu() {
        // refreshLock runs after setVisibleItems, so the lock item's final state follows the
        // passcode setting rather than the list.
        setVisibleItems(arrayListOf(searchItemId, addItemId, lockItemId), false)
        refreshLock()
    }

    fun updateContactsMenu() {
        // The notice dot is recomputed after the visibility change, so the unread count is current
        // on the newly shown item.
        setVisibleItems(arrayListOf(searchItemId, addContactItemId, noticeItemId), false)
        refreshNoticeState()
    }

    fun updateWalletMenu() {
        // Only the settings item stays visible, and its wallet dot is recomputed right after.
        setVisibleItems(arrayListOf(settingsItemId), false)
        refreshSettingsState()
    }

    /**
     * Builds the bar once every id above is set.
     */
    init {
        // Kotlin runs initializers in declaration order; if this block were moved above an id
        // field, that id would still be 0 when the bar is built.
        createActionBar()
    }
}
