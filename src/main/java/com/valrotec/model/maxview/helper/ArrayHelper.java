/*
 * Turns one RAID array reported by the controller into a JSON object for display, plus a list of
 * alert entries for that array and for logical drives on its adapter. All of the work happens
 * once, in the constructor. Basic facts, device information, and settings and status are each
 * built as a JSON array of Property key/value entries. Each of these goes under its own key in a
 * single object, which is wrapped in a one-element array under ArrayInformation. Alerts are
 * gathered separately into arrayDeviceAlert, grouped by level, and callers read both results
 * through the getters; changing the array afterwards does not rebuild them.
 */
package com.valrotec.model.maxview.helper;

import com.ibm.sysmgt.raidmgr.dataproc.config.DeviceAlerts;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.valrotec.util.DeviceAlert;
import com.valrotec.util.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * 
 * <h1>ArrayHelper</h1> Arrray Helper class has been created to convert real time raid data fetched from raid subsystem 
 * to JSON Array which confines all the required array device details. 
 * 
 *
 */
public class ArrayHelper {

	/**
	 * Source of every value read below; every lookup of another device goes through its adapter.
	 */
	private CcodeArray ccodeArray;
	/**
	 * Built once in the constructor and replaced only through setJsonObject; when present, its
	 * single key is ArrayInformation.
	 */
	private JSONObject jsonObject = new JSONObject();
	/**
	 * Filled by initArrayDeviceAlerts with all level-2 entries first, then level 1, then level 0,
	 * each group in the adapter's enumeration order.
	 */
	private List<DeviceAlert> arrayDeviceAlert =new ArrayList<>();

	/**
	 * Builds everything at once, so the getters can be used as soon as the object exists; with a
	 * null array the JSON stays empty and no alerts are collected.
	 */
	public ArrayHelper(CcodeArray ccodearray) {

		this.ccodeArray = ccodearray;
		initProperties();

	}

	/**
	 * Sections are built in a fixed order. An exception in any step is logged here, and later
	 * steps are skipped. ArrayInformation is then never put, and jsonObject stays empty.
	 */
	private void initProperties() {
		JSONArray jsonArray = new JSONArray();
		try {

			JSONObject arrayInformationObject = new JSONObject();
					

			initArrayBasicInformationProperties(jsonArray, arrayInformationObject);
			
			initArrayInformationProperties(jsonArray, arrayInformationObject);
			
			initArraySettingStatusProperties(jsonArray, arrayInformationObject);
			
			// Alert failures are caught inside this call, so the JSON below is still put even when
			// the alert scan stops part way.
			initArrayDeviceAlerts();

			// The outer array always holds exactly this one object.
			jsonArray.add(arrayInformationObject);

			jsonObject.put("ArrayInformation", jsonArray);

		} catch (Exception exception) {
			JCRMLogger.getMaxViewLogger().error("Exception occurred: ", exception);
		}
	}
	/**
	 * Collects alerts only when the adapter reports supports(203); otherwise arrayDeviceAlert
	 * stays empty. The alerts are scanned three times, for levels 2, 1 and 0, which map to the
	 * error, warning and ok icon suffixes; other levels are ignored. An alert naming an array
	 * counts only if that ID equals this array's ID. An alert without an array ID but with a
	 * logical device ID is taken for whichever adapter logical drive has that ID, and membership
	 * in this array is not checked. Alerts with both IDs at Integer.MAX_VALUE are skipped.
	 */
	private void initArrayDeviceAlerts() {

		List<DeviceAlerts> deviceAlertList = new ArrayList<>();
		
		try{
			if (ccodeArray.getAdapter().supports(203)) {
				// Collections.list drains the enumeration into an ArrayList, so all three passes
				// below read the same list.
				deviceAlertList = Collections.list(ccodeArray.getAdapter().getDeviceAlerts());
				// device alert priority high
				deviceAlertList.stream().filter(deviceAlert -> deviceAlert.getDeviceAlertLevel() == 2)
						.forEach(eachDeviceAlert -> {
							// An array ID of Integer.MAX_VALUE sends the alert to the
							// logical-device check instead.
							if (eachDeviceAlert.getArrayID() != Integer.MAX_VALUE) {
								if(eachDeviceAlert.getArrayID()==ccodeArray.getID()){
									// The array is looked up again by ID only to read its type;
									// Cache arrays (any case) get the maxCache-Array icon family,
									// others the array icon family.
									CcodeArray array=(CcodeArray) ccodeArray.getAdapter().getArray(eachDeviceAlert.getArrayID());
									if (array.getArrayType().equalsIgnoreCase("Cache")) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("maxCache-Array-icon-error");
										// Keeps the text after the first "Message : " up to any
										// second one, and turns each DELIM into a space: "Code 7
										// Message : ArrayDELIMdegraded" becomes "Array degraded".
										// Without the marker, index 1 does not exist, and the
										// exception ends the whole scan while keeping the alerts
										// already added.
										currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
										arrayDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("array-icon-error");
										currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
										arrayDeviceAlert.add(currentDeviceAlert);
									}
								}

							} else if(eachDeviceAlert.getLogicalDeviceID() != Integer.MAX_VALUE) {
								// If this lookup yields null, the ID comparison on the next line
								// throws and the outer catch ends the scan.
								CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ccodeArray.getAdapter().getLogicalDrive(eachDeviceAlert.getLogicalDeviceID());

								if(eachDeviceAlert.getLogicalDeviceID()==ccodeLogicalDrive.getID()){
									// maxCache drives use maxCache-icon when plain-text and
									// maxCache-encrypted-icon otherwise; other drives use
									// logical-icon or logical-encrypted-icon by the same test.
									if (ccodeLogicalDrive.isMaxCache()) {

										if (ccodeLogicalDrive.isPlainTextVolume()) {
											DeviceAlert currentDeviceAlert = new DeviceAlert();
											currentDeviceAlert.setIcon("maxCache-icon-error");
											currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
											arrayDeviceAlert.add(currentDeviceAlert);
										} else {
											DeviceAlert currentDeviceAlert = new DeviceAlert();
											currentDeviceAlert.setIcon("maxCache-encrypted-icon-error");
											currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
											arrayDeviceAlert.add(currentDeviceAlert);
										}
									} else if (ccodeLogicalDrive.isPlainTextVolume()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("logical-icon-error");
										currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
										arrayDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("logical-encrypted-icon-error");
										currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
										arrayDeviceAlert.add(currentDeviceAlert);
									}
								}

							}

						});

				//device alert priority medium
				deviceAlertList.stream().filter(deviceAlert -> deviceAlert.getDeviceAlertLevel() == 1)
						.forEach(eachDeviceAlert -> {
							// Same matching and icon rules as the level-2 pass, with the -warning
							// suffix.
							if (eachDeviceAlert.getArrayID() != Integer.MAX_VALUE) {
								if(eachDeviceAlert.getArrayID()==ccodeArray.getID()){
									CcodeArray array=(CcodeArray) ccodeArray.getAdapter().getArray(eachDeviceAlert.getArrayID());
									if (array.getArrayType().equalsIgnoreCase("Cache")) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("maxCache-Array-icon-warning");
										currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
										arrayDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("array-icon-warning");
										currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
										arrayDeviceAlert.add(currentDeviceAlert);
									}
								}

							} else if(eachDeviceAlert.getLogicalDeviceID() != Integer.MAX_VALUE) {
								CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ccodeArray.getAdapter().getLogicalDrive(eachDeviceAlert.getLogicalDeviceID());

								if(eachDeviceAlert.getLogicalDeviceID()==ccodeLogicalDrive.getID()){
									if (ccodeLogicalDrive.isMaxCache()) {

										if (ccodeLogicalDrive.isPlainTextVolume()) {
											DeviceAlert currentDeviceAlert = new DeviceAlert();
											currentDeviceAlert.setIcon("maxCache-icon-warning");
											currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
											arrayDeviceAlert.add(currentDeviceAlert);
										} else {
											DeviceAlert currentDeviceAlert = new DeviceAlert();
											currentDeviceAlert.setIcon("maxCache-encrypted-icon-warning");
											currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
											arrayDeviceAlert.add(currentDeviceAlert);
										}
									} else if (ccodeLogicalDrive.isPlainTextVolume()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("logical-icon-warning");
										currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
										arrayDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("logical-encrypted-icon-warning");
										currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
										arrayDeviceAlert.add(currentDeviceAlert);
									}
								}

							}

						});

				//device alert priority low
				deviceAlertList.stream().filter(deviceAlert -> deviceAlert.getDeviceAlertLevel() == 0)
						.forEach(eachDeviceAlert -> {
							// Same matching and icon rules again for level 0, with the -ok suffix.
							if (eachDeviceAlert.getArrayID() != Integer.MAX_VALUE) {
								if(eachDeviceAlert.getArrayID()==ccodeArray.getID()){
									CcodeArray array=(CcodeArray) ccodeArray.getAdapter().getArray(eachDeviceAlert.getArrayID());
									if (array.getArrayType().equalsIgnoreCase("Cache")) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("maxCache-Array-icon-ok");
										currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
										arrayDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("array-icon-ok");
										currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
										arrayDeviceAlert.add(currentDeviceAlert);
									}
								}

							} else if(eachDeviceAlert.getLogicalDeviceID() != Integer.MAX_VALUE) {
								CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ccodeArray.getAdapter().getLogicalDrive(eachDeviceAlert.getLogicalDeviceID());

								if(eachDeviceAlert.getLogicalDeviceID()==ccodeLogicalDrive.getID()){
									if (ccodeLogicalDrive.isMaxCache()) {

										if (ccodeLogicalDrive.isPlainTextVolume()) {
											DeviceAlert currentDeviceAlert = new DeviceAlert();
											currentDeviceAlert.setIcon("maxCache-icon-ok");
											currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
											arrayDeviceAlert.add(currentDeviceAlert);
										} else {
											DeviceAlert currentDeviceAlert = new DeviceAlert();
											currentDeviceAlert.setIcon("maxCache-encrypted-icon-ok");
											currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
											arrayDeviceAlert.add(currentDeviceAlert);
										}
									} else if (ccodeLogicalDrive.isPlainTextVolume()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("logical-icon-ok");
										currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
										arrayDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("logical-encrypted-icon-ok");
										currentDeviceAlert.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1].replaceAll("DELIM", " "));
										arrayDeviceAlert.add(currentDeviceAlert);
									}
								}

							}

						});
			}
		}catch(Exception e){
			// Only a fixed message is logged, not the exception; alerts added before the failure
			// stay in the list.
			JCRMLogger.getMaxViewLogger().error(new Object[]{"Exception in parsing of array device alert"});

		}
	}



	/**
	 * Adds Name, ID and Status, in that order, under BasicArrayInformation; ID is the array index,
	 * not getID. Any exception is swallowed without logging, which leaves the key absent while the
	 * later sections still run.
	 */
	private void initArrayBasicInformationProperties(JSONArray jsonArray, JSONObject arrayInformationObject) {

		try {
			// array basic Information
			JSONArray arrayBasicInformationJsonArray = new JSONArray();
			Property prop = new Property();
			prop = new Property();
			prop.setKey("Name");
			// Concatenating with "" turns a null name into the text null.
			prop.setValue(ccodeArray.getArrayName() + "");
			arrayBasicInformationJsonArray.add(prop);
			prop = new Property();
			prop.setKey("ID");
			prop.setValue(ccodeArray.getArrayIndex() + "");
			arrayBasicInformationJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Status");
			prop.setValue(ccodeArray.getStatus());
			arrayBasicInformationJsonArray.add(prop);
			arrayInformationObject.put("BasicArrayInformation", arrayBasicInformationJsonArray);

		} catch (Exception exception) {

		}

	}

	/**
	 * Builds ArraySettingAndStatusinfo. Unlike the basic section, exceptions here are not caught
	 * locally and reach initProperties. So a null transformation status, array type or interface
	 * string leaves the JSON empty and skips the alert scan.
	 */
	private void initArraySettingStatusProperties(JSONArray jsonArray, JSONObject arrayInformationObject) throws JSONException {

		// array setting status
		JSONArray arraySettingStatusProp = new JSONArray();
		Property prop = new Property();

		prop.setKey("Transformation Status");
		String transformationStatusStr = ccodeArray.getTransformationStatus();
		// Both "Not Applicable" in any case and the exact code "NA" are shown as "Not Applicable";
		// any other text passes through unchanged.
		if (transformationStatusStr.equalsIgnoreCase("Not Applicable") || transformationStatusStr.equals("NA"))
		{
			prop.setValue("Not Applicable");
		}
		else
		{
			prop.setValue(transformationStatusStr);
		}
		arraySettingStatusProp.add(prop);
		// Cache arrays (any case) report Not Applicable for hot spare, rebuild mode and SSD I/O
		// bypass, without consulting the spares.
		if(ccodeArray.getArrayType().equalsIgnoreCase("Cache")){
			prop = new Property();
			prop.setKey("Protected Hot Spare");
			prop.setValue("Not Applicable");
			arraySettingStatusProp.add(prop);
			prop.setKey("Spare Rebuild Mode");
			prop.setValue("Not Applicable");
			arraySettingStatusProp.add(prop);

			prop.setKey("SSD I/O Bypass");
			prop.setValue("Not Applicable");

		}else{
			prop.setKey("Protected Hot Spare");
			// Becomes True at the first assigned spare whose state is not 4, and stays False when
			// every spare is in state 4 or there are none. For example, spare states 4, 4, 3 give
			// False, False, then True, and the loop stops there.
			if (ccodeArray.getAssignedSpareCount() != 0) {
				Iterator<?> spareDrivesItr = ccodeArray.getAssignedSpares();
				while (spareDrivesItr.hasNext()) {
					CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
					if (spareDrive.getState() == 4) {
						prop.setValue("False");
					} else {
						prop.setValue("True");
						break;
					}
				}
			} 
			else {
				prop.setValue("False");
			}
			arraySettingStatusProp.add(prop);
			prop.setKey("Spare Rebuild Mode");
			prop.setValue(ccodeArray.getSpareRebuildMode());
			arraySettingStatusProp.add(prop);
			prop.setKey("SSD I/O Bypass");
			// Enabled or Disabled is shown only for SSD interface arrays whose type is Data or
			// Split Mirror Set Primary (any case); every other combination shows Not Applicable.
			if (ccodeArray.getInterfaceTypeStr().contains("SSD")){
				if (ccodeArray.getArrayType().equalsIgnoreCase("Data")||(ccodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")) ){
					if (ccodeArray.isSSDIOBypass()) {
						prop.setValue("Enabled");
					} else {
						prop.setValue("Disabled");
					}
				}
				else {
					prop.setValue("Not Applicable");

				}
			}
			else {
				prop.setValue("Not Applicable");			
			}
		}
		arraySettingStatusProp.add(prop);		
		prop = new Property();
		prop.setKey("SED Encryption");
		prop.setValue(ccodeArray.isSedBasedEncryptedArray() ? "Enabled" : "Disabled");
		arraySettingStatusProp.add(prop);

		prop = new Property();
		prop.setKey("Member Logical Device(s)");
		prop.setValue(ccodeArray.getLogicalDriveCount() + "");
		arraySettingStatusProp.add(prop);

		prop = new Property();
		prop.setKey("Member Physical Device(s)");
		prop.setValue(ccodeArray.getPhysicalDeviceCollection(null).size() + "");
		arraySettingStatusProp.add(prop);

		prop = new Property();
		prop.setKey("Spare Drive(s)");
		int assignedSpareCount=0;
		// A negative count is shown as 0, so -1 gives "0"; zero and positive counts pass through
		// unchanged.
		int arraySpareCount=ccodeArray.getAssignedSpareCount();
		if(arraySpareCount > 0){
			assignedSpareCount = arraySpareCount;
		}	

		prop.setValue(assignedSpareCount+"");
		arraySettingStatusProp.add(prop);

		arrayInformationObject.put("ArraySettingAndStatusinfo", arraySettingStatusProp);

	}

	/**
	 * Builds ArrayDeviceInformation with type, interface, total, used and unused space, and member
	 * block size. Sizes are parsed with Long.parseLong, so a non-numeric string throws
	 * NumberFormatException up to initProperties, and then no JSON is produced.
	 */
	private void initArrayInformationProperties(JSONArray jsonArray, JSONObject arrayInformationObject) throws JSONException {
		JSONArray arrayInformationProp = new JSONArray();
		Property prop = new Property();

		// array device information
		prop.setKey("Device Type");
		// Prefixing "" turns a null type into the text null.
		prop.setValue("" + ccodeArray.getArrayType());
		arrayInformationProp.add(prop);
		prop = new Property();
		prop.setKey("Interface Type");
		// "Unknown" in any case becomes Not Available; when the numeric interface type is 8 the
		// text keeps its case; every other interface is upper-cased.
		if (ccodeArray.getArrayInterfaceType().equalsIgnoreCase("Unknown")) {
			prop.setValue("Not Available");
		} else if (ccodeArray.getInterfaceType() == 8) {
			prop.setValue(ccodeArray.getArrayInterfaceType() + "");
		} else {
			prop.setValue(ccodeArray.getArrayInterfaceType().toUpperCase() + "");
		}

		arrayInformationProp.add(prop);
		// Blocks times block size gives bytes, and dividing by 1024 * 1024 gives whole mebibytes,
		// truncated: 2,097,152 blocks of 512 bytes give 1,073,741,824 bytes, which is 1024. A
		// block size of "0" makes all three sizes 0.
		long totalSize = (Long.parseLong(ccodeArray.getTotalUsableSize()) * Long.parseLong(ccodeArray.getBlockSize())) / (1024 * 1024);
		long unUsedSize = (Long.parseLong(ccodeArray.getUnUsedSpace()) * Long.parseLong(ccodeArray.getBlockSize())) / (1024 * 1024);
		// Used space is derived from the two truncated figures, not read; total 1.5 MiB and unused
		// 0.6 MiB give 1 - 0 = 1.
		long usedSize = totalSize - unUsedSize;

		prop = new Property();
		prop.setKey("Total Space");
		// RaidObjectSize is given the mebibyte count computed above and supplies the display text
		// with its unit.
		prop.setValue(new RaidObjectSize(totalSize).getDisplayStringWithUnit());
		arrayInformationProp.add(prop);

		prop = new Property();
		prop.setKey("Used Size");
		prop.setValue(new RaidObjectSize(usedSize).getDisplayStringWithUnit());
		arrayInformationProp.add(prop);

		prop = new Property();
		prop.setKey("Unused Size");
		prop.setValue(new RaidObjectSize(unUsedSize).getDisplayStringWithUnit());
		arrayInformationProp.add(prop);

		prop = new Property();
		prop.setKey("Member Device(s) Block Size");
		// A block size of "0" shows Not Available, and exactly "512" shows "512 Bytes". Any other
		// size drops the last character of getBlockSizeAsString and appends " KB"; an empty string
		// there would throw.
		if (ccodeArray.getBlockSize().equalsIgnoreCase("0")) {
			prop.setValue("Not Available");
		} else if (ccodeArray.getBlockSize().equals("512")) {
			prop.setValue(ccodeArray.getBlockSize() + " Bytes");
		} else {
			prop.setValue(ccodeArray.getBlockSizeAsString().substring(0, ccodeArray.getBlockSizeAsString().length() - 1) + " KB");
		}
		arrayInformationProp.add(prop);

		arrayInformationObject.put("ArrayDeviceInformation", arrayInformationProp);

	}

	public CcodeArray getCcodeArray() {
		return ccodeArray;
	}

	/**
	 * Replacing the array does not rebuild jsonObject or the alert list, which still describe the
	 * array given to the constructor.
	 */
	public void setCcodeArray(CcodeArray ccodeArray) {
		this.ccodeArray = ccodeArray;
	}

	/**
	 * Empty when the device-information or settings section threw during construction.
	 */
	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	/**
	 * Returns the list itself, so changes made by the caller are seen by later calls.
	 */
	public List<DeviceAlert> getArrayDeviceAlert() {
		return arrayDeviceAlert;
	}

	public void setArrayDeviceAlert(List<DeviceAlert> arrayDeviceAlert) {
		this.arrayDeviceAlert = arrayDeviceAlert;
	}

}
