/*
 * Gives typed access to the view_class_task_answer_card_panel layout: a RecyclerView, a title text
 * and a header line view under a ConstraintLayout root. The inflate overloads build the tree and
 * pass it to bind. bind looks the three children up in order and, if any is absent, throws naming
 * the first missing id.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

public final class ViewClassTaskAnswerCardPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerQuestions;

  @NonNull
  public final TextView tvAnswerCardTitle;

  @NonNull
  public final View viewHeaderLine;

  private ViewClassTaskAnswerCardPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerQuestions, @NonNull TextView tvAnswerCardTitle,
      @NonNull View viewHeaderLine) {
    this.rootView = rootView;
    this.recyclerQuestions = recyclerQuestions;
    this.tvAnswerCardTitle = tvAnswerCardTitle;
    this.viewHeaderLine = viewHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassTaskAnswerCardPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassTaskAnswerCardPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.view_class_task_answer_card_panel, parent, false);
    // Passing true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassTaskAnswerCardPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of these lookups decides which id is named when several are missing.
      id = R.id.recycler_questions;
      RecyclerView recyclerQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuestions == null) {
        break missingId;
      }

      id = R.id.tv_answer_card_title;
      TextView tvAnswerCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCardTitle == null) {
        break missingId;
      }

      id = R.id.view_header_line;
      // Typed as plain View, so any view class with this id passes the lookup.
      View viewHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderLine == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the inflated root is a
      // ConstraintLayout.
      return new ViewClassTaskAnswerCardPanelBinding((ConstraintLayout) rootView, recyclerQuestions,
          tvAnswerCardTitle, viewHeaderLine);
    }
    // id holds the last id tried; for example, it is R.id.tv_answer_card_title when the
    // RecyclerView was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
