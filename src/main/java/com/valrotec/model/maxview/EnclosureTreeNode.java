/*
 * Enclosure node that stores the IDs locating an enclosure: its adapter, the connector it hangs
 * from (by ID and by name) and its own ID. The constructor fixes these IDs and no setter changes
 * them. After construction only the child list and the inherited flags and unique ID change.
 */
package com.valrotec.model.maxview;

import java.util.ArrayList;
import java.util.List;

/**
 * An enclosure; its children are its drive nodes.
 */
public class EnclosureTreeNode extends TreeNode {
    private int enclosureID;
    private int adapterID;
    private int connectorID;
    private String connectorName;
    /**
     * Each node gets its own empty list at construction; drive nodes are added through
     * getChildren.
     */
    private List<TreeNode> children = new ArrayList<>();

    public EnclosureTreeNode(String displayName, String iconPath, boolean expanded, boolean selected, boolean active, int enclosureID, int adapterID, int connectorID, String connectorName) {
        super(displayName, iconPath, expanded, selected, active);
        this.enclosureID = enclosureID;
        this.adapterID = adapterID;
        this.connectorID = connectorID;
        this.connectorName = connectorName;
    }

    public int getEnclosureID() {
        return enclosureID;
    }

    public int getAdapterID() {
        return adapterID;
    }

    public int getConnectorID() {
        return connectorID;
    }

    public String getConnectorName() {
        return connectorName;
    }

    /**
     * Returns the live list, so callers' changes alter this node.
     */
    public List<TreeNode> getChildren() {
        return children;
    }
}
