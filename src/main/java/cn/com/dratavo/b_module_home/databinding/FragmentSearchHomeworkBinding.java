/*
 * Gives typed access to the five child views of the fragment_search_homework layout and to its
 * ConstraintLayout root. inflate builds the layout and forwards the root to bind, and bind may
 * also be called on an existing tree. bind looks up et_search, iv_clear, rv_homework, swipeRefresh
 * and tv_cancel in that order and either returns a complete binding or throws, naming the first id
 * it could not find.
 */
package cn.com.dratavo.b_module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_home.R;

public final class FragmentSearchHomeworkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final RecyclerView rvHomework;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvCancel;

    /**
     * Called only by bind once all five views were found, so every field of an instance is
     * non-null.
     */
    private FragmentSearchHomeworkBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull RecyclerView rvHomework,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.rvHomework = rvHomework;
        this.swipeRefresh = swipeRefresh;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchHomeworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, comes back; parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_search_homework, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchHomeworkBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            // The order of these lookups sets which id is reported when several are absent: a
            // layout lacking both iv_clear and tv_cancel reports iv_clear.
            id = R.id.et_search;
            // A view under et_search that is not an EditText fails the cast on assignment with
            // ClassCastException, not with the missing-view error.
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.rv_homework;
            RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
            if (rvHomework == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The root cast needs the layout's top-level view to be a ConstraintLayout; it runs
            // only after every child lookup succeeded.
            return new FragmentSearchHomeworkBinding((ConstraintLayout) rootView, etSearch, ivClear,
                    rvHomework, swipeRefresh, tvCancel);
        }
        // Reached only through a break, so id still holds the id of the view that was not found
        // when its name is looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
