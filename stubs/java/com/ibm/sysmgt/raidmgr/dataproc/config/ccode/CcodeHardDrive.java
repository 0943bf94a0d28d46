package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import java.util.Iterator;
import java.util.Vector;

/* Stand-in for the storage-management library: a drive, read from its part of the server description; no enclosureID means direct attached. */
public class CcodeHardDrive extends HardDrive {

	private final ChannelBase channel;

	public CcodeHardDrive(CcodeAdapter adapter, ChannelBase channel, JsonNode description) {
		super(adapter, description);
		this.channel = channel;
	}

	public String getBlockSizeAsString() {
		return blockSizeText(getBlockSize());
	}

	public ChannelBase getChannel() {
		return channel;
	}

	public Vector<Integer> getConnectorIDVec() {
		Vector<Integer> connectorIDs = new Vector<>();
		list("connectorIDVec").forEach(id -> connectorIDs.add(id.asInt()));
		return connectorIDs;
	}

	public Iterator getPhys() {
		return getSasPhys().iterator();
	}

	public String getPhysicalBlockSizeAsString() {
		return blockSizeText(number("physicalBlockSize"));
	}

	/** The drive's PHYs, or null when the description lists none. */
	public Vector getSasPhys() {
		if (value("sasPhys") == null) {
			return null;
		}
		Vector<SASPhy> phys = new Vector<>();
		list("sasPhys").forEach(phy -> phys.add(new SASPhy(phy)));
		return phys;
	}

	public RaidObjectSize getSizeObject() {
		return new RaidObjectSize(getLongSectorCount() * getBlockSize() / (1024 * 1024));
	}

	public int getAbortedCommandCount() {
		return number("abortedCommandCount");
	}

	public int getBadTargetErrorCount() {
		return number("badTargetErrorCount");
	}

	public int getBlockSize() {
		return number("blockSize");
	}

	public int getBootType() {
		return number("bootType");
	}

	public int getChannelID() {
		return number("channelID");
	}

	public String getConnectorName() {
		return text("connectorName");
	}

	public String getCurrentTemperature() {
		return text("currentTemperature");
	}

	public int getDeviceID() {
		return number("deviceID");
	}

	public String getDisplayNameForSmartArrayController() {
		return text("displayNameForSmartArrayController");
	}

	public String getDisplaySerialNumber() {
		return text("displaySerialNumber");
	}

	public String getDisplayVendorString() {
		return text("displayVendorString");
	}

	public String getDriveConfigurationType() {
		return text("driveConfigurationType");
	}

	public String getDriveUniqueID() {
		return text("driveUniqueID");
	}

	public int getECCRecoveredReadErrorCount() {
		return number("ECCRecoveredReadErrorCount");
	}

	public int getEnclosureID() {
		return number("enclosureID", Integer.MAX_VALUE);
	}

	public int getErasePattern() {
		return number("erasePattern");
	}

	public String getEstimatedLifeRemainingBasedOnWorkloadToDate() {
		return text("estimatedLifeRemainingBasedOnWorkloadToDate");
	}

	public int getFailedReadRecoverCount() {
		return number("failedReadRecoverCount");
	}

	public int getFailedWriteRecoverCount() {
		return number("failedWriteRecoverCount");
	}

	public String getFirmwareLevel() {
		return text("firmwareLevel");
	}

	public String getForeignKeyIdentifier() {
		return text("foreignKeyIdentifier");
	}

	public String getForeignResetKeyIdentifier() {
		return text("foreignResetKeyIdentifier");
	}

	public int getFormatErrorCount() {
		return number("formatErrorCount");
	}

	public int getHardReadErrorCount() {
		return number("hardReadErrorCount");
	}

	public int getHardwareErrorCount() {
		return number("hardwareErrorCount");
	}

	public int getHardWriteErrorCount() {
		return number("hardWriteErrorCount");
	}

	public int getHotPlugCount() {
		return number("hotPlugCount");
	}

	public String getLastFailureReason() {
		return text("lastFailureReason");
	}

	public long getLongSectorCount() {
		return longNumber("longSectorCount");
	}

	public int getLunID() {
		return number("lunID");
	}

	public String getMaximumTemperature() {
		return text("maximumTemperature");
	}

	public int getMediaFailureCount() {
		return number("mediaFailureCount");
	}

	public String getModel() {
		return text("model");
	}

	public String getMountPoints() {
		return text("mountPoints");
	}

	public int getMultiActuatorDriveLUNCount() {
		return number("multiActuatorDriveLUNCount");
	}

	public int getNegotiatedDeviceSpeed() {
		return number("negotiatedDeviceSpeed");
	}

	public int getNotReadyErrorCount() {
		return number("notReadyErrorCount");
	}

	public String getOperatingSystemDiskName() {
		return text("operatingSystemDiskName");
	}

	public int getOverallStatus() {
		return number("overallStatus");
	}

	public String getPartNumber() {
		return text("partNumber");
	}

	public String getPowerOnHours() {
		return text("powerOnHours");
	}

	public int getPredictiveFailureCount() {
		return number("predictiveFailureCount");
	}

	public int getRetryRecoveredReadErrorCount() {
		return number("retryRecoveredReadErrorCount");
	}

	public int getRetryRecoveredWriteErrorCount() {
		return number("retryRecoveredWriteErrorCount");
	}

	public String getRotationalSpeed() {
		return text("rotationalSpeed");
	}

	public int getScsiBusFaultCount() {
		return number("scsiBusFaultCount");
	}

	public String getSectorsRead() {
		return text("sectorsRead");
	}

	public String getSectorsWritten() {
		return text("sectorsWritten");
	}

	public String getSedOwnershipStatus() {
		return text("sedOwnershipStatus");
	}

	public String getSedQualStatus() {
		return text("sedQualStatus");
	}

	public int getSedSecurityStatus() {
		return number("sedSecurityStatus");
	}

	public int getSedType() {
		return number("sedType");
	}

	public String getSerialNumber() {
		return text("serialNumber");
	}

	public int getServiceHours() {
		return number("serviceHours");
	}

	public String getSKUNumber() {
		return text("SKUNumber");
	}

	public int getSlotID() {
		return number("slotID");
	}

	public String getSmartArrayPDStatus() {
		return text("smartArrayPDStatus");
	}

	public int getSMRDriveType() {
		return number("SMRDriveType");
	}

	public String getSsdSmartTripWearout() {
		return text("ssdSmartTripWearout");
	}

	public String getThresholdTemperature() {
		return text("thresholdTemperature");
	}

	public int getTimeOutErrorCount() {
		return number("timeOutErrorCount");
	}

	public String getUnSupportedReason() {
		return text("unSupportedReason");
	}

	public String getUsageRemaining() {
		return text("usageRemaining");
	}

	public String getWorldWideName() {
		return text("worldWideName");
	}

	public int getWriteCacheEnableStatus() {
		return number("writeCacheEnableStatus");
	}

	public boolean hasPFAError() {
		return flag("hasPFAError");
	}

	public boolean hasRISConfig() {
		return flag("hasRISConfig");
	}

	public boolean isContainsOnlyReservedPartition() {
		return flag("containsOnlyReservedPartition");
	}

	public boolean isContainsOSPartition() {
		return flag("containsOSPartition");
	}

	public boolean isDriveExposedToOs() {
		return flag("driveExposedToOs");
	}

	public boolean isEncryptedDrive() {
		return flag("encryptedDrive");
	}

	public String isFiftySixDaysWarning() {
		return text("fiftySixDaysWarning");
	}

	public boolean isMultiActuatorDrive() {
		return flag("multiActuatorDrive");
	}

	public boolean isNCQSupported() {
		return flag("NCQSupported");
	}

	public boolean isOriginalFactoryState() {
		return flag("originalFactoryState");
	}

	public boolean isSanitizeEraseSupport() {
		return flag("sanitizeEraseSupport");
	}

	public boolean isSanitizeLockAntiFreezeSupport() {
		return flag("sanitizeLockAntiFreezeSupport");
	}

	public boolean isSanitizeLockFreezeSupport() {
		return flag("sanitizeLockFreezeSupport");
	}

	public boolean isSataNCQStatusEnabled() {
		return flag("sataNCQStatusEnabled");
	}

	public boolean isSelfEncryptingDrive() {
		return flag("selfEncryptingDrive");
	}

	public boolean supportsPfa() {
		return flag("supportsPfa");
	}

	public boolean supportsWriteCacheEnable() {
		return flag("supportsWriteCacheEnable");
	}
}
