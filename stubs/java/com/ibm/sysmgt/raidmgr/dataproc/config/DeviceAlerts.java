package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.util.Described;

/* Stand-in for the storage-management library: one device alert of a controller; an absent ID is Integer.MAX_VALUE, read from a server description. */
public class DeviceAlerts extends Described {

	public DeviceAlerts(JsonNode description) {
		super(description);
	}

	public int getArrayID() {
		return number("arrayID", Integer.MAX_VALUE);
	}

	public int getChannelID() {
		return number("channelID", Integer.MAX_VALUE);
	}

	public int getControllerID() {
		return number("controllerID");
	}

	public int getDeviceAlertLevel() {
		return number("deviceAlertLevel");
	}

	public String getDeviceAlertMessage() {
		return text("deviceAlertMessage");
	}

	public int getLogicalDeviceID() {
		return number("logicalDeviceID", Integer.MAX_VALUE);
	}

	public int getPhysicalDeviceID() {
		return number("physicalDeviceID", Integer.MAX_VALUE);
	}
}
