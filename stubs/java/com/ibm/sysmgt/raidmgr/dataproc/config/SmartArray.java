package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.util.Described;

/* Stand-in for the storage-management library: an array, read from a server description. */
public class SmartArray extends Described {

	protected SmartArray(JsonNode description) {
		super(description);
	}

	public String getArrayName() {
		return text("arrayName");
	}

	public int getID() {
		return number("ID");
	}

	public int getOverallStatus() {
		return number("overallStatus");
	}
}
