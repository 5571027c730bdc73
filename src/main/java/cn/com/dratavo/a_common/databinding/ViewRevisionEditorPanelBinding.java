/*
 * Gives typed access to the views of layout view_revision_editor_panel, whose root is a ScrollView
 * rather than a ConstraintLayout. Inflation goes through inflate, which hands the root to bind.
 * bind resolves thirteen child views by id in a fixed order, including FilterView, InputTextView
 * and SelectMediaView instances. Any absent id aborts with a NullPointerException naming that id,
 * so a returned binding never holds a null view. Fields are final and set once by the private
 * constructor.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.FilterView;
import cn.com.dratavo.a_common.app.widget.media.InputTextView;
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView;

public final class ViewRevisionEditorPanelBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns the scroll container itself. The thirteen views below
   * are found beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout analysisContainer;

  @NonNull
  public final ConstraintLayout dateContainer;

  @NonNull
  public final View dividerAnalysis;

  @NonNull
  public final View dividerDate;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final InputTextView inputTextView;

  @NonNull
  public final View lineMedia;

  @NonNull
  public final SelectMediaView selectMediaView;

  @NonNull
  public final ConstraintLayout submitContainer;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvInputLabel;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Called only from bind, with thirteen non-null views passed in the same order as the lookups.
   */
  private ViewRevisionEditorPanelBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout analysisContainer, @NonNull ConstraintLayout dateContainer,
      @NonNull View dividerAnalysis, @NonNull View dividerDate, @NonNull FilterView filterView,
      @NonNull InputTextView inputTextView, @NonNull View lineMedia,
      @NonNull SelectMediaView selectMediaView, @NonNull ConstraintLayout submitContainer,
      @NonNull TextView tvDateLabel, @NonNull TextView tvDateValue, @NonNull TextView tvInputLabel,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.analysisContainer = analysisContainer;
    this.dateContainer = dateContainer;
    this.dividerAnalysis = dividerAnalysis;
    this.dividerDate = dividerDate;
    this.filterView = filterView;
    this.inputTextView = inputTextView;
    this.lineMedia = lineMedia;
    this.selectMediaView = selectMediaView;
    this.submitContainer = submitContainer;
    this.tvDateLabel = tvDateLabel;
    this.tvDateValue = tvDateValue;
    this.tvInputLabel = tvInputLabel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRevisionEditorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRevisionEditorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, because addView below performs
    // it. A true flag with a null parent therefore ends in a NullPointerException there.
    View root = inflater.inflate(R.layout.view_revision_editor_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRevisionEditorPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the listed order, so only the first missing id is reported. For example, if
    // both divider_date and tv_submit are absent, the error names divider_date because its step
    // comes first.
    missingId: {
      id = R.id.analysis_container;
      ConstraintLayout analysisContainer = ViewBindings.findChildViewById(rootView, id);
      if (analysisContainer == null) {
        break missingId;
      }

      id = R.id.date_container;
      ConstraintLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.divider_analysis;
      View dividerAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (dividerAnalysis == null) {
        break missingId;
      }

      id = R.id.divider_date;
      View dividerDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerDate == null) {
        break missingId;
      }

      id = R.id.filter_view;
      // Custom view types such as FilterView are checked by the implicit cast on assignment. A
      // matching id on a view of another class throws ClassCastException instead of the
      // missing-view error.
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.input_text_view;
      InputTextView inputTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputTextView == null) {
        break missingId;
      }

      id = R.id.line_media;
      View lineMedia = ViewBindings.findChildViewById(rootView, id);
      if (lineMedia == null) {
        break missingId;
      }

      id = R.id.select_media_view;
      SelectMediaView selectMediaView = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaView == null) {
        break missingId;
      }

      id = R.id.submit_container;
      ConstraintLayout submitContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitContainer == null) {
        break missingId;
      }

      id = R.id.tv_date_label;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tv_input_label;
      TextView tvInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Casting to ScrollView assumes the bound root is one, and throws ClassCastException for any
      // other root type.
      return new ViewRevisionEditorPanelBinding((ScrollView) rootView, analysisContainer,
          dateContainer, dividerAnalysis, dividerDate, filterView, inputTextView, lineMedia,
          selectMediaView, submitContainer, tvDateLabel, tvDateValue, tvInputLabel, tvSubmit);
    }
    // getResourceName turns the int id into its package:id/name form. It needs the id to exist in
    // the app's resources, which holds because id always comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
