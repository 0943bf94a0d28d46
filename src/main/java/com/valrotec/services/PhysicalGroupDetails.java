/*
 * Holds the details of one physical drive as text: connector, enclosure and slot location, state,
 * interface type, block size, total size and model. Each value has a plain getter and setter.
 */
package com.valrotec.services;

public class PhysicalGroupDetails {

    /**
     * All eight values are strings, so sizes and IDs get no numeric checks, and each stays null
     * until its setter runs.
     */
    private String connectorName,enclosureID,slotID,state,interfaceType,blockSize,totalSize,model;

    public String getConnectorName() {
        return connectorName;
    }

    public void setConnectorName(String connectorName) {
        this.connectorName = connectorName;
    }

    public String getEnclosureID() {
        return enclosureID;
    }

    public void setEnclosureID(String enclosureID) {
        this.enclosureID = enclosureID;
    }

    public String getSlotID() {
        return slotID;
    }

    public void setSlotID(String slotID) {
        this.slotID = slotID;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    public String getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(String blockSize) {
        this.blockSize = blockSize;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
