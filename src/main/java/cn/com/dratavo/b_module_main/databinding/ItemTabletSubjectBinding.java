/*
 * Wraps the item_tablet_subject layout, exposing its name TextView and an indicator View as typed
 * fields. inflate builds the tree from the layout, and bind resolves both children under a
 * ConstraintLayout root.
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
 * item_tablet_subject.xml 的 ViewBinding 适配
 */
public final class ItemTabletSubjectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvSubjectName;

    /**
     * Typed only as View, so bind accepts any view class under view_subject_indicator.
     */
    @NonNull
    public final View viewSubjectIndicator;

    private ItemTabletSubjectBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView tvSubjectName,
                                       @NonNull View viewSubjectIndicator) {
        this.rootView = rootView;
        this.tvSubjectName = tvSubjectName;
        this.viewSubjectIndicator = viewSubjectIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabletSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater give the root layout parameters for
     * that parent. The addView below then attaches it only when asked, and needs a non-null
     * parent.
     */
    @NonNull
    public static ItemTabletSubjectBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tablet_subject, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks tv_subject_name before view_subject_indicator and throws on the first one absent. The
     * root cast comes last, so a wrong root class is reported only when both children exist.
     */
    @NonNull
    public static ItemTabletSubjectBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.tv_subject_name;
        TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
        if (tvSubjectName == null) throw missingId(rootView, id);

        id = R.id.view_subject_indicator;
        View viewSubjectIndicator = ViewBindings.findChildViewById(rootView, id);
        if (viewSubjectIndicator == null) throw missingId(rootView, id);

        return new ItemTabletSubjectBinding((ConstraintLayout) rootView, tvSubjectName, viewSubjectIndicator);
    }

    /**
     * The message is the id's package:type/entry name after a fixed prefix, matching the other
     * bindings.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
