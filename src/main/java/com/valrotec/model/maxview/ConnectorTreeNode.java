/*
 * Holds a connector's name, connector ID and adapter ID for one node of the storage tree and
 * passes the display name, icon and state flags to TreeNode. Its child list starts empty and is
 * filled from outside.
 */
package com.valrotec.model.maxview;

import java.util.ArrayList;
import java.util.List;

/**
 * A connector; its children are enclosure nodes and directly attached drive nodes.
 */
public class ConnectorTreeNode extends TreeNode {
    private String connectorName;
    private int connectorID;
    private int adapterID;
    private List<TreeNode> children = new ArrayList<>();

    public ConnectorTreeNode(String displayName, String iconPath, boolean expanded, boolean selected, boolean active, String connectorName, int connectorID, int adapterID) {
        super(displayName, iconPath, expanded, selected, active);
        this.connectorName = connectorName;
        this.connectorID = connectorID;
        this.adapterID = adapterID;
    }

    public String getConnectorName() {
        return connectorName;
    }

    public int getConnectorID() {
        return connectorID;
    }

    public int getAdapterID() {
        return adapterID;
    }

    /**
     * The same list object is returned on every call, so enclosure and drive nodes are attached by
     * adding to it directly.
     */
    public List<TreeNode> getChildren() {
        return children;
    }
}
