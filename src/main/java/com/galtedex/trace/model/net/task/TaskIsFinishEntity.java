package com.galtedex.trace.model.net.task;

import com.galtedex.trace.entity.BaseEntity;

/**
 * waybillStatus stays 0 when the response omits it, because Gson leaves int fields at their
 * default.
 */
public class TaskIsFinishEntity extends BaseEntity {


    /**
     * waybillStatus : 2
     */

    private int waybillStatus;

    public int getWaybillStatus() {
        return waybillStatus;
    }

    public void setWaybillStatus(int waybillStatus) {
        this.waybillStatus = waybillStatus;
    }
}
