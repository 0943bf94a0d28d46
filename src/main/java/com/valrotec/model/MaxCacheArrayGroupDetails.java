/*
 * Carries one maxCache array's details from code that fills them through setters to code that
 * reads them through getters. No method converts, checks or derives anything, so a getter returns
 * exactly the string last set, or null.
 */
package com.valrotec.model;

/**
 * Plain bean for one maxCache array's details. Every field is a String that starts null, so counts
 * and sizes are held as text, not numbers.
 */
public class MaxCacheArrayGroupDetails {

    private String name;
    private String status;
    private String interfaceType;
    private String blockSize;
    /**
     * Callers that need a count must parse the text themselves and handle null before the setter
     * has run.
     */
    private String logicalCount;
    private String physicalCount;
    /**
     * As text, "900" sorts after "1000", so sizes must be parsed before they are compared or
     * ordered.
     */
    private String freeSize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getLogicalCount() {
        return logicalCount;
    }

    public void setLogicalCount(String logicalCount) {
        this.logicalCount = logicalCount;
    }

    public String getPhysicalCount() {
        return physicalCount;
    }

    public void setPhysicalCount(String physicalCount) {
        this.physicalCount = physicalCount;
    }

    public String getFreeSize() {
        return freeSize;
    }

    public void setFreeSize(String freeSize) {
        this.freeSize = freeSize;
    }
}
