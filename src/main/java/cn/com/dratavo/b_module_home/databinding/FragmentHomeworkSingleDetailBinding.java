/*
 * Gives typed access to the twenty-two child views of the fragment_homework_single_detail layout
 * and to its ConstraintLayout root, so callers never look up ids themselves. A binding comes
 * either from inflate, which builds the layout and passes the new root to bind, or from bind
 * called directly on an existing view tree. bind resolves every id in a fixed order and passes the
 * results to the private constructor, so each public field of an instance points at a view found
 * under that root. If any required id is absent, bind throws instead of returning a partial
 * binding.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.TitleBar;
import cn.com.dratavo.a_common.app.widget.ZoomLayout;
import cn.com.dratavo.a_common.ui.answer.DotSingleQuestionView;
import cn.com.dratavo.a_common.ui.base.AiReportTab;
import cn.com.dratavo.a_common.ui.base.AiReportView;
import cn.com.dratavo.b_module_home.R;

public final class FragmentHomeworkSingleDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot, whose
     * ConstraintLayout return type spares callers a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AiReportTab aiReportTab;

    @NonNull
    public final AiReportView aiReportView;

    @NonNull
    public final DotSingleQuestionView dotAnswerView;

    /**
     * Filled from the id include_top, so the view carrying that id must be a TitleBar or bind
     * fails with a ClassCastException.
     */
    @NonNull
    public final TitleBar includeTop;

    @NonNull
    public final ImageView ivAiReview;

    @NonNull
    public final ImageView ivBottomSheet;

    @NonNull
    public final ImageView ivVipLabel;

    /**
     * Despite the ll prefix this field is a ConstraintLayout, so the view with id ll_action in
     * this layout must be one.
     */
    @NonNull
    public final ConstraintLayout llAction;

    @NonNull
    public final LinearLayout llBottomSheet;

    @NonNull
    public final ConstraintLayout llContent;

    @NonNull
    public final ConstraintLayout llContentAiReport;

    @NonNull
    public final ConstraintLayout llTop;

    @NonNull
    public final LinearLayout llTrain;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * One of two SwipeRefreshLayout fields with separate ids; they are looked up independently,
     * and a missing one stops bind.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout2;

    @NonNull
    public final TextView tvBottomSheet;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvPre;

    /**
     * Only the FrameLayout holders are bound; bind fetches no view inside either container.
     */
    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final FrameLayout webContainer2;

    @NonNull
    public final ZoomLayout zoomLayout;

    /**
     * Reached only from bind after every lookup has succeeded, so no argument here is null and the
     * constructor just stores them.
     */
    private FragmentHomeworkSingleDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AiReportTab aiReportTab, @NonNull AiReportView aiReportView,
            @NonNull DotSingleQuestionView dotAnswerView, @NonNull TitleBar includeTop,
            @NonNull ImageView ivAiReview, @NonNull ImageView ivBottomSheet,
            @NonNull ImageView ivVipLabel, @NonNull ConstraintLayout llAction,
            @NonNull LinearLayout llBottomSheet, @NonNull ConstraintLayout llContent,
            @NonNull ConstraintLayout llContentAiReport, @NonNull ConstraintLayout llTop,
            @NonNull LinearLayout llTrain, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull SwipeRefreshLayout swipeRefreshLayout2, @NonNull TextView tvBottomSheet,
            @NonNull TextView tvNext, @NonNull TextView tvPre, @NonNull FrameLayout webContainer,
            @NonNull FrameLayout webContainer2, @NonNull ZoomLayout zoomLayout) {
        this.rootView = rootView;
        this.aiReportTab = aiReportTab;
        this.aiReportView = aiReportView;
        this.dotAnswerView = dotAnswerView;
        this.includeTop = includeTop;
        this.ivAiReview = ivAiReview;
        this.ivBottomSheet = ivBottomSheet;
        this.ivVipLabel = ivVipLabel;
        this.llAction = llAction;
        this.llBottomSheet = llBottomSheet;
        this.llContent = llContent;
        this.llContentAiReport = llContentAiReport;
        this.llTop = llTop;
        this.llTrain = llTrain;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.swipeRefreshLayout2 = swipeRefreshLayout2;
        this.tvBottomSheet = tvBottomSheet;
        this.tvNext = tvNext;
        this.tvPre = tvPre;
        this.webContainer = webContainer;
        this.webContainer2 = webContainer2;
        this.zoomLayout = zoomLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeworkSingleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root gets no layout params from a parent
        // to apply its layout attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeworkSingleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the new layout root rather than the
        // parent; parent is still passed so the root's layout attributes are resolved against it.
        View root = inflater.inflate(R.layout.fragment_homework_single_detail, parent, false);
        // Attaching by hand keeps the inflated root as the return value; a true flag with a null
        // parent fails on addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a layout lacking a required id throws while its root
        // may already be inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentHomeworkSingleDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        // Every path through this block either returns a binding or breaks out, so the code after
        // it runs only for a missing view.
        missingId: {
            // Lookups run in a fixed order and only the first absent id is reported; if both
            // iv_ai_review and tv_next were missing, the message would name iv_ai_review.
            id = R.id.aiReportTab;
            // findChildViewById searches the views under rootView, and its generic result is cast
            // on assignment, so a view of another type under this id raises ClassCastException
            // rather than yielding null.
            AiReportTab aiReportTab = ViewBindings.findChildViewById(rootView, id);
            if (aiReportTab == null) {
                break missingId;
            }

            id = R.id.aiReportView;
            AiReportView aiReportView = ViewBindings.findChildViewById(rootView, id);
            if (aiReportView == null) {
                break missingId;
            }

            id = R.id.dotAnswerView;
            DotSingleQuestionView dotAnswerView = ViewBindings.findChildViewById(rootView, id);
            if (dotAnswerView == null) {
                break missingId;
            }

            id = R.id.include_top;
            TitleBar includeTop = ViewBindings.findChildViewById(rootView, id);
            if (includeTop == null) {
                break missingId;
            }

            id = R.id.iv_ai_review;
            ImageView ivAiReview = ViewBindings.findChildViewById(rootView, id);
            if (ivAiReview == null) {
                break missingId;
            }

            id = R.id.iv_bottom_sheet;
            ImageView ivBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomSheet == null) {
                break missingId;
            }

            id = R.id.iv_vip_label;
            ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivVipLabel == null) {
                break missingId;
            }

            id = R.id.ll_action;
            ConstraintLayout llAction = ViewBindings.findChildViewById(rootView, id);
            if (llAction == null) {
                break missingId;
            }

            id = R.id.ll_bottom_sheet;
            LinearLayout llBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (llBottomSheet == null) {
                break missingId;
            }

            id = R.id.ll_content;
            ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_content_ai_report;
            ConstraintLayout llContentAiReport = ViewBindings.findChildViewById(rootView, id);
            if (llContentAiReport == null) {
                break missingId;
            }

            id = R.id.ll_top;
            ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.ll_train;
            LinearLayout llTrain = ViewBindings.findChildViewById(rootView, id);
            if (llTrain == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout2;
            SwipeRefreshLayout swipeRefreshLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout2 == null) {
                break missingId;
            }

            id = R.id.tv_bottom_sheet;
            TextView tvBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomSheet == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_pre;
            TextView tvPre = ViewBindings.findChildViewById(rootView, id);
            if (tvPre == null) {
                break missingId;
            }

            id = R.id.webContainer;
            FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }

            id = R.id.webContainer2;
            FrameLayout webContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (webContainer2 == null) {
                break missingId;
            }

            // zoomLayout is the last lookup; only once it too is found does control reach the
            // return below.
            id = R.id.zoomLayout;
            ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (zoomLayout == null) {
                break missingId;
            }

            // rootView is cast only after all lookups pass, so a root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view error.
            return new FragmentHomeworkSingleDetailBinding((ConstraintLayout) rootView, aiReportTab,
                    aiReportView, dotAnswerView, includeTop, ivAiReview, ivBottomSheet, ivVipLabel,
                    llAction, llBottomSheet, llContent, llContentAiReport, llTop, llTrain,
                    recyclerView, swipeRefreshLayout, swipeRefreshLayout2, tvBottomSheet, tvNext,
                    tvPre, webContainer, webContainer2, zoomLayout);
        }
        // getResourceName turns the numeric id into its package-qualified type/name form, for
        // example one ending in id/tv_pre, so the message names the view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as a NullPointerException, so nothing is returned when even one
        // required view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
