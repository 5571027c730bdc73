/*
 * Binds the activity_racequestion layout to typed references for nineteen of its child views plus
 * its root. Both inflate overloads build the tree from that layout and pass its root to bind. bind
 * looks up every required id, casts the root to ConstraintLayout and hands everything to the
 * private constructor. An instance only holds these view references and shares no state with other
 * instances. A tree that lacks any of the ids fails in bind with the same exception, whichever
 * entry point was used.
 */
package cn.com.melvonex.b_module_class.databinding;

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

import cn.com.melvonex.b_module_class.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityRacequestionBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot and typed as ConstraintLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRandomLogo;

  /**
   * Held as a plain View, so bind accepts any view class under line_assist, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View lineAssist;

  @NonNull
  public final ConstraintLayout llRandomPack;

  @NonNull
  public final LinearLayout raceActLayout;

  @NonNull
  public final TextView raceBtn;

  @NonNull
  public final TextView raceFailGroup;

  @NonNull
  public final LinearLayout raceFailLayout;

  @NonNull
  public final TextView raceSuccessGroup;

  /**
   * Typed as CircleImageView. The lookup result is cast to this class at the assignment in bind,
   * so a layout that puts another view class under race_success_head throws ClassCastException
   * instead of the missing-view exception.
   */
  @NonNull
  public final CircleImageView raceSuccessHead;

  @NonNull
  public final LinearLayout raceSuccessLayout;

  @NonNull
  public final TextView raceSuccessName;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultGroup01;

  @NonNull
  public final TextView tvResultGroup02;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Private, so bind is the only way to obtain an instance. It stores each argument unchanged and
   * checks nothing, relying on bind to have rejected every null lookup.
   */
  private ActivityRacequestionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRandomLogo, @NonNull View lineAssist,
      @NonNull ConstraintLayout llRandomPack, @NonNull LinearLayout raceActLayout,
      @NonNull TextView raceBtn, @NonNull TextView raceFailGroup,
      @NonNull LinearLayout raceFailLayout, @NonNull TextView raceSuccessGroup,
      @NonNull CircleImageView raceSuccessHead, @NonNull LinearLayout raceSuccessLayout,
      @NonNull TextView raceSuccessName, @NonNull TextView tvBottom, @NonNull TextView tvClass,
      @NonNull TextView tvFail, @NonNull TextView tvResult, @NonNull TextView tvResultGroup01,
      @NonNull TextView tvResultGroup02, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRandomLogo = ivRandomLogo;
    this.lineAssist = lineAssist;
    this.llRandomPack = llRandomPack;
    this.raceActLayout = raceActLayout;
    this.raceBtn = raceBtn;
    this.raceFailGroup = raceFailGroup;
    this.raceFailLayout = raceFailLayout;
    this.raceSuccessGroup = raceSuccessGroup;
    this.raceSuccessHead = raceSuccessHead;
    this.raceSuccessLayout = raceSuccessLayout;
    this.raceSuccessName = raceSuccessName;
    this.tvBottom = tvBottom;
    this.tvClass = tvClass;
    this.tvFail = tvFail;
    this.tvResult = tvResult;
    this.tvResultGroup01 = tvResultGroup01;
    this.tvResultGroup02 = tvResultGroup02;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRacequestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a parent until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRacequestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed to LayoutInflater so it can build layout params that fit that
    // parent, but attachToRoot is always false. With true, inflate would return the parent instead
    // of the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_racequestion, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order inside the labeled block. The first lookup that returns null
   * breaks out with id still holding that view's id, and the later lookups never run. Example: if
   * iv_icon and iv_random_logo are found but line_assist is not, id equals R.id.line_assist at the
   * break, and the message names that entry.
   */
  @NonNull
  public static ActivityRacequestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The result is cast to the declared type on this line, so a view of the wrong class
      // under this id throws ClassCastException here.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_random_logo;
      ImageView ivRandomLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomLogo == null) {
        break missingId;
      }

      id = R.id.line_assist;
      View lineAssist = ViewBindings.findChildViewById(rootView, id);
      if (lineAssist == null) {
        break missingId;
      }

      id = R.id.ll_random_pack;
      ConstraintLayout llRandomPack = ViewBindings.findChildViewById(rootView, id);
      if (llRandomPack == null) {
        break missingId;
      }

      id = R.id.race_act_layout;
      LinearLayout raceActLayout = ViewBindings.findChildViewById(rootView, id);
      if (raceActLayout == null) {
        break missingId;
      }

      id = R.id.race_btn;
      TextView raceBtn = ViewBindings.findChildViewById(rootView, id);
      if (raceBtn == null) {
        break missingId;
      }

      id = R.id.race_fail_group;
      TextView raceFailGroup = ViewBindings.findChildViewById(rootView, id);
      if (raceFailGroup == null) {
        break missingId;
      }

      id = R.id.race_fail_layout;
      LinearLayout raceFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (raceFailLayout == null) {
        break missingId;
      }

      id = R.id.race_success_group;
      TextView raceSuccessGroup = ViewBindings.findChildViewById(rootView, id);
      if (raceSuccessGroup == null) {
        break missingId;
      }

      id = R.id.race_success_head;
      CircleImageView raceSuccessHead = ViewBindings.findChildViewById(rootView, id);
      if (raceSuccessHead == null) {
        break missingId;
      }

      id = R.id.race_success_layout;
      LinearLayout raceSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (raceSuccessLayout == null) {
        break missingId;
      }

      id = R.id.race_success_name;
      TextView raceSuccessName = ViewBindings.findChildViewById(rootView, id);
      if (raceSuccessName == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_group01;
      TextView tvResultGroup01 = ViewBindings.findChildViewById(rootView, id);
      if (tvResultGroup01 == null) {
        break missingId;
      }

      id = R.id.tv_result_group02;
      TextView tvResultGroup02 = ViewBindings.findChildViewById(rootView, id);
      if (tvResultGroup02 == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast assumes the layout's top element
      // is a ConstraintLayout; a tree with another root class throws ClassCastException here,
      // after every child was already found.
      return new ActivityRacequestionBinding((ConstraintLayout) rootView, ivIcon, ivRandomLogo,
          lineAssist, llRandomPack, raceActLayout, raceBtn, raceFailGroup, raceFailLayout,
          raceSuccessGroup, raceSuccessHead, raceSuccessLayout, raceSuccessName, tvBottom, tvClass,
          tvFail, tvResult, tvResultGroup01, tvResultGroup02, tvSuccess);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/line_assist. Throwing here means bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
