/*
 * Holds the parsed reply to the finish check, with waybillStatus and portTypeStatus bound by field
 * name.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.entity.BaseEntity;

public class TaskIsFinishEntity extends BaseEntity {


    /**
     * waybillStatus : 2
     */

    private int waybillStatus;

    /** 该港口任务的状态，1 已完成（data 里的 status 会被信封的 status 覆盖，故另取名） */
    private int portTypeStatus;

    /**
     * There is no setter, because Gson fills the field by reflection, so its value comes only from
     * parsing.
     */
    public int getPortTypeStatus() {
        return portTypeStatus;
    }

    public int getWaybillStatus() {
        return waybillStatus;
    }

    public void setWaybillStatus(int waybillStatus) {
        this.waybillStatus = waybillStatus;
    }
}
