package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.DeviceAlerts;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArrays;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.Described;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

/*
 * Stand-in for the storage-management library: a RAID controller, built from its part of the
 * server description: feature codes ("features", "enabledFeatures"), "drives" (grouped into
 * channels by their channelID), "arrays" with their "logicalDrives", "enclosures", "connectors"
 * and "deviceAlerts".
 */
public class CcodeAdapter extends Described {

	private final RaidSystem system;

	private final PhysicalDrives physicalDrives;

	private final List<CcodeHardDrive> hardDrives = new ArrayList<>();

	private final List<CcodeArray> arrays = new ArrayList<>();

	private final List<CcodeLogicalDrive> logicalDrives = new ArrayList<>();

	private final List<SESEnclosureDevice> enclosures = new ArrayList<>();

	private final SortedSet<SASConnector> connectors = new TreeSet<>();

	private final Vector<DeviceAlerts> deviceAlerts = new Vector<>();

	public CcodeAdapter(RaidSystem system, JsonNode description) {
		super(description);
		this.system = system;
		Map<Integer, ChannelBase> channels = new TreeMap<>();
		Map<Integer, Vector<CcodeHardDrive>> channelDrives = new TreeMap<>();
		for (JsonNode drive : list("drives")) {
			int channelID = drive.path("channelID").asInt();
			Vector<CcodeHardDrive> drives = channelDrives.computeIfAbsent(channelID, id -> new Vector<>());
			ChannelBase channel = channels.computeIfAbsent(channelID, id -> new ChannelBase(id, drives));
			CcodeHardDrive hardDrive = new CcodeHardDrive(this, channel, drive);
			drives.add(hardDrive);
			hardDrives.add(hardDrive);
		}
		physicalDrives = new PhysicalDrives(channels.values());
		for (JsonNode array : list("arrays")) {
			CcodeArray ccodeArray = new CcodeArray(this, array);
			arrays.add(ccodeArray);
			logicalDrives.addAll(ccodeArray.getLogicalDrives());
		}
		for (JsonNode enclosure : list("enclosures")) {
			enclosures.add(new SESEnclosureDevice(this, enclosure));
		}
		for (JsonNode connector : list("connectors")) {
			connectors.add(new SASConnector(connector));
		}
		for (JsonNode alert : list("deviceAlerts")) {
			deviceAlerts.add(new DeviceAlerts(alert));
		}
	}

	public Enumeration<?> enumerateArrays() {
		return Collections.enumeration(arrays);
	}

	public Enumeration<?> enumerateHardDrives() {
		return Collections.enumeration(hardDrives);
	}

	public SmartArray getArray(int arrayID) {
		return arrays.stream().filter(array -> array.getID() == arrayID).findFirst().orElse(null);
	}

	public SmartArrays getArraysContainer() {
		return new SmartArrays(arrays);
	}

	public int getAttachedDriveCount(SASConnector connector) {
		return (int) hardDrives.stream().filter(connector::isConnectedTo).count();
	}

	public Enumeration<DeviceAlerts> getDeviceAlerts() {
		return deviceAlerts.elements();
	}

	public String getDisplayPCIBusType() {
		String type = text("displayPCIBusType");
		return type == null ? "Unknown" : type;
	}

	/** The worst status (1 ok to 4 error) among the controller's drives, arrays, logical drives and enclosures. */
	public int getHighestSeverity() {
		int highest = 1;
		for (CcodeHardDrive drive : hardDrives) {
			highest = Math.max(highest, drive.getOverallStatus());
		}
		for (CcodeArray array : arrays) {
			highest = Math.max(highest, array.getOverallStatus());
		}
		for (CcodeLogicalDrive logicalDrive : logicalDrives) {
			highest = Math.max(highest, logicalDrive.getOverallStatus());
		}
		for (SESEnclosureDevice enclosure : enclosures) {
			highest = Math.max(highest, enclosure.getOverallStatus());
		}
		return highest;
	}

	public LogicalDrive getLogicalDrive(int logicalDriveID) {
		return logicalDrives.stream().filter(drive -> drive.getID() == logicalDriveID).findFirst().orElse(null);
	}

	/** All logical drives; the filter is not applied. */
	public Vector<CcodeLogicalDrive> getLogicalDriveCollection(Object filter) {
		return new Vector<>(logicalDrives);
	}

	public int getLogicalDriveCount() {
		return logicalDrives.size();
	}

	public LogicalDrives getLogicalDrivesContainer() {
		return new LogicalDrives(logicalDrives);
	}

	public PhysicalDevice getPhysicalDeviceByDeviceID(int channelID, int deviceID) {
		return hardDrives.stream().filter(drive -> drive.getChannelID() == channelID && drive.getDeviceID() == deviceID)
		    .findFirst().orElse(null);
	}

	/** No filter: enclosures and drives; device type 3: enclosures; other types: drives. */
	public Vector<?> getPhysicalDeviceCollection(PhysicalDeviceTypeFilter filter) {
		Vector<PhysicalDevice> devices = new Vector<>();
		if (filter == null || filter.getDeviceType() == PhysicalDeviceTypeFilter.ENCLOSURE) {
			devices.addAll(enclosures);
		}
		if (filter == null || filter.getDeviceType() != PhysicalDeviceTypeFilter.ENCLOSURE) {
			devices.addAll(hardDrives);
		}
		return devices;
	}

	public PhysicalDrives getPhysicalDrivesContainer() {
		return physicalDrives;
	}

	public String getSASConnectorName(int connectorID) {
		return connectors.stream().filter(connector -> connector.getConnectorID() == connectorID)
		    .map(SASConnector::getConnectorName).findFirst().orElse(null);
	}

	public SortedSet<SASConnector> getSASConnectors() {
		return connectors;
	}

	public Map<String, String> getSpdmSlotStatusMap() {
		Map<String, String> slots = new LinkedHashMap<>();
		JsonNode map = value("spdmSlotStatusMap");
		if (map != null) {
			map.fields().forEachRemaining(slot -> slots.put(slot.getKey(), slot.getValue().asText()));
		}
		return slots;
	}

	public RaidSystem getSystem() {
		return system;
	}

	/** Supported and also enabled. */
	public boolean hasEnabled(int feature) {
		return supports(feature) && list("enabledFeatures").stream().anyMatch(code -> code.asInt() == feature);
	}

	public boolean supports(int feature) {
		return list("features").stream().anyMatch(code -> code.asInt() == feature);
	}

	public int getActiveMaximumReadRequestSize() {
		return number("activeMaximumReadRequestSize");
	}

	public String getAdapterTypeName() {
		return text("adapterTypeName");
	}

	public int getCacheMemorySize() {
		return number("cacheMemorySize");
	}

	public int getCacheStatus() {
		return number("cacheStatus");
	}

	public int getConsistencyCheckDelay() {
		return number("consistencyCheckDelay");
	}

	public int getConsistencyCheckMode() {
		return number("consistencyCheckMode");
	}

	public int getControllerNVRAMChecksumStatus() {
		return number("controllerNVRAMChecksumStatus");
	}

	public int getControllerPasswordAttemptsLeftSEDEncryption() {
		return number("controllerPasswordAttemptsLeftSEDEncryption");
	}

	public int getControllerPasswordCountDownTimerSEDEncryption() {
		return number("controllerPasswordCountDownTimerSEDEncryption");
	}

	public String getControllerSEDEncryptionMasterKeyIdentifier() {
		return text("controllerSEDEncryptionMasterKeyIdentifier");
	}

	public int getControllerSEDEncryptionMode() {
		return number("controllerSEDEncryptionMode");
	}

	public int getControllerSEDEncryptionOperationalStatus() {
		return number("controllerSEDEncryptionOperationalStatus");
	}

	public String getControllerSEDEncryptionStatus() {
		return text("controllerSEDEncryptionStatus");
	}

	public int[] getControllerTemperatureInfo() {
		return numbers("controllerTemperatureInfo");
	}

	public String getControllerWWN() {
		return text("controllerWWN");
	}

	public String getCpldVersionLoaded() {
		return text("cpldVersionLoaded");
	}

	public int[] getCPUTemperatureInfo() {
		return numbers("CPUTemperatureInfo");
	}

	public int getCurrentKeyCacheRetryAttempts() {
		return number("currentKeyCacheRetryAttempts");
	}

	public int getCurrentKeyCacheRetryInterval() {
		return number("currentKeyCacheRetryInterval");
	}

	public boolean getDegradedPerformanceOptimization() {
		return flag("degradedPerformanceOptimization");
	}

	public String getDisplayDriverVersion() {
		return text("displayDriverVersion");
	}

	public String getDisplayFirmwareVersion() {
		return text("displayFirmwareVersion");
	}

	public int getDisplayID() {
		return number("displayID");
	}

	public String getDisplayName() {
		return text("displayName");
	}

	public String getDriverName() {
		return text("driverName");
	}

	public boolean getElevatorSort() {
		return flag("elevatorSort");
	}

	public int getEnableEraseDriveCount() {
		return number("enableEraseDriveCount");
	}

	public int getEncryptedLogicalDeviceWithoutKeyCount() {
		return number("encryptedLogicalDeviceWithoutKeyCount");
	}

	public int getEncryptedLogicalDriveCount() {
		return number("encryptedLogicalDriveCount");
	}

	public int getEncryptedPhysicalDriveCount() {
		return number("encryptedPhysicalDriveCount");
	}

	public int getEncryptionControllerPasswordUnlockAttemptsRemaining() {
		return number("encryptionControllerPasswordUnlockAttemptsRemaining");
	}

	public int getEncryptionCryptoPasswordUnlockAttemptsRemaining() {
		return number("encryptionCryptoPasswordUnlockAttemptsRemaining");
	}

	public int getEncryptionKeyManagementModeValue() {
		return number("encryptionKeyManagementModeValue");
	}

	public String getEncryptionLoginStatus() {
		return text("encryptionLoginStatus");
	}

	public int getEncryptionMixedVolumesValue() {
		return number("encryptionMixedVolumesValue");
	}

	public int getEncryptionUserPasswordUnlockAttemptsRemaining() {
		return number("encryptionUserPasswordUnlockAttemptsRemaining");
	}

	public int getEnryptionToggleSettingValue() {
		return number("enryptionToggleSettingValue");
	}

	public int getExpanderMinimumScanDuration() {
		return number("expanderMinimumScanDuration");
	}

	public int getExpandPriority() {
		return number("expandPriority");
	}

	public String getExtendedControllerName() {
		return text("extendedControllerName");
	}

	public int getFuncMode() {
		return number("funcMode");
	}

	public int getGreenBackupBatteryPackCount() {
		return number("greenBackupBatteryPackCount");
	}

	public String getGreenBackupBatteryStatus() {
		return text("greenBackupBatteryStatus");
	}

	public String getGreenBackupHardWareError() {
		return text("greenBackupHardWareError");
	}

	public String getGreenBackupPowerStatus() {
		return text("greenBackupPowerStatus");
	}

	public String getGreenBackupPowerType() {
		return text("greenBackupPowerType");
	}

	public int getGreenBackupSupercapActiveCurrent() {
		return number("greenBackupSupercapActiveCurrent");
	}

	public int getGreenBackupSupercapCurrentTemperature() {
		return number("greenBackupSupercapCurrentTemperature");
	}

	public int getGreenBackupSupercapHealthStatus() {
		return number("greenBackupSupercapHealthStatus");
	}

	public int getGreenBackupSupercapMaxTemperature() {
		return number("greenBackupSupercapMaxTemperature");
	}

	public int getGreenBackupSupercapMaxVoltage() {
		return number("greenBackupSupercapMaxVoltage");
	}

	public int getGreenBackupSupercapRelativeCharge() {
		return number("greenBackupSupercapRelativeCharge");
	}

	public int getGreenBackupSupercapThresholdTemperature() {
		return number("greenBackupSupercapThresholdTemperature");
	}

	public int getGreenBackupSupercapVoltage() {
		return number("greenBackupSupercapVoltage");
	}

	public String getHardwareMinorRevision() {
		return text("hardwareMinorRevision");
	}

	public String getHardwareRevision() {
		return text("hardwareRevision");
	}

	public int getHostBusTypeVersion() {
		return number("hostBusTypeVersion");
	}

	public int getI2CAddress() {
		return number("i2CAddress");
	}

	public String getI2cClockSpeed() {
		return text("i2cClockSpeed");
	}

	public int getID() {
		return number("ID");
	}

	public int getInstalledMemorySize() {
		return number("installedMemorySize");
	}

	public int getLatency() {
		return number("latency");
	}


	public String getManufacturingCardSKU() {
		return text("manufacturingCardSKU");
	}

	public String getManufacturingModel() {
		return text("manufacturingModel");
	}

	public String getManufacturingPartNumber() {
		return text("manufacturingPartNumber");
	}

	public String getManufacturingSparePartNumber() {
		return text("manufacturingSparePartNumber");
	}

	public String getManufacturingWellnessLog() {
		return text("manufacturingWellnessLog");
	}

	public int getMaximumPayloadSize() {
		return number("maximumPayloadSize");
	}

	public String getNANDFlashType() {
		return text("NANDFlashType");
	}

	public boolean getNoBatteryWriteCache() {
		return flag("noBatteryWriteCache");
	}

	public String getNORFlashType() {
		return text("NORFlashType");
	}

	public int getNumberOfExternalPorts() {
		return number("numberOfExternalPorts");
	}

	public int getNumberOfInternalPorts() {
		return number("numberOfInternalPorts");
	}

	public int getNumberOfPorts() {
		return number("numberOfPorts");
	}

	public int getNumOfITPCacheAssignedDrives() {
		return number("numOfITPCacheAssignedDrives");
	}

	public int getOtherPhysicalDeviceCount() {
		return number("otherPhysicalDeviceCount");
	}

	public int getParallelConsistencyCheckCount() {
		return number("parallelConsistencyCheckCount");
	}

	public String getPciAddress() {
		return text("pciAddress");
	}

	public int getPCIBusSpeed() {
		return number("PCIBusSpeed");
	}

	public int getPCIBusWidth() {
		return number("PCIBusWidth");
	}

	public int getPendingMaximumReadRequestSize() {
		return number("pendingMaximumReadRequestSize");
	}

	public int getPendingSanitizeLockSetting() {
		return number("pendingSanitizeLockSetting");
	}

	public int getPersistentEventLogPolicy() {
		return number("persistentEventLogPolicy");
	}

	public int getPhysicalSlot() {
		return number("physicalSlot");
	}

	public String getPhysicalSlotInString() {
		return text("physicalSlotInString");
	}

	public int getPostPromptTimeout() {
		return number("postPromptTimeout");
	}

	public int getPowerConsumption() {
		return number("powerConsumption");
	}

	public int getPowerMode() {
		return number("powerMode");
	}

	public int getPowerModeOperational() {
		return number("powerModeOperational");
	}

	public int getPreserveCacheState() {
		return number("preserveCacheState");
	}

	public String getPrimaryBootVolume() {
		return text("primaryBootVolume");
	}

	public int getQueueDepth() {
		return number("queueDepth");
	}

	public int getReadCachePercentage() {
		return number("readCachePercentage");
	}

	public String getRebootStatus() {
		return text("rebootStatus");
	}

	public int getRebuildPriority() {
		return number("rebuildPriority");
	}

	public int getSanitizeLockSetting() {
		return number("sanitizeLockSetting");
	}

	public String getSecondaryBootVolume() {
		return text("secondaryBootVolume");
	}

	public String getSeepromVersionLoaded() {
		return text("seepromVersionLoaded");
	}

	public String getSerialNumber() {
		return text("serialNumber");
	}

	public int getSmartPollSetting() {
		return number("smartPollSetting");
	}

	public String getSpdmAuthorityKeyIdentifier() {
		return text("spdmAuthorityKeyIdentifier");
	}

	public int getSpdmCryptoTimeoutExponent() {
		return number("spdmCryptoTimeoutExponent");
	}

	public String getSpdmEndpointID() {
		return text("spdmEndpointID");
	}

	public int getSpdmVersion() {
		return number("spdmVersion");
	}

	public String getSsdCachingVersion() {
		return text("ssdCachingVersion");
	}

	public int getStatus() {
		return number("status");
	}

	public int getSurvivalMode() {
		return number("survivalMode");
	}

	public int getUefiHealthReportingMode() {
		return number("uefiHealthReportingMode");
	}

	public boolean getWaitForCacheRoom() {
		return flag("waitForCacheRoom");
	}

	public int getWriteCacheBypassThreshold() {
		return number("writeCacheBypassThreshold");
	}

	public int getWriteCachePercentage() {
		return number("writeCachePercentage");
	}

	public int getWriteCachePolicyForConfiguredDrives() {
		return number("writeCachePolicyForConfiguredDrives");
	}

	public int getWriteCachePolicyForHBADrives() {
		return number("writeCachePolicyForHBADrives");
	}

	public int getWriteCachePolicyForUnconfiguredDrives() {
		return number("writeCachePolicyForUnconfiguredDrives");
	}

	public boolean isAbnormalState() {
		return flag("abnormalState");
	}

	public boolean isConsistencyCheckInconsistencyNotification() {
		return flag("consistencyCheckInconsistencyNotification");
	}

	public boolean isControllerPasswordStatusSEDEncryption() {
		return flag("controllerPasswordStatusSEDEncryption");
	}

	public boolean isControllerSEDEncryption() {
		return flag("controllerSEDEncryption");
	}

	public boolean isDriverSupportsOnlineFirmwareActivation() {
		return flag("driverSupportsOnlineFirmwareActivation");
	}

	public boolean isEncryptionControllerLocked() {
		return flag("encryptionControllerLocked");
	}

	public boolean isEncryptionControllerPasswordConfigured() {
		return flag("encryptionControllerPasswordConfigured");
	}

	public boolean isEncryptionCryptoOfficerPasswordConfigured() {
		return flag("encryptionCryptoOfficerPasswordConfigured");
	}

	public boolean isEncryptionFWLockedForUpdate() {
		return flag("encryptionFWLockedForUpdate");
	}

	public boolean isEncryptionHasSuspendedControllerPassword() {
		return flag("encryptionHasSuspendedControllerPassword");
	}

	public boolean isEncryptionLDLockedMissingControllerPwd() {
		return flag("encryptionLDLockedMissingControllerPwd");
	}

	public boolean isEncryptionLocalKeyCacheEnabled() {
		return flag("encryptionLocalKeyCacheEnabled");
	}

	public boolean isEncryptionMasterKeyConfigured() {
		return flag("encryptionMasterKeyConfigured");
	}

	public boolean isEncryptionPasswordRecoveryParametersSet() {
		return flag("encryptionPasswordRecoveryParametersSet");
	}

	public boolean isEncryptionPersistentKeyCacheEnabled() {
		return flag("encryptionPersistentKeyCacheEnabled");
	}

	public boolean isEncryptionRemoteModeMasterKeyMismatch() {
		return flag("encryptionRemoteModeMasterKeyMismatch");
	}

	public boolean isEncryptionSkipControllerPwdEnabled() {
		return flag("encryptionSkipControllerPwdEnabled");
	}

	public boolean isEncryptionSmartCacheMixingSupported() {
		return flag("encryptionSmartCacheMixingSupported");
	}

	public boolean isEncryptionSSDSmartPathMixingSupported() {
		return flag("encryptionSSDSmartPathMixingSupported");
	}

	public boolean isEncryptionUserPasswordConfigured() {
		return flag("encryptionUserPasswordConfigured");
	}

	public boolean isExpressLocalEncryptionEnabled() {
		return flag("expressLocalEncryptionEnabled");
	}

	public boolean isI2cClockStretchingStatus() {
		return flag("i2cClockStretchingStatus");
	}

	public boolean isInconsistencyRepairPolicy() {
		return flag("inconsistencyRepairPolicy");
	}

	public boolean isSataNCQSupported() {
		return flag("sataNCQSupported");
	}

	public boolean isSpareActivationMode() {
		return flag("spareActivationMode");
	}

	public boolean isSpdmCapabilitiesCacheNegotiatedState() {
		return flag("spdmCapabilitiesCacheNegotiatedState");
	}

	public boolean isSpdmCapabilitiesDigestsAndCertificate() {
		return flag("spdmCapabilitiesDigestsAndCertificate");
	}

	public boolean isSpdmCapabilitieSupportChallenges() {
		return flag("spdmCapabilitieSupportChallenges");
	}

	public boolean isSpdmMeasuresSupportFresh() {
		return flag("spdmMeasuresSupportFresh");
	}

	public boolean isSpdmMeasuresSupportWithoutSignature() {
		return flag("spdmMeasuresSupportWithoutSignature");
	}

	public boolean isSpdmMeasuresSupportWithSignature() {
		return flag("spdmMeasuresSupportWithSignature");
	}

	public boolean isSpdmSupportpreSharedKeyDerivedKey() {
		return flag("spdmSupportpreSharedKeyDerivedKey");
	}

	public boolean isSpdmSupportPreSharedKeySingleKey() {
		return flag("spdmSupportPreSharedKeySingleKey");
	}

	public boolean isSpindownSpares() {
		return flag("spindownSpares");
	}
}
