/*
 * Has no members of its own, so all its fields and behaviour come from BaseEntity.
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.entity.BaseEntity;

public class PartnersEntity extends BaseEntity {
}
