/*
 * Reply listing the kinds of problem a user can report, in three lists that share one item type: a
 * display name and a numeric type. Any list missing from the reply stays null.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 异常类型列表：异常、纠纷、事故三组
 */
public class ErrorListEntity extends BaseEntity {

    private List<ExceptionBean> exception;
    /**
     * Reads the key spelled "dipute"; renaming the field changes what it reads.
     */
    private List<ExceptionBean> dipute;
    private List<ExceptionBean> accident;

    public List<ExceptionBean> getException() {
        return exception;
    }

    public List<ExceptionBean> getDipute() {
        return dipute;
    }

    public List<ExceptionBean> getAccident() {
        return accident;
    }

    public static class ExceptionBean implements Serializable {
        /** 异常名称 */
        private String content;
        /** 异常类型，提交异常时作为excepType */
        private int exceptionType;

        public String getContent() {
            return content;
        }

        public int getExceptionType() {
            return exceptionType;
        }
    }
}
