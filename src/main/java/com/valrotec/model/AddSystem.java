/*
 * Mutable bean for an add-system request. Until their setters run, the strings stay null and the
 * ESXi 8 flag stays false. Getters and setters pass values through unchanged, with no checks.
 */
package com.valrotec.model;

/**
 * Body of an add-system request: the server's address, the account it accepts, its operating
 * system and whether it runs ESXi 8.
 */
public class AddSystem {

    private String ipAddress;
    private String username;
    /**
     * Kept exactly as given, readable by anyone holding this object.
     */
    private String password;
    private String operatingSystem;
    /**
     * This is a primitive, so an absent value reads as false, never null.
     */
    private boolean esxi8;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public boolean isEsxi8() {
        return esxi8;
    }

    public void setEsxi8(boolean esxi8) {
        this.esxi8 = esxi8;
    }
}
