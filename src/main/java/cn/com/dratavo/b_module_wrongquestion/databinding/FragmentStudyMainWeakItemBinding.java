/*
 * Binds one instance of the fragment_study_main_weak_item layout, a LinearLayout root with an
 * ImageView and three TextViews, to typed fields. Each call to inflate creates a separate view
 * tree and a separate binding, so several items can exist at once, each with its own fields. bind
 * looks up the four children in order and throws a NullPointerException naming the first missing
 * ID.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

/**
 * Instances are fixed once built; to show another item, inflate or bind a new tree.
 */
public final class FragmentStudyMainWeakItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWeakItemStatus;

  @NonNull
  public final TextView tvWeakItemExercise;

  @NonNull
  public final TextView tvWeakItemStatus;

  @NonNull
  public final TextView tvWeakItemTitle;

  /**
   * Called only from bind, after all four lookups returned non-null views.
   */
  private FragmentStudyMainWeakItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWeakItemStatus, @NonNull TextView tvWeakItemExercise,
      @NonNull TextView tvWeakItemStatus, @NonNull TextView tvWeakItemTitle) {
    this.rootView = rootView;
    this.ivWeakItemStatus = ivWeakItemStatus;
    this.tvWeakItemExercise = tvWeakItemExercise;
    this.tvWeakItemStatus = tvWeakItemStatus;
    this.tvWeakItemTitle = tvWeakItemTitle;
  }

  /**
   * Returns the LinearLayout that bind was given; this is the view to add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyMainWeakItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes produce no container-specific
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyMainWeakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind always receives this item's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_study_main_weak_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all four children; the root is cast only after
   * every lookup succeeds.
   */
  @NonNull
  public static FragmentStudyMainWeakItemBinding bind(@NonNull View rootView) {
    // Holds the first missing ID; each break sets it before the code after the block reads it.
    int id;
    missingId: {
      // A missing view stops the remaining lookups, so only the first absent ID in this order is
      // reported.
      ImageView ivWeakItemStatus = ViewBindings.findChildViewById(rootView, R.id.iv_weak_item_status);
      if (ivWeakItemStatus == null) {
        id = R.id.iv_weak_item_status;
        break missingId;
      }

      TextView tvWeakItemExercise = ViewBindings.findChildViewById(rootView, R.id.tv_weak_item_exercise);
      if (tvWeakItemExercise == null) {
        id = R.id.tv_weak_item_exercise;
        break missingId;
      }

      TextView tvWeakItemStatus = ViewBindings.findChildViewById(rootView, R.id.tv_weak_item_status);
      if (tvWeakItemStatus == null) {
        id = R.id.tv_weak_item_status;
        break missingId;
      }

      TextView tvWeakItemTitle = ViewBindings.findChildViewById(rootView, R.id.tv_weak_item_title);
      if (tvWeakItemTitle == null) {
        id = R.id.tv_weak_item_title;
        break missingId;
      }

      // Reached only when all four child lookups found their views.
      return new FragmentStudyMainWeakItemBinding((LinearLayout) rootView, ivWeakItemStatus,
          tvWeakItemExercise, tvWeakItemStatus, tvWeakItemTitle);
    }
    // Converts the ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
