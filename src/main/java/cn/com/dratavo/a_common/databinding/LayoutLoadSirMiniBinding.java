/*
 * Gives typed access to the compact load-state layout R.layout.layout_load_sir_mini. It exposes an
 * icon, a Lottie animation, a progress bar, and retry and tip text views. It also exposes the root
 * a second time under the name root. inflate builds the tree and passes it to bind. bind finds
 * each child by id, stops at the first one that is absent and throws with its resource name. The
 * root field and getRoot return the same ConstraintLayout object.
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

public final class LayoutLoadSirMiniBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLoadIconMini;

    @NonNull
    public final LottieAnimationView loadLottieMini;

    @NonNull
    public final ProgressBar loadProgressBarMini;

    /**
     * This is the same object as rootView, taken from the cast root rather than found by id, so it
     * can never be reported as missing.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvLoadRetryMini;

    @NonNull
    public final TextView tvLoadTipsMini;

    private LayoutLoadSirMiniBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLoadIconMini, @NonNull LottieAnimationView loadLottieMini,
            @NonNull ProgressBar loadProgressBarMini, @NonNull ConstraintLayout root,
            @NonNull TextView tvLoadRetryMini, @NonNull TextView tvLoadTipsMini) {
        this.rootView = rootView;
        this.ivLoadIconMini = ivLoadIconMini;
        this.loadLottieMini = loadLottieMini;
        this.loadProgressBarMini = loadProgressBarMini;
        this.root = root;
        this.tvLoadRetryMini = tvLoadRetryMini;
        this.tvLoadTipsMini = tvLoadTipsMini;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadSirMiniBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadSirMiniBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_load_sir_mini, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadSirMiniBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_load_icon_mini;
            ImageView ivLoadIconMini = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadIconMini == null) {
                break missingId;
            }

            id = R.id.load_lottie_mini;
            LottieAnimationView loadLottieMini = ViewBindings.findChildViewById(rootView, id);
            if (loadLottieMini == null) {
                break missingId;
            }

            id = R.id.load_progressBar_mini;
            ProgressBar loadProgressBarMini = ViewBindings.findChildViewById(rootView, id);
            if (loadProgressBarMini == null) {
                break missingId;
            }

            // Because this cast comes after three lookups, a missing icon, animation or progress
            // view is reported before a root of the wrong type is.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tv_load_retry_mini;
            TextView tvLoadRetryMini = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadRetryMini == null) {
                break missingId;
            }

            id = R.id.tv_load_tips_mini;
            TextView tvLoadTipsMini = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadTipsMini == null) {
                break missingId;
            }

            // The same cast root is passed twice: once as rootView for getRoot and once as the
            // public root field.
            return new LayoutLoadSirMiniBinding(root, ivLoadIconMini, loadLottieMini,
                    loadProgressBarMini, root, tvLoadRetryMini, tvLoadTipsMini);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
