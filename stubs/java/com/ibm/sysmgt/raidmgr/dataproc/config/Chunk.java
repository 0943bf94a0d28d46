package com.ibm.sysmgt.raidmgr.dataproc.config;

/* Stand-in for the storage-management library: the part of an array that a logical drive takes. */
public class Chunk {

	private final LogicalDrive targetLogicalDrive;

	public Chunk(LogicalDrive targetLogicalDrive) {
		this.targetLogicalDrive = targetLogicalDrive;
	}

	public LogicalDrive getTargetLogicalDrive() {
		return targetLogicalDrive;
	}
}
