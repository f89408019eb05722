package com.ss.avframework.live;

import com.bytedance.covode.number.Covode;

/**
 * @brief 直播推流回调
 *
 * Each callback has an empty default. An observer that keeps the onStatusChange and onError
 * defaults receives no status or error reports.
 */
public interface VeLivePusherObserver {

    // Records the class index with Covode when the interface is initialized.
    boolean begin$ = begin$();

    /**
     * Always returns true. It runs once, when the begin$ field is initialized. Every callback in
     * this interface has an empty default, so an observer can override only the events it handles.
     */
    static boolean begin$() {
        Covode.recordClassIndex(194977);
        return true;
    }

    /**
     * \if ENGLISH
     * 推流状态改变时回调
     * \endif
     */
    default void onStatusChange(VeLivePusherDef.VeLivePusherStatus status) {
    }

    /**
     * \if ENGLISH
     * 相机首帧渲染回调
     * \else
     * 相机首帧渲染回调
     * \endif
     */
    default void onFirstVideoFrame(VeLivePusherDef.VeLiveFirstFrameType type, long ptsMs) {
    }

    /**
     * \if ENGLISH
     * 麦克风首帧渲染回调
     * \else
     * 麦克风首帧渲染回调
     * \endif
     */
    default void onFirstAudioFrame(VeLivePusherDef.VeLiveFirstFrameType type, long ptsMs) {
    }

    /**
     * \if ENGLISH
     * 错误状态回调
     * \else
     * 错误状态回调
     * \endif
     */
    default void onError(int error, int status, String msg) {
    }

    /**
     * \if ENGLISH
     * 音量回调
     * \else
     * 音量回调
     * \endif
     */
    default void onAudioPowerQuality(VeLivePusherDef.VeLiveAudioPowerLevel level, float quality) {
    }

    /**
     * \if ENGLISH
     * 采集设备是否在使用回调
     * \else
     * 采集设备是否在使用回调
     * \endif
     */
    default void onCameraOpened( boolean isRunning) {
    }

    /**
     * \if ENGLISH
     * 采集设备是否在使用回调
     * \else
     * 采集设备是否在使用回调
     * \endif
     */
    default void onMicrophoneOpened( boolean isRunning) {
    }

    /**
     * \if ENGLISH
     * 录屏状态回调
     * \else
     * 录屏状态回调
     * \endif
     */
    default void onScreenRecording( boolean enable) {
    }

    /**
     * \if ENGLISH
     * 推流上行网络质量回调
     * \else
     * 推流上行网络质量回调
     * \endif
     */
    default void onNetworkQuality(VeLivePusherDef.VeLiveNetworkQuality quality) {
    }
}
