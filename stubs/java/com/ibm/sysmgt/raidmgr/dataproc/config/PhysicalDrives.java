package com.ibm.sysmgt.raidmgr.dataproc.config;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;

/* Stand-in for the storage-management library: the container of a controller's channels. */
public class PhysicalDrives {

	private final Collection<ChannelBase> channels;

	public PhysicalDrives(Collection<ChannelBase> channels) {
		this.channels = channels;
	}

	public Enumeration<?> enumerateChannels() {
		return Collections.enumeration(channels);
	}
}
