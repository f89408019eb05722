package com.ss.avframework.live.recorder;

import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLivePusherDef$VeLiveFileRecordingListener$_CC;

public interface VeLiveFileRecorder {
    /**
     * A null configuration selects the shared recorder from the media stream wrapper, and a
     * non-null one selects an independent recorder.
     */
    void start(String path,
               VeLivePusherDef.VeLiveFileRecorderConfiguration configuration /* null means shared recorder */,
               VeLivePusherDef.VeLiveFileRecordingListener listener);

    void stop();

    void release();

    /**
     * Listener whose three callbacks each forward to the interface's default implementation.
     */
    VeLivePusherDef.VeLiveFileRecordingListener mDefaultListener = new VeLivePusherDef.VeLiveFileRecordingListener() {
        @Override
        public void onFileRecordingStarted() {
            VeLivePusherDef$VeLiveFileRecordingListener$_CC.$default$onFileRecordingStarted(this);
        }

        @Override
        public void onFileRecordingStopped() {
            VeLivePusherDef$VeLiveFileRecordingListener$_CC.$default$onFileRecordingStopped(this);
        }

        @Override
        public void onFileRecordingError(int i, String s) {
            VeLivePusherDef$VeLiveFileRecordingListener$_CC.$default$onFileRecordingError(this, i, s);
        }
    };
}
