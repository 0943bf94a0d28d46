package com.ibm.sysmgt.raidmgr.dataproc.util;

/* Stand-in for the storage-management library: the label of a property row, named by its message key. */
public class ToolTipString {

	private final String stringKey;

	public ToolTipString(String stringKey) {
		this.stringKey = stringKey;
	}

	public String getStringKey() {
		return stringKey;
	}
}
