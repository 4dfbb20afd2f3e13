/*
 * Binds the voice_to_text_button layout, whose root is itself a TextView with no looked-up
 * children, so bind only wraps the root.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.welnovel.messenger.R;

public final class VoiceToTextButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VoiceToTextButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceToTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceToTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added by hand, so bind still receives the
    // TextView and not the parent.
    View root = inflater.inflate(R.layout.voice_to_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceToTextButtonBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. A null root fails here, and a root of
    // another view type fails at the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new VoiceToTextButtonBinding((TextView) rootView);
  }
}
