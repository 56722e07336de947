/*
 * Holds a login result: a token string and a nested DataEntity with userId and loginName. The
 * outer getters read through to the nested object and fall back to an empty string or 0 when it is
 * absent, and the outer setters create it on first use, so callers never touch DataEntity
 * directly.
 */
package com.galtedex.trace.entity.user;

import com.galtedex.trace.entity.BaseEntity;

import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class UserInfoEntity extends BaseEntity {

	private static final long serialVersionUID = 8209472286014107907L;
	/** 用户token */
	private String token;
	/** 用户信息 */
	private DataEntity user;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return user != null ? user.getUserId() : "";
	}

	public long getUserIdLong() {
		// Parses userId as a long, e.g. "42" gives 42L; a missing user or a null or empty id gives
		// 0, while any other non-numeric text makes Long.parseLong throw NumberFormatException.
		return user != null && user.getUserId() != null && !user.getUserId().isEmpty() ? Long.parseLong(user.getUserId()) : 0L;
	}

	public void setUserId(String userId) {
		// Creating the nested object on demand means either setter alone is enough to hold a
		// value; the other field stays null.
		if (user == null) user = new DataEntity();
		user.setUserId(userId);
	}

	public String getLoginName() {
		return user != null ? user.getLoginName() : "";
	}

	public void setLoginName(String loginName) {
		if (user == null) user = new DataEntity();
		user.setLoginName(loginName);
	}

	@Override
	public String toString() {
		// The nested user prints through Object's default toString, since DataEntity does not
		// override it.
		return "UserInfoEntity{" +
				"token='" + token + '\'' +
				", user=" + user +
				'}';
	}

	private static class DataEntity implements Serializable {

		private static final long serialVersionUID = -4117157787251459166L;

		/** 用户id */
		@PrimaryKey
		private String userId;
		/** 登录名 */
		private String loginName;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getLoginName() {
			return loginName;
		}

		public void setLoginName(String loginName) {
			this.loginName = loginName;
		}

	}

}
