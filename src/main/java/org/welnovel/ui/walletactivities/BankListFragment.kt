/*
 * Shows a searchable bank list and reports the bank the user picks. Loading starts in
 * canKeepAlive, which registers for the load results and sends the request.
 * didReceivedNotification then fills bankList, the side bar letters and the adapter, or offers a
 * retry dialog on failure. Typing in the filter box runs SearchTask on a Timer thread, which
 * filters bankList and swaps the adapter's datas on the UI thread; side bar touches scroll to a
 * letter's first row. Tapping a row posts bankSelected with that bank and closes, and
 * markFinishing cancels the timer and removes the observers added in canKeepAlive.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import org.welnovel.messenger.wallet.WalletRequestFactory
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.util.Timer
import java.util.TimerTask
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.AuthKeyId
import org.welnovel.messenger.BankListData
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.wallet.crossfade
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.ListHolders
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.myviews.ClearEditText
import org.welnovel.ui.myviews.SideBar

class BankListFragment : ActionBarFragment(), NotificationCenter.NotificationCenterDelegate {



  private lateinit var listView: RecyclerListView
  private lateinit var loadingView: ProgressBar
  /**
   * Full list from the last bankListLoaded notification; it is replaced rather than mutated on
   * each load, so filter reads whichever list arrived last.
   */
  private var bankList = ArrayList<BankListData>()
  private lateinit var filterEdit: ClearEditText
  private lateinit var dialogView: TextView
  private lateinit var sideBar: SideBar
  /**
   * Built at field init over the initial empty bankList; its datas is later swapped for the full
   * or filtered list, and click and scroll positions index that current datas.
   */
  private var adapter: BankListAdapter = BankListAdapter(bankList)
  /**
   * Timer holding the pending search; it is replaced on every text change and cancelled in
   * markFinishing.
   */
  private var filterTimer: Timer? = null

  inner class SearchTask(
    private val sequence: CharSequence?
  ) : TimerTask() {
    /**
     * This runs on the Timer's background thread. Filtering happens there, and the filtered list
     * is handed to the adapter together with the change notification on the UI thread.
     */
    override fun run() {
      //根据sequence过滤数据源
      val result = filter(sequence.toString())
      // The swap and notifyDataSetChanged are posted together, so the adapter's count and its
      // change notification stay in step on the UI thread.
      AndroidUtilities.runOnUIThread {
        adapter.datas = result
        adapter.notifyDataSetChanged()
      }

    }
  }

  // 按银行名称或简称过滤
  private fun filter(str: String?): ArrayList<BankListData> {
    var filterList = ArrayList<BankListData>()
    // A null or empty query returns bankList itself, not a copy, so the adapter then shares the
    // full list.
    if (str.isNullOrEmpty()) {
      filterList = bankList
    } else {
      filterList.clear()
      for (sortModel in bankList) {
        val name = sortModel.name
        val shortName = sortModel.shortName
        // Matching ignores case; e.g. the query "bank" keeps a row named "Example Bank" because
        // indexOf finds it at position 8.
        if (name.indexOf(str, ignoreCase = true) != -1 || str.indexOf(shortName, ignoreCase = true) != -1 ) {
          filterList.add(sortModel)
        }
      }
    }
    FileLog.debug("$filterList")
    return filterList
  }


  private fun initViews() {
    listView = fragmentView.findViewById(R.id.listView)
    loadingView = fragmentView.findViewById(R.id.loadingView)
    filterEdit = fragmentView.findViewById(R.id.filter_edit)
    dialogView= fragmentView.findViewById(R.id.dialog)
    sideBar= fragmentView.findViewById(R.id.sidrbar)
    filterEdit.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        FileLog.debug("afterTextChanged:${s}")
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        FileLog.debug("beforeTextChanged:${s}")
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Cancelling the old Timer drops a search that has not started yet, so with a zero delay
        // only the newest query is left waiting; a search already running still posts its result.
        filterTimer?.cancel();
        filterTimer?.purge();
        filterTimer = null;
        this@BankListFragment.filterTimer = Timer();
        filterTimer?.schedule(SearchTask(s), 0)
        FileLog.debug("onTextChanged:${s}")
      }

    })
    listView.adapter = adapter
    listView.layoutManager = LinearLayoutManager(parentActivity, LinearLayoutManager.VERTICAL, false)
    sideBar.setTextView(dialogView)
    sideBar.setOnTouchingLetterChangedListener(SideBar.OnTouchingLetterChangedListener { s ->
      //该字母首次出现的位置
      val position = adapter.findSectionPosition(s[0].toInt())
      // -1 means no row in the current datas starts with that letter, so the list stays where it
      // is.
      if (position != -1) {
        listView.scrollToPosition(position)
      }
    })

    // position indexes adapter.datas, which is the filtered list while a query is active, so the
    // chosen bank matches the row shown.
    listView.setOnItemClickListener { view, position ->
      adapter.datas[position].let {
        // Listeners of bankSelected receive the BankListData as the first argument and 0 as the
        // second.
        notificationCenter.postNotificationName(NotificationCenter.bankSelected, it, 0)
        finishFragment()
      }
    }

  }

  inner class BankListAdapter(datas: ArrayList<BankListData>) : RecyclerListView.SelectionAdapter() {
    var datas: ArrayList<BankListData> = datas

    override fun isEnabled(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder?): Boolean {
      return true
    }

    /**
     * Compares the char code of the touched letter with the upper-cased first char of each flag
     * and returns the first matching index; e.g. touching "C" passes 67 and finds the first row
     * whose flag starts with c or C.
     */
    fun findSectionPosition(section: Int): Int {
       datas.forEachIndexed { index, item ->
         val sortLetters = item.flag.uppercase()
         if (sortLetters[0].code == section) {
           return index
         }
      }
      return -1
    }

    override fun getItemCount(): Int {
      return datas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
      var view = View.inflate(parentActivity, R.layout.bank_item, null)

      return ListHolders.create(
        RecyclerView.LayoutParams.MATCH_PARENT,
        RecyclerView.LayoutParams.WRAP_CONTENT,
        view,
        view
      )
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
      val data = datas[position]
      val itemView = holder.itemView
      val summary = itemView.findViewById<TextView>(R.id.groupView)
      val category = itemView.findViewById<TextView>(R.id.bankNameView)
      val groupContainerView = itemView.findViewById<LinearLayout>(R.id.groupContainerView)
      val driveLineView = itemView.findViewById<View>(R.id.driveLineView)
      // Group rows show their flag as a section header above the name; plain rows hide the header
      // container.
      if (data.isGroup) {
        summary.visibility = View.VISIBLE
        groupContainerView.visibility = View.VISIBLE
        summary.text = data.flag
        category.visibility = View.VISIBLE
        category.text = data.name
      } else {
        summary.visibility = View.GONE
        groupContainerView.visibility = View.GONE
        category.visibility = View.VISIBLE
        driveLineView.visibility = View.VISIBLE
        category.text = data.name
      }
      //如果下一个item是Group
      //那么,不显示横划线
      val nextPosition = position + 1
      // Hides the divider under a row when the next row starts a new group; e.g. in [A header, ABC
      // Bank, B header] the ABC Bank row gets no line. The last row skips this check.
      if (nextPosition < datas.size) {
        val nextItem = datas[nextPosition]
        if(nextItem.isGroup){
          driveLineView.visibility = View.GONE
        }else{
          driveLineView.visibility = View.VISIBLE
        }
      }
    }


  }

  private fun requestBankList() {
    // 发送请求, 获得银行列表
    var envelope = WalletRequestFactory.createRequest(950719628L)
    val req: Gson = Gson()
    // The body is only the auth key id as JSON; the fragment handles the reply through the
    // notifications registered in canKeepAlive, not through a return value.
    val data = req.toJson(AuthKeyId(connectionsManager.getAuthKeyId()))
    walletRequestManager.sendRequest(envelope, data)
  }
  private fun showLoadFailDialog() {
    val builder = AlertDialog2.AlertDialogBuilder(parentActivity)
    builder.setMessage("银行列表加载失败,是否重新加载?")
    // Cancel leaves the screen; OK resends the same request, and its result comes back through the
    // same observers.
    builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { dialog, which -> finishFragment() }
    builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { dialogInterface: DialogInterface, i: Int ->
      requestBankList()
    }
    showDialog(builder.create())
  }
  override fun canKeepAlive(): Boolean {
    // Observers are added before the request is sent so that an early reply is not missed;
    // markFinishing removes the same three.
    notificationCenter.addObserver(this, NotificationCenter.bankListLoaded)
    notificationCenter.addObserver(this, NotificationCenter.bankListLoadFailed)
    notificationCenter.addObserver(this, NotificationCenter.walletRequestFailed)
    requestBankList()
    return true
  }

  override fun markFinishing() {
    // Stops any pending search so its result is not posted while the fragment is finishing.
    filterTimer?.run {  cancel();
                        purge();
                        filterTimer = null;}
    notificationCenter.removeObserver(this, NotificationCenter.bankListLoaded)
    notificationCenter.removeObserver(this, NotificationCenter.bankListLoadFailed)
    notificationCenter.removeObserver(this, NotificationCenter.walletRequestFailed)
  }

  override fun createFragmentView(context: Context?): View {
    // fragmentView must be set before initViews, which looks up every child view through it.
    fragmentView = View.inflate(context, R.layout.activity_bank_list, null)
    actionBar.setBackButtonContentDescription(LocaleController.getString("Back", R.string.Back))
    actionBar.setTitle("选择银行")
    actionBar.setBackButtonImage(R.drawable.ic_ab_back)
    actionBar.setAllowOverlayTitle(true)
    actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
      override fun onItemClick(id: Int) {
        // Only id -1 closes the screen; other ids are ignored.
        if (id == -1) {
          finishFragment()
        }
      }
    })
    initViews()
    return fragmentView
  }

  override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {

    when (id) {
      NotificationCenter.bankListLoadFailed -> {
        showLoadFailDialog()
      }
      NotificationCenter.bankListLoaded -> {
        //加载列表
        bankList = args[0] as ArrayList<BankListData>
        var stringFlags = args[2] as ArrayList<String>
        sideBar.setData(stringFlags)
        sideBar.invalidate()
        adapter.datas = bankList
        // Fades out the spinner and shows the list once data is present.
        crossfade(loadingView, listView)
        //刷新列表
        adapter.notifyDataSetChanged()
      }
      NotificationCenter.walletRequestFailed -> {
        showLoadFailDialog()
      }
    }
  }
}
