package com.ibm.sysmgt.raidmgr.dataproc;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;

/* Stand-in for the storage-management library: a data processor, keeping a managed server's configuration. */
public abstract class AbstractDataProc {

	protected volatile RaidSystem raidSystem;

	/** Loads the configuration and returns it. */
	public abstract Object getConfig();

	/** Loads the configuration again; true when it could be read. */
	public abstract boolean refreshConfiguration();

	public RaidSystem getRaidSystem() {
		return raidSystem;
	}
}
