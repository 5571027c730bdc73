/*
 * Binds the fragment_study_main_weak layout, a LinearLayout root, to typed fields. inflate builds
 * the tree and calls bind. bind looks up seven children by ID in order and throws a
 * NullPointerException naming the first one that is missing. The root itself fills both the
 * private rootView and the public llWeak field. FragmentStudyMainBinding obtains this binding by
 * calling bind on the view under R.id.studyMainWeak.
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
 * Holds references only; showing, hiding or filling llTopicList is up to callers.
 */
public final class FragmentStudyMainWeakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView; the view under R.id.emptyLL must be an ImageView, or its assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView emptyLL;

  @NonNull
  public final ImageView ivWeakVipLabel;

  @NonNull
  public final LinearLayout llTopicList;

  /**
   * Same object as the root returned by getRoot, not a child found by lookup.
   */
  @NonNull
  public final LinearLayout llWeak;

  @NonNull
  public final TextView tvMoreWeak;

  @NonNull
  public final TextView tvNoSupport;

  @NonNull
  public final TextView tvWeakLabel;

  @NonNull
  public final TextView tvWeakTips;

  /**
   * Receives the root twice, as rootView and as llWeak.
   */
  private FragmentStudyMainWeakBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyLL,
      @NonNull ImageView ivWeakVipLabel, @NonNull LinearLayout llTopicList,
      @NonNull LinearLayout llWeak, @NonNull TextView tvMoreWeak, @NonNull TextView tvNoSupport,
      @NonNull TextView tvWeakLabel, @NonNull TextView tvWeakTips) {
    this.rootView = rootView;
    this.emptyLL = emptyLL;
    this.ivWeakVipLabel = ivWeakVipLabel;
    this.llTopicList = llTopicList;
    this.llWeak = llWeak;
    this.tvMoreWeak = tvMoreWeak;
    this.tvNoSupport = tvNoSupport;
    this.tvWeakLabel = tvWeakLabel;
    this.tvWeakTips = tvWeakTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyMainWeakBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; callers add the root to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyMainWeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the view handed to bind is this layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_study_main_weak, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast that fills llWeak comes after three lookups. If one of those children is missing, the
   * missing-ID error is thrown before a wrong root type could be detected.
   */
  @NonNull
  public static FragmentStudyMainWeakBinding bind(@NonNull View rootView) {
    // Set on every break path before the code after the block reads it.
    int id;
    missingId: {
      // Lookups stop at the first null, so only one missing ID is ever reported per call.
      ImageView emptyLL = ViewBindings.findChildViewById(rootView, R.id.emptyLL);
      if (emptyLL == null) {
        id = R.id.emptyLL;
        break missingId;
      }

      ImageView ivWeakVipLabel = ViewBindings.findChildViewById(rootView, R.id.iv_weak_vip_label);
      if (ivWeakVipLabel == null) {
        id = R.id.iv_weak_vip_label;
        break missingId;
      }

      LinearLayout llTopicList = ViewBindings.findChildViewById(rootView, R.id.ll_topic_list);
      if (llTopicList == null) {
        id = R.id.ll_topic_list;
        break missingId;
      }

      // The root itself, taken by cast with no lookup and no null check.
      LinearLayout llWeak = (LinearLayout) rootView;

      TextView tvMoreWeak = ViewBindings.findChildViewById(rootView, R.id.tv_more_weak);
      if (tvMoreWeak == null) {
        id = R.id.tv_more_weak;
        break missingId;
      }

      TextView tvNoSupport = ViewBindings.findChildViewById(rootView, R.id.tv_no_support);
      if (tvNoSupport == null) {
        id = R.id.tv_no_support;
        break missingId;
      }

      TextView tvWeakLabel = ViewBindings.findChildViewById(rootView, R.id.tv_weak_label);
      if (tvWeakLabel == null) {
        id = R.id.tv_weak_label;
        break missingId;
      }

      TextView tvWeakTips = ViewBindings.findChildViewById(rootView, R.id.tv_weak_tips);
      if (tvWeakTips == null) {
        id = R.id.tv_weak_tips;
        break missingId;
      }

      // Reached only after all seven lookups succeeded.
      return new FragmentStudyMainWeakBinding((LinearLayout) rootView, emptyLL, ivWeakVipLabel,
          llTopicList, llWeak, tvMoreWeak, tvNoSupport, tvWeakLabel, tvWeakTips);
    }
    // Gives the exception a resource name instead of a numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
