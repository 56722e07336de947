/*
 * Extends BaseEntity and adds no fields or methods of its own.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.entity.BaseEntity;

public class AddNoteProgressEntity extends BaseEntity {
}
