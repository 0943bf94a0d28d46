package com.ibm.sysmgt.raidmgr.util;

/* Stand-in for the storage-management library: a size in whole MB, shown with its unit. */
public class RaidObjectSize {

	private static final String[] UNITS = { "MB", "GB", "TB", "PB" };

	private final long sizeInMB;

	public RaidObjectSize(long sizeInMB) {
		this.sizeInMB = sizeInMB;
	}

	/** E.g. 512 -> "512 MB", 1536 -> "1.50 GB". */
	public String getDisplayStringWithUnit() {
		double size = sizeInMB;
		int unit = 0;
		while (size >= 1024 && unit < UNITS.length - 1) {
			size /= 1024;
			unit++;
		}
		return unit == 0 ? sizeInMB + " MB" : String.format("%.2f %s", size, UNITS[unit]);
	}
}
