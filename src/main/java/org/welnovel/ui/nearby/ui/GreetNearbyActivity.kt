/*
 * Shows a paged list of greetings from nearby people, which the user can accept, open, swipe away
 * or clear all at once. createView builds an action bar with a clear item and a SmartRefreshLayout
 * that holds a RecyclerView, then asks the nearby controller for the first page. Each server
 * result comes back through didReceivedNotification, which edits the shared greeterNearby list and
 * tells ListAdapter which rows changed. currentOffest carries the paging position between requests
 * and is reset to 0 whenever a full reload is wanted, so the next result replaces the list instead
 * of extending it. ListAdapter reports row taps to the fragment through Delegate, and the fragment
 * turns them into controller calls or new screens.
 */
package org.welnovel.ui.nearby.ui

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.Gender
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserObject
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.chat.openUserProfile
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.welnovel.ui.nearby.view.AcceptButton
import org.welnovel.ui.nearby.view.BottomSheetListView
import org.welnovel.ui.nearby.view.NearbyPeoRefreshFooter
import org.welnovel.ui.nearby.view.SwipeItemLayout

class GreetNearbyActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    /**
     * Offset sent with the next getMessageList request. A reply that arrives while it is 0 clears
     * greeterNearby before appending, and after each page it takes the offest value from the
     * reply.
     */
    var currentOffest: Int = 0
    /**
     * Backing list shared by the adapter and the notification handlers; every change here is
     * followed by a matching adapter notify call so rows stay in step with it.
     */
    val greeterNearby: MutableList<TlObjects.NearMsgUserInfo> = mutableListOf()
    var adapter: ListAdapter? = null
    var layoutManage: LinearLayoutManager? = null
    var clearTv: TextView? = null
    var mContext: Context? = null
    var bottomSheet: BottomSheet? = null
    var deleteContainerView: BottomSheetListView? = null
    /**
     * False until the first getMessageList notification, whether it succeeds or fails; the
     * placeholder row shows the loading text while false and the no-greetings text after.
     */
    var loadComplete = false

    /**
     * Registers for every id handled in didReceivedNotification; onFragmentDestroy removes the
     * same eight ids, so any id added here must also be removed there.
     */
    override fun onFragmentCreate(): Boolean {
        notificationCenter.addObserver(this, NotificationCenter.getMessageList)
        notificationCenter.addObserver(this, NotificationCenter.cleanMessageOne)
        notificationCenter.addObserver(this, NotificationCenter.cleanMessage)
        notificationCenter.addObserver(this, NotificationCenter.PeopleNearbyUnReadCount)
        notificationCenter.addObserver(this, NotificationCenter.nearbyContactAccept)
        notificationCenter.addObserver(this, NotificationCenter.peopleNearbyDeleteContact)
        notificationCenter.addObserver(this, NotificationCenter.updateIsConfirm)
        notificationCenter.addObserver(this, NotificationCenter.sendGreeting)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        notificationCenter.removeObserver(this, NotificationCenter.getMessageList)
        notificationCenter.removeObserver(this, NotificationCenter.cleanMessageOne)
        notificationCenter.removeObserver(this, NotificationCenter.cleanMessage)
        notificationCenter.removeObserver(this, NotificationCenter.PeopleNearbyUnReadCount)
        notificationCenter.removeObserver(this, NotificationCenter.nearbyContactAccept)
        notificationCenter.removeObserver(this, NotificationCenter.peopleNearbyDeleteContact)
        notificationCenter.removeObserver(this, NotificationCenter.updateIsConfirm)
        notificationCenter.removeObserver(this, NotificationCenter.sendGreeting)
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View {
        mContext = context
        initActionBar(context)

        // Order matters: the root frame must exist before initRefreshLayout adds the refresh
        // layout into it, and the refresh layout must exist before initListView adds the
        // RecyclerView to it.
        fragmentView = FrameLayout(context)
        fragmentView?.setBackgroundColor(Theme.getColor("key_greeter_nearbypeo_loadbg"))
        (fragmentView as FrameLayout).also {
            initRefreshLayout(it)
            initListView(context)
        }
        // First page request at offset 0; the list stays empty and shows the loading text until
        // the reply notification arrives.
        getNearbyController().getMessageList(currentOffest)

        return fragmentView as FrameLayout
    }


    private fun initActionBar(context: Context) {
        actionBar.title = LocaleController.getString("greetNearby", R.string.greetNearby)
        actionBar.setTitleColor(Theme.getColor(Theme.key_momentLocationTitle))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        initClearMessageView(context)
        // Id -1 is the back button; id 1 is the clear text view registered in initClearMessageView
        // and opens the clear-all sheet.
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> finishFragment()
                    1 -> showDeletDialog()
                }
            }
        })

    }

    private fun initClearMessageView(context: Context) {
        val menu = actionBar.createMenu()
        clearTv = TextView(context).also {
            it.text = LocaleController.getString("ClearButton", R.string.ClearButton)
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            it.setTextColor(Theme.getColor("location_momentLocationCancle"))
        }

        // Id 1 must match the case in the menu click listener. The casts assume addItemView has
        // already given the text view LinearLayout params.
        menu.addItemView(1, clearTv).also {
            (clearTv?.layoutParams as LinearLayout.LayoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT
            (clearTv?.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL
        }
    }


    private fun initListView(context: Context) {
        recyclerView = RecyclerView(context).also {
            layoutManage = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            it.layoutManager = layoutManage
            // Rows are SwipeItemLayout views; this touch listener lets them slide open to reveal
            // the delete action.
            it.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context))
            adapter = ListAdapter()
            adapter?.delegate = object : Delegate {
                /*
                 *同意或者添加联系人
                 */
                override fun onAccept(position: Int) {
                    // position is the index captured when the row was bound; the cleanMessageOne
                    // handler rebinds the rows after a removal so these indices keep matching
                    // greeterNearby.
                    val info = greeterNearby[position]
                    // Only after confirmAdd's callback runs does the profile open, the confirmAdd
                    // notification go out and the confirm update get requested; the
                    // updateIsConfirm reply then hides this row's accept button.
                    getNearbyController().confirmAdd(info.userFull.user) {
                        val args = Bundle()
                        args.putInt("user_id", info.userFull.user.id)
                        openUserProfile(parentLayout, args)
                        notificationCenter.postNotificationName(NotificationCenter.confirmAdd)
                        getNearbyController().updateIsConfirm(info.msg_info.dialog_id, info.msg_info.from_id, info.msg_info.user_id)

                    }
                }

                /**
                 * 删除问候
                 */
                override fun onDelete(view: View, position: Int) {
                    val info = greeterNearby[position]
                    // The list is not changed here; the entry is removed later, when the
                    // cleanMessageOne notification carrying its user id arrives.
                    getNearbyController().cleanMessageOne(info.userFull.user.id, info.msg_info.dialog_id, info.userFull.user.id)
                }

                /**
                 * 打开详情，或者打开信息
                 */
                override fun onItemClick(view: View, position: Int) {
                    val info = greeterNearby[position]
                    // Mutual contacts go straight to the profile. Everyone else opens the greeting
                    // detail screen, as TYPE_REPLY when the current user created the conversation
                    // (create_uid) and as TYPE_ACCEPT otherwise.
                    if (info.userFull.user.mutual_contact) {
                        val args = Bundle()
                        args.putInt("user_id", info.userFull.user.id)
                        openUserProfile(parentLayout, args)
                    } else {
                        val msgJson = info.data?.data
                        // A null payload makes Gson return a null Gender, which is passed to the
                        // detail screen unchanged.
                        val genderInfo = Gson().fromJson<Gender>(msgJson, Gender::class.java)
                        val greeterInfoActivity = GreeterInfoActivity(if (info.msg_info.create_uid == userConfig.getClientUserId()) GreeterInfoActivity.TYPE_REPLY else GreeterInfoActivity.TYPE_ACCEPT, info.msg_info.dialog_id, info.msg_info.dis, genderInfo, info.userFull, info.msg_info.is_confirm).also {
                            it.delegate = object : GreeterInfoActivity.Delegate {
                                override fun onAccept() {
                                    // The list can change while the info screen is open, so the
                                    // entry captured when the screen opened is used rather than
                                    // whatever now sits at that position.
                                    getNearbyController().updateIsConfirm(info.msg_info.dialog_id, info.msg_info.from_id, info.msg_info.user_id)
                                }
                            }
                        }
                        presentFragment(
                                greeterInfoActivity
                        )
                    }
                }
            }
            it.adapter = adapter
        }

        refreshLayout?.addView(recyclerView, ViewGroup.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))

    }


    private fun initRefreshLayout(containerLayout: FrameLayout) {
        refreshLayout = SmartRefreshLayout(containerLayout.context).also {
            // Pull-to-refresh stays off. Load-more starts disabled and is enabled only once a page
            // with entries arrives, and auto load is off, so the footer must be pulled to fetch
            // the page at currentOffest.
            it.setEnableRefresh(false)
            it.setEnableLoadMore(false)
            it.setFooterHeight(50f)
            it.setRefreshFooter(NearbyPeoRefreshFooter(containerLayout.context))
            it.setEnableAutoLoadMore(false)
            it.setOnLoadMoreListener {
                getNearbyController().getMessageList(currentOffest)
            }
        }
        containerLayout.addView(refreshLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.getMessageList) {
            // Set before the type checks so that an error reply also switches the placeholder from
            // the loading text to the no-greetings text.
            loadComplete = true
            if (args[0] is PTRPC2.PT_NearMsgUserInfos) {
                refreshLayout?.finishLoadMore()
                val info = (args[0] as PTRPC2.PT_NearMsgUserInfos)
                // A reply received while the offset is 0 is treated as a full reload. Example:
                // after two pages currentOffest holds the server's offest; a nearbyContactAccept
                // event resets it to 0, and the next reply replaces the whole list.
                if (currentOffest == 0) {
                    greeterNearby.clear()
                }
                currentOffest = info.offest
                val nearMsgUserInfo = info.nearMsgUserInfos
                greeterNearby.addAll(nearMsgUserInfo)
                // An empty page disables further loading, so paging stops once the server returns
                // no entries.
                refreshLayout?.setEnableLoadMore(info.nearMsgUserInfos.size > 0)
                adapter?.notifyDataSetChanged()
                // Requested after every successful page, since the shown greetings now count as
                // read.
                getNearbyController().cleanUnReadMsg()
            } else if (args[0] is TLRPC.RpcError) {
                refreshLayout?.finishLoadMore()
            }
            // The clear item is enabled only while there is at least one entry, after both success
            // and error replies.
            clearTv?.isEnabled = greeterNearby.size != 0
        } else if (id == NotificationCenter.cleanMessageOne) {
            if (args[0] is PTRPC2.PT_NearResponse) {
                // args[1] is read as the user id of the deleted greeting. Only the first matching
                // entry is removed, and the loop stops right after because the removal shifts the
                // indices and size is now stale.
                val uid = args[1] as Int
                val size = greeterNearby.size
                for (i in 0 until size) {
                    val info = greeterNearby[i]
                    if (info.userFull.user.id == uid) {
                        greeterNearby.remove(info)
                        // A full refresh is used when the list becomes empty, because getItemCount
                        // still reports 1 and that row's type changes to the placeholder, which a
                        // remove notice would not describe.
                        if (greeterNearby.isEmpty()) {
                            adapter?.notifyDataSetChanged()
                        } else {
                            adapter?.notifyItemRemoved(i)
                            // Later rows are rebound so their click listeners capture their new
                            // positions. Example: removing index 1 of 4 leaves 3 entries, so the
                            // range is start 1, count 2.
                            adapter?.notifyItemRangeChanged(i, greeterNearby.size - i)
                        }
                        break
                    }
                }
            }
        } else if (id == NotificationCenter.cleanMessage) {//清空问候消息响应
            if (args[0] is PTRPC2.PT_NearResponse) {
                greeterNearby.clear()
                adapter?.notifyDataSetChanged()
                clearTv?.isEnabled = false
            }
        } else if (id == NotificationCenter.sendGreeting) {
            if (args[0] is PTRPC2.PT_NearResponse) {
                // Only the first entry whose user id equals to_uid gets the new preview text, and
                // that change stays in memory with no reload.
                val message = args[1] as PTRPC2.PT_DialogInfo
                val size = greeterNearby.size
                for (i in 0 until size) {
                    val info = greeterNearby[i]
                    if (info.userFull.user.id == message.to_uid) {
                        info.msg_info.last_msg = message.content
                        adapter?.notifyItemChanged(i)
                        break
                    }
                }
            }
        } else if (id == NotificationCenter.PeopleNearbyUnReadCount) {//有人给我发问候消息，需要刷新
            // A reload from offset 0 happens only when the controller's unread count is non-zero;
            // a null count or 0 leaves the list as it is.
            val peopleNearbyUnreadNum = getNearbyController().peopleNearbyUnreadNum
            peopleNearbyUnreadNum?.let {
                if (it.count != 0) {
                    currentOffest = 0
                    getNearbyController().getMessageList(currentOffest)
                }
            }
        } else if (id == NotificationCenter.nearbyContactAccept) {//同意之后运行的回调
            // Accepting a contact changes the greetings, so the list reloads from the first page;
            // deleting a contact below does the same.
            currentOffest = 0
            getNearbyController().getMessageList(currentOffest)
        } else if (id == NotificationCenter.peopleNearbyDeleteContact) {
            currentOffest = 0
            getNearbyController().getMessageList(currentOffest)
        } else if (id == NotificationCenter.updateIsConfirm) {
            if (args[0] is PTRPC2.PT_NearMsgInfo) {
                val msg = args[0] as PTRPC2.PT_NearMsgInfo
                for (i in 0 until greeterNearby.size) {
                    val info = greeterNearby[i]
                    if (info.msg_info.user_id == msg.user_id) {
                        // 2 is the value onBindViewHolder treats as confirmed, so the rebind hides
                        // this row's accept button.
                        info.msg_info.is_confirm = 2
                        adapter?.notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }

    /**
     * View type 0 is a greeting row; type 1 is the single placeholder row used while greeterNearby
     * is empty.
     */
    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var delegate: Delegate? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            when (viewType) {
                0 -> {
                    // Inflated without a parent, so the row's layout params are set here with a
                    // fixed 60dp height.
                    val v = LayoutInflater.from(mContext).inflate(R.layout.cell_greet_nearby, null, false)
                    v.layoutParams = RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(60f))
                    return Holder(v)
                }
                1 -> {
                    val textView = TextView(mContext)
                    //Set by Theme
                    textView.setTextColor(Theme.getColor("moment_dateTextColor"))
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    textView.gravity = Gravity.CENTER
                    textView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(200f))
                    return RecyclerListView.Holder(textView)
                }
            }
            return Holder(null)
        }

        override fun getItemCount(): Int {
            // An empty list still yields one row, the placeholder, so the adapter never reports
            // zero items.
            return if (greeterNearby.size == 0) {
                1
            } else
                greeterNearby.size
        }

        override fun getItemViewType(position: Int): Int {
            return if (greeterNearby.size == 0) {
                1
            } else
                0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder?.itemViewType == 0) {
                val holder = holder as Holder
                val info = greeterNearby[position]
                val user = info.userFull.user
                holder.nameTv?.text = UserObject.getUserName(user)
                val photoSmall = user?.photo?.photo_small
                val avatarDrawable = AvatarDrawable()
                avatarDrawable.setTextSize(AndroidUtilities.dp(15f))
                avatarDrawable.setInfo(user)
                holder.avatorIv?.setImage(photoSmall, "32_32", avatarDrawable)

                //问候信息Bean
                val gender = try {
                    // The !! makes a missing gender field or a null result throw, so those cases
                    // also fall back to 2 through the catch.
                    Gson().fromJson<Gender>(info.data.data, Gender::class.java)?.gender!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    //解析失败时默认为2，显示灰色男性图标
                    2
                }
                // 0 uses the male mark and 1 the female mark, each with a fixed tint; any other
                // value, including the fallback 2, uses the male mark with a theme color.
                when (gender) {
                    0 -> {
                        holder.sexMarkIv?.setImageDrawable(Theme.createDrawable(mContext, R.drawable.icon_people_nearby_male_mark, 0xFF48ADFF.toInt()))
                    }
                    1 -> {
                        holder.sexMarkIv?.setImageDrawable(Theme.createDrawable(mContext, R.drawable.icon_people_nearby_female_mark, 0xFFFF7F60.toInt()))
                    }
                    else -> {
                        holder.sexMarkIv?.setImageDrawable(Theme.createDrawable(mContext, R.drawable.icon_people_nearby_male_mark, Theme.getColor("key_personalinfo_icon_glay_color")))
                    }
                }
                holder.greetTv?.text = info.msg_info.last_msg
                // The accept button is hidden when the current user created the greeting or the
                // entry is already confirmed (is_confirm 2); otherwise its look follows
                // mutual_contact.
                if (info.msg_info.create_uid == userConfig.getClientUserId()) {
                    holder.acceptButton?.visibility = View.GONE
                } else if (info.msg_info.is_confirm == 2) {
                    holder.acceptButton?.visibility = View.GONE
                } else {
                    holder.acceptButton?.visibility = View.VISIBLE
                    holder.acceptButton?.updateState(user.mutual_contact)
                    holder.acceptButton?.setOnClickListener {
                        delegate?.onAccept(position)
                    }
                }
                // The swiped row is closed before the delete request goes out, and the click
                // passes the position captured at this bind.
                holder.deleteView?.setOnClickListener {
                    (holder.itemView as SwipeItemLayout).close()
                    delegate?.onDelete(it, position)
                }
                holder.leftContainer?.setOnClickListener {
                    delegate?.onItemClick(it, position)
                }
            } else if (holder?.itemViewType == 1) {
                val p = holder?.itemView as TextView
                // loadComplete decides between the loading text shown before the first reply and
                // the empty-list text shown after it.
                p.text = if (loadComplete)
                    LocaleController.getString("noGreetingPeople", R.string.noGreetingPeople)
                else
                    LocaleController.getString("loadMore", R.string.loadMore)
            }
        }


        /**
         * Needs a non-null view, because the !! throws otherwise; the child views are looked up
         * once here and reused on every bind.
         */
        inner class Holder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

            var deleteView: LinearLayout? = null
            var nameTv: TextView? = null
            var greetTv: TextView? = null
            var avatorIv: BackupImageView? = null
            var acceptButton: AcceptButton? = null
            var sexMarkIv: ImageView? = null
            var leftContainer: FrameLayout? = null

            init {
                itemView?.setBackgroundColor(Theme.getColor("key_greeter_nearbypeo_sheetbg"))
                // Each lookup depends on the id being in the cell layout; a missing id leaves its
                // field null, and the binds skip it through the safe calls.
                deleteView = itemView?.findViewById<View>(R.id.delete) as LinearLayout?
                nameTv = itemView?.findViewById<View>(R.id.nameView) as TextView?
                greetTv = itemView?.findViewById<View>(R.id.greetingTv) as TextView?
                avatorIv = itemView?.findViewById<View>(R.id.avatorView) as BackupImageView?
                acceptButton = itemView?.findViewById<View>(R.id.acceptButton) as AcceptButton?
                sexMarkIv = itemView?.findViewById<View>(R.id.sexMark) as ImageView?
                leftContainer = itemView?.findViewById<View>(R.id.main) as FrameLayout?
                val divider = itemView?.findViewById<View>(R.id.dividerView)
                avatorIv?.setRoundRadius(AndroidUtilities.dp(16f))
                divider?.setBackgroundColor(Theme.getColor(Theme.key_divider))
                nameTv?.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))
                greetTv?.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2))
            }
        }

    }

    /**
     * Positions passed here are indices into greeterNearby as captured when the row was bound.
     */
    interface Delegate {
        fun onAccept(position: Int)

        fun onDelete(view: View, position: Int)

        fun onItemClick(view: View, position: Int)
    }

    /**
     * A new sheet is built on each call, but the list view is made once and reused; its listener
     * reaches the latest sheet through the bottomSheet field.
     */
    private fun showDeletDialog() {
        val builder = BottomSheet.Builder(mContext)
        bottomSheet = builder.create()
        if (deleteContainerView == null) {
            deleteContainerView = BottomSheetListView(mContext!!, arrayOf(
                    BottomSheetListView.Item(LocaleController.getString("clearGreetNearby", R.string.clearGreetNearby), Theme.getColor("moment_dateTextColor"), false),
                    BottomSheetListView.Item(LocaleController.getString("Clear", R.string.Clear), -0x10000),
                    BottomSheetListView.Item(""),
                    BottomSheetListView.Item(LocaleController.getString("Cancel", R.string.Cancel))))
            deleteContainerView!!.onItemClickListener = object : BottomSheetListView.OnItemClickListener {
                override fun onItemClick(view: View, position: Int, id: Int) {
                    // Position 0 is the title row and leaves the sheet open; any other row closes
                    // it, and only position 1 asks the controller to clear all greetings, after
                    // which the cleanMessage notification empties the list.
                    if (position != 0) {
                        bottomSheet?.dismiss()
                    }
                    when (position) {
                        1 -> {
                            getNearbyController().cleanMessage()
                        }
                    }
                }
            }
        }
        builder.setCustomView(deleteContainerView)
        builder.setApplyBottomPadding(false)
        builder.setApplyTopPadding(false)
        showDialog(bottomSheet)
    }
}
