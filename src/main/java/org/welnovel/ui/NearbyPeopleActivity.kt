/*
 * Shows a list of people near the device's location and lets the user open a chat with any of
 * them. On resume, the best enabled low-power location provider feeds LocationListener.
 * LocationListener throttles fixes and passes them to addNeighbor, which uploads the position. A
 * successful upload triggers getNearByPeople, which fills nearbyUsers and switches between
 * loading, list and empty views on the UI thread. A cached last location is uploaded as soon as
 * the view is created, so the list can load before a fresh fix arrives. A menu action withdraws
 * the user's position and closes the screen, and a greeting pill tracks unread greetings through
 * NotificationCenter.
 */
package org.welnovel.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.LocationController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.MessagesStorage
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.RequestDelegate
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.LoadingCell
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.nearby.ui.GreetNearbyActivity
import org.welnovel.ui.nearby.view.GreetNotifyView

class NearbyPeopleActivity : BaseFragment() {
    /**
     * Set once an upload of a live fix succeeds, so later throttled uploads no longer refetch the
     * list. A failed upload or a failed list request resets it to false, so the next successful
     * upload reloads the list.
     */
    var checkPull = false
    /**
     * Menu item id for "clear location and exit". The back button arrives in the same click
     * callback as id -1.
     */
    private val clearAndExit = 1
    private lateinit var avatarDrawable: AvatarDrawable
    internal lateinit var loadingView: LoadingCell
    private lateinit var layoutManager:LinearLayoutManager
    internal lateinit var listAdapter:ListAdapter
    internal lateinit var listView:RecyclerListView
    internal lateinit var nobodyContainer: LinearLayout
    private lateinit var nobodyDesView: TextView
    /**
     * Fetched from the application context when the fragment is constructed, so it is ready before
     * onResume registers the listener.
     */
    private val lm: LocationManager = ApplicationLoader.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val locationListener = LocationListener()
    /**
     * Rows of the list adapter: contacts first, then strangers, each group ordered by distance.
     * Only replaced on the UI thread after a successful response.
     */
    val nearbyUsers: MutableList<TlObjects.NeighborUser> = ArrayList()
    /**
     * False until the first list response has been handled. The first result fades in from the
     * loading view, and later results swap visibility without animation.
     */
    internal var isLoadDate = false
    /**
     * Time of the last location upload in milliseconds, used for the 30 second throttle. It is
     * reset to 0 on upload failure so the next fix is sent at once.
     */
    private var lastTime:Long = 0
    /**
     * Ensures the GPS-disabled dialog is offered at most once per fragment instance, not on every
     * resume.
     */
    private var isCheckGps = false
    private var isStart = false
    private lateinit var greeterNotifyView: GreetNotifyView
    /**
     * Refreshes the unread greeting count on the pill whenever PeopleNearbyUnReadCount is posted.
     * It is registered in createView and removed in onFragmentDestroy.
     */
    private val greetCountObserver = object : NotificationCenter.NotificationCenterDelegate {
        override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
            greeterNotifyView.updateGreetCount(nearbyController.peopleNearbyUnreadNum)
        }
    }

    override fun onResume() {
        // The check runs on the first resume only, since checkGPSPermission sets isCheckGps even
        // if it throws.
        if (!isCheckGps) {
            checkGPSPermission()
        }

        val criteria = Criteria()
        criteria.isAltitudeRequired = false
        criteria.isBearingRequired = false
        criteria.isCostAllowed = true
        criteria.powerRequirement = Criteria.POWER_LOW
        // Only enabled providers are considered (second argument true), so this is null when every
        // matching provider is off. In that case no updates are requested.
        val provider = lm.getBestProvider(criteria, true)
        // Dropping any earlier registration first keeps the single listener from being registered
        // twice across pause/resume cycles.
        lm.removeUpdates(locationListener)
        if (provider != null) {
            try {
                // Zero interval and zero distance deliver every fix. LocationListener applies its
                // own 30 second throttle instead.
                lm.requestLocationUpdates(provider, 0, 0f, locationListener)
            } catch (e: SecurityException) {
                // Thrown when location permission has not been granted. The screen then relies
                // only on the cached location uploaded in createView.
                FileLog.e(e)
            }
        }
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        // Stops location updates so no further uploads or list requests start after the fragment
        // is gone.
        lm.removeUpdates(locationListener)
        notificationCenter.removeObserver(greetCountObserver, NotificationCenter.PeopleNearbyUnReadCount)
    }

    override fun createView(context: Context?): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("NearbyPeople", R.string.NearbyPeople))
        actionBar.setActionBarMenuOnItemClick(object :ActionBar.ActionBarMenuOnItemClick(){
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                } else if (id == clearAndExit) {
                    // Shows the loading view over the list while the withdrawal request is in
                    // flight. clearSelfLocation restores the list if it fails.
                    AndroidUtilities.fadeAnim(loadingView, listView)
                    clearSelfLocation()
                }
            }
        })

        val otherItem = actionBar.createMenu().addItem(0, R.drawable.ic_ab_other)
        otherItem.addSubItem(clearAndExit, LocaleController.getString("ClearLocationAndExit", R.string.ClearLocationAndExit))

        fragmentView = View.inflate(context, R.layout.activity_nearby_people, null)

        // Consumes every touch on the root so events do not fall through to views beneath this
        // fragment.
        fragmentView.setOnTouchListener { view, motionEvent -> true }

        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"))
        loadingView = fragmentView.findViewById(R.id.loadingView) as LoadingCell
        listView = fragmentView.findViewById(R.id.listView) as RecyclerListView
        listView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"))
        listAdapter = ListAdapter(context!!)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        listView.setLayoutManager(layoutManager)
        listView.setAdapter(listAdapter)

        listView.setOnItemClickListener( object :RecyclerListView.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // Positions at or beyond nearbyUsers.size belong to the trailing "no more" footer
                // row, so clicks on it are ignored.
                if (position < nearbyUsers.size) {
                    val bundle = Bundle()
                    val user = nearbyUsers[position].userFull.user
                    val id = user.id
                    // ChatActivity opens by user_id only. A user not yet known locally is first
                    // put into the in-memory cache and storage so the chat can resolve it.
                    if (MessagesController.getInstance().getUser(id) == null) {
                        val users = ArrayList<TLRPC.User>()
                        users.add(user)
                        MessagesController.getInstance().putUsers(users, false)
                        MessagesStorage.getInstance().putUsersAndChats(users, null, false, true)
                    }
                    bundle.putInt("user_id", id)
                    presentFragment(ChatActivity(bundle))
                }
            }

        })

        nobodyContainer = fragmentView.findViewById(R.id.nobodyContainer) as LinearLayout
        nobodyDesView = fragmentView.findViewById(R.id.nobodyDesView) as TextView
        nobodyDesView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"))
        // The greetings pill shows how many greetings are unread and opens the greetings list.
        greeterNotifyView = fragmentView.findViewById(R.id.greeterNotifyView) as GreetNotifyView
        greeterNotifyView.setOnClickListener { presentFragment(GreetNearbyActivity()) }
        // Shows the current count right away, because the observer only reacts to later
        // notifications.
        greeterNotifyView.updateGreetCount(nearbyController.peopleNearbyUnreadNum)
        notificationCenter.addObserver(greetCountObserver, NotificationCenter.PeopleNearbyUnReadCount)
        // Called after the observer is added, so any PeopleNearbyUnReadCount notification posted
        // afterwards reaches the pill.
        nearbyController.getUnReadMsgNum()

        val instance = LocationController.getInstance()
        val lastLocation = instance.lastLocation
        // Uploading the cached position with lastLocation = true loads a list without setting
        // checkPull. The first live fix will therefore still trigger a refresh.
        lastLocation?.let {
            addNeighbor(lastLocation, true)
        }

        return fragmentView
    }

    private fun checkGPSPermission() {
        try{
            // Only the GPS provider is checked. Other providers may still be enabled and used by
            // onResume.
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                val builder = AlertDialog.Builder(parentActivity)
                builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
                builder.setMessage(LocaleController.getString("GpsDisabledAlert", R.string.GpsDisabledAlert))
                builder.setPositiveButton(LocaleController.getString("ConnectingToProxyEnable", R.string.ConnectingToProxyEnable), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, id: Int) {
                        if (parentActivity != null) {
                            try {
                                // Opens the system location settings. Failures to start it are
                                // swallowed and the dialog simply closes.
                                parentActivity!!.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                            } catch (e: Exception) {
                            }

                        }
                    }
                })
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                showDialog(builder.create())
            }
        } catch (e: Exception) {
            FileLog.e(e)
        } finally {
            // Set in finally so an exception from the provider check still counts as the one
            // check.
            isCheckGps = true
        }
    }

    /**
     * Asks the server to withdraw this user's nearby position. Only a TL_boolTrue response closes
     * the screen. Any other response or an error fades the list back in and shows a failure toast.
     */
    private fun clearSelfLocation() {
        val req = PTRPC2.PT_cancelNeighbor()
        ConnectionsManager.getInstance().sendRequest(req, object :RequestDelegate{
            override fun run(response: TLObject?, error: TLRPC.RpcError?) {
                // The network callback is not on the UI thread, so all view changes and the toast
                // are posted to it.
                AndroidUtilities.runOnUIThread(object :Runnable{
                    override fun run() {
                        if (response != null && error == null) {
                            if (response is TLRPC.TL_boolTrue) {
                                loadingView.visibility = View.INVISIBLE
                                finishFragment()
                            } else {
                                AndroidUtilities.fadeAnim(listView, loadingView)
                                Toast.makeText(parentActivity, LocaleController.getString("ClearFailure", R.string.ClearFailure), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            AndroidUtilities.fadeAnim(listView, loadingView)
                            Toast.makeText(parentActivity, LocaleController.getString("ClearFailure", R.string.ClearFailure), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        })
    }

    /**
     * Uploads the position, and on success fetches the list unless a live upload has already done
     * so. Example: the cached location succeeds with checkPull false, which stays false and loads
     * the list. The first live fix then sets it true and loads again. Later fixes upload only.
     */
    private fun addNeighbor(location: Location, lastLocation: Boolean = false) {
        val req = TlObjects.SetNearbyLocation()
        req.latitude = location.latitude
        req.longitude = location.longitude
        // The same sex value 2 is sent with both the location upload and the list request.
        req.sex = 2
        ConnectionsManager.getInstance().sendRequest(req, object :RequestDelegate{
            override fun run(response: TLObject?, error: TLRPC.RpcError?) {
                if (response != null && error == null) {
                    if (!checkPull) {
                        checkPull = !lastLocation
                        getNearByPeople(location)
                    }
                } else {
                    // Both resets let the next location fix retry at once, bypassing the 30 second
                    // throttle.
                    checkPull = false
                    lastTime = 0
                }
            }
        })
    }

    /**
     * Loads nearby users. The response is expected to be a TLRPC.Vector of NeighborUser; other
     * element types would fail the cast. The list is built in the network callback, then swapped
     * in and the views are updated on the UI thread.
     */
    private fun getNearByPeople(location: Location) {
        val req = TlObjects.NearbyUsers()
        req.longitude = location.longitude
        req.latitude = location.latitude
        req.sex = 2
        // Search radius and result cap sent with every request. The server returns at most 100
        // users within this radius.
        req.dis = 20000
        req.limit = 100
        ConnectionsManager.getInstance().sendRequest(req, object :RequestDelegate{
            override fun run(response: TLObject?, error: TLRPC.RpcError?) {
                // Stays null on error, so the UI runnable keeps the previous list and only
                // refreshes visibility.
                var sortedUsers: List<TlObjects.NeighborUser>? = null
                if (response != null && error == null) {
                    val fetchedUsers = ArrayList<TlObjects.NeighborUser>()
                    // The cast fails if the response is not a Vector.
                    val vecoter = response as TLRPC.Vector
                    vecoter.objects.forEach { item -> fetchedUsers.add(item as TlObjects.NeighborUser) }
                    // contacts first, then strangers, each sorted by distance
                    val contactsUsers = ArrayList<TlObjects.NeighborUser>()
                    val strangerUsers = ArrayList<TlObjects.NeighborUser>()
                    fetchedUsers.forEach { item ->
                        if (item.userFull.user.contact) {
                            contactsUsers.add(item)
                        } else {
                            strangerUsers.add(item)
                        }
                    }
                    // sortBy is stable, so users at equal distance keep the server's order. Lists
                    // of one or zero elements are left as they are.
                    if (contactsUsers.size > 1) contactsUsers.sortBy { item -> item.distance }
                    if (strangerUsers.size > 1) strangerUsers.sortBy { item -> item.distance }
                    sortedUsers = contactsUsers + strangerUsers
                } else {
                    checkPull = false
                }
                AndroidUtilities.runOnUIThread(object : Runnable {
                    override fun run() {
                        sortedUsers?.let {
                            nearbyUsers.clear()
                            nearbyUsers.addAll(it)
                        }
                        // The list and the empty view are exclusive. Both branches set visibility
                        // explicitly, because an earlier response may have shown the other one.
                        if (nearbyUsers.size != 0) {
                            nobodyContainer.visibility = View.INVISIBLE
                            if (!isLoadDate) {
                                AndroidUtilities.fadeAnim(listView, loadingView)
                            } else {
                                loadingView.visibility = View.INVISIBLE
                                nobodyContainer.visibility = View.INVISIBLE
                                listView.visibility = View.VISIBLE
                            }
                            // Always called when users exist, since the same list instance was
                            // cleared and refilled above.
                            listAdapter.notifyDataSetChanged()
                        } else {
                            nobodyContainer.visibility = View.VISIBLE
                            listView.visibility = View.INVISIBLE
                            if (!isLoadDate) {
                                AndroidUtilities.fadeAnim(nobodyContainer, loadingView)
                            } else {
                                nobodyContainer.visibility = View.VISIBLE
                                loadingView.visibility = View.INVISIBLE
                            }
                        }
                        // From now on results replace the view state without the fade animation.
                        isLoadDate = true
                    }
                })
            }
        })
    }

    /**
     * Renders one cell per nearby user followed by one footer cell. View type 0 is a user row and
     * type 1 is the footer.
     */
    inner class ListAdapter(private val context:Context) :RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            lateinit var view:View
            if (viewType == 0) {
                view = View.inflate(context, R.layout.cell_nearby_people, null)
                view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"))
                // Explicit MATCH_PARENT width is needed because inflating with a null parent drops
                // the layout's own root params.
                view.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))
            } else {
                view = View.inflate(context, R.layout.cell_no_more, null)
                view.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))
            }
            return RecyclerListView.Holder(view)
        }

        override fun getItemViewType(position: Int): Int {
            return if (position < nearbyUsers.size) 0 else 1
        }

        override fun getItemCount(): Int {
            // The extra item is the footer row, so the count is never zero even with no users.
            return nearbyUsers.size+1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val type = getItemViewType(position)
            if (type == 0) {
                val view = holder?.itemView
                val avatorView = view?.findViewById(R.id.avatorView) as BackupImageView?
                val nameView = view?.findViewById(R.id.nameView) as TextView?
                val aboutView = view?.findViewById(R.id.aboutView) as TextView?
                val distanceView = view?.findViewById(R.id.distanceView) as TextView?
                val contactView = view?.findViewById(R.id.contactView) as TextView?

                avatorView?.setRoundRadius(AndroidUtilities.dp(24f))
                nameView?.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                aboutView?.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"))
                distanceView?.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"))
                contactView?.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"))

                // A new drawable per bound row, so a recycled row never shares placeholder state
                // with another user.
                avatarDrawable = AvatarDrawable()

                val nearbyUser = nearbyUsers[position]
                val user = nearbyUser.userFull.user
                val photoSmall = user?.photo?.photo_small
                avatarDrawable.setInfo(user)

                // Loads the small profile photo at 50x50, with avatarDrawable as the placeholder
                // when no photo is present.
                avatorView?.setImage(photoSmall, "50_50",avatarDrawable)

                // Both branches set visibility and margins, because a recycled view may still
                // carry the other layout. Contact rows show the label and tighten the name and
                // distance margins to 4 and 0 dp, while other rows use 8 dp.
                if (user.contact) {
                    contactView?.visibility = View.VISIBLE
                    (distanceView?.layoutParams as? RelativeLayout.LayoutParams)?.topMargin = AndroidUtilities.dp(0f)
                    (nameView?.layoutParams as? RelativeLayout.LayoutParams)?.topMargin = AndroidUtilities.dp(4f)
                } else {
                    contactView?.visibility = View.GONE
                    (distanceView?.layoutParams as? RelativeLayout.LayoutParams)?.topMargin = AndroidUtilities.dp(8f)
                    (nameView?.layoutParams as? RelativeLayout.LayoutParams)?.topMargin = AndroidUtilities.dp(8f)
                }

                nameView?.setText(user.first_name + " " + user.last_name)
                // Distances of 100 or less show as 100 m, and 1000 or more show in kilometres as
                // distance / 1000. In between, the value is rounded down to the hundred when
                // distance is an integer: 450 shows as 400 m and 2500 as 2 km.
                val des =  if (nearbyUser.distance <= 100){
                    LocaleController.formatString("DistanceMeters", R.string.DistanceMeters, 100)
                }else if (nearbyUser.distance >= 1000){
                    LocaleController.formatString("DistanceKilometres", R.string.DistanceKilometres, nearbyUser.distance / 1000)
                } else {
                    LocaleController.formatString("DistanceMeters", R.string.DistanceMeters, (nearbyUser.distance / 100 * 100))
                }

                distanceView?.setText(des)
                val about = nearbyUser.userFull.about
                // Hidden when the bio is null or empty, and set back to visible otherwise, for
                // recycled rows.
                if (about.isNullOrEmpty()) {
                    aboutView?.visibility = View.GONE
                } else {
                    aboutView?.visibility = View.VISIBLE
                    aboutView?.setText(about)
                }
            } else if (type == 1) {
                val view = holder?.itemView
                val noMoreView = view?.findViewById(R.id.noMoreView) as TextView?
                noMoreView?.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"))
                // itemCount > 1 means at least one user exists, so the footer text stays invisible
                // on an empty list.
                noMoreView?.visibility = if (itemCount > 1) View.VISIBLE else View.INVISIBLE
            }
        }

    }

    /**
     * Receives fixes from the provider chosen in onResume and forwards at most one every 30
     * seconds to addNeighbor. The status and provider callbacks only log.
     */
    inner class LocationListener :android.location.LocationListener{
        override fun onLocationChanged(location: Location?) {
            FileLog.d("onLocationChanged")
            location?.let {
                // The first fix always passes, because lastTime starts at 0. The timestamp is
                // recorded before the upload, so a failed upload must reset it to 0 to allow an
                // immediate retry.
                if (System.currentTimeMillis() > (lastTime + 30000)) {
                    lastTime = System.currentTimeMillis()
                    addNeighbor(location)
                }
            }
        }
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            FileLog.d("onStatusChanged: p0:$provider")
        }
        override fun onProviderEnabled(provider: String?) {
            FileLog.d("onProviderEnabled: $provider")
        }
        override fun onProviderDisabled(provider: String?) {
            FileLog.d("onProviderDisabled: $provider")
        }

    }
}
