/*
 * Wraps the inflated dialog_online_homework_audio_record layout and gives typed references to its
 * eight required child views. Both inflate overloads build the view tree and then pass its root to
 * bind. bind can also wrap a tree that was inflated elsewhere. bind looks up each child id in a
 * fixed order and returns an instance only when every lookup succeeds. The first id it cannot find
 * stops it with a NullPointerException, so a caller never gets a partial binding.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.aiagent.AiAgentVoiceWaveView;

public final class DialogOnlineHomeworkAudioRecordBinding implements ViewBinding {
  /**
   * This is the layout root. It is private and reached only through getRoot(), and its type must
   * match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRecordingTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final AiAgentVoiceWaveView voiceWaveView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private DialogOnlineHomeworkAudioRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonDivider, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDuration, @NonNull TextView tvRecordingTips, @NonNull TextView tvTitle,
      @NonNull View viewDivider, @NonNull AiAgentVoiceWaveView voiceWaveView) {
    this.rootView = rootView;
    this.buttonDivider = buttonDivider;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDuration = tvDuration;
    this.tvRecordingTips = tvRecordingTips;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
    this.voiceWaveView = voiceWaveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineHomeworkAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree is inflated on its own and is never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineHomeworkAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root rather than
    // parent, and a non-null parent still supplies the root's LayoutParams. If attachToParent is
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_online_homework_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineHomeworkAudioRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was not found. If
    // tv_cancel and tv_title are both absent, tv_cancel is reported because it is searched first.
    missingId: {
      id = R.id.button_divider;
      // findChildViewById searches the children of rootView and returns null when rootView is not
      // a ViewGroup. If two children share an id, the match in the earliest child subtree wins.
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_recording_tips;
      TextView tvRecordingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.voice_wave_view;
      AiAgentVoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast then requires the layout root to be
      // a ConstraintLayout. Any other root type throws a ClassCastException here instead of the
      // missing-view error.
      return new DialogOnlineHomeworkAudioRecordBinding((ConstraintLayout) rootView, buttonDivider,
          tvCancel, tvConfirm, tvDuration, tvRecordingTips, tvTitle, viewDivider, voiceWaveView);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the view, for example ending in id/voice_wave_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
