/*
 * Binds the main browser screen layout, a FrameLayout root, to fifteen typed fields covering the
 * address bar, navigation buttons, tab counter, progress bar, tab panel and web view containers.
 * Construction goes only through inflate or bind, since the constructor is private. bind performs
 * every lookup once and stops at the first absent view, so a returned binding never holds a null
 * field. After that the fields are final, and the object just carries the view references for
 * whatever code drives the screen.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.web.browser.view.tab.BrowserTabsView;
import com.web.browser.widgets.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InnerBrowserBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnSearch;

  /**
   * Declared as a FrameLayout, not an ImageView, so code treating it as a button must use View or
   * FrameLayout methods. Changing its type in the layout means changing it here and in the cast in
   * bind.
   */
  @NonNull
  public final FrameLayout btnTabs;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The layout must declare exactly the app's BrowserTabsView at tabs_layout, or the cast in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final BrowserTabsView tabsLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTabsCount;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * This is the CardView from com.web.browser.widgets, so the cast in bind succeeds only when the
   * layout uses that class.
   */
  @NonNull
  public final CardView webviewContainerParent;

  /**
   * Arguments are stored purely by position. Adding a view means adding a field, a parameter here,
   * a lookup in bind and the matching argument in the call at the end of bind, all in the same
   * position.
   */
  private InnerBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addressLayout,
      @NonNull ImageView btnBack, @NonNull ImageView btnForward,
      @NonNull ImageView btnHome, @NonNull ImageView btnMore,
      @NonNull ImageView btnSearch, @NonNull FrameLayout btnTabs,
      @NonNull FrameLayout contentLayout,
      @NonNull LinearLayout navigationBar,
      @NonNull ProgressBar progressBar,
      @NonNull BrowserTabsView tabsLayout,
      @NonNull TextView tvAddress,
      @NonNull TextView tvTabsCount,
      @NonNull FrameLayout webviewContainer,
      @NonNull CardView webviewContainerParent) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.btnBack = btnBack;
    this.btnForward = btnForward;
    this.btnHome = btnHome;
    this.btnMore = btnMore;
    this.btnSearch = btnSearch;
    this.btnTabs = btnTabs;
    this.contentLayout = contentLayout;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.tabsLayout = tabsLayout;
    this.tvAddress = tvAddress;
    this.tvTabsCount = tvTabsCount;
    this.webviewContainer = webviewContainer;
    this.webviewContainerParent = webviewContainerParent;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InnerBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InnerBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attachment happens in
    // the addView below, so attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(com.web.browser.R.layout.fragment_inner_browser_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InnerBrowserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // The fifteen lookups run in field order, and id is overwritten before each one. For example,
    // if btn_home and progress_bar are both missing, the break happens at btn_home, and only that
    // id reaches the error message.
    missingId: {
      id = com.web.browser.R.id.address_layout;
      LinearLayout addressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = com.web.browser.R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.web.browser.R.id.btn_forward;
      ImageView btnForward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = com.web.browser.R.id.btn_home;
      ImageView btnHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = com.web.browser.R.id.btn_more;
      ImageView btnMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = com.web.browser.R.id.btn_search;
      ImageView btnSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = com.web.browser.R.id.btn_tabs;
      FrameLayout btnTabs = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTabs == null) {
        break missingId;
      }

      id = com.web.browser.R.id.content_layout;
      FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.web.browser.R.id.navigation_bar;
      LinearLayout navigationBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = com.web.browser.R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.web.browser.R.id.tabs_layout;
      BrowserTabsView tabsLayout = (BrowserTabsView) ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = com.web.browser.R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = com.web.browser.R.id.tv_tabs_count;
      TextView tvTabsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabsCount == null) {
        break missingId;
      }

      id = com.web.browser.R.id.webview_container;
      FrameLayout webviewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = com.web.browser.R.id.webview_container_parent;
      CardView webviewContainerParent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (webviewContainerParent == null) {
        break missingId;
      }

      // Five of the arguments are ImageViews in a row, so swapping two of them would still
      // compile. Their order must match the constructor's parameter list. The root must be a
      // FrameLayout for this cast to succeed.
      return new InnerBrowserBinding((FrameLayout) rootView, addressLayout, btnBack, btnForward,
          btnHome, btnMore, btnSearch, btnTabs, contentLayout, navigationBar, progressBar,
          tabsLayout, tvAddress, tvTabsCount, webviewContainer, webviewContainerParent);
    }
    // getResourceName yields the fully qualified name in package:type/entry form, so the message
    // ends with something like :id/btn_back rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
