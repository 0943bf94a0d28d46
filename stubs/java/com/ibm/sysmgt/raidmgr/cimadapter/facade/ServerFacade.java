package com.ibm.sysmgt.raidmgr.cimadapter.facade;

/* Stand-in for the storage-management library: the facade holding how it runs (as a vSphere plug-in or alone). */
public class ServerFacade {

	private static final ServerFacade INSTANCE = new ServerFacade();

	private volatile boolean vspherePlugin;

	private volatile boolean vspherePlugin8;

	public static ServerFacade getInstance() {
		return INSTANCE;
	}

	/** Stand-alone (local IP) mode is the mode of not running as a vSphere plug-in. */
	public boolean isLocalIPMode() {
		return !vspherePlugin;
	}

	public void setVspherePlugin(boolean vspherePlugin) {
		this.vspherePlugin = vspherePlugin;
	}

	public void setVspherePlugin8(boolean vspherePlugin8) {
		this.vspherePlugin8 = vspherePlugin8;
	}
}
