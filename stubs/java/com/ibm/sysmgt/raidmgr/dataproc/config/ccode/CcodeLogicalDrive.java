package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;

/* Stand-in for the storage-management library: a logical drive, read from its part of the server description. */
public class CcodeLogicalDrive extends LogicalDrive {

	private final CcodeAdapter adapter;

	private final CcodeArray array;

	public CcodeLogicalDrive(CcodeAdapter adapter, CcodeArray array, JsonNode description) {
		super(description);
		this.adapter = adapter;
		this.array = array;
	}

	public CcodeAdapter getAdapter() {
		return adapter;
	}

	/** The ID as shown to users, counting from 1. */
	public int getAdjustedID() {
		return getID() + 1;
	}

	public SmartArray getArray() {
		return array;
	}

	/** The data space, in MB under "dataSpaceSize". */
	public RaidObjectSize getDataSpaceSizeObject() {
		return new RaidObjectSize(longNumber("dataSpaceSize"));
	}

	public String getDisplayRaidLevel() {
		return "RAID " + getRaidLevel();
	}

	public String getDisplayState() {
		switch (getState()) {
			case 0:
				return "Optimal";
			case 1:
				return "Degraded";
			case 2:
				return "Failed";
			case 5:
				return "Ready for Rebuild";
			default:
				return "Unknown";
		}
	}

	/** The last check's duration, in seconds under "lastConsistencyCheckDuration"; null when never checked. */
	public String getLastConsistencyCheckDurationInString() {
		if (value("lastConsistencyCheckDuration") == null) {
			return null;
		}
		int seconds = number("lastConsistencyCheckDuration");
		return String.format("%d hours %d minutes %d seconds", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	public String getAssociatedLogicalDevice() {
		return text("associatedLogicalDevice");
	}

	public int getBootType() {
		return number("bootType");
	}

	public int getCacheLineSize() {
		return number("cacheLineSize");
	}

	public String getCaching() {
		return text("caching");
	}

	public String getConsistencyCheckStatus() {
		return text("consistencyCheckStatus");
	}

	public int getConsumerArrayID() {
		return number("consumerArrayID");
	}

	public String getCylinders() {
		return text("cylinders");
	}

	public String getDisplayName() {
		return text("displayName");
	}

	public String getDriveType() {
		return text("driveType");
	}

	public int getFullStripeSize() {
		return number("fullStripeSize");
	}

	public String getHeads() {
		return text("heads");
	}

	public int getID() {
		return number("ID");
	}

	public String getLastConsistencyCheckCompletionTime() {
		return text("lastConsistencyCheckCompletionTime");
	}

	public String getLogicalDeviceAccelerationMethod() {
		return text("logicalDeviceAccelerationMethod");
	}

	public String getLogicalDriveName() {
		return text("logicalDriveName");
	}

	public String getMaxCacheState() {
		return text("maxCacheState");
	}

	public int getMaxCacheWriteCachePolicySetting() {
		return number("maxCacheWriteCachePolicySetting");
	}

	public int getMaxCacheWriteCachePreferredSetting() {
		return number("maxCacheWriteCachePreferredSetting");
	}

	public String getMaxCacheWritePolicyStatus() {
		return text("maxCacheWritePolicyStatus");
	}

	public String getMemberBlockSize() {
		return text("memberBlockSize");
	}

	public String getMountPoints() {
		return text("mountPoints");
	}

	public String getOperatingSystemDiskName() {
		return text("operatingSystemDiskName");
	}

	public int getOverallStatus() {
		return number("overallStatus");
	}

	public int getParityInitializationStatus() {
		return number("parityInitializationStatus");
	}

	public int getRaidLevel() {
		return number("raidLevel");
	}

	public String getSectorsPerTrack() {
		return text("sectorsPerTrack");
	}

	public String getSmartArrayLDStatus() {
		return text("smartArrayLDStatus");
	}

	public int getState() {
		return number("state");
	}

	public int getStripeSize() {
		return number("stripeSize");
	}

	public String getVolumeUniqueID() {
		return text("volumeUniqueID");
	}

	public boolean isMaxCache() {
		return flag("maxCache");
	}

	public boolean isMaxCryptoVolatileKeyEnabled() {
		return flag("maxCryptoVolatileKeyEnabled");
	}

	public boolean isMaxCryptoVolatileKeyWithBackupEnabled() {
		return flag("maxCryptoVolatileKeyWithBackupEnabled");
	}

	public boolean isPlainTextVolume() {
		return flag("plainTextVolume");
	}

	public boolean isSedBasedEncryptedLogicalDevice() {
		return flag("sedBasedEncryptedLogicalDevice");
	}

	public boolean isVolatileKeyStatusBackupAndSetInProgress() {
		return flag("volatileKeyStatusBackupAndSetInProgress");
	}

	public boolean isVolatileKeyStatusBackupInProgress() {
		return flag("volatileKeyStatusBackupInProgress");
	}
}
