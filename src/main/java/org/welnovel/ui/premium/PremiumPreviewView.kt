/*
 * Builds a premium-membership preview panel entirely in code: a scrolling column holding an icon,
 * a title, two selectable tier cells and a list of feature rows, with a close icon and a buy
 * button added on top of it. Feature and tier data are read from the fragment's user config once,
 * during construction, before any view that uses them is created. Tapping a tier cell updates
 * selectedTier and refreshes the button label, and the buy button passes that tier to onBuy.
 * FeatureAdapter reads the same features list through a reference back to this view. onClose and
 * onBuy do nothing here and are meant to be overridden.
 */
package org.welnovel.ui.premium

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView

/**
 * Open so that a subclass can override onClose and onBuy; every view is created in the init block,
 * so the layout is fixed once construction finishes.
 */
open class PremiumPreviewView(context: Context, val baseFragment: BaseFragment) : FrameLayout(context) {

        /**
         * Filled once by buildFeatures in the init block and read live by FeatureAdapter. Because
         * property initializers run in declaration order before the init block, the list already
         * exists when buildFeatures runs.
         */
        var features: ArrayList<PremiumFeature> = ArrayList()

        /**
         * Holds exactly two entries after buildTiers. The tier cells index it directly as tiers[0]
         * and tiers[1], so it must not hold fewer.
         */
        var tiers: ArrayList<PremiumTier> = ArrayList()

        /**
         * Assigned only near the end of the init block, so updateButtonText must not be called
         * before that assignment.
         */
        private val button: TextView

        /**
         * Starts as null and is set to tiers[0] by buildTiers. After that, only the two tier click
         * listeners change it.
         */
        var selectedTier: PremiumTier? = null

        init {
            val background = GradientDrawable()
            background.setColor(Theme.getColor(Theme.colorBackground))
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the top two corners get a 16dp rounding and the bottom
            // edge stays square.
            background.cornerRadii = floatArrayOf(AndroidUtilities.dpf(16F), AndroidUtilities.dpf(16F), AndroidUtilities.dpf(16F), AndroidUtilities.dpf(16F), 0F, 0F, 0F, 0F)
            this.background = background

            // Both lists have to be filled here, before the tier cells below index into tiers.
            buildFeatures(features)
            buildTiers(tiers)

            setPadding(AndroidUtilities.dp(24F), AndroidUtilities.dp(2F), AndroidUtilities.dp(24F), AndroidUtilities.dp(20F))

            val scrollView = NestedScrollView(context, null)
            val linearLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

            val imageTier = ImageView(context)
            if (Theme.isDarkTheme()) {
                imageTier.setImageResource(R.drawable.icon_default_vip_night)
            } else {
                imageTier.setImageResource(R.drawable.icon_default_vip)
            }
            linearLayout.addView(imageTier, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0))



            val title = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                setTextColor(Theme.getColor(Theme.colorTitle))
                // Users who already have premium see its expiry date instead of the plain title
                if(baseFragment.userConfig.isPremium() && baseFragment.userConfig.premiumExpireTime > 0) {
                    // The expiry time is multiplied by 1000 because formatDate is given
                    // milliseconds, so the stored value is treated as seconds.
                    text = LocaleController.formatStringById(
                        R.string.PremiumBuyExpiredHint,
                        AndroidUtilities.formatDate(
                            baseFragment.userConfig.premiumExpireTime * 1000L,
                            "yyyy-MM-dd"
                        )
                    )
                } else {
                    setText(LocaleController.getString("PremiumTitle", R.string.PremiumTitle))
                }
            }
            linearLayout.addView(title, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0))

            // The first tier cell starts checked without animation, which matches the default
            // selectedTier set in buildTiers.
            val tier1 = PremiumTierCell(context).apply {
                bind(tiers[0], true)
                setChecked(checked = true, animated = false)
            }

            val tier2 = PremiumTierCell(context).apply {
                bind(tiers[1], false)
            }

            // Each listener checks its own cell and unchecks the other, so exactly one of the two
            // stays checked. It then updates selectedTier and the button label to match.
            tier1.setOnClickListener {
                tier1.setChecked(checked = true, animated = true)
                tier2.setChecked(checked = false, animated = true)
                selectedTier = tiers[0]
                updateButtonText()
            }

            tier2.setOnClickListener {
                tier2.setChecked(checked = true, animated = true)
                tier1.setChecked(checked = false, animated = true)
                selectedTier = tiers[1]
                updateButtonText()
            }
            val tiersView = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                val backgroundTier = GradientDrawable()
                backgroundTier.cornerRadius = AndroidUtilities.dpf(8F)
                backgroundTier.setColor(Theme.getColor(Theme.colorCard))
                this.background = backgroundTier

                addView(tier1)
                addView(tier2)
            }
            linearLayout.addView(tiersView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 0, 20, 0, 0))

            // The list sits inside the NestedScrollView and its over-scroll effect is turned off,
            // so the outer scroll view does the scrolling.
            val recyclerListView = RecyclerListView(context, null, null).apply {
                val backgroundList = GradientDrawable()
                backgroundList.setColor(Theme.getColor(Theme.colorCard))
                backgroundList.cornerRadius = AndroidUtilities.dpf(8F)
                this.background = backgroundList
                overScrollMode = View.OVER_SCROLL_NEVER
                layoutManager = LinearLayoutManager(context)
                adapter = FeatureAdapter(context, this@PremiumPreviewView)
            }

            val morePermissionsTextView = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                setTextColor(Theme.getColor(Theme.colorSecondary))
                setText(LocaleController.getString("PremiumMorePermission", R.string.PremiumMorePermission))
            }
            linearLayout.addView(morePermissionsTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 0, 20, 0, 0))
            linearLayout.addView(recyclerListView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0))

            scrollView.addView(linearLayout)
            // The 50dp bottom margin keeps the 44dp buy button, which is pinned to the bottom,
            // from covering the end of the scrolling content.
            addView(scrollView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER, 0f, 20f, 0f, 50f))

            val closeImg = ImageView(context).apply { setImageResource(R.drawable.icon_nav_close) }
            closeImg.setColorFilter(Theme.getColor(Theme.key_a1_icon))
            // Closing is left entirely to onClose, which does nothing unless a subclass overrides
            // it.
            closeImg.setOnClickListener{
                onClose()
            }
            addView(
                    closeImg,
                    LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 0, 20, 0, 0)
            )


            button = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                setTextColor(Color.WHITE)
                val drawable = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(Color.parseColor("#827EF7"), Color.parseColor("#C771D2")))
                drawable.cornerRadius = AndroidUtilities.dpf(22f)
                this.background = drawable
                // The buy button passes whatever tier is selected at the moment of the tap, so it
                // always matches the checked cell.
                setOnClickListener {
                    onBuy(selectedTier)
                }
            }
            addView(button, LayoutHelper.createFrame(240, 44f, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0f, 0f, 0f, 0f))

            // Runs after button is assigned, which sets the first label from the default tier.
            // Later updates come only from the tier click listeners.
            updateButtonText()
        }

        /**
         * When selectedTier is null, the safe call yields null and the button is left with no
         * text.
         */
        private fun updateButtonText() {
            button.text = selectedTier?.buttonText()
        }

        /**
         * Features are added in the same order as the FEATURE_ constants, so each feature's
         * position in the list equals its constant: FEATURE_ARCHIVE is at index 0 and
         * FEATURE_NO_AD at index 10. Reordering these calls breaks that match.
         */
        private fun buildFeatures(features: ArrayList<PremiumFeature>) {
            // The first four features put their maximum into the hint string and pass the current
            // count and the maximum as the last two arguments.
            features.add(PremiumFeature(FEATURE_ARCHIVE, R.drawable.icon_member_number, LocaleController.getString("PremiumArchive", R.string.PremiumArchive), LocaleController.formatString("PremiumArchiveHint", R.string.PremiumArchiveHint, baseFragment.userConfig.archiveMax.toString()), baseFragment.userConfig.archiveCount.toString(), baseFragment.userConfig.archiveMax.toString()))
            features.add(PremiumFeature(FEATURE_ADD_FRIEND, R.drawable.icon_member_add_friends, LocaleController.getString("PremiumAddFriend", R.string.PremiumAddFriend), LocaleController.formatString("PremiumAddFriendHint", R.string.PremiumAddFriendHint, baseFragment.userConfig.addFriendMax.toString()), baseFragment.userConfig.addFriendCount.toString(), baseFragment.userConfig.addFriendMax.toString()))
            features.add(PremiumFeature(FEATURE_CREATE_GROUP, R.drawable.icon_member_newgroup, LocaleController.getString("PremiumCreateGroup", R.string.PremiumCreateGroup), LocaleController.formatString("PremiumGroupHint", R.string.PremiumGroupHint, baseFragment.userConfig.groupMax.toString()), baseFragment.userConfig.groupCount.toString(), baseFragment.userConfig.groupMax.toString()))
            features.add(PremiumFeature(FEATURE_JOIN_GROUP, R.drawable.icon_member_addgroup, LocaleController.getString("PremiumJoinGroup", R.string.PremiumJoinGroup), LocaleController.formatString("PremiumGroupJoinHint", R.string.PremiumGroupJoinHint, baseFragment.userConfig.joinMax.toString()), baseFragment.userConfig.joinCount.toString(), baseFragment.userConfig.joinMax.toString()))
            features.add(PremiumFeature(FEATURE_CAPTION_OF_IMAGE, R.drawable.icon_member_text, LocaleController.getString("PremiumCaptionOfImage", R.string.PremiumCaptionOfImage), LocaleController.getString("PremiumCaptionOfImageHint", R.string.PremiumCaptionOfImageHint), baseFragment.userConfig.captionCount.toString(), baseFragment.userConfig.captionMax.toString()))
            features.add(PremiumFeature(FEATURE_UPLOAD_FILE, R.drawable.icon_member_filemax, LocaleController.getString("PremiumUploadFile", R.string.PremiumUploadFile), LocaleController.getString("PremiumUploadFileHint", R.string.PremiumUploadFileHint), baseFragment.userConfig.uploadCount.toString(), baseFragment.userConfig.uploadMax.toString()))
            // The months value uses integer division by 30 to choose the singular or plural
            // string. For example, 45 days gives 1 and the singular form, 90 gives 3 and the
            // plural, and 20 gives 0, which also takes the plural.
            features.add(PremiumFeature(FEATURE_CLOUD_SAVE, R.drawable.icon_member_save_cloud, LocaleController.getString("PremiumCloudSave", R.string.PremiumCloudSave), LocaleController.getString("PremiumCloudSaveHint", R.string.PremiumCloudSaveHint), LocaleController.formatStringById(if (baseFragment.userConfig.cloudSaveDays / 30 == 1) R.string.PremiumTimeMonth else R.string.PremiumTimeMonths, baseFragment.userConfig.cloudSaveDays / 30), LocaleController.getString("PremiumTimeForever", R.string.PremiumTimeForever)))
            // The last four features use the shorter constructor, with no count or maximum.
            features.add(PremiumFeature(FEATURE_VIP_TAG, R.drawable.icon_member_vip_tittle, LocaleController.getString("PremiumVipTag", R.string.PremiumVipTag), LocaleController.getString("PremiumVipTagHint", R.string.PremiumVipTagHint)))
            features.add(PremiumFeature(FEATURE_LAST_SEEN, R.drawable.icon_member_online_time, LocaleController.getString("PremiumLastSeen", R.string.PremiumLastSeen), LocaleController.getString("PremiumLastSeenHint", R.string.PremiumLastSeenHint)))
            features.add(PremiumFeature(FEATURE_RESTRICT_HARASS, R.drawable.icon_member_news_harass, LocaleController.getString("PremiumRestrictHarass",R.string.PremiumRestrictHarass), LocaleController.getString("PremiumRestrictHarassHint", R.string.PremiumRestrictHarassHint)))
            features.add(PremiumFeature(FEATURE_NO_AD, R.drawable.icon_member_ad, LocaleController.getString("PremiumNoAd", R.string.PremiumNoAd), LocaleController.getString("PremiumNoAdHint", R.string.PremiumNoAdHint)))
        }

        // The yearly tier comes first and is selected by default
        private fun buildTiers(tiers: ArrayList<PremiumTier>){
            // Only this tier takes its four price values from separate fields of the user config.
            tiers.add(PremiumTier(0, 12, baseFragment.userConfig.priceMonth, baseFragment.userConfig.priceFull, baseFragment.userConfig.priceDiscount, baseFragment.userConfig.priceFinal))
            // The second tier passes 0 for its first price value and uses tierPrice for the other
            // three.
            tiers.add(PremiumTier(1, 1, 0, baseFragment.userConfig.tierPrice, baseFragment.userConfig.tierPrice, baseFragment.userConfig.tierPrice))
            selectedTier = tiers[0]
        }

        /**
         * Default does nothing. Subclasses override it to react when the close icon is tapped.
         */
        open fun onClose(){}

        /**
         * Default does nothing. The argument is nullable by type but is set to tiers[0] during
         * construction.
         */
        open fun onBuy(selectedTier: PremiumTier?) {}

        /**
         * Uses a single view type: every row is a PremiumFeatureCell with full width and height
         * that wraps its content.
         */
        class FeatureAdapter(private val context: Context, private val previewView: PremiumPreviewView) : RecyclerListView.SelectionAdapter() {

            override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
                // Returns false for every row, so no feature row is treated as selectable by the
                // list.
                return false
            }

            override fun getItemCount(): Int {
                // Reads the size straight from the view's features list, so the list is not
                // copied. With the current buildFeatures it returns 11.
                return previewView.features.size
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = PremiumFeatureCell(context, null)
                view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                return RecyclerListView.Holder(view)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val view = holder.itemView as PremiumFeatureCell
                // The last cell is drawn without a divider
                view.bind(previewView.features[position], position != previewView.features.size - 1)
            }
        }

    companion object {

        /**
         * These IDs run from 0 to 10 and are also the features' indexes in the list, as long as
         * buildFeatures keeps its order.
         */
        const val FEATURE_ARCHIVE = 0
        const val FEATURE_ADD_FRIEND = 1
        const val FEATURE_CREATE_GROUP = 2
        const val FEATURE_JOIN_GROUP = 3
        const val FEATURE_CAPTION_OF_IMAGE = 4
        const val FEATURE_UPLOAD_FILE = 5
        const val FEATURE_CLOUD_SAVE = 6
        const val FEATURE_VIP_TAG = 7
        const val FEATURE_LAST_SEEN = 8
        const val FEATURE_RESTRICT_HARASS = 9
        const val FEATURE_NO_AD = 10
    }

}
