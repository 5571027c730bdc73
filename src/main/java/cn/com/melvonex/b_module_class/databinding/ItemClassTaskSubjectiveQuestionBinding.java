/*
 * Holds typed references to the views of the subjective question item layout, so callers skip
 * repeated id lookups. Either inflate overload inflates the layout and hands the root to bind.
 * Bind resolves eleven child ids in a fixed order and builds the instance only when every one is
 * found. Otherwise it throws, naming the first id it could not find. All fields are final and set
 * once in the private constructor, so a returned binding never holds a null view.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.view.task.question.ClassTaskQuestionHeaderView;
import cn.com.melvonex.b_module_class.view.task.question.ClassTaskQuestionRevisionPanel;
import cn.com.melvonex.b_module_class.view.task.question.review.ClassTaskStudentReviewPanel;
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView;
import cn.com.dratavo.a_common.app.widget.media.ShowMediaView;

/**
 * ViewBinding class for item_class_task_subjective_question.xml
 */
public final class ItemClassTaskSubjectiveQuestionBinding implements ViewBinding {
    /**
     * Root of the inflated layout. Bind casts the view it receives to ConstraintLayout, so a
     * layout whose root is another type fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final TextView labelAnswerEvaluation;

    public final ConstraintLayout llAnswerEvaluation;

    /**
     * Barrier is a ConstraintLayout helper, not a drawn widget, yet bind requires it like every
     * other entry and fails if it is absent.
     */
    public final Barrier mediaBottomBarrier;

    public final ClassTaskQuestionHeaderView questionHeader;

    public final ClassTaskQuestionRevisionPanel questionRevisionPanel;

    public final SelectMediaView selectMediaView;

    public final ShowMediaView showMediaView;

    public final ClassTaskStudentReviewPanel studentReviewPanel;

    public final TextView tvAnswerEvaluation;

    public final TextView tvMediaStatus;

    public final View viewDivider;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private ItemClassTaskSubjectiveQuestionBinding(ConstraintLayout rootView,
            TextView labelAnswerEvaluation,
            ConstraintLayout llAnswerEvaluation,
            Barrier mediaBottomBarrier,
            ClassTaskQuestionHeaderView questionHeader,
            ClassTaskQuestionRevisionPanel questionRevisionPanel,
            SelectMediaView selectMediaView,
            ShowMediaView showMediaView,
            ClassTaskStudentReviewPanel studentReviewPanel,
            TextView tvAnswerEvaluation,
            TextView tvMediaStatus,
            View viewDivider) {
        this.rootView = rootView;
        this.labelAnswerEvaluation = labelAnswerEvaluation;
        this.llAnswerEvaluation = llAnswerEvaluation;
        this.mediaBottomBarrier = mediaBottomBarrier;
        this.questionHeader = questionHeader;
        this.questionRevisionPanel = questionRevisionPanel;
        this.selectMediaView = selectMediaView;
        this.showMediaView = showMediaView;
        this.studentReviewPanel = studentReviewPanel;
        this.tvAnswerEvaluation = tvAnswerEvaluation;
        this.tvMediaStatus = tvMediaStatus;
        this.viewDivider = viewDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the root are not turned into layout
     * params for any container.
     */
    public static ItemClassTaskSubjectiveQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater but never lets it attach, so layout params are built for that
     * parent while adding is done here. With attachToParent true and a null parent, addView fails
     * with NullPointerException.
     */
    public static ItemClassTaskSubjectiveQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_class_task_subjective_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemClassTaskSubjectiveQuestionBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block, and the block itself ends in a
        // return, so the throw below is reached only through a break.
        missingId: {
            id = R.id.label_answer_evaluation;
            // Lookups run in this order. For example, if only tv_answer_evaluation is absent, the
            // first eight succeed, id is left at R.id.tv_answer_evaluation, and the exception
            // names it.
            TextView labelAnswerEvaluation = ViewBindings.findChildViewById(rootView, id);
            if (labelAnswerEvaluation == null) {
                break missingId;
            }

            id = R.id.ll_answer_evaluation;
            ConstraintLayout llAnswerEvaluation = ViewBindings.findChildViewById(rootView, id);
            if (llAnswerEvaluation == null) {
                break missingId;
            }

            id = R.id.media_bottom_barrier;
            Barrier mediaBottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (mediaBottomBarrier == null) {
                break missingId;
            }

            id = R.id.question_header;
            ClassTaskQuestionHeaderView questionHeader = ViewBindings.findChildViewById(rootView, id);
            if (questionHeader == null) {
                break missingId;
            }

            id = R.id.question_revision_panel;
            ClassTaskQuestionRevisionPanel questionRevisionPanel = ViewBindings.findChildViewById(rootView, id);
            if (questionRevisionPanel == null) {
                break missingId;
            }

            id = R.id.select_media_view;
            SelectMediaView selectMediaView = ViewBindings.findChildViewById(rootView, id);
            if (selectMediaView == null) {
                break missingId;
            }

            id = R.id.show_media_view;
            ShowMediaView showMediaView = ViewBindings.findChildViewById(rootView, id);
            if (showMediaView == null) {
                break missingId;
            }

            id = R.id.student_review_panel;
            ClassTaskStudentReviewPanel studentReviewPanel = ViewBindings.findChildViewById(rootView, id);
            if (studentReviewPanel == null) {
                break missingId;
            }

            id = R.id.tv_answer_evaluation;
            TextView tvAnswerEvaluation = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerEvaluation == null) {
                break missingId;
            }

            id = R.id.tv_media_status;
            TextView tvMediaStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaStatus == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view.
            return new ItemClassTaskSubjectiveQuestionBinding((ConstraintLayout) rootView, labelAnswerEvaluation,
                    llAnswerEvaluation, mediaBottomBarrier, questionHeader, questionRevisionPanel,
                    selectMediaView, showMediaView, studentReviewPanel, tvAnswerEvaluation, tvMediaStatus,
                    viewDivider);
        }
        // getResourceName turns the int id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
