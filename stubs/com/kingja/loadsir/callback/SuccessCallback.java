// Stand-in replacement for the LoadSir library (com.kingja.loadsir), written from the app's calls (not the library's code).
package com.kingja.loadsir.callback;

/**
 * The "content" state: showing it shows the registered target itself, so it has no layout.
 */
public class SuccessCallback extends Callback {

    @Override
    protected int onCreateView() {
        return 0;
    }
}
