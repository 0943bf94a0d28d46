/*
 * Tree node for one managed system, adding an IP address and ControllerTreeNode children to
 * TreeNode's display state.
 */
package com.valrotec.model.maxview;

import java.util.ArrayList;
import java.util.List;

public class ManagedSystemTreeNode extends TreeNode {
    private String ipAddress;
    /**
     * Starts as an empty list, and the getter returns this same list, so adding to it changes the
     * node directly.
     */
    private List<ControllerTreeNode> children = new ArrayList<>();

    public ManagedSystemTreeNode(String displayName, String iconPath, boolean expanded, boolean selected, boolean active, String ipAddress) {
        super(displayName, iconPath, expanded, selected, active);
        this.ipAddress = ipAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public List<ControllerTreeNode> getChildren() {
        return children;
    }

    public void setChildren(List<ControllerTreeNode> children) {
        this.children = children;
    }
}
