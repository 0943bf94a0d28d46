/*
 * Keeps an in-memory list of SystemTable entries and mirrors it to a serialized file named
 * RaidMSys.ser in the plugin log path. At class load the file is read back and each entry is
 * passed through add. add stores a clone whose password and user name are encrypted into its code
 * and id fields, and both add and delete rewrite the whole file after a change. readAll reverses
 * that encryption, and it also converts ManagedSystems content into SystemTable entries.
 */
package com.valrotec.util;

import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.wink.json4j.JSONObject;

public class ManagedSystemPersistentHelper {
    /**
     * The copy-on-write list lets callers of getSystemList iterate while add or delete change it,
     * though setSystemList can swap in any list.
     */
    private static List<SystemTable> systemList = new CopyOnWriteArrayList<SystemTable>();
    private final static Logger LOGGER = Logger.getLogger(ManagedSystemPersistentHelper.class.getName());

    static {
        // readAll returns null when there is no file or it cannot be read, hence the check, and
        // each entry replayed through add rewrites the file once.
        List<SystemTable> systemsList = readAll();
        if (systemsList != null) {
            for (SystemTable system : systemsList) {

                add(system);
            }

        }
    }

    public static void add(SystemTable system) {
        // The argument must not be null, because clone runs before any null check.
        SystemTable systemObject = (SystemTable) system.clone();
        // Duplicates are found by testing the caller's object against the stored clones, so
        // SystemTable's equals decides what counts as the same system.
        if (systemObject != null && !systemList.contains(system)) {
            // Only the clone gets the encrypted values, and the stored password and user name
            // fields stay as they were cloned.
            systemObject.setCode(JCRMUtil.encrypt(system.getPassword()));
            systemObject.setId(JCRMUtil.encrypt(system.getUserName()));
            systemList.add(systemObject);
            writeAll();
        }
    }


    /**
     * A null or unknown entry changes nothing and triggers no write.
     */
    public static void delete(SystemTable system) {
        if (system != null && systemList.contains(system)) {
            systemList.remove(system);
            writeAll();
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it skip writeAll and reach the
     * file only at the next add or delete.
     */
    public static List<SystemTable> getSystemList() {
        return systemList;
    }
    /**
     * Returns true as soon as any label's value is missing or empty, and false when all are filled
     * or no labels are given. For example, labels host and port with host set to "" give true.
     */
    public static boolean isEmpty(JSONObject jsonObject, String... optLabels) {
        for(String optLabel: optLabels) {
            if(jsonObject.optString(optLabel) == null || jsonObject.optString(optLabel).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no file exists or reading fails; a file that cannot be read is set aside
     * as RaidMSys.ser.unreadable, so that the next write does not replace the entries it holds.
     */
    public static List<SystemTable> readAll() {
        ObjectInputStream os = null;
        List<SystemTable> systemList = new ArrayList<>();
        File file = new File(JCRMUtil.getvSpherePluginLogPath()
                + File.separator + "RaidMSys.ser");
        try {

            // This return happens before the rename check below, so a missing file is never
            // renamed.
            if (!file.exists()) {
                return null;
            }
            os = new ObjectInputStream(new FileInputStream(file));
            Object obj = os.readObject();
            if (obj instanceof List) {

                List<?> systemsObjList = (List<?>) obj;
                // Keeps only SystemTable elements and turns code back into password and id back
                // into user name, undoing what add stored.
                for (Object object : systemsObjList) {
                    if (object instanceof SystemTable) {
                        SystemTable system = (SystemTable) object;
                        system.setPassword(JCRMUtil.decrypt(system.getCode()));
                        system.setUserName(JCRMUtil.decrypt(system.getId()));
                        systemList.add(system);
                    }
                }

            }

            // Older files hold a ManagedSystems object; convert its entries
            if (obj instanceof ManagedSystems) {

                // Converted entries are numbered from 1 in the order the vector holds them. They
                // take the login id and code as they are, with no decryption, plus the fixed
                // values 1, 5989 and "https".
                int id = 1;
                ManagedSystems managedSystems = (ManagedSystems) obj;
                Vector<ManagedSystem> managedSystemList = managedSystems.getManagedSystems();
                for (ManagedSystem managedSystem : managedSystemList) {
                    SystemTable system = new SystemTable(id, managedSystem.getDisplayName(), managedSystem.getLoginInfo().getId(), managedSystem.getLoginInfo().getCode(), managedSystem.getManagedSystemID().getHostAddress(), 1, 5989, "https");
                    systemList.add(system);
                    id++;
                }

            }


        } catch (Throwable ex) {
            LOGGER.log(Level.SEVERE, "Exception occured while reading host identifiers",
                    ex);
            // Any Throwable, including a bad cast or a decryption error, turns the whole result
            // into null, so no partial list is returned.
            systemList = null;
        } finally {
            if (os != null)
                try {
                    os.close();
                } catch (IOException e) {

                }

        }
        if (systemList == null) {
            file.renameTo(new File(file.getPath() + ".unreadable"));
        }
        return systemList;
    }

    /**
     * Replaces the list reference without writing the file, and later add or delete calls write
     * whichever list is set here.
     */
    public static void setSystemList(List<SystemTable> systemList) {
        ManagedSystemPersistentHelper.systemList = systemList;
    }

    /**
     * Synchronized on the class so two writers cannot interleave. It deletes the old file, then
     * writes the full current list, and failures are only logged.
     */
    private synchronized static void writeAll() {
        ObjectOutputStream out = null;
        try {
            File file = new File(JCRMUtil.getvSpherePluginLogPath()
                    + File.separator + "RaidMSys.ser");
            if (file.exists())
                file.delete();
            out = new ObjectOutputStream(new FileOutputStream(file));
            // Writes the list object itself, with encrypted code and id in each entry, which is
            // the form the List branch of readAll expects.
            out.writeObject(systemList);
        } catch (Throwable ex) {
            LOGGER.log(Level.SEVERE, "Exception occured while writing host identifiers",
                    ex);
        } finally {
            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {

                }

        }
    }
}
