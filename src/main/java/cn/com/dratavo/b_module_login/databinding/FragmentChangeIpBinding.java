/*
 * Inflates the fragment_change_ip layout and binds four required children: an EditText, a plain
 * View, a RecyclerView and a TextView. inflate builds the tree and hands it to bind. bind resolves
 * the children in field order and returns a fully populated instance, or throws a
 * NullPointerException that carries the resource name of the first absent ID. The instance holds
 * no other state.
 */
package cn.com.dratavo.b_module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_login.R;

public final class FragmentChangeIpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Typed as plain View, so any widget with the list_width_anchor ID satisfies the lookup and no
   * subtype cast can fail for it.
   */
  @NonNull
  public final View listWidthAnchor;

  @NonNull
  public final RecyclerView rvHomework;

  @NonNull
  public final TextView tvConfirm;

  private FragmentChangeIpBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull View listWidthAnchor, @NonNull RecyclerView rvHomework,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.listWidthAnchor = listWidthAnchor;
    this.rvHomework = rvHomework;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so attachToParent alone decides whether the root
    // is added. Doing that with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_change_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeIpBinding bind(@NonNull View rootView) {
    int id;
    // The order is et_search, list_width_anchor, rv_homework, tv_confirm. For example, if
    // et_search is present but rv_homework is missing, id holds R.id.rv_homework at the break, and
    // tv_confirm is not searched.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.list_width_anchor;
      View listWidthAnchor = ViewBindings.findChildViewById(rootView, id);
      if (listWidthAnchor == null) {
        break missingId;
      }

      id = R.id.rv_homework;
      RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
      if (rvHomework == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new FragmentChangeIpBinding((ConstraintLayout) rootView, etSearch, listWidthAnchor,
          rvHomework, tvConfirm);
    }
    // getResourceName turns the numeric ID left by the last assignment into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
