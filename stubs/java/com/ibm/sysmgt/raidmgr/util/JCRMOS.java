package com.ibm.sysmgt.raidmgr.util;

import java.util.Locale;

/* Stand-in for the storage-management library: the code of the operating system it runs on. */
public class JCRMOS {

	public static final int WINDOWS = 1;

	public static final int LINUX = 2;

	public static final int OTHER = 0;

	public static int getOS() {
		String name = System.getProperty("os.name").toLowerCase(Locale.ROOT);
		return name.contains("windows") ? WINDOWS : name.contains("linux") ? LINUX : OTHER;
	}
}
