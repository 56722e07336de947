/*
 * Profile reply that nests the user record and the company record as separate objects. Unlike the
 * other entities here, every field has a setter, so a held copy can be changed in place after an
 * edit. Both nested classes are Serializable, because serializing the entity also writes these
 * fields and would fail on a non-Serializable one.
 */
package com.galtedex.trace.model.net.user;

import com.galtedex.trace.entity.BaseEntity;

import java.io.Serializable;

/**
 * 个人信息：用户与所属公司
 */
public class MyInfoEntity extends BaseEntity {

    private static final long serialVersionUID = 7403853604290183216L;
    private UcUser ucUser;
    private UcCompany ucCompany;

    /**
     * Null when the reply has no user object.
     */
    public UcUser getUcUser() {
        return ucUser;
    }

    public void setUcUser(UcUser ucUser) {
        this.ucUser = ucUser;
    }

    public UcCompany getUcCompany() {
        return ucCompany;
    }

    public void setUcCompany(UcCompany ucCompany) {
        this.ucCompany = ucCompany;
    }

    public static class UcUser implements Serializable {
        /**
         * Each nested class keeps its own UID, so stored copies survive compatible field changes
         * in either one.
         */
        private static final long serialVersionUID = -2937541160365279417L;
        private String userName;
        private String phone;
        private String email;
        private String headUrl;
        /** 新消息提醒：0 全天 1 白天 2 夜间 3 关闭 */
        private int messageSetting;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public int getMessageSetting() {
            return messageSetting;
        }

        /**
         * Accepts any int; only 0 to 3 carry the meanings listed above.
         */
        public void setMessageSetting(int messageSetting) {
            this.messageSetting = messageSetting;
        }
    }

    public static class UcCompany implements Serializable {
        private static final long serialVersionUID = 4407725532815009573L;
        private String companyName;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
