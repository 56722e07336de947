/*
 * Holds a parsed note-item detail reply as a list of DataBean items. Gson fills noteItems from the
 * reply's "data" array. Each DataBean carries one item's type code, name, node id, required flag,
 * completion status and, when present, a list of PullItem sub-options. PullItem uses the same
 * type, required and status codes and adds id, parent, parentId and seqNum. Both nested classes
 * are plain field holders with accessors and explicit serialVersionUID values, so they can be
 * written with Java serialization after parsing.
 */
package com.galtedex.trace.model.net.task;

import com.google.gson.annotations.SerializedName;
import com.galtedex.trace.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：手账抓拍详情的实体类
 */

public class NoteProgressDetailsEntity extends BaseEntity {
    private static final long serialVersionUID = -1087395362416041009L;


    /**
     * The JSON key is "data" while the Java name is noteItems, so renaming the field does not
     * change what Gson reads. If the reply has no "data" key, or sends null, getNoteItems returns
     * null rather than an empty list.
     */
    @SerializedName(value = "data")
    private List<DataBean> noteItems;


    public List<DataBean> getNoteItems() {
        return noteItems;
    }

    public void setNoteItems(List<DataBean> noteItems) {
        this.noteItems = noteItems;
    }

    /**
     * Static nested, so it is created and serialized without an enclosing
     * NoteProgressDetailsEntity instance. Gson fills its List fields with ArrayList by default,
     * which keeps the bean serializable together with its PullItem elements.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = -8375026881511392364L;
        /**
         * 数据类型：1文字、2图片、3视频、4时间、5日期、6地点、7数字、8单选、9复选
         */
        private int dataType;

        /**
         * 手帐项目名称
         */
        private String itemName;

        /**
         * 手帐项目id
         */
        private int nodeId;
        /**
         * 是否必填
         1：非必填
         2：必填
         */
        private int required;

        /**
         * 完成状态
         * 1未完成
         * 2已完成
         * 3状态轨迹，为必填所以一直显示，显示跟随系统逻辑
         */
        @SerializedName(value = "status")
        private int statusX;

        /**
         * 如果dataType：8， 9， 有下级菜单，进入到下级菜单
         */

        private List<PullItem> subItem;

        /**
         * 针对 9 复选框 是否被选择
         */
        private String selected_str;

        /**
         * Returns the text of the selected_str key exactly as received. Nothing in this class
         * parses it or keeps it in step with subItem.
         */
        public String getSelected_str() {
            return selected_str;
        }

        public void setSelected_str(String selected_str) {
            this.selected_str = selected_str;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getNodeId() {
            return nodeId;
        }

        public void setNodeId(int nodeId) {
            this.nodeId = nodeId;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        /**
         * The annotation on statusX binds this value to the JSON key "status", while the accessor
         * names follow the Java field. For example, a reply with "status": 2 gives getStatusX() ==
         * 2.
         */
        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        /**
         * Null when the reply omits subItem or sends null. The returned list is the stored one, so
         * changes made through it alter this bean.
         */
        public List<PullItem> getSubItem() {
            return subItem;
        }

        public void setSubItem(List<PullItem> subItem) {
            this.subItem = subItem;
        }


        /**
         * 下级菜单的实体类
         */
        public static class PullItem implements Serializable {

            private static final long serialVersionUID = -7573132941941879031L;

            /**
             * 数据类型：1文字、2图片、3视频、4时间、5日期、6地点、7数字、8单选、9复选
             */

            private int dataType;
            /**
             * id, parent and parentId are bound by name to same-named JSON keys. No code here
             * links them to DataBean.nodeId.
             */
            private int id;
            private String itemName;
            private int nodeId;
            private int parent;
            private int parentId;
            /**
             * 是否必填
             * 1：非必填
             2：必填
             */
            private int required;
            /**
             * 序列号
             */
            private int seqNum;
            /**
             * 完成状态
             * 1未完成
             * 2已完成
             * 3状态轨迹，为必填所以一直显示，显示跟随系统逻辑
             */
            private int status;

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public int getNodeId() {
                return nodeId;
            }

            public void setNodeId(int nodeId) {
                this.nodeId = nodeId;
            }

            public int getParent() {
                return parent;
            }

            public void setParent(int parent) {
                this.parent = parent;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getRequired() {
                return required;
            }

            public void setRequired(int required) {
                this.required = required;
            }

            public int getSeqNum() {
                return seqNum;
            }

            public void setSeqNum(int seqNum) {
                this.seqNum = seqNum;
            }

            /**
             * PullItem reads the "status" key through a field actually named status, whereas
             * DataBean reaches the same key through statusX.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
