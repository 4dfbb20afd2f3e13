/*
 * Draws the header of the user's own profile page. It shows the avatar, name, username, phone,
 * personalized status and bio, a country flag with a gender and constellation badge, and a row of
 * shortcut buttons. The host fills it through two setData overloads. setData(TLRPC.User) stores
 * the user, and setData(TL_userFullPt) reads that stored user first when deciding whether to show
 * the flag, so calling the user overload first makes the flag follow that user. Taps are forwarded
 * to a Delegate. The fragment property must be set before avatar upload or the avatar menu can
 * reach the account's controllers.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import org.welnovel.PhoneFormat.PhoneFormat
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.Emoji
import org.welnovel.messenger.FileLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessageObject
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.UserObject
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.PhotoViewer
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.AvatarUpdater
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.myviews.DotCounterView
import org.welnovel.ui.myviews.StatusView

class SelfInfoCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	: FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

	/**
	 * The 46dp corner radius is half of the 92dp square frame given in init, so the avatar is
	 * drawn as a circle.
	 */
	private val avatarImageview = BackupImageView(context).apply { roundRadius = AndroidUtilities.dp(46f) }

	private val avatarDrawable = AvatarDrawable().apply { setTextSize(AndroidUtilities.dp(30f)) }

	/**
	 * Public so the host can reach it; setData(User) feeds it the personalized status, which may
	 * be null.
	 */
	val statusView = StatusView(context)

	private val ivCountry = ImageView(this.context).apply { scaleType = ImageView.ScaleType.CENTER_INSIDE }

	private val tvConstellation = TextView(this.context).apply {
		gravity = Gravity.CENTER
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
		setSingleLine()
		setTextColor(-0xff8501)
		maxWidth = AndroidUtilities.dp(66f)
	}

	private val tvName = TextView(this.context).apply {
		setSingleLine()
		gravity = Gravity.START or Gravity.CENTER
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
		ellipsize = TextUtils.TruncateAt.END
		setTextColor(Theme.getColor(Theme.key_day000000_nightffffff))
		typeface = Typeface.DEFAULT_BOLD
		visibility = View.INVISIBLE
	}

	private val tvUserName = TextView(this.context).apply {
		setSingleLine()
		gravity = Gravity.START or Gravity.CENTER
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
		setTextColor(-0x595754)
	}

	private val tvPhone = TextView(this.context).apply {
		setSingleLine()
		gravity = Gravity.START or Gravity.CENTER
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
		setTextColor(-0x595754)
	}

	/**
	 * Public 7dp dot placed at the right edge of the header; this class only positions it and
	 * never sets its count.
	 */
	val dotView = DotCounterView(context)

	/**
	 * Leading icon of tvStatusText, shown only while the user has no personalized status.
	 */
	private val editStatusDrawable = Theme.getResDrawableWithColorFilter(-0x595d5e, R.drawable.icon_mine_add_small)

	/**
	 * Public; tapping it calls Delegate.onEditStatus through onClick. Padding, text, background
	 * and icon are all replaced on each setData(User) call.
	 */
	val tvStatusText = TextView(this.context).apply {
		setSingleLine()
		gravity = Gravity.START or Gravity.CENTER
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
		setTextColor(-0x595d5e)
		maxLines = 1
		ellipsize = TextUtils.TruncateAt.END
		compoundDrawablePadding = AndroidUtilities.dp(4f)
		setOnClickListener(this@SelfInfoCell)
	}

	/**
	 * Bio line with a fixed edit icon; tapping it calls Delegate.onEditBio.
	 */
	private val tvAbout = TextView(this.context).apply {
		gravity = Gravity.START or Gravity.CENTER
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
		setTextColor(-0x595d5e)
		setCompoundDrawablesWithIntrinsicBounds(Theme.getResDrawableWithColorFilter(-0x444445, R.drawable.icon_mine_edit_small), null, null, null)
		compoundDrawablePadding = AndroidUtilities.dp(4f)
		setSingleLine()
		maxLines = 1
		ellipsize = TextUtils.TruncateAt.END
		setOnClickListener(this@SelfInfoCell)
	}

	/**
	 * Outlined pill shared across calls and applied to tvStatusText only while no personalized
	 * status exists.
	 */
	private val statusBackground = GradientDrawable().apply {
		cornerRadius = AndroidUtilities.dpf2(10f)
		setStroke(AndroidUtilities.dp(0.5f), -0x444445)
	}

	// Uploads the picked picture as the profile photo and refreshes the cached user on success
	private val avatarUpdater = AvatarUpdater().apply {
		// The request is sent only when fragment is non-null; otherwise the uploaded file is
		// dropped silently.
		delegate = object : AvatarUpdater.AvatarUpdaterDelegate {
			override fun didUploadedPhoto(file: TLRPC.InputFile?, smallSize: TLRPC.PhotoSize?, bigSize: TLRPC.PhotoSize?) {
				val req = TLRPC.TL_photos_uploadProfilePhoto()
				req.file = file
				this@SelfInfoCell.fragment?.let { baseFragment ->
					baseFragment.connectionsManager.sendRequest(req) { response, error ->
						if (error == null) {
							// If setData(User) was never called, the account's current user is
							// used and pushed into the messages controller. Otherwise the stored
							// user becomes the account's current user. A missing current user ends
							// the callback with no change.
							val current = this@SelfInfoCell.user
							val user: TLRPC.User
							if (current == null) {
								user = baseFragment.userConfig.currentUser ?: return@sendRequest
								baseFragment.messagesController.putUser(user, false)
							} else {
								user = current
								baseFragment.userConfig.setCurrentUser(user)
							}
							val photo = response as TLRPC.TL_photos_photo
							val sizes = photo.photo.sizes
							// Picks the sizes closest to 100 and 1000 from the returned photo for
							// the small and big profile locations.
							val small = FileLoader.getClosestPhotoSizeWithSize(sizes, 100)
							val big = FileLoader.getClosestPhotoSizeWithSize(sizes, 1000)
							user.photo = TLRPC.TL_userProfilePhoto()
							user.photo.photo_id = photo.photo.id.toLong()
							if (small != null) {
								user.photo.photo_small = small.location
							}
							if (big != null) {
								user.photo.photo_big = big.location
							} else if (small != null) {
								user.photo.photo_small = small.location
							}
							// Cached photos for this user are cleared so the new photo replaces
							// them.
							baseFragment.messagesStorage.clearUserPhotos(user.id)
							val photos = ArrayList<TLRPC.User>()
							photos.add(user)
							// The interface notifications, the config save and the avatar redraw
							// all run on the UI thread, since they touch views and UI listeners.
							AndroidUtilities.runOnUIThread {
								baseFragment.notificationCenter.postNotificationName(NotificationCenter.updateInterfaces, 1535)
								baseFragment.notificationCenter.postNotificationName(NotificationCenter.mainUserInfoChanged)
								baseFragment.userConfig.saveConfig(true)
								avatarImageview.setImage(UserObject.getPhoto(user, false), "100_100", avatarDrawable)
							}
						} else {
							// A failed upload is passed to the shared error handler together with
							// the request.
							AlertsCreator.processError(baseFragment.currentAccount, error, null, req)
						}
					}
				}
			}
		}
	}

	/**
	 * One of four equal-weight shortcut buttons. Tapping it calls Delegate.onAlbumClick.
	 */
	private val vAlbum: TextView = TextView(this.context).apply {
		gravity = Gravity.CENTER
		setPadding(0, AndroidUtilities.dp(9.5f), 0, AndroidUtilities.dp(10.5f))
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.5f)
		setTextColor(Theme.getColor("key_global_general_text_color"))
		setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_mine_album_new, 0, 0)
		text = LocaleController.getString("Album", R.string.Album)
		background = Theme.getSelectorDrawable(false)
		setOnClickListener(this@SelfInfoCell)
	}
	private val vCloud: TextView = TextView(this.context).apply {
		gravity = Gravity.CENTER
		setPadding(0, AndroidUtilities.dp(9.5f), 0, AndroidUtilities.dp(10.5f))
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.5f)
		setTextColor(Theme.getColor("key_global_general_text_color"))
		setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_mine_cloud, 0, 0)
		text = LocaleController.getString("CloudDisk", R.string.CloudDisk)
		background = Theme.getSelectorDrawable(false)
		setOnClickListener(this@SelfInfoCell)
	}
	/**
	 * Starts as GONE and nothing here shows it, so the row's width is split among the other three
	 * buttons.
	 */
	private val vCalls: TextView = TextView(this.context).apply {
		gravity = Gravity.CENTER
		setPadding(0, AndroidUtilities.dp(9.5f), 0, AndroidUtilities.dp(10.5f))
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.5f)
		setTextColor(Theme.getColor("key_global_general_text_color"))
		setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_mine_call, 0, 0)
		text = LocaleController.getString("Call", R.string.Call)
		background = Theme.getSelectorDrawable(false)
		visibility = View.GONE
		setOnClickListener(this@SelfInfoCell)
	}
	private val vQrCode: TextView = TextView(this.context).apply {
		gravity = Gravity.CENTER
		setPadding(0, AndroidUtilities.dp(9.5f), 0, AndroidUtilities.dp(10.5f))
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.5f)
		setTextColor(Theme.getColor("key_global_general_text_color"))
		setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_mine_share, 0, 0)
		text = LocaleController.getString("Share", R.string.Share)
		background = Theme.getSelectorDrawable(false)
		setOnClickListener(this@SelfInfoCell)
	}

	/**
	 * Tells PhotoViewer where the avatar sits on screen so the viewer can open from it.
	 */
	private val provider = object : PhotoViewer.EmptyPhotoViewerProvider() {
		override fun getPlaceForPhoto(messageObject: MessageObject?, fileLocation: TLRPC.FileLocation, index: Int): PhotoViewer.PlaceProviderObject? {
			// Matches only when the viewed location equals the stored user's big photo by
			// local_id, volume_id and dc_id. Any other photo, or a missing user or photo, yields
			// null.
			user?.photo?.photo_big?.let {
				if (it.local_id == fileLocation.local_id && it.volume_id == fileLocation.volume_id && it.dc_id == fileLocation.dc_id) {
					val coordinates = IntArray(2)
					avatarImageview.getLocationInWindow(coordinates)
					val obj = PhotoViewer.PlaceProviderObject()
					obj.viewX = coordinates[0]
					obj.viewY = coordinates[1]
					obj.parentView = avatarImageview
					obj.imageReceiver = avatarImageview.imageReceiver
					obj.dialogId = UserConfig.getCurrentClientUserId().toLong()
					obj.thumb = obj.imageReceiver.bitmap
					obj.size = -1
					obj.radius = avatarImageview.imageReceiver.roundRadius
					obj.scale = avatarImageview.scaleX
					return obj
				}
			}
			return null
		}

		override fun willHidePhotoViewer() {
			// Makes the avatar's image receiver visible again as the viewer closes.
			avatarImageview.imageReceiver.setVisible(true, true)
		}
	}
	val nameView: TextView
		get() = tvName
	val avatarView: View
		get() = avatarImageview
	var delegate: Delegate? = null

	/**
	 * The setter also hands the fragment to avatarUpdater, so both the upload callback and the
	 * camera or gallery pickers work against the same fragment.
	 */
	var fragment: BaseFragment? = null
		set(value) {
			field = value
			avatarUpdater.parentFragment = value
		}

	/**
	 * Set only by setData(User). It is read by the photo provider, by the upload callback and by
	 * setData(TL_userFullPt).
	 */
	private var user: TLRPC.User? = null

	init {
		// The top background image is used only in the light theme; the dark theme leaves this
		// view's background unchanged.
		if (!Theme.isDarkTheme()) {
			setBackgroundResource(R.drawable.bg_mine_top)
		}
		setPadding(AndroidUtilities.dp(16f), 0, AndroidUtilities.dp(20f), 0)

		// Header block. The avatar is on the left and the flag and badge row sits 102dp down
		// beneath it. The name column starts 108dp from the left in a 100dp-high area, the bio
		// sits at 101.5dp, and the arrow and dot are on the right.
		val ll = FrameLayout(context).apply {
			addView(avatarImageview, LayoutHelper.createFrame(92, 92))
			addView(FrameLayout(context).apply {
				addView(LinearLayout(context).apply {
					orientation = LinearLayout.HORIZONTAL
					gravity = Gravity.CENTER_VERTICAL
					addView(ivCountry, LayoutHelper.createLinear(20, 20, 0f, 0f, 0f, 0f))
					addView(tvConstellation, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0f, 0f, 0f, 0f))
				}, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER))
			}, LayoutHelper.createFrame(92, -2f, Gravity.START, 0f, 102f, 0f, 0f))
			addView(FrameLayout(context).apply {
				addView(LinearLayout(context).apply {
					orientation = LinearLayout.VERTICAL
					addView(tvName, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0f, 0f, 0f, 0f))
					addView(tvUserName, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0f, 6f, 0f, 0f))
					addView(tvPhone, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0f, 6f, 0f, 0f))
					addView(LinearLayout(context).apply {
						orientation = LinearLayout.HORIZONTAL
						addView(statusView, LayoutHelper.createLinear(20, 20, 0f, 0f, 4f, 0f))
						addView(tvStatusText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT))
					}, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, -2f, Gravity.START or Gravity.CENTER_VERTICAL, 0f, 6f, 0f, 0f))
				}, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
			}, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 100f, Gravity.START, 108f, 0f, 16f, 0f))
			addView(tvAbout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 16.5f, Gravity.START, 107f, 101.5f, 0f, 0f))
			addView(ImageView(context).apply {
				setImageResource(R.drawable.icon_arrow_right)
			}, LayoutHelper.createFrame(16, 16f, Gravity.END, 0f, 41.5f, 0f, 0f))
			addView(dotView, LayoutHelper.createFrame(7, 7f, Gravity.END, 0f, 34.5f, 16f, 0f))
			// A tap anywhere on the header opens profile editing. tvAbout and tvStatusText have
			// their own listeners, so taps on them go to onClick instead.
			setOnClickListener {
				delegate?.onEditProfile()
			}
		}

		addView(ll, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT))
		// Shortcut row placed 139dp from the top, just below the header block, on a rounded themed
		// card.
		addView(LinearLayout(context).apply {
			background = GradientDrawable().apply {
				cornerRadius = AndroidUtilities.dpf2(10f)
				setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
			}
			orientation = LinearLayout.HORIZONTAL
			addView(vAlbum, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f))
			addView(vCloud, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f))
			addView(vCalls, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f))
			addView(vQrCode, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f))
		}, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -2f, Gravity.TOP, 0f, 139f, 0f, 0f))
	}

	/**
	 * Every field is read through safe calls, so a null info shows the default bio text. If no
	 * gender is known, the completion prompt is shown as well.
	 */
	fun setData(info: PTRPC2.TL_userFullPt?) {
		FileLog.d("user full pt is $info")
		val locate = info?.userDetailInfo?.country_short2
		var u = this.user
		if (u == null) {
			u = info?.user_full?.user
		}
		// The flag is shown only when the user has a valid phone, and its emoji comes from the
		// detail info's short country code.
		if (!UserObject.hasValidPhone(u)) {
			ivCountry.visibility = View.GONE
		} else {
			ivCountry.visibility = View.VISIBLE
			ivCountry.setImageDrawable(Emoji.getEmojiDrawable(AndroidUtilities.getFlagCodeByShortName(locate)))
		}
		if (info?.user_full?.about.isNullOrEmpty()) {
			tvAbout.text = LocaleController.getString("UserBio", R.string.UserBio)
		} else {
			tvAbout.text = info?.user_full?.about
		}
		// A missing birth date becomes 0 before the constellation is derived from it.
		val d = info?.userDetailInfo?.birth_date ?: 0L
		val constellation = AndroidUtilities.getConstellationWithDate(d)

		val gender = info?.userDetailInfo?.gender
		val params = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT)
		// Without a known gender and birth date, ask the user to complete the profile
		if ((gender == null || gender != 0) && (gender == null || gender != 1)) {
			if (constellation.isNullOrEmpty()) {
				// Keeps a 2dp gap from the flag only when the flag is visible.
				params.leftMargin = if (ivCountry.visibility == View.VISIBLE) AndroidUtilities.dp(2f) else 0
				tvConstellation.apply {
					setPadding(
							AndroidUtilities.dp(6f),
							AndroidUtilities.dp(3f),
							AndroidUtilities.dp(6f),
							AndroidUtilities.dp(3f)
					)
					background = GradientDrawable().apply {
						setColor(-0x361c01)
						cornerRadius = AndroidUtilities.dpf2(20f)
					}
					this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
					this.setCompoundDrawablePadding(0)
					text = LocaleController.getString("CompletionSelfInfo", R.string.CompletionSelfInfo)
				}.also {
					it.layoutParams = params
				}
				// The early return skips the gender icon and constellation branches below, so the
				// badge keeps the prompt until a later call fills it.
				return
			}
		}
		// The gender icon is set only for 0 or 1. With an unknown gender, any earlier compound
		// drawable is cleared.
		if (gender == 0 || gender == 1) {
			tvConstellation.setCompoundDrawablesWithIntrinsicBounds(
					when (gender) {
						0 -> {
							R.drawable.icon_gender_male
						}
						1 -> {
							R.drawable.icon_gender_female
						}
						else -> {
							0
						}
					}, 0, 0, 0)
		} else {
			tvConstellation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
		}

		// The same 2dp gap rule applies to the constellation badge.
		params.leftMargin = if (ivCountry.visibility == View.VISIBLE) AndroidUtilities.dp(2f) else 0
		if (!constellation.isNullOrEmpty()) {
			// With a constellation, the badge gets a tinted rounded background, tight padding and
			// a 2dp gap after the gender icon.
			tvConstellation.run {
				background = GradientDrawable().apply {
					setColor(-0x361c01)
					cornerRadius = AndroidUtilities.dpf2(20f)
				}
				setPadding(AndroidUtilities.dp(3f), AndroidUtilities.dp(3f), AndroidUtilities.dp(3f), AndroidUtilities.dp(3f))
				compoundDrawablePadding = AndroidUtilities.dp(2f)
				text = constellation
			}

		} else {
			// A known gender without a constellation leaves only the gender icon, with no padding,
			// text or background.
			tvConstellation.run {
				setPadding(0, 0, 0, 0)
				text = ""
				background = null
			}
		}
		tvConstellation.layoutParams = params
	}


	/**
	 * Stores the user before anything else, since the photo provider, the upload callback and
	 * setData(TL_userFullPt) all read it.
	 */
	fun setData(user: TLRPC.User) {
		this.user = user
		avatarDrawable.setInfo(user)
		avatarImageview.setImage(UserObject.getPhoto(user, false), "100_100", avatarDrawable)

		tvName.text = UserObject.getUserName(user, false) ?: ""
		// The username row is always visible. It shows a prompt to set a username when none
		// exists, and "@name" otherwise.
		if (user.username.isNullOrEmpty()) {
			tvUserName.visibility = View.VISIBLE
			tvUserName.text = LocaleController.getString("SetUserName", R.string.SetUserName)
		} else {
			tvUserName.visibility = View.VISIBLE
			tvUserName.text = "@" + user.username
		}

		val phone = user.phone

		if (UserObject.hasValidPhone(user)) {
			tvPhone.visibility = View.VISIBLE
			// The stored phone has no leading plus, so one is added before formatting. For
			// example, a phone of 15551234567 is formatted as "+15551234567".
			tvPhone.text = "${PhoneFormat.getInstance().format("+$phone")}"
		} else {
			tvPhone.visibility = View.VISIBLE
			tvPhone.text = LocaleController.getString("NotBindMobileYet", R.string.NotBindMobileYet)
		}
		// With no personalized status, the text becomes an outlined "Status" pill with an add
		// icon. With a status, its title is shown bare, without padding, icon or background.
		UserObject.getPersonalizedStatus(UserConfig.selectedAccount, user).run {
			statusView.setData(this)
			if (this == null) {
				tvStatusText.setPadding(AndroidUtilities.dp(7.5f), 0, AndroidUtilities.dp(7.5f), 0)
				tvStatusText.setText(LocaleController.getString("Status", R.string.Status))
				tvStatusText.setBackground(statusBackground)
				tvStatusText.setCompoundDrawablesWithIntrinsicBounds(editStatusDrawable, null, null, null)
			} else {
				tvStatusText.setPadding(AndroidUtilities.dp(0f), 0, 0, 0)
				tvStatusText.text = MessagesController.getInstance(UserConfig.selectedAccount).getPersonalizedStatusTitle(this)
				tvStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
				tvStatusText.background = null
			}
		}
	}

	/**
	 * Builds the avatar action sheet. The items and types lists grow in step, so the tapped index
	 * maps to an action code. With a photo, the order is camera 0, open 1, gallery 2, delete 3.
	 * Without a photo, it is camera 0 and gallery 2, so tapping index 1 opens the gallery. With no
	 * fragment, nothing is shown.
	 */
	private fun onClickAvatar() {
		val fragment = fragment ?: return
		// The user is looked up again from the messages controller, not taken from the stored
		// field, so the photo check reflects the controller's copy.
		val user: TLRPC.User = (fragment.messagesController.getUser(fragment.userConfig.clientUserId))
		val hasPhoto = user.photo?.photo_big != null

		val builder = AlertDialog.Builder(fragment.parentActivity)
		val items = mutableListOf<CharSequence>()
		val types = mutableListOf<Int>()
		items.add(LocaleController.getString("FromCamera", R.string.FromCamera))
		types.add(0)
		if (hasPhoto) {
			items.add(LocaleController.getString("OpenPic", R.string.OpenPic))
			types.add(1)
		}
		items.add(LocaleController.getString("SelectPic", R.string.SelectPic))
		types.add(2)
		if (hasPhoto) {
			items.add(LocaleController.getString("DeleteHead", R.string.DeleteHead))
			types.add(3)
		}
		builder.setItems(items.toTypedArray()) { _, which ->
			when (types[which]) {
				0 -> {
					avatarUpdater.openCamera()
				}
				1 -> {
					if (hasPhoto) {
						PhotoViewer.getInstance().setParentActivity(fragment.parentActivity)
						PhotoViewer.getInstance().openPhoto(user.photo?.photo_big, provider)
					}
				}
				2 -> {
					avatarUpdater.openGallery()
				}
				3 -> {
					// Deletes the current profile photo through the messages controller.
					fragment.messagesController.deleteUserPhoto(null)
				}
			}
		}
		val dialog = builder.create()
		fragment.showDialog(dialog)
		dialog?.setScrollContainerBackDrawable()
	}

	/**
	 * Routes taps by view identity to the matching Delegate callback. The header frame's own tap
	 * is handled in init, and any other view is ignored.
	 */
	override fun onClick(v: View?) {
		when (v) {
			vAlbum -> {
				delegate?.onAlbumClick()
			}
			vCloud -> {
				delegate?.onCloudDiskClick()
			}
			vCalls -> {
				delegate?.onCallsClick()
			}
			vQrCode -> {
				delegate?.onQrCodeClick()
			}

			tvStatusText -> {
				delegate?.onEditStatus()
			}
			tvAbout -> {
				delegate?.onEditBio()
			}
		}
	}

	/**
	 * Sets the top padding to the action bar plus status bar height, or to 0 when disabled or when
	 * no action bar is given. Left, right and bottom padding are kept, and the cell is returned so
	 * the call can be chained.
	 */
	@JvmOverloads
	fun enableTopPadding(enable: Boolean, actionBar: ActionBar? = null): SelfInfoCell {
		if (enable) {
			setPadding(paddingLeft, actionBar?.actionBarAndStatusBarHeight ?: 0, paddingRight, paddingBottom)
		} else {
			setPadding(paddingLeft, 0, paddingRight, paddingBottom)
		}
		return this
	}

	/**
	 * Callbacks the host implements. onEditProfile comes from tapping the header, and the rest
	 * come from onClick for the status, bio and shortcut views.
	 */
	interface Delegate {

		fun onEditProfile()
		fun onEditBio()
		fun onEditStatus()

		fun onAlbumClick()
		fun onCloudDiskClick()
		fun onCallsClick()
		fun onQrCodeClick()
	}
}
