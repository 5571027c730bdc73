/*
 * Wraps the fragment_tablet_study layout, whose root is a SwipeRefreshLayout, giving callers typed
 * references to its panels, the subject scroller and four nested layouts. bind finds five plain
 * views by id and four containers, and hands each container to its nested binding's bind. Those
 * sub-trees are therefore resolved in the same call, and any exception they throw propagates out
 * of this bind. missingId supplies the shared failure message.
 */
package cn.com.dratavo.b_module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_main.R;

/**
 * 学习页布局 ViewBinding
 */
public final class FragmentTabletStudyBinding implements ViewBinding {

    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Refers to the root itself, not a separate child: bind gives it the same object as rootView,
     * so getRoot() and swipeRefresh return the same view.
     */
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Each nested binding holds views under its own container rather than directly under this
     * root. It is built by that binding's bind on the container found here.
     */
    public final LayoutTabletStudyWeakCardBinding clWeakCard;

    public final LayoutTabletStudyWrongCardBinding cardWrong;

    public final LayoutTabletStudyActionsBinding clActions;

    public final ConstraintLayout clDashboard;

    public final LayoutTabletStudyPendingCardBinding clPendingCard;

    public final ConstraintLayout clPersonalPanel;

    public final ConstraintLayout clRightPanel;

    /**
     * hsvSubjects and llSubjects are looked up independently, so the binding does not require
     * llSubjects to sit inside hsvSubjects.
     */
    public final HorizontalScrollView hsvSubjects;

    public final LinearLayout llSubjects;

    /**
     * The parameters are in a different order from the field declarations. The assignments below
     * go by name, so only bind's argument order has to match this list.
     */
    private FragmentTabletStudyBinding(@NonNull SwipeRefreshLayout rootView,
                                         @NonNull LayoutTabletStudyWrongCardBinding cardWrong,
                                         @NonNull LayoutTabletStudyActionsBinding clActions,
                                         @NonNull ConstraintLayout clDashboard,
                                         @NonNull LayoutTabletStudyPendingCardBinding clPendingCard,
                                         @NonNull ConstraintLayout clPersonalPanel,
                                         @NonNull ConstraintLayout clRightPanel,
                                         @NonNull LayoutTabletStudyWeakCardBinding clWeakCard,
                                         @NonNull HorizontalScrollView hsvSubjects,
                                         @NonNull LinearLayout llSubjects,
                                         @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.cardWrong = cardWrong;
        this.clActions = clActions;
        this.clDashboard = clDashboard;
        this.clPendingCard = clPendingCard;
        this.clPersonalPanel = clPersonalPanel;
        this.clRightPanel = clRightPanel;
        this.clWeakCard = clWeakCard;
        this.hsvSubjects = hsvSubjects;
        this.llSubjects = llSubjects;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabletStudyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it; otherwise the
     * inflater uses parent only for layout parameters.
     */
    @NonNull
    public static FragmentTabletStudyBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tablet_study, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow alphabetical id order, and each nested layout is bound right after its
     * container is found. A problem inside a container therefore surfaces before the next id is
     * checked.
     */
    @NonNull
    public static FragmentTabletStudyBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.card_wrong;
        View cardWrongView = ViewBindings.findChildViewById(rootView, id);
        if (cardWrongView == null) {
            throw missingId(rootView, id);
        }
        // The container found by id becomes the root of the nested binding; that binding's own
        // bind decides how its children are checked.
        LayoutTabletStudyWrongCardBinding cardWrong = LayoutTabletStudyWrongCardBinding.bind(cardWrongView);

        id = R.id.cl_actions;
        View actionsView = ViewBindings.findChildViewById(rootView, id);
        if (actionsView == null) {
            throw missingId(rootView, id);
        }
        LayoutTabletStudyActionsBinding clActions = LayoutTabletStudyActionsBinding.bind(actionsView);

        id = R.id.cl_dashboard;
        ConstraintLayout clDashboard = ViewBindings.findChildViewById(rootView, id);
        if (clDashboard == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cl_pending_card;
        View pendingCardView = ViewBindings.findChildViewById(rootView, id);
        if (pendingCardView == null) {
            throw missingId(rootView, id);
        }
        LayoutTabletStudyPendingCardBinding clPendingCard = LayoutTabletStudyPendingCardBinding.bind(pendingCardView);

        id = R.id.cl_personal_panel;
        ConstraintLayout clPersonalPanel = ViewBindings.findChildViewById(rootView, id);
        if (clPersonalPanel == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cl_right_panel;
        ConstraintLayout clRightPanel = ViewBindings.findChildViewById(rootView, id);
        if (clRightPanel == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cl_weak_card;
        View weakCardView = ViewBindings.findChildViewById(rootView, id);
        if (weakCardView == null) {
            throw missingId(rootView, id);
        }
        LayoutTabletStudyWeakCardBinding clWeakCard = LayoutTabletStudyWeakCardBinding.bind(weakCardView);

        id = R.id.hsv_subjects;
        HorizontalScrollView hsvSubjects = ViewBindings.findChildViewById(rootView, id);
        if (hsvSubjects == null) {
            throw missingId(rootView, id);
        }

        id = R.id.ll_subjects;
        LinearLayout llSubjects = ViewBindings.findChildViewById(rootView, id);
        if (llSubjects == null) {
            throw missingId(rootView, id);
        }

        // No lookup is needed because the root is the refresh layout. The cast throws
        // ClassCastException for any other root class, but only after all lookups and nested binds
        // have run.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
        return new FragmentTabletStudyBinding(
                (SwipeRefreshLayout) rootView,
                cardWrong,
                clActions,
                clDashboard,
                clPendingCard,
                clPersonalPanel,
                clRightPanel,
                clWeakCard,
                hsvSubjects,
                llSubjects,
                swipeRefresh
        );
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw missingId(...) and the
     * compiler sees that branch end. For example, an absent ll_subjects gives a message ending in
     * ":id/ll_subjects".
     */
    private static NullPointerException missingId(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
