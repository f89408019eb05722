/*
 * Video counterpart of the file recording capturer: it registers with the pusher as a video frame
 * listener and hands each legal frame to the inherited onFrame. Every frame is converted to a
 * VideoFrame with its rotated size, rotation and timestamp, and released once onFrame returns. A
 * plain mStarted flag gates delivery between start and stop.
 */
package com.ss.avframework.live.recorder;

import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.capture.video.VideoCapturer;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLivePusherDef$VeLiveVideoFrameListener$_CC;
import com.ss.avframework.live.VeLiveVideoFrame;

public class VeLiveFileRecorderVideoCapturer extends VideoCapturer implements VeLivePusherDef.VeLiveVideoFrameListener {
    public final VeLiveObjectsBundle mObjBundle;
    public final VeLivePusherDef.VeLiveVideoFrameSource mSource =
            new VeLivePusherDef.VeLiveVideoFrameSource(4);
    /**
     * Set by start and cleared by stop; frames that arrive while it is false are ignored.
     */
    public boolean mStarted = false;

    public VeLiveFileRecorderVideoCapturer(VeLiveObjectsBundle objsBundle) {
        super();

        mObjBundle = objsBundle;
    }


    @Override
    public VeLivePusherDef.VeLiveVideoFrameSource getObservedVideoFrameSource() {
        return mSource;
    }

    @Override
    public void onCaptureVideoFrame(VeLiveVideoFrame videoFrame) {
        if (mStarted && videoFrame != null && videoFrame.checkFrameLegal()) {
            // The frame's pts is divided by 1000 before it is passed to the conversion. The
            // converted frame's nanosecond timestamp is divided by 1000 again for onFrame.
            VideoFrame frame = videoFrame.toAVFVideoFrame(mObjBundle, null, false,
                    videoFrame.getPts() / 1000L);

            onFrame(frame.getBuffer(),
                    frame.getRotatedWidth(), frame.getRotatedHeight(),
                    frame.getRotation(), frame.getTimestampNs() / 1000L);

            // The converted frame is created here, so it is released once onFrame has used its
            // buffer.
            frame.release();
        }
    }

    @Override
    public void onPreEncodeVideoFrame(VeLiveVideoFrame videoFrame) {
        VeLivePusherDef$VeLiveVideoFrameListener$_CC.$default$onPreEncodeVideoFrame(this, videoFrame);
    }

    @Override
    public void start(int width, int height, int frameRate) {
        // The output format is adapted before the flag is set and the listener added, so the first
        // accepted frame is produced at the requested size and rate.
        adaptOutputFormat(width, height, frameRate);

        mStarted = true;
        mObjBundle.getPusher().addVideoFrameListener(this);
    }

    @Override
    public int status() {
        // Always reports 0, whether or not the capturer is started.
        return 0;
    }

    @Override
    public void stop() {
        // The flag is cleared before the listener is removed, so a frame delivered during removal
        // is dropped.
        mStarted = false;
        mObjBundle.getPusher().removeVideoFrameListener(this);
    }
}
