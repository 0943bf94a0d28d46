/*
 * Holds the adapter ID of one controller node in the storage tree and passes the display settings
 * to TreeNode. Its child list starts empty, and callers add to the list that getChildren returns.
 */
package com.valrotec.model.maxview;

import java.util.ArrayList;
import java.util.List;

/**
 * A controller; its children are the maxCache, array and physical-device group nodes.
 */
public class ControllerTreeNode extends TreeNode {
    private int adapterID;
    private List<TreeNode> children = new ArrayList<>();

    public ControllerTreeNode(String displayName, String iconPath, boolean expanded, boolean selected, boolean active, int adapterID) {
        super(displayName, iconPath, expanded, selected, active);
        this.adapterID = adapterID;
    }

    public int getAdapterID() {
        return adapterID;
    }

    public List<TreeNode> getChildren() {
        return children;
    }
}
