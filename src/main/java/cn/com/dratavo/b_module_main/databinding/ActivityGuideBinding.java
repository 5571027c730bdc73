/*
 * Binds the guide activity layout. inflate inflates activity_guide and passes the new root to
 * bind. bind finds the ViewPager2 by id and wraps it with the root in an object whose fields are
 * final. If the view is absent, bind throws a NullPointerException that names the resource id.
 */
package cn.com.dratavo.b_module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.dratavo.b_module_main.R;

/**
 * activity_guide.xml 的 ViewBinding 适配（引导页容器）
 */
public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 viewpagerGuide;

    /**
     * Private, so instances come only from bind, after the lookup has succeeded.
     */
    private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ViewPager2 viewpagerGuide) {
        this.rootView = rootView;
        this.viewpagerGuide = viewpagerGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes in the XML are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and attached by hand afterwards, so bind
        // receives the layout root, not the parent. When attachToParent is true, parent must be
        // non-null, otherwise addView throws.
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.viewpager_guide;
        ViewPager2 viewpagerGuide = ViewBindings.findChildViewById(rootView, id);
        // The lookup returns null when no descendant has this id, and that is turned into a
        // descriptive exception here.
        if (viewpagerGuide == null) throw missingId(rootView, id);

        // The cast requires the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new ActivityGuideBinding((ConstraintLayout) rootView, viewpagerGuide);
    }

    private static NullPointerException missingId(View rootView, int id) {
        // getResourceName turns the int id into a readable package:type/name string for the
        // message.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
