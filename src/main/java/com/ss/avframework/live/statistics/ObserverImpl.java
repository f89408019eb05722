/*
 * Translates internal pusher events into callbacks on the application's VeLivePusherObserver. The
 * constructor registers this instance with the objects bundle as its observer wrapper. onError
 * logs a JSON description and forwards only recognised error codes. onInfo maps numeric info codes
 * to status, camera, screen-recording and microphone callbacks. onStatistics derives a
 * network-quality level and an audio-power level, and reports each only when it differs from the
 * last one stored in the fields.
 */
package com.ss.avframework.live.statistics;

import X._0bg;

import android.util.Log;

import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusher;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLivePusherObserver;
import com.ss.avframework.utils.AVLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObserverImpl extends VeLiveObserverWrapper {
    public final static String TAG = _0bg.LIZ(VeLiveObserverWrapper.class);

    public final VeLivePusherConfiguration mConfig;
    public final VeLiveObjectsBundle mObjBundle;

    /**
     * Last reported levels, null at first, so the first statistics update always reports both.
     */
    public VeLivePusherDef.VeLiveNetworkQuality mNetworkQuality;
    public VeLivePusherDef.VeLiveAudioPowerLevel mAudioPowerLevel;
    public VeLivePusherDef.VeLiveVideoFluencyLevel mVideoFluencyLevel;

    /**
     * Fallback observer that keeps every interface default. setObserver(null) restores it, so
     * mObserver is never null.
     */
    public final VeLivePusherObserver mDefaultObserver = new VeLivePusherObserver() {
    };
    public VeLivePusherObserver mObserver;

    public ObserverImpl(VeLivePusherConfiguration config, VeLiveObjectsBundle objsBundle) {
        super();

        mObserver = mDefaultObserver;

        mConfig = config;
        mObjBundle = objsBundle;

        // Registers this instance with the bundle, so components that read the bundle's observer
        // wrapper route their events here.
        mObjBundle.setObserverWrapper(this);
    }

    @Override
    public void onError(int errCode1, int errCode2, String msg, Throwable th, Object... args) {
        // A thrown throwable contributes its message and full stack trace; without one, "null" and
        // an empty string are stored.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject
                    .put("code1", errCode1)
                    .put("code2", errCode2)
                    .put("msg", msg)
                    .put("exception", th != null ? th.getMessage() : "null")
                    .put("stackTrace", th != null ? Log.getStackTraceString(th) : "");

            // "extraArgs" is added only when there is at least one argument. Each argument is
            // stored as its toString(), a null one as "null".
            if (args != null && args.length > 0) {
                JSONArray recordStatArrayArgs = new JSONArray();
                for (Object arg : args) {
                    recordStatArrayArgs.put(String.valueOf(arg));
                }
                jsonObject.put("extraArgs", recordStatArrayArgs);
            }
        } catch (JSONException e) {
        }
        // A JSONException is swallowed, so whatever fields were added before it are still logged
        // and sent.
        AVLog.ioe(TAG, jsonObject.toString());
        VeLiveLogService logService = mObjBundle.getLogService();
        // The log service may be absent; the error is then only written to AVLog.
        if (logService != null) {
            logService.extError(errCode1, errCode2, jsonObject.toString());
        }

        // Only errCode1 values that fromValue maps to a public error code reach the observer,
        // which receives the mapped value. Other codes are logged but not forwarded.
        VeLivePusherDef.VeLivePusherErrorCode errCode = VeLivePusherDef.VeLivePusherErrorCode.fromValue(errCode1, null);
        if (errCode != null) {
            mObserver.onError(errCode.value(), errCode2, msg);
        }
    }

    @Override
    public void onFirstFrame(boolean isVideo, VeLivePusherDef.VeLiveFirstFrameType type, long metric) {
        if (isVideo) {
            // The same type and metric go to the video or the audio callback, chosen only by
            // isVideo.
            mObserver.onFirstVideoFrame(type, metric);
        } else {
            mObserver.onFirstAudioFrame(type, metric);
        }
    }

    @Override
    public void onInfo(int what, int v1, String msg, Object... objs) {
        // Codes 501, 502, 504, 505, 506 and 507 each map to one connection status; any other code
        // in that range produces no status callback.
        switch (what) {
            case 506:
                mObserver.onStatusChange(VeLivePusherDef.VeLivePusherStatus.VeLivePushStatusDisconnected);
                break;
            case 502:
                mObserver.onStatusChange(VeLivePusherDef.VeLivePusherStatus.VeLivePushStatusConnectSuccess);
                break;
            case 504:
                mObserver.onStatusChange(VeLivePusherDef.VeLivePusherStatus.VeLivePushStatusConnectStop);
                break;
            case 505:
                mObserver.onStatusChange(VeLivePusherDef.VeLivePusherStatus.VeLivePushStatusConnectError);
                break;
            case 507:
                mObserver.onStatusChange(VeLivePusherDef.VeLivePusherStatus.VeLivePushStatusReconnecting);
                break;
            case 501:
                mObserver.onStatusChange(VeLivePusherDef.VeLivePusherStatus.VeLivePushStatusConnecting);
                break;
            //摄像头事件
            case 202:
            // 202 means opened and 203 closed. The camera callback needs a camera capture type as
            // the first extra argument. Screen recording is detected separately, by msg equal to
            // the screen capture enum's name, so either check can fire without the other.
            case 203: {
                if (objs != null && objs.length > 0) {
                    if (objs[0] instanceof VeLivePusherDef.VeLiveVideoCaptureType) {
                        VeLivePusherDef.VeLiveVideoCaptureType type = (VeLivePusherDef.VeLiveVideoCaptureType) objs[0];
                        if (type.isCameraCapture()) {
                            mObserver.onCameraOpened(what == 202);
                        }
                    }
                }

                if (VeLivePusherDef.VeLiveVideoCaptureType.VeLiveVideoCaptureScreen.name().equals(msg)) {
                    mObserver.onScreenRecording(what == 202);
                }
            }
            break;
            //麦克风事件
            case 102:
            // 102 means opened and 103 closed; only a microphone capture type in the first extra
            // argument triggers the callback.
            case 103: {
                if (objs != null && objs.length > 0) {
                    if (objs[0] instanceof VeLivePusherDef.VeLiveAudioCaptureType) {
                        VeLivePusherDef.VeLiveAudioCaptureType type = (VeLivePusherDef.VeLiveAudioCaptureType) objs[0];
                        if (type.isMicrophoneCapture()) {
                            mObserver.onMicrophoneOpened(what == 102);
                        }
                    }
                }
            }

            default:
        }
    }

    @Override
    public void onStatistics(VeLivePusherStatisticsExt statistics) {
        double encodeFps = statistics.encodeFps;
        double transportFps = statistics.transportFps;

        VeLivePusher pusher = mObjBundle.getPusher();

        VeLivePusherDef.VeLiveNetworkQuality networkQuality;
        // For example, with encodeFps 30: transportFps 29.5 is Good (≥ 29), 20 is Poor (≥ 5), 3 is
        // Bad (positive but below 5 and below 15), and 0 is Bad while pushing and Unknown
        // otherwise.
        if (transportFps > 0.0 && transportFps >= encodeFps - 1.0) {
            networkQuality = VeLivePusherDef.VeLiveNetworkQuality.VeLiveNetworkQualityGood;
        } else if (transportFps >= 5.0 || (transportFps > 0.0 && transportFps >= encodeFps / 2.0)) {
            networkQuality = VeLivePusherDef.VeLiveNetworkQuality.VeLiveNetworkQualityPoor;
        } else if (transportFps > 0.0 || (pusher != null && pusher.isPushing())) {
            networkQuality = VeLivePusherDef.VeLiveNetworkQuality.VeLiveNetworkQualityBad;
        } else {
            networkQuality = VeLivePusherDef.VeLiveNetworkQuality.VeLiveNetworkQualityUnknown;
        }
        // Enum identity comparison, so the observer hears only level changes, not every statistics
        // tick.
        if (networkQuality != mNetworkQuality) {
            mNetworkQuality = networkQuality;
            mObserver.onNetworkQuality(networkQuality);
        }

        // Use the part below 1000; fall back to the thousands part when it is zero
        int audioStreamDB = statistics.audioStreamDB % 1000 != 0
                ? statistics.audioStreamDB % 1000 : statistics.audioStreamDB / 1000;
        // For example, 45 gives 45, 40035 gives 35, and 20000 gives 20 because its remainder is
        // zero.
        VeLivePusherDef.VeLiveAudioPowerLevel audioPowerLevel;
        // Upper bounds are inclusive: ≤1 Silent, ≤15 Quiet, ≤30 Light, ≤60 Normal, ≤85 Loud, and
        // anything above is Noise.
        if (audioStreamDB <= 1) {
            audioPowerLevel = VeLivePusherDef.VeLiveAudioPowerLevel.VeLiveAudioPowerLevelSilent;
        } else if (audioStreamDB <= 15) {
            audioPowerLevel = VeLivePusherDef.VeLiveAudioPowerLevel.VeLiveAudioPowerLevelQuiet;
        } else if (audioStreamDB <= 30) {
            audioPowerLevel = VeLivePusherDef.VeLiveAudioPowerLevel.VeLiveAudioPowerLevelLight;
        } else if (audioStreamDB <= 60) {
            audioPowerLevel = VeLivePusherDef.VeLiveAudioPowerLevel.VeLiveAudioPowerLevelNormal;
        } else if (audioStreamDB <= 85) {
            audioPowerLevel = VeLivePusherDef.VeLiveAudioPowerLevel.VeLiveAudioPowerLevelLoud;
        } else {
            audioPowerLevel = VeLivePusherDef.VeLiveAudioPowerLevel.VeLiveAudioPowerLevelNoise;
        }
        // The dB value is passed only when the level changes, so changes within one band are not
        // reported.
        if (audioPowerLevel != mAudioPowerLevel) {
            mAudioPowerLevel = audioPowerLevel;
            mObserver.onAudioPowerQuality(audioPowerLevel, audioStreamDB);
        }
    }

    @Override
    public void setObserver(VeLivePusherObserver observer) {
        // Passing null restores the default observer instead of storing null, so mObserver can be
        // called without null checks.
        mObserver = (observer == null) ? mDefaultObserver : observer;
    }
}
