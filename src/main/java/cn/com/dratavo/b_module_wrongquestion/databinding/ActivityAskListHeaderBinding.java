/*
 * Binds the activity_ask_list_header layout, a LinearLayout root holding one TextView,
 * tv_header_num. The inflate methods create the tree and hand its root to bind, which looks up
 * that single view and either returns a binding or throws a NullPointerException naming the
 * missing id.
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

public final class ActivityAskListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeaderNum;

  private ActivityAskListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHeaderNum) {
    this.rootView = rootView;
    this.tvHeaderNum = tvHeaderNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header root gets default layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach, so bind
    // receives the header root itself. Attachment happens next, and only if a non-null parent was
    // given.
    View root = inflater.inflate(R.layout.activity_ask_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskListHeaderBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_header_num;
      TextView tvHeaderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds, so a missing
      // tv_header_num is reported ahead of any wrong root type.
      return new ActivityAskListHeaderBinding((LinearLayout) rootView, tvHeaderNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
