package com.ss.avframework.live.recorder;

import android.text.TextUtils;

import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.mediastream.VeLiveMediaStreamWrapper;

import java.io.File;

public final class VeLiveFileRecorder$_CC {
    /**
     * Checks the path, creates missing parent directories, then starts an independent recorder if
     * a configuration is given, or the shared one otherwise. Returns null on failure. A non-null
     * listener gets error -1 for an empty path and -2 for an existing one.
     */
    public static VeLiveFileRecorder CreateAndStart(VeLivePusherConfiguration veLivePusherConfiguration, VeLiveObjectsBundle veLiveObjectsBundle, String str, VeLivePusherDef.VeLiveFileRecorderConfiguration veLiveFileRecorderConfiguration, VeLivePusherDef.VeLiveFileRecordingListener veLiveFileRecordingListener) {
        VeLiveFileRecorder obj;
        if (TextUtils.isEmpty(str)) {
            if (veLiveFileRecordingListener != null) {
                veLiveFileRecordingListener.onFileRecordingError(-1, "The path is null or empty.");
            }
            return null;
        } else if (new File(str).exists()) {
            if (veLiveFileRecordingListener != null) {
                veLiveFileRecordingListener.onFileRecordingError(-2, "The path is an existed file or directory.");
            }
            return null;
        } else {
            File parentFile = new File(str).getParentFile();
            if (!(parentFile == null || parentFile.exists())) {
                parentFile.mkdirs();
            }
            if (veLiveFileRecorderConfiguration != null) {
                obj = new VeLiveIndependentFileRecorder(veLivePusherConfiguration, veLiveObjectsBundle);
                obj.start(str, veLiveFileRecorderConfiguration, veLiveFileRecordingListener);
                return obj;
            }
            VeLiveMediaStreamWrapper mediaStreamWrapper = veLiveObjectsBundle.getMediaStreamWrapper();
            if (mediaStreamWrapper != null) {
                obj = mediaStreamWrapper.createSharedFileRecorder();
                obj.start(str, null, veLiveFileRecordingListener);
                return obj;
            }
            // With no media stream wrapper this returns null and the listener is not told.
            return null;
        }
    }
}
