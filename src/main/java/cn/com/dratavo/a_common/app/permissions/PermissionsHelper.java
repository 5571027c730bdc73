package cn.com.dratavo.a_common.app.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.com.dratavo.a_common.app.config.ENV;
import cn.com.dratavo.a_common.databinding.PermissionDescriptionPopupBinding;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

/**
 * 运行时权限申请：基于 utilcode PermissionUtils，系统弹框期间在顶部展示权限用途说明
 */
public class PermissionsHelper {

    /**
     * 权限申请结果
     */
    public interface Callback {
        /**
         * 全部授予
         */
        void onGranted(List<String> info);

        /**
         * 有权限被拒绝
         */
        default void onDenied(List<String> info) {
        }
    }

    private PermissionsHelper() {
    }

    /**
     * 相机
     */
    public static void requestCamera(Context context, Callback callback) {
        requestCamera(context, callback, ENV.INSTANCE.getAppName() + "需要使用相机权限，用于拍照上传图片");
    }

    public static void requestCamera(Context context, Callback callback, String description) {
        request(context, callback, description, Manifest.permission.CAMERA);
    }

    /**
     * 存储（Android 13 及以上为图片和视频）
     */
    public static void requestStorage(Context context, Callback callback) {
        requestStorage(context, callback, ENV.INSTANCE.getAppName() + "需要使用存储权限，用于选择图片和保存文件");
    }

    public static void requestStorage(Context context, Callback callback, String description) {
        request(context, callback, description, storagePermissions());
    }

    /**
     * 录音
     */
    public static void requestRecord(Context context, Callback callback) {
        requestRecord(context, callback, ENV.INSTANCE.getAppName() + "需要使用录音权限，用于语音输入");
    }

    public static void requestRecord(Context context, Callback callback, String description) {
        request(context, callback, description, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 定位
     */
    public static void requestLocation(Context context, Callback callback) {
        requestLocation(context, callback, ENV.INSTANCE.getAppName() + "需要使用定位权限，用于获取当前连接的WiFi名称");
    }

    public static void requestLocation(Context context, Callback callback, String description) {
        request(context, callback, description,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 悬浮窗
     */
    public static void requestOverLay(Context context, Callback callback) {
        requestOverLay(context, callback, ENV.INSTANCE.getAppName() + "需要使用悬浮窗权限");
    }

    public static void requestOverLay(Context context, final Callback callback, String description) {
        final List<String> info = Collections.singletonList(Manifest.permission.SYSTEM_ALERT_WINDOW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            callback.onGranted(new ArrayList<>(info));
            return;
        }
        PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                callback.onGranted(new ArrayList<>(info));
            }

            @Override
            public void onDenied() {
                callback.onDenied(new ArrayList<>(info));
            }
        });
    }

    /**
     * 是否已授予全部权限
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 存储权限：Android 13 及以上为媒体权限，10 以下需要写权限
     */
    private static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * 申请权限：已全部授予时直接回调；否则系统弹框期间展示用途说明
     */
    private static void request(Context context, final Callback callback, final String description,
                                String... permissions) {
        if (hasPermissions(context, permissions)) {
            callback.onGranted(new ArrayList<>(Arrays.asList(permissions)));
            return;
        }
        final PopupWindow[] popup = new PopupWindow[1];
        final boolean[] finished = new boolean[1];
        PermissionUtils.permission(permissions)
                .explain(new PermissionUtils.OnExplainListener() {
                    @Override
                    public void explain(@NonNull UtilsTransActivity activity, @NonNull List<String> denied,
                                        @NonNull ShouldRequest shouldRequest) {
                        //窗口就绪后再展示说明，结果已返回则不再展示
                        activity.getWindow().getDecorView().post(() -> {
                            if (!finished[0]) popup[0] = showDescription(activity, description);
                        });
                        shouldRequest.start(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> granted) {
                        finished[0] = true;
                        dismiss(popup[0]);
                        callback.onGranted(granted);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                        finished[0] = true;
                        dismiss(popup[0]);
                        List<String> all = new ArrayList<>(denied);
                        for (String p : deniedForever) {
                            if (!all.contains(p)) all.add(p);
                        }
                        callback.onDenied(all);
                    }
                })
                .request();
    }

    /**
     * 在申请页顶部展示权限用途
     */
    @Nullable
    private static PopupWindow showDescription(Activity activity, String description) {
        if (description == null || description.isEmpty()) return null;
        try {
            PermissionDescriptionPopupBinding binding =
                    PermissionDescriptionPopupBinding.inflate(LayoutInflater.from(activity));
            binding.tvPermissionDescriptionMessage.setText(description);
            PopupWindow popupWindow = new PopupWindow(binding.getRoot(),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
            return popupWindow;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void dismiss(@Nullable PopupWindow popupWindow) {
        if (popupWindow == null) return;
        try {
            popupWindow.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
