/*
 * Feeds audio frames from the live pusher into the native audio capture pipeline used for file
 * recording. start configures the native output format from the pusher's push parameters and
 * registers this object as an audio frame listener. Each delivered frame is then passed to
 * nativeOnData, and stop unregisters it. The atomic mStatus, with the states Idle, Running, Busy
 * and Closed, coordinates these calls with frame callbacks that may arrive on another thread.
 */
package com.ss.avframework.live.recorder;

import com.ss.avframework.capture.audio.AudioCapturer;
import com.ss.avframework.live.VeLiveAudioFrame;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLivePusherDef$VeLiveAudioFrameListener$_CC;
import com.ss.avframework.live.sdkparams.PushBase;

import java.util.concurrent.atomic.AtomicInteger;

public class VeLiveFileRecorderAudioCapturer extends AudioCapturer implements VeLivePusherDef.VeLiveAudioFrameListener {
    public final VeLivePusherConfiguration mConfig;
    public final VeLiveObjectsBundle mObjBundle;
    public final VeLivePusherDef.VeLiveAudioFrameSource mSource =
            new VeLivePusherDef.VeLiveAudioFrameSource(4);
    /**
     * Starts Idle. start moves Idle or Closed to Running, a frame callback moves Running to Busy
     * and back, and stop moves Running to Closed.
     */
    public final AtomicInteger mStatus = new AtomicInteger(CapturerStatus.Idle);


    public VeLiveFileRecorderAudioCapturer(VeLivePusherConfiguration cfg, VeLiveObjectsBundle objsBundle) {
        super();

        mConfig = cfg;
        mObjBundle = objsBundle;
    }

    @Override
    public VeLivePusherDef.VeLiveAudioFrameSource getObservedAudioFrameSource() {
        return mSource;
    }

    @Override
    public void onCaptureAudioFrame(VeLiveAudioFrame audioFrame) {
        // Only a frame that wins Running→Busy is forwarded. A frame that arrives while another is
        // in flight, or before start or after stop, is dropped.
        if (mStatus.compareAndSet(CapturerStatus.Running, CapturerStatus.Busy)) {
            // Null or illegal frames are skipped, but the status is still put back to Running
            // below.
            if (audioFrame != null && audioFrame.checkFrameLegal()) {
                nativeOnData(audioFrame.getBuffer(true), audioFrame.getSamplesPerChannel(), audioFrame.getSampleRate().value(),
                        audioFrame.getChannels().value(), audioFrame.getPts());
            }
            // The status must return from Busy to Running; stop cannot leave its loop while the
            // status stays Busy.
            mStatus.compareAndSet(CapturerStatus.Busy, CapturerStatus.Running);
        }
    }

    @Override
    public void start() {
        // Restarting from Closed is allowed. If the capturer is already Running, it returns
        // without registering again. While a frame holds Busy, the loop spins until the status is
        // Running again and then returns.
        while (!mStatus.compareAndSet(CapturerStatus.Idle, CapturerStatus.Running) && !mStatus.compareAndSet(CapturerStatus.Closed, CapturerStatus.Running)) {
            if (mStatus.get() == CapturerStatus.Running) {
                return;
            }
        }

        // The native output format is set before the listener is added, so the first forwarded
        // frame already uses the configured sample rate, channel count and bit depth.
        PushBase base = mConfig.getExtraParams().mPushBase;
        nativeAdaptedOutputFormat(base.audioSample.value(), base.audioChannel.value(), base.audioBitDepth.value());

        mObjBundle.getPusher().addAudioFrameListener(this);
    }

    @Override
    public int status() {
        return mStatus.get();
    }

    @Override
    public void stop() {
        // Only Running can be closed. Idle or Closed returns without touching the pusher. Busy
        // makes stop spin until the in-flight frame finishes, so no nativeOnData call is still
        // running when the listener is removed.
        while (!mStatus.compareAndSet(CapturerStatus.Running, CapturerStatus.Closed)) {
            if (mStatus.get() == CapturerStatus.Idle || mStatus.get() == CapturerStatus.Closed) {
                return;
            }
        }

        mObjBundle.getPusher().removeAudioFrameListener(this);
    }
    @Override
    public int updateChannel() {
        return mConfig.getExtraParams().mPushBase.audioChannel.value();
    }

    @Override
    public void onPreEncodeAudioFrame(VeLiveAudioFrame audioFrame) {
        VeLivePusherDef$VeLiveAudioFrameListener$_CC.$default$onPreEncodeAudioFrame(this, audioFrame);
    }

    private static class CapturerStatus {
        private static final int Idle = 0;
        private static final int Running = 1;
        private static final int Busy = 3;
        private static final int Closed = 2;
    }
}
