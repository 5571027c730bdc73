/*
 * Binds the landscape live-detail player layout and exposes its parts as fields. These are the
 * back and fullscreen buttons, title, battery view, network icon and system clock, the start
 * button, a seek bar with current and total labels, a loading spinner, a thumbnail and the surface
 * container. inflate builds the tree and passes it to bind. bind looks up seventeen children by id
 * in a fixed order and stops at the first absent one with a NullPointerException naming it. The
 * root is stored twice, as the private rootLayout returned by getRoot and as the public rootView
 * field, and both refer to the same RelativeLayout.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.widget.BatteryView;

public final class ActivityClassLiveDetailLandBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView back;

    @NonNull
    public final BatteryView batteryView;

    @NonNull
    public final TextView current;

    @NonNull
    public final ImageView fullscreen;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final ImageView ivSystemNet;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutBottom1;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final SeekBar progress;

    /**
     * This field is not looked up by id; bind fills it with the root view itself, cast to
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout surfaceContainer;

    @NonNull
    public final RelativeLayout thumb;

    @NonNull
    public final ImageView thumbIv;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView total;

    @NonNull
    public final TextView tvSystemTime;

    @NonNull
    public final TextView tvTime;

    /**
     * The argument order must match what bind passes. The root arrives twice, as rootLayout and as
     * rootView.
     */
    private ActivityClassLiveDetailLandBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView back, @NonNull BatteryView batteryView, @NonNull TextView current,
            @NonNull ImageView fullscreen, @NonNull ImageView ivStart,
            @NonNull ImageView ivSystemNet, @NonNull LinearLayout layoutBottom,
            @NonNull LinearLayout layoutBottom1, @NonNull ProgressBar loading,
            @NonNull SeekBar progress, @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
            @NonNull ImageView thumbIv, @NonNull TextView title, @NonNull TextView total,
            @NonNull TextView tvSystemTime, @NonNull TextView tvTime) {
        this.rootLayout = rootLayout;
        this.back = back;
        this.batteryView = batteryView;
        this.current = current;
        this.fullscreen = fullscreen;
        this.ivStart = ivStart;
        this.ivSystemNet = ivSystemNet;
        this.layoutBottom = layoutBottom;
        this.layoutBottom1 = layoutBottom1;
        this.loading = loading;
        this.progress = progress;
        this.rootView = rootView;
        this.surfaceContainer = surfaceContainer;
        this.thumb = thumb;
        this.thumbIv = thumbIv;
        this.title = title;
        this.total = total;
        this.tvSystemTime = tvSystemTime;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the inflated root, which is also reachable as rootView.
        return rootLayout;
    }

    @NonNull
    public static ActivityClassLiveDetailLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassLiveDetailLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the layout's root is returned rather than
        // the parent. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_class_live_detail_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClassLiveDetailLandBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out leaves id at the first
        // missing child. For example, if every view up to loading is present but progress is
        // absent, id is R.id.progress and the thrown message names that resource.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.batteryView;
            BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
            if (batteryView == null) {
                break missingId;
            }

            id = R.id.current;
            TextView current = ViewBindings.findChildViewById(rootView, id);
            if (current == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.iv_start;
            ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
            if (ivStart == null) {
                break missingId;
            }

            id = R.id.iv_system_net;
            ImageView ivSystemNet = ViewBindings.findChildViewById(rootView, id);
            if (ivSystemNet == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_bottom_1;
            LinearLayout layoutBottom1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom1 == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.progress;
            SeekBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root is cast here rather than searched for. A layout whose root is not a
            // RelativeLayout therefore fails with ClassCastException before surface_container is
            // checked.
            RelativeLayout rootView1 = (RelativeLayout) rootView;

            id = R.id.surface_container;
            RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb;
            RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.thumbIv;
            ImageView thumbIv = ViewBindings.findChildViewById(rootView, id);
            if (thumbIv == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            id = R.id.tv_system_time;
            TextView tvSystemTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSystemTime == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The first argument casts the same root again, so it is the same object as rootView1.
            // Swapping two arguments of the same type, such as title and total, would still
            // compile but would wire the wrong views to those fields.
            return new ActivityClassLiveDetailLandBinding((RelativeLayout) rootView, back,
                    batteryView, current, fullscreen, ivStart, ivSystemNet, layoutBottom,
                    layoutBottom1, loading, progress, rootView1, surfaceContainer, thumb, thumbIv,
                    title, total, tvSystemTime, tvTime);
        }
        // This is reached only by a break from the block above. getResourceName turns the stored
        // id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
