package com.galtedex.trace.model.net.task;

import com.galtedex.trace.entity.BaseEntity;

/**
 * 添加日志
 * 
 * */
public class AddNoteLogEntity extends BaseEntity {
}
