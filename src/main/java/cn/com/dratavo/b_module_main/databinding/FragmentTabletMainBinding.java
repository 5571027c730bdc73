/*
 * Wraps the fragment_tablet_main layout so callers reach its child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind resolves each of the 29 required child views by id,
 * stops at the first absent one, and passes them all with the ConstraintLayout root to the private
 * constructor. Every reference is fixed once bind returns, so a binding describes exactly one
 * tree, and inflating again yields a new binding over new views. Callers either inflate a fresh
 * tree or bind one that already exists, then read the fields or getRoot.
 */
package cn.com.dratavo.b_module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.dratavo.a_common.app.widget.BatteryView;
import cn.com.dratavo.b_module_main.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 平板端主界面布局 ViewBinding
 */
public final class FragmentTabletMainBinding implements ViewBinding {

    /**
     * Top of the tree that bind received, kept private and exposed only through getRoot; bind
     * casts it to ConstraintLayout, so a root of any other class fails at that cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so bind checks that views with these ids exist but accepts any view
     * class under them.
     */
    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final View viewHeaderGradient;

    /**
     * Each local in bind is cast to the type declared here, so the view under tv_class_name must
     * be an AppCompatTextView and the one under battery_view a BatteryView, or binding fails with
     * a ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvClassName;

    @NonNull
    public final BatteryView batteryView;

    @NonNull
    public final TextView tvLiveClass;

    @NonNull
    public final View viewLiveClassArrow;

    @NonNull
    public final ConstraintLayout clBattery;

    @NonNull
    public final ConstraintLayout clEnterClass;

    /**
     * The view under iv_avatar must be a CircleImageView from the de.hdodenhof library for bind to
     * succeed.
     */
    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final AppCompatTextView tvUserName;

    @NonNull
    public final ConstraintLayout clProfile;

    /**
     * Five tab containers, each paired with a TextView; only tabAi also has an ImageView
     * (ivTabAi), so an icon reference exists for that tab alone.
     */
    @NonNull
    public final ConstraintLayout clTabs;

    @NonNull
    public final ConstraintLayout tabAi;

    @NonNull
    public final ImageView ivTabAi;

    @NonNull
    public final TextView tvTabAi;

    @NonNull
    public final ConstraintLayout tabHome;

    @NonNull
    public final TextView tvTabHome;

    @NonNull
    public final ConstraintLayout tabClass;

    @NonNull
    public final TextView tvTabClass;

    @NonNull
    public final ConstraintLayout tabTest;

    @NonNull
    public final TextView tvTabTest;

    @NonNull
    public final ConstraintLayout tabHomework;

    @NonNull
    public final TextView tvTabHomework;

    /**
     * One indicator View per tab, five in all, matching the five tab containers by name; bind
     * requires every one of them, so a layout with fewer indicators fails to bind.
     */
    @NonNull
    public final View indicatorAi;

    @NonNull
    public final View indicatorHome;

    @NonNull
    public final View indicatorClass;

    @NonNull
    public final View indicatorTest;

    @NonNull
    public final View indicatorHomework;

    /**
     * Held only as a reference; nothing in this binding sets an adapter or the current page.
     */
    @NonNull
    public final ViewPager2 mainViewpager;

    /**
     * Private so that instances come only from bind, where every argument is a non-null view found
     * in the same tree. The parameter order differs from the order in which bind looks views up,
     * so when a view is added or removed, this list and bind's argument list must be kept in step
     * by position.
     */
    private FragmentTabletMainBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull View fakeStatusBar,
                                       @NonNull View viewHeaderGradient,
                                       @NonNull AppCompatTextView tvClassName,
                                       @NonNull BatteryView batteryView,
                                       @NonNull TextView tvLiveClass,
                                       @NonNull View viewLiveClassArrow,
                                       @NonNull ConstraintLayout clBattery,
                                       @NonNull ConstraintLayout clEnterClass,
                                       @NonNull CircleImageView ivAvatar,
                                       @NonNull AppCompatTextView tvUserName,
                                       @NonNull ConstraintLayout clProfile,
                                       @NonNull ConstraintLayout clTabs,
                                       @NonNull ConstraintLayout tabAi,
                                       @NonNull ImageView ivTabAi,
                                       @NonNull TextView tvTabAi,
                                       @NonNull ConstraintLayout tabHome,
                                       @NonNull TextView tvTabHome,
                                       @NonNull ConstraintLayout tabClass,
                                       @NonNull TextView tvTabClass,
                                       @NonNull ConstraintLayout tabTest,
                                       @NonNull TextView tvTabTest,
                                       @NonNull ConstraintLayout tabHomework,
                                       @NonNull TextView tvTabHomework,
                                       @NonNull View indicatorAi,
                                       @NonNull View indicatorHome,
                                       @NonNull View indicatorClass,
                                       @NonNull View indicatorTest,
                                       @NonNull View indicatorHomework,
                                       @NonNull ViewPager2 mainViewpager) {
        // Plain assignments with no checks; nullness was already enforced in bind.
        this.rootView = rootView;
        this.fakeStatusBar = fakeStatusBar;
        this.viewHeaderGradient = viewHeaderGradient;
        this.tvClassName = tvClassName;
        this.batteryView = batteryView;
        this.tvLiveClass = tvLiveClass;
        this.viewLiveClassArrow = viewLiveClassArrow;
        this.clBattery = clBattery;
        this.clEnterClass = clEnterClass;
        this.ivAvatar = ivAvatar;
        this.tvUserName = tvUserName;
        this.clProfile = clProfile;
        this.clTabs = clTabs;
        this.tabAi = tabAi;
        this.ivTabAi = ivTabAi;
        this.tvTabAi = tvTabAi;
        this.tabHome = tabHome;
        this.tvTabHome = tvTabHome;
        this.tabClass = tabClass;
        this.tvTabClass = tvTabClass;
        this.tabTest = tabTest;
        this.tvTabTest = tvTabTest;
        this.tabHomework = tabHomework;
        this.tvTabHomework = tvTabHomework;
        this.indicatorAi = indicatorAi;
        this.indicatorHome = indicatorHome;
        this.indicatorClass = indicatorClass;
        this.indicatorTest = indicatorTest;
        this.indicatorHomework = indicatorHomework;
        this.mainViewpager = mainViewpager;
    }

    /**
     * Returns the same root object on every call, the one passed to bind or created by inflate.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's declared layout parameters are not resolved against any
     * container and nothing is attached.
     */
    @NonNull
    public static FragmentTabletMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is then called on it
     * directly; with false, parent may be null.
     */
    @NonNull
    public static FragmentTabletMainBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters suited
        // to that parent without adding the view, so the value returned is the layout's own root
        // rather than the parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_tablet_main, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent, and this happens before bind runs, so a
            // bind failure leaves the view already attached.
            parent.addView(root);
        }
        // Binding runs on the fresh root exactly as it would on a tree inflated elsewhere, so both
        // entry points share the same checks.
        return bind(root);
    }

    /**
     * Looks up the 29 child views one at a time in alphabetical order of their id names, each
     * followed by a null check that throws at once. Only the first absent id is reported, and
     * later ones are never examined. For example, a layout lacking cl_profile passes battery_view,
     * cl_battery and cl_enter_class, then throws with a message ending in ":id/cl_profile".
     */
    @NonNull
    public static FragmentTabletMainBinding bind(@NonNull View rootView) {
        // Reused for each lookup so that the message built on a failure names the id being checked
        // at that moment.
        int id;
        id = R.id.battery_view;
        // findChildViewById returns a generically typed view that is cast to the declared local
        // type on assignment, so a view of another class under this id throws ClassCastException
        // rather than the NullPointerException below.
        BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
        if (batteryView == null) {
            // getResourceName turns the numeric id back into its package:type/entry name so that
            // the failure is readable; the same pattern repeats for every view below.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cl_battery;
        ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
        if (clBattery == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cl_enter_class;
        ConstraintLayout clEnterClass = ViewBindings.findChildViewById(rootView, id);
        if (clEnterClass == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cl_profile;
        ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
        if (clProfile == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cl_tabs;
        ConstraintLayout clTabs = ViewBindings.findChildViewById(rootView, id);
        if (clTabs == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.fake_status_bar;
        View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
        if (fakeStatusBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.indicator_ai;
        View indicatorAi = ViewBindings.findChildViewById(rootView, id);
        if (indicatorAi == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.indicator_class;
        View indicatorClass = ViewBindings.findChildViewById(rootView, id);
        if (indicatorClass == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.indicator_home;
        View indicatorHome = ViewBindings.findChildViewById(rootView, id);
        if (indicatorHome == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.indicator_homework;
        View indicatorHomework = ViewBindings.findChildViewById(rootView, id);
        if (indicatorHomework == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.indicator_test;
        View indicatorTest = ViewBindings.findChildViewById(rootView, id);
        if (indicatorTest == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_avatar;
        CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_tab_ai;
        ImageView ivTabAi = ViewBindings.findChildViewById(rootView, id);
        if (ivTabAi == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.main_viewpager;
        ViewPager2 mainViewpager = ViewBindings.findChildViewById(rootView, id);
        if (mainViewpager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Tab containers and their TextViews are looked up separately across the whole tree under
        // the root, so the binding does not require a tab's TextView to sit inside its container.
        id = R.id.tab_ai;
        ConstraintLayout tabAi = ViewBindings.findChildViewById(rootView, id);
        if (tabAi == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tab_class;
        ConstraintLayout tabClass = ViewBindings.findChildViewById(rootView, id);
        if (tabClass == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tab_home;
        ConstraintLayout tabHome = ViewBindings.findChildViewById(rootView, id);
        if (tabHome == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tab_homework;
        ConstraintLayout tabHomework = ViewBindings.findChildViewById(rootView, id);
        if (tabHomework == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tab_test;
        ConstraintLayout tabTest = ViewBindings.findChildViewById(rootView, id);
        if (tabTest == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_class_name;
        AppCompatTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
        if (tvClassName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_live_class;
        TextView tvLiveClass = ViewBindings.findChildViewById(rootView, id);
        if (tvLiveClass == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_tab_ai;
        TextView tvTabAi = ViewBindings.findChildViewById(rootView, id);
        if (tvTabAi == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_tab_class;
        TextView tvTabClass = ViewBindings.findChildViewById(rootView, id);
        if (tvTabClass == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_tab_home;
        TextView tvTabHome = ViewBindings.findChildViewById(rootView, id);
        if (tvTabHome == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_tab_homework;
        TextView tvTabHomework = ViewBindings.findChildViewById(rootView, id);
        if (tvTabHomework == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_tab_test;
        TextView tvTabTest = ViewBindings.findChildViewById(rootView, id);
        if (tvTabTest == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_user_name;
        AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
        if (tvUserName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.view_header_gradient;
        View viewHeaderGradient = ViewBindings.findChildViewById(rootView, id);
        if (viewHeaderGradient == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.view_live_class_arrow;
        View viewLiveClassArrow = ViewBindings.findChildViewById(rootView, id);
        if (viewLiveClassArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast happens only here, after all 29 lookups succeed, and the arguments are
        // passed by position in the constructor's order, not in lookup order.
        return new FragmentTabletMainBinding(
                (ConstraintLayout) rootView,
                fakeStatusBar,
                viewHeaderGradient,
                tvClassName,
                batteryView,
                tvLiveClass,
                viewLiveClassArrow,
                clBattery,
                clEnterClass,
                ivAvatar,
                tvUserName,
                clProfile,
                clTabs,
                tabAi,
                ivTabAi,
                tvTabAi,
                tabHome,
                tvTabHome,
                tabClass,
                tvTabClass,
                tabTest,
                tvTabTest,
                tabHomework,
                tvTabHomework,
                indicatorAi,
                indicatorHome,
                indicatorClass,
                indicatorTest,
                indicatorHomework,
                mainViewpager
        );
    }
}
