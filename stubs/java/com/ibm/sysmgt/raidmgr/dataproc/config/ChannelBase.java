package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

/* Stand-in for the storage-management library: one channel of a controller, with its drives. */
public class ChannelBase {

	private final int channelID;

	private final Vector<CcodeHardDrive> drives;

	public ChannelBase(int channelID, Vector<CcodeHardDrive> drives) {
		this.channelID = channelID;
		this.drives = drives;
	}

	public String getDisplayID() {
		return String.valueOf(channelID);
	}

	/** 2 SATA, 5 SAS, 8 NVMe. */
	public static String getDisplayType(int interfaceType) {
		switch (interfaceType) {
			case 2:
				return "Serial ATA (SATA)";
			case 5:
				return "Serial Attached SCSI (SAS)";
			case 8:
				return "NVMe";
			default:
				return "Unknown";
		}
	}

	public Enumeration<?> getPhysicalDrives() {
		return drives.elements();
	}

	/** The drives in the order of their device IDs. */
	public Enumeration<?> getSortedPhysicalDrives() {
		Vector<CcodeHardDrive> sorted = new Vector<>(drives);
		sorted.sort(Comparator.comparingInt(CcodeHardDrive::getDeviceID));
		return sorted.elements();
	}

	/** Speed codes 1-5: 1.5, 3, 6, 12 and 22.5 Gb/s. */
	public static String mapTransferSpeed(int speed) {
		String[] speeds = { "1.5 Gb/s", "3.0 Gb/s", "6.0 Gb/s", "12.0 Gb/s", "22.5 Gb/s" };
		return speed >= 1 && speed <= speeds.length ? speeds[speed - 1] : "Unknown";
	}
}
