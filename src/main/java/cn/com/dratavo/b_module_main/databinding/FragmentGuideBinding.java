/*
 * Binds one guide page layout. inflate inflates fragment_guide and calls bind, which finds five
 * child views by id and uses the root itself for rlRoot. If any child is missing, bind stops with
 * a NullPointerException naming its id. The resulting holder exposes those six views as final
 * fields next to the root returned by getRoot.
 */
package cn.com.dratavo.b_module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_main.R;

/**
 * fragment_guide.xml 的 ViewBinding 适配（单页引导图）
 */
public final class FragmentGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final ImageView ivGuideDot;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvLaunch;

    @NonNull
    public final TextView tvSkipGuide;

    /**
     * Private; bind is the only caller, so every field is non-null once an instance exists.
     */
    private FragmentGuideBinding(@NonNull RelativeLayout rootView,
                                 @NonNull View fakeStatusBar,
                                 @NonNull ImageView ivGuide,
                                 @NonNull ImageView ivGuideDot,
                                 @NonNull RelativeLayout rlRoot,
                                 @NonNull TextView tvLaunch,
                                 @NonNull TextView tvSkipGuide) {
        this.rootView = rootView;
        this.fakeStatusBar = fakeStatusBar;
        this.ivGuide = ivGuide;
        this.ivGuideDot = ivGuideDot;
        this.rlRoot = rlRoot;
        this.tvLaunch = tvLaunch;
        this.tvSkipGuide = tvSkipGuide;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root comes back detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which the cast in bind relies on.
        View root = inflater.inflate(R.layout.fragment_guide, parent, false);
        if (attachToParent) {
            // Only here is the root added to the parent. With attachToParent true and a null
            // parent, this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuideBinding bind(@NonNull View rootView) {
        // Reused for each lookup, so the exception reports the id that just failed.
        int id;

        id = R.id.fake_status_bar;
        // findChildViewById searches the root's descendants, and it returns null when none has the
        // id.
        View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
        if (fakeStatusBar == null) throw missingId(rootView, id);

        id = R.id.iv_guide;
        // The generic return is cast on assignment, so a view of the wrong type under iv_guide
        // throws ClassCastException.
        ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
        if (ivGuide == null) throw missingId(rootView, id);

        id = R.id.iv_guide_dot;
        ImageView ivGuideDot = ViewBindings.findChildViewById(rootView, id);
        if (ivGuideDot == null) throw missingId(rootView, id);

        // rlRoot needs no lookup because it is the root view itself, so rlRoot and getRoot()
        // return the same object.
        RelativeLayout rlRoot = (RelativeLayout) rootView;

        id = R.id.tv_launch;
        TextView tvLaunch = ViewBindings.findChildViewById(rootView, id);
        // The lookups for tv_launch and tv_skip_guide fail the same way as the image lookups
        // above.
        if (tvLaunch == null) throw missingId(rootView, id);

        id = R.id.tv_skip_guide;
        TextView tvSkipGuide = ViewBindings.findChildViewById(rootView, id);
        if (tvSkipGuide == null) throw missingId(rootView, id);

        // The same root is passed twice: once as rootView and once, already cast, as rlRoot.
        return new FragmentGuideBinding((RelativeLayout) rootView, fakeStatusBar, ivGuide, ivGuideDot, rlRoot, tvLaunch, tvSkipGuide);
    }

    private static NullPointerException missingId(View rootView, int id) {
        // getResourceName turns the numeric id into a readable name for the message.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
