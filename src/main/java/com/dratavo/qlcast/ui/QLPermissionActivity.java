/*
 * Transparent screen that asks the user for screen capture consent through MediaProjectionManager
 * and acts on the answer. onCreate opens the system consent dialog at once. onActivityResult
 * either starts QLCastKeepAliveService, passes the returned Intent to QLCast and marks casting on,
 * or falls through to onDenied. Both outcomes of the request end in finish().
 */
package com.dratavo.qlcast.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

import com.dratavo.qlcast.QLCast;
import com.dratavo.qlcast.QLCastCallback;
import com.dratavo.qlcast.service.QLCastKeepAliveService;

/**
 * 录屏权限申请的透明页面：同意后启动前台服务并开始录屏推流，拒绝则回调错误
 */
public class QLPermissionActivity extends Activity {

    /**
     * onActivityResult compares against this code to tell the consent result apart from any other
     * result.
     */
    public static final int ASK_SCREEN_CAPTURE_CODE = 7968;
    /**
     * 用户拒绝了录屏权限
     */
    public static final int ERROR_NO_SCREEN_CAPTURE_PERMISSION = -2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // A missing service counts as a refusal, so the caller still gets the error callback and
        // the screen closes.
        if (manager == null) {
            onDenied();
            return;
        }
        startActivityForResult(manager.createScreenCaptureIntent(), ASK_SCREEN_CAPTURE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ASK_SCREEN_CAPTURE_CODE) {
            return;
        }
        // A dismissed dialog returns a code other than RESULT_OK and goes to onDenied. An OK
        // result without data does the same.
        if (resultCode == RESULT_OK && data != null) {
            Intent service = new Intent(getApplicationContext(), QLCastKeepAliveService.class);
            // From API 26 (O) the service is started as a foreground service; older versions use
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service);
            } else {
                startService(service);
            }
            QLCast.getInstance().readyScreenCast(data);
            QLCast.getInstance().setCasting(true);
            finish();
        } else {
            onDenied();
        }
    }

    /**
     * Reports ERROR_NO_SCREEN_CAPTURE_PERMISSION to the callback registered on QLCast, then
     * closes. With no callback registered, the refusal only closes the screen.
     */
    private void onDenied() {
        QLCastCallback callback = QLCast.getInstance().getQlCastCallback();
        if (callback != null) {
            callback.onError(ERROR_NO_SCREEN_CAPTURE_PERMISSION);
        }
        finish();
    }
}
