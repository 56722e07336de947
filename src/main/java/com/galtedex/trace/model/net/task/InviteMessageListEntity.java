/*
 * Reply listing partnership invitations. The list arrives under the key "data", and each item
 * carries its id, the inviting company and a status code.
 */
package com.galtedex.trace.model.net.task;

import com.google.gson.annotations.SerializedName;
import com.galtedex.trace.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请合作消息列表
 */
public class InviteMessageListEntity extends BaseEntity {

    /**
     * The field name is free to change; the reply key comes only from this annotation.
     */
    @SerializedName(value = "data")
    private List<InviteMsg> invteMsgList;

    public List<InviteMsg> getInvteMsgList() {
        return invteMsgList;
    }

    public static class InviteMsg implements Serializable {
        /** 消息id */
        private long id;
        /** 邀请公司 */
        private String companyName;
        /** 1已同意 2已拒绝 3已删除，其他为待同意 */
        @SerializedName(value = "status")
        private int statusX;

        public long getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getStatusX() {
            return statusX;
        }
    }
}
