/*
 * Validates an output path and creates and starts a file recorder for it. CreateAndStart rejects a
 * null, empty or already existing path by reporting an error to the listener and returning null.
 * Otherwise it creates any missing parent directories. A non-null recorder configuration gets an
 * independent recorder built from the pusher configuration and objects bundle; a null one gets a
 * shared recorder from the bundle's media stream wrapper. The recorder is started before it is
 * returned, so the caller later only needs stop and release.
 */
package com.ss.avframework.live.recorder;

import android.text.TextUtils;

import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLivePusherDef$VeLiveFileRecordingListener$_CC;
import com.ss.avframework.live.mediastream.VeLiveMediaStreamWrapper;

import java.io.File;

public interface VeLiveFileRecorder {
    void start(String path,
               VeLivePusherDef.VeLiveFileRecorderConfiguration configuration /* null means shared recorder */,
               VeLivePusherDef.VeLiveFileRecordingListener listener);

    void stop();

    void release();

    /**
     * Interface fields are implicitly public static final, so this listener instance is shared by
     * every implementer.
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
        public void onFileRecordingError(int errorId, String errorMsg) {
            VeLivePusherDef$VeLiveFileRecordingListener$_CC.$default$onFileRecordingError(this, errorId, errorMsg);
        }
    };

    static VeLiveFileRecorder CreateAndStart(VeLivePusherConfiguration veLivePusherConfiguration, VeLiveObjectsBundle veLiveObjectsBundle, String path, VeLivePusherDef.VeLiveFileRecorderConfiguration veLiveFileRecorderConfiguration, VeLivePusherDef.VeLiveFileRecordingListener veLiveFileRecordingListener) {
        VeLiveFileRecorder recorder;
        // TextUtils.isEmpty covers both null and "", which are reported as error -1 before the
        // file system is touched.
        if (TextUtils.isEmpty(path)) {
            if (veLiveFileRecordingListener != null) {
                veLiveFileRecordingListener.onFileRecordingError(-1, "The path is null or empty.");
            }
            return null;
        } else if (new File(path).exists()) {
            if (veLiveFileRecordingListener != null) {
                veLiveFileRecordingListener.onFileRecordingError(-2, "The path is an existed file or directory.");
            }
            return null;
        } else {
            // getParentFile is null for a bare name such as "out.mp4", and then no directory is
            // created.
            File parentFile = new File(path).getParentFile();
            if (!(parentFile == null || parentFile.exists())) {
                parentFile.mkdirs();
            }
            // A non-null configuration is what selects the independent recorder; the configuration
            // is passed through to its start.
            if (veLiveFileRecorderConfiguration != null) {
                recorder = new VeLiveIndependentFileRecorder(veLivePusherConfiguration, veLiveObjectsBundle);
                recorder.start(path, veLiveFileRecorderConfiguration, veLiveFileRecordingListener);
                return recorder;
            }
            // With no configuration, the recorder comes from the media stream wrapper and is
            // started with a null configuration. If there is no wrapper, null is returned and the
            // listener is not called.
            VeLiveMediaStreamWrapper mediaStreamWrapper = veLiveObjectsBundle.getMediaStreamWrapper();
            if (mediaStreamWrapper != null) {
                recorder = mediaStreamWrapper.createSharedFileRecorder();
                recorder.start(path, null, veLiveFileRecordingListener);
                return recorder;
            }
            return null;
        }
    }
}
