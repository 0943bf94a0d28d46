package com.ibm.sysmgt.raidmgr.mgtGUI;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;

import java.net.UnknownHostException;

/*
 * Stand-in for the storage-management library: the launcher holding the managed servers and the
 * plug-in's login and event flags. A login checks the account in the server's description.
 */
public class Launch {

	private static final Launch LAUNCH = new Launch();

	private final ManagedSystems managedSystems = new ManagedSystems(this, true);

	private volatile boolean loggedIn;

	private volatile boolean vSpherePluginEventArised;

	private volatile boolean vSpherePluginNavigationRequired;

	public static Launch getLaunch() {
		return LAUNCH;
	}

	public ManagedSystems getManagedSystems() {
		return managedSystems;
	}

	/** "success" once the server is managed; otherwise the reason the login failed. */
	public synchronized String loginToVspherePluginRedfishServer(LoginInfo loginInfo) {
		JsonNode description = RedfishAdapterDataProc.readDescription(loginInfo.getHostname());
		if (description == null) {
			return "Connection failed: no Redfish service at " + loginInfo.getHostname();
		}
		JsonNode account = description.path("account");
		if (!account.path("user").asText().equals(loginInfo.getId())
		    || !account.path("password").asText().equals(loginInfo.getCode())) {
			return "Login failed: wrong user name or password";
		}
		try {
			managedSystems.addManagedSystem(new ManagedSystem(loginInfo, new RedfishAdapterDataProc(loginInfo.getHostname(), description)));
		} catch (UnknownHostException e) {
			return "Connection failed: " + e.getMessage();
		}
		return "success";
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public void setvSpherePluginEventArised(boolean vSpherePluginEventArised) {
		this.vSpherePluginEventArised = vSpherePluginEventArised;
	}

	public void setvSpherePluginNavigationRequired(boolean vSpherePluginNavigationRequired) {
		this.vSpherePluginNavigationRequired = vSpherePluginNavigationRequired;
	}
}
