/*
 * Holds direct references to the views of the view_ai_agent_input layout, whose root is a
 * LinearLayout, so callers reach each child without doing their own lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind finds all sixteen children by id in a
 * fixed order and builds the holder only when every one is present. The holder keeps the views and
 * no other state, and does no work on them. A layout that lacks any of these ids fails inside
 * bind, with the resource name of the first absent id, rather than later when the view is first
 * used.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.aiagent.AiAgentVoiceWaveView;

/**
 * Final with a private constructor, so instances come only from bind, either called directly or
 * reached through inflate.
 */
public final class ViewAiAgentInputBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, which is why getRoot returns that type rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout inputRow;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSpeechCancel;

  @NonNull
  public final ImageView ivSpeechConfirm;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final View mediaDivider;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final LinearLayout normalInputRow;

  @NonNull
  public final LinearLayout speechFailedView;

  @NonNull
  public final LinearLayout speechInputRow;

  @NonNull
  public final LinearLayout speechRecognizingContent;

  @NonNull
  public final LinearLayout speechRecordingContent;

  @NonNull
  public final TextView tvSpeechDuration;

  @NonNull
  public final AiAgentVoiceWaveView voiceWaveView;

  /**
   * Only stores references; bind is the only caller and has already checked each one for null,
   * which is what makes the NonNull annotations hold.
   */
  private ViewAiAgentInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull FrameLayout inputRow, @NonNull ImageView ivCamera, @NonNull ImageView ivSend,
      @NonNull ImageView ivSpeechCancel, @NonNull ImageView ivSpeechConfirm,
      @NonNull ImageView ivVoice, @NonNull View mediaDivider,
      @NonNull RecyclerView mediaRecyclerView, @NonNull LinearLayout normalInputRow,
      @NonNull LinearLayout speechFailedView, @NonNull LinearLayout speechInputRow,
      @NonNull LinearLayout speechRecognizingContent, @NonNull LinearLayout speechRecordingContent,
      @NonNull TextView tvSpeechDuration, @NonNull AiAgentVoiceWaveView voiceWaveView) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.inputRow = inputRow;
    this.ivCamera = ivCamera;
    this.ivSend = ivSend;
    this.ivSpeechCancel = ivSpeechCancel;
    this.ivSpeechConfirm = ivSpeechConfirm;
    this.ivVoice = ivVoice;
    this.mediaDivider = mediaDivider;
    this.mediaRecyclerView = mediaRecyclerView;
    this.normalInputRow = normalInputRow;
    this.speechFailedView = speechFailedView;
    this.speechInputRow = speechInputRow;
    this.speechRecognizingContent = speechRecognizingContent;
    this.speechRecordingContent = speechRecordingContent;
    this.tvSpeechDuration = tvSpeechDuration;
    this.voiceWaveView = voiceWaveView;
  }

  /**
   * Returns the layout's own root; after the one-argument inflate this is the view the caller must
   * still add to a parent or window.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until the view is later added to a parent; use the three-argument form when the parent is
   * known.
   */
  @NonNull
  public static ViewAiAgentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and then calls addView itself when attachToParent is
   * true, so the returned binding wraps the layout root rather than the parent. Passing
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ViewAiAgentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_agent_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView and, on the first null, breaks out of the labeled block
   * with id still holding that lookup's value. For example, if iv_send is absent, the lookups for
   * et_content, input_row and iv_camera succeed, id is left as R.id.iv_send, and the error names
   * that entry even if later ids are also missing.
   */
  @NonNull
  public static ViewAiAgentInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.input_row;
      FrameLayout inputRow = ViewBindings.findChildViewById(rootView, id);
      if (inputRow == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_speech_cancel;
      ImageView ivSpeechCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechCancel == null) {
        break missingId;
      }

      id = R.id.iv_speech_confirm;
      ImageView ivSpeechConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechConfirm == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.media_divider;
      View mediaDivider = ViewBindings.findChildViewById(rootView, id);
      if (mediaDivider == null) {
        break missingId;
      }

      id = R.id.media_recycler_view;
      RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecyclerView == null) {
        break missingId;
      }

      id = R.id.normal_input_row;
      LinearLayout normalInputRow = ViewBindings.findChildViewById(rootView, id);
      if (normalInputRow == null) {
        break missingId;
      }

      id = R.id.speech_failed_view;
      LinearLayout speechFailedView = ViewBindings.findChildViewById(rootView, id);
      if (speechFailedView == null) {
        break missingId;
      }

      id = R.id.speech_input_row;
      LinearLayout speechInputRow = ViewBindings.findChildViewById(rootView, id);
      if (speechInputRow == null) {
        break missingId;
      }

      id = R.id.speech_recognizing_content;
      LinearLayout speechRecognizingContent = ViewBindings.findChildViewById(rootView, id);
      if (speechRecognizingContent == null) {
        break missingId;
      }

      id = R.id.speech_recording_content;
      LinearLayout speechRecordingContent = ViewBindings.findChildViewById(rootView, id);
      if (speechRecordingContent == null) {
        break missingId;
      }

      id = R.id.tv_speech_duration;
      TextView tvSpeechDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeechDuration == null) {
        break missingId;
      }

      id = R.id.voice_wave_view;
      AiAgentVoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast still throws
      // ClassCastException if rootView is not a LinearLayout.
      return new ViewAiAgentInputBinding((LinearLayout) rootView, etContent, inputRow, ivCamera,
          ivSend, ivSpeechCancel, ivSpeechConfirm, ivVoice, mediaDivider, mediaRecyclerView,
          normalInputRow, speechFailedView, speechInputRow, speechRecognizingContent,
          speechRecordingContent, tvSpeechDuration, voiceWaveView);
    }
    // Turns the id left by the failed lookup into its full package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException with that name appended, so the message text
    // is what identifies which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
