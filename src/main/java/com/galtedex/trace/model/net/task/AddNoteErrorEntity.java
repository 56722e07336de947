package com.galtedex.trace.model.net.task;

import com.galtedex.trace.entity.BaseEntity;

/**
 * 添加异常日志
 * 
 * */
public class AddNoteErrorEntity extends BaseEntity {
}
