package com.ibm.sysmgt.raidmgr.dataproc.config.sas;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.Described;
import java.util.Collections;

/* Stand-in for the storage-management library: a SAS connector of a controller, read from its part of the server description; ordered by ID. */
public class SASConnector extends Described implements Comparable<SASConnector> {

	public SASConnector(JsonNode description) {
		super(description);
	}

	@Override
	public int compareTo(SASConnector other) {
		return Integer.compare(getConnectorID(), other.getConnectorID());
	}

	/** The worst status (1 ok to 4 error) of the drives and enclosures on this connector. */
	public int getHighestSeverity(CcodeAdapter adapter) {
		int highest = 1;
		for (Object drive : Collections.list(adapter.enumerateHardDrives())) {
			if (isConnectedTo((CcodeHardDrive) drive)) {
				highest = Math.max(highest, ((CcodeHardDrive) drive).getOverallStatus());
			}
		}
		for (Object enclosure : adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(PhysicalDeviceTypeFilter.ENCLOSURE))) {
			if (getConnectorName().equalsIgnoreCase(((SESEnclosureDevice) enclosure).getConnectorName())) {
				highest = Math.max(highest, ((SESEnclosureDevice) enclosure).getOverallStatus());
			}
		}
		return highest;
	}

	public boolean isConnectedTo(CcodeHardDrive drive) {
		return getConnectorName().equalsIgnoreCase(drive.getConnectorName());
	}

	public int getConnectorConnectionNumber() {
		return number("connectorConnectionNumber");
	}

	public String getConnectorDisplayName() {
		return text("connectorDisplayName");
	}

	public int getConnectorID() {
		return number("connectorID");
	}

	public String getConnectorLocation() {
		return text("connectorLocation");
	}

	public String getConnectorName() {
		return text("connectorName");
	}

	public int getCurrentDiscoveryProtocol() {
		return number("currentDiscoveryProtocol");
	}

	public int getCurrentTargetCount() {
		return number("currentTargetCount");
	}

	public int getFunctionalMode() {
		return number("functionalMode");
	}

	public int getPendingDiscoveryProtocol() {
		return number("pendingDiscoveryProtocol");
	}

	public int getPendingFunctionalMode() {
		return number("pendingFunctionalMode");
	}

	public int getPendingTargetCount() {
		return number("pendingTargetCount");
	}

	public int getPhyCount() {
		return number("phyCount");
	}

	public String getSASAddress() {
		return text("SASAddress");
	}

	public int getSupportedBitMap() {
		return number("supportedBitMap");
	}

	public boolean isInTransitMode() {
		return flag("inTransitMode");
	}
}
