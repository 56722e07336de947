/*
 * Reply of the post list: the status envelope from BaseEntity plus rows, where each row is one
 * post with author, time, text and two image URL lists. The nested class is Serializable on its
 * own, so a whole entity can be serialized.
 */
package com.galtedex.trace.model.net.bbs;

import com.galtedex.trace.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of community posts.
 */
public class BbsListEntity extends BaseEntity {

    private List<BbsInfo> rows;

    public List<BbsInfo> getRows() {
        return rows;
    }

    public static class BbsInfo implements Serializable {
        private String headUrl;
        private String userName;
        /**
         * Read from a reply key spelled the same way, since no SerializedName renames it.
         */
        private String craeteTime;
        private String content;
        private ArrayList<String> imgUrls;
        private ArrayList<String> imgThumUrls;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getCraeteTime() {
            return craeteTime;
        }

        public String getContent() {
            return content;
        }

        public ArrayList<String> getImgUrls() {
            return imgUrls;
        }

        public ArrayList<String> getImgThumUrls() {
            return imgThumUrls;
        }
    }
}
