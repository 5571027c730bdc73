/*
 * Binds the fragment_test_detail_item layout, a RelativeLayout root holding one plain View and
 * five TextViews. inflate builds the layout and forwards its root to bind, which looks up all six
 * ids in order and throws, naming the first one absent. Once a binding exists, each of its fields
 * is non-null.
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

public final class FragmentTestDetailItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed only as View, so any view class may carry ll_action here; unlike the ll_action field
     * of the homework detail binding, no ConstraintLayout is required.
     */
    @NonNull
    public final View llAction;

    @NonNull
    public final TextView tvAction;

    /**
     * Required like every other field: bind fails when tv_action_null is absent, even if tv_action
     * is present.
     */
    @NonNull
    public final TextView tvActionNull;

    @NonNull
    public final TextView tvLesson;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvScore;

    /**
     * Called only by bind once all six lookups have succeeded.
     */
    private FragmentTestDetailItemBinding(@NonNull RelativeLayout rootView, @NonNull View llAction,
            @NonNull TextView tvAction, @NonNull TextView tvActionNull, @NonNull TextView tvLesson,
            @NonNull TextView tvLevel, @NonNull TextView tvScore) {
        this.rootView = rootView;
        this.llAction = llAction;
        this.tvAction = tvAction;
        this.tvActionNull = tvActionNull;
        this.tvLesson = tvLesson;
        this.tvLevel = tvLevel;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTestDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller adds getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item root, not the parent, is returned; parent still
        // supplies layout params for it.
        View root = inflater.inflate(R.layout.fragment_test_detail_item, parent, false);
        // A null parent with attachToParent true fails here with a NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTestDetailItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            // The ll_action lookup comes first, so a layout missing it and any label reports
            // ll_action.
            id = R.id.ll_action;
            // Because the target type is View, this lookup cannot fail a cast; it only breaks when
            // the id is absent.
            View llAction = ViewBindings.findChildViewById(rootView, id);
            if (llAction == null) {
                break missingId;
            }

            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_action_null;
            TextView tvActionNull = ViewBindings.findChildViewById(rootView, id);
            if (tvActionNull == null) {
                break missingId;
            }

            id = R.id.tv_lesson;
            TextView tvLesson = ViewBindings.findChildViewById(rootView, id);
            if (tvLesson == null) {
                break missingId;
            }

            id = R.id.tv_level;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            // The cast to RelativeLayout runs after all six children were found, so a root of
            // another type gives ClassCastException rather than the missing-view error.
            return new FragmentTestDetailItemBinding((RelativeLayout) rootView, llAction, tvAction,
                    tvActionNull, tvLesson, tvLevel, tvScore);
        }
        // id still holds the lookup that broke out, so the message names exactly one missing view,
        // the first in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
