/*
 * Binds the fragment_test_detail_header layout: four TextViews under a RelativeLayout root. It is
 * used on its own through inflate and also nested, where FragmentTestDetailBinding.bind passes it
 * the header view found in the detail layout. In both cases bind requires all four labels and
 * throws on the first one missing.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

public final class FragmentTestDetailHeaderBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, matching the cast in bind, so getRoot needs no cast by callers.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView labelAction;

    @NonNull
    public final TextView labelLesson;

    @NonNull
    public final TextView labelLevel;

    @NonNull
    public final TextView labelScore;

    /**
     * Called only from bind after all four labels were found.
     */
    private FragmentTestDetailHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView labelAction, @NonNull TextView labelLesson,
            @NonNull TextView labelLevel, @NonNull TextView labelScore) {
        this.rootView = rootView;
        this.labelAction = labelAction;
        this.labelLesson = labelLesson;
        this.labelLevel = labelLevel;
        this.labelScore = labelScore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTestDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached header tree with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the header root itself is returned, then attached by hand
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_test_detail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTestDetailHeaderBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            // The labels are looked up in order: action, lesson, level, score; if both
            // label_lesson and label_score are absent, the error names label_lesson.
            id = R.id.label_action;
            TextView labelAction = ViewBindings.findChildViewById(rootView, id);
            if (labelAction == null) {
                break missingId;
            }

            id = R.id.label_lesson;
            TextView labelLesson = ViewBindings.findChildViewById(rootView, id);
            if (labelLesson == null) {
                break missingId;
            }

            id = R.id.label_level;
            TextView labelLevel = ViewBindings.findChildViewById(rootView, id);
            if (labelLevel == null) {
                break missingId;
            }

            id = R.id.label_score;
            TextView labelScore = ViewBindings.findChildViewById(rootView, id);
            if (labelScore == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; when reached from FragmentTestDetailBinding this
            // is the view with id test_detail_header, so that view must be a RelativeLayout too.
            return new FragmentTestDetailHeaderBinding((RelativeLayout) rootView, labelAction,
                    labelLesson, labelLevel, labelScore);
        }
        // Reached only after a break, so id is the first label that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
