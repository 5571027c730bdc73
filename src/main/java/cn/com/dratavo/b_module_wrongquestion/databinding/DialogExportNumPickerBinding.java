/*
 * Binds the dialog_export_num_picker layout: a LinearLayout root with a title, a tips line, two
 * NumberPicker controls named minPicker and maxPicker, cancel and submit TextViews, two divider
 * views and an inner LinearLayout. inflate creates the view tree and hands it to bind. bind
 * resolves nine child ids one after another and builds the binding only when all nine are found;
 * otherwise it throws a NullPointerException naming the first absent id. The object holds no state
 * beyond these final view references.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

import com.loper7.date_time_picker.number_picker.NumberPicker;

public final class DialogExportNumPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogSubmit;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final LinearLayout linearBg;

  /**
   * This is the date_time_picker library's NumberPicker, not android.widget.NumberPicker, so calls
   * on it follow that library's API.
   */
  @NonNull
  public final NumberPicker maxPicker;

  @NonNull
  public final NumberPicker minPicker;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private DialogExportNumPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogSubmit,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull LinearLayout linearBg,
      @NonNull NumberPicker maxPicker, @NonNull NumberPicker minPicker, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogSubmit = dialogSubmit;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.linearBg = linearBg;
    this.maxPicker = maxPicker;
    this.minPicker = minPicker;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportNumPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout attributes that need a parent are not applied and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportNumPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while the parent still supplies layout
    // params; attaching happens below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_export_num_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportNumPickerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing one.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_submit;
      TextView dialogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubmit == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.linear_bg;
      LinearLayout linearBg = ViewBindings.findChildViewById(rootView, id);
      if (linearBg == null) {
        break missingId;
      }

      // maxPicker is checked before minPicker, so a layout lacking both reports maxPicker.
      id = R.id.maxPicker;
      NumberPicker maxPicker = ViewBindings.findChildViewById(rootView, id);
      if (maxPicker == null) {
        break missingId;
      }

      id = R.id.minPicker;
      NumberPicker minPicker = ViewBindings.findChildViewById(rootView, id);
      if (minPicker == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a LinearLayout passes every lookup
      // and then throws ClassCastException here.
      return new DialogExportNumPickerBinding((LinearLayout) rootView, dialogCancel, dialogSubmit,
          dividerBottom, dividerTop, linearBg, maxPicker, minPicker, tvTips, tvTitle);
    }
    // getResourceName turns the int id back into a name such as one ending in id/tv_title, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
