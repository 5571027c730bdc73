/*
 * Binds the wei detail layout, whose root is a ConstraintLayout, to four typed children: a
 * QLVideoPlayer, a MiniEmptyView, a FilterView and a LinearLayout. inflate inflates the layout and
 * passes its root to bind. bind resolves each child by id in declaration order. It builds the
 * instance only when all four are present, and otherwise throws with the name of the first missing
 * id.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.FilterView;
import cn.com.dratavo.a_common.app.widget.MiniEmptyView;
import cn.com.dratavo.a_common.ui.video.QLVideoPlayer;

public final class FragmentWeiDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QLVideoPlayer detailPlayer;

  @NonNull
  public final MiniEmptyView emptyView;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final LinearLayout llAction;

  private FragmentWeiDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull QLVideoPlayer detailPlayer, @NonNull MiniEmptyView emptyView,
      @NonNull FilterView filterView, @NonNull LinearLayout llAction) {
    this.rootView = rootView;
    this.detailPlayer = detailPlayer;
    this.emptyView = emptyView;
    this.filterView = filterView;
    this.llAction = llAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_wei_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeiDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is detailPlayer, emptyView, filterView, ll_action. If several are absent,
    // only the earliest in that order is reported.
    missingId: {
      id = R.id.detailPlayer;
      // The result is cast to QLVideoPlayer by the assignment, so a view with this id but of
      // another class fails with ClassCastException rather than the missing-view exception.
      QLVideoPlayer detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      MiniEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once every child has been found.
      return new FragmentWeiDetailBinding((ConstraintLayout) rootView, detailPlayer, emptyView,
          filterView, llAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
