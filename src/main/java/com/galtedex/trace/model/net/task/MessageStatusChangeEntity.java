/*
 * Extends BaseEntity, adding only a fixed serialVersionUID constant.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.entity.BaseEntity;

public class MessageStatusChangeEntity extends BaseEntity {

    private static final long serialVersionUID = 3471294807559342970L;

}
