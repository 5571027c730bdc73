/*
 * Customises the GSY standard player with its own layouts and start icon, a tap-gesture detector,
 * error text and UI-state handling. It overrides base lifecycle callbacks (init, onPrepared,
 * resolveUIState, onError, onTouch) to reset gesture flags, dialogs and the progress display.
 * Several of these overrides first check that the shared video manager still lists this instance
 * as its listener before touching the playback UI. The useSinglePlayer flag, set by the host,
 * stops startWindowFullscreen from creating a separate fullscreen player.
 */
package cn.com.dratavo.a_common.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.help.DeviceHelper;
import cn.com.dratavo.a_common.app.util.NetUtils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class QLVideoPlayer extends StandardGSYVideoPlayer {

    private boolean useSinglePlayer = false;

    public QLVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QLVideoPlayer(Context context) {
        super(context);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        // Tablets lose the fullscreen button. The null check covers layouts without one.
        if (DeviceHelper.INSTANCE.isTablet() && getFullscreenButton() != null) {
            getFullscreenButton().setVisibility(GONE); // 平板不显示全屏按钮
        }

        // The layout's iv_start view is wired straight to clickStartIcon, so it starts and pauses
        // playback like the base start button.
        findViewById(R.id.iv_start).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });

        QLVideoPlayer qlVideoPlayer = this;


        // Deferred with post so it runs on a later main-thread pass, after init has returned, and
        // the gestureDetector field ends up holding this detector.
        post(new Runnable() {
            @Override
            public void run() {
                gestureDetector = new GestureDetector(qlVideoPlayer.getContext()
                        .getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        touchDoubleUp(e);
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // A single tap toggles the controls only when no position, volume or
                        // brightness drag is in progress and the player is not in the error state.
                        if (!mChangePosition && !mChangeVolume && !mBrightness) {
                            if (mCurrentState != CURRENT_STATE_ERROR) {
                                onClickUiToggle(e);
                            }
                        }
                        return super.onSingleTapConfirmed(e);
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);

                    }

                });
            }
        });
    }



    @Override
    public void onPrepared() {
        super.onPrepared();
        QLVideoPlayer qlVideoPlayer = this;
        // The check runs later because of post, and by then another player may be the manager's
        // listener or playback may have moved on. The reset is skipped unless this instance is
        // still active and playing or paused.
        qlVideoPlayer.post(() -> {
            if (getGSYVideoManager().listener() != qlVideoPlayer
                    || (qlVideoPlayer.mCurrentState != CURRENT_STATE_PLAYING && qlVideoPlayer.mCurrentState != CURRENT_STATE_PAUSE)) {
                return;
            }
            qlVideoPlayer.mHadSeekTouch = false;
            qlVideoPlayer.mTouchingProgressBar = false;
            // Clears leftover seek flags, shows position 0 and restarts the progress timer for the
            // newly prepared video.
            qlVideoPlayer.setTextAndProgress(0, true);
            qlVideoPlayer.startProgressTimer();
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean res = super.onTouch(v, event);
        // ACTION_CANCEL ends a gesture without an ACTION_UP, so the drag flags and the progress,
        // volume and brightness dialogs are cleared here. The progress timer restarts only for the
        // active player while it is playing or paused. The base result is returned unchanged.
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mChangePosition = false;
            mChangeVolume = false;
            mBrightness = false;
            mHadSeekTouch = false;
            mTouchingProgressBar = false;
            dismissProgressDialog();
            dismissVolumeDialog();
            dismissBrightnessDialog();
            if (getGSYVideoManager().listener() == this
                    && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
                startProgressTimer();
            }
        }
        return res;
    }

    /**
     * Applied each time the player enters the preparing state. It turns off the touch-widget flags
     * for both normal and fullscreen, suppresses the Wi-Fi tip and sets mDismissControlTime to
     * 10000.
     */
    private void setParams() {
        mIsTouchWiget = false;
        mIsTouchWigetFull = false;
        mNeedShowWifiTip = false;
        mDismissControlTime = 10000;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // In single-player mode no fullscreen copy is created and callers get this view back.
        if (useSinglePlayer) {
            return this;
        }
        return super.startWindowFullscreen(context, actionBar, statusBar);
    }

    @Override
    public int getLayoutId() {
        // The fullscreen instance uses the landscape layout. Both layouts must contain the ids
        // looked up elsewhere in this class.
        if (mIfCurrentIsFullscreen) {
            return R.layout.activity_wei_detail_video_land;
        } else {
            return R.layout.activity_wei_detail_video;
        }
    }

    @Override
    protected void updateStartImage() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_start);
        // The stop icon shows only while playing. Every other state, error included, shows the
        // play icon.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.mipmap.video_replay_ic_stop);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.mipmap.video_replay_ic_play);
        } else {
            imageView.setImageResource(R.mipmap.video_replay_ic_play);
        }
    }


    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.video_replay_ic_fullscreen;
    }

    @Override
    public int getShrinkImageRes() {
        // Same icon as getEnlargeImageRes, so the button looks the same in and out of fullscreen.
        return R.mipmap.video_replay_ic_fullscreen;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // The cast assumes the player being restored is a QLVideoPlayer, and any other type throws
        // ClassCastException. Its dialogs are closed before the base class swaps the views back.
        QLVideoPlayer gsyBaseWeiDetailVideoPlayer = (QLVideoPlayer) gsyVideoPlayer;
        gsyBaseWeiDetailVideoPlayer.dismissProgressDialog();
        gsyBaseWeiDetailVideoPlayer.dismissVolumeDialog();
        gsyBaseWeiDetailVideoPlayer.dismissBrightnessDialog();
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        // After completion the position text and progress go back to 0.
        setTextAndProgress(0, true);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setTextAndProgress(0, true);
    }

    @Override
    protected void resolveUIState(int state) {
        // Only the preparing and error states are handled here. All others go to the base class.
        if (state == CURRENT_STATE_PREPAREING) {
            findViewById(R.id.errorTips).setVisibility(View.GONE);
            setParams();
            changeUiToPreparingShow();
            // Cancelling the dismiss timer keeps the preparing controls on screen instead of
            // auto-hiding them.
            cancelDismissControlViewTimer();
        } else if (state == CURRENT_STATE_ERROR) {
            changeUiToError();
            // Both bars are forced visible and the timer is cancelled, so the error state stays on
            // screen with its controls showing.
            setViewShowState(mTopContainer, View.VISIBLE);
            setViewShowState(mBottomContainer, View.VISIBLE);
            cancelDismissControlViewTimer();
        } else {
            super.resolveUIState(state);
        }
    }


    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        ImageView thumbImage = (ImageView) findViewById(R.id.thumbIv);
        // Resource id 0 clears the thumbnail drawable, so no old frame shows behind the error UI.
        thumbImage.setImageResource(0);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        TextView tv = (TextView) findViewById(R.id.errorTips);
        tv.setText(what + "," + extra);
        // The final text depends on network availability: a network-check message when offline,
        // and a generic failure message otherwise.
        if (!NetUtils.isNetworkAvailable()) {
            tv.setText("网络服务异常，请检查网络");
        } else {
            tv.setText("播放失败");
        }
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * startWindowFullscreen reads this flag at call time, so it must be set before fullscreen is
     * requested.
     */
    public void setUseSinglePlayer(boolean useSinglePlayer) {
        this.useSinglePlayer = useSinglePlayer;
    }
}
