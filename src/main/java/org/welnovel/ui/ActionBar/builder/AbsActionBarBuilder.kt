/*
 * Gives action bar builders a shared layer over one fragment's ActionBar. The constructor captures
 * the bar, its context and both menus. createActionBar() builds the bar if needed, fills the menus
 * through the subclass and sends each menu click back to the matching item. The other methods set
 * the title, subtitle, avatar, back icon and background, or toggle menu and sub-menu items by id,
 * list or tag. Most toggles take a flag that first resets every item to one state and then flips
 * the named items to the other. The menu methods return early while menu or secondaryMenu is null.
 */
package org.welnovel.ui.ActionBar.builder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarBackground
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.ActionBarMenu

/**
 * Base for action bar builders. createActionBar() always clears the primary menu, then calls
 * buildMenu() and setupMenuLabels(), attaches one click listener and schedules a title relayout,
 * in that order.
 */
abstract class AbsActionBarBuilder(baseFragment: ActionBarFragment) : ActionBarBuilder {

    private val tag = "AbsActionBarBuilder"
    /**
     * Kept nullable although the constructor always assigns it; isMenuEnabled() and
     * createActionBar() still test it for null.
     */
    private var baseFragment: ActionBarFragment? = null
    /**
     * Null when the fragment's activityFragmentManager is null, because of the safe call in init.
     */
    var context: Context? = null
    var actionBar: ActionBar? = null
    var menu: ActionBarMenu? = null
    var secondaryMenu: ActionBarMenu? = null
    var actionBarBackground: ActionBarBackground? = null
    /**
     * Read by setSearchVisible(); when it is null the search field follows the requested flag
     * alone.
     */
    var delegate: SearchActionListener? = null

    /* *
   * 初始化参数
   * @param baseFragment 所在的fragment
   * */
    init {
        this.baseFragment = baseFragment
        this.context = baseFragment.activityFragmentManager?.getBaseContext()
        this.actionBar = this.baseFragment?.getActionBar()
        this.actionBar?.setAllowOverlayTitle(true)
        this.actionBar?.setUseCustomTitleHeight(true)
        // menu and secondaryMenu are read here. If the fragment has no action bar yet, both stay
        // null until createActionBar() builds one and reads them again.
        this.menu = this.actionBar?.getActionMenu()
        this.secondaryMenu = this.actionBar?.getSecondaryActionMenu()
    }

    fun setActionBarEnabled(enabled: Boolean) {
        this.actionBar?.setActionBarEnabled(enabled)
    }

    fun setBackgroundDrawable(drawable: Drawable?) {
        // Unlike most setters here this one uses !!, so it throws a NullPointerException when
        // there is no action bar yet; call it after createActionBar() or when the fragment already
        // has a bar.
        actionBar!!.setBarBackgroundDrawable(drawable)
    }

    fun setBackgroundImage(background: ActionBarBackground?) {
        // Same precondition as setBackgroundDrawable(): the action bar must already exist.
        actionBar!!.setBarBackgroundImage(background)
    }

    /* *
   * 设置返回前一个界面的图标
   * @param resourseId 图片资源引索
   * */
    fun setBackIcon(resourseId: Int) {
        actionBar?.setBackIconResource(resourseId)
    }

    /* *
   * 设置头像
   * @param user 用户信息
   * */
    fun setAvatar(user: TLRPC.User?) {
        actionBar?.setUser(user, true)
    }

    /* *
   * 设置title
   * @param title 标题文本
   * */
    fun setTitle(title: String) {
        actionBar?.setTitle(title)
    }

    /**
     * resourseId is passed straight to setVisibility, so it must be a View visibility constant
     * such as View.VISIBLE or View.GONE. With visible true every item is first set GONE, so only
     * the matching id can end up shown; e.g. id 3 with View.VISIBLE leaves item 3 as the one
     * visible item.
     */
    fun setMenuItemVisibilityById(id: Int, resourseId: Int, visible: Boolean) {
        if (menu == null || menu!!.items == null) {
            return
        }
        var item: MenuItemHelper?
        if (visible) {
            for ((key, item1) in menu!!.items!!) {
                item = item1
                if (item?.menuItem != null) {
                    item?.menuItem?.setVisibility(View.GONE)
                }
            }
        }
        for ((key, item1) in menu!!.items!!) {
            item = item1
            if (item?.menuItem != null && key != null && id == key) {
                item?.menuItem?.setVisibility(resourseId)
            }
        }
    }

    /* *
   * 设置副标题
   * @param subTitle 副标题文本
   * */
    fun setSubtitle(subTitle: String) {
        actionBar?.setSubtitle(subTitle)
    }

    fun setTitleVisibility(visible: Boolean) {
        val titleView = actionBar?.getTitleView()
        if (titleView != null) {
            titleView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setSearchVisible(visible: Boolean) {
        // The test delegate?.canShowSearch() != false treats a null delegate as permission. With
        // visible true and no delegate the field is shown, while a delegate answering false keeps
        // it hidden whatever visible says.
        actionBar?.setSearchFieldVisible(visible && delegate?.canShowSearch() != false)
    }

    fun setLeftButtonVisible(visible: Boolean) {
        actionBar?.setBackIconVisible(visible)
    }

    /**
     * Marks the avatar while another account has unread chats.
     */
    fun setOtherAccountsUnread(unread: Boolean) {
        actionBar?.setAvatarDotVisible(unread)
    }

    fun setSubtitleVisibility(visible: Boolean) {
        val subtitleView = actionBar?.getSubtitleView()
        if (subtitleView != null) {
            val simpleTextView = subtitleView
            simpleTextView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setAvatarVisibility(visible: Boolean) {
        val avatar = actionBar?.getAvatarView()
        if (avatar != null) {
            avatar.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /* *
   * 重新排布title
   * */
    fun scheduleTitleLayout() {
        // The measurement runs through AndroidUtilities.runOnUIThread, where the title view's
        // paint, text and left edge are read.
        AndroidUtilities.runOnUIThread {
            val dp5F = AndroidUtilities.dp(5f)
            val textPaint = actionBar?.getTitleTextView()?.getPaint()
            val charSequence = actionBar?.getTitleTextView()?.getText()
            // Width = measured title text + the title view's left offset + 5dp. A missing paint
            // counts as 0 text width and a missing view as 0 left; e.g. text measuring 120px, left
            // at 48px and dp(5f) giving 10 makes 178.
            val textWidth = (if (textPaint != null) textPaint.measureText((if (charSequence != null) charSequence else "").toString()) else 0f) + (actionBar?.getTitleTextView()?.getLeft() ?: 0) + dp5F
            // toInt() truncates the fractional pixel, so a width of 178.6 becomes 178.
            actionBar?.setTitleWidth(textWidth.toInt())
            actionBar?.requestLayout()
            actionBar?.invalidate()
        }
    }

    /* *
   * 显示所有的menu项
   * */
    fun showAllMenuItems() {
        if (menu == null || menu!!.items == null) {
            return
        }
        // No flag here: every primary item becomes visible, and secondaryMenu is not touched.
        for ((key, item) in menu!!.items!!) {
            if (item?.menuItem != null) {
                item?.menuItem?.setVisibility(View.VISIBLE)
            }
        }
    }

    /* *
   * 隐藏idList中的menu菜单，visible为true时先显示所有menu菜单
   * @param idList 菜单集合
   * */
    fun setMenuItemsVisibilityByIds(idList: ArrayList<Int>, visible: Boolean) {
        // With visible true every item is first shown, then each item whose key is in idList is
        // hidden; e.g. items 1, 2, 3 with idList [2] leave 1 and 3 visible. With visible false
        // only the listed items change.
        if (menu == null || menu!!.items == null) {
            return
        }
        var item: MenuItemHelper?
        if (visible) {
            for ((key, value) in menu!!.items!!) {
                item = value
                if (item?.menuItem != null) {
                    item?.menuItem?.setVisibility(View.VISIBLE)
                }
            }
        }
        for ((key, value) in menu!!.items!!) {
            item = value
            if (item?.menuItem != null) {
                if (idList.contains(key)) {
                    item?.menuItem?.setVisibility(View.GONE)
                }
            }
        }
    }

    /* *
   * 显示idList中的menu菜单，visible为true时先隐藏所有menu菜单
   * @param idList 菜单集合
   * */
    fun setMenuItemsVisibility(idList: ArrayList<Int>, show: Boolean) {
        // This is the inverse of setMenuItemsVisibilityByIds(). With show true everything is
        // hidden first, then the listed items are shown, so items 1, 2, 3 with idList [2] leave
        // only 2 visible.
        if (menu == null || menu!!.items == null) {
            return
        }
        var item: MenuItemHelper?
        if (show) {
            for ((key, value) in menu!!.items!!) {
                item = value
                if (item?.menuItem != null) {
                    item?.menuItem?.setVisibility(View.GONE)
                }
            }
        }
        for ((key, value) in menu!!.items!!) {
            item = value
            if (item?.menuItem != null) {
                if (idList.contains(key)) {
                    item?.menuItem?.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /* *
   * 隐藏第一个tag为tagValue的子menu
   * @param pid 父menu id
   * @param tagValue 菜单的tag
   * */
    fun hideSubMenuItemByTag(pid: Int, tagValue: Int, visible: Boolean) {
        if (menu == null || menu!!.items == null) {
            return
        }
        // The parent item is looked up by pid; a missing parent, or one with null subItemIds,
        // makes the call do nothing.
        val item = menu?.items?.get(pid)
        val menuItem = item?.menuItem
        if (menuItem == null || menuItem.subItemIds == null) {
            return
        }
        if (visible) {
            for (id in menuItem.subItemIds) {
                val menuItemView = menuItem.getSubItemView(id)
                if (menuItemView != null) {
                    menuItemView.visibility = View.VISIBLE
                }
            }
        }
        for (id in menuItem.subItemIds) {
            val menuItemView = menuItem.getSubItemView(id)
            if (menuItemView != null && menuItemView.tag != null) {
                // Tags are compared as Int, so a sub-item view tagged with another type makes this
                // cast throw. The return means only the first match is hidden; later sub-items
                // with the same tag keep their state.
                if (tagValue == menuItemView.tag as Int) {
                    menuItemView.visibility = View.GONE
                    return
                }
            }
        }
    }

    /* *
   *
   * @param pid 父menu id
   * @param idList 需要隐藏的子menu list
   * */
    fun hideSubMenuItemsByIds(pid: Int, idList: ArrayList<Int>, visible: Boolean) {
        if (menu == null || menu!!.items == null) {
            return
        }
        val item = menu?.items?.get(pid)
        val menuItem = item?.menuItem
        if (menuItem == null || menuItem.subItemIds == null) {
            return
        }
        if (visible) {
            for (id in menuItem.subItemIds) {
                val menuItemView = menuItem.getSubItemView(id)
                if (menuItemView != null) {
                    menuItemView.visibility = View.VISIBLE
                }
            }
        }
        for (id in menuItem.subItemIds) {
            val menuItemView = menuItem.getSubItemView(id)
            if (menuItemView != null) {
                // Every sub-item view is set explicitly here, listed ids GONE and all others
                // VISIBLE, so the final state depends only on idList.
                menuItemView.visibility = if (idList.contains(id)) View.GONE else View.VISIBLE
            }
        }
    }

    /* *
   *
   * @param pid 父menu id
   * @param subId 子menu id
   * */
    fun setSubMenuTagVisibility(pid: Int, subId: Int, visible: Boolean) {
        if (menu == null || menu!!.items == null) {
            return
        }
        val item = menu?.items?.get(pid)
        val menuItem = item?.menuItem
        if (menuItem == null || menuItem.subItemIds == null) {
            return
        }
        // With visible true all sub-items are hidden first, which leaves subId as the only visible
        // one. With false only subId is made visible and the others keep their state.
        if (visible) {
            for (id in menuItem.subItemIds) {
                val menuItemView = menuItem.getSubItemView(id)
                if (menuItemView != null) {
                    menuItemView.visibility = View.GONE
                }
            }
        }
        for (id in menuItem.subItemIds) {
            val menuItemView = menuItem.getSubItemView(id)
            if (menuItemView != null) {
                if (id == subId) {
                    menuItemView.visibility = View.VISIBLE
                }
            }
        }
    }

    /* *
   *
   * @param pid 父menu id
   * @param idList 子menu list
   * */
    fun setSubMenuItemsVisibilityById(pid: Int, idList: ArrayList<Int>, visible: Boolean) {
        if (menu == null || menu!!.items == null) {
            return
        }

        val item = menu?.items?.get(pid)
        val menuItem = item?.menuItem
        if (menuItem == null || menuItem.subItemIds == null) {
            return
        }
        // Same reset-then-show pattern as setSubMenuTagVisibility(), but for a list. With visible
        // true, sub-ids 10, 11, 12 and idList [11] leave only 11 shown.
        if (visible) {
            for (id in menuItem.subItemIds) {
                val menuItemView = menuItem.getSubItemView(id)
                if (menuItemView != null) {
                    menuItemView.visibility = View.GONE
                }
            }
        }
        for (id in menuItem.subItemIds) {
            val menuItemView = menuItem.getSubItemView(id)
            if (menuItemView != null) {
                if (idList.contains(id)) {
                    menuItemView.visibility = View.VISIBLE
                }
            }
        }
    }

    fun isMenuEnabled(): Boolean {
        // Returns true when there is no fragment, no user config, or the config is restricted.
        // performMenuItemClick() forwards clicks for ids other than NO_ID only when this returns
        // false.
        return baseFragment == null || baseFragment!!.getUserConfig() == null || baseFragment!!.getUserConfig().isRestricted()
    }

    /* *
   * 返回action bar
   * */
    fun createActionBar(): ActionBar {
        if (actionBar == null) {
            // The bar is created through the fragment, and both menus are read again because init
            // found none.
            actionBar = baseFragment?.createActionBar(baseFragment?.getActivityFragmentManager())
            menu = actionBar?.getActionMenu()
            secondaryMenu = actionBar?.getSecondaryActionMenu()
        }

        // Cleared before buildMenu() so that building again does not add the items twice.
        if (menu != null) {
            menu!!.clearItems()
        }
        buildMenu()
        setupMenuLabels()
        if (actionBar != null) {
            // The listener tries the id in both menus, so an id present in menu and in
            // secondaryMenu fires both click listeners.
            actionBar!!.setActionBarMenuListener(object : ActionBar.ActionBarMenuListener() {
                override fun onMenuItemClick(id: Int) {
                    performMenuItemClick(this@AbsActionBarBuilder.menu, id)
                    performMenuItemClick(this@AbsActionBarBuilder.secondaryMenu, id)
                }
            })
        }
        scheduleTitleLayout()
        // Throws when the fragment is null or gives no action bar, because of the !!.
        return actionBar!!
    }

    private fun performMenuItemClick(menu: ActionBarMenu?, id: Int) {
        // Ids absent from this menu are ignored, which lets the click listener pass every id to
        // both menus without knowing which one holds it.
        if (menu == null || menu.items == null || menu.items!![id] == null) {
            return
        }
        val menuItem = menu.items?.get(id) as MenuItemHelper
        if (menuItem.clickListener != null) {
            // NO_ID items always fire. Other ids fire only while isMenuEnabled() is false, that
            // is, when the fragment and its user config exist and the config is not restricted.
            if (id == NO_ID) {
                menuItem.clickListener?.onClick(menuItem.menuItem)
            } else if (!isMenuEnabled()) {
                menuItem.clickListener?.onClick(menuItem.menuItem)
            }
        }
    }

    /* *
   * 隐藏当前界面所有的menu项
   * */
    fun hideAllMenuItems() {
        // Only the primary menu is affected; secondaryMenu items keep their visibility.
        if (menu == null || menu!!.items == null) {
            return
        }
        var item: MenuItemHelper?
        for ((key, value) in menu!!.items!!) {
            item = value
            if (item?.menuItem != null) {
                item?.menuItem?.setVisibility(View.GONE)
            }
        }
    }


    fun setSecondaryMenuItemVisible(id: Int, show: Boolean) {
        // With show true every secondary item is made visible first. The item whose key equals id
        // is then set GONE in either case, so with show true it is the only hidden secondary item.
        if (secondaryMenu == null || secondaryMenu!!.items == null) {
            return
        }
        var menuItemHelper: MenuItemHelper?
        if (show) {
            for ((key, value) in secondaryMenu!!.items!!) {
                menuItemHelper = value
                if (menuItemHelper?.menuItem != null) {
                    menuItemHelper?.menuItem?.setVisibility(View.VISIBLE)
                }
            }
        }
        for ((key, value) in secondaryMenu!!.items!!) {
            menuItemHelper = value
            if (menuItemHelper?.menuItem != null && key != null) {
                if (id == key) {
                    menuItemHelper?.menuItem?.setVisibility(View.GONE)
                }
            }
        }
    }


    fun setSecondaryMenuItemsVisibility(idList: ArrayList<Int>, show: Boolean) {
        // Reset-then-show on the secondary menu: with show true all items are hidden, then items
        // whose keys are in idList are shown.
        if (secondaryMenu == null || secondaryMenu!!.items == null) {
            return
        }
        var menuItemHelper: MenuItemHelper?
        if (show) {
            for ((key, value) in secondaryMenu!!.items!!) {
                menuItemHelper = value
                if (menuItemHelper?.menuItem != null) {
                    menuItemHelper?.menuItem?.setVisibility(View.GONE)
                }
            }
        }
        for ((key, value) in secondaryMenu!!.items!!) {
            menuItemHelper = value
            if (menuItemHelper?.menuItem != null) {
                if (idList.contains(key)) {
                    menuItemHelper?.menuItem?.setVisibility(View.VISIBLE)
                }
            }
        }
    }


    fun setSecondaryMenuItemsVisibilityByIds(idList: ArrayList<Int>, show: Boolean) {
        // Reset-then-hide on the secondary menu: with show true all items are shown, then items
        // whose keys are in idList are hidden.
        if (secondaryMenu == null || secondaryMenu!!.items == null) {
            return
        }

        var menuItemHelper: MenuItemHelper?
        if (show) {
            for ((key, value) in secondaryMenu!!.items!!) {
                menuItemHelper = value
                if (menuItemHelper?.menuItem != null) {
                    menuItemHelper?.menuItem?.setVisibility(View.VISIBLE)
                }
            }
        }
        for ((key, value) in secondaryMenu!!.items!!) {
            menuItemHelper = value
            if (menuItemHelper?.menuItem != null) {
                if (idList.contains(key)) {
                    menuItemHelper?.menuItem?.setVisibility(View.GONE)
                }
            }
        }
    }


    fun setSingleMenuItemVisible(id: Int, show: Boolean) {
        // With show true every item is hidden first, so id becomes the single visible one; with
        // false only id is made visible.
        if (menu == null || menu!!.items == null) {
            return
        }
        var item: MenuItemHelper?
        if (show) {
            for ((key, item1) in menu!!.items!!) {
                item = item1
                if (item?.menuItem != null) {
                    item?.menuItem?.setVisibility(View.GONE)
                }
            }
        }
        for ((key, item1) in menu!!.items!!) {
            item = item1
            if (item?.menuItem != null && key != null) {
                if (id == key) {
                    item?.menuItem?.setVisibility(View.VISIBLE)
                }
            }
        }
    }


    fun setMenuItemVisible(id: Int, show: Boolean) {
        // With show true every item is shown first, so id becomes the single hidden one; with
        // false only id is hidden.
        if (menu == null || menu!!.items == null) {
            return
        }
        var item: MenuItemHelper?
        if (show) {
            for ((key, item1) in menu!!.items!!) {
                item = item1
                if (item?.menuItem != null) {
                    item?.menuItem?.setVisibility(View.VISIBLE)
                }
            }
        }
        for ((key, item1) in menu!!.items!!) {
            item = item1
            if (item?.menuItem != null && key != null) {
                if (id == key) {
                    item?.menuItem?.setVisibility(View.GONE)
                }
            }
        }
    }

    companion object {
        /**
         * Compared with the clicked id in performMenuItemClick(); an item stored under this id
         * fires its listener regardless of isMenuEnabled().
         */
        val NO_ID = -1
        private var counter = 0

        /**
         * Hands out 0, 1, 2 and so on from a counter kept in the companion, so all builders share
         * one sequence. The ids stay apart from NO_ID until the Int counter wraps past its
         * maximum.
         */
        fun nextId(): Int {
            val id = counter
            counter++
            return id
        }
    }
}
