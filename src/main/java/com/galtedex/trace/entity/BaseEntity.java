package com.galtedex.trace.entity;

import java.io.Serializable;

/**
 * Every reply entity: the envelope's status and msg, as OkBaseHttpImpl parses them. Serializable
 * because entities are cached and passed as Intent extras.
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = -2409237213598741836L;

    private int status;
    private String msg;
    /** A reply that is not JSON, kept as raw bytes (an image, say). */
    private byte[] imgByteArray;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setImgByteArray(byte[] imgByteArray) {
        this.imgByteArray = imgByteArray;
    }
}
