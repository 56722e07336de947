package com.galtedex.trace.ui.widget.voiceAbout;

/**
 * 一段录音：时长（秒）与文件路径或地址
 */
public class Recorder {
    private float time;
    private String filePath;

    public Recorder(float time, String filePath) {
        this.time = time;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
