/*
 * Holds typed, non-null references to ten views of a layout rooted in a ConstraintLayout: three
 * ConstraintLayouts, an ImageView, a LinearLayout and five TextViews. inflate creates the view and
 * passes it to bind. bind resolves nine child ids one after another and throws a
 * NullPointerException naming the first id it cannot find. The root doubles as the clWeakCard
 * field, and getRoot returns that same object.
 */
package cn.com.dratavo.b_module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_main.R;

public final class LayoutTabletStudyWeakCardBinding implements ViewBinding {
  /**
   * Same object as clWeakCard; kept for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from the cast root view in bind, not from a lookup, so no missing-id error can name
   * it.
   */
  @NonNull
  public final ConstraintLayout clWeakCard;

  @NonNull
  public final ConstraintLayout clWeakEmpty;

  @NonNull
  public final ConstraintLayout clWeakHeader;

  @NonNull
  public final ImageView ivWeakEmpty;

  @NonNull
  public final LinearLayout llWeakTopics;

  @NonNull
  public final TextView tvMoreWeak;

  @NonNull
  public final TextView tvWeakEmpty;

  @NonNull
  public final TextView tvWeakNoSupport;

  @NonNull
  public final TextView tvWeakTips;

  @NonNull
  public final TextView tvWeakTitle;

  /**
   * Called only from bind after all nine lookups succeed, so each field is set to a non-null view.
   */
  private LayoutTabletStudyWeakCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeakCard, @NonNull ConstraintLayout clWeakEmpty,
      @NonNull ConstraintLayout clWeakHeader, @NonNull ImageView ivWeakEmpty,
      @NonNull LinearLayout llWeakTopics, @NonNull TextView tvMoreWeak,
      @NonNull TextView tvWeakEmpty, @NonNull TextView tvWeakNoSupport,
      @NonNull TextView tvWeakTips, @NonNull TextView tvWeakTitle) {
    this.rootView = rootView;
    this.clWeakCard = clWeakCard;
    this.clWeakEmpty = clWeakEmpty;
    this.clWeakHeader = clWeakHeader;
    this.ivWeakEmpty = ivWeakEmpty;
    this.llWeakTopics = llWeakTopics;
    this.tvMoreWeak = tvMoreWeak;
    this.tvWeakEmpty = tvWeakEmpty;
    this.tvWeakNoSupport = tvWeakNoSupport;
    this.tvWeakTips = tvWeakTips;
    this.tvWeakTitle = tvWeakTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root's layout parameters from the layout are not applied and nothing
   * is attached.
   */
  @NonNull
  public static LayoutTabletStudyWeakCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent leads to addView on null, so callers pair true only
   * with a real parent.
   */
  @NonNull
  public static LayoutTabletStudyWeakCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the root's layout parameters, and addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.layout_tablet_study_weak_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabletStudyWeakCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it records which id was being searched when the block is left.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException at once.
      ConstraintLayout clWeakCard = (ConstraintLayout) rootView;

      id = R.id.cl_weak_empty;
      ConstraintLayout clWeakEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clWeakEmpty == null) {
        break missingId;
      }

      id = R.id.cl_weak_header;
      ConstraintLayout clWeakHeader = ViewBindings.findChildViewById(rootView, id);
      if (clWeakHeader == null) {
        break missingId;
      }

      id = R.id.iv_weak_empty;
      ImageView ivWeakEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivWeakEmpty == null) {
        break missingId;
      }

      id = R.id.ll_weak_topics;
      LinearLayout llWeakTopics = ViewBindings.findChildViewById(rootView, id);
      if (llWeakTopics == null) {
        break missingId;
      }

      id = R.id.tv_more_weak;
      TextView tvMoreWeak = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreWeak == null) {
        break missingId;
      }

      id = R.id.tv_weak_empty;
      TextView tvWeakEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvWeakEmpty == null) {
        break missingId;
      }

      id = R.id.tv_weak_no_support;
      TextView tvWeakNoSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvWeakNoSupport == null) {
        break missingId;
      }

      id = R.id.tv_weak_tips;
      TextView tvWeakTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWeakTips == null) {
        break missingId;
      }

      id = R.id.tv_weak_title;
      TextView tvWeakTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeakTitle == null) {
        break missingId;
      }

      // Only reached when none of the nine lookups returned null.
      return new LayoutTabletStudyWeakCardBinding((ConstraintLayout) rootView, clWeakCard,
          clWeakEmpty, clWeakHeader, ivWeakEmpty, llWeakTopics, tvMoreWeak, tvWeakEmpty,
          tvWeakNoSupport, tvWeakTips, tvWeakTitle);
    }
    // Lookups stop at the first failure. Example: if only cl_weak_header is missing, id is
    // R.id.cl_weak_header at the break, the seven lookups after it never run, and the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
