/*
 * Holds the task list reply. Gson fills total from the "total" key and taskInfoList from the
 * "rows" array, turning each row into a TaskInfo. TaskInfo is a flat bean bound by field name.
 * Most of its fields are declared after the accessors, which Java allows and which does not affect
 * Gson's mapping.
 */
package com.galtedex.trace.model.net.task;

import com.google.gson.annotations.SerializedName;
import com.galtedex.trace.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TaskListEntity extends BaseEntity {

    /**
     * Read from the reply's own "total" key and not derived from taskInfoList, so nothing here
     * keeps it equal to the list size.
     */
    private int total;
    /**
     * The JSON key "rows" maps to taskInfoList. A reply without "rows" leaves getTaskInfoList()
     * returning null.
     */
    @SerializedName(value = "rows")
    private List<TaskInfo> taskInfoList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TaskInfo> getTaskInfoList() {
        return taskInfoList;
    }

    public void setTaskInfoList(List<TaskInfo> taskInfoList) {
        this.taskInfoList = taskInfoList;
    }

    /**
     * Static nested bean with no enclosing-instance reference, so a TaskInfo can be serialized on
     * its own.
     */
    public static class TaskInfo implements Serializable {

        private int waybillStatus;

        public int getWaybillStatus() {
            return waybillStatus;
        }

        public void setWaybillStatus(int waybillStatus) {
            this.waybillStatus = waybillStatus;
        }

        private long orderId;
        private int assignType;
        private String fromPortName;
        private int hadRead;
        private String laydays;

        /**
         * orderId is a long, the same type that the TaskDetailsAction constructor takes.
         */
        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public int getAssignType() {
            return assignType;
        }

        public void setAssignType(int assignType) {
            this.assignType = assignType;
        }

        public String getFromPortName() {
            return fromPortName;
        }

        public void setFromPortName(String fromPortName) {
            this.fromPortName = fromPortName;
        }

        public int getHadRead() {
            return hadRead;
        }

        public void setHadRead(int hadRead) {
            this.hadRead = hadRead;
        }

        public String getLaydays() {
            return laydays;
        }

        public void setLaydays(String laydays) {
            this.laydays = laydays;
        }

        /**
         * laydaysRange comes back as a String here, while TaskListAction sends laydaysRange as an
         * int, so comparing the two needs a conversion.
         */
        public String getLaydaysRange() {
            return laydaysRange;
        }

        public void setLaydaysRange(String laydaysRange) {
            this.laydaysRange = laydaysRange;
        }

        public String getMaterialCategoryName() {
            return materialCategoryName;
        }

        public void setMaterialCategoryName(String materialCategoryName) {
            this.materialCategoryName = materialCategoryName;
        }

        public String getShipName() {
            return shipName;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        /**
         * signTotal is text here but an int in TaskDetailsEntity.
         */
        public String getSignTotal() {
            return signTotal;
        }

        public void setSignTotal(String signTotal) {
            this.signTotal = signTotal;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public String getToPortName() {
            return toPortName;
        }

        public void setToPortName(String toPortName) {
            this.toPortName = toPortName;
        }

        public long getWayBillId() {
            return wayBillId;
        }

        public void setWayBillId(long wayBillId) {
            this.wayBillId = wayBillId;
        }

        /**
         * The field and its JSON key are wayBillLineId with a capital B, while the request actions
         * send the key "waybillLineId". The long value fits those actions' long parameters
         * directly.
         */
        public long getWayBillLineId() {
            return wayBillLineId;
        }

        public void setWayBillLineId(long wayBillLineId) {
            this.wayBillLineId = wayBillLineId;
        }

        private String laydaysRange;
        private String materialCategoryName;
        private String shipName;
        private String signTotal;
        private int status;
        private long taskId;
        private String toPortName;
        private long wayBillId;
        private long wayBillLineId;

    }
}
