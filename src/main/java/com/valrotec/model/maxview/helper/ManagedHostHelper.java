/*
 * Builds a list of key-value properties that describes one managed system: host name, nickname,
 * status text, an address and a port. The constructor reads label keys from the
 * messages.properties class-path resource and fills the list once. Callers then read the list
 * through getSystemProperties. When the constructor receives null, nothing is loaded and the list
 * stays empty.
 */
package com.valrotec.model.maxview.helper;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.valrotec.util.Property;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ManagedHostHelper {

	public static final int NO_ACCESS = 6;
	private ManagedSystem managedSystem;
	private List<Property> systemProperties = new ArrayList<Property>();

	public ManagedHostHelper(ManagedSystem managedSystem) {

		if (managedSystem != null) {
			this.managedSystem = managedSystem;
			initProperties();
		}
	}

	private void initProperties() {
		// Any failure while loading the resource or reading the system is logged. The list then
		// keeps whatever properties were added before the failure, possibly none.
		// Read key-value pairs from a .properties file
		try (InputStream is = getClass().getClassLoader().getResourceAsStream("messages.properties")) {

			Properties properties = new Properties();
			properties.load(is);

			initSystemProp(properties);

		} catch (Exception e) {
			JCRMLogger.getMaxViewLogger().error("Exception occurred: ", e);
		}
	}

	/**
	 * Appends five properties in a fixed order: host name, nickname, status, address, port. Each
	 * key is the messages.properties value for a fixed label name, so a label missing from the
	 * file gives a null key.
	 */
	private void initSystemProp(Properties properties) {

		// The host name prefers the server name of the tree's RAID system and falls back to the
		// display name when there is none.
		RaidSystem raidSystem =  managedSystem.getRaidSystemForTree();

		String hostname = null;

		if (raidSystem != null) {
			hostname = raidSystem.getServerName();
		} else {
			hostname = managedSystem.getDisplayName();
		}

		Property property = new Property();
		property.setKey(properties.getProperty("hostname"));
		property.setValue(hostname);
		systemProperties.add(property);

		// Managed System Nickname
		property = new Property();
		property.setKey(properties.getProperty("name"));
		property.setValue(managedSystem.getDisplayName());
		systemProperties.add(property);

		// Being unreachable takes precedence over any severity. Otherwise severity 1 is Optimal, 2
		// and 3 are Warning, 4 is Critical, 5 is System, and 6 or any other value is Unknown.
		String status = null;
		if (managedSystem != null && !managedSystem.isReachable()) {
			status = "Not Reachable";
		} else if (managedSystem.getHighestSeverity() == 1) {
			status = "Optimal";
		} else if (managedSystem.getHighestSeverity() == 2) {
			status = "Warning";
		} else if (managedSystem.getHighestSeverity() == 3) {
			status = "Warning";
		} else if (managedSystem.getHighestSeverity() == 4) {
			status = "Critical";
		} else if (managedSystem.getHighestSeverity() == 5) {
			status = "System";
		} else if (managedSystem.getHighestSeverity() == 6) {
			status = "Unknown";
		}else {
			status = "Unknown";
		}

		property = new Property();
		property.setKey(properties.getProperty("status"));
		property.setValue(status);
		systemProperties.add(property);

		property = new Property();
		property.setKey(properties.getProperty("ipAddress"));
		// The address entry carries the display name, not a resolved IP.
		property.setValue(managedSystem.getDisplayName());
		systemProperties.add(property);

		property = new Property();
		property.setKey(properties.getProperty("port"));
		property.setValue(String.valueOf(5989));
		systemProperties.add(property);

	}

	/**
	 * Returns the live list, so changes the caller makes are seen by this helper.
	 */
	public List<Property> getSystemProperties() {
		return systemProperties;
	}

	public void setSystemProperties(List<Property> systemProperties) {
		this.systemProperties = systemProperties;
	}
}
