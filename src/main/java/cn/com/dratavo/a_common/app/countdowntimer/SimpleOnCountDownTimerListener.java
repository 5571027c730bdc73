/*
 * Gives the tick, finish and cancel callbacks empty bodies, so subclasses override only the ones
 * they need.
 */
package cn.com.dratavo.a_common.app.countdowntimer;

public abstract class SimpleOnCountDownTimerListener implements OnCountDownTimerListener {

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }
}
