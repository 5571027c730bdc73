/*
 * Binds the question paper panel layout, which pairs a paper preview panel with a tip view.
 * Inflate creates the tree and hands the root to bind. Bind looks up both ids, the preview first,
 * and returns a binding only when both exist; otherwise it throws NullPointerException naming the
 * first absent id.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.view.task.ClassTaskTipView;
import cn.com.dratavo.a_common.ui.answer.QuestionPaperPreviewPanel;

/**
 * ViewBinding class for view_class_question_paper_panel.xml
 */
public final class ViewClassQuestionPaperPanelBinding implements ViewBinding {
    /**
     * Cast from the bound view, so the layout root must be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final QuestionPaperPreviewPanel questionPaperPreviewPanel;

    public final ClassTaskTipView taskTipViewAfter;

    private ViewClassQuestionPaperPanelBinding(ConstraintLayout rootView,
            QuestionPaperPreviewPanel questionPaperPreviewPanel,
            ClassTaskTipView taskTipViewAfter) {
        this.rootView = rootView;
        this.questionPaperPreviewPanel = questionPaperPreviewPanel;
        this.taskTipViewAfter = taskTipViewAfter;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewClassQuestionPaperPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on it.
     */
    public static ViewClassQuestionPaperPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_class_question_paper_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewClassQuestionPaperPanelBinding bind(View rootView) {
        int id;
        // With two lookups, a layout lacking both views reports question_paper_preview_panel,
        // because that lookup runs and breaks first.
        missingId: {
            id = R.id.question_paper_preview_panel;
            QuestionPaperPreviewPanel questionPaperPreviewPanel = ViewBindings.findChildViewById(rootView, id);
            if (questionPaperPreviewPanel == null) {
                break missingId;
            }

            id = R.id.task_tip_view_after;
            ClassTaskTipView taskTipViewAfter = ViewBindings.findChildViewById(rootView, id);
            if (taskTipViewAfter == null) {
                break missingId;
            }

            // Reached only after both lookups returned a view.
            return new ViewClassQuestionPaperPanelBinding((ConstraintLayout) rootView, questionPaperPreviewPanel,
                    taskTipViewAfter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
