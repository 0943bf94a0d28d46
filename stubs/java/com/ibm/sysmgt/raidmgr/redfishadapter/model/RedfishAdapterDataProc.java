package com.ibm.sysmgt.raidmgr.redfishadapter.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;

import java.io.File;
import java.io.IOException;

/*
 * Stand-in for the storage-management library: the data processor of a server reached through its
 * Redfish service. That service is stood in for by the server's description, the JSON file named
 * after its address in the folder of the setting maxview.systemsDir (default stubs/systems).
 */
public class RedfishAdapterDataProc extends AbstractDataProc {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final String address;

	/** Logged in to the server at that address, whose description was just read. */
	public RedfishAdapterDataProc(String address, JsonNode description) {
		this.address = address;
		load(description);
	}

	/** The description of the server at that address, or null when there is none. */
	public static JsonNode readDescription(String address) {
		File file = new File(System.getProperty("maxview.systemsDir", "stubs/systems"), address + ".json");
		try {
			return file.isFile() ? MAPPER.readTree(file) : null;
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public Object getConfig() {
		refreshConfiguration();
		return raidSystem;
	}

	@Override
	public boolean refreshConfiguration() {
		return load(readDescription(address));
	}

	private boolean load(JsonNode description) {
		if (description == null) {
			return false;
		}
		raidSystem = new RaidSystem(description, address);
		return true;
	}

	/** Drops what is held for the removed server. */
	public void clean() {
		raidSystem = null;
	}
}
