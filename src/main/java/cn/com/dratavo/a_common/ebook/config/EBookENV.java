/*
 * Keeps process-wide mutable state in static fields: cache directories, update and connection
 * flags, the active group-discussion ids and a class-task flag. The group-discussion ids can be
 * set only to non-empty values and are reset only by clearGroupDiscuss, and their getters return
 * "" instead of null. The class-task flag follows a mark, check and clear cycle through its three
 * methods.
 */
package cn.com.dratavo.a_common.ebook.config;

import android.text.TextUtils;

import cn.com.dratavo.a_common.app.config.HttpConfig;
import cn.com.dratavo.a_common.app.util.StringUtils;

import java.io.File;

/**
 * 系统全局状态描述类
 */
public class EBookENV {

    public static File documentCache;
    public static File headCache;
    public static File tempCache;
    public static File imageCacheFile;
    public static File classResourceFiles;
    public static File drawBoardFile;
    public static File crashInfoFile;
    public static File wrongSetPdfFile;
    public static File logFile;
    public static File compressFile;   //压缩文件存放文件夹
    public static File cardQuestionFiles;   //白板题卡 存放文件夹

    public static File audioVideoFile;
    private static String groupDiscussId;
    /**
     * 分组点评的 groupDiscussTopicId
     */
    private static String groupDiscussTopicId;
    /** app版本更新升级状态判断 **/
    public static int padCurrentState = 40000;

    /**
     * 能否开启课堂发送指令TCP链接
     */
    public static boolean isScreenServiceOpen = false;
    /**
     * RTMP模式开启 true:直播推流模式；false：屏幕辅流模式
     */
    public static boolean isRTMPMode = true;

    public static final int IMAGE_MAXSIZE_DRAWBOARD = 3;
    public static final int IMAGE_MAXSIZE_ALBUM = 10;
    public static final int IMAGE_MAXSIZE_ALBUM_CLASSING = 3;
    public static boolean onResumeTryConnect = false;

    /**
     * Depends only on groupDiscussId, so a topic id set alone does not count as being in a group
     * discussion.
     */
    public static boolean isGroupDiscuss() {
        return StringUtils.isNotEmpty(groupDiscussId);
    }

    public static String getGroupDiscussId() {
        // Null and empty both come back as "", so callers never receive null.
        return StringUtils.isNotEmpty(groupDiscussId) ? groupDiscussId : "";
    }

    public static String getGroupDiscussTopicId() {
        return StringUtils.isNotEmpty(groupDiscussTopicId) ? groupDiscussTopicId : "";
    }

    /**
     * 防止置空。
     */
    public static void setGroupDiscussId(String groupDiscussId) {
        // Null or empty input is ignored, so a later empty value cannot wipe an id already set;
        // only clearGroupDiscuss resets it.
        if (!TextUtils.isEmpty(groupDiscussId)) EBookENV.groupDiscussId = groupDiscussId;
    }
    public static void setGroupDiscussTopicId(String groupDiscussTopicId) {
        if (!TextUtils.isEmpty(groupDiscussTopicId)) EBookENV.groupDiscussTopicId = groupDiscussTopicId;
    }
    /**
     * Only delegates to HttpConfig, which decides how the relative path is completed.
     */
    public static String fullUrl(String url){
        return HttpConfig.INSTANCE.fullUrl(url);
    }

    /**
     * Volatile, so a mark made on one thread is seen by hasClassTaskTerminalReceived on another
     * without extra locking.
     */
    private static volatile boolean classTaskTerminalReceived = false;

    public static void clearClassTaskTerminalReceived() {
        classTaskTerminalReceived = false;
    }

    /**
     * Writes the fields directly and bypasses the setters' non-empty guard; afterwards
     * isGroupDiscuss returns false and both getters return "".
     */
    public static void clearGroupDiscuss() {
        EBookENV.groupDiscussId = "";
        EBookENV.groupDiscussTopicId = "";
    }

    public static boolean hasClassTaskTerminalReceived() {
        return classTaskTerminalReceived;
    }

    public static void markClassTaskTerminalReceived() {
        EBookENV.classTaskTerminalReceived = true;
    }
}
