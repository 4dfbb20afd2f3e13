/*
 * Shows the current user's sent or received history for one year: a header with totals and counts,
 * and a list whose rows open a detail screen. switchType resets the header and calls
 * selectCurrentData, which either binds a cached result for the chosen type and year or calls
 * loadData. loadData asks the controller for one page. It stores a first page per type and year,
 * appends later pages to that cached list, and rebinds. Scrolling near the list end requests more
 * while the bound list is not empty. The year dialog and the action bar menu both lead back to
 * selectCurrentData.
 */
package org.welnovel.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserUtils
import org.welnovel.messenger.databinding.PwdRpHistoryBinding
import org.welnovel.messenger.pwdRp.PwdRpHistoryItem
import org.welnovel.messenger.pwdRp.PwdRpHistoryRes
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.pwdRp.PwdRpDetailActivity
import org.welnovel.ui.wallet.view.RedPacketDetailCell

class PwdRpHistoryActivity(args: Bundle? = null) : ActionBarFragment(args) {

    /**
     * Type code for sent history; receiveType (0) is the received code, and any other value of
     * type binds no data.
     */
    private val sendType = 1
    /**
     * Menu id of the more button; its sub items 11 and 12 switch between received and sent in
     * onItemClick.
     */
    private val menuMore = 10
    /**
     * Starts at the current calendar year; the year dialog replaces it, and it is the key into
     * both caches.
     */
    private var year = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * bindCurrentData sets this to the number of items bound, and loadData sends it as the page
     * argument; selectCurrentData resets it to 0 so a fresh load starts from the first page.
     */
    private var page = 0
    /**
     * True when the bound list has no items; it stops the scroll listener from asking for more.
     */
    private var empty = false
    private var type: Int = 0
    private var receiveType = 0
    /**
     * The result shown now, always taken from one of the two caches for the current type and year.
     */
    private var currentResult: PwdRpHistoryRes? = null
    /**
     * Key "type/year/page" of the request in flight, for example "recv/<year>/0"; cleared when
     * that request succeeds or fails.
     */
    private var pendingKey: String? = null

    private lateinit var binding: PwdRpHistoryBinding
    private var adapter: RedPacketAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Caches keyed by year. A missing key means that year was never loaded, and a first-page
     * response replaces the entry, possibly with null.
     */
    private val sentResults = HashMap<Int, PwdRpHistoryRes?>()
    private val receivedResults = HashMap<Int, PwdRpHistoryRes?>()

    /**
     * Reads the starting type from the "type" argument, falling back to the received code, and
     * always allows the fragment to be kept alive.
     */
    override fun canKeepAlive(): Boolean {
        arguments?.let {
            type = it.getInt("type", receiveType)
        }
        return true
    }

    override fun createFragmentView(context: Context): View {
        setupActionBar()
        binding = PwdRpHistoryBinding.inflate(LayoutInflater.from(context))
        setupViews()
        setupListeners()
        // force is needed because type may already equal the starting type, and without it
        // switchType would return before filling the header or loading data.
        switchType(type, true)
        fragmentView = binding.root
        return fragmentView!!
    }

    /**
     * Resets paging, then binds the cached result for the current type and year, or loads its
     * first page when none is cached.
     */
    private fun selectCurrentData() {
        page = 0
        empty = false
        currentResult = when (type) {
            sendType -> sentResults[year]
            receiveType -> receivedResults[year]
            else -> null
        }
        if (currentResult != null) {
            bindCurrentData()
        } else {
            loadData()
        }
    }

    private fun setupActionBar() {
        // This title is replaced by switchType as soon as the view is built.
        actionBar.setTitle(LocaleController.getString(R.string.PwdRpSend1))
        actionBar.setBackgroundColor(Color.parseColor("#FF3E3E"))
        actionBar.setBackButtonImage(R.drawable.icon_nav_close)
        actionBar.setItemsColor(Theme.getColor(Theme.key_actionBarItems))
        actionBar.setTitleColor(Theme.getColor("key_ffcb92"))
        val moreIcon = ContextCompat.getDrawable(actionBar.context, R.drawable.icon_nav_more)
        val item = actionBar.createMenu().addItem(menuMore, moreIcon)
        item.setSubItemsColor(Color.WHITE)
        item.addSubItem(11, LocaleController.getString(R.string.PwdRpReceive1))
        item.addSubItem(12, LocaleController.getString(R.string.PwdRpSend1))

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // -1 is the back button; 11 and 12 are the sub items added above.
                when (id) {
                    -1 -> finishFragment()
                    11 -> {
                        switchType(receiveType)
                    }

                    12 -> {
                        switchType(sendType)
                    }
                }
            }
        })
    }

    private fun setupListeners() {
        binding.yearText.setOnClickListener { showSendDialog(it) }
    }

    private fun showSendDialog(view: View) {
        // The dialog opens on the shown year and reports the choice or the close through
        // SendDialogListener.
        val dialogLayout = AlertsCreator.createYearDialog(parentActivity, year, SendDialogListener(this))
        showDialog(dialogLayout.create())
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        val fullUser = getUserConfig().getCurrentUser()
        adapter = RedPacketAdapter(parentActivity)
        layoutManager = LinearLayoutManager(parentActivity)

        binding.avatarImage.apply {
            setRoundRadius(AndroidUtilities.dp(30.0f))
            val photo = UserUtils.getUserPhoto(fullUser, false)
            val drawable = AvatarDrawable().apply { setInfo(fullUser) }
            setImage(photo, "100_100", drawable)
        }

        // mutate() keeps the colour filter from changing other users of the same drawable
        // resource.
        val arrowIcon = ContextCompat.getDrawable(parentActivity, R.drawable.icon_arrow_down)?.mutate()
        arrowIcon?.colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.key_arrowTint), PorterDuff.Mode.SRC_IN)
        binding.yearText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, arrowIcon)

        listOf(
            binding.titleText,
            binding.amountText,
            binding.currencyText,
            binding.sendCountText,
            binding.receiveCountText,
            binding.luckyCountText
        ).forEach {
            it.setTextColor(Theme.getColor(Theme.key_primaryText))
        }
        listOf(binding.receiveLabel, binding.luckyLabel).forEach {
            it.setTextColor(Theme.getColor(Theme.key_secondaryText))
        }

        binding.listView.apply {
            adapter = this@PwdRpHistoryActivity.adapter
            layoutManager = this@PwdRpHistoryActivity.layoutManager

            setOnItemClickListener { _, position ->
                openRedPacketDetail(position)
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    this@PwdRpHistoryActivity.layoutManager?.let { lm ->
                        this@PwdRpHistoryActivity.adapter?.let { ad ->
                            if (!empty) {
                                // Load the next page once the list is scrolled near its end
                                val lastVisible = lm.findLastVisibleItemPosition()
                                // Example: with 20 items, loading starts once the last visible
                                // position is 19, since 19 > 18; repeated scroll events for the
                                // same page are dropped by the pendingKey check in loadData.
                                if (lastVisible > ad.itemCount - 2) {
                                    loadData()
                                }
                            }
                        }
                    }
                }
            })
        }

        // Year text and labels are set once here; the amounts and counts come from switchType and
        // bindCurrentData.
        binding.yearText.text = year.toString()
        binding.receiveLabel.text = LocaleController.getString(R.string.PwdRpReceive)
        binding.luckyLabel.text = LocaleController.getString(R.string.PwdRpRecvLucky)
        binding.currencyText.text = "USD"
    }

    private fun openRedPacketDetail(position: Int) {
        // The row's rpmid is passed to the detail screen under the key "rpId".
        adapter?.getRpId(position)?.let { rpId ->
            val args = bundleOf("rpId" to rpId)
            presentFragment(PwdRpDetailActivity(args))
        }
    }

    /**
     * Type, year and page are captured when the request starts, so a late response is filed under
     * the values it was asked for even if the user has switched since.
     */
    private fun loadData() {
        val typeStr = if (type == sendType) "sent" else "recv"
        val reqYear = year
        val reqPage = page
        val key = "$typeStr/$reqYear/$reqPage"
        // A request with the same type, year and page as the one in flight is skipped.
        if (key == pendingKey) return
        pendingKey = key
        // The second callback handles failure: it only clears the pending key, so the same page
        // can be requested again.
        getPwdRpController().history(typeStr, reqYear.toString(), reqPage, { pwdRpHistoryRes ->
            if (pendingKey == key) pendingKey = null
            // The first page replaces the cached result of the year, later pages are appended to it
            if (reqPage == 0) {
                when (typeStr) {
                    "sent" -> sentResults[reqYear] = pwdRpHistoryRes
                    "recv" -> receivedResults[reqYear] = pwdRpHistoryRes
                }
            }
            if (reqPage > 0) {
                when (typeStr) {
                    "sent" -> pwdRpHistoryRes?.data?.let {
                        // When no first page is cached for that year, the cached entry is null and
                        // this later page is dropped.
                        sentResults[reqYear]?.data?.addAll(it)
                    }

                    "recv" -> pwdRpHistoryRes?.data?.let {
                        receivedResults[reqYear]?.data?.addAll(it)
                    }
                }
            }
            // Type and year are read again here, so a response for another type or year only fills
            // its cache while the screen shows what is now selected.
            currentResult = when (type) {
                sendType -> sentResults[year]
                receiveType -> receivedResults[year]
                else -> null
            }
            bindCurrentData()
        }, { _, _ -> if (pendingKey == key) pendingKey = null })
    }

    /**
     * Does nothing while currentResult is null. Example: a bound list of 15 items sets page to 15,
     * which the next loadData sends.
     */
    private fun bindCurrentData() {
        currentResult?.let { result ->
            page = result.data.size
            empty = result.data.isEmpty()

            // Sent history shows the amount and a count label with the count coloured; received
            // history fills amount, received count and best luck count.
            if (type == sendType) {
                binding.amountText.text = result.totalAmount.toString()

                val builder = SpannableStringBuilder(LocaleController.getString(R.string.PwdRpSendCount))
                builder.append(" ")
                val countString = result.totalCount.toString()
                val sp = SpannableString(countString)
                sp.setSpan(
                    ForegroundColorSpan(Theme.getColor("key_ffa94b")),
                    0,
                    countString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(sp)
                binding.sendCountText.text = builder

            } else if (type == receiveType) {
                binding.amountText.text = result.totalAmount.toString()
                binding.receiveCountText.text = result.totalCount.toString()
                binding.luckyCountText.text = result.bestluckCount.toString()
            }

            // The adapter keeps this same list object, which later pages are appended into before
            // the next rebind.
            adapter?.setData(result.data, type)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun switchType(newType: Int, force: Boolean = false) {
        // Choosing the type already shown does nothing unless forced.
        if (newType == type && !force) return
        type = newType
        val fullName = UserUtils.getFullName(getUserConfig().getCurrentUser())
        // Header fields show "-" until bindCurrentData fills them from a cached or loaded result.
        if (newType == sendType) {
            actionBar.setTitle(LocaleController.getString(R.string.PwdRpSend1))
            binding.titleText.text = LocaleController.formatString(R.string.PwdRpTotalSend, fullName)
            binding.amountText.text = "-"
            binding.sendCountText.text = LocaleController.getString(R.string.PwdRpSendCount)
            binding.receiveLayout.visibility = View.GONE
            binding.sendCountText.visibility = View.VISIBLE
        } else if (newType == receiveType) {
            actionBar.setTitle(LocaleController.getString(R.string.PwdRpReceive1))
            binding.titleText.text = LocaleController.formatString(R.string.PwdRpTotalReceive, fullName)
            binding.amountText.text = "-"
            binding.receiveCountText.text = "-"
            binding.luckyCountText.text = "-"
            binding.sendCountText.visibility = View.GONE
            binding.receiveLayout.visibility = View.VISIBLE
        }
        selectCurrentData()
    }


    /**
     * Holds the rows of the bound result and draws each one with a RedPacketDetailCell.
     */
    private class RedPacketAdapter(val context: Context) : RecyclerListView.SelectionAdapter() {
        private var items: ArrayList<PwdRpHistoryItem> = ArrayList()
        private var type = 0

        /**
         * Returns an empty string for a position past the list end.
         */
        fun getRpId(position: Int): String {
            return if (position < items.size) items[position].rpmid else ""
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setData(items: ArrayList<PwdRpHistoryItem>, type: Int) {
            this.type = type
            // Keeps the caller's list itself rather than a copy, then redraws every row.
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as RedPacketDetailCell
            val item = items[position]
            cell.setData(item, type)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = RedPacketDetailCell(context)
            // Each row fills the list width and is 52 units high through LayoutHelper.
            cell.layoutParams = LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 52)
            return RecyclerListView.Holder(cell)
        }

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            // Every row reports as enabled to the selection adapter.
            return true
        }
    }

    /**
     * Receives the year dialog's result and drives the fragment's year and data.
     */
    class SendDialogListener(private val fragment: PwdRpHistoryActivity) : AlertsCreator.YearDialogDelegate {
        override fun onConfirm(value: Int) {
            // Dismiss first, then show the cached or newly loaded data for the current type and
            // the picked year.
            fragment.dismissCurrentDialog()
            fragment.year = value
            fragment.binding.yearText.text = value.toString()
            fragment.selectCurrentData()
        }

        override fun onClose() {
            // Closing dismisses the dialog and keeps the shown year and data.
            fragment.dismissCurrentDialog()
        }
    }
}
