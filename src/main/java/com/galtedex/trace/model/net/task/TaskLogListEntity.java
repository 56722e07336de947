/*
 * Reply of a waybill's timeline under the key "data". Each item is one log entry, and its logType
 * decides how it reads: progress entries carry JSON text in extendParams, and any entry may carry
 * a voice clip, images with thumbnails and a remark. Only hasDownload has a setter; every other
 * field stays as parsed.
 */
package com.galtedex.trace.model.net.task;

import com.google.gson.annotations.SerializedName;
import com.galtedex.trace.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 运单航线日志列表（时间轴）
 */
public class TaskLogListEntity extends BaseEntity {

    @SerializedName(value = "data")
    private List<TaskLogInfo> taskLogInfoList;

    public List<TaskLogInfo> getTaskLogInfoList() {
        return taskLogInfoList;
    }

    public static class TaskLogInfo implements Serializable {
        /**
         * logId is long, so ids past the int range fit.
         */
        private long logId;
        /** 0 进度 1 日志 2 异常 */
        private int logType;
        private String nodeName;
        private String createName;
        /**
         * Kept as the reply's text, not parsed into a date.
         */
        private String createTime;
        /** 进度项的JSON文本 */
        private String extendParams;
        private String remark;
        private String voiceUrl;
        private int voiceTime;
        private ArrayList<String> imgUrl;
        private List<String> imgThumUrl;
        /** 1 已取消的异常 */
        private int exceptStatus;
        /** 本地：语音文件是否已下载 */
        private int hasDownload;

        public long getLogId() {
            return logId;
        }

        public int getLogType() {
            return logType;
        }

        public String getNodeName() {
            return nodeName;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExtendParams() {
            return extendParams;
        }

        public String getRemark() {
            return remark;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public int getVoiceTime() {
            return voiceTime;
        }

        public ArrayList<String> getImgUrl() {
            return imgUrl;
        }

        public List<String> getImgThumUrl() {
            return imgThumUrl;
        }

        public int getExceptStatus() {
            return exceptStatus;
        }

        public int getHasDownload() {
            return hasDownload;
        }

        public void setHasDownload(int hasDownload) {
            this.hasDownload = hasDownload;
        }
    }
}
