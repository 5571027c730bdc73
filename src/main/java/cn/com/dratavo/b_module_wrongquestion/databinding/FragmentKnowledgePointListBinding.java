/*
 * Binds the fragment_knowledge_point_list layout: a ConstraintLayout with an etSearch EditText, an
 * ivClear icon, a RecyclerView, and the text views tvCancel, tvConfirm and tvReset. inflate builds
 * the tree and hands the root to bind. bind finds the six views in order and throws a
 * NullPointerException naming the first absent id. Otherwise it returns a binding whose public
 * final fields give callers typed access without repeated lookups.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class FragmentKnowledgePointListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  /**
   * Private, so only bind creates instances, after confirming that all six views exist.
   */
  private FragmentKnowledgePointListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnowledgePointListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns an unattached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnowledgePointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call. When attachToParent is true, the view is added in
    // the next step, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_knowledge_point_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKnowledgePointListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups follow, each recording its id first. For example, if et_search, iv_clear and
    // recyclerView are found but tv_cancel is absent, the break leaves R.id.tv_cancel in id and
    // the message names it.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the layout's top view to be
      // a ConstraintLayout, matching getRoot.
      return new FragmentKnowledgePointListBinding((ConstraintLayout) rootView, etSearch, ivClear,
          recyclerView, tvCancel, tvConfirm, tvReset);
    }
    // getResourceName gives the full resource name of the missing id for the message. It throws
    // Resources.NotFoundException if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
