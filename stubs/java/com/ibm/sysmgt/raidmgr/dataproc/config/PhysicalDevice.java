package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.util.Described;

/* Stand-in for the storage-management library: a physical device, read from a server description. */
public class PhysicalDevice extends Described {

	protected PhysicalDevice(JsonNode description) {
		super(description);
	}

	public String getDisplayName() {
		return text("displayName");
	}
}
