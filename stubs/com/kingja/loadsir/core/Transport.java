// Stand-in replacement for the LoadSir library (com.kingja.loadsir), written from the app's calls (not the library's code).
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Adjusts a callback's page (text, icon, background) from the caller's side. */
public interface Transport {
    void order(Context context, View view);
}
