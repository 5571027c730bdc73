/*
 * Binds the live-detail fragment layout and exposes its dot view, its zoom container and the page
 * label. Both inflate overloads build the view tree and pass it to bind. bind looks up the three
 * children by id and throws when any one is absent, so every public field is non-null once a
 * binding exists.
 */
package cn.com.melvonex.b_module_class.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.melvonex.b_module_class.R;
import cn.com.dratavo.a_common.app.widget.ZoomLayout;
import cn.com.dratavo.a_common.dmpen.view.LiveDotView;

public final class ActivityClassLiveDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LiveDotView dotView;

    @NonNull
    public final ZoomLayout dotZoomLayout;

    @NonNull
    public final TextView tvPage;

    private ActivityClassLiveDetailFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull LiveDotView dotView, @NonNull ZoomLayout dotZoomLayout,
            @NonNull TextView tvPage) {
        this.rootView = rootView;
        this.dotView = dotView;
        this.dotZoomLayout = dotZoomLayout;
        this.tvPage = tvPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClassLiveDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassLiveDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root. With attachToParent true and
        // a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_class_live_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClassLiveDetailFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left early on the first failed lookup, and id still holds that
        // view's id, so the error names it. For example, if dotView is found but dotZoomLayout is
        // not, id is R.id.dotZoomLayout and the message names that resource.
        missingId: {
            id = R.id.dotView;
            LiveDotView dotView = ViewBindings.findChildViewById(rootView, id);
            if (dotView == null) {
                break missingId;
            }

            id = R.id.dotZoomLayout;
            ZoomLayout dotZoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (dotZoomLayout == null) {
                break missingId;
            }

            id = R.id.tv_page;
            TextView tvPage = ViewBindings.findChildViewById(rootView, id);
            if (tvPage == null) {
                break missingId;
            }

            // This is reached only when all three lookups succeeded; the cast requires the root to
            // be a ConstraintLayout.
            return new ActivityClassLiveDetailFragmentBinding((ConstraintLayout) rootView, dotView,
                    dotZoomLayout, tvPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
