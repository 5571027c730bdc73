/*
 * Holds typed references to the ten views of the activity_class_room_list layout: an EditText, a
 * TagFlowLayout from the com.zhy flow-layout library, a TitleBar, a ScrollView, two
 * ConstraintLayouts and four TextViews. inflate creates the tree from the layout and hands it to
 * bind. bind resolves each id in turn and returns an instance only when all ten views are present.
 * Otherwise it throws, naming the first missing id. The layout's root must be a ConstraintLayout
 * for bind to succeed.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.widget.TitleBar;

import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityClassRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final TagFlowLayout idFlowlayout;

  /**
   * Assigned to a TitleBar variable, so the element carrying include_top must itself be a
   * TitleBar, not a container around one.
   */
  @NonNull
  public final TitleBar includeTop;

  @NonNull
  public final ConstraintLayout llClass;

  /**
   * Typed as ScrollView, so a view of another class under ll_content fails with ClassCastException
   * in bind rather than with the missing-view error.
   */
  @NonNull
  public final ScrollView llContent;

  @NonNull
  public final ConstraintLayout llInput;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvSwitchIp;

  @NonNull
  public final TextView tvTips;

  private ActivityClassRoomListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etIp,
      @NonNull TagFlowLayout idFlowlayout, @NonNull TitleBar includeTop,
      @NonNull ConstraintLayout llClass, @NonNull ScrollView llContent,
      @NonNull ConstraintLayout llInput, @NonNull TextView tvClass, @NonNull TextView tvIp,
      @NonNull TextView tvSwitchIp, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etIp = etIp;
    this.idFlowlayout = idFlowlayout;
    this.includeTop = includeTop;
    this.llClass = llClass;
    this.llContent = llContent;
    this.llInput = llInput;
    this.tvClass = tvClass;
    this.tvIp = tvIp;
    this.tvSwitchIp = tvSwitchIp;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToRoot stays false so the inflater
    // returns the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_class_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassRoomListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow alphabetical id order from et_ip to tv_tips. That order only decides which id
    // is named when several are missing, since the first null ends the block.
    missingId: {
      id = R.id.et_ip;
      EditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.id_flowlayout;
      // The result is assigned to a TagFlowLayout, so a view with this id of any other class
      // throws ClassCastException at this line.
      TagFlowLayout idFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (idFlowlayout == null) {
        break missingId;
      }

      id = R.id.include_top;
      TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.ll_class;
      ConstraintLayout llClass = ViewBindings.findChildViewById(rootView, id);
      if (llClass == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_input;
      ConstraintLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_switch_ip;
      TextView tvSwitchIp = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchIp == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so no field of the new binding is
      // ever null.
      return new ActivityClassRoomListBinding((ConstraintLayout) rootView, etIp, idFlowlayout,
          includeTop, llClass, llContent, llInput, tvClass, tvIp, tvSwitchIp, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
