package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/* Stand-in for the storage-management library: the container of a controller's logical drives. */
public class LogicalDrives {

	private final List<CcodeLogicalDrive> logicalDrives;

	public LogicalDrives(List<CcodeLogicalDrive> logicalDrives) {
		this.logicalDrives = logicalDrives;
	}

	public Enumeration<?> enumerateChildren() {
		return Collections.enumeration(logicalDrives);
	}
}
