package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.util.Described;

/* Stand-in for the storage-management library: a logical drive, read from a server description. */
public class LogicalDrive extends Described {

	protected LogicalDrive(JsonNode description) {
		super(description);
	}

	public String getShortDisplayName() {
		return text("shortDisplayName");
	}
}
