/*
 * Formats second counts as clock strings and loads a chosen video frame into an ImageView through
 * Glide. The methods are independent static helpers.
 */
package cn.com.dratavo.a_common.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

public class WeiKeUtil {

    /**时分秒显示*/
    public static String time2HMS(int second){
        int h=0;
        int d=0;
        // temp holds the seconds left after whole hours. For 3725 that is 125, giving h=1, d=2,
        // s=5 and the result 01:02:05. Under an hour, the else branch splits minutes and seconds
        // directly, so 125 gives 00:02:05.
        int s=0;int temp=second%3600;
        if(second>=3600){
            h=second/3600;
            if(temp!=0){
                if(temp>=60){
                    d=temp/60;
                    if(temp%60!=0){
                        s=temp%60;
                    }
                }else{
                    s=temp;
                }
            }
        }else{
            d=second/60;
            if(second%60!=0){
                s=second%60;
            }
        }

        // Each part is zero-padded to at least two digits, but hours are not capped, so 360000
        // seconds gives 100:00:00.
        return (h<10?"0"+h:h)+":"+(d<10?"0"+d:d)+":"+(s<10?"0"+s:s);
    }

    /**
     * 分秒显示
     */
    public static String time2MS(int seconds){
        int divide=60;
        // Minutes are not folded into hours: 3725 seconds gives m=62, s=5 and the string 62:05.
        int m=seconds/divide;
        seconds=seconds%divide;

        int s=0;
        if(seconds!=0){
            s=seconds;
        }
        String str = "";
        str += m<10?"0"+m:m;
        str += ":";
        str += s<10?"0"+s:s;

        return str;
    }

    /**
     * 加载视频指定时间点的帧作为截图
     */
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        // OPTION_CLOSEST asks for the frame closest to frameTimeMicros rather than only a sync
        // frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);

        // 原样返回帧图片，仅提供自定义的磁盘缓存键
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                try {
                    // The key bytes are the package name plus a fixed suffix, so they are the same
                    // for every call.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context)
             .load(uri)
             .apply(requestOptions)
             .into(imageView);
    }
}
