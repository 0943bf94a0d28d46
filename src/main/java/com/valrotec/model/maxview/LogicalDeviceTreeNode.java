/*
 * Leaf node for a logical or maxCache device. It carries the device's ID plus the adapter and
 * array IDs that place it. All three are set once in the constructor and have only getters.
 */
package com.valrotec.model.maxview;

/**
 * A logical device or maxCache device; a leaf.
 */
public class LogicalDeviceTreeNode extends TreeNode {
    /**
     * This ID alone is not the whole address; the adapter and array IDs go with it.
     */
    private int logicalDeviceID;
    private int adapterID;
    private int arrayID;

    public LogicalDeviceTreeNode(String displayName, String iconPath, boolean expanded, boolean selected, boolean active, int logicalDeviceID, int adapterID, int arrayID) {
        super(displayName, iconPath, expanded, selected, active);
        this.logicalDeviceID = logicalDeviceID;
        this.adapterID = adapterID;
        this.arrayID = arrayID;
    }

    public int getLogicalDeviceID() {
        return logicalDeviceID;
    }

    public int getAdapterID() {
        return adapterID;
    }

    public int getArrayID() {
        return arrayID;
    }
}
