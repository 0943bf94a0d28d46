package com.ibm.sysmgt.raidmgr.dataproc.util;

/* Stand-in for the storage-management library: a filter of physical devices by type (3 = enclosures). */
public class PhysicalDeviceTypeFilter {

	public static final int ENCLOSURE = 3;

	private final int deviceType;

	public PhysicalDeviceTypeFilter(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getDeviceType() {
		return deviceType;
	}
}
