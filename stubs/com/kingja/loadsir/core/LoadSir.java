// Stand-in replacement for the LoadSir library (com.kingja.loadsir), written from the app's calls (not the library's code).
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a set of page-state callbacks and wraps targets (views or activities) so those states can
 * be shown in place of the target.
 */
public class LoadSir {

    private final List<Callback> callbacks;

    private LoadSir(Builder builder) {
        this.callbacks = Collections.unmodifiableList(new ArrayList<>(builder.callbacks));
    }

    /**
     * Wraps the target: a View (or the content view of an Activity) is replaced in its parent by a
     * container holding it, with the target's layout params. The target stays shown until a
     * callback is shown.
     */
    public <T> LoadService<T> register(Object target) {
        View view;
        if (target instanceof View) {
            view = (View) target;
        } else if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            if (content == null || content.getChildCount() == 0) {
                throw new IllegalStateException("LoadSir: the activity has no content view yet");
            }
            view = content.getChildAt(0);
        } else {
            throw new IllegalArgumentException("LoadSir: cannot register a target of type "
                    + (target == null ? "null" : target.getClass().getName()));
        }
        return new LoadService<>(view, callbacks);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            if (callback != null) {
                callbacks.add(callback);
            }
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
