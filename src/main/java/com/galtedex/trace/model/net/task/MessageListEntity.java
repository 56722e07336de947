/*
 * Reply listing system messages, read from the key "data"; each item carries only a title.
 */
package com.galtedex.trace.model.net.task;

import com.google.gson.annotations.SerializedName;
import com.galtedex.trace.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 系统消息列表
 */
public class MessageListEntity extends BaseEntity {

    @SerializedName(value = "data")
    private List<message> messageList;

    public List<message> getMessageList() {
        return messageList;
    }

    /**
     * Serializable so the whole list entity can be serialized with it.
     */
    public static class message implements Serializable {
        private String messageTitle;

        public String getMessageTitle() {
            return messageTitle;
        }
    }
}
