/*
 * Record of one managed system that can be written with Java serialization while its plain
 * credentials stay out. After reading, the transient user name and password are null, so only the
 * encrypted id and code carry credentials. Equality and hash look at the address alone. A HashSet
 * therefore keeps one entry per address, even when names or ports differ. clone makes a shallow
 * field-by-field copy that includes the transient fields.
 */
package com.valrotec.util;

import java.io.Serializable;
import java.util.Objects;

/**
 * One managed system as kept in RaidMSys.ser. The plain user name and password are not written;
 * their encrypted forms (id, code) are. Two entries are equal when their addresses are.
 */
public class SystemTable implements Serializable, Cloneable {
    /**
     * Fixed at 1, so stored files keep loading after compatible class changes; a different value
     * makes older files fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int tableIndex;
    private String sysName;
    /**
     * Transient, so it is not written; after a file is read this is null until setUserName is
     * called.
     */
    private transient String userName;
    private transient String password;
    private String ipAddress;
    private int commPath;
    private int port;
    private String protocol;
    private String id;
    private String code;

    /**
     * id and code are not set here; they start null and stay so, and are written as null, unless
     * their setters run first.
     */
    public SystemTable(int tableIndex, String sysName, String userName, String password, String ipAddress, int commPath, int port, String protocol) {
        this.tableIndex = tableIndex;
        this.sysName = sysName;
        this.userName = userName;
        this.password = password;
        this.ipAddress = ipAddress;
        this.commPath = commPath;
        this.port = port;
        this.protocol = protocol;
    }

    @Override
    public Object clone() {
        try {
            // Copies every field, transient ones included; the String fields are shared, and
            // Strings cannot change.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached while the class implements Cloneable, since Object.clone throws only for
            // classes that do not.
            return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemTable)) {
            return false;
        }
        // Objects.equals treats two null addresses as equal, so two entries without an address
        // count as the same system.
        return Objects.equals(ipAddress, ((SystemTable) other).ipAddress);
    }

    @Override
    public int hashCode() {
        // This uses the same single field as equals, so equal entries always hash alike; using
        // more fields here would split equal entries across buckets.
        return Objects.hashCode(ipAddress);
    }

    public String getSysName() {
        return sysName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Encrypted user name.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Encrypted password.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
