/*
 * Wraps the item_tablet_pending_homework layout so that its three TextViews can be read as typed
 * fields. inflate builds the tree, and bind resolves the views under a ConstraintLayout root,
 * throwing on the first absent id.
 */
package cn.com.dratavo.b_module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_main.R;

/**
 * item_tablet_pending_homework.xml 的 ViewBinding 适配
 */
public final class ItemTabletPendingHomeworkBinding implements ViewBinding {
    /**
     * Must be a ConstraintLayout, because bind casts the root to that type after the three
     * lookups.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvHomeworkName;

    @NonNull
    public final TextView tvHomeworkStatus;

    @NonNull
    public final TextView tvLessonName;

    private ItemTabletPendingHomeworkBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull TextView tvHomeworkName,
                                               @NonNull TextView tvHomeworkStatus,
                                               @NonNull TextView tvLessonName) {
        this.rootView = rootView;
        this.tvHomeworkName = tvHomeworkName;
        this.tvHomeworkStatus = tvHomeworkStatus;
        this.tvLessonName = tvLessonName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabletPendingHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it, and the
     * root is added before bind runs.
     */
    @NonNull
    public static ItemTabletPendingHomeworkBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tablet_pending_homework, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical id order: tv_homework_name, tv_homework_status, tv_lesson_name.
     * If the last two are both absent, only tv_homework_status is reported, since the first throw
     * ends the method.
     */
    @NonNull
    public static ItemTabletPendingHomeworkBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.tv_homework_name;
        TextView tvHomeworkName = ViewBindings.findChildViewById(rootView, id);
        if (tvHomeworkName == null) throw missingId(rootView, id);

        id = R.id.tv_homework_status;
        TextView tvHomeworkStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvHomeworkStatus == null) throw missingId(rootView, id);

        id = R.id.tv_lesson_name;
        TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
        if (tvLessonName == null) throw missingId(rootView, id);

        return new ItemTabletPendingHomeworkBinding((ConstraintLayout) rootView,
                tvHomeworkName, tvHomeworkStatus, tvLessonName);
    }

    /**
     * Builds the exception without throwing it, with the id's full resource name in the message,
     * for example one ending in ":id/tv_lesson_name"; the callers throw it.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
