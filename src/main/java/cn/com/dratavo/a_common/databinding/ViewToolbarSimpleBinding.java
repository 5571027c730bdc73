/*
 * Binds view_toolbar_simple: a ConstraintLayout with menu and return images, a plain View named
 * line, and a title text. The inflate methods inflate it detached, optionally add it to a parent,
 * then call bind. bind finds the four children by id in order and builds the instance. A missing
 * child stops binding with a NullPointerException naming its id, and llRoot is the root itself.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

public final class ViewToolbarSimpleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final ImageView ivReturn;

    /**
     * Typed as a plain View, so the lookup accepts a view of any class with this id.
     */
    @NonNull
    public final View line;

    @NonNull
    public final ConstraintLayout llRoot;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ViewToolbarSimpleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivMenu, @NonNull ImageView ivReturn, @NonNull View line,
            @NonNull ConstraintLayout llRoot, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivMenu = ivMenu;
        this.ivReturn = ivReturn;
        this.line = line;
        this.llRoot = llRoot;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewToolbarSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewToolbarSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false; the separate addView below keeps the return value the layout
        // root rather than the parent, and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_toolbar_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewToolbarSimpleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so a break reports the first missing child; if
        // iv_return and tv_title are both gone, only iv_return is named.
        missingId: {
            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.iv_return;
            ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
            if (ivReturn == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // A cast instead of a lookup, so llRoot and getRoot are one object; a root that is not
            // a ConstraintLayout throws ClassCastException.
            ConstraintLayout llRoot = (ConstraintLayout) rootView;

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ViewToolbarSimpleBinding((ConstraintLayout) rootView, ivMenu, ivReturn, line,
                    llRoot, tvTitle);
        }
        // Converts the saved id into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
