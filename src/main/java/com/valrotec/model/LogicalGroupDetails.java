/*
 * Mutable bean describing one logical group, every field a string with a plain getter and setter,
 * no validation, and null until set.
 */
package com.valrotec.model;

public class LogicalGroupDetails {
    /**
     * Holds an array's name as plain text; nothing in this class ties it to an ArrayGroupDetails
     * object.
     */
    private String arrayName;
    private String name;
    private String state;
    /**
     * RAID level is text, not a number or enum, so any value the setter gets is kept.
     */
    private String raidLevel;
    private String interfaceType;
    private String blockSize;
    /**
     * Stripe and total sizes are strings without units, so arithmetic on them needs parsing by the
     * caller.
     */
    private String stripeSize;
    private String totalSize;

    public String getArrayName() {
        return arrayName;
    }

    public void setArrayName(String arrayName) {
        this.arrayName = arrayName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRaidLevel() {
        return raidLevel;
    }

    public void setRaidLevel(String raidLevel) {
        this.raidLevel = raidLevel;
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

    public String getStripeSize() {
        return stripeSize;
    }

    public void setStripeSize(String stripeSize) {
        this.stripeSize = stripeSize;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
