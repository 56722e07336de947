/*
 * Reply listing partner companies under the key "data", each with a name and phone number; the
 * list stays null when the key is absent.
 */
package com.galtedex.trace.model.net.task;

import com.google.gson.annotations.SerializedName;
import com.galtedex.trace.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的伙伴列表
 */
public class MyPartnersListEntity extends BaseEntity {

    @SerializedName(value = "data")
    private List<partners> partnersList;

    public List<partners> getPartnersList() {
        return partnersList;
    }

    /**
     * Serializable so the list can travel inside the entity.
     */
    public static class partners implements Serializable {
        private String companyName;
        private String companyPhone;

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }
    }
}
