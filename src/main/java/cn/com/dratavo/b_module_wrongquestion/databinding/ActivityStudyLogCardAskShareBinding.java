/*
 * Binds the activity_study_log_card_ask_share layout, a LinearLayout root with two LinearLayout
 * sections and five TextViews. bind looks up seven children by id in a fixed order, and also
 * exposes the root itself a second time as llOverviewAskShare. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id. The inflate methods create the tree and hand
 * its root to bind, so an instance always describes one inflated card.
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

public final class ActivityStudyLogCardAskShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView. bind's lookup for iv_ask_arrow casts to TextView, so any other view type with
   * that id would fail there with a ClassCastException.
   */
  @NonNull
  public final TextView ivAskArrow;

  @NonNull
  public final LinearLayout llModuleAsk;

  @NonNull
  public final LinearLayout llModuleShare;

  /**
   * The same object getRoot returns. bind assigns it from the root rather than through a child
   * lookup.
   */
  @NonNull
  public final LinearLayout llOverviewAskShare;

  @NonNull
  public final TextView tvAskCount;

  @NonNull
  public final TextView tvCheckFileNum;

  @NonNull
  public final TextView tvCheckTime;

  @NonNull
  public final TextView tvMoreWrong;

  /**
   * Private: bind is the only caller, and it has checked every looked-up view for null.
   */
  private ActivityStudyLogCardAskShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivAskArrow, @NonNull LinearLayout llModuleAsk,
      @NonNull LinearLayout llModuleShare, @NonNull LinearLayout llOverviewAskShare,
      @NonNull TextView tvAskCount, @NonNull TextView tvCheckFileNum, @NonNull TextView tvCheckTime,
      @NonNull TextView tvMoreWrong) {
    this.rootView = rootView;
    this.ivAskArrow = ivAskArrow;
    this.llModuleAsk = llModuleAsk;
    this.llModuleShare = llModuleShare;
    this.llOverviewAskShare = llOverviewAskShare;
    this.tvAskCount = tvAskCount;
    this.tvCheckFileNum = tvCheckFileNum;
    this.tvCheckTime = tvCheckTime;
    this.tvMoreWrong = tvMoreWrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyLogCardAskShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyLogCardAskShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the card root rather than the parent.
    // Attachment, if requested, is done separately just below.
    View root = inflater.inflate(R.layout.activity_study_log_card_ask_share, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers asking for attachment
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyLogCardAskShareBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order. For example, if iv_ask_arrow and tv_check_time were both absent,
    // the block exits at iv_ask_arrow and reports only that name.
    missingId: {
      id = R.id.iv_ask_arrow;
      TextView ivAskArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAskArrow == null) {
        break missingId;
      }

      id = R.id.ll_module_ask;
      LinearLayout llModuleAsk = ViewBindings.findChildViewById(rootView, id);
      if (llModuleAsk == null) {
        break missingId;
      }

      id = R.id.ll_module_share;
      LinearLayout llModuleShare = ViewBindings.findChildViewById(rootView, id);
      if (llModuleShare == null) {
        break missingId;
      }

      // Taken from the root without any lookup, so this step cannot trigger the missing-id path.
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llOverviewAskShare = (LinearLayout) rootView;

      id = R.id.tv_ask_count;
      TextView tvAskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAskCount == null) {
        break missingId;
      }

      id = R.id.tv_check_file_num;
      TextView tvCheckFileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckFileNum == null) {
        break missingId;
      }

      id = R.id.tv_check_time;
      TextView tvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTime == null) {
        break missingId;
      }

      id = R.id.tv_more_wrong;
      TextView tvMoreWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreWrong == null) {
        break missingId;
      }

      // The root is cast once more for the constructor. This cast cannot fail, because the same
      // cast already succeeded above.
      return new ActivityStudyLogCardAskShareBinding((LinearLayout) rootView, ivAskArrow,
          llModuleAsk, llModuleShare, llOverviewAskShare, tvAskCount, tvCheckFileNum, tvCheckTime,
          tvMoreWrong);
    }
    // Builds the message from the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
