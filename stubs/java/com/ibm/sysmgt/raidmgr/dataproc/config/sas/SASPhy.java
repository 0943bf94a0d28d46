package com.ibm.sysmgt.raidmgr.dataproc.config.sas;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.util.Described;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import java.util.Vector;

/* Stand-in for the storage-management library: one PHY of a drive, read from its part of the server description. */
public class SASPhy extends Described {

	public SASPhy(JsonNode description) {
		super(description);
	}

	/** The fastest negotiated rate among the PHYs ("12.0 Gb/s"), or the no-device text when none has a rate. */
	public static String getDisplayFastestNegotiatedLinkRate(Vector phys) {
		String fastest = JCRMUtil.nls("phyNoDeviceAttached");
		double fastestRate = 0;
		for (Object phy : phys) {
			String rate = ((SASPhy) phy).getDisplayNegotiatedLinkRate();
			try {
				double value = Double.parseDouble(rate.split(" ")[0]);
				if (value > fastestRate) {
					fastestRate = value;
					fastest = rate;
				}
			} catch (RuntimeException e) {
				// a rate without a number, such as "Unknown", is not a speed
			}
		}
		return fastest;
	}

	public String getDisplayNegotiatedLinkRate() {
		return text("displayNegotiatedLinkRate");
	}

	public String getDisplayNegotiatedLogicalLinkRate() {
		return text("displayNegotiatedLogicalLinkRate");
	}

	public String getDisplayNegotiatedPhyMaximunLinkRate() {
		return text("displayNegotiatedPhyMaximunLinkRate");
	}

	public int getPhyID() {
		return number("phyID");
	}
}
