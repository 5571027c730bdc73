// Plain stand-in for the native RTMP push library (com.rtmp.push): the push state callback.
package com.rtmp.push;

public interface RtmpPushCallBack {

    /**
     * @param state 1 success, anything else a failure
     */
    void onRtmpPushState(int state);
}
