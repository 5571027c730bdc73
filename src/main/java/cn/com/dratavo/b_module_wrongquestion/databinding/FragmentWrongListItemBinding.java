/*
 * Inflates the fragment_wrong_list_item layout and collects its rating bar, text labels, row
 * containers and separator views into final fields under a ConstraintLayout root. inflate creates
 * the view tree and hands its root to bind. bind resolves each child by id in field order, and the
 * first lookup that finds nothing stops the run and raises a NullPointerException naming that id.
 * A holder therefore exists only when every listed child is present, and it stays tied to the one
 * tree it came from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.StarRatingBar;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class FragmentWrongListItemBinding implements ViewBinding {
    /**
     * Private so callers reach the root only through getRoot; it is the view bind received, cast
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StarRatingBar filterRationBar;

    @NonNull
    public final ImageView ivAiReview;

    @NonNull
    public final TextView ivWeiPlay;

    /**
     * Bound as a plain View, as are the other line fields and viewDivider, so only View-level
     * calls such as visibility or background apply without a further cast.
     */
    @NonNull
    public final View lineFixStatus;

    @NonNull
    public final View lineGroupName;

    @NonNull
    public final View lineQuestionNum;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llQuestion;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final TextView tvFixStatus;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvHomeworkName;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvQuestionNum;

    @NonNull
    public final TextView tvStarLabel;

    @NonNull
    public final TextView tvWrongSource;

    @NonNull
    public final View viewDivider;

    /**
     * Private, so the only way to obtain an instance is bind, which passes nothing until each
     * lookup has returned a non-null view.
     */
    private FragmentWrongListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull StarRatingBar filterRationBar, @NonNull ImageView ivAiReview,
            @NonNull TextView ivWeiPlay, @NonNull View lineFixStatus, @NonNull View lineGroupName,
            @NonNull View lineQuestionNum, @NonNull LinearLayout llBottom, @NonNull LinearLayout llQuestion,
            @NonNull LinearLayout llTop, @NonNull TextView tvFixStatus, @NonNull TextView tvGroupName,
            @NonNull TextView tvHomeworkName, @NonNull TextView tvNext, @NonNull TextView tvNum,
            @NonNull TextView tvQuestionNum, @NonNull TextView tvStarLabel, @NonNull TextView tvWrongSource,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.filterRationBar = filterRationBar;
        this.ivAiReview = ivAiReview;
        this.ivWeiPlay = ivWeiPlay;
        this.lineFixStatus = lineFixStatus;
        this.lineGroupName = lineGroupName;
        this.lineQuestionNum = lineQuestionNum;
        this.llBottom = llBottom;
        this.llQuestion = llQuestion;
        this.llTop = llTop;
        this.tvFixStatus = tvFixStatus;
        this.tvGroupName = tvGroupName;
        this.tvHomeworkName = tvHomeworkName;
        this.tvNext = tvNext;
        this.tvNum = tvNum;
        this.tvQuestionNum = tvQuestionNum;
        this.tvStarLabel = tvStarLabel;
        this.tvWrongSource = tvWrongSource;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWrongListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container, and the caller must add
        // getRoot wherever it is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWrongListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a parent with false gives the root that parent's layout params without adding
        // it, for callers that add the view themselves later.
        View root = inflater.inflate(R.layout.fragment_wrong_list_item, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWrongListItemBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the failing id,
        // skipping the remaining lookups and the constructor call.
        missingId: {
            id = R.id.filterRationBar;
            StarRatingBar filterRationBar = ViewBindings.findChildViewById(rootView, id);
            if (filterRationBar == null) {
                break missingId;
            }

            id = R.id.iv_ai_review;
            ImageView ivAiReview = ViewBindings.findChildViewById(rootView, id);
            if (ivAiReview == null) {
                break missingId;
            }

            id = R.id.iv_wei_play;
            // findChildViewById is generic, so the cast to TextView happens on assignment. If
            // iv_wei_play is some other view type, this line throws ClassCastException rather than
            // breaking to the error path.
            TextView ivWeiPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivWeiPlay == null) {
                break missingId;
            }

            id = R.id.line_fix_status;
            View lineFixStatus = ViewBindings.findChildViewById(rootView, id);
            if (lineFixStatus == null) {
                break missingId;
            }

            id = R.id.line_group_name;
            View lineGroupName = ViewBindings.findChildViewById(rootView, id);
            if (lineGroupName == null) {
                break missingId;
            }

            id = R.id.line_question_num;
            View lineQuestionNum = ViewBindings.findChildViewById(rootView, id);
            if (lineQuestionNum == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_question;
            LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
            if (llQuestion == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.tv_fix_status;
            TextView tvFixStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvFixStatus == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tv_homework_name;
            TextView tvHomeworkName = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeworkName == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_question_num;
            TextView tvQuestionNum = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionNum == null) {
                break missingId;
            }

            id = R.id.tv_star_label;
            TextView tvStarLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvStarLabel == null) {
                break missingId;
            }

            id = R.id.tv_wrong_source;
            TextView tvWrongSource = ViewBindings.findChildViewById(rootView, id);
            if (tvWrongSource == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout and fails with
            // ClassCastException otherwise.
            return new FragmentWrongListItemBinding((ConstraintLayout) rootView, filterRationBar,
                    ivAiReview, ivWeiPlay, lineFixStatus, lineGroupName, lineQuestionNum, llBottom,
                    llQuestion, llTop, tvFixStatus, tvGroupName, tvHomeworkName, tvNext, tvNum,
                    tvQuestionNum, tvStarLabel, tvWrongSource, viewDivider);
        }
        // With filterRationBar and iv_ai_review found but iv_wei_play absent, id holds iv_wei_play
        // at this point. The message then ends in that entry's name from getResourceName's
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
