/*
 * Version reply: a numeric updateId to compare with the installed build, a download URL and notes,
 * all read-only after parsing.
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.entity.BaseEntity;

/**
 * App版本信息：updateId大于本机版本号时提示升级
 */
public class AppVersionInfoEntity extends BaseEntity {

    private int updateId;
    private String downloadUrl;
    private String remark;

    public int getUpdateId() {
        return updateId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getRemark() {
        return remark;
    }
}
