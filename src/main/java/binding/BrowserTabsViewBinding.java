/*
 * Binds a tab-list panel layout, rooted in the app's own CardView, to typed fields: an add icon,
 * clear-all and done text views, and a RecyclerView for the tabs. Both inflate overloads end in
 * bind, which looks up each child once, so a binding is only created when all four views exist.
 * getRoot and getRootLayout then return the same root object, one typed as View and one as
 * CardView.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.web.browser.widgets.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrowserTabsViewBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnTabsAdd;

  @NonNull
  public final TextView btnTabsClearAll;

  @NonNull
  public final TextView btnTabsDone;

  @NonNull
  public final RecyclerView rvTabs;

  private BrowserTabsViewBinding(@NonNull CardView rootView, @NonNull ImageView btnTabsAdd,
      @NonNull TextView btnTabsClearAll, @NonNull TextView btnTabsDone,
      @NonNull RecyclerView rvTabs) {
    this.rootView = rootView;
    this.btnTabsAdd = btnTabsAdd;
    this.btnTabsClearAll = btnTabsClearAll;
    this.btnTabsDone = btnTabsDone;
    this.rvTabs = rvTabs;
  }

  @NonNull
  public CardView getRootLayout() {
    return rootView;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserTabsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until some caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserTabsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build layout params here; the explicit addView below does
    // the attaching, so attachToParent true requires parent to be non-null.
    View root = inflater.inflate(com.web.browser.R.layout.browser_tabs_view_lalyout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserTabsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run in the order add, clear-all, done, list. For example, with both btn_tabs_done
    // and rvTabs absent, id still holds btn_tabs_done when the loop breaks, so that is the name
    // reported.
    missingId: {
      id = com.web.browser.R.id.btn_tabs_add;
      ImageView btnTabsAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnTabsAdd == null) {
        break missingId;
      }

      id = com.web.browser.R.id.btn_tabs_clear_all;
      TextView btnTabsClearAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTabsClearAll == null) {
        break missingId;
      }

      id = com.web.browser.R.id.btn_tabs_done;
      TextView btnTabsDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTabsDone == null) {
        break missingId;
      }

      id = com.web.browser.R.id.rvTabs;
      RecyclerView rvTabs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      // The root must be the CardView from com.web.browser.widgets, not another card type, or this
      // cast throws a ClassCastException.
      return new BrowserTabsViewBinding((CardView) rootView, btnTabsAdd, btnTabsClearAll,
          btnTabsDone, rvTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
