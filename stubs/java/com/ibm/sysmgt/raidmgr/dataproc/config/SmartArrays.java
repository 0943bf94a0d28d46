package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/* Stand-in for the storage-management library: the container of a controller's arrays. */
public class SmartArrays {

	private final List<CcodeArray> arrays;

	public SmartArrays(List<CcodeArray> arrays) {
		this.arrays = arrays;
	}

	public Enumeration<CcodeArray> enumerateArrays() {
		return Collections.enumeration(arrays);
	}

	public Enumeration<?> enumerateChildren() {
		return enumerateArrays();
	}
}
