/*
 * Shows the password red packet screen: the user's avatar and name, a password box for claiming a
 * packet, buttons that open the send screen for type 2 (normal) or type 3 (lucky) packets, and two
 * tabbed lists of received and sent records. createFragmentView builds the layout once, and
 * resumeFragment fetches the config on every resume. That reply and the pwdRpConfigUpdated
 * notification both feed updateOptionButtons and populateLists. A confirm tap sends the typed
 * password to checkPassword; the reply either opens the detail screen directly or shows a
 * RedPacketDialog whose confirm calls receive. The submitting flag, the password field and the
 * stored dialog are state shared between input handling and these callbacks.
 */
package org.welnovel.ui.pwdRp

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.regex.Pattern
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserUtils
import org.welnovel.messenger.databinding.PwdRpLayoutBinding
import org.welnovel.messenger.pwdRp.PwdRpCheckRes
import org.welnovel.messenger.pwdRp.PwdRpConfigRes
import org.welnovel.messenger.pwdRp.PwdRpHistoryItem
import org.welnovel.messenger.pwdRp.PwdRpReceiveRes
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.PwdRpHistoryActivity
import org.welnovel.ui.ShareFragment
import org.welnovel.ui.Stories.ScrollSlidingTextTabStrip
import org.welnovel.ui.Stories.chatlayout.EmptyTextProgressView2
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.view.RedPacketDetailCell
import org.welnovel.ui.walletactivities.ChangePaymentPasswordActivity

class PwdRpActivity : BaseWalletFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Registers for pwdRpConfigUpdated here and removes it in markFinishing, so the two overrides
     * must stay paired or notifications keep arriving after the screen finishes.
     */
    override fun canKeepAlive(): Boolean { getNotificationCenter().addObserver(this, NotificationCenter.pwdRpConfigUpdated); return true }
    override fun markFinishing() { getNotificationCenter().removeObserver(this, NotificationCenter.pwdRpConfigUpdated); super.markFinishing() }

    /**
     * Slide direction for the tab pages, copied from the animated flag in onPageSelected and read
     * by onPageScrolled.
     */
    private var reversed = false
    /**
     * Most recent RedPacketDialog; isPasswordValid checks whether it is showing.
     */
    private var dialog: RedPacketDialog? = null
    /**
     * Background of the confirm button, replaced with the themed drawable in bindViews.
     */
    private var bgDrawable = GradientDrawable()

    /**
     * Guards against repeated confirm taps sending more than one checkPassword request; both check
     * callbacks reset it.
     */
    private var submitting = false  // 是否领取中
    /**
     * Filled from the edit text by isPasswordValid; onConfirmClick sends this value, not the edit
     * text directly.
     */
    private var password = ""
    /**
     * Inflated in createFragmentView; every other view method depends on it being set first.
     */
    private lateinit var binding: PwdRpLayoutBinding

    private var tabStrip: ScrollSlidingTextTabStrip? = null
    /**
     * pages[0] is the page on screen and pages[1] the hidden or incoming one; onPageScrolled swaps
     * the two entries when a slide finishes.
     */
    private val pages = Array<PageContainer?>(2) { null }

    /**
     * The order of steps matters: binding must exist before setupPages adds the tab strip to
     * recordsContainer, and before bindViews and initEvents touch its views.
     */
    override fun createFragmentView(context: Context?): View {
        setupActionBar()

        binding = PwdRpLayoutBinding.inflate(LayoutInflater.from(context))

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_wallet_redpacket)
        }

        // setupActionBar turns off setAddToContainer, so the action bar is placed by hand at the
        // top of this column, above the inflated content.
        layout.addView(actionBar)
        layout.addView(binding.root)

        setupPages()
        bindViews()
        initEvents()

        fragmentView = layout
        return layout
    }

    /**
     * Refetches the config on every resume, so returning from the send, detail or history screens
     * reloads the lists and send buttons.
     */
    override fun resumeFragment() {
        super.resumeFragment()
        loadRedPacketInfo()
    }

    private fun setupActionBar() {
        actionBar.setBackgroundColor(Color.TRANSPARENT)
        actionBar.setAddToContainer(false)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setItemsColor(Color.WHITE)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                // Only item id -1 is handled; it closes the fragment.
                if (i == -1) {
                    finishFragment()
                }
            }
        })
    }

    private fun bindViews() {
        // The same current user supplies the avatar image, the fallback AvatarDrawable and the
        // name text.
        val info = getUserConfig().getCurrentUser()
        binding.avatarImage.apply {
            setRoundRadius(AndroidUtilities.dp(30.0f))
            val user = UserUtils.getUserPhoto(info, false)
            val avatar = AvatarDrawable().apply { setInfo(info) }
            setImage(user, "100_100", avatar)
        }

        binding.nameText.text = UserUtils.getFullNameText(info, true)
        binding.shareButton.text = LocaleController.getString("ShareToFriend", R.string.ShareToFriend)
        binding.infoCard.background = GradientDrawable().apply { cornerRadius = AndroidUtilities.dpf(14f); setColor(Theme.getColor("key_dayffffff_night1C1C1E")) }
        binding.recordsContainer.background = GradientDrawable().apply { cornerRadius = AndroidUtilities.dpf(14f); setColor(Theme.getColor("key_dayffffff_night1C1C1E")) }
        binding.passwordEdit.apply {
            hint = LocaleController.getString("PwdRPHint", R.string.PwdRPHint)
            setHintTextColor(Theme.getColor("key_day92989c_night777777"))
            setTextColor(Theme.getColor(Theme.key_inputText))
            val edittextBg = GradientDrawable()
            edittextBg.setColor(Theme.getColor("key_dayf4f5f5_night010101"))
            edittextBg.setCornerRadius(AndroidUtilities.dpf(6.0f))
            background = edittextBg
        }
        binding.confirmButton.apply {
            text = LocaleController.getString("PwdRPConfirm", R.string.PwdRPConfirm)
            val drawable = GradientDrawable()
            drawable.setColor(Theme.getColor(Theme.key_confirmButton))
            drawable.cornerRadius = AndroidUtilities.dpf(6f)
            this@PwdRpActivity.bgDrawable = drawable

            background = this@PwdRpActivity.bgDrawable
            // Starts disabled; PasswordTextWatcher enables it once the typed text passes
            // isPasswordValid.
            setEnabled(false)
            setTextColor(Theme.getColor(Theme.key_confirmButtonText))
        }
        binding.errorText.apply {
            setTextColor(Theme.getColor(Theme.key_accentText))
        }
        binding.normalButton.apply {
            val drawable = GradientDrawable()
            drawable.setColor(Theme.getColor("key_day_nightf9decd"))
            drawable.cornerRadius = AndroidUtilities.dpf(6f)
            background = drawable
        }
        binding.luckyButton.apply {
            val drawable = GradientDrawable()
            drawable.setColor(Theme.getColor("key_day_nightfcedcf"))
            drawable.cornerRadius = AndroidUtilities.dpf(6f)
            background = drawable
        }
        binding.normalText1.text = LocaleController.getString("PwdNormalText1", R.string.PwdNormalText1)
        binding.normalText2.text = LocaleController.getString("PwdNormalText2", R.string.PwdNormalText2)
        binding.luckyText1.text = LocaleController.getString("PwdLuckyText1", R.string.PwdLuckyText1)
        binding.luckyText2.text = LocaleController.getString("PwdLuckyText2", R.string.PwdLuckyText2)
    }

    private fun initEvents() {
        val info = binding

        // The normal button leads to rpType 2 and the lucky button to rpType 3, matching the group
        // types that updateOptionButtons checks.
        info.shareButton.setOnClickListener { view -> onShareClick(view) }
        info.confirmButton.setOnClickListener { view -> onConfirmClick(info, view) }
        info.normalButton.setOnClickListener { view -> onTypeTwoClick(view) }
        info.luckyButton.setOnClickListener { view -> onTypeThreeClick(view) }

        val pwdEditText = info.passwordEdit
        // Matches the 8-character limit that isPasswordValid enforces.
        val maxLength = 8
        // Filters run in order: the character check rejects a whole insertion that contains any
        // disallowed character, then LengthFilter trims what is left so the box never holds more
        // than 8 characters.
        pwdEditText.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                filterInputChar(source, start, end, dest, dstart, dend)
            },
            InputFilter.LengthFilter(maxLength)
        )
        pwdEditText.addTextChangedListener(PasswordTextWatcher(pwdEditText, this, info))
    }

    private fun onShareClick(view: View) {
        // The dialog ids picked in ShareFragment go straight to sendPasswordRedPacket.
        val dialog = ShareFragment()
        dialog.setCallback { dids ->
            getPwdRpController().sendPasswordRedPacket(dids)
        }
        isFragmentInStack(dialog)
    }

    private fun onConfirmClick(info: PwdRpLayoutBinding, view: View) {
        // isPasswordValid also copies the current text into password, so it must run before
        // checkPassword reads that field.
        if (isPasswordValid() && !submitting) {
            submitting = true
            info.loadingView.show()

            getPwdRpController().checkPassword(password, PasswordCheckHandler(info), ErrorHandler(info))
        }
    }

    /**
     * Success path of checkPassword; it runs whether the password matched a packet or not, with a
     * null result meaning nothing to show.
     */
    private inner class PasswordCheckHandler(
        private val info: PwdRpLayoutBinding
    ) : (PwdRpCheckRes?) -> Unit {

        override fun invoke(checkResult: PwdRpCheckRes?) {
            submitting = false
            info.loadingView.hide()
            // The input is cleared after every completed check, whether it passed or not, and the
            // error text is hidden.
            binding.passwordEdit.setText(null)
            binding.errorText.setVisibility(View.GONE)

            // Clearing the box above also fires PasswordTextWatcher, which leaves confirm disabled
            // until new text is typed. A null result stops here with no dialog.
            checkResult?.let { res ->
                // 已领取过，或自己发出的拼手气红包，直接进入详情
                if (res.robed == 1 || (res.fromuid == getUserConfig().getClientUserId() && res.RPMType == 2)) {
                    // Either case skips the grab: robed equal to 1, or a type-2 packet whose
                    // fromuid is the current user. No receive data is passed, so the detail screen
                    // gets only the packet id.
                    openRedPacketDetail(res.RPMId, null); return
                }

                // When the sender is not known to the messages controller, a bare TL_user is built
                // with only first_name set from fromname, so the dialog still has a name to show.
                val sender = getMessagesController().getUser(res.fromuid) ?: TLRPC.TL_user().apply { first_name = res.fromname }

                val parentFm = getActivityFragmentManager()
                // The dialog's confirm starts receive; both grab callbacks hide the loading view
                // and dismiss this same dialog.
                RedPacketDialog(parentFm).apply {
                    showUser(sender, res.message)
                    setListener(object : RedPacketDialog.ConfirmListener {
                        override fun onConfirm() {
                            info.loadingView.show()
                            getPwdRpController().receive(res.RPMId,
                                GrabSuccessCallback(info, this@apply, this@PwdRpActivity, res),
                                GrabFailureCallback(info, this@apply, this@PwdRpActivity)
                            )
                        }
                    })
                    // Kept in the dialog field so isPasswordValid can tell whether it is showing.
                    dialog = this
                    dialog?.show()
                }
            }
        }
    }

    /**
     * Failure path of checkPassword; like the success path it clears submitting so another confirm
     * can be sent, but it leaves the typed text in place.
     */
    private inner class ErrorHandler(
        private val info: PwdRpLayoutBinding
    ) : (Int, String) -> Unit {
        override fun invoke(code: Int, message: String) {
            submitting = false
            info.loadingView.hide()

            // -100004 shows the inline error text, and -100005 is ignored without
            // notice. Any other code is shown as "code message".
            if (code == -100004) {
                info.errorText.setVisibility(View.VISIBLE)
            } else if (code == -100005) {

            } else {
                val msg = "$code $message"
                showMessage(msg)
            }
        }
    }

    /**
     * Typing hides the last error; confirm is enabled while the typed password is valid.
     */
    private class PasswordTextWatcher(
        private val editText: EditText,
        private val activity: PwdRpActivity,
        private val info: PwdRpLayoutBinding
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            info.errorText.visibility = View.GONE
            // Runs after every edit, including the clear done after a check, so an empty box
            // always disables confirm; isPasswordValid also refreshes the password field here.
            info.confirmButton.isEnabled = editText.length() > 0 && activity.isPasswordValid()
        }
    }

    /**
     * A grabbed packet closes the dialog and opens its detail.
     */
    private class GrabSuccessCallback(
        private val info: PwdRpLayoutBinding,
        private val dialog: RedPacketDialog,
        private val activity: PwdRpActivity,
        private val res: PwdRpCheckRes
    ) : (PwdRpReceiveRes) -> Unit {
        /**
         * The packet id comes from the earlier check result, while the receive reply is handed to
         * the detail screen whole as its redPacket.
         */
        override fun invoke(detail: PwdRpReceiveRes) {
            info.loadingView.hide()
            dialog.dismiss()
            activity.openRedPacketDetail(res.RPMId, detail)
        }
    }

    /**
     * A failed grab closes the dialog and shows "code message", as ErrorHandler does.
     */
    private class GrabFailureCallback(
        private val info: PwdRpLayoutBinding,
        private val dialog: RedPacketDialog,
        private val activity: PwdRpActivity
    ) : (Int, String) -> Unit {
        override fun invoke(code: Int, message: String) {
            info.loadingView.hide()
            dialog.dismiss()
            activity.showMessage("$code $message")
        }
    }

    /**
     * Each reply goes to one of two handlers: a config refreshes the buttons and lists, and an
     * error closes the screen after an alert.
     */
    private fun loadRedPacketInfo() {
        getPwdRpController().fetchConfig(RedPacketInfoHandler(), RedPacketErrorHandler())
    }

    private inner class RedPacketInfoHandler : (PwdRpConfigRes?) -> Unit {

        override fun invoke(configResult: PwdRpConfigRes?) {
            // A null config is ignored and the lists keep whatever they showed before.
            configResult?.let { res ->
                updateOptionButtons()
                populateLists(res.sent, res.recv)
            }
        }
    }

    private inner class RedPacketErrorHandler : (Int, String) -> Unit {
        override fun invoke(code: Int, message: String) {
            val msg = "$code $message"
            // Dismissing the alert finishes the fragment, so a failed config load leaves this
            // screen.
            showAlertDialog(msg, DialogInterface.OnDismissListener { finishFragment() })
        }
    }

    // -------------------- 交互回调 --------------------
    private fun onTypeTwoClick(view: View) {
        // Without a payment password the set-password dialog appears instead and the send screen
        // is not opened.
        if (!checkPayPasswordSet()) return
        val initDic = bundleOf("rpType" to 2)
        val write = PwdRpSendActivity(initDic)
        isFragmentInStack(write)
    }

    private fun onTypeThreeClick(view: View) {
        if (!checkPayPasswordSet()) return
        val initDic = bundleOf("rpType" to 3)
        val write = PwdRpSendActivity(initDic)
        isFragmentInStack(write)
    }

    /**
     * Returns true only when the controller reports a payment password; otherwise it shows the
     * prompt and returns false, so callers just return.
     */
    private fun checkPayPasswordSet(): Boolean {
        if (getPwdRpController().hasPassword) {
            return true
        } else {
            showSetPasswordDialog()
        }
        return false
    }

    private fun showSetPasswordDialog() {
        showConfirmDialog(LocaleController.getResString(R.string.PwdRpNoPayPwd),
            LocaleController.getString("Set", R.string.Set),
            DialogInterface.OnClickListener { dialog, which -> onSetPasswordConfirm(dialog, which) },
            LocaleController.getResString(R.string.cancel),
            DialogInterface.OnClickListener { dialog, which -> onDialogCancel(dialog, which) })
    }

    private fun onSetPasswordConfirm(dialog: DialogInterface, which: Int) {
        // Opens the payment password screen with type 0 and isfromsend set.
        val argument = Bundle().apply {
            putInt("type", 0)
            putBoolean("isfromsend", true)
        }
        val activity = ChangePaymentPasswordActivity(argument)
        isFragmentInStack(activity)
    }

    private fun onDialogCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    // -------------------- Tabs Pages --------------------
    private fun setupPages() {
        val container = getActivityFragmentManager()

        val frame = FrameLayout(container)
        // i is both the tab id and the adapter type: 0 lists received packets and 1 sent ones,
        // matching the empty texts here and the tab order added below.
        for (i in 0..1) {
            val page = PageContainer(getActivityFragmentManager())
            val emptyView = EmptyTextProgressView2(getActivityFragmentManager(), null, null)
            emptyView.setTextSize(13)
            emptyView.setTopImage(org.welnovel.messenger.R.drawable.icon_default_redpacket, AndroidUtilities.dp(10.0f))
            // Each page's empty view shows the text for its own list while the adapter has no
            // rows.
            emptyView.setText(LocaleController.getResString(if (i == 0) R.string.PwdRpReceivedEmpty else R.string.PwdRpSentEmpty))
            emptyView.showTextView()

            page.recyclerView = RecyclerListView(page.context, null, null)
            page.layoutManager = LinearLayoutManager(page.context, RecyclerView.VERTICAL, false)
            page.recyclerView?.setLayoutManager(page.layoutManager)
            page.adapter = RedPacketAdapter(page.context, i)
            page.recyclerView?.setAdapter(page.adapter)
            page.recyclerView?.setEmptyView(emptyView)
            // The handler captures this page and the loop index i, so a show-more tap opens
            // history for this page's type.
            page.recyclerView?.setOnItemClickListener { view, position ->
                onRecordClick(page, i, view, position)
            }

            page.addView(page.recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
            page.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0f, 40f, 0f, 0f))

            // Only page 0 starts visible; page 1 stays hidden until a tab change makes it the
            // incoming page.
            if (i != 0) page.setVisibility(View.GONE)
            pages[i] = page
            frame.addView(page, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        tabStrip = ScrollSlidingTextTabStrip(getActivityFragmentManager(), null).apply {
            setColors(Theme.key_accentText, Theme.key_accentText, Theme.key_tabUnselectedText, Theme.key_tabSelector)
            setUseSameWidth(true)
            setDelegate(object : ScrollSlidingTextTabStrip.ScrollSlidingTabStripDelegate {
                override fun onPageScrolled(progress: Float) {
                    // A visibility other than 0 means the incoming page is not VISIBLE, so a final
                    // progress with no incoming page shown is ignored and no swap happens.
                    if (progress == 1f && pages[1]!!.visibility != 0) return
                    // With a width of 1000 at progress 0.5, reversed puts the current page at -500
                    // and the incoming page at 500, sliding in from the right; otherwise the
                    // current page is at 500 and the incoming page at -500.
                    if (reversed) {
                        pages[0]!!.translationX = -progress * pages[0]!!.measuredWidth
                        pages[1]!!.translationX = pages[0]!!.measuredWidth - progress * pages[0]!!.measuredWidth
                    } else {
                        pages[0]!!.translationX = pages[0]!!.measuredWidth * progress
                        pages[1]!!.translationX = progress * pages[0]!!.measuredWidth - pages[0]!!.measuredWidth
                    }
                    if (progress == 1f) {
                        // 滑动结束后交换前后两页
                        val previous = pages[0]
                        pages[0] = pages[1]
                        pages[1] = previous
                        // After the swap the page that slid out is hidden, restoring the rule that
                        // only pages[0] is visible.
                        pages[1]?.setVisibility(View.GONE)
                    }
                }
                override fun onPageSelected(position: Int, animated: Boolean) {
                    // Selecting the tab already on screen does nothing; otherwise the hidden page
                    // takes the new index and is shown, and later onPageScrolled calls move it in.
                    if (pages[0]?.index == position) return
                    // Swipe-back is enabled only while the first tab is selected.
                    swipeBackEnabled = tabStrip?.getFirstTabId() == position
                    pages[1]?.index = position
                    pages[1]?.setVisibility(View.VISIBLE)
                    reversed = animated
                }
            })
        }
        tabStrip?.addTextTab(0, LocaleController.getString("ReceivedRedpacket", R.string.ReceivedRedpacket))
        tabStrip?.addTextTab(1, LocaleController.getString("SentRedpacket", R.string.SentRedpacket))
        tabStrip?.finishAddingTabs()

        binding.recordsContainer.apply {
            // The tab strip is 48 high and sits above the frame that holds both pages.
            addView(tabStrip, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 48))
            addView(frame, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun onRecordClick(page: PageContainer, i: Int, view: View, position: Int) {
        // The adapter creates EmptyTextProgressView2 rows only for the show-more item, so that tap
        // opens the full history with type i; any other row opens the detail screen for its rpmid.
        if (view is EmptyTextProgressView2) {
            val initDic = bundleOf("type" to i)
            val activity = PwdRpHistoryActivity(initDic)
            isFragmentInStack(activity)
        } else {
            val rpModel = page.adapter?.getRpmIdAt(position)
            rpModel?.let {
                val arguments = Bundle().apply {
                    putString("rpId", it)
                }
                val activity = PwdRpDetailActivity(arguments)
                isFragmentInStack(activity)
            }
        }

    }

    // 记录列表
    private class PageContainer(context: Context) : FrameLayout(context) {
        /**
         * Tab position this page currently shows; both pages start at 0 and onPageSelected sets
         * the incoming page's value.
         */
        var index = 0
        var recyclerView: RecyclerListView? = null
        var adapter: RedPacketAdapter? = null
        var layoutManager: LinearLayoutManager? = null
    }

    /**
     * type is fixed at creation, 0 for received and 1 for sent; populateLists picks the list by it
     * and each record cell gets it in setData.
     */
    private class RedPacketAdapter(val context: Context, val type: Int) : RecyclerListView.SelectionAdapter() {
        private var datas = ArrayList<PwdRpHistoryItem>()

        /**
         * Every row, the show-more row included, accepts clicks.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return true
        }

        // 最多显示 6 条记录，第 7 项为“查看更多”
        override fun getItemCount(): Int {
            // At most six records are shown plus a show-more row: 10 records give 7 rows, 4 give
            // 4, and none gives 0. With exactly 7 records the seventh position becomes show-more.
            return if (datas.isEmpty()) 0 else if (datas.size > 6) 7 else datas.size
        }

        override fun getItemViewType(position: Int): Int {
            // Position 6 exists only when more than six records are held, so it is always the
            // show-more row.
            return if (position == 6) 1 else 0
        }

        /**
         * Positions past the held records yield an empty string instead of throwing.
         */
        fun getRpmIdAt(position: Int): String {
            return if (position < datas.size) {
                datas[position].rpmid
            } else {
                ""
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            if (holder.itemViewType == 0) {
                val item = holder.itemView as RedPacketDetailCell
                val info = datas[i]
                // Passes this adapter's type along so each cell knows which list it belongs to.
                item.setData(info, type)
            } else if (holder.itemViewType == 1) {
                val view = holder.itemView as EmptyTextProgressView2
                view.showTextView()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View
            if (viewType == 0) {
                // Record rows are 52 high; the show-more row below is 40 high with an arrow after
                // its text.
                view = RedPacketDetailCell(this@RedPacketAdapter.context)
                view.setLayoutParams(LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 52))
            } else {
                view = EmptyTextProgressView2(this@RedPacketAdapter.context, null, null)
                (view as EmptyTextProgressView2).setText(LocaleController.getResString(R.string.PwdRpShowMore))
                (view as EmptyTextProgressView2).setTextSize(14)
                (view as EmptyTextProgressView2).setTextPadding(AndroidUtilities.dp(14.0f), AndroidUtilities.dp(1.5f))
                (view as EmptyTextProgressView2).setTextColor(Theme.getColor(Theme.key_showMoreText))
                (view as EmptyTextProgressView2).setEndImage(R.drawable.icon_arrow_down, AndroidUtilities.dp(4.0f))
                view.setLayoutParams(LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 40))
            }
            return RecyclerListView.Holder(view)
        }

        /**
         * Stores the given list itself, so a later addData appends to that same list.
         */
        fun setData(d: ArrayList<PwdRpHistoryItem>) {
            datas = d
            notifyDataSetChanged()
        }

        fun addData(d: ArrayList<PwdRpHistoryItem>) {
            datas.addAll(d as Collection<PwdRpHistoryItem>)
            notifyDataSetChanged()
        }

    }

    /**
     * Navigates only when res is non-null; with a null res nothing opens, unlike
     * openRedPacketDetail.
     */
    private fun openRedPacketById(rpId: String, res: PwdRpReceiveRes? = null) {
        if (res != null) {
            val arguments = Bundle().apply {
                putString("rpId", rpId)
            }
            val activity = PwdRpDetailActivity(arguments)
            activity.redPacket = res
            isFragmentInStack(activity)
        }
    }

    // 输入中含有字母、数字、汉字以外的字符时拒绝本次输入
    private fun filterInputChar(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Only the inserted text is matched, not the existing content. Typing "a" finds no match,
        // and the null return keeps it as typed; pasting "ab-1" finds "-", and the empty return
        // drops the whole paste.
        if (Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]").matcher(source).find()) {
            return ""
        } else {
            return null
        }
    }

    /**
     * Valid means 1 to 8 characters when no dialog is stored or while the stored dialog is
     * showing; for example "abc" gives true and an empty box gives false.
     */
    private fun isPasswordValid(): Boolean {
        password = binding.passwordEdit.text.toString()
        dialog?.let { d ->
            return !(d.isShowing && (password.isEmpty() || password.length > 8))
        }
        return !(password.isEmpty() || password.length > 8)
    }

    /**
     * res is set as redPacket only when given; the check path passes null and the grab path passes
     * the receive reply.
     */
    private fun openRedPacketDetail(rpId: String, res: PwdRpReceiveRes? = null) {
        val arguments = Bundle().apply {
            putString("rpId", rpId)
        }
        val activity = PwdRpDetailActivity(arguments)
        res?.let { activity.redPacket = it }
        isFragmentInStack(activity)
    }

    /**
     * The default reads the controller's cached config at call time, so the notification path
     * refreshes without a new request; a null config changes nothing.
     */
    private fun refreshRecords(f: PwdRpConfigRes? = getPwdRpController().config) {
        f?.let { res ->
            updateOptionButtons()
            populateLists(res.sent, res.recv)
        }
    }


    /**
     * Parameters come in the order sent, then received: type-0 adapters get list1, the received
     * records, and type-1 adapters get list, the sent ones.
     */
    private fun populateLists(list: ArrayList<PwdRpHistoryItem>, list1: ArrayList<PwdRpHistoryItem>) {
        for (aPage in pages) {
            val a = aPage?.adapter ?: continue
            if (a.type == 0) a.setData(list1) else if (a.type == 1) a.setData(list)
        }
    }

    /**
     * Only pwdRpConfigUpdated is handled; it redraws from the cached config rather than fetching
     * again.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.pwdRpConfigUpdated) {
            refreshRecords()
        }
    }

    /**
     * groupTypes decides which send buttons show: a 3 shows the lucky button and a 2 shows the
     * normal button, matching the rpType each button sends.
     */
    private fun updateOptionButtons() {
        val result = getPwdRpController().groupTypes
        binding.luckyButton.visibility = if (result.contains(3) == true) View.VISIBLE else View.GONE
        binding.normalButton.visibility = if (result.contains(2) == true) View.VISIBLE else View.GONE
    }

}
