/*
 * Binds view_toolbar_battery, a ConstraintLayout holding an image and a text for pen battery
 * state. Either inflate method inflates the layout detached, adds it to the parent if asked, and
 * passes it to bind. bind finds the two children by id and fails with the name of the first
 * missing one. llRoot is the root layout itself, so it and getRoot return one object.
 */
package cn.com.dratavo.a_common.databinding;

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

import cn.com.dratavo.a_common.R;

public final class ViewToolbarBatteryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPenBattery;

    /**
     * Same object as rootView, set in bind by casting the root rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout llRoot;

    @NonNull
    public final TextView tvPenBattery;

    private ViewToolbarBatteryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPenBattery, @NonNull ConstraintLayout llRoot,
            @NonNull TextView tvPenBattery) {
        this.rootView = rootView;
        this.ivPenBattery = ivPenBattery;
        this.llRoot = llRoot;
        this.tvPenBattery = tvPenBattery;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewToolbarBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewToolbarBatteryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_toolbar_battery, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewToolbarBatteryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so after a break it holds the first child not found; if
        // iv_pen_battery and tv_pen_battery are both absent, the message names iv_pen_battery.
        missingId: {
            id = R.id.iv_pen_battery;
            ImageView ivPenBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivPenBattery == null) {
                break missingId;
            }

            // No lookup and no break here; the cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout llRoot = (ConstraintLayout) rootView;

            id = R.id.tv_pen_battery;
            TextView tvPenBattery = ViewBindings.findChildViewById(rootView, id);
            if (tvPenBattery == null) {
                break missingId;
            }

            return new ViewToolbarBatteryBinding((ConstraintLayout) rootView, ivPenBattery, llRoot,
                    tvPenBattery);
        }
        // getResourceName converts the stored id into its full resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
