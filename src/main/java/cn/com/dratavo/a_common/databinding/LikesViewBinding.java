/*
 * Gives typed access to the like animation layout R.layout.likes_view: a Lottie animation view and
 * a text view inside a ConstraintLayout root. The root is also exposed as rootLikesView. inflate
 * passes the new tree to bind. bind finds the two children by id and throws, naming the first one
 * that is absent.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 点赞动画
 */
public final class LikesViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottie;

    /**
     * This is the layout root itself, the same object getRoot returns, and not a child found by
     * id.
     */
    @NonNull
    public final ConstraintLayout rootLikesView;

    @NonNull
    public final TextView tvLike;

    private LikesViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lottie, @NonNull ConstraintLayout rootLikesView,
            @NonNull TextView tvLike) {
        this.rootView = rootView;
        this.lottie = lottie;
        this.rootLikesView = rootLikesView;
        this.tvLike = tvLike;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikesViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikesViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.likes_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LikesViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lottie;
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            ConstraintLayout rootLikesView = (ConstraintLayout) rootView;

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            // rootView is cast again here, which gives the same object as rootLikesView.
            return new LikesViewBinding((ConstraintLayout) rootView, lottie, rootLikesView, tvLike);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
