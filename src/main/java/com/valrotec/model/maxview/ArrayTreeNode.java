/*
 * Holds the array ID and adapter ID of one array node in the storage tree and passes the display
 * name, icon and state flags to TreeNode. Its child list starts empty.
 */
package com.valrotec.model.maxview;

import java.util.ArrayList;
import java.util.List;

/**
 * An array or maxCache array; its children are its logical-device nodes.
 */
public class ArrayTreeNode extends TreeNode {
    private int arrayID;
    private int adapterID;
    private List<TreeNode> children = new ArrayList<>();

    public ArrayTreeNode(String displayName, String iconPath, boolean expanded, boolean selected, boolean active, int arrayID, int adapterID) {
        super(displayName, iconPath, expanded, selected, active);
        this.arrayID = arrayID;
        this.adapterID = adapterID;
    }

    public int getArrayID() {
        return arrayID;
    }

    public int getAdapterID() {
        return adapterID;
    }

    /**
     * Returns the field itself, not a copy, so callers add child nodes by appending to this list.
     */
    public List<TreeNode> getChildren() {
        return children;
    }
}
