/*
 * Turns one logical drive into a JSON snapshot for display and collects the alerts that belong to
 * that drive. The constructor calls initProperties once. It fills one shared object with labelled
 * arrays of Property key/value entries, taken from the basic, geometry, setting, encryption and
 * cache readers, and each optional reader runs only when the adapter's supports check passes. It
 * then gathers alerts into a separate list and finally wraps the shared object in an array under
 * "LogicalInformation". Callers read the results through the getters after construction; nothing
 * rebuilds them later, so the snapshot reflects the drive only as it was when the helper was
 * created.
 */
package com.valrotec.model.maxview.helper;

import com.ibm.sysmgt.raidmgr.dataproc.config.DeviceAlerts;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.valrotec.util.DeviceAlert;
import com.valrotec.util.MountPoint;
import com.valrotec.util.Property;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

public class LogicalDeviceHelper implements MaxViewConstants
{
	/**
	 * The drive every reader queries. When it is null the constructor builds nothing, so
	 * getJsonObject returns an empty object and the alert list stays empty.
	 */
	private CcodeLogicalDrive ccodelogicalDrive=null;
	/**
	 * The result object. It holds "LogicalInformation" only if initProperties reaches its final
	 * put without an exception.
	 */
	private JSONObject jsonObject= new JSONObject();
	/**
	 * Alerts for this drive, filled by initLogicalDeviceAlerts in level order 2, then 1, then 0.
	 */
	private List<DeviceAlert> logicalDeviceAlert = new ArrayList<DeviceAlert>();

	public LogicalDeviceHelper(CcodeLogicalDrive ccodelogicalDrive)
	{
		this.ccodelogicalDrive=ccodelogicalDrive;
		if(this.ccodelogicalDrive!=null)
		{
			// Building happens only here, so each instance is a one-time snapshot of the drive.
			initProperties();
		}
	}

	/**
	 * Runs the section readers in a fixed order against one shared object, then wraps that object.
	 * Every reader writes its own key, so the order only decides which writer wins when two
	 * readers use the same key. Any exception that escapes a reader ends the whole build: later
	 * sections and the alert pass are skipped, and "LogicalInformation" is never written.
	 */
	private void initProperties()
	{
		JSONArray jsonArray= new JSONArray();

		try
		{
			JSONObject logicalInformationObject=new JSONObject();
			// The basic and device-information sections are always attempted. The basic reader
			// swallows its own exceptions, while this one lets them escape.
			initLogicalBasicInformationProperties(jsonArray,logicalInformationObject);
			initLogicalInformationProperties(jsonArray,logicalInformationObject);
			// The setting-and-status section is skipped for drives whose type equals "Cache",
			// ignoring case. For those drives the cache reader below writes its array under that
			// same key instead.
			if(ccodelogicalDrive.getAdapter().supports(209) && !ccodelogicalDrive.getDriveType().equalsIgnoreCase("Cache"))
			{
				initLogicalSettingStatusProperties(jsonArray,logicalInformationObject);
			}
			if(ccodelogicalDrive.getAdapter().supports(222))
			{
				initLogicalMaxcryptoProperties(jsonArray,logicalInformationObject);
			}
			if(ccodelogicalDrive.getAdapter().supports(267))
			{
				initLogicalSedEncryptionProperties(jsonArray,logicalInformationObject);
			}
			// This takes the same capability check as the setting section. A non-"Cache" drive
			// therefore gets both a setting section and a separate cache section, while a "Cache"
			// drive gets only the cache data, placed in the setting slot.
			if(ccodelogicalDrive.getAdapter().supports(209))
			{
				initLogicalMaxcacheProperties(jsonArray,logicalInformationObject,ccodelogicalDrive.getDriveType().equalsIgnoreCase("Cache"));
			}
			// Alerts go into their own list rather than into the JSON, and this step catches its
			// own exceptions, so a failure here still lets the wrap below happen.
			initLogicalDeviceAlerts();
			jsonArray.add(logicalInformationObject);
			// This put comes last, so an exception in any earlier step leaves the result object
			// without this key.
			jsonObject.put("LogicalInformation", jsonArray);
		}
		catch (Exception e)
		{
			// The exception is logged and not rethrown, so the constructor always completes and
			// callers must allow for a missing "LogicalInformation".
			JCRMLogger.getMaxViewLogger().error("Exception occurred: ", e);
		}
	}

	/**
	 * Runs three passes over the adapter's alerts, one per level (2, then 1, then 0), so the list
	 * ends up grouped by level in that order. Within a level, entries keep the adapter's
	 * enumeration order. Only alerts whose logical device ID matches this drive's getID are kept.
	 * Each kept alert gets an icon chosen by two checks, whether the drive is a cache drive and
	 * whether it is a plain-text volume, plus the cleaned message text.
	 */
	private void initLogicalDeviceAlerts()
	{
		ArrayList<JSONObject> list = new ArrayList<JSONObject>();
		try {
			if(ccodelogicalDrive.getAdapter().supports(203))
			{
				// Collections.list copies the enumeration into a list so that it can be streamed
				// three times. An enumeration can be walked only once.
				List<DeviceAlerts> deviceAlertList = Collections.list(ccodelogicalDrive.getAdapter().getDeviceAlerts());
				// The first pass takes level 2 alerts; this pass uses the "-error" icon suffix.
				deviceAlertList.stream()
				.filter(deviceAlert -> deviceAlert.getDeviceAlertLevel()==2)
				.forEach(eachDeviceAlert -> {
					{
						// Alerts carrying Integer.MAX_VALUE as the logical device ID are skipped
						// before the ID comparison.
						if(eachDeviceAlert.getLogicalDeviceID()!=Integer.MAX_VALUE)
						{
							if(eachDeviceAlert.getLogicalDeviceID()==ccodelogicalDrive.getID())
							{
								// The drive is looked up on the adapter by the alert's ID. Since
								// that ID equals this drive's ID, the lookup resolves to the same
								// logical drive.
								CcodeLogicalDrive alertLogicalDrive=(CcodeLogicalDrive) ccodelogicalDrive.getAdapter().getLogicalDrive(eachDeviceAlert.getLogicalDeviceID());
								if(alertLogicalDrive.isMaxCache())
								{
									if(alertLogicalDrive.isPlainTextVolume()) 
                                    {
                                    	DeviceAlert currentDeviceAlert = new DeviceAlert();
                                    	currentDeviceAlert.setIcon("maxCache-icon-error");
                                    	// The message is the text after the first "Message : ",
                                    	// cut off at any second occurrence, with every "DELIM"
                                    	// replaced by a space. For example, "x Message :
                                    	// DiskDELIMfailed" becomes "Disk failed".
                                    	currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
                                    	logicalDeviceAlert.add(currentDeviceAlert);
                                    }
                                    else 
                                    {
                                    	DeviceAlert currentDeviceAlert = new DeviceAlert();
                                    	currentDeviceAlert.setIcon("maxCache-encrypted-icon-error");
                                    	currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
                                    	logicalDeviceAlert.add(currentDeviceAlert);
                                    }
									
								}
								else
								{
									if(alertLogicalDrive.isPlainTextVolume())
                                    {
                                    	DeviceAlert currentDeviceAlert = new DeviceAlert();
                                    	currentDeviceAlert.setIcon("logical-icon-error");
                                    	currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
                                    	logicalDeviceAlert.add(currentDeviceAlert);
                                    }
                                     else
                                    {
                                    	DeviceAlert currentDeviceAlert = new DeviceAlert();
                                    	currentDeviceAlert.setIcon("logical-encrypted-icon-error");
                                    	currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
                                    	logicalDeviceAlert.add(currentDeviceAlert);
                                    }
									
									
								}
							}
							list.add(jsonObject);
						}

					}});
				// The second pass takes level 1 alerts and uses the "-warning" icon suffix. Its
				// branches mirror the first pass.
				deviceAlertList.stream()
				.filter(deviceAlert -> deviceAlert.getDeviceAlertLevel()==1)
				.forEach(eachDeviceAlert -> {
					{
						if(eachDeviceAlert.getLogicalDeviceID()!=Integer.MAX_VALUE)
						{
							if(eachDeviceAlert.getLogicalDeviceID()==ccodelogicalDrive.getID())
							{
								CcodeLogicalDrive alertLogicalDrive=(CcodeLogicalDrive) ccodelogicalDrive.getAdapter().getLogicalDrive(eachDeviceAlert.getLogicalDeviceID());
								if(alertLogicalDrive.isMaxCache())
								{
									if(alertLogicalDrive.isPlainTextVolume()) 
                                    {
                                    	DeviceAlert currentDeviceAlert = new DeviceAlert();
                                    	currentDeviceAlert.setIcon("maxCache-icon-warning");
                                    	currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
                                    	logicalDeviceAlert.add(currentDeviceAlert);
                                    }
                                    else 
                                    {
                                    	DeviceAlert currentDeviceAlert = new DeviceAlert();
                                    	currentDeviceAlert.setIcon("maxCache-encrypted-icon-warning");
                                    	currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
                                    	logicalDeviceAlert.add(currentDeviceAlert);
                                    }
									
								}
								else
								{									
									if(alertLogicalDrive.isPlainTextVolume())
                                    {
                                    	DeviceAlert currentDeviceAlert = new DeviceAlert();
                                    	currentDeviceAlert.setIcon("logical-icon-warning");                                    	
                                    	currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
                                    	logicalDeviceAlert.add(currentDeviceAlert);
                                    }
                                     else
                                    {
                                    	DeviceAlert currentDeviceAlert = new DeviceAlert();
                                    	currentDeviceAlert.setIcon("logical-encrypted-icon-warning");
                                    	currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
                                    	logicalDeviceAlert.add(currentDeviceAlert);
                                    }
								}
							}

						}
					}});
				// The last pass takes level 0 alerts and uses the "-ok" suffix. It folds the
				// sentinel check and the ID check into one condition, which has the same effect as
				// the nested form above.
				deviceAlertList.stream()
				.filter(deviceAlert -> deviceAlert.getDeviceAlertLevel()==0)
				.forEach(eachDeviceAlert -> {
					{
						if(eachDeviceAlert.getLogicalDeviceID()!=Integer.MAX_VALUE && eachDeviceAlert.getLogicalDeviceID()==ccodelogicalDrive.getID())
						{
							CcodeLogicalDrive alertLogicalDrive=(CcodeLogicalDrive) ccodelogicalDrive.getAdapter().getLogicalDrive(eachDeviceAlert.getLogicalDeviceID());
							if(alertLogicalDrive.isMaxCache())
							{
								if(alertLogicalDrive.isPlainTextVolume()) 
                                {
                                	DeviceAlert currentDeviceAlert = new DeviceAlert();
                                	currentDeviceAlert.setIcon("maxCache-icon-ok");
                                	currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
                                	logicalDeviceAlert.add(currentDeviceAlert);
                                }
                                else 
                                {
                                	DeviceAlert currentDeviceAlert = new DeviceAlert();
                                	currentDeviceAlert.setIcon("maxCache-encrypted-icon-ok");
                                	currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
                                	logicalDeviceAlert.add(currentDeviceAlert);
                                }
								
							}
							else
							{
								if(alertLogicalDrive.isPlainTextVolume()) 
                                {
                                	DeviceAlert currentDeviceAlert = new DeviceAlert();
                                	currentDeviceAlert.setIcon("logical-icon-ok");
                                	currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
                                	logicalDeviceAlert.add(currentDeviceAlert);
                                }
                                 else
                                {
                                	DeviceAlert currentDeviceAlert = new DeviceAlert();
                                	currentDeviceAlert.setIcon("logical-encrypted-icon-ok");
                                	currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
                                	logicalDeviceAlert.add(currentDeviceAlert);
                                }
								
							}
						}
					}});
			}
		}
		catch (Exception e)
		{
			// A failure here stops the remaining alert passes, for example a message without
			// "Message : " making index 1 out of range. Alerts added before the failure stay in
			// the list.
			JCRMLogger.getMaxViewLogger().error("Exception occurred: ", e);
		}
	}



	/**
	 * Builds "LogicalBasicInfo" from five entries in order: Name, ID, Raid Level, Status and
	 * Volume Unique Identifier. The empty catch below means any failure drops the whole section
	 * without logging, because the put is the final step.
	 */
	private void initLogicalBasicInformationProperties(JSONArray jsonArray, JSONObject logicalInformationObject) {
		try
		{
			JSONArray logicalBasicArrayInfo=new JSONArray();
			Property prop =new Property();
			prop.setKey("Name");
			prop.setValue(ccodelogicalDrive.getLogicalDriveName());
			logicalBasicArrayInfo.add(prop);
			prop =new Property();
			prop.setKey("ID");
			// The displayed ID comes from getAdjustedID, while alert matching elsewhere in this
			// class compares against getID.
			prop.setValue(String.valueOf(ccodelogicalDrive.getAdjustedID()));
			logicalBasicArrayInfo.add(prop);
			prop =new Property();
			prop.setKey("Raid Level");
			prop.setValue(String.valueOf(ccodelogicalDrive.getDisplayRaidLevel()));
			logicalBasicArrayInfo.add(prop);
			prop =new Property();
			prop.setKey("Status");

			// Status is picked in three tiers. First, the Smart Array status text is used when it
			// names an RPI-in-progress state (checked only when supports(203) holds), or when the
			// state is 5 under that same check, or when the text matches the encryption-migration,
			// rebuilding or rekey strings, whichever the capability. Second, the text is used for
			// state 255 under supports(203) when it is non-empty. Otherwise the display state is
			// used.
			String statusStr;
			//RPI / recording and in-progress states use the Smart Array status text
						if((ccodelogicalDrive.getAdapter().supports(203)
								&& (ccodelogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRpiInProgress")) || ccodelogicalDrive.getState() == 5))
								|| ccodelogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveEncryptionMigration"))
								|| ccodelogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRebuilding"))
								|| ccodelogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRekey")))
							{
								statusStr=ccodelogicalDrive.getSmartArrayLDStatus();
								RaidSystem system = ccodelogicalDrive.getAdapter().getSystem();
						        // A null system leaves the host name out; Status is still added.
						        if (system != null) {
						        String hostName = system.getServerName();
						        if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains("."))
						        {
						            String[] hostNameWithDomain = hostName.split("\\.");
						            hostName = hostNameWithDomain[0];
						        }
						        }
							}
						else if(ccodelogicalDrive.getAdapter().supports(203)
								&& ccodelogicalDrive.getState() == 255
								&& !ccodelogicalDrive.getSmartArrayLDStatus().equals(""))
							{
								// State 255 uses the Smart Array text only when that text is not
								// the empty string. An empty text falls through to getDisplayState
								// below.
								statusStr=ccodelogicalDrive.getSmartArrayLDStatus();
							}
			else
			{
				RaidSystem system = ccodelogicalDrive.getAdapter().getSystem();
				if (system != null) {
				String hostName = system.getServerName();
				if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains("."))
				{
					String[] hostNameWithDomain = hostName.split("\\.");
					hostName = hostNameWithDomain[0];
				}
				}
				// This is the fallback for all other states, and for state 255 when the Smart
				// Array text is empty.
				statusStr=ccodelogicalDrive.getDisplayState();
						}
				prop.setValue(statusStr);
			logicalBasicArrayInfo.add(prop);
			prop =new Property();
			prop.setKey("Volume Unique Identifier");
			prop.setValue(ccodelogicalDrive.getVolumeUniqueID());
			logicalBasicArrayInfo.add(prop);
			// The section is stored only after all five entries are built. An exception before
			// this point leaves the key absent, and the empty catch hides it.
			logicalInformationObject.put("LogicalBasicInfo", logicalBasicArrayInfo);
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Builds the cache array: State, the current and preferred write policies, policy status and,
	 * when supported, cache line size. isMaxCache chooses the key the array is stored under, so a
	 * "Cache"-type drive shows this data in place of the setting-and-status section.
	 */
	private void initLogicalMaxcacheProperties(JSONArray jsonArray, JSONObject logicalInformationObject,boolean isMaxCache) throws JSONException
	{
		JSONArray logicalMaxcacheInfoArray=new JSONArray();
		Property prop =new Property();
		prop.setKey("State");
		prop.setValue(ccodelogicalDrive.getMaxCacheState());
		logicalMaxcacheInfoArray.add(prop);
		prop =new Property();
		prop.setKey("Write Cache Policy");

		// Policy code 1 maps to Write-Back and 3 maps to Write-Through. Every other code,
		// including 0 and 2, shows "Not Applicable". The preferred setting below uses the same
		// mapping.
		if(ccodelogicalDrive.getMaxCacheWriteCachePolicySetting()== 1)
			prop.setValue("Write-Back");
		else if(ccodelogicalDrive.getMaxCacheWriteCachePolicySetting()== 3)
			prop.setValue("Write-Through");
		else
			prop.setValue("Not Applicable");

		logicalMaxcacheInfoArray.add(prop);
		prop=new Property();
		prop.setKey("Write Cache Policy Preferred");

		if(ccodelogicalDrive.getMaxCacheWriteCachePreferredSetting()== 1)
			prop.setValue("Write-Back");
		else if(ccodelogicalDrive.getMaxCacheWriteCachePreferredSetting()== 3)
			prop.setValue("Write-Through");
		else
			prop.setValue("Not Applicable");

		logicalMaxcacheInfoArray.add(prop);
		prop=new Property();
		prop.setKey("Write Cache Policy Status");
		prop.setValue(ccodelogicalDrive.getMaxCacheWritePolicyStatus());
		logicalMaxcacheInfoArray.add(prop);
		// Cache Line Size is appended only under capability 237. The value gets a " KB" suffix, so
		// 64 shows as "64 KB".
		if(((CcodeAdapter) ccodelogicalDrive.getAdapter()).supports(237))
		{
			prop=new Property();
			prop.setKey("Cache Line Size");
			prop.setValue(ccodelogicalDrive.getCacheLineSize()+" KB");
			logicalMaxcacheInfoArray.add(prop);
		}

		// "Cache" drives reuse the setting-and-status key, which initProperties left unwritten for
		// them. Other drives use a key of their own.
		if(isMaxCache)
				logicalInformationObject.put("LogicalSettingAndStatusInformation", logicalMaxcacheInfoArray);
		else
			logicalInformationObject.put("LogicalMaxcacheInfo", logicalMaxcacheInfoArray);

	}

	/**
	 * Writes a single "SED Encryption" entry as the text "True" or "False".
	 */
	private void initLogicalSedEncryptionProperties(JSONArray jsonArray, JSONObject logicalInformationObject) throws JSONException
	{
		JSONArray logicalSedEncryptArray=new JSONArray();
		Property prop =new Property();
		prop.setKey("SED Encryption");
		if (ccodelogicalDrive.isSedBasedEncryptedLogicalDevice()) {
			prop.setValue("True");
		}
		else {
			prop.setValue("False");
		}
		logicalSedEncryptArray.add(prop);
		logicalInformationObject.put("LogicalSedEncryption", logicalSedEncryptArray);
	}
	/**
	 * The Encrypted entry is the inverse of isPlainTextVolume, so a plain-text volume shows
	 * "False".
	 */
	private void initLogicalMaxcryptoProperties(JSONArray jsonArray, JSONObject logicalInformationObject) throws JSONException
	{
		JSONArray logicalMaxcryptoSetStatusArray=new JSONArray();
		Property prop =new Property();
		prop.setKey("Encrypted");
		if (ccodelogicalDrive.isPlainTextVolume()) {
			prop.setValue("False");
		}
		else {

			prop.setValue("True");
		}
		logicalMaxcryptoSetStatusArray.add(prop);
		// The Volatile Key entry appears only under capability 278. The entries that follow are
		// always added, so the array has three or four entries.
		if (ccodelogicalDrive.getAdapter().supports(278)) {
			prop = new Property();
			prop.setKey("Volatile Key");
			if (ccodelogicalDrive.isMaxCryptoVolatileKeyEnabled()) {
				prop.setValue("Enabled");
			}
			else {
				prop.setValue("Disabled");
			}
			logicalMaxcryptoSetStatusArray.add(prop);
		}
		prop = new Property();
		prop.setKey("Volatile Key With Backup");
		if(ccodelogicalDrive.isMaxCryptoVolatileKeyWithBackupEnabled())
		{
			prop.setValue("Enabled");
		}
		else {
			prop.setValue("Disabled");
		}
		logicalMaxcryptoSetStatusArray.add(prop);
		prop = new Property();
		prop.setKey("Volatile Key Status");
		// The combined backup-and-set state takes precedence over backup-only. When neither flag
		// is set, the status is "Not Available".
		if (ccodelogicalDrive.isVolatileKeyStatusBackupAndSetInProgress())
		{
			prop.setValue("Backup And Set In Progress");
		}
		else
		{
			if(ccodelogicalDrive.isVolatileKeyStatusBackupInProgress())
				prop.setValue("Backup In Progress");
			else
				prop.setValue("Not Available");
		}
			
		logicalMaxcryptoSetStatusArray.add(prop);
		logicalInformationObject.put("LogicalMaxcryptoInfo", logicalMaxcryptoSetStatusArray);

	}

	/**
	 * Builds the setting-and-status array in a fixed order: parity status, disk name, OS location,
	 * mount state, optional controller caching, acceleration method, boot type, hot-spare
	 * protection and optional consistency-check details. This method rethrows parse errors from
	 * the mount-point text, and those abort the rest of initProperties.
	 */
	private void initLogicalSettingStatusProperties(JSONArray jsonArray,JSONObject logicalInformationObject) throws JSONException {

		JSONArray logicalSettingStatusArray = new JSONArray();
		Property prop = new Property();
		prop.setKey("Parity Initialization Status");
		String parityInitializationStatus;

		// Codes 0 to 3 map to Failed, Queued, In Progress and Completed. Code 4 and any unlisted
		// code both show "Not Applicable".
		switch (ccodelogicalDrive.getParityInitializationStatus()) 
		{
		case 0:
			parityInitializationStatus = "Failed";
			break;
		case 1:
			parityInitializationStatus = "Queued";
			break;
		case 2:
			parityInitializationStatus = "In Progress";
			break;
		case 3:
			parityInitializationStatus = "Completed";
			break;
		case 4:
			parityInitializationStatus = "Not Applicable";
			break;
		default:
			parityInitializationStatus = "Not Applicable";
			break;
		}
		prop.setValue(parityInitializationStatus);
		logicalSettingStatusArray.add(prop);

		// The disk name is read once and then split into two entries. A value containing "BUS" is
		// treated as "name (location)".
		String diskName = ccodelogicalDrive.getOperatingSystemDiskName();
		prop = new Property();
		prop.setKey("Disk Name");
		if (diskName.equalsIgnoreCase("Not Applicable")) 
		{
			prop.setValue(diskName);
		} 
		else if (diskName.contains("BUS")) 
		{
			// The name is everything before the last "(", kept untrimmed. For example, "disk (BUS
			// 1)" gives "disk " with a trailing space.
			prop.setValue(diskName.substring(0, diskName.lastIndexOf("(")));
		} 
		else {
			prop.setValue(diskName);
		}
		logicalSettingStatusArray.add(prop);

		prop = new Property();
		prop.setKey("OS Location");
		if (diskName.equalsIgnoreCase("Not Applicable"))
		{
			prop.setValue("Not Applicable");
		} 
		else if (diskName.contains("BUS"))
		{
			// The location lies between the last "(" and the final character. For "disk (BUS 1)"
			// that is "BUS 1". A name without "BUS" shows "Not Available".
			prop.setValue(diskName.substring(diskName.lastIndexOf("(") + 1, diskName.length() - 1));
		} 
		else
		{
			prop.setValue("Not Available");
		}
		logicalSettingStatusArray.add(prop);

		prop = new Property();
		prop.setKey("Mounted");
		String[] removedSpace = null;
		List<MountPoint> logicalList = new ArrayList<MountPoint>();

		// "Mounted" is "False" only for the exact text "Not Applicable", ignoring case. Otherwise
		// the text is parsed and the value becomes "True".
		if(ccodelogicalDrive.getMountPoints().equalsIgnoreCase("Not Applicable"))
			prop.setValue("False");
		else 
		{

			// Text containing "Dyn" is parsed as one mount entry. Any other text goes through the
			// space-separated parser further down.
			if(ccodelogicalDrive.getMountPoints().contains("Dyn"))
			{
				// The mount location is everything up to and including the last backslash. With no
				// backslash, lastIndexOf returns -1, the substring is empty, and the value becomes
				// "Not Available".
				String ccodelogicalDriveMountPoint = ccodelogicalDrive.getMountPoints().substring(0,ccodelogicalDrive.getMountPoints().lastIndexOf("\\")+1);
				if(ccodelogicalDriveMountPoint.isEmpty()) {
					ccodelogicalDriveMountPoint = "Not Available";
				}

				String sizeWithUnit; 
				// The unit is detected by searching the uppercased text for MB first, then TB.
				// Anything else is parsed as if it carried GB.
				if(ccodelogicalDrive.getMountPoints().toUpperCase().contains("MB")) {

					String mountPointSubString;
					if(ccodelogicalDrive.getMountPoints().contains("\\")) {
						 // The size text runs from after the last backslash, or after the last
						 // colon when there is no backslash, up to one character before the unit,
						 // and is then trimmed. If it still holds a space, only its first token is
						 // used.
						 mountPointSubString = ccodelogicalDrive.getMountPoints().substring(ccodelogicalDrive.getMountPoints().lastIndexOf("\\")+1, ccodelogicalDrive.getMountPoints().lastIndexOf("MB")-1).trim(); 
					}else {

						 mountPointSubString = ccodelogicalDrive.getMountPoints().substring(ccodelogicalDrive.getMountPoints().lastIndexOf(":")+1, ccodelogicalDrive.getMountPoints().lastIndexOf("MB")-1).trim();
					}

					if(mountPointSubString.contains(" ")) {

						// MB sizes are divided by 1024 and rounded to at most three decimals using
						// Locale.ROOT symbols, so the dot separator survives Double.parseDouble.
						// For example, 1536.5 gives 1.50048..., which becomes "1.5 GB".
						double sizeInDouble = Double.parseDouble(new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((Double.parseDouble(mountPointSubString.split(" ")[0])/(1024))));
						sizeWithUnit = String.valueOf(sizeInDouble)+" GB";

					}else {
						double sizeInDouble = Double.parseDouble(new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((Double.parseDouble(mountPointSubString)/(1024))));
						sizeWithUnit = String.valueOf(sizeInDouble)+" GB";
					}

				}else if(ccodelogicalDrive.getMountPoints().toUpperCase().contains("TB")) {

					String mountPointSubString;
					if(ccodelogicalDrive.getMountPoints().contains("\\")) {
						 mountPointSubString = ccodelogicalDrive.getMountPoints().substring(ccodelogicalDrive.getMountPoints().lastIndexOf("\\")+1, ccodelogicalDrive.getMountPoints().lastIndexOf("TB")-1).trim(); 
					}else {

						 mountPointSubString = ccodelogicalDrive.getMountPoints().substring(ccodelogicalDrive.getMountPoints().lastIndexOf(":")+1, ccodelogicalDrive.getMountPoints().lastIndexOf("TB")-1).trim();
					}

					if(mountPointSubString.contains(" ")) {

						// TB sizes are multiplied by 1024 with the same rounding, so 1.5 gives
						// "1536.0 GB".
						double sizeInDouble = Double.parseDouble(new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((Double.parseDouble(mountPointSubString.split(" ")[0])*(1024))));
						sizeWithUnit = String.valueOf(sizeInDouble)+" GB";

					}else {
						double sizeInDouble = Double.parseDouble(new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((Double.parseDouble(mountPointSubString)*(1024))));
						sizeWithUnit = String.valueOf(sizeInDouble)+" GB";
					}

				}
				else {
					String mountPointSubString;
					if(ccodelogicalDrive.getMountPoints().contains("\\")) {
						 mountPointSubString = ccodelogicalDrive.getMountPoints().substring(ccodelogicalDrive.getMountPoints().lastIndexOf("\\")+1, ccodelogicalDrive.getMountPoints().lastIndexOf("GB")-1).trim(); 
					}else {

						 mountPointSubString = ccodelogicalDrive.getMountPoints().substring(ccodelogicalDrive.getMountPoints().lastIndexOf(":")+1, ccodelogicalDrive.getMountPoints().lastIndexOf("GB")-1).trim();
					}
					// GB sizes are passed through as text without numeric parsing, with " GB"
					// appended.
					sizeWithUnit = mountPointSubString+" GB";
				}

				// The partition number is taken from the last two characters, trimmed. For
				// example, a trailing " 3" parses to 3 and "12" parses to 12; anything non-numeric
				// throws.
				String partitionNumber = ccodelogicalDrive.getMountPoints().substring(ccodelogicalDrive.getMountPoints().length()-2).trim(); 
				logicalList.add(new MountPoint(ccodelogicalDriveMountPoint, sizeWithUnit, Integer.parseInt(partitionNumber)));

			}else {

				// Runs of whitespace collapse to one space, then the text is split into tokens.
				// Each mount is read as a group of six tokens.
				removedSpace = ccodelogicalDrive.getMountPoints().replaceAll("\\s+", " ").split(" ");

				// Within each group of six, token 0 is the mount, token 1 the size, token 2 the
				// unit and token 5 the partition. A token count that is not a multiple of six
				// makes an index go out of range.
				for(int spaceCount=0;spaceCount<removedSpace.length;spaceCount+=6)
				{
					String sizeWithUnit="";
					double sizeInDecimal = Double.parseDouble(removedSpace[spaceCount+1]);

					if(removedSpace[spaceCount+2].equalsIgnoreCase("MB"))
					{
						// MB is converted by dividing by 1024 and formatted to two decimals in the
						// default locale, so 512 MB gives "0.50 GB". A unit other than MB, GB or
						// TB leaves the size empty.
						sizeWithUnit = String.format("%.2f",(sizeInDecimal/1024)) + " GB";

					}
					else if(removedSpace[spaceCount+2].equalsIgnoreCase("GB"))
					{						
						sizeWithUnit = String.format("%.2f",(sizeInDecimal)) + " GB";
					}

					else if(removedSpace[spaceCount+2].equalsIgnoreCase("TB"))
					{
						sizeWithUnit = String.format("%.2f",(sizeInDecimal*1024)) + " GB";
					}

					logicalList.add(new MountPoint(removedSpace[spaceCount], sizeWithUnit, Integer.parseInt(removedSpace[spaceCount+5])));
				}	
			}


			// "True" is set only after every mount entry has parsed. A parse failure throws before
			// the entry is stored.
			prop.setValue("True");
		}	

		logicalSettingStatusArray.add(prop);

		// Controller Caching appears only under capability 80. Acceleration set to the cache
		// method named here shows "Not Applicable"; otherwise getCaching "False" maps to Disabled
		// and any other value maps to Enabled.
		if (ccodelogicalDrive.getAdapter().supports(80))
		{
			prop = new Property();
			prop.setKey("Controller Caching");

			if (ccodelogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache"))
			{
				prop.setValue("Not Applicable");
			} 
			else if (ccodelogicalDrive.getCaching().equalsIgnoreCase("False")) 
			{
				prop.setValue("Disabled");
			}
			else
			{
				prop.setValue("Enabled");
			}
			logicalSettingStatusArray.add(prop);
		}

		prop = new Property();
		prop.setKey("Acceleration Method");
		prop.setValue(ccodelogicalDrive.getLogicalDeviceAccelerationMethod());
		logicalSettingStatusArray.add(prop);

		prop = new Property();
		prop.setKey("Boot Type");
		String bootType;

		// Boot type codes 1 to 4 map to Primary, Secondary, None, and Primary and Secondary. Any
		// other code shows "Unknown".
		if(ccodelogicalDrive.getBootType()==1)
			bootType = "Primary";
		else if(ccodelogicalDrive.getBootType()==2)
			bootType = "Secondary";
		else if(ccodelogicalDrive.getBootType()==3)
			bootType = "None";
		else if(ccodelogicalDrive.getBootType()==4)
			bootType = "Primary and Secondary";
		else
			bootType = "Unknown";

		prop.setValue(bootType);

		logicalSettingStatusArray.add(prop);	


		prop=new Property();
		prop.setKey("Protected by Hot Spare");
		// The array that consumes this drive is fetched by ID, because hot-spare protection is
		// recorded per array.
		CcodeArray ccodeArray=(CcodeArray) ccodelogicalDrive.getAdapter().getArray(ccodelogicalDrive.getConsumerArrayID());
		// With no array found, the entry is still added below, but with no value set.
		if(ccodeArray != null) {
			if(ccodeArray.getAssignedSpareCount()==0) 
			{
				// With no assigned spares, RAID 0 shows "False" in spare-activation mode and "Not
				// Applicable" otherwise. Every other RAID level shows "False".
				if(ccodelogicalDrive.getRaidLevel() == 0) 
				{
					if (((CcodeAdapter) ccodelogicalDrive.getAdapter()).isSpareActivationMode()) 
					{
						prop.setValue("False");
					} 
					else 
					{
						prop.setValue("Not Applicable");
					}
				}
				else 
				{
					prop.setValue("False");
				}
			} 
			else 
			{
				// For non-zero RAID levels the spares are scanned until one is found whose state
				// is not 4, which gives "True". If every spare has state 4 the result is "False".
				// An empty iterator leaves the value unset.
				if (ccodelogicalDrive.getRaidLevel() != 0) 
				{
					Iterator<?> spareDrivesItr = ccodeArray.getAssignedSpares();
					while (spareDrivesItr.hasNext()) 
					{
						CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
						if (spareDrive.getState() != 4) 
						{
							prop.setValue("True");
							break;
						} 
						else 
						{
							prop.setValue("False");
						}
					}
				}
				else 
				{
					// RAID 0 counts spares only in spare-activation mode, using the same
					// first-match scan. Outside that mode the entry shows "Not Applicable".
					if (((CcodeAdapter) ccodelogicalDrive.getAdapter()).isSpareActivationMode()) 
					{
						Iterator<?> spareDrivesItr = ((CcodeArray) ccodelogicalDrive.getAdapter()
								.getArray(ccodelogicalDrive.getConsumerArrayID())).getAssignedSpares();
						while (spareDrivesItr.hasNext()) 
						{
							CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
							if (spareDrive.getState() != 4) 
							{
								prop.setValue("True");
								break;
							} 
							else 
							{
								prop.setValue("False");
							}
						}
					} 
					else 
					{
						prop.setValue("Not Applicable");
					}
				}
			}
		}
		logicalSettingStatusArray.add(prop);

		// The three consistency-check entries are added only under capability 273. RAID 0 shows
		// "Not Applicable" for all three.
		if (ccodelogicalDrive.getAdapter().supports(273))
		{
			prop=new Property();
			prop.setKey("Consistency Check Status");
			if (ccodelogicalDrive.getRaidLevel()==0)
			{
				prop.setValue("Not Applicable");
			}
			else
			{
					// A null or empty status, or the text "Unknown", shows "Not Available". The
					// completion time uses the same rule, while the duration treats only null or
					// empty that way.
					if (ccodelogicalDrive.getConsistencyCheckStatus()!=null && ccodelogicalDrive.getConsistencyCheckStatus().length()!=0  && !ccodelogicalDrive.getConsistencyCheckStatus().equalsIgnoreCase("Unknown"))
					{
						prop.setValue(ccodelogicalDrive.getConsistencyCheckStatus());
					}
					else
					{
						prop.setValue("Not Available");
					}

			}
			logicalSettingStatusArray.add(prop);

			prop=new Property();
			prop.setKey("Last Consistency Check Completion Time");
			if (ccodelogicalDrive.getRaidLevel()==0)
			{
				prop.setValue("Not Applicable");
			}

			else
			{
				if(ccodelogicalDrive.getLastConsistencyCheckCompletionTime()!=null && ccodelogicalDrive.getLastConsistencyCheckCompletionTime().length()!=0 && !ccodelogicalDrive.getLastConsistencyCheckCompletionTime().equalsIgnoreCase("Unknown"))
				{
					prop.setValue(ccodelogicalDrive.getLastConsistencyCheckCompletionTime());
				}
				else
				{
					prop.setValue("Not Available");
				}
			}
			logicalSettingStatusArray.add(prop);

			prop=new Property();
			prop.setKey("Last Consistency Check Duration");
			if (ccodelogicalDrive.getRaidLevel()==0)
			{
				prop.setValue("Not Applicable");
			}
			else
			{
				if(ccodelogicalDrive.getLastConsistencyCheckDurationInString()!=null && ccodelogicalDrive.getLastConsistencyCheckDurationInString().length()!=0)
				{
					prop.setValue(ccodelogicalDrive.getLastConsistencyCheckDurationInString());
				}
				else
				{
					prop.setValue("Not Available");
				}
			}
			logicalSettingStatusArray.add(prop);
		}
		
		// The array is stored under the same key that the cache reader uses for "Cache" drives.
		// initProperties keeps the two writes from targeting the same drive.
		logicalInformationObject.put("LogicalSettingAndStatusInformation", logicalSettingStatusArray);
	}

	/**
	 * Builds the device-information array: interface, type, data space, stripe sizes, member block
	 * size and geometry. Unlike the basic reader, its exceptions escape to initProperties and
	 * abort the remaining sections.
	 */
	private void initLogicalInformationProperties(JSONArray jsonArray,JSONObject logicalInformationObject) throws JSONException, org.apache.wink.json4j.compat.JSONException
	{
		JSONArray logicalInformationArray=new JSONArray();
		Property prop =new Property();
		prop.setKey("Interface Type");
		// The interface type comes from the consuming array and is uppercased. It shows "Unknown"
		// when no array is found.
		CcodeArray array = (CcodeArray) ccodelogicalDrive.getAdapter().getArray(ccodelogicalDrive.getConsumerArrayID());
		if(array != null) {
		prop.setValue(array.getInterfaceTypeStr().toUpperCase());
		} else {
			prop.setValue("Unknown");
		}
		logicalInformationArray.add(prop);

		prop =new Property();
		prop.setKey("Device Type");
		prop.setValue(String.valueOf(ccodelogicalDrive.getDriveType()));
		logicalInformationArray.add(prop);


		prop =new Property();
		prop.setKey("Data Space");
		// The data space is shown with the unit chosen by the size object's own display string.
		prop.setValue(ccodelogicalDrive.getDataSpaceSizeObject().getDisplayStringWithUnit());
		logicalInformationArray.add(prop);

		prop =new Property();
		prop.setKey("Stripe Size");
		prop.setValue(String.valueOf(ccodelogicalDrive.getStripeSize())+" KB");
		logicalInformationArray.add(prop);

		prop =new Property();
		prop.setKey("Full Stripe Size");
		prop.setValue(ccodelogicalDrive.getFullStripeSize()+" KB");
		logicalInformationArray.add(prop);

		prop =new Property();
		prop.setKey("Member Device(s) Block Size");
		// The text "512" shows as "512 Bytes". Any other value loses its last character and gets "
		// KB", so "4K" becomes "4 KB"; an empty value throws.
		if (ccodelogicalDrive.getMemberBlockSize().equals("512"))
			prop.setValue(ccodelogicalDrive.getMemberBlockSize()+" Bytes");
		else
			prop.setValue(ccodelogicalDrive.getMemberBlockSize().substring(0,ccodelogicalDrive.getMemberBlockSize().length()-1)+" KB");
		logicalInformationArray.add(prop);

		prop=new Property();
		prop.setKey("Heads");
		prop.setValue(ccodelogicalDrive.getHeads());
		logicalInformationArray.add(prop);
		prop=new Property();
		prop.setKey("Sectors Per Track");
		prop.setValue(ccodelogicalDrive.getSectorsPerTrack());
		logicalInformationArray.add(prop);
		prop=new Property();
		prop.setKey("Cylinders");
		prop.setValue(ccodelogicalDrive.getCylinders());
		logicalInformationArray.add(prop);
		// Heads, sectors per track and cylinders are passed through exactly as the drive reports
		// them.
		logicalInformationObject.put("LogicalDeviceInformation", logicalInformationArray);

	}

	/**
	 * Returns the live result object, not a copy, so callers' edits change this helper's state.
	 */
	public JSONObject getJsonObject()
	{
		return jsonObject;
	}

	/**
	 * Replaces the whole result object. Later reads see only the new object.
	 */
	public void setJsonObject(JSONObject jsonObject)
	{
		this.jsonObject = jsonObject;
	}

	/**
	 * Returns the live alert list, so additions by callers are visible through this helper.
	 */
	public List<DeviceAlert> getLogicalDeviceAlert() {
		return logicalDeviceAlert;
	}

	/**
	 * Replaces the alert list outright. Alerts gathered during construction are then no longer
	 * reachable through the getter.
	 */
	public void setLogicalDeviceAlert(List<DeviceAlert> logicalDeviceAlert) {
		this.logicalDeviceAlert = logicalDeviceAlert;
	}	


}
