/*
 * Builds a display summary and a list of drive alerts for one SES enclosure, all computed once in
 * the constructor. The constructor reads the enclosure's property set and builds one JSON object
 * from it. That object holds basic information (name, channel, SCSI ID, enclosure ID, status) and
 * device information (type, vendor, model, firmware, paths, fan, power, sensor and speaker status,
 * drive slots), stored under the key EnclosureInformation. It then walks the adapter's device
 * alerts and turns those for drives in this enclosure into DeviceAlert entries, each with an icon
 * name and a cleaned message. The per-path active and redundant lists are filled while the path
 * strings are parsed. Setters only replace fields and never rebuild any derived data.
 */
package com.valrotec.model.maxview.helper;

import com.ibm.sysmgt.raidmgr.dataproc.config.DeviceAlerts;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.valrotec.util.DeviceAlert;
import com.valrotec.util.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONObject;

public class EnclosureHelper implements MaxViewConstants {
	/**
	 * Result of the constructor; after init it holds one key, EnclosureInformation, mapped to an
	 * array that has the single information object, or no entry if building it threw.
	 */
	private JSONObject jsonObject = new JSONObject();
	private SESEnclosureDevice sesEnclosureDevice;
	/**
	 * Fetched in the constructor before initProperties runs; initEnclosureInformationProperties
	 * reads its "device" and "status" groups, so it must be set first.
	 */
	private RaidObjectPropertySet propset = null;
	private RaidObjectPropertyGroup assetGrp = null;
	private RaidObjectPropertyGroup statusGrp = null;
	/**
	 * Filled in order of alert level 2, then 1, then 0, so error icons come before warning icons,
	 * which come before ok icons.
	 */
	private List<DeviceAlert> enclosureDeviceAlert = new ArrayList<DeviceAlert>();
	
	public List<Property> getMultipleActivePathEnclosureInformationList() {
		return multipleActivePathEnclosureInformationList;
	}

	/**
	 * Replaces the list reference only; the string shown under "Active Path" in the JSON is not
	 * recomputed.
	 */
	public void setMultipleActivePathEnclosureInformationList(List<Property> multipleActivePathEnclosureInformationList) {
		this.multipleActivePathEnclosureInformationList = multipleActivePathEnclosureInformationList;
	}

	public List<Property> getMultipleRedundantPathEnclosureInformationList() {
		return multipleRedundantPathEnclosureInformationList;
	}

	public void setMultipleRedundantPathEnclosureInformationList(
			List<Property> multipleRedundantPathEnclosureInformationList) {
		this.multipleRedundantPathEnclosureInformationList = multipleRedundantPathEnclosureInformationList;
	}

	/**
	 * One name-to-status Property per parsed active path; stays empty when there is at most one
	 * path entry or the first entry is "Not Available".
	 */
	private List<Property> multipleActivePathEnclosureInformationList = new ArrayList<Property>();
	private List<Property> multipleRedundantPathEnclosureInformationList = new ArrayList<Property>();

	/**
	 * All data is built here, so a helper reflects the enclosure only as it was at construction
	 * time.
	 */
	public EnclosureHelper(SESEnclosureDevice sesEnclosureDevice) {
		super();
		this.sesEnclosureDevice = sesEnclosureDevice;
		propset = this.sesEnclosureDevice.getEnclosureDevicePropertySet(true);
		initProperties();
	}

	/**
	 * The information properties are built before the alerts, and both run before the put. A
	 * failure inside either helper is caught there, so "EnclosureInformation" is still stored,
	 * possibly as an empty array.
	 */
	private void initProperties() {
		JSONArray jsonArray = new JSONArray();
		try {
			JSONObject enclosureInformationObject = new JSONObject();
			initEnclosureInformationProperties(jsonArray, enclosureInformationObject);
			initEnclosureDeviceAlerts();
			jsonObject.put("EnclosureInformation", jsonArray);
		} catch (Exception ex) {
		}
	}

	/**
	 * Alerts are read only when the adapter passes supports(203). The same filter runs three times
	 * over one list, once per level, so each alert is examined in exactly one pass.
	 */
	private void initEnclosureDeviceAlerts() {
		ArrayList<JSONObject> arrayList = new ArrayList<JSONObject>();
		try {
			if (sesEnclosureDevice.getAdapter().supports(203)) {	
				@SuppressWarnings("unchecked")
				List<DeviceAlerts> deviceAlertList = Collections.list(sesEnclosureDevice.getAdapter().getDeviceAlerts());
				 
				 // Level 2 maps to "-icon-error" names. The icon prefix is ssd or hdd from
				 // isNonSpinning, with "-encrypted" added when isEncryptedDrive is true, giving
				 // four possible icons per level.
				 deviceAlertList.stream().filter(deviceAlert -> deviceAlert.getDeviceAlertLevel() == 2).forEach(eachDeviceAlert -> {
					 JSONObject jsonObject = new JSONObject();
					// Alerts whose channel ID or device ID equals Integer.MAX_VALUE are skipped
					// without any drive lookup.
					if (eachDeviceAlert.getChannelID() != Integer.MAX_VALUE && eachDeviceAlert.getPhysicalDeviceID() != Integer.MAX_VALUE) {
						// The cast throws ClassCastException if the adapter returns another device
						// type; that exception leaves the stream and is caught below, so later
						// alerts are not processed.
						CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) sesEnclosureDevice.getAdapter().getPhysicalDeviceByDeviceID(eachDeviceAlert.getChannelID(), eachDeviceAlert.getPhysicalDeviceID());
						// Keeps only alerts for drives that sit in this enclosure, compared by
						// enclosure ID.
						if(ccodeHardDrive.getEnclosureID() == sesEnclosureDevice.getEnclosureID()) {
							
							if (ccodeHardDrive.isNonSpinning()) {
								if(ccodeHardDrive.isEncryptedDrive()) {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("ssd-encrypted-icon-error");
									// Takes the text between the first and second "Message : "
									// markers and turns each "DELIM" into a space, for example "x
									// Message : SlotDELIM3" gives "Slot 3". A message without the
									// marker has no index 1 and throws, which ends collection.
									currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
									enclosureDeviceAlert.add(currentDeviceAlert);
								}
								else {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("ssd-icon-error");
									currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
									enclosureDeviceAlert.add(currentDeviceAlert);
								}
							} else {
								if(ccodeHardDrive.isEncryptedDrive()) {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("hdd-encrypted-icon-error");
									currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
									enclosureDeviceAlert.add(currentDeviceAlert);
								}
								else {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("hdd-icon-error");
									currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
									enclosureDeviceAlert.add(currentDeviceAlert);
								}
							}
						}
					}
				});
				 
				 // Level 1 pass; same lookup and drive filter as level 2, but with "-icon-warning"
				 // icon names.
				 deviceAlertList.stream().filter(deviceAlert -> deviceAlert.getDeviceAlertLevel() == 1).forEach(eachDeviceAlert -> {
					JSONObject jsonObject = new JSONObject();
					if (eachDeviceAlert.getChannelID() != Integer.MAX_VALUE && eachDeviceAlert.getPhysicalDeviceID() != Integer.MAX_VALUE) {
						CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) sesEnclosureDevice.getAdapter().getPhysicalDeviceByDeviceID(eachDeviceAlert.getChannelID(), eachDeviceAlert.getPhysicalDeviceID());
						if(ccodeHardDrive.getEnclosureID() == sesEnclosureDevice.getEnclosureID()) {
							
							if (ccodeHardDrive.isNonSpinning()) {
								if(ccodeHardDrive.isEncryptedDrive()) {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("ssd-encrypted-icon-warning");
									currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
									enclosureDeviceAlert.add(currentDeviceAlert);
								}
								else {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("ssd-icon-warning");
									currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
									enclosureDeviceAlert.add(currentDeviceAlert);
								}
							} else {
								if(ccodeHardDrive.isEncryptedDrive()) {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("hdd-encrypted-icon-warning");
									currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
									enclosureDeviceAlert.add(currentDeviceAlert);
								}
								else {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("hdd-icon-warning");
									currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
									enclosureDeviceAlert.add(currentDeviceAlert);
								}
							}
						}
					}
					arrayList.add(jsonObject);
				});
				 
				 // Level 0 pass; same lookup and drive filter, with "-icon-ok" icon names.
				 deviceAlertList.stream().filter(deviceAlert -> deviceAlert.getDeviceAlertLevel() == 0).forEach(eachDeviceAlert -> {
					 JSONObject jsonObject = new JSONObject();
					if (eachDeviceAlert.getChannelID() != Integer.MAX_VALUE && eachDeviceAlert.getPhysicalDeviceID() != Integer.MAX_VALUE) {
						CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) sesEnclosureDevice.getAdapter().getPhysicalDeviceByDeviceID(eachDeviceAlert.getChannelID(), eachDeviceAlert.getPhysicalDeviceID());
						if(ccodeHardDrive.getEnclosureID() == sesEnclosureDevice.getEnclosureID()) {
						
							if (ccodeHardDrive.isNonSpinning()) {
								if(ccodeHardDrive.isEncryptedDrive()) {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("ssd-encrypted-icon-ok");
									currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
									enclosureDeviceAlert.add(currentDeviceAlert);
								}
								else {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("ssd-icon-ok");
									currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
									enclosureDeviceAlert.add(currentDeviceAlert);
								}
							} else {
								if(ccodeHardDrive.isEncryptedDrive()) {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("hdd-encrypted-icon-ok");
									currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
									enclosureDeviceAlert.add(currentDeviceAlert);
								}
								else {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("hdd-icon-ok");
									currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
									enclosureDeviceAlert.add(currentDeviceAlert);
								}
							}
						}
					}
				});
			}
		} catch (Exception exception) {
			// Entries added before the failing alert stay in enclosureDeviceAlert; only the rest
			// are skipped.
			JCRMLogger.getMaxViewLogger().error(new Object[] { "Exception occurred: ", exception });
		}
	}

	/**
	 * Fills two arrays, basic and device information, then wraps them in one object appended to
	 * jsonArray. Any exception stops the method before the append, so partial arrays are
	 * discarded.
	 */
	private void initEnclosureInformationProperties(JSONArray jsonArray, JSONObject enclosureInformationObject) {
		try {
			JSONArray enclosureBasicInformation = new JSONArray();
			JSONArray enclosureInformation = new JSONArray();
			String name = null;
			if (sesEnclosureDevice.getAdapter().supports(203)) {
				// Compared case-insensitively. For enclosure ID 2 with connector "CN0" the name is
				// "Enclosure 2 (CN0)"; a Virtual SGPIO model, or an adapter failing supports(203),
				// gives "Enclosure 2".
				if (sesEnclosureDevice.getModel().equalsIgnoreCase("Virtual SGPIO")) {
					name = "Enclosure " + sesEnclosureDevice.getEnclosureID();
				} else {
					name = "Enclosure " + sesEnclosureDevice.getEnclosureID() + " ("
							+ sesEnclosureDevice.getConnectorName() + ")";
				}
			} else {
				name = "Enclosure " + sesEnclosureDevice.getEnclosureID();
			}
			Property prop = new Property();
			prop.setKey("Name");
			prop.setValue(name);
			enclosureBasicInformation.add(prop);

			assetGrp = propset.getGroup(JCRMUtil.nls("device"));
			statusGrp = propset.getGroup(JCRMUtil.nls("status"));

			// Each element is an Object[] whose [0] is a ToolTipString key and whose [1] is the
			// value shown. Keys are matched exactly, with case.
			Enumeration<?> tmpEnum = assetGrp.elements();
			while (tmpEnum.hasMoreElements()) {
				Object[] tmpObjArr = (Object[]) tmpEnum.nextElement();
				// These three checks are independent ifs and add to the basic array; the chain
				// below is else-if and adds to the device array.
				if (((ToolTipString) tmpObjArr[0]).getStringKey().equals("infoPhysDriveChannel")) {
					prop = new Property();
					prop.setKey("Reported Channel");
					prop.setValue(tmpObjArr[1].toString());
					enclosureBasicInformation.add(prop);
				}
				if (((ToolTipString) tmpObjArr[0]).getStringKey().equals("infoPhysDriveScsiId")) {
					prop = new Property();
					prop.setKey("Reported SCSI ID");
					prop.setValue(tmpObjArr[1].toString());
					enclosureBasicInformation.add(prop);
				}

				if (((ToolTipString) tmpObjArr[0]).getStringKey().equals("infoEnclId")) {
					prop = new Property();
					prop.setKey("Enclosure ID");
					prop.setValue(tmpObjArr[1].toString());
					enclosureBasicInformation.add(prop);
				}

				if (((ToolTipString) tmpObjArr[0]).getStringKey().equals("infoDeviceType")) {
					prop = new Property();
					prop.setKey("Type");
					prop.setValue(tmpObjArr[1].toString());
					enclosureInformation.add(prop);
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey().equals("infoPhysDriveVendor")) {
					prop = new Property();
					prop.setKey("Vendor");
					prop.setValue(tmpObjArr[1].toString());
					enclosureInformation.add(prop);
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey().equals("infoPhysDriveModel")) {
					prop = new Property();
					prop.setKey("Model");
					prop.setValue(tmpObjArr[1].toString());
					enclosureInformation.add(prop);
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey().equals("infoPhysDriveFirmware")) {
					prop = new Property();
					prop.setKey("Firmware Version");
					prop.setValue(tmpObjArr[1].toString());
					enclosureInformation.add(prop);
				}
			}

			// Path rows are added only when the adapter passes supports(234); otherwise neither
			// "Active Path" nor "Redundant Path" appears.
			if (sesEnclosureDevice.getAdapter().supports(234) == true) {
				Property prop1 = null;
				String pathAndStatus = "";
				StringBuilder strb = new StringBuilder();
				// Paths are separated by ';', each path being "name,status"
				String[] numberOfActivePathSplitString = sesEnclosureDevice.getActivePath().split(";");
				String[] numberOfRedundantPathSplitString = sesEnclosureDevice.getRedundantPath().split(";");
				// Active paths are parsed only when there are two or more entries; a single entry
				// is shown as the connector name plus " (Ok)".
				if (numberOfActivePathSplitString.length > 1) {
				prop = new Property();
				prop.setKey("Active Path");
				
				String[] activePathSplitString = numberOfActivePathSplitString[0].split(",");
				// Checked on the first entry's name only. This branch writes "(Ok)" with no space
				// before it, unlike the single-entry branch.
				if (activePathSplitString[0].equalsIgnoreCase("Not Available")) {
					pathAndStatus = sesEnclosureDevice.getConnectorName() + "(Ok)";
				} else { 
					multipleActivePathEnclosureInformationList.clear();
					// Example: "A,Ok;B,Standby" yields list entries A→Ok and B→Standby and the
					// text "A (Ok), B (Standby)"; only the last entry omits the trailing ", ".
					for (int activePathCount = 0; activePathCount < numberOfActivePathSplitString.length; activePathCount++) {
						String[] multipleActivePathSplitString = numberOfActivePathSplitString[activePathCount].split(",");
						prop1 = new Property();
						prop1.setKey(multipleActivePathSplitString[0]);
						prop1.setValue(multipleActivePathSplitString[1]);
						multipleActivePathEnclosureInformationList.add(prop1);
						if (numberOfActivePathSplitString.length - 1 == activePathCount) {
							strb.append(multipleActivePathSplitString[0] + " (" + multipleActivePathSplitString[1] + ")");
						} else {
							strb.append(
									multipleActivePathSplitString[0] + " (" + multipleActivePathSplitString[1] + "), ");
						}
					}
					pathAndStatus = strb.toString();
				}
				prop.setValue(pathAndStatus);
				enclosureInformation.add(prop);
				} else {
					prop = new Property();
					prop.setKey("Active Path");
					prop.setValue(sesEnclosureDevice.getConnectorName() + " (Ok)");
					enclosureInformation.add(prop);
					}
				// Unlike the active case, a single redundant entry is parsed, so one path "A,Ok"
				// shows "A (Ok)".
				if (numberOfRedundantPathSplitString.length > 0) {
					prop = new Property();
					prop.setKey("Redundant Path");
					pathAndStatus = "";
					strb = new StringBuilder();

					String[] redundantPathSplitString = numberOfRedundantPathSplitString[0].split(",");
					// A first entry named "Not Available" shows "Not Applicable" and leaves the
					// redundant list untouched.
					if (redundantPathSplitString[0].equalsIgnoreCase("Not Available")) {
						pathAndStatus = "Not Applicable";
					} else {
						multipleRedundantPathEnclosureInformationList.clear();
						for (int redundantPathCount = 0; redundantPathCount < numberOfRedundantPathSplitString.length; redundantPathCount++) {
							String[] multipleRedundantPathSplitString = numberOfRedundantPathSplitString[redundantPathCount].split(",");
							prop1 = new Property();
							prop1.setKey(multipleRedundantPathSplitString[0]);
							prop1.setValue(multipleRedundantPathSplitString[1]);
							multipleRedundantPathEnclosureInformationList.add(prop1);
							if (numberOfRedundantPathSplitString.length - 1 == redundantPathCount) {
								strb.append(multipleRedundantPathSplitString[0] + " (" + multipleRedundantPathSplitString[1]
										+ ")");
							} else {
								strb.append(multipleRedundantPathSplitString[0] + " (" + multipleRedundantPathSplitString[1]
										+ "), ");
							}
						}
						pathAndStatus = strb.toString();
					}
					prop.setValue(pathAndStatus);
					enclosureInformation.add(prop);
				} else {
					prop = new Property();
					prop.setKey("Redundant Path");
					prop.setValue("Not Applicable");
					enclosureInformation.add(prop);
				}
			}

			// Status entries are sorted into rows: each infoEnclStatus adds its own "Status" row
			// to basic information, each speaker entry adds a "Speaker Status" row, and fans,
			// power supplies and sensors are gathered into one string each.
			tmpEnum = statusGrp.elements();
			boolean isFirstStatusElement = true;
			boolean isFirstFanElement = true;
			boolean isFirstPowerStatusElement = true;
			boolean isFirstSensorElement = true;
			StringBuilder fanBuilder = new StringBuilder();
			StringBuilder tempBuilder = new StringBuilder();
			StringBuilder powerBuilder = new StringBuilder();
			StringBuilder initiatorBuilder = new StringBuilder();
			int fanCount = 0;
			int powerCount = 0;
			int tempCount = 0;
			int speakerCount = 0;
			while (tmpEnum.hasMoreElements()) {
				Object[] tmpObjArr = (Object[]) tmpEnum.nextElement();
				if (((ToolTipString) tmpObjArr[0]).getStringKey().equals("infoEnclStatus")) {
					String status = null;
					if (isFirstStatusElement) {
						status = tmpObjArr[1].toString();
						isFirstStatusElement = false;
					} else {
						status += "," + tmpObjArr[1].toString();
					}
					prop = new Property();
					prop.setKey("Status");
					prop.setValue(tmpObjArr[1].toString());
					enclosureBasicInformation.add(prop);
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey().equals("infoEnclFanStatus")) {
					String fan = "";
					if (isFirstFanElement) {
						fan = tmpObjArr[1].toString();
						isFirstFanElement = false;
					} else {
						fan = tmpObjArr[1].toString();
					}
					// Numbering starts at 0 and each entry ends with "*"; two fans "OK" and
					// "Failed" give "Fan 0:OK*Fan 1:Failed*".
					fanBuilder.append("Fan " + fanCount + ":" + fan);
					fanBuilder.append("*");
					fanCount++;
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey().equals("infoEnclPowerStatus")) {
					String power = "";
					if (isFirstPowerStatusElement) {
						power = tmpObjArr[1].toString();
						isFirstPowerStatusElement = false;
					} else {
						power = tmpObjArr[1].toString();
					}
					powerBuilder.append("Power Supply " + powerCount + ":" + power);
					powerBuilder.append("*");
					powerCount++;
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey().equals("infoEnclTempNStatus")) {
					String sensor = "";
					if (isFirstSensorElement) {
						sensor = tmpObjArr[1].toString();
						isFirstSensorElement = false;
					} else {
						sensor = tmpObjArr[1].toString();
					}
					tempBuilder.append("Temperature Sensor " + tempCount + ":" + sensor);
					tempBuilder.append("*");
					tempCount++;
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey().equals("infoEnclSpeakerStatus")) {
					prop = new Property();
					prop.setKey("Speaker Status");
					prop.setValue(tmpObjArr[1].toString());
					enclosureInformation.add(prop);
				}
			}
			// These three rows are always added; with no matching entries their value is an empty
			// string.
			prop = new Property();
			prop.setKey("Fan");
			prop.setValue(fanBuilder.toString());
			enclosureInformation.add(prop);

			prop = new Property();
			prop.setKey("Power Status");
			prop.setValue(powerBuilder.toString());
			enclosureInformation.add(prop);

			prop = new Property();
			prop.setKey("Sensor");
			prop.setValue(tempBuilder.toString());
			enclosureInformation.add(prop);
			
			// Walked in the map's key order; each non-null drive adds a "Slot" row with its
			// display name, so the device array can hold many rows with the same key.
			TreeMap map = sesEnclosureDevice.getDriveMap();
			boolean isFirstPhysicalDrive = true;
			Integer sno = null;
			PhysicalDevice pDrive = null;
			for (Iterator<?> itr = map.keySet().iterator(); itr.hasNext();) {
				sno = (Integer) itr.next();
				pDrive = (PhysicalDevice) map.get(sno);
			if (pDrive != null) {
				String slot = null;
					if (isFirstPhysicalDrive) {
						slot = pDrive.getDisplayName();
					    isFirstPhysicalDrive = false;
					} 
					else {
						slot = pDrive.getDisplayName();
					    }
					prop = new Property();
				    prop.setKey("Slot");
				    prop.setValue(slot);
				    enclosureInformation.add(prop);
				    }
			}

			// The basic array is stored before the device array; both go in one object, which is
			// then appended as the only element of jsonArray.
			enclosureInformationObject.put("EnclosureBasicInformation", enclosureBasicInformation);
			enclosureInformationObject.put("EnclosureDeviceInformation", enclosureInformation);

			jsonArray.add(enclosureInformationObject);

			
		} catch (Exception exception) {
			// Only printed to standard error, not logged; the caller still stores jsonArray, which
			// is empty here.
			exception.printStackTrace();
		}
	}

	/**
	 * Returns the object built at construction; later setter calls do not change its contents.
	 */
	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public SESEnclosureDevice getSesEnclosureDevice() {
		return sesEnclosureDevice;
	}

	/**
	 * Only swaps the reference; the JSON, alerts and path lists still describe the enclosure
	 * passed to the constructor.
	 */
	public void setSesEnclosureDevice(SESEnclosureDevice sesEnclosureDevice) {
		this.sesEnclosureDevice = sesEnclosureDevice;
	}

	/**
	 * Returns the live list, so callers that change it change this helper's state.
	 */
	public List<DeviceAlert> getEnclosureDeviceAlert() {
		return enclosureDeviceAlert;
	}

	public void setEnclosureDeviceAlert(List<DeviceAlert> enclosureDeviceAlert) {
		this.enclosureDeviceAlert = enclosureDeviceAlert;
	}
}
