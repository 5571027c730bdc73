/*
 * Gives typed access to the load-state layout R.layout.layout_load_sir: an icon, a Lottie
 * animation, a progress bar and a tip text view, all inside a ConstraintLayout root. inflate
 * creates the view tree and always passes it to bind. bind looks up the four children by id and
 * then either builds the binding or throws, naming the first child it could not find. Callers that
 * already have an inflated view can call bind directly.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutLoadSirBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLoadIcon;

    @NonNull
    public final LottieAnimationView loadLottie;

    @NonNull
    public final ProgressBar loadProgressBar;

    @NonNull
    public final TextView tvLoadTips;

    private LayoutLoadSirBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLoadIcon, @NonNull LottieAnimationView loadLottie,
            @NonNull ProgressBar loadProgressBar, @NonNull TextView tvLoadTips) {
        this.rootView = rootView;
        this.ivLoadIcon = ivLoadIcon;
        this.loadLottie = loadLottie;
        this.loadProgressBar = loadProgressBar;
        this.tvLoadTips = tvLoadTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadSirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadSirBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_load_sir, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadSirBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_load_icon;
            ImageView ivLoadIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadIcon == null) {
                break missingId;
            }

            id = R.id.load_lottie;
            LottieAnimationView loadLottie = ViewBindings.findChildViewById(rootView, id);
            if (loadLottie == null) {
                break missingId;
            }

            id = R.id.load_progressBar;
            ProgressBar loadProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadProgressBar == null) {
                break missingId;
            }

            id = R.id.tv_load_tips;
            TextView tvLoadTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadTips == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so an absent child is
            // reported before a wrong root type.
            return new LayoutLoadSirBinding((ConstraintLayout) rootView, ivLoadIcon, loadLottie,
                    loadProgressBar, tvLoadTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
