package com.dratavo.qlcast;

/**
 * 推流的结果回调
 */
public interface QLCastCallback {

    /**
     * 推流成功
     */
    void onSuccess();

    /**
     * 推流失败
     *
     * @param code 推流状态码
     */
    void onError(int code);

    /**
     * 推流结束
     */
    void onFinish();
}
