/*
 * Adds no members, so a parsed reply holds only BaseEntity's fields.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.entity.BaseEntity;

public class ShiprouteDetailsEntity extends BaseEntity {
}
