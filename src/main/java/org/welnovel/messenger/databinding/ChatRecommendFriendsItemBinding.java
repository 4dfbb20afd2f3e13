/*
 * Binds one row of chat_recommend_friends_item: a RelativeLayout root with two divider views, a
 * BackupImageView, three text views and an ImageView. The root is also exposed as layoutItem.
 * inflate always delegates to bind, which looks up the six children in a fixed order and throws on
 * the first one absent. The private constructor is reached only after every lookup succeeded, so
 * no field is null.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class ChatRecommendFriendsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final BackupImageView ivImg;

  /**
   * Not found by id: bind stores the root itself here, so layoutItem and getRoot are the same
   * view.
   */
  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final View longBottomLine;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvName;

  /**
   * Typed ImageView even though its name starts with tv.
   */
  @NonNull
  public final ImageView tvRemove;

  private ChatRecommendFriendsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomLine, @NonNull BackupImageView ivImg,
      @NonNull RelativeLayout layoutItem, @NonNull View longBottomLine, @NonNull TextView tvAdd,
      @NonNull TextView tvMemo, @NonNull TextView tvName, @NonNull ImageView tvRemove) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivImg = ivImg;
    this.layoutItem = layoutItem;
    this.longBottomLine = longBottomLine;
    this.tvAdd = tvAdd;
    this.tvMemo = tvMemo;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecommendFriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRecommendFriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the row root, which bind needs; a non-null parent
    // still provides LayoutParams. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.chat_recommend_friends_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRecommendFriendsItemBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out with its id for the error message.
    int id;
    // Order is bottomLine, iv_img, longBottomLine, tvAdd, tv_memo, tv_name, tvRemove; the first
    // one missing is the one reported. For example, with tvAdd and tvRemove both gone, id holds
    // tvAdd at the break.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_img;
      BackupImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, before any later lookup
      // runs.
      RelativeLayout layoutItem = (RelativeLayout) rootView;

      id = R.id.longBottomLine;
      View longBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (longBottomLine == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      ImageView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // All six looked-up children were found; the root is cast again for the rootView field.
      return new ChatRecommendFriendsItemBinding((RelativeLayout) rootView, bottomLine, ivImg,
          layoutItem, longBottomLine, tvAdd, tvMemo, tvName, tvRemove);
    }
    // Converts the failed id into its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
