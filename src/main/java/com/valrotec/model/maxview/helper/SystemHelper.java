/*
 * Assembles the JSON document for a system page from a managed system and its RAID system. The
 * constructor builds it at once. The basic section is always added, and for a reachable system the
 * managed-system section is added as well; both go into one shared object held in the
 * "SystemInformation" array. Entries are Property objects whose keys are display labels. The
 * document is built only at construction, so the setters do not rebuild it.
 */
package com.valrotec.model.maxview.helper;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.valrotec.util.Property;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * System Helper composes information necessary to plot a System page
 */
public class SystemHelper implements MaxViewConstants {

	private RaidSystem raidSystem;
	private ManagedSystem managedSystem;
	/**
	 * Resulting shape: {"SystemInformation": [ {"BasicSystemInformation": [...],
	 * "ManagedSystemInformation": [...]} ]}. It stays empty if the build fails early.
	 */
	private JSONObject jsonObject = new JSONObject();

	/**
	 * Creates a new System helper object
	 * 
	 * @param managedSystem
	 * @param raidSystem
	 */
	public SystemHelper(ManagedSystem managedSystem, RaidSystem raidSystem) {
		this.managedSystem = managedSystem;
		this.raidSystem = raidSystem;
		initSystemProperties();
	}

	private void initSystemProperties() {

		JSONArray jsonArray = new JSONArray();
		// A null managed system fails at the reachability check; the exception is printed and
		// jsonObject stays empty.
		try {
			JSONObject systemInformationObject = new JSONObject();
			// An unreachable system gets the basic information alone.
			if (!managedSystem.isReachable()) {
				initSystemBasicInformation(jsonArray, systemInformationObject);
			} else {
				initSystemBasicInformation(jsonArray, systemInformationObject);
				// This works because the basic step already added systemInformationObject to
				// jsonArray by reference, so a section put here also appears in the array. If the
				// basic step failed before that add, this section is built but never reaches the
				// output.
				initSystemInformationProperties(jsonArray, systemInformationObject);
			}
			jsonObject.put("SystemInformation", jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initSystemBasicInformation(JSONArray jsonArray, JSONObject systemInformationObject) {

		// Exceptions are swallowed. A failure before the final add leaves jsonArray without the
		// section object.
		try {
			JSONArray systemBasicInformationArray = new JSONArray();
			// System Name
			Property prop = new Property();
			prop.setKey("System Name");
			prop.setValue(raidSystem.getServerName());
			systemBasicInformationArray.add(prop);

			// IP Address
			prop = new Property();
			prop.setKey("IP Address");
			// A host IP counts only when it is non-null and non-empty. Otherwise the value depends
			// on reachability: "Not Available" when unreachable, else "localIP".
			if (raidSystem.getHostIP() != null && !raidSystem.getHostIP().equals("") && raidSystem.getHostIP().length() > 0) {
				prop.setValue(raidSystem.getHostIP());
			} else {
				if (!managedSystem.isReachable()) {
					prop.setValue("Not Available");
				} else {
					prop.setValue("localIP");
				}
			}
			systemBasicInformationArray.add(prop);

			// system Status
			prop = new Property();
			prop.setKey("Status");
			// getSystemStatus itself reports "Not reachable" for an unreachable system, whatever
			// severity is passed in.
			prop.setValue(getSystemStatus(managedSystem.getHighestSeverity()));
			systemBasicInformationArray.add(prop);

			// Operating System
			prop = new Property();
			prop.setKey("OS Type");
			String operationSystem = raidSystem.getOperatingSystem();
			if (operationSystem == null || operationSystem.length() == 0) {
				// If none found, then just set to unknown
				operationSystem = "Unknown";
			}

			prop.setValue(operationSystem);
			systemBasicInformationArray.add(prop);
			systemInformationObject.put("BasicSystemInformation", systemBasicInformationArray);
			jsonArray.add(systemInformationObject);
		} catch (Exception e) {
		}
	}

	/**
	 * @throws JSONException
	 */
	private void initSystemInformationProperties(JSONArray jsonArray, JSONObject systemInformationObject) throws JSONException {

		JSONArray systemInfoProps = new JSONArray();
		// Number of SAS Controllers

		Property prop = new Property();
		prop.setKey("Number of SAS Controller(s)");
		if (managedSystem.isReachable()) {
			prop.setValue(String.valueOf(raidSystem.getAdapterCount()));
		} else {
			prop.setValue("Not Available");
		}
		systemInfoProps.add(prop);

		// Management protocol
		prop = new Property();
		prop.setKey("Management Protocol");
		// Communication path 2 is shown as Redfish; any other value is shown as SMI-S.
		if (managedSystem.getCommunicationPath() == 2) {
			prop.setValue("Redfish");
		} else {
			prop.setValue("SMI-S");
		}
		systemInfoProps.add(prop);

		// Version
		prop = new Property();
		// Only the key depends on the protocol: path 2 or a Redfish ESXi login gives
		// redfishServerVersion, and any other system gives cimServerVersion.
		if (managedSystem.getCommunicationPath() == 2) {
			prop.setKey("redfishServerVersion");
		} else if (!managedSystem.getLoginInfo().isRedfishESXI()) {
			prop.setKey("cimServerVersion");
		} else {
			prop.setKey("redfishServerVersion");
		}
		RaidSystem raidSystemForTree;
		// The version comes from the managed system's tree RAID system, not the raidSystem field.
		// A null or empty build version falls back to JCRM_USER_VERSION.
		raidSystemForTree = managedSystem.getRaidSystemForTree();
		if (raidSystemForTree.getBuildVersion() != null && !raidSystemForTree.getBuildVersion().isEmpty()) {
			prop.setValue(raidSystemForTree.getBuildVersion());
		} else {
			prop.setValue(JCRM_USER_VERSION);
		}
		systemInfoProps.add(prop);

		// Standalone Mode
		prop = new Property();
		prop.setKey("Stand Alone Mode");
		if (ServerFacade.getInstance().isLocalIPMode()) {
			prop.setValue("enabled");
		} else {
			prop.setValue("disabled");
		}
		systemInfoProps.add(prop);

		// This entry appears only for path 2 or a Redfish ESXi login, and only when a logging
		// level is set. Levels "0" to "3" widen from None up to Error, Warning, Information. Any
		// other text maps to Error; for example "7" gives "Error".
		if ((managedSystem.getLoginInfo().isRedfishESXI() || managedSystem.getCommunicationPath() == 2) && managedSystem.getSystemOSEventLoggingLevel() != null) {
			prop = new Property();
			prop.setKey("Save Events to OS Log");
			String osEventLoggingLevel = "Error, Warning, Information";
			switch (managedSystem.getSystemOSEventLoggingLevel()) {
			case "0":
				osEventLoggingLevel = "None";
				break;
			case "1":
				osEventLoggingLevel = "Error";
				break;
			case "2":
				osEventLoggingLevel = "Error, Warning";
				break;
			case "3":
				osEventLoggingLevel = "Error, Warning, Information";
				break;
			default:
				osEventLoggingLevel = "Error";
				break;
			}
			prop.setValue(managedSystem.isReachable() ? osEventLoggingLevel : "Not Available");
			systemInfoProps.add(prop);
		}

		// Sound Alarm
		prop = new Property();
		prop.setKey("Sound Alarm");
		String systemSoundAlarm;
		// Boolean.valueOf is true only for the text "true" in any letter case, so null or any
		// other value shows Disabled.
		if (Boolean.valueOf(managedSystem.getSystemSoundAlarm())) {
			systemSoundAlarm = "Enabled";
		} else {
			systemSoundAlarm = "Disabled";
		}
		prop.setValue(managedSystem.isReachable() ? systemSoundAlarm : "Not Available");
		systemInfoProps.add(prop);
		systemInformationObject.put("ManagedSystemInformation", systemInfoProps);
	}

	/**
	 * Maps a severity to display text, with unreachability taking precedence. Values outside 1 to
	 * 6 give an empty string.
	 */
	private String getSystemStatus(int status) {
		String statusStr = "";
		if (managedSystem != null && !managedSystem.isReachable()) {
			statusStr = "Not reachable";
		} else if (status == 1) {
			statusStr = "Optimal";
		} else if (status == 2) {
			statusStr = "Warning";
		} else if (status == 3) {
			statusStr = "Warning";
		} else if (status == 4) {
			statusStr = "Critical";
		} else if (status == 5) {
			statusStr = "System";
		} else if (status == 6) {
			statusStr = "Unknown";
		}

		return statusStr;
	}

	public RaidSystem getRaidSystem() {
		return raidSystem;
	}

	public void setRaidSystem(RaidSystem raidSystem) {
		this.raidSystem = raidSystem;
	}

	public ManagedSystem getManagedSystem() {
		return managedSystem;
	}

	public void setManagedSystem(ManagedSystem managedSystem) {
		this.managedSystem = managedSystem;
	}

	/**
	 * Prints a notice to standard output when the document is empty, for example after a failed
	 * build, but still returns it.
	 */
	public JSONObject getJsonObject() {
		if(jsonObject == null || jsonObject.isEmpty()) {
			System.out.println("jsonObject is null or empty");
		}
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}
}
