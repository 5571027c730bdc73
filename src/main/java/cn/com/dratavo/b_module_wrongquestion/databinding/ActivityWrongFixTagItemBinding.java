/*
 * Binds the activity_wrong_fix_tag_item layout, whose root is a single TextView, so rootView and
 * tvTag are the same view object. inflate creates the view and passes it to bind, which does no id
 * lookup.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityWrongFixTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTag;

  private ActivityWrongFixTagItemBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongFixTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongFixTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wrong_fix_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongFixTagItemBinding bind(@NonNull View rootView) {
    // A null argument fails here with a message naming the parameter, before the casts below run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is needed because the tag text is the root itself. A root that is not a
    // TextView throws ClassCastException here.
    TextView tvTag = (TextView) rootView;

    return new ActivityWrongFixTagItemBinding((TextView) rootView, tvTag);
  }
}
