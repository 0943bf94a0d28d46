package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/* Stand-in for the storage-management library: a hard drive, read from a server description. */
public class HardDrive extends PhysicalDevice {

	private final CcodeAdapter adapter;

	protected HardDrive(CcodeAdapter adapter, JsonNode description) {
		super(description);
		this.adapter = adapter;
	}

	public CcodeAdapter getAdapter() {
		return adapter;
	}

	/** The text of getState(); a transient drive shows the transient text, a PFA error adds "Predictive Failure". */
	public String getDisplayState() {
		if (flag("transientDrive")) {
			return JCRMUtil.nls("treeStateTransientDrive");
		}
		String state;
		switch (getState()) {
			case 137:
				state = "Optimal";
				break;
			case 129:
				state = "Ready";
				break;
			case 4:
			case 133:
				state = "Hot Spare";
				break;
			case 8:
				state = "Failed";
				break;
			case 130:
				state = "Raw";
				break;
			default:
				state = "Unknown";
		}
		return flag("hasPFAError") ? state + " (Predictive Failure)" : state;
	}

	public int getInterfaceType() {
		return number("interfaceType");
	}

	public int getState() {
		return number("state");
	}

	public boolean isNonSpinning() {
		return flag("nonSpinning");
	}
}
