package com.galravex.pdftool.utils

/**
 * 广告结果监听
 */
interface AdResultListener {
    /**
     * 广告关闭
     * @param sendEventBus 是否发送eventBus 通知
     */
    fun adClose(sendEventBus: Boolean)

    /**
     * 广告加载失败
     * @param sendEventBus 是否发送eventBus 通知
     */
    fun adFail(
        sendEventBus: Boolean,
        fullAd: Boolean
    )

    /**
     * 广告加载成功
     * @param ad 广告对象
     */
    fun adSuccess(ad: Any?)

    /**
     * 广告播放完成
     */
    fun adComplete()

    /**
     * 广告展示
     */
    fun adShow()

    /**
     * 跳过广告
     */
    fun adSkipped()

    /**
     * 广告点击
     */
    fun adClick()
}
