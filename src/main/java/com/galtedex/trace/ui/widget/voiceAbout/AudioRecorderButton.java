/*
 * A button that records microphone audio while it is held down. ACTION_DOWN starts a MediaRecorder
 * that writes AAC audio into an MPEG-4 file in the cache folder's record directory. ACTION_UP
 * stops it and passes the length in seconds and the file path to the listener. ACTION_CANCEL stops
 * it and deletes the file. A non-null mediaRecorder marks a recording in progress, and the label
 * switches between the two texts to match.
 */
package com.galtedex.trace.ui.widget.voiceAbout;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.galtedex.trace.util.ToastUtils;

import java.io.File;

/**
 * Records while held; letting go ends the recording and reports it.
 */
public class AudioRecorderButton extends Button {
    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private AudioFinishRecorderListener listener;
    private MediaRecorder mediaRecorder;
    private String filePath;
    private long startTime;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_NORMAL);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
                stopRecording(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecording(true);
                break;
        }
        // Returning true for every event keeps the gesture on this button, so the UP or CANCEL
        // that ends the press is delivered here.
        return true;
    }

    private void startRecording() {
        File dir = new File(getContext().getCacheDir(), "record");
        dir.mkdirs();
        // The file is named after the start time in milliseconds.
        filePath = new File(dir, System.currentTimeMillis() + ".m4a").getPath();
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // Left null so that the later UP or CANCEL finds nothing to stop; the label stays as
            // it was.
            mediaRecorder = null;
            ToastUtils.showToast(getContext(), "无法录音");
            return;
        }
        startTime = System.currentTimeMillis();
        setText(TEXT_RECORDING);
    }

    private void stopRecording(boolean cancel) {
        if (mediaRecorder == null) {
            return;
        }
        // Measured before stopping, so a press from 10000 ms to 12500 ms gives 2.5 seconds.
        float seconds = (System.currentTimeMillis() - startTime) / 1000f;
        try {
            // MediaRecorder.stop throws when no valid audio was captured, as on a very short
            // press; the file is then handled as a cancelled recording.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            cancel = true;
        }
        // release runs on both paths so the microphone is freed whether or not stop succeeded.
        mediaRecorder.release();
        mediaRecorder = null;
        setText(TEXT_NORMAL);
        if (cancel) {
            new File(filePath).delete();
        } else if (listener != null) {
            listener.onFinish(seconds, filePath);
        }
    }
}
