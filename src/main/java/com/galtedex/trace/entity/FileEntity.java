/*
 * Holds a url string and an int field tu, each with a plain getter and setter, as a BaseEntity
 * subtype.
 */
package com.galtedex.trace.entity;

public class FileEntity extends BaseEntity {

	private static final long serialVersionUID = -6447599367570420766L;
	private int tu;
	private String url;

	public int getTu() {
		return tu;
	}

	public void setTu(int tu) {
		this.tu = tu;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
