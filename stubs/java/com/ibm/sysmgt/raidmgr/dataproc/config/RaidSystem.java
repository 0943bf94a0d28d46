package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.Described;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/* Stand-in for the storage-management library: a managed server's configuration, built from its description. */
public class RaidSystem extends Described {

	private final String hostIP;

	private final List<CcodeAdapter> adapters = new ArrayList<>();

	public RaidSystem(JsonNode description, String hostIP) {
		super(description);
		this.hostIP = hostIP;
		for (JsonNode controller : list("controllers")) {
			adapters.add(new CcodeAdapter(this, controller));
		}
	}

	public Enumeration<?> enumerateChildren() {
		return Collections.enumeration(adapters);
	}

	public CcodeAdapter getAdapter(int adapterID) {
		return adapters.stream().filter(adapter -> adapter.getID() == adapterID).findFirst().orElse(null);
	}

	public int getAdapterCount() {
		return adapters.size();
	}

	public String getSystemOSEventLoggingLevel() {
		return text("systemOSEventLoggingLevel");
	}

	public String getSystemSoundAlarm() {
		return text("systemSoundAlarm");
	}

	public String getUniqueID() {
		return text("uniqueID");
	}

	public String getBuildVersion() {
		return text("buildVersion");
	}

	public String getHostIP() {
		return hostIP;
	}

	public String getOperatingSystem() {
		return text("operatingSystem");
	}

	public String getServerName() {
		return text("serverName");
	}
}
