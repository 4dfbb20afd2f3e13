/*
 * Gives typed access to the views of the layout_video_chat layout: a RelativeLayout root and every
 * child view the class holds a field for. The inflate overloads inflate that layout, add it to a
 * parent only when asked, and then pass the root to bind. bind finds each child by id in a fixed
 * order, stops at the first one that is absent and throws a NullPointerException naming that id's
 * resource. The constructor is private, so bind is the only way to build an instance, and because
 * bind checks every lookup before constructing, each public field is set once to a non-null view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.voip.DragRelativeLayout;
import org.webrtc.SurfaceViewRenderer;

/**
 * Instances are built only through bind, either directly or through inflate. All view fields are
 * final and are assigned once in the constructor, so a binding keeps pointing at the views of the
 * tree it was built from.
 */
public final class VideoChatBinding implements ViewBinding {
  /**
   * Kept private and exposed through two getters: getRoot returns it as a View for the ViewBinding
   * interface, and getRootLayout returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackupImageView avatarBg;

  @NonNull
  public final View coverIncoming;

  /**
   * Found through R.id.gl_surface, so the Java name and the resource entry differ in form; the
   * same holds for glSurfaceLocal and hudFragmentContainer.
   */
  @NonNull
  public final SurfaceViewRenderer glSurface;

  @NonNull
  public final SurfaceViewRenderer glSurfaceLocal;

  @NonNull
  public final FrameLayout hudFragmentContainer;

  @NonNull
  public final LinearLayout inComingAudioReply;

  @NonNull
  public final TextView inComingAudioReplyText;

  @NonNull
  public final TextView inComingVedioReplyText;

  @NonNull
  public final RelativeLayout inComingVideoButton;

  @NonNull
  public final LinearLayout inComingVideoReply;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivAudioAccept;

  @NonNull
  public final BackupImageView ivAudioAvatar;

  @NonNull
  public final ImageView ivAudioDecline;

  @NonNull
  public final ImageView ivAudioHangUp;

  @NonNull
  public final ImageView ivAudioMute;

  @NonNull
  public final ImageView ivAudioSpeakerSwitch;

  @NonNull
  public final BackupImageView ivCallAvatar;

  @NonNull
  public final BackupImageView ivCalledAvatar;

  @NonNull
  public final ImageView ivChangeToVoice;

  @NonNull
  public final ImageView ivCloseCamera;

  @NonNull
  public final ImageView ivDecline;

  @NonNull
  public final ImageView ivHangUp;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivOpenCamera;

  @NonNull
  public final ImageView ivOutgoingHangUp;

  @NonNull
  public final ImageView ivSmallWindow;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llCloseCamera;

  @NonNull
  public final RelativeLayout llVideoController;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlChatting;

  /**
   * Its declared type is DragRelativeLayout, so the view with this id must be that class or a
   * subclass. Otherwise the generic lookup's implicit cast in bind throws ClassCastException
   * instead of the missing-view NullPointerException.
   */
  @NonNull
  public final DragRelativeLayout rlGlSurfaceLocal;

  @NonNull
  public final RelativeLayout rlInComing;

  @NonNull
  public final RelativeLayout rlIncomingAudioBottom;

  @NonNull
  public final RelativeLayout rlOutgoing;

  @NonNull
  public final RelativeLayout rlOutgoingAudioBottom;

  @NonNull
  public final LinearLayout rlOutgoingTop;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvAudioCalledName;

  @NonNull
  public final TextView tvAudioStatusAndDuration;

  @NonNull
  public final TextView tvCallName;

  @NonNull
  public final TextView tvCalledName;

  @NonNull
  public final TextView tvCloseCamera;

  /**
   * Set from the local chometerTimeText in bind, which holds the view with id R.id.tvDuration.
   */
  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIncomingStatus;

  /**
   * Set from the local chometerStateText in bind, which holds the view with id R.id.tvStatus.
   */
  @NonNull
  public final TextView tvStatus;

  /**
   * The parameter order must match both the field assignments below and the argument list in bind.
   * Many parameters share a type, such as the ImageView and TextView groups, so swapping two of
   * them would still compile but would bind the wrong views.
   */
  private VideoChatBinding(@NonNull RelativeLayout rootView,
      @NonNull BackupImageView avatarBg, @NonNull View coverIncoming,
      @NonNull SurfaceViewRenderer glSurface,
      @NonNull SurfaceViewRenderer glSurfaceLocal,
      @NonNull FrameLayout hudFragmentContainer,
      @NonNull LinearLayout inComingAudioReply,
      @NonNull TextView inComingAudioReplyText,
      @NonNull TextView inComingVedioReplyText,
      @NonNull RelativeLayout inComingVideoButton,
      @NonNull LinearLayout inComingVideoReply, @NonNull ImageView ivAccept,
      @NonNull ImageView ivAudioAccept, @NonNull BackupImageView ivAudioAvatar,
      @NonNull ImageView ivAudioDecline, @NonNull ImageView ivAudioHangUp,
      @NonNull ImageView ivAudioMute, @NonNull ImageView ivAudioSpeakerSwitch,
      @NonNull BackupImageView ivCallAvatar,
      @NonNull BackupImageView ivCalledAvatar,
      @NonNull ImageView ivChangeToVoice, @NonNull ImageView ivCloseCamera,
      @NonNull ImageView ivDecline, @NonNull ImageView ivHangUp,
      @NonNull ImageView ivMute, @NonNull ImageView ivOpenCamera,
      @NonNull ImageView ivOutgoingHangUp, @NonNull ImageView ivSmallWindow,
      @NonNull ImageView ivSwitchCamera, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llCloseCamera,
      @NonNull RelativeLayout llVideoController, @NonNull RelativeLayout rlAudio,
      @NonNull RelativeLayout rlChatting,
      @NonNull DragRelativeLayout rlGlSurfaceLocal,
      @NonNull RelativeLayout rlInComing,
      @NonNull RelativeLayout rlIncomingAudioBottom,
      @NonNull RelativeLayout rlOutgoing,
      @NonNull RelativeLayout rlOutgoingAudioBottom,
      @NonNull LinearLayout rlOutgoingTop, @NonNull RelativeLayout rlVideo,
      @NonNull TextView tvAudioCalledName,
      @NonNull TextView tvAudioStatusAndDuration, @NonNull TextView tvCallName,
      @NonNull TextView tvCalledName, @NonNull TextView tvCloseCamera,
      @NonNull TextView tvDuration, @NonNull TextView tvIncomingStatus,
      @NonNull TextView tvStatus) {
    // These are plain assignments with no checks of their own; the non-null guarantee comes from
    // bind, which returns only after every lookup succeeds.
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.coverIncoming = coverIncoming;
    this.glSurface = glSurface;
    this.glSurfaceLocal = glSurfaceLocal;
    this.hudFragmentContainer = hudFragmentContainer;
    this.inComingAudioReply = inComingAudioReply;
    this.inComingAudioReplyText = inComingAudioReplyText;
    this.inComingVedioReplyText = inComingVedioReplyText;
    this.inComingVideoButton = inComingVideoButton;
    this.inComingVideoReply = inComingVideoReply;
    this.ivAccept = ivAccept;
    this.ivAudioAccept = ivAudioAccept;
    this.ivAudioAvatar = ivAudioAvatar;
    this.ivAudioDecline = ivAudioDecline;
    this.ivAudioHangUp = ivAudioHangUp;
    this.ivAudioMute = ivAudioMute;
    this.ivAudioSpeakerSwitch = ivAudioSpeakerSwitch;
    this.ivCallAvatar = ivCallAvatar;
    this.ivCalledAvatar = ivCalledAvatar;
    this.ivChangeToVoice = ivChangeToVoice;
    this.ivCloseCamera = ivCloseCamera;
    this.ivDecline = ivDecline;
    this.ivHangUp = ivHangUp;
    this.ivMute = ivMute;
    this.ivOpenCamera = ivOpenCamera;
    this.ivOutgoingHangUp = ivOutgoingHangUp;
    this.ivSmallWindow = ivSmallWindow;
    this.ivSwitchCamera = ivSwitchCamera;
    this.llButtons = llButtons;
    this.llCloseCamera = llCloseCamera;
    this.llVideoController = llVideoController;
    this.rlAudio = rlAudio;
    this.rlChatting = rlChatting;
    this.rlGlSurfaceLocal = rlGlSurfaceLocal;
    this.rlInComing = rlInComing;
    this.rlIncomingAudioBottom = rlIncomingAudioBottom;
    this.rlOutgoing = rlOutgoing;
    this.rlOutgoingAudioBottom = rlOutgoingAudioBottom;
    this.rlOutgoingTop = rlOutgoingTop;
    this.rlVideo = rlVideo;
    this.tvAudioCalledName = tvAudioCalledName;
    this.tvAudioStatusAndDuration = tvAudioStatusAndDuration;
    this.tvCallName = tvCallName;
    this.tvCalledName = tvCalledName;
    this.tvCloseCamera = tvCloseCamera;
    this.tvDuration = tvDuration;
    this.tvIncomingStatus = tvIncomingStatus;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the same object as getRoot, but typed as RelativeLayout so callers can use
   * RelativeLayout methods without a cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Implements the ViewBinding contract with the same root object held in rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. LayoutInflater then has no parent from which to build
   * layout params, so the root's layout_* attributes from the XML are not applied until a caller
   * adds the view to a container.
   */
  @NonNull
  public static VideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it. When parent is given but attachToParent is false, the root receives layout params
   * generated from parent yet stays detached.
   */
  @NonNull
  public static VideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent rather
    // than the inflated layout root, and bind needs the layout root itself. Attaching is done
    // separately below instead.
    View root = inflater.inflate(R.layout.layout_video_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups work on the inflated tree whether or not it was added to parent, so the attach
    // step does not change what bind finds.
    return bind(root);
  }

  /**
   * rootView must itself be the layout's RelativeLayout root, because it is cast to RelativeLayout
   * when the binding is built. Each child is searched for beneath rootView with
   * ViewBindings.findChildViewById, and the result is cast to the local variable's declared type.
   */
  @NonNull
  public static VideoChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the id whose lookup failed. For example, if avatarBg and coverIncoming are
    // found but gl_surface is not, id equals R.id.gl_surface at the break, and the exception
    // message names that resource.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported. Views after
      // it are never checked in that call, and fixing one missing id can reveal the next one on
      // the following run.
      id = R.id.avatarBg;
      BackupImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.coverIncoming;
      View coverIncoming = ViewBindings.findChildViewById(rootView, id);
      if (coverIncoming == null) {
        break missingId;
      }

      // This is the remote-side renderer slot. It is a WebRTC SurfaceViewRenderer, found by its
      // snake_case resource id and stored in glSurface.
      id = R.id.gl_surface;
      SurfaceViewRenderer glSurface = ViewBindings.findChildViewById(rootView, id);
      if (glSurface == null) {
        break missingId;
      }

      id = R.id.gl_surface_local;
      SurfaceViewRenderer glSurfaceLocal = ViewBindings.findChildViewById(rootView, id);
      if (glSurfaceLocal == null) {
        break missingId;
      }

      id = R.id.hud_fragment_container;
      FrameLayout hudFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (hudFragmentContainer == null) {
        break missingId;
      }

      id = R.id.inComingAudioReply;
      LinearLayout inComingAudioReply = ViewBindings.findChildViewById(rootView, id);
      if (inComingAudioReply == null) {
        break missingId;
      }

      id = R.id.inComingAudioReplyText;
      TextView inComingAudioReplyText = ViewBindings.findChildViewById(rootView, id);
      if (inComingAudioReplyText == null) {
        break missingId;
      }

      id = R.id.inComingVedioReplyText;
      TextView inComingVedioReplyText = ViewBindings.findChildViewById(rootView, id);
      if (inComingVedioReplyText == null) {
        break missingId;
      }

      id = R.id.inComingVideoButton;
      RelativeLayout inComingVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (inComingVideoButton == null) {
        break missingId;
      }

      id = R.id.inComingVideoReply;
      LinearLayout inComingVideoReply = ViewBindings.findChildViewById(rootView, id);
      if (inComingVideoReply == null) {
        break missingId;
      }

      id = R.id.ivAccept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.ivAudioAccept;
      ImageView ivAudioAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioAccept == null) {
        break missingId;
      }

      id = R.id.ivAudioAvatar;
      BackupImageView ivAudioAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioAvatar == null) {
        break missingId;
      }

      id = R.id.ivAudioDecline;
      ImageView ivAudioDecline = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioDecline == null) {
        break missingId;
      }

      id = R.id.ivAudioHangUp;
      ImageView ivAudioHangUp = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioHangUp == null) {
        break missingId;
      }

      id = R.id.ivAudioMute;
      ImageView ivAudioMute = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioMute == null) {
        break missingId;
      }

      id = R.id.ivAudioSpeakerSwitch;
      ImageView ivAudioSpeakerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSpeakerSwitch == null) {
        break missingId;
      }

      id = R.id.ivCallAvatar;
      BackupImageView ivCallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCallAvatar == null) {
        break missingId;
      }

      id = R.id.ivCalledAvatar;
      BackupImageView ivCalledAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalledAvatar == null) {
        break missingId;
      }

      id = R.id.ivChangeToVoice;
      ImageView ivChangeToVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeToVoice == null) {
        break missingId;
      }

      id = R.id.ivCloseCamera;
      ImageView ivCloseCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCamera == null) {
        break missingId;
      }

      id = R.id.ivDecline;
      ImageView ivDecline = ViewBindings.findChildViewById(rootView, id);
      if (ivDecline == null) {
        break missingId;
      }

      id = R.id.ivHangUp;
      ImageView ivHangUp = ViewBindings.findChildViewById(rootView, id);
      if (ivHangUp == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivOpenCamera;
      ImageView ivOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenCamera == null) {
        break missingId;
      }

      id = R.id.ivOutgoingHangUp;
      ImageView ivOutgoingHangUp = ViewBindings.findChildViewById(rootView, id);
      if (ivOutgoingHangUp == null) {
        break missingId;
      }

      id = R.id.ivSmallWindow;
      ImageView ivSmallWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallWindow == null) {
        break missingId;
      }

      id = R.id.ivSwitchCamera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llCloseCamera;
      LinearLayout llCloseCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCloseCamera == null) {
        break missingId;
      }

      id = R.id.llVideoController;
      RelativeLayout llVideoController = ViewBindings.findChildViewById(rootView, id);
      if (llVideoController == null) {
        break missingId;
      }

      id = R.id.rlAudio;
      RelativeLayout rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.rlChatting;
      RelativeLayout rlChatting = ViewBindings.findChildViewById(rootView, id);
      if (rlChatting == null) {
        break missingId;
      }

      // If this id resolves to a view that is not a DragRelativeLayout, assigning it to this local
      // fails with ClassCastException before the null check runs.
      id = R.id.rlGlSurfaceLocal;
      DragRelativeLayout rlGlSurfaceLocal = ViewBindings.findChildViewById(rootView, id);
      if (rlGlSurfaceLocal == null) {
        break missingId;
      }

      id = R.id.rlInComing;
      RelativeLayout rlInComing = ViewBindings.findChildViewById(rootView, id);
      if (rlInComing == null) {
        break missingId;
      }

      id = R.id.rlIncomingAudioBottom;
      RelativeLayout rlIncomingAudioBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlIncomingAudioBottom == null) {
        break missingId;
      }

      id = R.id.rlOutgoing;
      RelativeLayout rlOutgoing = ViewBindings.findChildViewById(rootView, id);
      if (rlOutgoing == null) {
        break missingId;
      }

      id = R.id.rlOutgoingAudioBottom;
      RelativeLayout rlOutgoingAudioBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlOutgoingAudioBottom == null) {
        break missingId;
      }

      id = R.id.rlOutgoingTop;
      LinearLayout rlOutgoingTop = ViewBindings.findChildViewById(rootView, id);
      if (rlOutgoingTop == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tvAudioCalledName;
      TextView tvAudioCalledName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCalledName == null) {
        break missingId;
      }

      id = R.id.tvAudioStatusAndDuration;
      TextView tvAudioStatusAndDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioStatusAndDuration == null) {
        break missingId;
      }

      id = R.id.tvCallName;
      TextView tvCallName = ViewBindings.findChildViewById(rootView, id);
      if (tvCallName == null) {
        break missingId;
      }

      id = R.id.tvCalledName;
      TextView tvCalledName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalledName == null) {
        break missingId;
      }

      id = R.id.tvCloseCamera;
      TextView tvCloseCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseCamera == null) {
        break missingId;
      }

      // The local name differs from the resource and field name. The view found with
      // R.id.tvDuration is passed in the tvDuration position of the constructor.
      id = R.id.tvDuration;
      TextView chometerTimeText = ViewBindings.findChildViewById(rootView, id);
      if (chometerTimeText == null) {
        break missingId;
      }

      id = R.id.tvIncomingStatus;
      TextView tvIncomingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingStatus == null) {
        break missingId;
      }

      // Likewise, the view found with R.id.tvStatus is held in chometerStateText and passed in the
      // tvStatus position of the constructor.
      id = R.id.tvStatus;
      TextView chometerStateText = ViewBindings.findChildViewById(rootView, id);
      if (chometerStateText == null) {
        break missingId;
      }

      // This is reached only when all lookups returned non-null views. The rootView cast requires
      // the layout root to be a RelativeLayout, and the argument order here must line up with the
      // constructor's parameter list.
      return new VideoChatBinding((RelativeLayout) rootView, avatarBg, coverIncoming, glSurface,
          glSurfaceLocal, hudFragmentContainer, inComingAudioReply, inComingAudioReplyText, inComingVedioReplyText, inComingVideoButton, inComingVideoReply, ivAccept, ivAudioAccept, ivAudioAvatar, ivAudioDecline, ivAudioHangUp, ivAudioMute, ivAudioSpeakerSwitch, ivCallAvatar, ivCalledAvatar, ivChangeToVoice, ivCloseCamera, ivDecline, ivHangUp, ivMute, ivOpenCamera, ivOutgoingHangUp, ivSmallWindow, ivSwitchCamera, llButtons, llCloseCamera, llVideoController, rlAudio, rlChatting, rlGlSurfaceLocal, rlInComing, rlIncomingAudioBottom, rlOutgoing, rlOutgoingAudioBottom, rlOutgoingTop, rlVideo, tvAudioCalledName, tvAudioStatusAndDuration, tvCallName, tvCalledName, tvCloseCamera, chometerTimeText, tvIncomingStatus, chometerStateText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // id here always comes from a constant in R, so it names a resource that exists.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception here, while the layout is being bound, rather than
    // producing a binding with a null field that would fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
