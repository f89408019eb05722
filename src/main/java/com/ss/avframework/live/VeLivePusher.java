package com.ss.avframework.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.view.View;

import com.bytedance.covode.number.Covode;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.opengl.GLThreadManager;
import com.ss.avframework.utils.AVLog;

/**
 * \if ENGLISH
 * @brief Video Engine Live Pusher
 * \else
 * @brief 视频引擎直播推流类
 * \endif
 */
public interface VeLivePusher {

    // Records the class index with Covode when the interface is initialized.
    boolean begin$ = begin$();

    /**
     * Always returns true. Its effect happens when the begin$ field above is initialized with the
     * interface.
     */
    static boolean begin$() {
        Covode.recordClassIndex(194923);
        return true;
    }

    /**
     * \if ENGLISH
     * Set events callback.
     * @param observer: see VeLivePusherObserver
     * \else
     * 设置事件回调
     * @param observer: VeLivePusherObserver 回调对象
     * \endif
     */
    void setObserver(VeLivePusherObserver observer);

    /**
     * \if ENGLISH
     * Set render view, setup local camera preview, it can be null if you don't want to display local camera preview.
     * @param view: render view
     * \else
     *  设置本地预览View，设置null不显示预览画面
     *  @param view: 本地预览View设置
     * \endif
     */
    void setRenderView(View view);

    /**
     * \if ENGLISH
     * Set the mirror mode for local preview.
     * @param type: specify the local preview type, image or video
     * @param mirror: true for mirror view, false for disable mirror
     * \else
     * 设置本地预览镜像模式
     * @param type: Specify the local preview type, image or video
     * @param mirror: true for mirror view, false for disable mirror
     * \endif
     */
    void setVideoMirror(VeLivePusherDef.VeLiveVideoMirrorType type, boolean mirror);

    /**
     * \if ENGLISH
     * Set Orientation of the rendering and output video.
     * @param orientation: see VeLivePusherDef.VeLiveOrientation
     * \else
     * 设置图像渲染与推流视频方向
     * @param orientation: 取值参考VeLivePusherDef.VeLiveOrientation
     * \endif
     */
    void setOrientation(VeLivePusherDef.VeLiveOrientation orientation);

    /**
     * \if ENGLISH
     * Set the configuration of video encoder of local capture.
     * @param config: the configuration, see VeLivePusherDef.VeLiveVideoEncoderConfiguration
     * \else
     * 设置本地视频采集编码参数。
     * @param config: 视频编码参数设置
     * @see VeLivePusherDef.VeLiveVideoEncoderConfiguration
     * \endif
     */
    void setVideoEncoderConfiguration(VeLivePusherDef.VeLiveVideoEncoderConfiguration config);

    /**
     * \if ENGLISH
     * Get the configuration of video encoder of local capture.
     * \else
     * 获取本地视频采集参数
     * \endif
     */
    VeLivePusherDef.VeLiveVideoEncoderConfiguration getVideoEncoderConfiguration();

    /**
     * \if ENGLISH
     * Set the configuration of audio encoder of local capture.
     * \else
     *  设置本地音频采集参数
     * \endif
     */
    void setAudioEncoderConfiguration(VeLivePusherDef.VeLiveAudioEncoderConfiguration config);

    /**
     * \if ENGLISH
     * Get the configuration of audio encoder of local capture.
     * \else
     * 获取本地音频采集参数
     * \endif
     */
    VeLivePusherDef.VeLiveAudioEncoderConfiguration getAudioEncoderConfiguration();


    /**
     * \if ENGLISH
     * Start camera preview capture
     * \else
     *  开始摄像头视频采集
     * \endif
     */
    void startVideoCapture(VeLivePusherDef.VeLiveVideoCaptureType type);

    /**
     * \if ENGLISH
     * Stop camera preview capture.
     * \else
     * 关闭摄像头视频采集
     * \endif
     */
    void stopVideoCapture();

    /**
     * \if ENGLISH
     * Get the current state of camera preview capture.
     * \else
     * 获取当前摄像头采集状态
     * \endif
     */
    VeLivePusherDef.VeLiveVideoCaptureType getCurrentVideoCaptureType();

    /**
     * \if ENGLISH
     * Switch the camera type of preview capture.
     * \else
     *  切换摄像头类型和状态，开始采集视频
     * \endif
     */
    void switchVideoCapture(VeLivePusherDef.VeLiveVideoCaptureType type);


    /**
     * \if ENGLISH
     * Start the microphone audio capture.
     * \else
     * 开始音频采集
     * \endif
     */
    void startAudioCapture(VeLivePusherDef.VeLiveAudioCaptureType type);

    /**
     * \if ENGLISH
     * Stop the microphone audio capture.
     * \else
     * 停止音频采集
     * \endif
     */
    void stopAudioCapture();

    /**
     * \if ENGLISH
     * Get the current state of audio capture.
     * \else
     * 获取当前音频采集状态
     * \endif
     */
    VeLivePusherDef.VeLiveAudioCaptureType getCurrentAudioCaptureType();

    /**
     * \if ENGLISH
     * Switch the type of audio capture.
     * @param type
     * \else
     * 切换音频采集类型
     * \endif
     */
    void switchAudioCapture(VeLivePusherDef.VeLiveAudioCaptureType type);

    /**
     * \if ENGLISH
     * Add a video frame listener.
     * @param listener
     * \else
     * 添加自定义视频数据后处理回调, 设置事件回调。
     * @param listener: VeLiveVideoFrameListener 回调对象
     * \endif
     */
    int addVideoFrameListener(VeLivePusherDef.VeLiveVideoFrameListener listener);

    /**
     * \if ENGLISH
     * Remove a video frame listener.
     * @param listener
     * \else
     * 移除自定义视频数据后处理listener。
     * @param listener: VeLiveVideoFrameListener 回调对象
     * \endif
     */
    int removeVideoFrameListener(VeLivePusherDef.VeLiveVideoFrameListener listener);


    /**
     * \if ENGLISH
     * Add an audio frame listener.
     * @param listener
     * \else
     * 添加自定义音频数据后处理回调, 设置事件回调。
     * @param listener: VeLiveAudioFrameListener 回调对象
     * \endif
     */
    int addAudioFrameListener(VeLivePusherDef.VeLiveAudioFrameListener listener);

    /**
     * \if ENGLISH
     * Remove an audio frame listener.
     * @param listener
     * \else
     * 移除自定义音频数据后处理listener。
     * @param listener: VeLiveAudioFrameListener 回调对象移除
     * \endif
     */
    int removeAudioFrameListener(VeLivePusherDef.VeLiveAudioFrameListener listener);

    /**
     * \if ENGLISH
     * Set the audio frame filter.
     * @param filter
     * \else
     * 自定义音频数据前处理回调。
     * @param filter: 音频帧前处理回调接口
     * \endif
     */
    void setAudioFrameFilter(VeLivePusherDef.VeLiveAudioFrameFilter filter);

    /**
     * \if ENGLISH
     * Set the video frame filter.
     * @param filter
     * \else
     * 自定义视频数据前处理回调。
     * @param filter: 视频帧前处理回调接口
     * \endif
     */
    void setVideoFrameFilter(VeLivePusherDef.VeLiveVideoFrameFilter filter);

    /**
     * \if ENGLISH
     * Push an external video frame to the SDK.
     * @param frame
     * \else
     * 将外部视频数据传入SDK。
     * @param frame: 外部视频数据帧
     * \endif
     */
    int pushExternalVideoFrame(VeLiveVideoFrame frame);

    /**
     * \if ENGLISH
     * Push an external audio frame to the SDK.
     * @param frame: 外部语音数据帧
     * \else
     * 将外部音频数据传入SDK。
     * @param frame: 外部音频数据帧
     * \endif
     */
    int pushExternalAudioFrame(VeLiveAudioFrame frame);

    /**
     * \if ENGLISH
     * Mute the currently captured stream
     * @param mute: true for mute, false for disable mute.
     * \else
     * 设置音频采集静默
     * @param mute true:开始 false:关闭
     * \endif
     */
    void setMute(boolean mute);

    /**
     * \if ENGLISH
     * Get the currently mute status.
     * @return whether to mute
     * \else
     * 获取音频采集的静默状态
     * @return 采集静默状态 true:静默中 false:未静默
     * \endif
     */
    boolean isMute();

    /**
     * \if ENGLISH
     * Start recording the screen, need the permission grant from user.
     * @param onlyAudio: only recording the audio stream
     * @param data: the acquired permission data.
     * \else
     * 开始录屏操作，需要屏幕录制授权
     * @param data: 屏幕录制权限获取的data参数
     * \endif
     */
    void startScreenRecording(boolean onlyAudio, Intent data);

    /**
     * \if ENGLISH
     * Stop recording the screen.
     * \else
     * 停止屏幕录制操作
     * \endif
     */
    void stopScreenRecording();

    /**
     * \if ENGLISH
     * get screen recording status.
     * @ret true when recording, false if stopped.
     * \else
     * 获取屏幕录制状态
     * \endif
     */
    boolean isScreenRecording();

    /**
     * \if ENGLISH
     * Get the instance of VeLiveMixerManager , used to setup audio and video mixing.
     * \else
     * 获取采集音量、推流音量合流控制类 VeLiveMixerManager
     * \endif
     */
    VeLiveMixerManager getMixerManager();

    /**
     * \if ENGLISH
     * Get the instance of VeLiveVideoEffectManager, used to setup video effect.
     * \else
     * 获取视频特效管理类
     * \endif
     */
    VeLiveVideoEffectManager getVideoEffectManager();

    /**
     * \if ENGLISH
     * Get the instance of VeLiveAudioDevice used to setup the audio param.
     * \else
     * 获取音频设置管理类
     * \endif
     */
    VeLiveAudioDevice getAudioDevice();

    /**
     * \if ENGLISH
     * Get the instance of VeLiveCameraDevice, used to setup the camera param.
     * \else
     * 获取摄像头控制管理类
     * \endif
     */
    VeLiveCameraDevice getCameraDevice();

    /**
     * \if ENGLISH
     * Create an instance of VeLiveMediaPlayer, used to play media.
     * \else
     * @brief 创建视频Player
     * \endif
     */
    VeLiveMediaPlayer createPlayer();

    /**
     * \if ENGLISH
     * Start pushing to a list of push addresses.
     * @param urls: the url list
     * \else
     * 使用多个推流地址开始推流
     * @param urls: 推流地址列表
     * \endif
     */
    void startPushWithUrls(String[] urls);

    /**
     * \if ENGLISH
     * Start pushing, need to set the streaming address
     * @param url: the configured data streaming address
     * \else
     * 开始推流，需要设置推流地址
     * @param url: 设置的推流地址
     * \endif
     */
    void startPush(String url);

    /**
     * \if ENGLISH
     * Stop pushing.
     * \else
     * 停止直播推流
     * \endif
     */
    void stopPush();

    /**
     * \if ENGLISH
     * Get the current live push state, true is live push, false is not live push.
     * \else
     * 获取直播推流状态, true推流状态， false非推流状态
     * \endif
     */
    boolean isPushing();


    /**
     * \if ENGLISH
     * Update the custom image.
     * @param img: the image
     * \else
     * 更新自定义图片
     * @param img: 图片
     * \endif
     */
    void updateCustomImage(Bitmap img);

    /**
     * \if ENGLISH
     *  Set the watermark image.
     *  @param img: image bitmap
     *  @param x: x coordinate
     *  @param y: y coordinate
     *  @param scale: scale
     * \else
     *  设置水印图片
     *  @param img: 图片bitmap
     *  @param x: x坐标
     *  @param y: y坐标
     *  @param scale: 缩放比例
     * \endif
     */
    int setWatermark(Bitmap img, float x, float y, float scale);

    /**
     * @brief 将外部数据以SEI形式传递给底层SDK
     * @param key SEI data type
     * @param json_str SEI data
     * @param mode 消息插入模式
     * @param repeat 是否重复插入
     * @param keyFrame 是否在关键帧插入
     * @return int
     */
    int sendSeiMessage(String key,  Object json_str,  int mode,  boolean repeat, boolean keyFrame);

    /**
     * \if ENGLISH
     * Setup property
     * @param key [in] property key
     * @param value [in] property value
     * @return [out] ErrorCode
     * \else
     * @brief 设置属性
     * @param key [in] property key
     * @param value [in] property value
     * @return [out] ErrorCode
     * \endif
     */
    int setProperty(String key,  Object value);

    /**
     * This method has no doc block. Both callbacks of VeLivePusherStatisticsObserver have empty
     * defaults in VeLivePusherDef$VeLivePusherStatisticsObserver$_CC, so an observer can override
     * just one of them.
     */
    void setStatisticsObserver(VeLivePusherDef.VeLivePusherStatisticsObserver statsObserver, int appInfoMS);

    /*
    * snapshot: 视频截图
    * */
    void snapshot(VeLivePusherDef.VeLiveSnapshotListener listener);

    /**
     * \if ENGLISH
     * Start video file recording.
     * \else
     * 开始视频录制
     * \endif
     */

    void startFileRecording(String filePath, VeLivePusherDef.VeLiveFileRecorderConfiguration fileRecConfig, VeLivePusherDef.VeLiveFileRecordingListener fileRecordingListener);

    /**
     * \if ENGLISH
     * Stop video file recording.
     * \else
     * 停止视频录制
     * \endif
     */
    void stopFileRecording();


    /**
     * \if ENGLISH
     * Release the SDK and the resources it uses.
     * \else
     * 回收SDK，释放SDK使用的资源。
     * \endif
     */
    void release();

    /*
     * These are static helpers that are not tied to any VeLivePusher instance: log level, version and
     * EGL context or version.
     */
    static void setLogLevel(VeLivePusherDef.VeLivePusherLogLevel logLevel) {
        // logLevel must be non-null, because value() is called on it directly.
        AVLog.setLevel(logLevel.value());
    }

    static String getVersion() {
        return MediaEngineFactory.getVersion();
    }

    static EGLContext getEGLContext() {
        return GLThreadManager.getEGLContext();
    }

    static void setEGLContext(EGLContext eglContext) {
        GLThreadManager.setSharedEGLContext(eglContext);
    }

    static void setEGLVersion(int version) {
        GLThreadManager.setGLVersion(version);
    }
}
