/*
 * Binds the tablet class record item layout, giving typed access to its inner container, an arrow
 * image, a dot view and three text views. Inflate builds the view tree and passes its root to
 * bind. Bind looks up six ids in order and either constructs the binding or throws
 * NullPointerException naming the first id it could not find. The binding keeps no state beyond
 * these final references.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;

/**
 * ViewBinding class for item_tablet_class_record.xml
 */
public final class ItemTabletClassRecordBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so the layout root must be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found by id under the root, held separately from rootView.
     */
    public final ConstraintLayout clRecordItem;

    public final ImageView ivRecordArrow;

    public final TextView tvRecordDate;

    public final TextView tvRecordSubject;

    public final TextView tvRecordTime;

    public final View viewRecordDot;

    private ItemTabletClassRecordBinding(ConstraintLayout rootView, ConstraintLayout clRecordItem,
            ImageView ivRecordArrow, TextView tvRecordDate, TextView tvRecordSubject,
            TextView tvRecordTime, View viewRecordDot) {
        this.rootView = rootView;
        this.clRecordItem = clRecordItem;
        this.ivRecordArrow = ivRecordArrow;
        this.tvRecordDate = tvRecordDate;
        this.tvRecordSubject = tvRecordSubject;
        this.tvRecordTime = tvRecordTime;
        this.viewRecordDot = viewRecordDot;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemTabletClassRecordBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself, and the manual addView runs only when attachToParent is
     * true. In that case parent must not be null.
     */
    public static ItemTabletClassRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tablet_class_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTabletClassRecordBinding bind(View rootView) {
        int id;
        // Each null lookup breaks to the throw, and id still holds the id that failed. For
        // example, if tv_record_time is absent, the message names it after four successful
        // lookups.
        missingId: {
            id = R.id.cl_record_item;
            ConstraintLayout clRecordItem = ViewBindings.findChildViewById(rootView, id);
            if (clRecordItem == null) {
                break missingId;
            }

            id = R.id.iv_record_arrow;
            ImageView ivRecordArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordArrow == null) {
                break missingId;
            }

            id = R.id.tv_record_date;
            TextView tvRecordDate = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordDate == null) {
                break missingId;
            }

            id = R.id.tv_record_subject;
            TextView tvRecordSubject = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordSubject == null) {
                break missingId;
            }

            id = R.id.tv_record_time;
            TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            id = R.id.view_record_dot;
            View viewRecordDot = ViewBindings.findChildViewById(rootView, id);
            if (viewRecordDot == null) {
                break missingId;
            }

            // Built only once all six views were found, so no field of the result is null.
            return new ItemTabletClassRecordBinding((ConstraintLayout) rootView, clRecordItem,
                    ivRecordArrow, tvRecordDate, tvRecordSubject, tvRecordTime, viewRecordDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
