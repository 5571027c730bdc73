/*
 * Wraps the item_tablet_weak_topic layout, exposing an ImageView, a plain View and three TextViews
 * as typed fields. inflate builds the tree, and bind finds the five children by id under a
 * ConstraintLayout root, throwing on the first one absent.
 */
package cn.com.dratavo.b_module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_main.R;

/**
 * item_tablet_weak_topic.xml 的 ViewBinding 适配
 */
public final class ItemTabletWeakTopicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTopicStatus;

    /**
     * Held only as View, so bind requires a view with this id but not any particular class.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView tvTopicAction;

    @NonNull
    public final TextView tvTopicName;

    @NonNull
    public final TextView tvTopicStatus;

    /**
     * The parameters line up with the fields in declaration order, and bind passes its locals in
     * that same order. Adding a view means changing the field, this constructor and bind together.
     */
    private ItemTabletWeakTopicBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView ivTopicStatus,
                                       @NonNull View line,
                                       @NonNull TextView tvTopicAction,
                                       @NonNull TextView tvTopicName,
                                       @NonNull TextView tvTopicStatus) {
        this.rootView = rootView;
        this.ivTopicStatus = ivTopicStatus;
        this.line = line;
        this.tvTopicAction = tvTopicAction;
        this.tvTopicName = tvTopicName;
        this.tvTopicStatus = tvTopicStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabletWeakTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView; the inflater call itself never
     * attaches, whatever the flag.
     */
    @NonNull
    public static ItemTabletWeakTopicBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tablet_weak_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Five lookups in alphabetical id order. tv_topic_name and tv_topic_status are both TextViews,
     * so swapping their ids in the layout would still bind but put each text in the other field.
     */
    @NonNull
    public static ItemTabletWeakTopicBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.iv_topic_status;
        ImageView ivTopicStatus = ViewBindings.findChildViewById(rootView, id);
        if (ivTopicStatus == null) throw missingId(rootView, id);

        id = R.id.line;
        View line = ViewBindings.findChildViewById(rootView, id);
        if (line == null) throw missingId(rootView, id);

        id = R.id.tv_topic_action;
        TextView tvTopicAction = ViewBindings.findChildViewById(rootView, id);
        if (tvTopicAction == null) throw missingId(rootView, id);

        id = R.id.tv_topic_name;
        TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
        if (tvTopicName == null) throw missingId(rootView, id);

        id = R.id.tv_topic_status;
        TextView tvTopicStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvTopicStatus == null) throw missingId(rootView, id);

        // The root is cast only after all five children are found, so a wrong root class surfaces
        // last.
        return new ItemTabletWeakTopicBinding((ConstraintLayout) rootView,
                ivTopicStatus,
                line,
                tvTopicAction,
                tvTopicName,
                tvTopicStatus);
    }

    /**
     * Returns the exception for the caller to throw, with the id's resource name in the message,
     * so a failure names, for example, ":id/line".
     */
    private static NullPointerException missingId(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
