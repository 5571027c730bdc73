/*
 * Binds the tablet AI page layout, which exposes no child views. bind only casts the root to
 * FrameLayout, so there are no lookups and no missing-id errors. A layout root of any other type
 * throws ClassCastException.
 */
package cn.com.dratavo.b_module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.dratavo.b_module_main.R;

/**
 * fragment_tablet_ai.xml 的 ViewBinding 适配（平板 AI 页，无绑定控件）
 */
public final class FragmentTabletAiBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The root is the only field.
     */
    private FragmentTabletAiBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabletAiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabletAiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout root that bind casts.
        View root = inflater.inflate(R.layout.fragment_tablet_ai, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null for addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabletAiBinding bind(@NonNull View rootView) {
        // There are no child lookups, so the cast is the only check.
        return new FragmentTabletAiBinding((FrameLayout) rootView);
    }
}
