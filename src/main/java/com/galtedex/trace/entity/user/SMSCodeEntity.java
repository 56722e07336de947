/*
 * Carries one ssmCaptchaId string through a getter and setter as a BaseEntity subtype, with
 * nothing computed or checked.
 */
package com.galtedex.trace.entity.user;

import com.galtedex.trace.entity.BaseEntity;

public class SMSCodeEntity extends BaseEntity {

	private static final long serialVersionUID = 5500177695999774503L;

	private String ssmCaptchaId;

	public String getSsmCaptchaId() {
		return ssmCaptchaId;
	}

	public void setSsmCaptchaId(String ssmCaptchaId) {
		this.ssmCaptchaId = ssmCaptchaId;
	}
}
