package com.galtedex.trace.entity;

/**
 * Reply of an image upload: the stored picture and its thumbnail. An empty url means it failed.
 */
public class ImageEntity extends BaseEntity {

	private static final long serialVersionUID = 3176509512383625478L;
	private String url;
	private String thumbUrl;

	public String getUrl() {
		return url;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}
}
