package com.ibm.sysmgt.raidmgr.util;

/* Stand-in for the storage-management library: its network checks. */
public class JCRMNet {

	public static boolean isValidIPV4Address(String address) {
		return address != null && address.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
	}
}
