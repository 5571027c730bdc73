package cn.com.dratavo.a_common.app.countdowntimer;

/**
 * 倒计时回调
 */
public interface OnCountDownTimerListener {

    /**
     * 每次计时回调
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    void onTick(long millisUntilFinished);

    /**
     * 倒计时结束
     */
    void onFinish();

    /**
     * 倒计时被取消
     */
    void onCancel();
}
