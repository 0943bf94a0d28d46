package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

/*
 * Stand-in for the storage-management library: an enclosure, read from its part of the server
 * description. Its paths are listed as {name, status} under "activePaths" and "redundantPaths";
 * its property set as rows [key, value] under "propertySet", grouped "device" and "status".
 */
public class SESEnclosureDevice extends PhysicalDevice {

	private final CcodeAdapter adapter;

	public SESEnclosureDevice(CcodeAdapter adapter, JsonNode description) {
		super(description);
		this.adapter = adapter;
	}

	public String getActivePath() {
		return paths("activePaths");
	}

	public String getRedundantPath() {
		return paths("redundantPaths");
	}

	/** "name,status;name,status", or "Not Available" when none is listed. */
	private String paths(String name) {
		List<JsonNode> paths = list(name);
		if (paths.isEmpty()) {
			return "Not Available";
		}
		return paths.stream().map(path -> path.path("name").asText() + "," + path.path("status").asText()).collect(Collectors.joining(";"));
	}

	public CcodeAdapter getAdapter() {
		return adapter;
	}

	public SASConnector getConnectorByConnectorName() {
		return adapter.getSASConnectors().stream().filter(connector -> connector.getConnectorName().equalsIgnoreCase(getConnectorName()))
		    .findFirst().orElse(null);
	}

	/** Slot ID to drive, for the drives in this enclosure. */
	public TreeMap getDriveMap() {
		TreeMap<Integer, PhysicalDevice> drives = new TreeMap<>();
		for (Object device : Collections.list(adapter.enumerateHardDrives())) {
			CcodeHardDrive drive = (CcodeHardDrive) device;
			if (drive.getEnclosureID() == getEnclosureID() && drive.getConnectorName().equalsIgnoreCase(getConnectorName())) {
				drives.put(drive.getSlotID(), drive);
			}
		}
		return drives;
	}

	public RaidObjectPropertySet getEnclosureDevicePropertySet(boolean localized) {
		return new RaidObjectPropertySet(value("propertySet"));
	}

	public String getConnectorName() {
		return text("connectorName");
	}

	public int getDeviceID() {
		return number("deviceID");
	}


	public int getEnclosureID() {
		return number("enclosureID");
	}

	public String getModel() {
		return text("model");
	}

	public int getOverallStatus() {
		return number("overallStatus");
	}
}
