/*
 * Stand-in for the audiolib recorder (not served by a reachable registry): records the microphone
 * with android.media.MediaRecorder into a file of the app, reporting the level every decibelSpace ms.
 */
package com.minlukj.audiolib;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class MediaRecorderUtils {
    public interface MediaRecorderCallBack {
        void decibel(int db);

        void start();

        void stop();

        void error(String s);

        void process(int voiceTime);
    }

    public static class Builder {
        private final Context context;
        private int audioSource = MediaRecorder.AudioSource.MIC;
        private int audioEncoder = MediaRecorder.AudioEncoder.AMR_NB;
        private int outputFormat = MediaRecorder.OutputFormat.AMR_NB;
        private int decibelSpace = 100;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public Builder setAudioEncoder(int audioEncoder) {
            this.audioEncoder = audioEncoder;
            return this;
        }

        public Builder setOutputFormat(int outputFormat) {
            this.outputFormat = outputFormat;
            return this;
        }

        public Builder setDecibelSpace(int decibelSpace) {
            this.decibelSpace = decibelSpace;
            return this;
        }

        public MediaRecorderUtils build() {
            return new MediaRecorderUtils(this);
        }
    }

    private final Builder settings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorderCallBack callBack;
    private MediaRecorder recorder;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int amplitude = recorder.getMaxAmplitude();
            callBack.decibel(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            callBack.process((int) ((SystemClock.elapsedRealtime() - startTime) / 1000));
            handler.postDelayed(this, settings.decibelSpace);
        }
    };

    private MediaRecorderUtils(Builder settings) {
        this.settings = settings;
    }

    public void setMediaRecorderCallBack(MediaRecorderCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void start() {
        if (recorder != null) {
            return;
        }
        File file = new File(settings.context.getFilesDir(), "record_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(settings.audioSource);
            recorder.setOutputFormat(settings.outputFormat);
            recorder.setAudioEncoder(settings.audioEncoder);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            callBack.error(e.getMessage());
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        callBack.start();
        handler.postDelayed(tick, settings.decibelSpace);
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(tick);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            callBack.error(e.getMessage());
        }
        recorder.release();
        recorder = null;
        callBack.stop();
    }

    public void onDestroy() {
        stop();
    }
}
