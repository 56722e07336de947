package com.galtedex.trace.model.net.task;

import com.galtedex.trace.entity.BaseEntity;

/**
 * 关闭异常日志
 * 
 * */
public class CloseNoteErrorEntity extends BaseEntity {
}
