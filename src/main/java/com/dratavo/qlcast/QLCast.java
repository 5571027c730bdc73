/*
 * Runs RTMP casting from the camera or the phone screen through one lazily created singleton. A
 * caller sets the context, an optional result callback and the push URL through the chained
 * setters, then starts a camera cast, which opens a camera activity, or a screen cast, which opens
 * a permission activity whose result must be handed to readyScreenCast to start the encoder
 * thread. Push states from the native callback are relayed on the main thread to the user
 * callback. Failures and stopCast send a local finish broadcast whose boolean extra marks an
 * error. initAppContext has to run first because the start methods use the stored context.
 */
package com.dratavo.qlcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dratavo.qlcast.core.codec.ScreenDataCodecThread;
import com.dratavo.qlcast.service.QLCastKeepAliveService;
import com.dratavo.qlcast.ui.QLCameraActivity;
import com.dratavo.qlcast.ui.QLPermissionActivity;
import com.rtmp.push.RtmpPushCallBack;

/**
 * 该Library的唯一工具类
 */
@SuppressWarnings("All")
public class QLCast {

    /**
     * debug标签
     */
    public static final String QL_TAG = "QL_TAG";
    /**
     * 广播的Action
     */
    public static final String FINISH_CAST_SCREEN = "QL_FINISH_CAST_SCREEN";
    /**
     * 广播携带的数据-Key
     */
    public static final String QL_INTENT_EXTRA_DATA = "QL_INTENT_EXTRA_DATA";
    /**
     * 录屏端的一些文件保存的临时路径
     */
    public static String h264FileTempPath;
    /**
     * 根据屏幕DPI的信息
     */
    public static int dpiForScreen;

    /**
     * 推流地址的回调 是在native中
     */
    private RtmpPushCallBack nativeCallback = new RtmpPushCallBack() {

        /**
         * 推流的状态改变的回调
         * @param state
         */
        @Override
        public void onRtmpPushState(int state) {
            // Only state 1 counts as success; any other value is treated as a failure and is
            // passed unchanged to onError.
            if (state == 1) {
                //成功
                if (qlCastCallback != null) {
                    // Posting to the main looper makes the user callbacks and the broadcast run on
                    // the main thread, whatever thread reports the state.
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            qlCastCallback.onSuccess();
                        }
                    });
                }
                // Success sends no broadcast and leaves the encoder running.
                return;
            } else {
                // On failure the finish broadcast is sent with isError true and the screen
                // thread is stopped before onError, also when no callback is set.
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        //发送广播 停止广播 并且回调出去 让用户可以重新再来
                        sendBroadcast(true);
                        // Stops the keep-alive service and the encoder without calling onFinish,
                        // so a failure reaches the user only as onError.
                        stopScreenCastInnerByError();
                        if (qlCastCallback != null) {
                            qlCastCallback.onError(state);
                        }
                    }
                });
            }

        }
    };


    private Context mApplication;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile QLCast mQLCastInstance;
    /**
     * 推流的结果回调
     */
    private QLCastCallback qlCastCallback;
    /**
     * 主线程post
     */
    Handler mainThread;
    /**
     * 推流地址
     */
    private String pushUrl;
    /**
     * 是否正在推流
     */
    private volatile boolean isCasting;
    /**
     * 是否是录屏(true 录屏 false 摄像头)
     */
    private boolean isScreen;
    /**
     * 用于录屏的线程
     */
    private ScreenDataCodecThread screenDataCodecThread;
    /**
     * 录屏要用到的服务
     */
    private MediaProjectionManager mMediaProjectionManager;
    private MediaProjection mMediaProjection;

    /**
     * The handler is bound to the main looper here, so the instance can be created on any thread.
     */
    private QLCast() {
        mainThread = new Handler(Looper.getMainLooper());
    }


    /**
     * 发送广播的逻辑
     *
     * @param isError 是否是错误发送广播 true为是 false为否
     */
    private void sendBroadcast(boolean isError) {
        Intent intent = new Intent(FINISH_CAST_SCREEN);
        intent.putExtra(QL_INTENT_EXTRA_DATA, isError);
        // The finish broadcast is local to this app, so receivers must register with
        // LocalBroadcastManager and read the boolean extra to tell an error from a normal stop.
        LocalBroadcastManager.getInstance(mApplication).sendBroadcast(intent);
    }


    //单例
    public static QLCast getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two racing
        // threads from each creating one.
        if (mQLCastInstance == null) {
            synchronized (QLCast.class) {
                if (mQLCastInstance == null) {
                    mQLCastInstance = new QLCast();
                }
            }
        }
        return mQLCastInstance;
    }

    /**
     * 初始化app的全局上下文 这里为了防止内存泄露 还是使用getApplicationContext() 比较好
     *
     * @param application
     */
    public QLCast initAppContext(Context application) {
        // The setters write through mQLCastInstance, which is the same object as this because the
        // constructor is private and only getInstance creates instances.
        mQLCastInstance.mApplication = application;
        // Sets the shared static temp path to the app's external files directory named "data".
        h264FileTempPath = mApplication.getExternalFilesDir("data").getAbsolutePath();
        dpiForScreen = mQLCastInstance.mApplication.getResources().getDisplayMetrics().densityDpi;
        return mQLCastInstance;
    }

    /**
     * 初始化推流的结果回调
     *
     * @param qlCastCallback 可为null
     */
    public QLCast initQLCastCallback(QLCastCallback qlCastCallback) {
        mQLCastInstance.qlCastCallback = qlCastCallback;
        return mQLCastInstance;
    }

    /**
     * @param url rtmp的目标推流地址
     */
    public QLCast setRTMPTargetUrl(String url) {
        mQLCastInstance.pushUrl = url;
        return mQLCastInstance;
    }

    /**
     * 开始准备推流 摄像头
     */
    public void startCameraCast() {
        // isCasting changes only through setCasting, so this guard works only if other code sets
        // the flag.
        if (isCasting) {
            //如果正在推流 请勿重新开始
            return;
        }
        // A null or empty URL shows a toast and starts nothing.
        if (TextUtils.isEmpty(pushUrl)) {
            Toast.makeText(mApplication, mApplication.getString(R.string.ql_sdk_no_cast_url_ready), Toast.LENGTH_SHORT).show();
            return;
        }
        isScreen = false;
        Intent intent = new Intent(mApplication, QLCameraActivity.class);
        //        不是Activity环境 需要加这个
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The stored context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start the
        // activity.
        mApplication.startActivity(intent);


    }

    /**
     * 停止录屏
     */
    private void stopScreenCastInnerByError() {
        if (screenDataCodecThread != null) {
            mApplication.stopService(new Intent(mApplication, QLCastKeepAliveService.class));
            screenDataCodecThread.stopCasting();
        }
    }

    /**
     * 认为地停止推流
     */
    public void stopCast() {
        // onFinish is called only when an encoder thread was created, but the non-error broadcast
        // below is sent in every case, even when nothing was running.
        if (screenDataCodecThread != null) {
            mApplication.stopService(new Intent(mApplication, QLCastKeepAliveService.class));
            screenDataCodecThread.stopCasting();
            QLCastCallback callback = getInstance().getQlCastCallback();
            if (callback != null) {
                callback.onFinish();
            }
        }
        sendBroadcast(false);
    }


    /**
     * 开始准备推流 投屏 但是 此方法不负责准备  只进行权限申请页面的跳转
     */
    public void startPhoneScreenCast() {
        if (TextUtils.isEmpty(pushUrl)) {
            Toast.makeText(mApplication, mApplication.getString(R.string.ql_sdk_no_cast_url_ready), Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is set before the permission screen opens, so isScreen already reads true while
        // permission is still pending.
        isScreen = true;
        //这里的页面只是一个权限申请的空Activity 所以不用用户关注
        Intent intent = new Intent(mApplication, QLPermissionActivity.class);
        //        不是Activity环境 需要加这个
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplication.startActivity(intent);

    }

    /**
     * 投屏时 在这里初始化编码器线程
     *
     * @param permissionData 申请权限之后的正常流程回调出来的数据
     */
    public void readyScreenCast(Intent permissionData) {
        mMediaProjectionManager = (MediaProjectionManager)
                mApplication.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (mMediaProjectionManager != null) {
            // The projection is fetched only when the service is available, but the encoder thread
            // below starts either way with whatever the field holds.
            mMediaProjection = mMediaProjectionManager.getMediaProjection(Activity.RESULT_OK, permissionData);
        }
        screenDataCodecThread = new ScreenDataCodecThread();
        screenDataCodecThread.startCollect(mMediaProjection);
    }


    /**
     * Gives the push layer the listener whose state reports drive the success and error handling
     * above.
     */
    public RtmpPushCallBack getNativeCallback() {
        return nativeCallback;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public QLCastCallback getQlCastCallback() {
        return qlCastCallback;
    }

    public boolean isCasting() {
        return isCasting;
    }

    public boolean isScreen() {
        return isScreen;
    }

    public void setCasting(boolean casting) {
        isCasting = casting;
    }


}
