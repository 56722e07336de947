/*
 * Holds one recording's path, which getFilePath returns exactly as it was given.
 */
package com.galtedex.trace.ui.widget.voiceAbout;

/**
 * 一段录音：文件路径或地址
 */
public class Recorder {
    private String filePath;

    public Recorder(float time, String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
