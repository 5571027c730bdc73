/*
 * Binds view_toolbar_battery_larger, a LinearLayout root with two images and four texts for
 * battery and connection state. The inflate methods inflate the layout without attaching,
 * optionally add it to the given parent, and hand it to bind. bind looks up the six children in a
 * fixed order and stops at the first absent one, naming it in a NullPointerException. llRoot is
 * the root itself, obtained by cast, so it equals getRoot.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class ViewToolbarBatteryLargerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBattery;

    @NonNull
    public final ImageView imgBlueth;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvBattery;

    @NonNull
    public final TextView tvBatteryTip;

    @NonNull
    public final TextView tvConnnectStatus;

    @NonNull
    public final TextView tvConnnectTip;

    /**
     * Private, so instances come only from bind, which has checked every argument for null.
     */
    private ViewToolbarBatteryLargerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgBattery, @NonNull ImageView imgBlueth,
            @NonNull LinearLayout llRoot, @NonNull TextView tvBattery,
            @NonNull TextView tvBatteryTip, @NonNull TextView tvConnnectStatus,
            @NonNull TextView tvConnnectTip) {
        this.rootView = rootView;
        this.imgBattery = imgBattery;
        this.imgBlueth = imgBlueth;
        this.llRoot = llRoot;
        this.tvBattery = tvBattery;
        this.tvBatteryTip = tvBatteryTip;
        this.tvConnnectStatus = tvConnnectStatus;
        this.tvConnnectTip = tvConnnectTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewToolbarBatteryLargerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewToolbarBatteryLargerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_toolbar_battery_larger, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewToolbarBatteryLargerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step writes its id before the lookup, so when one lookup returns null, the break
        // leaves id at that child's id and skips the rest; if both img_blueth and tv_battery_tip
        // are missing, img_blueth is reported because it is checked first.
        missingId: {
            id = R.id.img_battery;
            ImageView imgBattery = ViewBindings.findChildViewById(rootView, id);
            if (imgBattery == null) {
                break missingId;
            }

            id = R.id.img_blueth;
            ImageView imgBlueth = ViewBindings.findChildViewById(rootView, id);
            if (imgBlueth == null) {
                break missingId;
            }

            // The root is taken by cast, not by id; a root that is not a LinearLayout throws
            // ClassCastException here, before the text lookups run.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tv_battery;
            TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
            if (tvBattery == null) {
                break missingId;
            }

            id = R.id.tv_battery_tip;
            TextView tvBatteryTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryTip == null) {
                break missingId;
            }

            id = R.id.tv_connnect_status;
            TextView tvConnnectStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvConnnectStatus == null) {
                break missingId;
            }

            id = R.id.tv_connnect_tip;
            TextView tvConnnectTip = ViewBindings.findChildViewById(rootView, id);
            if (tvConnnectTip == null) {
                break missingId;
            }

            return new ViewToolbarBatteryLargerBinding((LinearLayout) rootView, imgBattery, imgBlueth, llRoot, tvBattery, tvBatteryTip, tvConnnectStatus,
                    tvConnnectTip);
        }
        // Resolves the failing id to its resource name, so the message does not show a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
