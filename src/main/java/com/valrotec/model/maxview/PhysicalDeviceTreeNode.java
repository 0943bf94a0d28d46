/*
 * Leaf node for one drive. The constructor fixes the channel and device IDs, the adapter, the
 * connector (by ID and by name) and the enclosure. None of these has a setter, so a moved drive
 * needs a new node rather than an update.
 */
package com.valrotec.model.maxview;

/**
 * A physical drive; a leaf. The enclosure ID
 * is Integer.MAX_VALUE for a directly attached drive.
 */
public class PhysicalDeviceTreeNode extends TreeNode {
    private int channelID;
    private int deviceID;
    private int adapterID;
    private int connectorID;
    private String connectorName;
    /**
     * Check for the direct-attach marker before treating this value as the ID of an enclosure node
     * to look up.
     */
    private int enclosureID;

    public PhysicalDeviceTreeNode(String displayName, String iconPath, boolean expanded, boolean selected, boolean active, int channelID, int deviceID, int adapterID, int connectorID, String connectorName, int enclosureID) {
        super(displayName, iconPath, expanded, selected, active);
        this.channelID = channelID;
        this.deviceID = deviceID;
        this.adapterID = adapterID;
        this.connectorID = connectorID;
        this.connectorName = connectorName;
        this.enclosureID = enclosureID;
    }

    public int getChannelID() {
        return channelID;
    }

    public int getDeviceID() {
        return deviceID;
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

    public int getEnclosureID() {
        return enclosureID;
    }
}
