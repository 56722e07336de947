package com.galtedex.trace.model.net.task;

import com.galtedex.trace.entity.BaseEntity;

/**
 * 消息详情
 * 
 * */
public class MessageDetailsEntity extends BaseEntity {
}
