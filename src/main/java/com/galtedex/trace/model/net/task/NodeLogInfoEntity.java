/*
 * Flat reply holding a node's last saved progress record: a voice clip URL and its length, lists
 * of image and thumbnail URLs, a remark, the node name, an isopen flag and extra parameters as
 * text. There are only getters, so the object stays as parsed.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.entity.BaseEntity;

import java.util.List;

/**
 * 节点上次提交的进度记录，用于再次提交时回填
 */
public class NodeLogInfoEntity extends BaseEntity {

    /**
     * A fixed serialVersionUID keeps stored copies readable after compatible field changes.
     */
    private static final long serialVersionUID = 2978410913290538164L;
    private int voiceTime;
    private String voiceUrl;
    private List<String> imgUrl;
    private List<String> imgThumUrl;
    private String remark;
    private String nodeName;
    private int isopen;
    private String extendParams;

    public int getVoiceTime() {
        return voiceTime;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public List<String> getImgThumUrl() {
        return imgThumUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getNodeName() {
        return nodeName;
    }

    public int getIsopen() {
        return isopen;
    }

    public String getExtendParams() {
        return extendParams;
    }
}
