/*
 * Binds the phone main page layout. inflate inflates fragment_main and passes the root to bind.
 * bind resolves the page ViewPager2 first and the BottomTabView second, then wraps both with the
 * root cast to ConstraintLayout. A missing view stops bind with a NullPointerException that names
 * the first absent id.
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

import cn.com.dratavo.b_module_main.widget.BottomTabView;

/**
 * fragment_main.xml 的 ViewBinding 适配（手机主页：页面容器 + 底部选项卡）
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 mainViewpager;

    @NonNull
    public final BottomTabView tabMainBottom;

    /**
     * Private; bind supplies the already-resolved views.
     */
    private FragmentMainBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ViewPager2 mainViewpager,
                                @NonNull BottomTabView tabMainBottom) {
        this.rootView = rootView;
        this.mainViewpager = mainViewpager;
        this.tabMainBottom = tabMainBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout root. Attaching happens only in the
        // step below.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, otherwise addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that a failed lookup reports the right one.
        int id;

        id = R.id.main_viewpager;
        ViewPager2 mainViewpager = ViewBindings.findChildViewById(rootView, id);
        // If main_viewpager is missing, bind throws before tab_main_bottom is looked up.
        if (mainViewpager == null) throw missingId(rootView, id);

        id = R.id.tab_main_bottom;
        // The generic lookup is cast on assignment, so a view of another type under
        // tab_main_bottom throws ClassCastException.
        BottomTabView tabMainBottom = ViewBindings.findChildViewById(rootView, id);
        if (tabMainBottom == null) throw missingId(rootView, id);

        // The cast requires the layout root to be a ConstraintLayout.
        return new FragmentMainBinding((ConstraintLayout) rootView, mainViewpager, tabMainBottom);
    }

    private static NullPointerException missingId(View rootView, int id) {
        // getResourceName converts the id into a readable name for the exception text.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
