/*
 * Reply listing the route nodes assigned to the user under the key "data". Each node pairs its own
 * id and name with the id of the task it belongs to, plus a status read from the "status" key.
 */
package com.galtedex.trace.model.net.task;

import com.google.gson.annotations.SerializedName;
import com.galtedex.trace.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的运单分配节点列表
 */
public class MyTaskNoteListEntity extends BaseEntity {

    @SerializedName(value = "data")
    private List<TaskNote> taskNoteList;

    public List<TaskNote> getTaskNoteList() {
        return taskNoteList;
    }

    public static class TaskNote implements Serializable {
        /**
         * Ids are long, so values beyond the int range fit.
         */
        private long nodeId;
        private String nodeName;
        private long taskId;
        /** 0 未记录；1 已记录进度（可取回上次的记录） */
        @SerializedName(value = "status")
        private int statusX;

        public long getNodeId() {
            return nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public long getTaskId() {
            return taskId;
        }

        public int getStatusX() {
            return statusX;
        }
    }
}
