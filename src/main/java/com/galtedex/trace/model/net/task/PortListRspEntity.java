/*
 * Holds a reply whose "data" array Gson maps into portListEntity, a list of PortEntity. The list
 * is null when the reply has no "data" key.
 */
package com.galtedex.trace.model.net.task;

import com.google.gson.annotations.SerializedName;
import com.galtedex.trace.entity.BaseEntity;

import java.util.List;

public class PortListRspEntity extends BaseEntity {
    private static final long serialVersionUID = 4297262882937185600L;

    @SerializedName("data")
    private List<PortEntity> portListEntity;

    public List<PortEntity> getPortListEntity() {
        return portListEntity;
    }

    public void setPortListEntity(List<PortEntity> portListEntity) {
        this.portListEntity = portListEntity;
    }
}
