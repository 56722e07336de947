/*
 * A port node in a tree for the multistage picker. getDisplayName and getChildren return portName
 * and childrens themselves, so the picker and the plain getters see the same list.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.ui.widget.mulitistageAbout.IMultistageItem;

import java.io.Serializable;
import java.util.List;

/**
 * 港口，childrens为下一级
 */
public class PortEntity implements IMultistageItem, Serializable {

    private static final long serialVersionUID = -3815239361840270951L;
    private String portName;
    private List<PortEntity> childrens;

    public String getPortName() {
        return portName;
    }

    public List<PortEntity> getChildrens() {
        return childrens;
    }

    @Override
    public String getDisplayName() {
        return portName;
    }

    @Override
    public List<PortEntity> getChildren() {
        return childrens;
    }
}
