/*
 * Maps the app's data-binding layouts to their binding classes and builds a binding for an
 * inflated root view. The static block fills two tables through add when the class is initialized,
 * so they are complete before any instance method runs. getDataBinder looks up the layout id,
 * checks the root view's tag against the layout name, and constructs the named binding class by
 * reflection. getLayoutId turns a tag back into a layout id, and convertBrIdToString turns a BR id
 * into its name.
 */
package org.welnovel.messenger;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * The app's data-binding layouts and their binding classes (in org.welnovel.messenger.databinding).
 * A layout's root carries the tag "layout/&lt;name&gt;_0". The binding class is looked up by name,
 * so a layout whose binding is not in the build fails only when it is bound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id; each value holds two strings, the layout name and then the
     * simple name of its binding class, and getDataBinder reads both.
     */
    private static final SparseArray<String[]> BINDINGS = new SparseArray<>();
    /**
     * The reverse of BINDINGS, from root tag to layout id, so getLayoutId can answer without
     * scanning; for example "layout/activity_charge_0" maps to R.layout.activity_charge.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
    /** The names of the BR ids, by id. */
    private static final String[] BR_NAMES = {"_all", "activity", "adVm", "btnText", "coin", "dividerColor",
            "itemViewModel", "itemVm", "list", "listViewModel", "listVm", "mainViewModel", "mainVm", "profile",
            "quoteViewModel", "self", "text", "token", "viewModel", "vm", "resources"};

    static {
        // Each call registers one layout in both tables; a later call with an id already present
        // replaces that id's BINDINGS entry.
        add(R.layout.actionbar_dialog_select_layout, "actionbar_dialog_select_layout", "CancelCountDeleteBinding");
        add(R.layout.activity_add_focus, "activity_add_focus", "ActivityAddFocusBindingImpl");
        add(R.layout.activity_asset_detail, "activity_asset_detail", "ActivityAssetDetailBindingImpl");
        add(R.layout.activity_buy_coin, "activity_buy_coin", "ActivityBuyCoinBindingImpl");
        add(R.layout.activity_charge, "activity_charge", "ActivityChargeBindingImpl");
        add(R.layout.activity_coin_k_line, "activity_coin_k_line", "ActivityCoinKLineBindingImpl");
        add(R.layout.activity_coin_k_line_actionbar_layout, "activity_coin_k_line_actionbar_layout", "ActivityCoinKLineActionbarLayoutBindingImpl");
        add(R.layout.activity_confirm_payment_buy_coin, "activity_confirm_payment_buy_coin", "ActivityConfirmPaymentBuyCoinBindingImpl");
        add(R.layout.activity_edit_online_status_layout, "activity_edit_online_status_layout", "ActivityEditOnlineStatusLayoutBindingImpl");
        add(R.layout.activity_match, "activity_match", "ActivityMatchBindingImpl");
        add(R.layout.activity_my_asset, "activity_my_asset", "ActivityMyAssetBindingImpl");
        add(R.layout.activity_nearby_complete_profile, "activity_nearby_complete_profile", "ActivityNearbyCompleteProfileBindingImpl");
        add(R.layout.activity_transfer, "activity_transfer", "ActivityTransferBindingImpl");
        add(R.layout.activity_wallet_address, "activity_wallet_address", "ActivityWalletAddressBindingImpl");
        add(R.layout.activity_wallet_main, "activity_wallet_main", "ActivityWalletMainBindingImpl");
        add(R.layout.activity_wallet_password_setting, "activity_wallet_password_setting", "ActivityWalletPasswordSettingBindingImpl");
        add(R.layout.activity_wallet_setting, "activity_wallet_setting", "ActivityWalletSettingBindingImpl");
        add(R.layout.activity_withdraw, "activity_withdraw", "ActivityWithdrawBindingImpl");
        add(R.layout.backup_mnemonic_activity, "backup_mnemonic_activity", "BackupMnemonicActivityBindingImpl");
        add(R.layout.bank_info_item, "bank_info_item", "BankInfoItemBindingImpl");
        add(R.layout.bottom_sheet_list_select_layout, "bottom_sheet_list_select_layout", "BottomSheetListSelectLayoutBindingImpl");
        add(R.layout.buy_coin_asset, "buy_coin_asset", "BuyCoinAssetBindingImpl");
        add(R.layout.currency_picker_layout, "currency_picker_layout", "CurrencyPickerLayoutBindingImpl");
        add(R.layout.dialog_pay_type_select, "dialog_pay_type_select", "DialogPayTypeSelectBindingImpl");
        add(R.layout.fast_buy_coin, "fast_buy_coin", "FastBuyCoinBindingImpl");
        add(R.layout.fast_buy_coin_bank_info, "fast_buy_coin_bank_info", "FastBuyCoinBankInfoBindingImpl");
        add(R.layout.item_add_focus, "item_add_focus", "ItemAddFocusBindingImpl");
        add(R.layout.item_asset, "item_asset", "ItemAssetBindingImpl");
        add(R.layout.item_buy_coin_rate_text, "item_buy_coin_rate_text", "ItemBuyCoinRateTextBindingImpl");
        add(R.layout.item_buyable_coin_type, "item_buyable_coin_type", "ItemBuyableCoinTypeBindingImpl");
        add(R.layout.item_currency_picker, "item_currency_picker", "ItemCurrencyPickerBindingImpl");
        add(R.layout.item_dialog_pay_type_select, "item_dialog_pay_type_select", "ItemDialogPayTypeSelectBindingImpl");
        add(R.layout.item_fast_coin_select, "item_fast_coin_select", "ItemFastCoinSelectBindingImpl");
        add(R.layout.item_pay_type_icon, "item_pay_type_icon", "ItemPayTypeIconBindingImpl");
        add(R.layout.item_select_address, "item_select_address", "ItemSelectAddressBindingImpl");
        add(R.layout.item_select_buy_coin_pay_type, "item_select_buy_coin_pay_type", "ItemSelectBuyCoinPayTypeBindingImpl");
        add(R.layout.item_wallet_focus, "item_wallet_focus", "ItemWalletFocusBindingImpl");
        add(R.layout.item_wallet_focus_main, "item_wallet_focus_main", "ItemWalletFocusMainBindingImpl");
        add(R.layout.new_wallet_asset, "new_wallet_asset", "NewWalletAssetBindingImpl");
        add(R.layout.quote_item_layout, "quote_item_layout", "QuoteItemLayoutBindingImpl");
        add(R.layout.quotes_activity_layout, "quotes_activity_layout", "QuotesActivityLayoutBindingImpl");
        add(R.layout.wallet_ad_banner_asset, "wallet_ad_banner_asset", "WalletAdBannerAssetBindingImpl");
        add(R.layout.wallet_address_list, "wallet_address_list", "WalletAddressListBindingImpl");
        add(R.layout.wallet_asset, "wallet_asset", "WalletAssetBindingImpl");
        add(R.layout.wallet_asset_bak, "wallet_asset_bak", "WalletAssetBakBindingImpl");
        add(R.layout.wallet_assets_list, "wallet_assets_list", "WalletAssetsListBindingImpl");
        add(R.layout.wallet_focus_main, "wallet_focus_main", "WalletFocusMainBindingImpl");
        add(R.layout.wallet_function, "wallet_function", "WalletFunctionBindingImpl");
        add(R.layout.wallet_function_main, "wallet_function_main", "WalletFunctionMainBindingImpl");
        add(R.layout.wallet_login_activity, "wallet_login_activity", "WalletLoginActivityBindingImpl");
    }

    /**
     * Both maps are written here together so that every registered id has a matching tag entry
     * built from the same name.
     */
    private static void add(int layoutId, String name, String bindingClass) {
        BINDINGS.put(layoutId, new String[]{name, bindingClass});
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A null result signals that this mapper does not handle the layout, rather than raising
        // an error.
        String[] binding = BINDINGS.get(layoutId);
        if (binding == null) {
            return null;
        }
        // The root must carry exactly the tag built from the registered name. For activity_charge
        // only "layout/activity_charge_0" passes; a missing tag raises RuntimeException and any
        // other value raises IllegalArgumentException.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!tag.equals("layout/" + binding[0] + "_0")) {
            throw new IllegalArgumentException("The tag for " + binding[0] + " is invalid. Received: " + tag);
        }
        try {
            // The class name is the databinding package plus the stored simple name, for example
            // org.welnovel.messenger.databinding.ActivityChargeBindingImpl. The class must have a
            // public constructor taking (DataBindingComponent, View).
            return (ViewDataBinding) Class.forName("org.welnovel.messenger.databinding." + binding[1])
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps whatever the constructor threw. An unchecked
            // exception is rethrown unchanged so callers see its real type; any other cause is
            // wrapped in IllegalStateException.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The binding " + binding[1] + " of " + binding[0] + " is not in the build", e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A registered id always throws here, because these layouts have one root. An unregistered
        // id falls through to null so another mapper can handle it.
        if (BINDINGS.get(layoutId) != null) {
            // Several roots come from a layout with a <merge> root; each layout here has one root view.
            throw new IllegalArgumentException("The layout " + BINDINGS.get(layoutId)[0] + " has a single root view");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag skips the map lookup and yields 0, the same as an unknown tag, so callers can
        // treat 0 as "no layout".
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // BR_NAMES holds 21 names, so ids 0 through 20 are valid; for example 0 gives "_all" and
        // 20 gives "resources", while negative or larger ids give null.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }
}
