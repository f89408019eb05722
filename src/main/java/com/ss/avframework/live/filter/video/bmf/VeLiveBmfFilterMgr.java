/*
 * Owns up to five optional video analysis and processing filters, each built from JSON parameters
 * in the configuration's PushBase while its field is still null, and all but the color histogram
 * filter also need their bit in videoAlgorithm. The manager registers itself in the shared objects
 * bundle on construction. Once a VQ score filter exists, it adds itself to the pusher as a video
 * frame listener so pre-encode texture frames reach that filter. Color histogram results go back
 * out as SEI messages on the work thread. release() runs once: listener removal is queued on the
 * work thread and filter teardown on the video capture thread.
 */
package com.ss.avframework.live.filter.video.bmf;

import X._0bg;

import com.bytedance.covode.number.Covode;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusher;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLivePusherDef$VeLiveVideoFrameListener$_CC;
import com.ss.avframework.live.VeLiveVideoFrame;
import com.ss.avframework.live.sdkparams.LiveSdkSetting;
import com.ss.avframework.live.sdkparams.PushBase;

import org.json.JSONObject;

public class VeLiveBmfFilterMgr implements VeLivePusherDef.VeLiveVideoFrameListener {

    public final VeLivePusherConfiguration mConfig;
    public final PushBase mPushBase;
    public final VeLiveObjectsBundle mObjBundle;
    public BmfBrightenFilter mBrightenFilter;
    public BmfNoiseEvaluateFilter mNoiseEvaluateFilter;
    public BmfVQScoreFilter mVQScoreFilter;
    public BmfColorHistFilter mColorHistFilter;
    public BmfVideoDenoiseFilter mVideoDenoiseFilter;
    /**
     * Set only by release() and checked by initBmfVideoFilters, which then returns without queuing
     * anything.
     */
    public boolean mReleased;

    static {
        Covode.recordClassIndex(195038);
    }

    /**
     * config.getExtraParams() must be non-null because its mPushBase is read directly; registering
     * with objBundle through setBmfFilterMgr is the last step.
     */
    public VeLiveBmfFilterMgr(VeLivePusherConfiguration config, VeLiveObjectsBundle objBundle) {
        mConfig = config;

        // Cached once; every filter's parameters and the videoAlgorithm bit mask are read from
        // this object later.
        mPushBase = config.getExtraParams().mPushBase;
        mObjBundle = objBundle;

        objBundle.setBmfFilterMgr(this);
    }

    /**
     * Returns at once after release, so no task is queued on the capture handler once teardown has
     * begun.
     */
    public void initBmfVideoFilters() {
        if (mReleased) return;
        // Re-posts itself onto the video capture thread when called from elsewhere.
        if (mObjBundle.getVCapHandler().getLooper().getThread() != Thread.currentThread()) {
            mObjBundle.getVCapHandler().post(this::initBmfVideoFilters);
            return;
        }
    }

    /**
     * The filter is created only when none exists, autoBrightParams is present and bit value 1 of
     * videoAlgorithm is set; for example videoAlgorithm 3 enables it while 2 does not.
     */
    private void  initAutoBrightenFilter() {
        JSONObject autoBrightParams = mPushBase.autoBrightParams;
        final boolean enable = (mPushBase.videoAlgorithm & 1) != 0;
        if (mBrightenFilter == null && autoBrightParams != null && enable) {
            mBrightenFilter = BmfBrightenFilter.Create(mConfig.getContext(), autoBrightParams, (statusMode, status, detail1, detail2) -> {
                // Status mode 1 only posts an empty task to the work thread.
                if (statusMode == 1) {
                    mObjBundle.getWorkHandler().post(() -> {});
                }
            });
        }
    }

    /**
     * Gated by bit value 2 of videoAlgorithm, the same bit initVQScoreFilter checks, and it also
     * needs app info because the model download parameters are filled from it.
     */
    private void initNoiseEvaluateFilter() {
        JSONObject noiseEvaluateParams = mPushBase.noiseEvaluateParams;
        LiveSdkSetting.AppInfo appInfo = mConfig.getExtraParams().mAppInfo;
        final boolean enable = (mPushBase.videoAlgorithm & 2) != 0;
        if (mNoiseEvaluateFilter == null && noiseEvaluateParams != null && appInfo != null && enable) {
            try {
                // Works on a copy made by round-tripping through a string, so the fields added
                // below never change mPushBase.noiseEvaluateParams; the nested modelDownloadParams
                // is a fresh object from this parse too.
                noiseEvaluateParams = new JSONObject(noiseEvaluateParams.toString());
                JSONObject modelDownloadParams = noiseEvaluateParams.optJSONObject("modelDownloadParams");
                if (modelDownloadParams == null) {
                    modelDownloadParams = new JSONObject();
                }
                // appID, appVersion, deviceId and sdkVersion always overwrite any values supplied
                // in the configuration.
                modelDownloadParams.put("appID", appInfo.getAppID());
                modelDownloadParams.put("appVersion", appInfo.getAppVersion());
                modelDownloadParams.put("deviceId", appInfo.getDeviceId());
                modelDownloadParams.put("sdkVersion", "14.0.0");
                // isNull is true for an absent key or JSON null, so a configured status of "0" is
                // kept while a missing one becomes "1".
                if (modelDownloadParams.isNull("status")) {
                    modelDownloadParams.put("status", "1");
                }
                // Put back explicitly because a modelDownloadParams object created above is not
                // yet attached to the copy.
                noiseEvaluateParams.put("modelDownloadParams", modelDownloadParams);
                mNoiseEvaluateFilter = BmfNoiseEvaluateFilter.Create(mConfig.getContext(), noiseEvaluateParams, mObjBundle.getMiscHandler(), mObjBundle.getVCapHandler());

            } catch (Exception err) {
                _0bg.LIZ(err);
            }
        }
    }

    /**
     * Uses the same parameter copying and gating as initNoiseEvaluateFilter, including bit value
     * 2, and also subscribes this manager for frames.
     */
    private void initVQScoreFilter() {
        JSONObject vqScoreParams = mPushBase.vqScoreParams;
        LiveSdkSetting.AppInfo appInfo = mConfig.getExtraParams().mAppInfo;
        final boolean enable = (mPushBase.videoAlgorithm & 2) != 0;
        if (mVQScoreFilter == null && vqScoreParams != null && appInfo != null && enable) {
            try {
                vqScoreParams = new JSONObject(vqScoreParams.toString());
                JSONObject modelDownloadParams = vqScoreParams.optJSONObject("modelDownloadParams");
                if (modelDownloadParams == null) {
                    modelDownloadParams = new JSONObject();
                }
                modelDownloadParams.put("appID", appInfo.getAppID());
                modelDownloadParams.put("appVersion", appInfo.getAppVersion());
                modelDownloadParams.put("deviceId", appInfo.getDeviceId());
                modelDownloadParams.put("sdkVersion", "14.0.0");
                if (modelDownloadParams.isNull("status")) {
                    modelDownloadParams.put("status", "1");
                }
                vqScoreParams.put("modelDownloadParams", modelDownloadParams);
                mVQScoreFilter = BmfVQScoreFilter.Create(mConfig.getContext(), vqScoreParams, mObjBundle.getMiscHandler(), mObjBundle.getVCapHandler());

                // Registration happens only after a filter was actually created; with no pusher in
                // the bundle at that moment, the manager is never added and onPreEncodeVideoFrame
                // gets no frames.
                if (mVQScoreFilter != null) {
                    VeLivePusher pusher = mObjBundle.getPusher();
                    if (pusher != null) {
                        pusher.addVideoFrameListener(this);
                    }
                }

            } catch (Exception err) {
                _0bg.LIZ(err);
            }
        }
    }

    /**
     * No videoAlgorithm bit gates this filter; colorHistParams being present is enough.
     */
    private void initColorHistFilter() {
        JSONObject colorHistParams = mPushBase.colorHistParams;
        if (mColorHistFilter == null && colorHistParams != null) {
            try {
                JSONObject newParams = new JSONObject(colorHistParams.toString());
                // gopMs is derived from the GOP length in seconds; for example gopSec 2 gives
                // 2000.0.
                newParams.put("gopMs", 1000.0F * mPushBase.gopSec);
                // Each histogram result is posted to the work thread and sent as a
                // "video_color_hist" SEI message with mode 1, no repeat and key-frame insertion;
                // it is dropped if the bundle has no pusher at that time.
                mColorHistFilter = BmfColorHistFilter.Create(newParams, (hist, pts) -> {
                    mObjBundle.getWorkHandler().post(() -> {
                        VeLivePusher pusher = mObjBundle.getPusher();
                        if (pusher != null) {
                            pusher.sendSeiMessage("video_color_hist", hist, 1, false, true);
                        }
                    });
                });

            } catch (Exception err) {
                _0bg.LIZ(err);
            }
        }
    }

    /**
     * Requires bit value 8 of videoAlgorithm; videoDenoiseParams is passed to Create without the
     * copy the other filters make, and the listener ignores both start and result reports.
     */
    private void initVideoDenoiseFilter() {
        JSONObject videoDenoiseParams = mPushBase.videoDenoiseParams;
        final boolean enable = (mPushBase.videoAlgorithm & 8) != 0;
        if (mVideoDenoiseFilter == null && videoDenoiseParams != null && enable) {
            try {
                mVideoDenoiseFilter = BmfVideoDenoiseFilter.Create(videoDenoiseParams, new BmfVideoDenoiseFilter.Listener() {
                    @Override
                    public void onStart(int ret, String status) {
                    }

                    @Override
                    public void onResult(boolean denoiseEnabled, int denoiseLevel) {
                    }
                });

            } catch (Exception err) {
                _0bg.LIZ(err);
            }
        }
    }

    /**
     * Does nothing until the denoise filter exists, so parameter updates sent before then are not
     * kept.
     */
    public void updateVideoDenoiseFilter(JSONObject videoDenoiseParams) {
        if (mVideoDenoiseFilter != null) {
            mVideoDenoiseFilter.updateParams(videoDenoiseParams);
        }
    }

    /**
     * Adds each existing filter's status under its own key; an exception stops collection but
     * keeps keys already added, and null is returned when no filter contributed.
     */
    public JSONObject getStatus() {
        JSONObject status = new JSONObject();
        try {
            if (mBrightenFilter != null) {
                status.put("auto_brighten", mBrightenFilter.getStatus());
            }
            if (mNoiseEvaluateFilter != null) {
                status.put("video_noise_evaluate", mNoiseEvaluateFilter.getStatus());
            }
            if (mVQScoreFilter != null) {
                status.put("vqscore", mVQScoreFilter.getStatus());
            }
            if (mColorHistFilter != null) {
                status.put("video_color_hist", mColorHistFilter.getStatus());
            }
            if (mVideoDenoiseFilter != null) {
                status.put("video_denoise", mVideoDenoiseFilter.getStatus());
            }
        } catch (Exception ignored) { }
        return status.length() <= 0 ? null : status;
    }

    /**
     * Reports a VeLiveVideoFrameSource built from 2, where the interface's fallback uses 0.
     */
    @Override
    public VeLivePusherDef.VeLiveVideoFrameSource getObservedVideoFrameSource() {
        return new VeLivePusherDef.VeLiveVideoFrameSource(2);
    }

    /**
     * Both hooks report false, and both process methods return the frame they were given
     * unchanged.
     */
    public boolean needProcessBeforeEffect() {
        return false;
    }

    public boolean needProcessAfterEffect() {
        return false;
    }

    public VideoFrame processFrameBeforeEffect(VideoFrame videoFrame) {
        return videoFrame;
    }

    public VideoFrame processFrameAfterEffect(VideoFrame videoFrame) {
        return videoFrame;
    }

    /**
     * Capture frames go to the interface's empty fallback.
     */
    @Override
    public void onCaptureVideoFrame(VeLiveVideoFrame videoFrame) {
        VeLivePusherDef$VeLiveVideoFrameListener$_CC.$default$onCaptureVideoFrame(this, videoFrame);
    }

    /**
     * Only texture-backed frames are scored, at their rotated size; other buffer types, and frames
     * arriving before the VQ score filter exists or after teardown clears it, are skipped.
     */
    @Override
    public void onPreEncodeVideoFrame(VeLiveVideoFrame videoFrame) {
        if (mVQScoreFilter != null && videoFrame.getBufferType() == VeLivePusherDef.VeLiveVideoBufferType.VeLiveVideoBufferTypeTexture ) {
            mVQScoreFilter.process(videoFrame.getTextureId(), videoFrame.getRotatedWidth(), videoFrame.getRotatedHeight());
        }
    }

    /**
     * synchronized together with mReleased makes teardown one-shot: a second call only closes the
     * MethodCollector pair and returns.
     */
    public synchronized void release() {
        MethodCollector.i(18374);
        if (mReleased) {
            MethodCollector.o(18374);
            return;
        }
        mReleased = true;

        // Both steps are queued rather than run inline, so release() returns before the listener
        // is removed or any filter is freed.
        mObjBundle.getWorkHandler().post(() -> {
            VeLivePusher pusher = mObjBundle.getPusher();
            if (pusher != null) {
                pusher.removeVideoFrameListener(this);
            }
        });

        // Each filter is released and its field cleared on the video capture thread; a cleared
        // field makes getStatus and onPreEncodeVideoFrame skip that filter.
        mObjBundle.getVCapHandler().post(() -> {
            if (mBrightenFilter != null) {
                mBrightenFilter.release();
                mBrightenFilter = null;
            }

            if (mNoiseEvaluateFilter != null) {
                mNoiseEvaluateFilter.release();
                mNoiseEvaluateFilter = null;
            }

            if (mVQScoreFilter != null) {
                mVQScoreFilter.release();
                mVQScoreFilter = null;
            }

            if (mColorHistFilter != null) {
                mColorHistFilter.release();
                mColorHistFilter = null;
            }

            if (mVideoDenoiseFilter != null) {
                mVideoDenoiseFilter.release();
                mVideoDenoiseFilter = null;
            }
        });
        MethodCollector.o(18374);
    }
}
