/*
 * Binds the fragment_test_detail layout, where the RecyclerView and SwipeRefreshLayout are
 * required and the view with id test_detail_header is optional. bind resolves the two required ids
 * first, failing on the first absent one, then wraps the header view, when present, in a
 * FragmentTestDetailHeaderBinding so its labels are reachable through testDetailHeader. Because
 * that field may be null, callers must check it before use.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

public final class FragmentTestDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Nullable, unlike the other fields: it is null whenever the bound tree has no
     * test_detail_header view.
     */
    @Nullable
    public final FragmentTestDetailHeaderBinding testDetailHeader;

    /**
     * Called only from bind; recyclerView and swipeRefresh are non-null by then, but
     * testDetailHeader may be null.
     */
    private FragmentTestDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
            @Nullable FragmentTestDetailHeaderBinding testDetailHeader) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.testDetailHeader = testDetailHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTestDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent for the caller to add where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned; attaching, if asked, is done on
        // the next lines.
        View root = inflater.inflate(R.layout.fragment_test_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTestDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            // Only these two lookups can break out of the block, so they alone can produce the
            // missing-view error from this method.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The header is optional; it stays null when the layout lacks it.
            id = R.id.test_detail_header;
            // Unlike the lookups above, this one is untyped and never breaks out, so a missing
            // header does not stop bind.
            View testDetailHeader = ViewBindings.findChildViewById(rootView, id);
            // If the header view exists but lacks one of its labels, the nested bind throws,
            // naming that label's id rather than test_detail_header.
            FragmentTestDetailHeaderBinding testDetailHeaderBinding =
                    testDetailHeader == null ? null : FragmentTestDetailHeaderBinding.bind(testDetailHeader);

            // A root that is not a ConstraintLayout fails this cast only after both required
            // lookups and the header binding have run.
            return new FragmentTestDetailBinding((ConstraintLayout) rootView, recyclerView,
                    swipeRefresh, testDetailHeaderBinding);
        }
        // id holds whichever of recyclerView or swipeRefresh was missing, because the header
        // lookup comes after them and cannot break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
