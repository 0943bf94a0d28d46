package com.ibm.sysmgt.raidmgr.util;

/* Stand-in for the storage-management library: constants its views share. */
public interface MaxViewConstants {

	String JCRM_USER_VERSION = "1.0";
}
