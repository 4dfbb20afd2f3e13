/*
 * Lets the user edit a profile bio of at most 70 characters and sends it as a profile update that
 * also repeats the current first and last name. onFragmentCreate reads the starting text and an
 * optional map from the arguments. createView builds the field and a remaining-characters counter,
 * and setupInput fills the field before it installs the length filter, the editor-action handler
 * and the counter watcher. Tapping done, the keyboard's done action or typing a newline leads to
 * saveSignature. It shows a blocking dialog, sends the request, and on the UI thread either
 * updates cached user data and closes the screen or shows an error alert.
 */
package org.welnovel.ui.settings;

import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.ToastUtils2;
import org.welnovel.messenger.Emoji;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.LayoutHelper;

public class EditBioFragment extends org.welnovel.ui.ActionBar.BaseFragment {

	private EditText inputField;
	private TextView counterView;
	private View doneButton;
	private String signature;
	private HashMap<String,Object> extraMap;
	/**
	 * Menu id given to addItemWithWidth and matched in the menu listener to start a save.
	 */
	private static final int DONE_ID = 1;

	@Override
	public boolean onFragmentCreate() {
		// Both values are optional: signature stays null when "sign" is absent, and extraMap stays
		// null unless a map was passed under "map".
		if (arguments != null) {
			signature = arguments.getString("sign");
			extraMap = (HashMap<String,Object>) arguments.getSerializable("map");
		}

		return super.onFragmentCreate();
	}

	@Override
	public View createView(Context context) {

		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		actionBar.setAllowOverlayTitle(true);
		actionBar.setTitle(LocaleController.getString("SignatureEdit", R.string.SignatureEdit));
		actionBar.applyTitleStyle();
		actionBar.setMenuListener(new ActionBar.ActionBarMenuListener() {
			@Override
			public void onItemClick(int id) {
				if (id == -1) {
					finishFragment();
				} else if (id == DONE_ID) {
					// saveSignature reads the first and last name from the current user with no
					// null check, so a missing user is stopped here with a toast.
					if(getUserConfig().getCurrentUser() == null){
						ToastUtils2.showToast("occurredError", R.string.occurredError, context, 1);
						return;
					}
					saveSignature();
				}
			}
		});

		// Kept as a field so the input filter and the editor action can start a save by clicking
		// it.
		doneButton = actionBar.createMenu().addItemWithWidth(DONE_ID, R.drawable.ic_done, AndroidUtilities.dp(56));

		fragmentView = new FrameLayout(context);

		FrameLayout frameLayout = new FrameLayout(context);

		inputField = new EditText(context);
		inputField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		inputField.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
		inputField.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
		inputField.setBackgroundDrawable(null);
		// The bottom margin of 28 leaves room for the counter, which sits at the bottom right of
		// the same frame.
		frameLayout.addView(inputField, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 20, 10, 20, 28));

		counterView = new TextView(context);
		counterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		counterView.setGravity(Gravity.CENTER_VERTICAL);
		counterView.setTextColor(Theme.getColor("key_section_text_color2"));
		frameLayout.addView(counterView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 21, 10));

		frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
		((FrameLayout) fragmentView).addView(frameLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

		fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));

		// Runs last, once inputField, counterView and doneButton all exist, because the filter and
		// listeners use each of them.
		setupInput();

		return fragmentView;
	}

	private void setupInput() {

		inputField.setHint(LocaleController.getString("UserBio", R.string.UserBio));
        // With no starting text the counter shows the full 70.
        counterView.setText(String.valueOf(70));

        CharSequence sign = signature;
        if (sign != null) {
			// Only text with flagged characters goes through emoji replacement, drawn at 20 dp
			// with the chat text font metrics.
			if(hasInvalidChars(signature))
				sign = Emoji.replaceEmoji(signature, Theme.chatTextPaint.getFontMetricsInt(),
						AndroidUtilities.dp(20), false);
			// The text is set before the filters are installed, so the starting bio is neither cut
			// short nor sent through the filter checks below.
			inputField.setText(sign);
            // Counted after replacement, so a 64-character bio leaves 6.
            int remaindCount = 70 - inputField.length();
            counterView.setText(String.valueOf(remaindCount));
            updateCounterColor(remaindCount);
        }

        AndroidUtilities.showKeyboard(inputField);
        inputField.requestFocus();

        // The LengthFilter limit of 70 is the same figure the counter subtracts from.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(70) {
					private void showLimitFeedback() {
						Vibrator v = (Vibrator) getParentActivity().getSystemService(Context.VIBRATOR_SERVICE);
						if (v != null) {
							v.vibrate(200);
						}

						AndroidUtilities.shakeView(inputField, 2, 0);
					}

					@Override
					public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
						FileLog.debug("noContainsEmoji " + hasInvalidChars(source.toString()));
						// Rejects flagged text that exceeds the remaining room, where the replaced
						// range counts as free. Pasting 10 characters into a field holding 65 leaves
						// room 5, so the input is dropped with a vibration and shake.
						if (hasInvalidChars(source.toString()) &&
								end - start > 70 - (dest.length() - (dend - dstart))) {
							showLimitFeedback();
							return "";
						}

						// Flagged text without a newline that passed the check above comes back
						// with emoji replaced, without going through super.filter.
						if(hasInvalidChars(source.toString()) && TextUtils.indexOf(source, '\n') == -1){

							return Emoji.replaceEmoji(source, Theme.chatTextPaint.getFontMetricsInt(),
									AndroidUtilities.dp(20), false);
						}

						// Any newline, typed or pasted, counts as a request to save: the done item
						// is clicked and the input is dropped, so the bio stays on one line.
						if (TextUtils.indexOf(source, '\n') != -1) {
							doneButton.performClick();
							return "";
						}

						// LengthFilter returns null to accept the input as it is, or a shorter
						// piece when space runs out. With 68 characters present, typing "abc"
						// keeps "ab", and because 2 differs from 3 the vibration and shake run.
						CharSequence result = super.filter(source, start, end, dest, dstart, dend);
						if (result != null && result.length() != source.length())
							showLimitFeedback();

						return result;
					}
				};
				inputField.setFilters(filters);
				inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_DONE && doneButton != null) {
							doneButton.performClick();
							return true;
						}
						return false;
					}
				});
				inputField.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Recomputed after every edit, so the count and color follow the text as
						// filtered.
						int remaindCount = 70 - inputField.length();
                        counterView.setText(String.valueOf(remaindCount));
                        updateCounterColor(remaindCount);
                    }
                });
    }

	private void saveSignature() {
		// The text is read once here, and the success callback stores this same string in the
		// cache.
		final String about = inputField.getText().toString();
		// The user cannot dismiss the dialog, so it stays until one of the callbacks below
		// dismisses it.
		final AlertDialog dialog = new AlertDialog(getParentActivity(), 1);
		dialog.setMessage(LocaleController.getString("Loading", R.string.Loading));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();

		TlTypes.ProfileUpdate request = new TlTypes.ProfileUpdate();
		TLRPC.User currentUser = getUserConfig().getCurrentUser();
		// The current names are sent back unchanged, with null or empty values turned into empty
		// strings, so only the about text changes.
		String first_name = currentUser.first_name;
		String last_name = currentUser.last_name;
		request.about = TextUtils.isEmpty(about) ? "" : about;
		request.first_name = TextUtils.isEmpty(first_name) ? "" : first_name;
		request.last_name = TextUtils.isEmpty(last_name) ? "" : last_name;
		// Extra data is attached as JSON inside a CaptchaAnswer only when a map was passed and has entries.
		if(extraMap != null && !extraMap.isEmpty()){
			TLRPC.TL_dataJSON extraData = new TLRPC.TL_dataJSON();
			extraData.data = new Gson().toJson(extraMap);
			request.data = extraData;
		}

		final int requestId = getConnectionsManager().sendRequest(request, new RequestDelegate() {

			@Override
			public void run(TLObject response, final TLRPC.RpcError error) {
				// The callback runs on the network side, so each branch posts its view work
				// through runOnUIThread.
				if (error == null) {
					final TLRPC.User user = (TLRPC.User) response;
					AndroidUtilities.runOnUIThread(new Runnable() {

						@Override
						public void run() {
							// A failed dismiss is only logged, so the cache update, notification
							// and finishFragment below still run.
							try {
								dialog.dismiss();
							} catch (Exception e) {
								FileLog.error(e);
							}
							// When a cached full user exists it gets the new about text and the
							// returned user. User info is then reloaded, the config saved and
							// listeners notified before the screen closes.
							org.welnovel.tgnet.TlObjects.UserFull userFull = getMessagesController().getUserFull();
							if (userFull != null && userFull.user_full != null) {
								userFull.user_full.about = about;
								userFull.user_full.user = user;
							}
							getMessagesController().reloadUserInfo(getUserConfig().getClientUserId());
							getUserConfig().saveConfig(true);
							getNotificationCenter().postNotificationName(
									NotificationCenter.userInfoUpdated, getUserConfig().getClientUserId());
							finishFragment();
						}
					});
				} else {
					AndroidUtilities.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							try {
								dialog.dismiss();
							} catch (Exception e) {
								FileLog.error(e);
							}
							String message;
							// Two known error codes get their own messages, and any other error
							// text falls back to a general failure message.
							if (error.text.equals("ABOUT_TOO_LONG")) {
								message = LocaleController.getString(
										"AboutLengTooLong",
										R.string.AboutLengTooLong);
							} else if (error.text.equals("ABOUT_INVALID")) {
								message = LocaleController.getString("AboutInvalid",
										R.string.AboutInvalid);
							} else {
								message = LocaleController.getString("AboutUpdateFailed",
										R.string.AboutUpdateFailed);
							}
							AlertsCreator.showSimpleAlert(getParentActivity(), EditBioFragment.this,
									message);
						}
					});
				}
			}
		}, ConnectionsManager.RequestFlagFailOnServerErrors);
		getConnectionsManager().bindRequestToGuid(requestId, classGuid);
	}

    private void updateCounterColor(int remaindCount) {
        // Zero remaining turns the counter a fixed color; any other count uses the theme color.
        if (remaindCount == 0)
            counterView.setTextColor(0xffff3b30);
        else
            counterView.setTextColor(Theme.getColor("key_section_text_color2"));
    }

    private boolean hasInvalidChars(String num) {
        // Returns true at the first character for which isValidChar is true, and false for an
        // empty string.
        int length = num.length();
        for (int i = 0; i < length; i++) {
            char ch = num.charAt(i);
            if (isValidChar(ch))
                return true;
        }
        return false;
    }

    // True for control characters and surrogate halves, i.e. characters outside plain text ranges such as emoji.
    private boolean isValidChar(char ch) {
        // For example 'A' (0x41) gives false, 0x1f gives true, and a surrogate such as 0xd83d
        // gives true because it lies between 0xd7ff and 0xe000.
        return ch != 0 && ch != '\t' && ch != '\n' && ch != '\r' &&
                (ch < 0x20 || ch > 0xd7ff) && (ch < 0xe000 || ch > 0xfffd) &&
                (ch < 0x10000 || ch > 0x10ffff);
    }
}
