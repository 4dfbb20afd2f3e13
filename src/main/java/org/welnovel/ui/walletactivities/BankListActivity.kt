/*
 * A screen that asks the wallet service for a bank list, shows a progress bar until the list
 * arrives, then displays it in a RecyclerView grouped under letter headers with a side index bar.
 * Notification observers are registered in onFragmentCreate before the request goes out and
 * removed in onFragmentDestroy. A load failure or wallet error opens a dialog that either retries
 * or closes the screen. Typing in the search box filters on a timer thread and swaps the adapter
 * data on the UI thread. Tapping a row posts selectBank with the chosen bank and closes the
 * screen.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.gson.Gson
import java.util.Timer
import java.util.TimerTask
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BankListData
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.Keyid
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.wallet.crossfade
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.myviews.ClearEditText
import org.welnovel.ui.myviews.SideBar

class BankListActivity :BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    /**
     * Holds the pending filter task; it is replaced on every keystroke and cancelled when the
     * fragment is destroyed.
     */
    private var timer       :Timer?                     = null
    /**
     * The full, unfiltered bank list; filterData always starts from this field, while
     * adapter.datas may point to a filtered subset of it.
     */
    private var datas: ArrayList<BankListData>  = arrayListOf()
    /**
     * Built with the initial empty list, so the list shows no rows until the loadBankList
     * notification replaces its data.
     */
    internal val    adapter                         = Adapter(datas)
    private lateinit var    listView            : RecyclerListView
    private lateinit var    loadingView         : ProgressBar
    private lateinit var    sidrbar             : SideBar
    private lateinit var    dialog              : TextView
    private lateinit var    filter_edit         : ClearEditText
    override fun createView(context: Context): View {
        fragmentView = View.inflate(context, R.layout.activity_bank_list,null)
        actionBar.setBackTitle(LocaleController.getString("Back", R.string.Back))
        actionBar.setTitle("选择银行")
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }

        })
        initView()
        return fragmentView
    }

    override fun onFragmentCreate(): Boolean {
        // The observers are added before loadBankList runs, so a fast reply cannot arrive before
        // anyone is listening.
        notificationCenter.addObserver(this, NotificationCenter.loadBankList)
        notificationCenter.addObserver(this, NotificationCenter.loadBankListFail)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        loadBankList()
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        // cancel stops any pending filter task and purge drops cancelled tasks from the timer's
        // queue.
        timer?.cancel()
        timer?.purge()
        timer = null
        notificationCenter.removeObserver(this, NotificationCenter.loadBankList)
        notificationCenter.removeObserver(this, NotificationCenter.loadBankListFail)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
    }
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if(id == NotificationCenter.loadBankListFail){
            reloadBankList()
        }else if(id == NotificationCenter.loadBankList) {
            // args[0] carries the bank rows and args[2] the side-bar letters; args[1] is not read
            // here.
            datas = args[0] as ArrayList<BankListData>
            sidrbar.data = args[2] as ArrayList<String>
            sidrbar.invalidate()
            // Both fields point to the same new list, so later filtering and row taps see the
            // loaded data.
            adapter.datas = datas
            crossfade(loadingView, listView)
            adapter.notifyDataSetChanged()
        }else if(id == NotificationCenter.walletError){
            reloadBankList()
        }
    }

    /**
     * Both loadBankListFail and walletError lead here: Cancel closes the screen and OK sends the
     * request again, which shows this dialog again if it fails.
     */
    private fun reloadBankList(){
        val builder = AlertDialog.Builder(parentActivity)
        builder.setMessage("银行列表加载失败,是否重新加载?")
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ ->
            finishFragment()
        }
        builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { _, _ ->
            loadBankList()
        }
        showDialog(builder.create())
    }

    private fun initView() {
        listView = fragmentView.findViewById(R.id.listView)
        loadingView = fragmentView.findViewById(R.id.loadingView)
        filter_edit = fragmentView.findViewById(R.id.filter_edit)
        dialog = fragmentView.findViewById(R.id.dialog)
        sidrbar = fragmentView.findViewById(R.id.sidrbar)
        filter_edit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                FileLog.d("beforeTextChanged:"+s)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke cancels the previous timer before a new one starts, so a stale
                // filter task from an earlier keystroke cannot overwrite newer results; the delay
                // of 0 runs the new task at once on the timer's own thread.
                timer?.cancel()
                timer?.purge()
                timer = null
                timer = Timer()
                timer?.schedule(object : TimerTask(){
                   override fun run() {
                       // Filtering runs on the timer thread; only the data swap and refresh are
                       // posted to the UI thread.
                       val filtered = filterData(s.toString())
                       AndroidUtilities.runOnUIThread {
                           adapter.datas = filtered
                           adapter.notifyDataSetChanged()
                       }
                   }
                }, 0)
                FileLog.d("onTextChanged:"+s)
            }
            override fun afterTextChanged(s: Editable?) {
                FileLog.d("afterTextChanged:"+s)
            }
        })
        listView.adapter = adapter
        listView.layoutManager = LinearLayoutManager(parentActivity, LinearLayoutManager.VERTICAL, false)
        // The side bar shows the touched letter in this TextView.
        sidrbar.setTextView(dialog)
        //设置右侧触摸监听
        sidrbar.setOnTouchingLetterChangedListener {
            //该字母首次出现的位置
            val position = adapter.getPositionForSection(it[0].toInt())
            if (position != -1) {
                listView.scrollToPosition(position)
            }
        }
        listView.setOnItemClickListener(object : RecyclerListView.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                // The position is read from adapter.datas, so it matches the filtered list
                // currently on screen rather than the full list.
                val data = adapter.datas[position]
                notificationCenter.postNotificationName(NotificationCenter.selectBank, data, 0)
                finishFragment()
            }
        })
    }

    private fun loadBankList() {
        // The request has a fixed head value, and the JSON body carries the connection's auth key
        // id wrapped in Keyid.
        val request = PTWalletRPC.inputPayment().apply {
            this.head = 0x38aad48c.toLong()
        }
        walletRequestManager.sendRequest(payment = request, json = Gson().toJson(Keyid(connectionsManager.getAuthKeyId())))
    }

    /**
     * Rows whose isGroup is true show a letter header from flag above the bank name; the other
     * rows show only the name and a divider.
     */
    inner class Adapter(var datas: ArrayList<BankListData>) : RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = View.inflate(parentActivity,R.layout.bank_item, null)
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(view)
        }

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return true
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = datas[position]
            val tempView = holder.itemView
            val groupView = tempView.findViewById<TextView>(R.id.groupView)
            val groupBankNameView = tempView.findViewById<TextView>(R.id.bankNameView)
            val groupContainerView = tempView.findViewById<LinearLayout>(R.id.groupContainerView)
            val driveLineView = tempView.findViewById<View>(R.id.driveLineView)
            if( data.isGroup) {
                groupView.visibility = View.VISIBLE
                groupContainerView.visibility = View.VISIBLE
                groupView.text = data.flag
                groupBankNameView.visibility = View.VISIBLE
                groupBankNameView.text = data.name
            }else{
                groupView.visibility = View.GONE
                groupContainerView.visibility = View.GONE
                groupBankNameView.visibility = View.VISIBLE
                driveLineView.visibility = View.VISIBLE
                groupBankNameView.text = data.name
            }

            // The divider under a row is hidden when the next row starts a new group, e.g. the
            // last "B" bank above the first "C" entry; for the last row this check is skipped.
            if(position+1 < datas.size){

                val data = datas[position + 1]
                if(data.isGroup){
                    driveLineView.visibility = View.GONE
                }else{
                    driveLineView.visibility = View.VISIBLE
                }
            }

        }

        override fun getItemCount(): Int {
            return datas.size
        }

        /**
         * Linear scan that returns the first index whose flag starts with the given character
         * code, or -1 when no row matches.
         */
        fun getPositionForSection(section: Int): Int {
            for (i in 0 until itemCount) {
                val flag = datas[i].flag.uppercase()
                val firstChar = flag[0]
                if (firstChar.toInt() == section) {
                    return i
                }
            }
            return -1
        }
    }

    /**
     * Runs on the timer thread. An empty filter returns the datas list itself. Otherwise the
     * result is a new list of rows whose name contains the filter, ignoring case, or whose
     * shortName appears inside the filter text; typing "cmb" keeps a row whose shortName is "CMB".
     */
    internal fun filterData(filter: String):ArrayList<BankListData>{
        val list = if(filter.isEmpty()){
            datas
        }else{
            val filterList  = arrayListOf<BankListData>()
            filterList.clear()
            for( data in datas){
                if(data.name.indexOf(filter, 0, true) != -1 || filter.indexOf(data.shortName, 0, true) != -1)
                    filterList.add(data)
            }
            filterList
        }
        FileLog.d(list.toString())
        return list
    }


}
