/*
 * Shows a floating upload indicator with hidden, uploading and failed states. updateStatus applies
 * each state: it sets visibility and background and updates the shared ENV uploading flag.
 * Entering uploading schedules a message six seconds later, which the handler turns into a return
 * to hidden. Tapping the fail text retries by switching back to uploading and posting a send-all
 * event on LiveBus.
 */
package cn.com.dratavo.a_common.app.easyfloat.floatingview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.config.ENV;
import cn.com.dratavo.a_common.app.event.LiveBus;

import java.lang.ref.WeakReference;

public class PenUploadView extends ConstraintLayout {

    public static final int STATUS_HIDE_OR_SUCCESS = 0;//隐藏或者上传成功
    public static final int STATUS_UPLOAD_ING = 1;//上传中状态
    public static final int STATUS_UPLOAD_FAIL = 2;//上传失败状态

    /**
     * Delivers the six-second timeout while holding this view only weakly.
     */
    private TimerHandler mHandler;
    private View lottie;
    private TextView tvUploading;
    private TextView tvUploadFail;
    private View rootView;
    private int status = STATUS_HIDE_OR_SUCCESS;

    public PenUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PenUploadView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_float_pen_upload, this, true);
        rootView = findViewById(R.id.root_float_ball);
        lottie = rootView.findViewById(R.id.lottie);
        tvUploading = rootView.findViewById(R.id.tv_upload_ing);
        tvUploadFail = rootView.findViewById(R.id.tv_upload_fail);
        tvUploadFail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the failure state is showing.
                if (status == STATUS_UPLOAD_FAIL) {
                    status = STATUS_UPLOAD_ING;
                    updateStatus(status);
                    LiveBus.get().postEvent("common_socket_send_all", true);
                }
            }
        });
        // Must be created before the first updateStatus call, which uses it to remove messages.
        mHandler = new TimerHandler(this);
        updateStatus(status);
    }

    public void updateStatus(int newStatue) {
        // Cancels any pending timeout, so a newer state is not undone by an older uploading timer;
        // for example, a failure at 3 s stays visible instead of hiding at 6 s.
        mHandler.removeMessages(1);
        status = newStatue;
        // Any status other than uploading clears the shared flag.
        ENV.INSTANCE.setFLOAT_UPLOADING(newStatue == STATUS_UPLOAD_ING);
        if (status == STATUS_UPLOAD_ING) {
            setVisibility(View.VISIBLE);
            rootView.setVisibility(View.VISIBLE);
            rootView.setBackground(getResources().getDrawable(R.drawable.bg_float_ball_green));
            lottie.setVisibility(View.VISIBLE);
            tvUploading.setVisibility(View.VISIBLE);
            tvUploadFail.setVisibility(INVISIBLE);
            // Each uploading call restarts the six-second window, after which the view hides.
            mHandler.sendEmptyMessageDelayed(1, 6000);
        } else if (status == STATUS_UPLOAD_FAIL) {
            setVisibility(View.VISIBLE);
            rootView.setVisibility(View.VISIBLE);
            rootView.setBackground(getResources().getDrawable(R.drawable.bg_float_ball_yellow));
            lottie.setVisibility(INVISIBLE);
            tvUploading.setVisibility(INVISIBLE);
            tvUploadFail.setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
            rootView.setVisibility(View.GONE);
        }
    }

    public boolean isFailStatus() {
        return status == STATUS_UPLOAD_FAIL;
    }

    private static final class TimerHandler extends Handler {
        private WeakReference closeViewWeakReference;

        private TimerHandler(PenUploadView closeView) {
            closeViewWeakReference = new WeakReference(closeView);
        }

        public void handleMessage(Message msg) {
            PenUploadView view = (PenUploadView) closeViewWeakReference.get();
            // If the view has been collected, the timeout is dropped.
            if (view != null) {
                view.updateStatus(STATUS_HIDE_OR_SUCCESS);
            }
        }
    }
}
