package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/*
 * Stand-in for the storage-management library: an array, built from its part of the server
 * description. Its member drives ("drives") and spares ("spares") are named "<channel>:<device>".
 */
public class CcodeArray extends SmartArray {

	private final CcodeAdapter adapter;

	private final List<CcodeLogicalDrive> logicalDrives = new ArrayList<>();

	public CcodeArray(CcodeAdapter adapter, JsonNode description) {
		super(description);
		this.adapter = adapter;
		for (JsonNode logicalDrive : list("logicalDrives")) {
			logicalDrives.add(new CcodeLogicalDrive(adapter, this, logicalDrive));
		}
	}

	List<CcodeLogicalDrive> getLogicalDrives() {
		return logicalDrives;
	}

	public Enumeration<?> enumerateLogicalDeviceChunks() {
		List<Chunk> chunks = new ArrayList<>();
		logicalDrives.forEach(logicalDrive -> chunks.add(new Chunk(logicalDrive)));
		return Collections.enumeration(chunks);
	}

	public CcodeAdapter getAdapter() {
		return adapter;
	}

	public int getAssignedSpareCount() {
		return drives("spares").size();
	}

	public Iterator<?> getAssignedSpares() {
		return drives("spares").iterator();
	}

	public String getBlockSizeAsString() {
		return blockSizeText(Long.parseLong(getBlockSize()));
	}

	public int getHardDriveCount() {
		return drives("drives").size();
	}

	public int getLogicalDriveCount() {
		return logicalDrives.size();
	}

	/** The member drives; the filter is not applied. */
	public Vector<?> getPhysicalDeviceCollection(PhysicalDeviceTypeFilter filter) {
		return drives("drives");
	}

	private Vector<PhysicalDevice> drives(String name) {
		Vector<PhysicalDevice> drives = new Vector<>();
		for (JsonNode drive : list(name)) {
			String[] ids = drive.asText().split(":");
			drives.add(adapter.getPhysicalDeviceByDeviceID(Integer.parseInt(ids[0]), Integer.parseInt(ids[1])));
		}
		return drives;
	}

	public int getArrayIndex() {
		return number("arrayIndex");
	}

	public String getArrayInterfaceType() {
		return text("arrayInterfaceType");
	}

	public String getArrayType() {
		return text("arrayType");
	}


	public String getBlockSize() {
		return text("blockSize");
	}


	public int getInterfaceType() {
		return number("interfaceType");
	}

	public String getInterfaceTypeStr() {
		return text("interfaceTypeStr");
	}

	public String getSpareRebuildMode() {
		return text("spareRebuildMode");
	}

	public String getStatus() {
		return text("status");
	}

	public String getTotalUsableSize() {
		return text("totalUsableSize");
	}

	public String getTransformationStatus() {
		return text("transformationStatus");
	}

	public String getUnUsedSpace() {
		return text("unUsedSpace");
	}

	public boolean isSedBasedEncryptedArray() {
		return flag("sedBasedEncryptedArray");
	}

	public boolean isSSDIOBypass() {
		return flag("SSDIOBypass");
	}
}
