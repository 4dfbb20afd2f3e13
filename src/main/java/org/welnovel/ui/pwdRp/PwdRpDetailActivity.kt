/*
 * Shows a password red packet's details: the sender, message, amount, a status line and the list
 * of receivers. When the view is built, the action bar and widgets are styled and the button
 * clicks are wired. Then bindOrFetch either renders a redPacket that is already set or requests it
 * by rpId through the packet controller. populateViews turns a PwdRpReceiveRes into screen state
 * and also stores fromUid, tokenString and expireTime, which the password button reads later.
 * Receivers are shown through a private RecyclerView adapter whose currency has to be set before
 * its items.
 */
package org.welnovel.ui.pwdRp

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.math.BigDecimal
import java.util.ArrayList

import org.welnovel.messenger.R
import org.welnovel.messenger.UserUtils
import org.welnovel.messenger.resetToLastPage
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.databinding.PwdRpDetailBinding
import org.welnovel.messenger.pwdRp.PwdRpReceiveRes
import org.welnovel.messenger.pwdRp.PwdRpReceiveUser
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.wallet.view.RedPacketDetailCell

/**
 * 口令红包详情页面：展示红包信息与领取人列表。
 */
class PwdRpDetailActivity(args: Bundle) : ActionBarFragment(args) {
    /**
     * Inflated on first access, which is setupViews during createFragmentView, so parentActivity
     * must be available by then.
     */
    private val binding by lazy { PwdRpDetailBinding.inflate(LayoutInflater.from(parentActivity)) }
    private var adapter: RedPacketAdapter? = null
    private var rpId: String = ""
    /**
     * Stays 2 until populateViews copies RPMType; only the value 3 changes the UI, by adding a
     * lucky icon after the sender name.
     */
    private var rpType: Int = 2
    /**
     * Public so a caller can hand in a packet that is already loaded; when it is non-null at view
     * creation, no request is made.
     */
    var redPacket: PwdRpReceiveRes? = null
    private var fromUid: Int = 0
    /**
     * Filled only for the current user's own packet that is neither expired nor fully claimed;
     * otherwise it stays empty and the password button does nothing.
     */
    private var tokenString: String = ""
    private var expireTime: Long = 0

    override fun canKeepAlive(): Boolean {
        // rpId is read from the fragment arguments here, with an empty string when the key is
        // absent; bindOrFetch later passes it to loadRedPacket.
        rpId = arguments.getString("rpId", "")
        return true
    }

    override fun createFragmentView(context: Context?): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)

        actionBar.setItemsColor(Theme.getColor(Theme.key_actionBarItems));
        actionBar.setBackgroundColor(Theme.getColor(Theme.key_actionBarBackground));

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // Only id -1 is handled; any other menu id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        // Order matters: the views and the adapter must exist before bindOrFetch, because a packet
        // that is already set is rendered into them at once.
        setupViews()
        bindClickListeners()
        bindOrFetch()
        fragmentView = binding.root
        return fragmentView
    }

    /** 绑定按钮点击 */
    private fun bindClickListeners() {
        binding.viewPasswordButton.setOnClickListener { onViewPasswordClick() }
        binding.walletButton.setOnClickListener { onSecondaryClick() }
    }

    /** 本人发送且口令不为空时，打开口令页面 */
    private fun onViewPasswordClick() {
        // Both checks must pass: the current user sent the packet, and populateViews stored a
        // token, which it does only while the packet is still open; expireTime goes along with it.
        if (fromUid == getUserConfig().getClientUserId()) {
            if (tokenString.isNotEmpty() ) {
                val bundle = Bundle()
                bundle.putString("rpPwd",tokenString)
                bundle.putLong("expireTime",expireTime)
                isFragmentInStack(PwdRpPasswordActivity(bundle))
            }
        }
    }

    /**
     * 次级按钮点击。
     */
    private fun onSecondaryClick() {
        resetToLastPage(this)
    }

    /**
     * 初始化各视图样式与适配器。
     */
    private fun setupViews() {
        binding.avatarImage.setRoundRadius(AndroidUtilities.dp(30f))

        binding.senderText.setTextColor(Theme.getColor(Theme.key_titleText))
        binding.messageText.setTextColor(Theme.getColor(Theme.key_contentText))
        binding.amountText.setTextColor(Theme.getColor("key_ffa94b"))
        binding.symbolText.setTextColor(Theme.getColor("key_ffa94b"))
        binding.walletButton.apply {
            setTextColor(Theme.getColor("key_ffa94b"))

            // 读取右箭头并着相同颜色
            val arrow = ContextCompat.getDrawable(context, R.drawable.icon_arrow_right)?.mutate()
            // The mutate() above keeps this filter from tinting other users of the same drawable
            // resource.
            arrow?.colorFilter = PorterDuffColorFilter(
                Theme.getColor("key_ffa94b"),
                PorterDuff.Mode.SRC_IN
            )
            // setCompoundDrawables uses the drawable's existing bounds, so they are set here to
            // roughly 12dp square.
            arrow?.setBounds(1, 1, AndroidUtilities.dp(12f), AndroidUtilities.dp(12f))

            text = LocaleController.getString(R.string.PwdRpWallet)
            setCompoundDrawables(null, null, arrow, null)
            compoundDrawablePadding = AndroidUtilities.dp(2f)

        }

        // 圆角背景按钮
        binding.viewPasswordButton.apply {
            // A 32dp corner radius on this fill gives the button rounded ends.
            val bg = GradientDrawable().apply {
                setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                cornerRadius = AndroidUtilities.dpf(32f)
            }
            background = bg
            setTextColor(Theme.getColor("key_ffa94b"))
            text = LocaleController.getString(R.string.PwdRpViewPwd)
        }
        binding.statusText.setTextColor(Theme.getColor(Theme.key_contentText))
        binding.receiverList.layoutManager = LinearLayoutManager(binding.receiverList.context)
        // Created empty; populateViews later supplies the currency and the receivers.
        adapter = RedPacketAdapter(binding.receiverList.context)
        binding.receiverList.adapter = adapter
        binding.tipText.setTextColor(Theme.getColor(Theme.key_hintText))
        binding.tipText.setText(LocaleController.getString(R.string.PwdRpTip1))
    }

    /** 拉取红包详情 */
    private fun loadRedPacket(id: String) {
        // Only a non-null result is stored and rendered; a null result or a failure leaves the
        // views in their initial styled state.
        getPwdRpController().detail(
            id,
            { rp ->
                if (rp != null) {
                    redPacket = rp
                    populateViews()
                }
            },
            { _, _ -> }
        )
    }

    /**
     * 根据当前状态绑定或重新拉取红包详情。<br>
     *  - 已拉取过：直接展示。  
     *  - 否则：调用接口获取。
     */
    private fun bindOrFetch() {
        if (redPacket == null) {
            loadRedPacket(rpId)
        } else {
            populateViews()
        }
    }

    /**
     * 回填红包基础信息、发送人信息及领取人列表。
     */
    private fun populateViews() {
        redPacket?.let { rp ->
            fromUid = rp.fromUid
            rpType = rp.RPMType
            val binding = binding
            // If the sender is not in the local cache, a bare TL_user carrying only first_name
            // from rp.name is used, so the name and a letter avatar can still be drawn.
            val user = getMessagesController().getUser(fromUid) ?: TLRPC.TL_user().apply { first_name = rp.name }
            val avatarDrawable = AvatarDrawable()
            if (fromUid == getUserConfig().getClientUserId()) {
                // 判断是否是本人发送的
                if(rp.expire == 1 || rp.robed == 1){
                    // For the sender's finished packet (expired or fully claimed), the password is
                    // no longer offered; the amount shows only when it is non-zero, compared by
                    // value so "0.00" also counts as zero.
                    binding.viewPasswordButton.visibility = View.GONE
                    if(rp.amount.toBigDecimal().compareTo(BigDecimal.ZERO) != 0)
                        binding.amountLayout.visibility = View.VISIBLE
                    else
                        binding.amountLayout.visibility = View.GONE
                }else{
                    // While the packet is still open, the sender sees no amount but gets the
                    // password button, and the token and expiry are kept for onViewPasswordClick.
                    binding.amountLayout.visibility = View.GONE
                    binding.viewPasswordButton.visibility = View.VISIBLE
                    tokenString = rp.tokenstring
                    expireTime = rp.expireTime
                }
            }else{
                // Anyone other than the sender sees the amount and neither the password button nor
                // the tip.
                binding.amountLayout.visibility = View.VISIBLE
                binding.viewPasswordButton.visibility = View.GONE
                binding.tipText.visibility = View.GONE
            }
            // Names are cut with length 6 here, while the dialog uses 5.
            val userName = UserUtils.getTruncatedName(user, 6).toString()
            avatarDrawable.setInfo(user)
            binding.avatarImage.setImage(UserUtils.getUserPhoto(user, false), "100_100", avatarDrawable)
            binding.senderText.text = LocaleController.formatString(R.string.PwdRpSendFrom, userName)
            // Type 3 adds the lucky icon to the right of the sender text.
            if(rpType == 3){
                binding.senderText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_redpacket_sign_lucky, 0
                )
                binding.senderText.compoundDrawablePadding = AndroidUtilities.dp(4f)

            }

            binding.messageText.text = rp.message
            binding.amountText.text = rp.amount
            binding.symbolText.text = rp.symbol
            // The base line comes from PwdRpStatus with count, total and symbol; if robed is 1 the
            // end text with totalTime as a duration is appended, otherwise if expire is 1 the
            // expiry text is appended, so robed wins when both are 1.
            val statusBuilder = StringBuilder(LocaleController.formatString(R.string.PwdRpStatus, rp.totalNumber, rp.totalAmount, rp.symbol))
            if (rp.robed == 1) {
                statusBuilder.append(" ")
                statusBuilder.append(LocaleController.formatString(R.string.PwdRpStatusEnd,AndroidUtilities.formatDuration(rp.totalTime.toLong())))
            } else if (rp.expire == 1) {
                statusBuilder.append(" ")
                statusBuilder.append(LocaleController.getString(R.string.PwdRpStatusExpire1))
            }
            binding.statusText.text = statusBuilder
            // Currency is set before setItems because setItems triggers a rebind that reads it.
            adapter?.currency = rp.symbol
            adapter?.setItems(rp.toUids)
        }
    }

    /**
     * 领取人列表适配器。
     */
    private class RedPacketAdapter(val context: Context) : RecyclerListView.SelectionAdapter() {
        /**
         * setItems replaces this with the caller's list reference and redraws all rows.
         */
        private var items = arrayListOf<PwdRpReceiveUser>()
        /**
         * Passed to every cell in onBindViewHolder; stays "USD" until populateViews sets the
         * packet's symbol.
         */
        var currency: String = "USD"

        fun setItems(items: ArrayList<PwdRpReceiveUser>) {
            this.items = items
            notifyDataSetChanged()
        }

        /**
         * 领取人列表项不可点击。
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            // Returning false keeps the rows from reacting to selection or taps.
            return false
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = RedPacketDetailCell(context).apply {
                // Every row gets the same fixed height of 52 through LayoutHelper.createFrame.
                layoutParams = LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 52)
            }
            return RecyclerListView.Holder(cell)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder creates only RedPacketDetailCell rows.
            val cell = holder.itemView as RedPacketDetailCell
            cell.setData(items[position], currency)
        }
    }
}
