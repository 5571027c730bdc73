// Stand-in replacement for the LoadSir library (com.kingja.loadsir), written from the app's calls (not the library's code).
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One page state (loading, empty, error, ...) shown by a LoadService in place of its target.
 * A subclass names its layout in {@link #onCreateView()} and fills it in {@link #onViewCreate}.
 */
public abstract class Callback {

    /** Layout resource of this state's page. */
    protected abstract int onCreateView();

    /** Called once, right after this state's page has been inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Inflates this state's page for a container and lets the subclass set it up. Every call gives
     * a new view; the LoadService keeps the one it got and reuses it.
     */
    public final View createView(Context context, FrameLayout container) {
        int layoutId = onCreateView();
        if (layoutId == 0) {
            throw new IllegalStateException(getClass().getName() + ".onCreateView() returned no layout");
        }
        View view = LayoutInflater.from(context).inflate(layoutId, container, false);
        onViewCreate(context, view);
        return view;
    }
}
