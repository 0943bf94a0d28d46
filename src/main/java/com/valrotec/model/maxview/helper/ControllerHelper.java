/*
 * Turns one storage controller, read through a CcodeAdapter, into a JSON description for display,
 * and collects the controller's device alerts as icon-and-message pairs. The constructor runs
 * initProperties once, and that method calls a series of section builders in a fixed order. Each
 * builder reads adapter getters, maps numeric codes and flags to display strings in Property
 * key/value rows, and puts its own JSONArray under a named key in one shared section object. That
 * object is wrapped in an array stored under "ControllerInformation" in jsonObject, while the
 * alert builder fills controllerDeviceAlert and the SPDM check sets spdmSupported. Callers read
 * all three results through the getters once construction has returned.
 */
package com.valrotec.model.maxview.helper;

import com.ibm.sysmgt.raidmgr.dataproc.config.DeviceAlerts;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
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
import java.util.Map;
import java.util.SortedSet;
import java.util.Vector;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * Holds one adapter and what is derived from it. Derivation happens only in the constructor, so
 * replacing the adapter, JSON object or alert list through the setters afterwards rebuilds
 * nothing.
 */
public class ControllerHelper implements MaxViewConstants {

	/**
	 * Source of every value shown. When it is null at construction, no section is built,
	 * jsonObject stays empty and the alert list stays empty.
	 */
	private CcodeAdapter ccodeAdapter;
	/**
	 * Starts empty and gains a single "ControllerInformation" key only if initProperties reaches
	 * its final put without an exception escaping a section.
	 */
	private JSONObject jsonObject = new JSONObject();
	/**
	 * Filled by initControllerDeviceAlerts in three passes, so entries are grouped as error icons
	 * first, then warning, then ok.
	 */
	private List<DeviceAlert> controllerDeviceAlert = new ArrayList<>();
	/**
	 * False until initProperties checks feature 282; the field default and the explicit reset
	 * there both leave it false for adapters without that support.
	 */
	private boolean spdmSupported ;

	/**
	 * Builds everything eagerly, so a new helper must be created to reflect a changed adapter
	 * state.
	 */
	public ControllerHelper(CcodeAdapter ccodeAdapter) {
		this.ccodeAdapter = ccodeAdapter;
		/* properties are only built when an adapter is present */
		if(this.ccodeAdapter != null) {
			initProperties();
		}
		
	}
	
	/**
	 * Builds every section into one shared object in a fixed order, then wraps it. Sections that
	 * have their own try/catch (basic information, the three encryption sections, cache, drive
	 * write cache, power management) only lose their own key when they fail. The others let an
	 * exception reach the catch here, which skips every later section and the final put, leaving
	 * jsonObject without its key.
	 */
	private void initProperties() {
		// Ends up holding exactly one element, the shared section object, because the section
		// builders shown only put into controllerInformationObject.
		JSONArray jsonArray = new JSONArray();
		try {
			// Each builder writes one key into this object, for example "VersionInformation" or
			// "ControllerSettingAndStatus", so builders do not depend on each other's output.
			JSONObject controllerInformationObject = new JSONObject();
			initControllerBasicInformationProperties(jsonArray,controllerInformationObject);
			initControllerInformationProperties(jsonArray,controllerInformationObject);
			initControllerKeyFeatures(jsonArray,controllerInformationObject);
			initVersionProperties(jsonArray,controllerInformationObject);
			initControllerResourceProperties(jsonArray,controllerInformationObject);
			initControllerSettingsProperties(jsonArray,controllerInformationObject);
			initSEDEncryptinInformationProperties(jsonArray,controllerInformationObject);
			initControllerCacheProperties(jsonArray,controllerInformationObject);
			initControllerDriveWriteCachePolicy(jsonArray,controllerInformationObject);
			initControllerPowerManagemnt(jsonArray,controllerInformationObject);
			initControllerBackupPower(jsonArray, controllerInformationObject);
			// Writes to controllerDeviceAlert rather than to the JSON, and catches its own
			// failures, so a bad alert cannot abort the sections after it.
			initControllerDeviceAlerts();
			// The three encryption sections are built only for adapters reporting feature 222;
			// otherwise their keys are absent rather than present and empty.
			if(ccodeAdapter.supports(222)) {
				initEncryptionInformationProps(jsonArray,controllerInformationObject);
				initEncryptionProps(jsonArray,controllerInformationObject);
				initEncryptionAccountProps(jsonArray,controllerInformationObject);
			}
			
			// Added before the SPDM sections run; those sections still put into this same object
			// afterwards.
			jsonArray.add(controllerInformationObject);
			// Set false first and true only after the 282 check passes, and before the SPDM
			// builders run, so the flag is true even if one of those builders then throws.
			setSpdmSupported(false);
			if(ccodeAdapter.supports(282)) {
				setSpdmSupported(true);
				initSPDMInfoProperties(jsonArray, controllerInformationObject);
				initSPDMCapabilities(jsonArray, controllerInformationObject);
				initSPDMSettingProperties(jsonArray,controllerInformationObject);
			}
			// Reached only when no section let an exception escape; any failure before here leaves
			// jsonObject with no "ControllerInformation" key at all.
			jsonObject.put("ControllerInformation", jsonArray);
		} catch (Exception e ) {
			// Goes to standard error instead of the logger used elsewhere; construction still
			// completes and the helper holds whatever alerts were gathered.
			e.printStackTrace();
		}
	}

	/**
	 * Copies each entry of the adapter's slot status map into one row, key and value unchanged, in
	 * the map's iteration order. An empty map still puts an empty array under the key instead of
	 * leaving it out.
	 */
	private void initSPDMSettingProperties(JSONArray jsonArray, JSONObject controllerInformationObject) throws JSONException {
		JSONArray SPDMSettingPropertiesInformation = new JSONArray();
		Property prop = new Property();
		if (!ccodeAdapter.getSpdmSlotStatusMap().isEmpty()) {
			for (Map.Entry<String, String> entry : ccodeAdapter.getSpdmSlotStatusMap().entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				// A fresh Property per entry keeps every row a separate object; the one created
				// before the loop is only used as a starting value.
				prop = new Property();
				prop.setKey(key);
				prop.setValue(value);
				SPDMSettingPropertiesInformation.add(prop);
			}
		}
		controllerInformationObject.put("SPDMSettingPropertiesInformation", SPDMSettingPropertiesInformation);
	}


	/**
	 * Emits four rows in a fixed order. The numeric version and timeout exponent are turned into
	 * strings with "" concatenation, so a version of 1 reads "1".
	 */
	private void initSPDMInfoProperties(JSONArray jsonArray, JSONObject controllerInformationObject) throws JSONException {
		JSONArray SPDMInfoProperties = new JSONArray();
		Property prop = new Property();
		prop.setKey("Version");
		prop.setValue("" + ccodeAdapter.getSpdmVersion());
		SPDMInfoProperties.add(prop);

		prop = new Property();
		prop.setKey("Endpoint ID");
		prop.setValue(ccodeAdapter.getSpdmEndpointID());
		SPDMInfoProperties.add(prop);

		prop = new Property();
		prop.setKey("Authority Key ID");
		// Three outcomes: "Not Supported" without feature 287, "Not Available" when the getter
		// returns null, otherwise the identifier text itself.
		if (ccodeAdapter.supports(287)) {
			if(ccodeAdapter.getSpdmAuthorityKeyIdentifier() == null) {
				prop.setValue("Not Available");
			} else {
				prop.setValue(ccodeAdapter.getSpdmAuthorityKeyIdentifier());
			}
		} else {
			prop.setValue("Not Supported");
		}
		SPDMInfoProperties.add(prop);

		prop = new Property();
		prop.setKey("Crypto Timeout Exponent");
		prop.setValue("" + ccodeAdapter.getSpdmCryptoTimeoutExponent());
		SPDMInfoProperties.add(prop);

		controllerInformationObject.put("SPDMInfoProperties", SPDMInfoProperties);
	}

	/**
	 * Adds one row valued "Supported" for each capability flag that is true and omits false ones.
	 * For example, only the challenge and signed-measurement flags true gives two rows,
	 * "Challenge" and "Measurements With Signature".
	 */
	private void initSPDMCapabilities(JSONArray jsonArray, JSONObject controllerInformationObject) throws JSONException {
		JSONArray SPDMCapabilitiesSection = new JSONArray();
		boolean spdmCapabilitiesSupported = ccodeAdapter.isSpdmCapabilitiesCacheNegotiatedState()
				|| ccodeAdapter.isSpdmCapabilitiesDigestsAndCertificate()
				|| ccodeAdapter.isSpdmCapabilitieSupportChallenges() || ccodeAdapter.isSpdmMeasuresSupportFresh()
				|| ccodeAdapter.isSpdmMeasuresSupportWithSignature()
				|| ccodeAdapter.isSpdmMeasuresSupportWithoutSignature()
				|| ccodeAdapter.isSpdmSupportpreSharedKeyDerivedKey()
				|| ccodeAdapter.isSpdmSupportPreSharedKeySingleKey();

		// When every flag is false the guard skips all checks and the key is still put, holding an
		// empty array.
		if (spdmCapabilitiesSupported) {
			if (ccodeAdapter.isSpdmCapabilitiesCacheNegotiatedState()) {
				Property prop = new Property();
				prop.setKey("Cache Negotiated State");
				prop.setValue("Supported");
				SPDMCapabilitiesSection.add(prop);
			}
			if (ccodeAdapter.isSpdmCapabilitiesDigestsAndCertificate()) {
				Property prop = new Property();
				prop.setKey("Digests And Certificate");
				prop.setValue("Supported");
				SPDMCapabilitiesSection.add(prop);
			}
			if (ccodeAdapter.isSpdmCapabilitieSupportChallenges()) {
				Property prop = new Property();
				prop.setKey("Challenge");
				prop.setValue("Supported");
				SPDMCapabilitiesSection.add(prop);
			}
			if (ccodeAdapter.isSpdmMeasuresSupportFresh()) {
				Property prop = new Property();
				prop.setKey("Measurements");
				prop.setValue("Supported");
				SPDMCapabilitiesSection.add(prop);
			}
			if (ccodeAdapter.isSpdmMeasuresSupportWithSignature()) {
				Property prop = new Property();
				prop.setKey("Measurements With Signature");
				prop.setValue("Supported");
				SPDMCapabilitiesSection.add(prop);
			}
			if (ccodeAdapter.isSpdmMeasuresSupportWithoutSignature()) {
				Property prop = new Property();
				prop.setKey("Measurements Without Signature");
				prop.setValue("Supported");
				SPDMCapabilitiesSection.add(prop);
			}
			if (ccodeAdapter.isSpdmSupportpreSharedKeyDerivedKey()) {
				Property prop = new Property();
				prop.setKey("Derived Pre-Shared Key");
				prop.setValue("Supported");
				SPDMCapabilitiesSection.add(prop);
			}
			if (ccodeAdapter.isSpdmSupportPreSharedKeySingleKey()) {
				Property prop = new Property();
				prop.setKey("Single Pre-Shared Key");
				prop.setValue("Supported");
				SPDMCapabilitiesSection.add(prop);
			}
		}
		controllerInformationObject.put("SPDMCapabilitiesSection", SPDMCapabilitiesSection);
	}
	
	/**
	 * Converts the adapter's alerts into DeviceAlert entries, only for adapters reporting feature
	 * 203. Each alert's target is picked by precedence: a physical device when both channel and
	 * device IDs are set, else an array, else a logical device, else the controller itself.
	 * Integer.MAX_VALUE marks an unset ID, and the target plus severity select the icon name.
	 */
	private void initControllerDeviceAlerts() {
		try {
			if (ccodeAdapter.supports(203)) {
				// Collections.list drains the enumeration into a list so the alerts can be
				// streamed three times, once per level.
				List<DeviceAlerts> deviceAlertList = Collections.list(ccodeAdapter.getDeviceAlerts());
				// Level 2 alerts get "-error" icons. Only in this pass does each device branch
				// also require the alert's controller ID to equal this adapter's ID, so a level 2
				// alert naming another controller's device falls through to the controller icon.
				deviceAlertList.stream().filter(deviceAlert -> deviceAlert.getDeviceAlertLevel() == 2)
						.forEach((eachDeviceAlert) -> {
							if (eachDeviceAlert.getChannelID() != Integer.MAX_VALUE
									&& eachDeviceAlert.getPhysicalDeviceID() != Integer.MAX_VALUE
									&& eachDeviceAlert.getControllerID() == ccodeAdapter.getID()) {
								// The lookup result is cast to CcodeHardDrive; a null result makes
								// the next call throw, and any exception lands in the outer catch,
								// which abandons the remaining alerts while keeping those already
								// added.
								CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ccodeAdapter
										.getPhysicalDeviceByDeviceID(eachDeviceAlert.getChannelID(),
												eachDeviceAlert.getPhysicalDeviceID());
								// Icon choice is two-way twice: non-spinning picks the ssd family
								// over hdd, and an encrypted drive picks the "-encrypted" variant
								// of that family.
								if (ccodeHardDrive.isNonSpinning()) {
									if (ccodeHardDrive.isEncryptedDrive()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("ssd-encrypted-icon-error");
										// The message is the text after the first "Message : "
										// marker, with every "DELIM" turned into a space. For
										// example "Slot 3 Message : DriveDELIMfailed" becomes
										// "Drive failed". Text without the marker has no element
										// 1, so it throws and stops alert processing.
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("ssd-icon-error");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									}
								} else {
									if (ccodeHardDrive.isEncryptedDrive()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("hdd-encrypted-icon-error");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("hdd-icon-error");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									}
								}
							} else if (eachDeviceAlert.getArrayID() != Integer.MAX_VALUE
									&& eachDeviceAlert.getControllerID() == ccodeAdapter.getID()) {
								CcodeArray ccodeArray = (CcodeArray) ccodeAdapter
										.getArray(eachDeviceAlert.getArrayID());
								if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("maxCache-Array-icon-error");
									currentDeviceAlert
											.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
													.replaceAll("DELIM", " "));
									controllerDeviceAlert.add(currentDeviceAlert);
								} else {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("array-icon-error");
									currentDeviceAlert
											.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
													.replaceAll("DELIM", " "));
									controllerDeviceAlert.add(currentDeviceAlert);
								}
							} else if (eachDeviceAlert.getLogicalDeviceID() != Integer.MAX_VALUE
									&& eachDeviceAlert.getControllerID() == ccodeAdapter.getID()) {
								CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ccodeAdapter
										.getLogicalDrive(eachDeviceAlert.getLogicalDeviceID());
								if (ccodeLogicalDrive.isMaxCache()) {
									if (ccodeLogicalDrive.isPlainTextVolume()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("maxCache-icon-error");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("maxCache-encrypted-icon-error");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									}
								} else {
									if (ccodeLogicalDrive.isPlainTextVolume()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("logical-icon-error");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("logical-encrypted-icon-error");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									}
								}
							} else {
								// The encrypted controller icon is chosen from adapter support for
								// feature 222, not from anything in the alert.
								if (ccodeAdapter.supports(222)) {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("controller-encrypted-icon-error");
									currentDeviceAlert
											.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
													.replaceAll("DELIM", " "));
									controllerDeviceAlert.add(currentDeviceAlert);
								} else {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("controller-icon-error");
									currentDeviceAlert
											.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
													.replaceAll("DELIM", " "));
									controllerDeviceAlert.add(currentDeviceAlert);
								}
							}
						});
				// Level 1 alerts get "-warning" icons; the branching mirrors the level 2 pass
				// except that no controller ID comparison is made.
				deviceAlertList.stream().filter(deviceAlert -> deviceAlert.getDeviceAlertLevel() == 1)
						.forEach((eachDeviceAlert) -> {
							if (eachDeviceAlert.getChannelID() != Integer.MAX_VALUE
									&& eachDeviceAlert.getPhysicalDeviceID() != Integer.MAX_VALUE) {
								CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ccodeAdapter
										.getPhysicalDeviceByDeviceID(eachDeviceAlert.getChannelID(),
												eachDeviceAlert.getPhysicalDeviceID());
								if (ccodeHardDrive.isNonSpinning()) {
									if (ccodeHardDrive.isEncryptedDrive()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("ssd-encrypted-icon-warning");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("ssd-icon-warning");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									}
								} else {
									if (ccodeHardDrive.isEncryptedDrive()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("hdd-encrypted-icon-warning");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("hdd-icon-warning");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									}
								}
							} else if (eachDeviceAlert.getArrayID() != Integer.MAX_VALUE) {
								CcodeArray ccodeArray = (CcodeArray) ccodeAdapter
										.getArray(eachDeviceAlert.getArrayID());
								if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("maxCache-Array-icon-warning");
									currentDeviceAlert
											.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
													.replaceAll("DELIM", " "));
									controllerDeviceAlert.add(currentDeviceAlert);
								} else {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("array-icon-warning");
									currentDeviceAlert
											.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
													.replaceAll("DELIM", " "));
									controllerDeviceAlert.add(currentDeviceAlert);
								}
							} else if (eachDeviceAlert.getLogicalDeviceID() != Integer.MAX_VALUE) {
								CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ccodeAdapter
										.getLogicalDrive(eachDeviceAlert.getLogicalDeviceID());
								if (ccodeLogicalDrive.isMaxCache()) {
									if (ccodeLogicalDrive.isPlainTextVolume()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("maxCache-icon-warning");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("maxCache-encrypted-icon-warning");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									}
								} else {
									if (ccodeLogicalDrive.isPlainTextVolume()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("logical-icon-warning");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("logical-encrypted-icon-warning");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									}
								}
							} else {
								if (ccodeAdapter.supports(222)) {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("controller-encrypted-icon-warning");
									currentDeviceAlert
											.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
													.replaceAll("DELIM", " "));
									controllerDeviceAlert.add(currentDeviceAlert);
								} else {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("controller-icon-warning");
									currentDeviceAlert
											.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
													.replaceAll("DELIM", " "));
									controllerDeviceAlert.add(currentDeviceAlert);
								}
							}
						});
				// Level 0 alerts get "-ok" icons. Alerts with any level other than 0, 1 or 2 match
				// none of the three filters and are never added.
				deviceAlertList.stream().filter(deviceAlert -> deviceAlert.getDeviceAlertLevel() == 0)
						.forEach((eachDeviceAlert) -> {
							if (eachDeviceAlert.getChannelID() != Integer.MAX_VALUE
									&& eachDeviceAlert.getPhysicalDeviceID() != Integer.MAX_VALUE) {
								CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ccodeAdapter
										.getPhysicalDeviceByDeviceID(eachDeviceAlert.getChannelID(),
												eachDeviceAlert.getPhysicalDeviceID());
								if (ccodeHardDrive.isNonSpinning()) {
									if (ccodeHardDrive.isEncryptedDrive()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("ssd-encrypted-icon-ok");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("ssd-icon-ok");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									}
								} else {
									if (ccodeHardDrive.isEncryptedDrive()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("hdd-encrypted-icon-ok");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("hdd-icon-ok");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									}
								}
							} else if (eachDeviceAlert.getArrayID() != Integer.MAX_VALUE) {
								CcodeArray ccodeArray = (CcodeArray) ccodeAdapter
										.getArray(eachDeviceAlert.getArrayID());
								if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("maxCache-Array-icon-ok");
									currentDeviceAlert
											.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
													.replaceAll("DELIM", " "));
									controllerDeviceAlert.add(currentDeviceAlert);
								} else {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("array-icon-ok");
									currentDeviceAlert
											.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
													.replaceAll("DELIM", " "));
									controllerDeviceAlert.add(currentDeviceAlert);
								}
							} else if (eachDeviceAlert.getLogicalDeviceID() != Integer.MAX_VALUE) {
								CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ccodeAdapter
										.getLogicalDrive(eachDeviceAlert.getLogicalDeviceID());
								if (ccodeLogicalDrive.isMaxCache()) {
									if (ccodeLogicalDrive.isPlainTextVolume()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("maxCache-icon-ok");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("maxCache-encrypted-icon-ok");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									}
								} else {
									if (ccodeLogicalDrive.isPlainTextVolume()) {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("logical-icon-ok");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									} else {
										DeviceAlert currentDeviceAlert = new DeviceAlert();
										currentDeviceAlert.setIcon("logical-encrypted-icon-ok");
										currentDeviceAlert
												.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
														.replaceAll("DELIM", " "));
										controllerDeviceAlert.add(currentDeviceAlert);
									}
								}
							} else {
								if (ccodeAdapter.supports(222)) {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("controller-encrypted-icon-ok");
									currentDeviceAlert
											.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
													.replaceAll("DELIM", " "));
									controllerDeviceAlert.add(currentDeviceAlert);
								} else {
									DeviceAlert currentDeviceAlert = new DeviceAlert();
									currentDeviceAlert.setIcon("controller-icon-ok");
									currentDeviceAlert
											.setMessage(eachDeviceAlert.getDeviceAlertMessage().split("Message : ")[1]
													.replaceAll("DELIM", " "));
									controllerDeviceAlert.add(currentDeviceAlert);
								}
							}
						});
			}
		} catch (Exception e) {
			// Only a fixed message is logged, without the exception, so the failing alert is not
			// identifiable from the log.
			JCRMLogger.getMaxViewLogger().error("Exception in parsing of the controller device alert");
		}
	}
	
	/**
	 * Builds the account rows for encryption in a fixed order, with three more rows when feature
	 * 223 is reported. The array is put only at the end, so any exception drops the whole section
	 * silently.
	 */
	@SuppressWarnings("rawtypes")
	private void initEncryptionAccountProps(JSONArray jsonArray, JSONObject controllerInformationObject) {
			try {
				JSONArray controllerMaxCryptoAccountInformation = new JSONArray();
				Property prop = new Property();
				prop.setKey("Login Status");
				String loginStatusString = "";
				// Password configuration takes precedence over login status: without a crypto
				// officer password the row reads "Not Configured" whatever the status says.
				if(!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
					loginStatusString = "Not Configured";
				} else if(ccodeAdapter.getEncryptionLoginStatus().equalsIgnoreCase("Crypto")) {
					loginStatusString = "Logged-in as Crypto";
				} else if(ccodeAdapter.getEncryptionLoginStatus().equalsIgnoreCase("User")) {
					loginStatusString = "Logged-in as User";
				} else {
					loginStatusString = ccodeAdapter.getEncryptionLoginStatus();
				}
				prop.setValue(loginStatusString);
				controllerMaxCryptoAccountInformation.add(prop);
				prop = new Property();
				prop.setKey("Crypto Officer Password");
				if (ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
					prop.setValue("Configured");
				} else {
					prop.setValue("Not Configured");
				}
				controllerMaxCryptoAccountInformation.add(prop);
				prop = new Property();
				prop.setKey("User Password");
				if (ccodeAdapter.isEncryptionUserPasswordConfigured()) {
					prop.setValue("Configured");
				} else {
					prop.setValue("Not Configured");
				}
				controllerMaxCryptoAccountInformation.add(prop);
				prop = new Property();
				prop.setKey("Crypto Password Unlock Attempts Remaining");
				// Attempt counts are shown as bare numbers, with no check for negative or sentinel
				// values.
				prop.setValue(""+ccodeAdapter.getEncryptionCryptoPasswordUnlockAttemptsRemaining());
				controllerMaxCryptoAccountInformation.add(prop);
				prop = new Property();
				prop.setKey("User Password Unlock Attempts Remaining");
				prop.setValue(""+ccodeAdapter.getEncryptionUserPasswordUnlockAttemptsRemaining());
				controllerMaxCryptoAccountInformation.add(prop);
				prop = new Property();
				prop.setKey("Crypto Officer Password Recovery Parameters");
				if (ccodeAdapter.isEncryptionPasswordRecoveryParametersSet()) {
					prop.setValue("Configured");
				} else {
					prop.setValue("Not Configured");
				}
				controllerMaxCryptoAccountInformation.add(prop);
				// Controller password rows appear only with feature 223; without it the section
				// ends after the recovery parameters row.
				if(ccodeAdapter.supports(223)) {
						prop = new Property();
						prop.setKey("Controller Password");
						if(ccodeAdapter.isEncryptionControllerPasswordConfigured()) {
							prop.setValue("Configured");
						} else {
							prop.setValue("Not Configured");
						}
						controllerMaxCryptoAccountInformation.add(prop);
						prop = new Property();
						prop.setKey("Controller Password Unlock Attempts Remaining");
						prop.setValue(""+ccodeAdapter.getEncryptionControllerPasswordUnlockAttemptsRemaining());
						controllerMaxCryptoAccountInformation.add(prop);
						prop = new Property();
						prop.setKey("Skip Controller Password Enabled");
						// This flag is rendered as "True"/"False", unlike the password rows above,
						// which use "Configured"/"Not Configured".
						if(ccodeAdapter.isEncryptionSkipControllerPwdEnabled()) {
							prop.setValue("True");
						} else {
							prop.setValue("False");
						}
						controllerMaxCryptoAccountInformation.add(prop);
					}
				controllerInformationObject.put("maxCryptoAccountInformation", controllerMaxCryptoAccountInformation);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Builds the encryption settings rows; several rows depend on whether a crypto officer
	 * password is configured. As with the account section, the array is put last and an exception
	 * leaves the key absent.
	 */
	@SuppressWarnings("rawtypes")
	private void initEncryptionProps(JSONArray jsonArray, JSONObject controllerInformationObject) {
			try {
				JSONArray  controllerMaxCryptoInformation = new JSONArray();
				Property prop = new Property();
				prop.setKey("maxCrypto Status");
				// Toggle value 1 reads "Enabled" and 0 reads "Disabled", but only once a crypto
				// officer password exists.
				if(!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
					prop.setValue("Not Configured");
				} else {
					if(ccodeAdapter.getEnryptionToggleSettingValue() == 1) {
						prop.setValue("Enabled");
					} else if(ccodeAdapter.getEnryptionToggleSettingValue() == 0) {
						prop.setValue("Disabled");
					} 
				}
				controllerMaxCryptoInformation.add(prop);
				// The express-local row appears only with feature 225.
				if (ccodeAdapter.supports(225)) {
					prop = new Property();
					prop.setKey("Express Local");
					if(ccodeAdapter.isExpressLocalEncryptionEnabled()) {
						prop.setValue("Enabled");
					} else {
						prop.setValue("Disabled");
					}
					controllerMaxCryptoInformation.add(prop);
				}
				prop = new Property();
				prop.setKey("Allow New Plaintext Logical Device(s)");
				// Plain-text permission applies only when a password is configured and the toggle
				// is not 0; then mixed-volume value 1 reads "Enabled" and 0 reads "Disabled".
				if (!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
					prop.setValue("Not Applicable");
				} else {
					if (ccodeAdapter.getEnryptionToggleSettingValue() == 0) {
						prop.setValue("Not Applicable");
					} else {
						if (ccodeAdapter.getEncryptionMixedVolumesValue() == 1) {
							prop.setValue("Enabled");
						} else if (ccodeAdapter.getEncryptionMixedVolumesValue() == 0) {
							prop.setValue("Disabled");
						} 
					}
				}
				controllerMaxCryptoInformation.add(prop);
				prop = new Property();
				prop.setKey("Key Management Mode");
				// Values 0 and 1 map directly to Local and Remote. Any other value reads "Not
				// Configured" when feature 276 is reported or no crypto officer password exists,
				// and otherwise falls back to "Local"; for example value 2 with a password but no
				// 276 shows "Local".
				if(ccodeAdapter.getEncryptionKeyManagementModeValue() == 0) {
					prop.setValue("Local");
				}
				else if(ccodeAdapter.getEncryptionKeyManagementModeValue() == 1) {
					prop.setValue("Remote");	
				} else if(ccodeAdapter.supports(276)) {
					prop.setValue("Not Configured");
				} else if(!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
					prop.setValue("Not Configured");
				} else {
					prop.setValue("Local");
				}
				controllerMaxCryptoInformation.add(prop);
				prop = new Property();
				prop.setKey("Master Key");
				if(ccodeAdapter.isEncryptionMasterKeyConfigured()) {
					prop.setValue("Configured");
				} else {
					prop.setValue("Not Configured");
				}
				controllerMaxCryptoInformation.add(prop);
				prop = new Property();
				prop.setKey("Firmware Locked for Update");
				if(ccodeAdapter.isEncryptionFWLockedForUpdate()) {
					prop.setValue("Locked");
				} else {
					prop.setValue("Unlocked");
				}
				controllerMaxCryptoInformation.add(prop);
				// Three outcomes for the key cache: "Not Configured" with no password, the full
				// cache rows with feature 277, otherwise a single "Not Supported" row.
				if(!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
					prop = new Property();
					prop.setKey("Local Key Cache");
					prop.setValue("Not Configured");
					controllerMaxCryptoInformation.add(prop);
				}else if(ccodeAdapter.supports(277)) {
					prop = new Property();
					prop.setKey("Local Key Cache");
					if(ccodeAdapter.isEncryptionLocalKeyCacheEnabled()) {
						prop.setValue("Enabled");
					} else {
						prop.setValue("Disabled");
					}
					controllerMaxCryptoInformation.add(prop);
					prop = new Property();
					prop.setKey("Attempts Remaining Before Clearing Local Key Cache");
					// Retry attempts and interval only make sense with the cache enabled, so a
					// disabled cache shows "Not Applicable" for both while still emitting the
					// rows.
					if(ccodeAdapter.isEncryptionLocalKeyCacheEnabled()) {
						prop.setValue(String.valueOf(ccodeAdapter.getCurrentKeyCacheRetryAttempts()));
					} else {
						prop.setValue("Not Applicable");
					}
					controllerMaxCryptoInformation.add(prop);
					
					prop = new Property();
					prop.setKey("Retry Interval In Minutes");
					if(ccodeAdapter.isEncryptionLocalKeyCacheEnabled()) {
						prop.setValue(String.valueOf(ccodeAdapter.getCurrentKeyCacheRetryInterval()));
					} else {
						prop.setValue("Not Applicable");
					}
					controllerMaxCryptoInformation.add(prop);
					// The persistent cache row needs feature 223 in addition to 277, and is
					// skipped on the "Not Configured" and "Not Supported" paths.
					if(ccodeAdapter.supports(223)) {
						prop = new Property();
						prop.setKey("Persistent Key Cache");
						if (ccodeAdapter.isEncryptionPersistentKeyCacheEnabled()) {
							prop.setValue("Enabled");
						} else {
							prop.setValue("Disabled");
						}
						controllerMaxCryptoInformation.add(prop);
					}
				} else {
					prop = new Property();
					prop.setKey("Local Key Cache");
					prop.setValue("Not Supported");
					controllerMaxCryptoInformation.add(prop);
				}
				prop = new Property();
				prop.setKey("Encrypted Logical Device Count");
				prop.setValue(""+ccodeAdapter.getEncryptedLogicalDriveCount());
				controllerMaxCryptoInformation.add(prop);
				prop = new Property();
				prop.setKey("Encrypted Foreign Logical Device Count");
				// A locked controller reports 0 foreign encrypted logical devices instead of the
				// adapter's count.
				prop.setValue(""+((ccodeAdapter.isEncryptionControllerLocked()) ? 0 :ccodeAdapter.getEncryptedLogicalDeviceWithoutKeyCount()));
				controllerMaxCryptoInformation.add(prop);
				prop = new Property();
				prop.setKey("Encrypted Physical Device Count");
				prop.setValue(""+ccodeAdapter.getEncryptedPhysicalDriveCount());
				controllerMaxCryptoInformation.add(prop);
				// Feature 223 adds three lock-related rows; feature 224 separately adds the remote
				// master key mismatch row.
				if(ccodeAdapter.supports(223)) {
					prop = new Property();
					prop.setKey("Controller Locked");
					if(ccodeAdapter.isEncryptionControllerLocked()) {
						prop.setValue("Locked");
					} else {
						prop.setValue("Unlocked");
					}
					controllerMaxCryptoInformation.add(prop);
					prop = new Property();
					prop.setKey("Has Suspended Controller Password");
					if(ccodeAdapter.isEncryptionHasSuspendedControllerPassword()) {
						prop.setValue("True");
					} else {
						prop.setValue("False");
					}
					controllerMaxCryptoInformation.add(prop);
					prop = new Property();
					prop.setKey("Logical Drive(s) Locked For Missing Controller Password");
					if(ccodeAdapter.isEncryptionLDLockedMissingControllerPwd()) {
						prop.setValue("True");
					} else {
						prop.setValue("False");
					}
					controllerMaxCryptoInformation.add(prop);
				}
				if(ccodeAdapter.supports(224)) {
					prop = new Property();
					prop.setKey("Remote Mode Master Key Mismatch");
					if(ccodeAdapter.isEncryptionRemoteModeMasterKeyMismatch()) {
						prop.setValue("True");
					} else {
						prop.setValue("False");
					}
					controllerMaxCryptoInformation.add(prop);
				}
				controllerInformationObject.put("maxCryptoSettingInformation", controllerMaxCryptoInformation);
		} catch (Exception e) {
		} 
	}
	
	/**
	 * Emits two support rows for mixing encryption with other features; any exception silently
	 * leaves this section's key absent.
	 */
	@SuppressWarnings("rawtypes")
	private void initEncryptionInformationProps(JSONArray jsonArray, JSONObject controllerInformationObject) {
			try {
				JSONArray  controllerMaxCryptoInformation = new JSONArray();
				Property prop = new Property();
				prop.setKey("maxCrypto/SSD I/O Bypass Mixing");
				if(ccodeAdapter.isEncryptionSSDSmartPathMixingSupported()) {
					prop.setValue("Supported");
				} else {
					prop.setValue("Not Supported");
				}
				controllerMaxCryptoInformation.add(prop);
				prop = new Property();
				prop.setKey("maxCrypto/maxCache Mixing");
				if(ccodeAdapter.isEncryptionSmartCacheMixingSupported()) {
					prop.setValue("Supported");
				} else {
					prop.setValue("Not Supported");
				}
				controllerMaxCryptoInformation.add(prop);
				controllerInformationObject.put("maxCryptoInformation", controllerMaxCryptoInformation);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Five rows in fixed order. A null minor revision becomes "Not Available", and an SSD caching
	 * version exactly equal to "NA" (case-sensitive) does too.
	 */
	private void initVersionProperties(JSONArray jsonArray, JSONObject controllerInformationObject) throws JSONException {
		JSONArray controllerInformationOnVersionArray = new JSONArray();
		Property prop = new Property();
		prop.setKey("Firmware Version");
		prop.setValue(ccodeAdapter.getDisplayFirmwareVersion());
		controllerInformationOnVersionArray.add(prop);
		prop = new Property();
		prop.setKey("Hardware Revision");
		prop.setValue(ccodeAdapter.getHardwareRevision());
		controllerInformationOnVersionArray.add(prop);
		if (ccodeAdapter.getHardwareMinorRevision() != null) {
			prop = new Property();
			prop.setKey("Hardware Minor Revision");
			prop.setValue(ccodeAdapter.getHardwareMinorRevision());
			controllerInformationOnVersionArray.add(prop);
		} else {
			prop = new Property();
			prop.setKey("Hardware Minor Revision");
			prop.setValue("Not Available");
			controllerInformationOnVersionArray.add(prop);
		}
		prop = new Property();
		prop.setKey("SSD Caching Version");
		if(ccodeAdapter.getSsdCachingVersion().equals("NA")) {
			prop.setValue("Not Available");
		} else {
			prop.setValue(ccodeAdapter.getSsdCachingVersion());
		}
		controllerInformationOnVersionArray.add(prop);
		prop = new Property();
		prop.setKey("Driver Version");
		prop.setValue(ccodeAdapter.getDisplayDriverVersion());
		controllerInformationOnVersionArray.add(prop);
		controllerInformationObject.put("VersionInformation", controllerInformationOnVersionArray);
	}
	
	/**
	 * Builds the largest section: identity, bus, memory, temperature, ports, manufacturing data,
	 * checksum status, power, slot, I2C and flash rows, most in fixed order with a few gated by
	 * features. It has no catch, so an exception here reaches initProperties and aborts the
	 * remaining sections.
	 */
	private void initControllerInformationProperties(JSONArray jsonArray,
			JSONObject controllerInformationObject) throws JSONException {
		JSONArray controllerInformationArray = new JSONArray();
		Property prop = new Property();
		prop.setKey("Driver Name");
		prop.setValue(ccodeAdapter.getDriverName());
		controllerInformationArray.add(prop);
		prop = new Property();
		prop.setKey("ManufacturingPartNumber");
		prop.setValue(ccodeAdapter.getManufacturingPartNumber());
		controllerInformationArray.add(prop);
		prop = new Property();
		prop.setKey("Negotiated PCIe Data Rate");
		// For a PCIe bus the value joins the display type, the bus version cast to double, lane
		// width and speed. For example version 4, width 16 and speed 31508 give the type followed
		// by " 4.0 x16 (31508 MB/s)". "Unknown" becomes "Not Available"; any other type is shown
		// alone.
		if (ccodeAdapter.getDisplayPCIBusType().equalsIgnoreCase(JCRMUtil.nls("infoControllerHostBusTypePCIE"))) {
			prop.setValue(ccodeAdapter.getDisplayPCIBusType() + " " + (double) ccodeAdapter.getHostBusTypeVersion() + " x"
					+ ccodeAdapter.getPCIBusWidth() + " (" + Integer.toString(ccodeAdapter.getPCIBusSpeed()) + " MB/s)");
		} else if (ccodeAdapter.getDisplayPCIBusType().equalsIgnoreCase("Unknown")) {
			prop.setValue("Not Available");
		} else {
			prop.setValue(ccodeAdapter.getDisplayPCIBusType());
		}
		controllerInformationArray.add(prop);
		prop = new Property();
		// The label is picked by counting colons in the address. For example "0000:3b:00:0" has
		// three and gets the domain form, while "3b:00:0" has two and gets the bus form; any count
		// other than three gets the bus form.
		long colonCount = 0;
		for (char ch : ccodeAdapter.getPciAddress().toCharArray()) {
			if (ch == ':') {
				colonCount++;
			}
		}
		if (colonCount == 3) {
			prop.setKey("PCI Address (Domain:Bus:Device:Function)");
		} else {
			prop.setKey("PCI Address (Bus:Device:Function)");
		}
		prop.setValue(ccodeAdapter.getPciAddress());
		controllerInformationArray.add(prop);
		prop = new Property();
		prop.setKey("Installed Memory");
		// memory
		if (ccodeAdapter.supports(203) && ccodeAdapter.getFuncMode() == 2) {
			prop.setValue("Not Applicable");
		} else {
			prop.setValue(ccodeAdapter.getInstalledMemorySize() + " MB");
		}
		controllerInformationArray.add(prop);
		// The cache memory row appears only when features 203 and 80 are both reported.
		if (ccodeAdapter.supports(203) && ccodeAdapter.supports(80)) {
			prop = new Property();
			prop.setKey("Cache Memory");
			prop.setValue(ccodeAdapter.getCacheMemorySize() + " MB");
			controllerInformationArray.add(prop);
		}
		int tempStatus;
		// cpu and temp
		if (ccodeAdapter.supports(136)) {
			prop = new Property();
			prop.setKey("Temperature");
			String degree = "\u00B0";
			tempStatus = (ccodeAdapter.getCPUTemperatureInfo()[0] >= ccodeAdapter.getCPUTemperatureInfo()[1]) ? 3 : 1;
			// With feature 203 the first matching test wins, so the order decides the suffix. For
			// example CPU readings [60, 70] and controller readings [50, 80, 90]: 60 is not 50, 60
			// is below 70, then 60 is above 50 and below 90, so the row reads "(Abnormal)".
			if (ccodeAdapter.supports(203)) {
				if (ccodeAdapter.getCPUTemperatureInfo()[0] == ccodeAdapter.getControllerTemperatureInfo()[0]) {
					Object[] tempArgs = { ccodeAdapter.getCPUTemperatureInfo()[0] + degree,
							(int) ((1.8 * ccodeAdapter.getCPUTemperatureInfo()[0]) + 32) + degree };
					prop.setValue(JCRMUtil.nls("infoSmartArrayTemperatureStatus", tempArgs) + " (Max continues)");
				} else if (ccodeAdapter.getCPUTemperatureInfo()[0] >= ccodeAdapter.getCPUTemperatureInfo()[1]
						&& ccodeAdapter.getCPUTemperatureInfo()[0] < ccodeAdapter.getControllerTemperatureInfo()[1]) {
					Object[] tempArgs = { ccodeAdapter.getCPUTemperatureInfo()[0] + degree,
							(int) ((1.8 * ccodeAdapter.getCPUTemperatureInfo()[0]) + 32) + degree };
					prop.setValue(JCRMUtil.nls("infoSmartArrayTemperatureStatus", tempArgs) + " (Cautious)");
				} else if (ccodeAdapter.getCPUTemperatureInfo()[0] > ccodeAdapter.getControllerTemperatureInfo()[0]
						&& ccodeAdapter.getCPUTemperatureInfo()[0] < ccodeAdapter.getControllerTemperatureInfo()[2]) {
					Object[] tempArgs = { ccodeAdapter.getCPUTemperatureInfo()[0] + degree,
							(int) ((1.8 * ccodeAdapter.getCPUTemperatureInfo()[0]) + 32) + degree };
					prop.setValue(JCRMUtil.nls("infoSmartArrayTemperatureStatus", tempArgs) + " (Abnormal)");
				} else if (ccodeAdapter.getCPUTemperatureInfo()[0] < ccodeAdapter.getControllerTemperatureInfo()[0]) {
					Object[] tempArgs = { ccodeAdapter.getCPUTemperatureInfo()[0] + degree,
							(int) ((1.8 * ccodeAdapter.getCPUTemperatureInfo()[0]) + 32) + degree };
					prop.setValue(JCRMUtil.nls("infoSmartArrayTemperatureStatus", tempArgs) + " (Normal)");
				} else if (ccodeAdapter.getCPUTemperatureInfo()[0] >= ccodeAdapter.getControllerTemperatureInfo()[1]) {
					Object[] tempArgs = { ccodeAdapter.getCPUTemperatureInfo()[0] + degree,
							(int) ((1.8 * ccodeAdapter.getCPUTemperatureInfo()[0]) + 32) + degree };
					prop.setValue(JCRMUtil.nls("infoSmartArrayTemperatureStatus", tempArgs) + " (Dead)");
				} else if (ccodeAdapter.getCPUTemperatureInfo()[0] > ccodeAdapter.getControllerTemperatureInfo()[2]
					&& ccodeAdapter.getCPUTemperatureInfo()[0] < ccodeAdapter.getCPUTemperatureInfo()[1]) {
					Object[] tempArgs = { ccodeAdapter.getCPUTemperatureInfo()[0] + degree,
							(int) ((1.8 * ccodeAdapter.getCPUTemperatureInfo()[0]) + 32) + degree };
					prop.setValue(JCRMUtil.nls("infoSmartArrayTemperatureStatus", tempArgs) + " (Warning)");
				}
			} else {
				// Without feature 203 the localized template gets three arguments: "Normal" or
				// "Abnormal" from tempStatus, then the Celsius and Fahrenheit strings.
				Object[] tempArgs = { (tempStatus == 1) ? "Normal" : "Abnormal",
						ccodeAdapter.getCPUTemperatureInfo()[0] + degree,
						(int) ((1.8 * ccodeAdapter.getCPUTemperatureInfo()[0]) + 32) + degree };
				prop.setValue(JCRMUtil.nls("infoTemperatureStatus", tempArgs));
			}
		} else {
			prop = new Property();
			prop.setKey("Temperature");
			prop.setValue("Not Supported");
		}
		controllerInformationArray.add(prop);
		String numberOfPorts = null;
		// number of ports
		prop = new Property();
		prop.setKey("Number of Port");
		// An external count of 0 is tested first, so a controller with no ports of either kind
		// reads "0 Internal Only". Mixed ports read, for example, "2 Internal and 1 External".
		if (ccodeAdapter.getNumberOfExternalPorts() == 0) {
			numberOfPorts = Integer.toString(ccodeAdapter.getNumberOfPorts()) + " Internal Only";
		} else if (ccodeAdapter.getNumberOfInternalPorts() == 0) {
			numberOfPorts = Integer.toString(ccodeAdapter.getNumberOfPorts()) + " External Only";
		} else {
			numberOfPorts = Integer.toString(ccodeAdapter.getNumberOfInternalPorts()) + " Internal and "
					+ Integer.toString(ccodeAdapter.getNumberOfExternalPorts()) + " External";
		}
		prop.setValue(numberOfPorts);
		controllerInformationArray.add(prop);
		// Manufacturing PartNumber
		String manufacturingPartNumber = "Not Applicable";
		prop = new Property();
		prop.setKey("Manufacturing PartNumber");
		if (manufacturingPartNumber != null && !manufacturingPartNumber.equals("")) {
			// Adapter values "Not Available" or "Unknown", in any case, are shown as "Not
			// Applicable"; anything else is shown as returned. The spare part number and wellness
			// log rows below follow the same rule.
			if (ccodeAdapter.getManufacturingPartNumber().equalsIgnoreCase("Not Available")
					|| ccodeAdapter.getManufacturingPartNumber().equalsIgnoreCase("Unknown")) {
				prop.setValue("Not Applicable");
			} else {
				prop.setValue(ccodeAdapter.getManufacturingPartNumber());
			}
		} else {
			prop.setValue("Not Applicable");
		}
		controllerInformationArray.add(prop);
		// Manufacturing Spare PartNumber
		String manufacturingSparePartNumber = "Not Applicable";
		prop = new Property();
		prop.setKey("Manufacturing Spare PartNumber");
		if (manufacturingSparePartNumber != null && !manufacturingSparePartNumber.equals("")) {
			if (ccodeAdapter.getManufacturingSparePartNumber().equalsIgnoreCase("Not Available")
					|| ccodeAdapter.getManufacturingSparePartNumber().equalsIgnoreCase("Unknown")) {
				prop.setValue("Not Applicable");
			} else {
				prop.setValue(ccodeAdapter.getManufacturingSparePartNumber());
			}
		} else {
			prop.setValue("Not Applicable");
		}
		controllerInformationArray.add(prop);

		// Manufacturing Wellness Log
		String manufacturingWellnessLog = "Not Applicable";
		prop = new Property();
		prop.setKey("manufacturing Wellness Log");
		if (manufacturingWellnessLog != null && !manufacturingWellnessLog.equals("")) {
			if (ccodeAdapter.getManufacturingWellnessLog().equalsIgnoreCase("Not Available")
					|| ccodeAdapter.getManufacturingWellnessLog().equalsIgnoreCase("Unknown")) {
				prop.setValue("Not Applicable");
			} else {
				prop.setValue(ccodeAdapter.getManufacturingWellnessLog());
			}
		} else {
			prop.setValue("Not Applicable");
		}
		controllerInformationArray.add(prop);
		prop = new Property();
		prop.setKey("NVRAM Checksum Status");
		// Codes 0 to 3 have names. 255 and any unlisted code both show "Unknown".
		int NVRAMChecksumStatus = ccodeAdapter.getControllerNVRAMChecksumStatus();
		switch (NVRAMChecksumStatus) {
		case 0:
			prop.setValue("Passed");
			break;
		case 1:
			prop.setValue("No Board ID");
			break;
		case 2:
			prop.setValue("Using Backup");
			break;
		case 3:
			prop.setValue("Failed");
			break;
		case 255:
			prop.setValue("Unknown");
			break;
		default:
			prop.setValue("Unknown");
			break;
		}
		controllerInformationArray.add(prop);
		
		prop = new Property();
		prop.setKey("PowerConsumption");
		// Zero is treated as no reading and shown as "Not Available"; any other value is shown in
		// milliWatts.
		if(ccodeAdapter.getPowerConsumption() == 0) {
			prop.setValue("Not Available");
		} else {
			prop.setValue(String.valueOf(ccodeAdapter.getPowerConsumption()) + " milliWatts");
		}
		controllerInformationArray.add(prop);
		
		prop = new Property();
		prop.setKey("PhysicalSlot");
		int physicalSlot = ccodeAdapter.getPhysicalSlot();
		// Integer.MAX_VALUE marks an unset slot and is shown as 255. With feature 259 a non-null
		// string form of the slot is preferred over the number, so MAX_VALUE without 259 reads
		// "255".
		if (physicalSlot == Integer.MAX_VALUE) {
			physicalSlot = 255;
		}
		if (ccodeAdapter.supports(259)) {
			if(ccodeAdapter.getPhysicalSlotInString() != null) {
				prop.setValue(ccodeAdapter.getPhysicalSlotInString());
			} else {
				prop.setValue(Integer.toString(physicalSlot));
			}
		} else {
			prop.setValue(Integer.toString(physicalSlot));
		}
		controllerInformationArray.add(prop);
		
		prop = new Property();
		prop.setKey("Negotiated PCIe Data Rate");
		if (ccodeAdapter.getDisplayPCIBusType().equalsIgnoreCase(JCRMUtil.nls("infoControllerHostBusTypePCIE"))) {
			prop.setValue(ccodeAdapter.getDisplayPCIBusType() + " " + (double) ccodeAdapter.getHostBusTypeVersion() + " x"
					+ ccodeAdapter.getPCIBusWidth() + " (" + Integer.toString(ccodeAdapter.getPCIBusSpeed()) + " MB/s)");
		} else if (ccodeAdapter.getDisplayPCIBusType().equalsIgnoreCase("Unknown")) {
			prop.setValue("Not Available");
		} else {
			prop.setValue(ccodeAdapter.getDisplayPCIBusType());
		}
		controllerInformationArray.add(prop);
		prop = new Property();
		prop.setKey("I2C Address");
		if (ccodeAdapter.supports(206)) {
			// The address is printed as uppercase hexadecimal with a "0x" prefix, so 222 reads
			// "0xDE"; without feature 206 the row reads "Not Applicable".
			prop.setValue("0x" + Integer.toHexString(ccodeAdapter.getI2CAddress()).toUpperCase());
		} else {
			prop.setValue("Not Applicable");
		}
		controllerInformationArray.add(prop);
		prop = new Property();
		prop.setKey("I2C Clock Speed");
		prop.setValue(ccodeAdapter.getI2cClockSpeed());
		controllerInformationArray.add(prop);
		prop = new Property();
		prop.setKey("I2C Clock Stretching Status");
		if (ccodeAdapter.isI2cClockStretchingStatus()) {
			prop.setValue("Enabled");
		} else {
			prop.setValue("Disabled");
		}
		controllerInformationArray.add(prop);
		prop = new Property();
		prop.setKey("NCQ");
		if (ccodeAdapter.isSataNCQSupported()) {
			prop.setValue("Supported");
		} else {
			prop.setValue("Not Supported");
		}
		controllerInformationArray.add(prop);
		prop = new Property();
		prop.setKey("NVMe Configuration");
		if (ccodeAdapter.supports(254)) {
			prop.setValue("Supported");
		} else {
			prop.setValue("Not Supported");
		}
		controllerInformationArray.add(prop);
		
		prop = new Property();
		prop.setKey("Manufacturing Model");
		prop.setValue(ccodeAdapter.getManufacturingModel());
		controllerInformationArray.add(prop);
		
		prop = new Property();
		prop.setKey("Manufacturing SKU Number");
		prop.setValue(ccodeAdapter.getManufacturingCardSKU());
		controllerInformationArray.add(prop);
		
		prop = new Property();
		prop.setKey("SEEPROM Version");
		prop.setValue(ccodeAdapter.getSeepromVersionLoaded());
		controllerInformationArray.add(prop);
		
		prop = new Property();
		prop.setKey("CPLD Revision");
		prop.setValue(ccodeAdapter.getCpldVersionLoaded());
		controllerInformationArray.add(prop);
		
		// The NAND and NOR flash rows appear only with features 290 and 291 respectively, and are
		// omitted rather than marked unsupported.
		if (ccodeAdapter.supports(290)) {
			prop = new Property();
			prop.setKey("NAND Flash Type");
			prop.setValue(ccodeAdapter.getNANDFlashType());
			controllerInformationArray.add(prop);
		}
		
		if (ccodeAdapter.supports(291)) {
			prop = new Property();
			prop.setKey("NOR Flash Type");
			prop.setValue(ccodeAdapter.getNORFlashType());
			controllerInformationArray.add(prop);
		}
		
		controllerInformationObject.put("ControllerDeviceInformation", controllerInformationArray);
	}

	/**
	 * Counts arrays, logical devices and physical drives on the adapter and emits totals and
	 * breakdowns. Several rows appear only with feature 203, and functional mode 2 drops the data
	 * and spare drive rows. No catch, so failures reach initProperties.
	 */
	private void initControllerResourceProperties(JSONArray jsonArray, JSONObject controllerInformationObject)
			throws JSONException {
		JSONArray controllerResourceArray = new JSONArray();
		int totArrayCount = 0;
		int totLDCount = 0;
		Property prop = new Property();
		SmartArray smartArray = null;
		Enumeration<?> arrayEnumerate = ccodeAdapter.enumerateArrays();
		int dataArrayCount = 0;
		int cacheArrayCount = 0;
		while (arrayEnumerate.hasMoreElements()) {
			smartArray = (SmartArray) arrayEnumerate.nextElement();
			// Only CcodeArray instances are counted, and only types exactly "Data" or "Cache"
			// (case-sensitive); other arrays add to neither count or the total.
			if (smartArray instanceof CcodeArray) {
				CcodeArray ccodeArray = (CcodeArray) smartArray;
				if (ccodeArray.getArrayType().equals("Data")) {
					dataArrayCount++;
				} else if (ccodeArray.getArrayType().equals("Cache")) {
					cacheArrayCount++;
				}
			}
		}
		int dataLDCount = 0;
		int cacheLDCount = 0;
		CcodeLogicalDrive ccodeLogicalDrive = null;
		// Logical drives are counted by drive type the same way, so a type other than "Data" or
		// "Cache" is left out of the logical device total.
		Vector<CcodeLogicalDrive> logicalDevices = ccodeAdapter.getLogicalDriveCollection(null);
		for (CcodeLogicalDrive eachLogicalDrive : logicalDevices) {
			ccodeLogicalDrive = eachLogicalDrive;
			if (ccodeLogicalDrive.getDriveType().equals("Data")) {
				dataLDCount++;
			} else if (ccodeLogicalDrive.getDriveType().equals("Cache")) {
				cacheLDCount++;
			}
		}
		
		totArrayCount = dataArrayCount + cacheArrayCount;
		prop = new Property();
		prop.setKey("Array(s)");
		prop.setValue(Integer.toString(totArrayCount));
		controllerResourceArray.add(prop);
		
		prop = new Property();
		prop.setKey("Number of Data Array(s)");
		prop.setValue(Integer.toString(dataArrayCount));
		controllerResourceArray.add(prop);
		prop = new Property();
		prop.setKey("Number of Cache Array(s)");
		prop.setValue(Integer.toString(cacheArrayCount));
		controllerResourceArray.add(prop);

		totLDCount = dataLDCount + cacheLDCount;
		prop = new Property();
		prop.setKey("Logical Device(s)");
		prop.setValue(Integer.toString(totLDCount));
		controllerResourceArray.add(prop);
		prop = new Property();
		prop.setKey("Number of Data Logical Device(s)");
		prop.setValue(Integer.toString(dataLDCount));
		controllerResourceArray.add(prop);
		prop = new Property();
		prop.setKey("Number of Cache Logical Device(s)");

		prop.setValue(Integer.toString(cacheLDCount));
		controllerResourceArray.add(prop);
		
		int hddSasCnt = 0;
		int hddSataCnt = 0;
		int ssdSasCnt = 0;
		int ssdSataCnt = 0;
		int hddSASSMRCount = 0; // to hold Hard Disk Drive SAS SMR
		int hddSATASMRCount = 0;
		String totHdd = "0";
		String totalSMRDevices = "0";
		String totalPDs = "0";
		String totSsd = "0";
		int failedCnt = 0;
		int optimalCnt = 0;
		int readyCnt = 0;
		int spareCnt = 0;
		int rawCnt = 0;
		int otherDeviceCount = 0;
		int nvmeDrivesCount = 0;
		CcodeHardDrive ccodeHardDrive = null;
		int state = 0;
		int transientDataDriveCount = 0;
		int readyPredictiveFailureDriveCount = 0;
		// Non-spinning drives go by interface type: 2 to the SATA SSD count, 5 to the SAS SSD
		// count, 8 to the NVMe count. Spinning drives only count for types 2 and 5, and any other
		// type is counted nowhere in the drive totals.
		Enumeration<?> en = ccodeAdapter.enumerateHardDrives();
		while (en.hasMoreElements()) {
			HardDrive drive = (HardDrive) en.nextElement();
			if (drive.isNonSpinning()) {
				if (drive.getInterfaceType() == 2) {
					ssdSataCnt++;
				} else if (drive.getInterfaceType() == 5) {
					ssdSasCnt++;
				} else if(drive.getInterfaceType() == 8) {
					nvmeDrivesCount++;
				}
			} else {
				if (drive.getInterfaceType() == 2) {
					// SMR drives are counted separately
					if (((CcodeHardDrive) drive).getSMRDriveType() > 0) {
						hddSATASMRCount++;
					} else {
						hddSataCnt++;
					}
				} else if (drive.getInterfaceType() == 5) {
					if (((CcodeHardDrive) drive).getSMRDriveType() > 0) {
						hddSASSMRCount++;
					} else {
						hddSasCnt++;
					}
				}
			}
		
			state = drive.getState();
			// Transient drives are counted by text match on the display state, independently of
			// the state chain below, so one drive can add to both transientDataDriveCount and a
			// state count.
			if(drive.getAdapter().supports(203) && (drive.getDisplayState().contains(JCRMUtil.nls("treeStateTransientDrive")))) {
				transientDataDriveCount++;
			} else if(drive.getAdapter().supports(203) && (drive.getDisplayState().contains("Predictive Failure"))) {
			}
			// First match wins: 137 is optimal; with feature 203, state 255 with configuration
			// "Data" is also optimal; 129 is ready; 4, 133 or a 203 drive configured "Spare" is
			// spare; 8 failed; 130 raw. A 203 drive in state 137 configured "Spare" therefore
			// counts as optimal, not spare.
			if (state == 137) {
				optimalCnt++;
			} else if (drive.getAdapter().supports(203) && state == 255
					&& ((CcodeHardDrive) drive).getDriveConfigurationType().equals("Data")) {
				optimalCnt++;
			} else if (state == 129) {
				readyCnt++;
			} else if (state == 4 || state == 133 || (drive.getAdapter().supports(203) && ((CcodeHardDrive) drive).getDriveConfigurationType().equals("Spare"))) {
				spareCnt++;
			} else if (state == 8) {
				failedCnt++;
			} else if (state == 130) {
				rawCnt++;
			} else if(drive.getAdapter().supports(203) && state == 255) {
				ccodeHardDrive = (CcodeHardDrive) drive;
				if(ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned")) {
					readyPredictiveFailureDriveCount++;
				}
				
			} 
		}
		
		otherDeviceCount+= ccodeAdapter.getOtherPhysicalDeviceCount();
		totHdd = Integer.toString(hddSataCnt + hddSasCnt);
		totSsd = Integer.toString(ssdSataCnt + ssdSasCnt);
		totalSMRDevices = Integer.toString(hddSATASMRCount + hddSASSMRCount);
		// Every counted kind is included: plain and SMR hard drives, SATA and SAS SSDs, NVMe and
		// other devices. For example 2 SAS hard drives, 1 SATA SSD, 1 SATA SMR drive, 1 NVMe drive
		// and 2 others give "7".
		totalPDs = Integer.toString(hddSataCnt + hddSasCnt + ssdSataCnt + ssdSasCnt + hddSATASMRCount + hddSASSMRCount + nvmeDrivesCount + otherDeviceCount);
		
		// Physical Disk Values
				prop = new Property();
				prop.setKey("SAS");
				prop.setValue(Integer.toString(hddSasCnt));
				
				prop = new Property();
				prop.setKey("SATA");
				prop.setValue(Integer.toString(hddSataCnt));
				
				
				prop = new Property();
				prop.setKey("SAS");
				prop.setValue(Integer.toString(ssdSasCnt));
				
				prop = new Property();
				prop.setKey("SATA");
				prop.setValue(Integer.toString(ssdSataCnt));
				
				
				prop = new Property();
				prop.setKey("Optimal");
				prop.setValue(Integer.toString(optimalCnt));
				
				prop = new Property();
				prop.setKey("Ready");
				prop.setValue(Integer.toString(readyCnt));
				
				
				prop = new Property();
				prop.setKey("Spare");
				prop.setValue(Integer.toString(spareCnt));
				
				
				prop = new Property();
				prop.setKey("Failed");
				prop.setValue(Integer.toString(failedCnt));
				
				
				prop = new Property();
				prop.setKey("Raw");
				prop.setValue(Integer.toString(rawCnt));
							
				// The total physical device row appears only with feature 203; the hard drive,
				// solid state and others rows below appear for every adapter.
				prop = new Property();
				prop.setKey("Physical Device(s)");
				prop.setValue(totalPDs);
				if (ccodeAdapter.supports(203)) {
					controllerResourceArray.add(prop);
				}
				
				prop = new Property();
				prop.setKey("Hard Disk Drive(s)");
				prop.setValue(totHdd);
				controllerResourceArray.add(prop);
			
				prop = new Property();
				prop.setKey("Solid State Drive(s)");
				prop.setValue(totSsd);
				controllerResourceArray.add(prop);
				
				if (ccodeAdapter.supports(203)) {
					prop = new Property();
					prop.setKey("NVMe SSD");
					prop.setValue(Integer.toString(nvmeDrivesCount));
					controllerResourceArray.add(prop);
				}
				
				prop = new Property();
				prop.setKey("Others");
				prop.setValue(""+otherDeviceCount);
				controllerResourceArray.add(prop);
				
				if (ccodeAdapter.supports(203)) {
					if (ccodeAdapter.getFuncMode() != 2) {
						prop = new Property();
						prop.setKey("Data Drive(s)");
						// Data drives are derived by subtraction from the total. For example total
						// 10, spare 1, ready 2, raw 0, others 1, ready predictive failure 0,
						// transient 1 gives 10 − 5 = 5.
						prop.setValue(Integer.toString(Integer.parseInt(totalPDs) - (spareCnt + readyCnt + rawCnt+otherDeviceCount+readyPredictiveFailureDriveCount+transientDataDriveCount)));
						controllerResourceArray.add(prop);
						
						prop = new Property();
						prop.setKey("Spare Drive(s)");
						prop.setValue(Integer.toString(spareCnt));
						controllerResourceArray.add(prop);
					}

					// A negative erase count hides both the unassigned and erase-completed rows.
					// Otherwise unassigned is ready + raw + others + ready predictive failure
					// minus erase-completed; for example 2 + 1 + 1 + 0 − 1 = 3.
					int enableEraseDriveCount = ccodeAdapter.getEnableEraseDriveCount();
					if(enableEraseDriveCount >= 0) {
						prop = new Property();
						prop.setKey("Unassigned Drive(s)");
						prop.setValue(Integer.toString((readyCnt + rawCnt + otherDeviceCount + readyPredictiveFailureDriveCount) - enableEraseDriveCount));
						controllerResourceArray.add(prop);
					}
					prop = new Property();
					prop.setKey("Transient Data Drive(s)");
					prop.setValue(Integer.toString(transientDataDriveCount));
					controllerResourceArray.add(prop);
					
					if(enableEraseDriveCount >= 0) {
					prop = new Property();
						prop.setKey("Erase Completed Drive(s)");
						prop.setValue(Integer.toString(enableEraseDriveCount));
						controllerResourceArray.add(prop);
					}
				}
		controllerInformationObject.put("ControllerResourceProperties", controllerResourceArray);
	}
	
	/**
	 * Emits current and pending power mode, survival mode and optionally spindown policy. The
	 * empty catch means any exception leaves this section's key absent.
	 */
	private void initControllerPowerManagemnt(JSONArray jsonArray, JSONObject controllerInformationObject) {
		try {
			JSONArray controllerPowerManagement = new JSONArray();
			int powerMode = 0, powerModeOperational;
			Property prop = new Property();
			prop.setKey("Current Power Mode");
			String powerModeString = null;
			// Modes 1 to 3 have names and anything else is "Unknown"; without feature 233 the row
			// reads "Not Supported".
			if (ccodeAdapter.supports(233)) {
				powerMode = ccodeAdapter.getPowerMode();
				switch (powerMode) {
					case 1:
						powerModeString = "Minimum Power";
						break;
					case 2:
						powerModeString = "Balanced";
						break;
					case 3:
						powerModeString = "Maximum Performance";
						break;
					default:
						powerModeString = "Unknown";
						break;
				}
				prop.setValue(powerModeString);
			} else {
				prop.setValue("Not Supported");
			}
			controllerPowerManagement.add(prop);
			prop = new Property();
			String powerModeOperationalString = null;
			prop.setKey("Pending Power Mode");
			if (ccodeAdapter.supports(233)) {
				powerModeOperational = ccodeAdapter.getPowerModeOperational();
				switch (powerModeOperational) {
					case 1:
						powerModeOperationalString = "Minimum Power";
						break;
					case 2:
						powerModeOperationalString = "Balanced";
						break;
					case 3:
						powerModeOperationalString = "Maximum Performance";
						break;
					default:
						powerModeOperationalString = "Unknown";
						break;
				}
				// powerModeString is non-null here only because the first block ran
				// under the same supports(233) check; both must stay gated alike. The comparison
				// is on display strings, so two different unrecognised codes both read "Unknown"
				// and count as equal. For example, current 7 and pending 9 yield Not Applicable.
				if (powerModeString.equalsIgnoreCase(powerModeOperationalString)) {
					prop.setValue("Not Applicable");
				} else {
					prop.setValue(powerModeOperationalString);
				}
			} else {
				// Without feature 233 the pending row reads "Not Applicable" rather than "Not
				// Supported", unlike the current-mode row.
				prop.setValue("Not Applicable");
			}
			controllerPowerManagement.add(prop);
			prop = new Property();
			prop.setKey("Survival Mode");
			int survivalMode;
			String survivalModeString = null;
			// Survival mode value 1 reads "Enabled", 0 reads "Disabled", anything else "Unknown";
			// without feature 236 it reads "Not Supported".
			if (ccodeAdapter.supports(236)) {
				survivalMode = ccodeAdapter.getSurvivalMode();
				if (survivalMode == 1) {
					survivalModeString = "Enabled";
				} else if (survivalMode == 0) {
					survivalModeString = "Disabled";
				} else {
					survivalModeString = "Unknown";
				}
				prop.setValue(survivalModeString);
			} else {
				prop.setValue("Not Supported");
			}
			controllerPowerManagement.add(prop);
			// The spindown row appears only with feature 288 and is omitted otherwise.
			if(ccodeAdapter.supports(288)) {
				prop = new Property();
				prop.setKey("Spindown Spares Policy");
				String spindownSpares = null;
				if(ccodeAdapter.isSpindownSpares()) {
					spindownSpares = "Enabled";
				} else {
					spindownSpares = "Disabled";
				}
				prop.setValue(spindownSpares);
				controllerPowerManagement.add(prop);
			}
			controllerInformationObject.put("ControllerPowerManagement", controllerPowerManagement);
		} catch (Exception e) {

		}
	}
	
	/**
	 * Emits cache status, ratio, bypass threshold and two policy flags; an exception anywhere
	 * drops the whole section silently.
	 */
	private void initControllerCacheProperties(JSONArray jsonArray, JSONObject controllerInformationObject) {
		try {
			JSONArray controllerCachePropertiesJsonArray = new JSONArray();
			Property prop = new Property();
			prop.setKey("Cache Status");
			String cacheStatus;
			switch (ccodeAdapter.getCacheStatus()) {
			case 0:
				cacheStatus = "Not Configured";
				break;
			case 1:
				cacheStatus = "Ok";
				break;
			case 2:
				cacheStatus = "Permanently Disabled";
				break;
			case 3:
				cacheStatus = "Temporarily Disabled";
				break;
			default:
				cacheStatus = "Not Applicable";
				break;
			}
			prop.setValue(cacheStatus);
			controllerCachePropertiesJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Cache Ratio");
			// Only status 0 suppresses the ratio; every other status, including the disabled ones,
			// shows it, for example "25% Read / 75% Write".
			if (ccodeAdapter.getCacheStatus() == 0) {
				prop.setValue("Not Applicable");
			} else {
				String cacheRatio = Integer.toString(ccodeAdapter.getReadCachePercentage()) + "% Read / "
						+ Integer.toString(ccodeAdapter.getWriteCachePercentage()) + "% Write";
				prop.setValue(cacheRatio);
			}
			controllerCachePropertiesJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Write Cache Bypass Threshold (KB)");
			if (ccodeAdapter.supports(218)) {
				// The adapter value is multiplied by 16 before display under a KB label, so a
				// stored 4 reads "64".
				prop.setValue(Integer.toString(ccodeAdapter.getWriteCacheBypassThreshold() * 16));
			} else {
				prop.setValue("Not Supported");
			}
			controllerCachePropertiesJsonArray.add(prop);
			prop = new Property();
			prop.setKey("No-Battery Write Cache");
			String noBatteryWriteCacheStr = null;
			if (ccodeAdapter.getNoBatteryWriteCache()) {
				noBatteryWriteCacheStr = "Enabled";
			} else {
				noBatteryWriteCacheStr = "Disabled";
			}
			prop.setValue(noBatteryWriteCacheStr);
			controllerCachePropertiesJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Wait for Cache Room");
			String waitForCacheRoomStr = null;
			if (ccodeAdapter.getWaitForCacheRoom()) {
				waitForCacheRoomStr = "Enabled";
			} else {
				waitForCacheRoomStr = "Disabled";
			}
			prop.setValue(waitForCacheRoomStr);
			controllerCachePropertiesJsonArray.add(prop);
			controllerInformationObject.put("controllerCacheProperties", controllerCachePropertiesJsonArray);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns true only for an adapter with feature 203 in functional mode 2 where no connector
	 * sets either changeable flag. isModeChanged is ANDed across all connectors, so once any
	 * connector fails a test, no later connector can set a flag. A bitmap of 0 passes both tests.
	 */
	public boolean isPureHBAController() {
	//function to check if the controller is pure HBA card
		boolean changeableToRAIDMode = false; 
		boolean changeableToMixedMode = false;
		boolean isModeChanged = true;
		SortedSet<SASConnector> connectors =ccodeAdapter.getSASConnectors();
        // The iterator is taken before the mode check, so getSASConnectors is called even when the
        // method will return false.
        Iterator connectorsItr = connectors.iterator();
		if (ccodeAdapter.supports(203) && ccodeAdapter.getFuncMode() == 2) {
			while (connectorsItr != null && connectorsItr.hasNext()) {
                SASConnector connector = (SASConnector) connectorsItr.next();
	            // The RAID test needs bit 1 set (or a zero bitmap). For example bitmap 5 passes
	            // both tests and makes the method return false, while bitmap 2 fails the first
	            // test and, as the only connector, leaves the method returning true.
	            isModeChanged &= (connector.getSupportedBitMap() & 1) != 0 || connector.getSupportedBitMap() == 0;
	            if(isModeChanged) {
	            	changeableToRAIDMode = true;
	            }
	            // The mixed test is ANDed onto the RAID result, so a connector can only set
	            // changeableToMixedMode if it also passed the RAID test.
	            isModeChanged &= (connector.getSupportedBitMap() & 4) != 0 || connector.getSupportedBitMap() == 0;
	            if(isModeChanged) {
	            	changeableToMixedMode = true;
	            }
	        }
			
			// An empty connector set in mode 2 sets neither flag and so returns true.
			if(changeableToMixedMode || changeableToRAIDMode) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * The configured-drives row is skipped for pure HBA controllers. The unconfigured and
	 * HBA-drive rows are skipped when feature 259 is reported, and the unconfigured row is also
	 * skipped for pure HBA controllers. The connector check runs up to twice.
	 */
	@SuppressWarnings("rawtypes")
	private void initControllerDriveWriteCachePolicy(JSONArray jsonArray, JSONObject controllerInformationObject) {
		try {
			JSONArray controllerDriveWriteCachePropertiesJsonArray = new JSONArray();
			if(!isPureHBAController()) {
				Property prop = new Property();
				prop.setKey("Write Cache Policy for Configured Drives");
				if (ccodeAdapter.supports(245)) {
					// Only the configured-drives policy has code 3 ("Unchanged"); the other two
					// policies map 0 to 2 and show "Unknown" beyond that.
					switch (ccodeAdapter.getWriteCachePolicyForConfiguredDrives()) {
					case 0:
						prop.setValue("Default");
						break;
					case 1:
						prop.setValue("Enabled");
						break;
					case 2:
						prop.setValue("Disabled");
						break;
					case 3:
						prop.setValue("Unchanged");
						break;
					default:
						prop.setValue("Unknown");
						break;
					}
				} else {
					prop.setValue("Not Supported");
				}
				controllerDriveWriteCachePropertiesJsonArray.add(prop);
			}
			if (!ccodeAdapter.supports(259)) {
				if(!isPureHBAController()) {
					Property prop = new Property();
					prop.setKey("Write Cache Policy for Unconfigured Drives");
					if (ccodeAdapter.supports(246)) {
						switch (ccodeAdapter.getWriteCachePolicyForUnconfiguredDrives()) {
						case 0:
							prop.setValue("Default");
							break;
						case 1:
							prop.setValue("Enabled");
							break;
						case 2:
							prop.setValue("Disabled");
							break;
						default:
							prop.setValue("Unknown");
							break;
						}
					} else {
						prop.setValue("Not Supported");
					}
					controllerDriveWriteCachePropertiesJsonArray.add(prop);
				}
				Property prop = new Property();
				prop.setKey("Write Cache Policy for HBA Drives");
				if (ccodeAdapter.supports(247)) {
					switch (ccodeAdapter.getWriteCachePolicyForHBADrives()) {
					case 0:
						prop.setValue("Default");
						break;
					case 1:
						prop.setValue("Enabled");
						break;
					case 2:
						prop.setValue("Disabled");
						break;
					default:
						prop.setValue("Unknown");
						break;
					}
				} else {
					prop.setValue("Not Supported");
				}
				controllerDriveWriteCachePropertiesJsonArray.add(prop);
			}
			controllerInformationObject.put("controllerDriveWriteCache", controllerDriveWriteCachePropertiesJsonArray);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Emits settings rows. Many are forced to "Not Applicable" when the adapter has no logical
	 * drives, and that override is applied after the code mapping so it wins over any code. No
	 * catch, so an exception here reaches initProperties.
	 */
	private void initControllerSettingsProperties(JSONArray jsonArray, JSONObject controllerInformationObject)
			throws JSONException {
		JSONArray controllerSettingsArray = new JSONArray();
		String rebuildPriorityStr;
		Property prop = new Property();
		prop = new Property();
		prop.setKey("Post Prompt Timeout");
		prop.setValue(Integer.toString(ccodeAdapter.getPostPromptTimeout()));
		controllerSettingsArray.add(prop);
		prop = new Property();
		prop.setKey("Rebuild Priority");
		// Rebuild priority maps 0 High, 1 Medium, 2 Low, 3 Medium High; for example code 3 reads
		// "Medium High", but with zero logical drives the check below turns it into "Not
		// Applicable".
		switch (ccodeAdapter.getRebuildPriority()) {
		case 0:
			rebuildPriorityStr = "High";
			break;
		case 1:
			rebuildPriorityStr = "Medium";
			break;
		case 2:
			rebuildPriorityStr = "Low";
			break;
		case 3:
			rebuildPriorityStr = "Medium High";
			break;
		default:
			rebuildPriorityStr = "Not Applicable";
			break;
		}
		if (ccodeAdapter.getLogicalDriveCount() == 0) {
			rebuildPriorityStr = "Not Applicable";
		}
		prop.setValue(rebuildPriorityStr);
		controllerSettingsArray.add(prop);
		prop = new Property();
		prop.setKey("Expand Priority");
		String expandPriorityStr;
		switch (ccodeAdapter.getExpandPriority()) {
		case 0:
			expandPriorityStr = "High";
			break;
		case 1:
			expandPriorityStr = "Medium";
			break;
		case 2:
			expandPriorityStr = "Low";
			break;
		default:
			expandPriorityStr = "Not Applicable";
			break;
		}
		if (ccodeAdapter.getLogicalDriveCount() == 0) {
			expandPriorityStr = "Not Applicable";
		}
		prop.setValue(expandPriorityStr);
		controllerSettingsArray.add(prop);
		prop = new Property();
		prop.setKey("Consistency Check Priority");
		String consistencyCheckModeStr;
		switch (ccodeAdapter.getConsistencyCheckMode()) {
		case 0:
			consistencyCheckModeStr = "Disabled";
			break;
		case 1:
			consistencyCheckModeStr = "Idle";
			break;
		case 2:
			consistencyCheckModeStr = "High";
			break;
		default:
			consistencyCheckModeStr = "Not Applicable";
			break;
		}
		if (ccodeAdapter.getLogicalDriveCount() == 0) {
			consistencyCheckModeStr = "Not Applicable";
		}
		prop.setValue(consistencyCheckModeStr);
		controllerSettingsArray.add(prop);
		prop = new Property();
		prop.setKey("Consistency Check Delay");
		String consistencyCheckDelayStr;
		// The delay is hidden when the consistency check mode is 2 or there are no logical drives;
		// otherwise it is shown in seconds, for example "30 sec".
		if ((ccodeAdapter.getConsistencyCheckMode() == 2)
				|| (ccodeAdapter.getLogicalDriveCount() == 0)) {
			consistencyCheckDelayStr = "Not Applicable";
			prop.setValue(consistencyCheckDelayStr);
		} else {
			consistencyCheckDelayStr = Integer.toString(ccodeAdapter.getConsistencyCheckDelay());
			prop.setValue(consistencyCheckDelayStr + " sec");
		}
		controllerSettingsArray.add(prop);
		String parallelConsistencyCheckCount = null;
		prop = new Property();
		prop.setKey("Parallel Consistency Check Count");
		if (ccodeAdapter.getLogicalDriveCount() == 0) {
			parallelConsistencyCheckCount = "Not Applicable";
		} else {
			parallelConsistencyCheckCount = Integer.toString(ccodeAdapter.getParallelConsistencyCheckCount());
		}
		prop.setValue(parallelConsistencyCheckCount);
		controllerSettingsArray.add(prop);

		// With feature 241 the two rows follow the flags, still overridden for zero logical
		// drives; without it both rows read "Not Supported".
		if (ccodeAdapter.supports(241)) {
			prop = new Property();
			prop.setKey("Raid 6/60 Alternate Inconsistency Repair Policy");
			if (ccodeAdapter.isInconsistencyRepairPolicy()) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Disabled");
			}
			if (ccodeAdapter.getLogicalDriveCount() == 0) {
				prop.setValue("Not Applicable");
			}
			controllerSettingsArray.add(prop);
			prop = new Property();
			prop.setKey("Consistency Check Inconsistency Notify");
			if (ccodeAdapter.isConsistencyCheckInconsistencyNotification()) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Disabled");
			}
			if (ccodeAdapter.getLogicalDriveCount() == 0) {
				prop.setValue("Not Applicable");
			}
			controllerSettingsArray.add(prop);
		} else {
			prop = new Property();
			prop.setKey("Raid 6/60 Alternate Inconsistency Repair Policy");
			prop.setValue("Not Supported");
			controllerSettingsArray.add(prop);
			prop = new Property();
			prop.setKey("Consistency Check Inconsistency Notify");
			prop.setValue("Not Supported");
			controllerSettingsArray.add(prop);
		}
		String spareActivationModeStr = null;
		// The spare activation row is omitted in functional mode 2; a true flag reads "Predictive"
		// and false reads "Failure".
		if (ccodeAdapter.getFuncMode() != 2) {
			prop = new Property();
			prop.setKey("Spare Activation Mode");
			if(ccodeAdapter.isSpareActivationMode()) {
				spareActivationModeStr = "Predictive";
			} else {
				spareActivationModeStr = "Failure";
			}
			prop.setValue(spareActivationModeStr);
			controllerSettingsArray.add(prop);
		}
		String queueDepthStr = null;
		prop = new Property();
		String elevatorSortStr = null;
		// Only 0 ("Automatic") and the listed depths 2, 4, 8, 16 and 32 are named; any other
		// value, such as 64, reads "Not Applicable".
		switch (ccodeAdapter.getQueueDepth()) {
		case 0:
			queueDepthStr = "Automatic";
			break;
		case 2:
			queueDepthStr = "2";
			break;
		case 4:
			queueDepthStr = "4";
			break;
		case 8:
			queueDepthStr = "8";
			break;
		case 16:
			queueDepthStr = "16";
			break;
		case 32:
			queueDepthStr = "32";
			break;
		default:
			queueDepthStr = "Not Applicable";
			break;
		}
		if (ccodeAdapter.getLogicalDriveCount() == 0) {
			queueDepthStr = "Not Applicable";
		}
		prop.setKey("Queue Depth");
		prop.setValue(queueDepthStr);
		controllerSettingsArray.add(prop);
		// The elevator sort and degraded performance rows are both omitted in functional mode 2
		// and forced to "Not Applicable" with no logical drives.
		if (ccodeAdapter.getFuncMode() != 2) {
			prop = new Property();
			prop.setKey("Elevator Sort");
			elevatorSortStr = null;
			if (ccodeAdapter.getElevatorSort()) {
				elevatorSortStr = "Enabled";
			} else {
				elevatorSortStr = "Disabled";
			}
			if (ccodeAdapter.getLogicalDriveCount() == 0) {
				elevatorSortStr = "Not Applicable";
			}
			prop.setValue(elevatorSortStr);
			controllerSettingsArray.add(prop);
			prop = new Property();
			prop.setKey("Degraded Mode Performance Optimization");
			String degradedPerformanceOptimizationStr = null;
			if (ccodeAdapter.getDegradedPerformanceOptimization()) {
				degradedPerformanceOptimizationStr = "Enabled";
			} else {
				degradedPerformanceOptimizationStr = "Disabled";
			}
			if (ccodeAdapter.getLogicalDriveCount() == 0) {
				degradedPerformanceOptimizationStr = "Not Applicable";
			}
			prop.setValue(degradedPerformanceOptimizationStr);
			controllerSettingsArray.add(prop);
		}
		prop = new Property();
		prop.setKey("HDD Flexible Latency Optimization");
		String latencyStr = null;
		// Latency codes 0 to 5 have names and anything else reads "Not Applicable"; zero logical
		// drives overrides any code.
		switch (ccodeAdapter.getLatency()) {
		case 0:
			latencyStr = "Disabled";
			break;
		case 1:
			latencyStr = "Low";
			break;
		case 2:
			latencyStr = "Medium";
			break;
		case 3:
			latencyStr = "High";
			break;
		case 4:
			latencyStr = "Aggressive level-1 (30ms)";
			break;
		case 5:
			latencyStr = "Aggressive level-2 (10ms)";
			break;
		default:
			latencyStr = "Not Applicable";
			break;
		}
		if (ccodeAdapter.getLogicalDriveCount() == 0) {
			latencyStr = "Not Applicable";
		}
		prop.setValue(latencyStr);
		controllerSettingsArray.add(prop);
		
		prop = new Property();
		prop.setKey("PrimaryBootVolume");
		prop.setValue(ccodeAdapter.getPrimaryBootVolume());
		controllerSettingsArray.add(prop);
		
		prop = new Property();
		prop.setKey("SecondaryBootVolume");
		prop.setValue(ccodeAdapter.getSecondaryBootVolume());
		controllerSettingsArray.add(prop);
		String sanitizelock = null;
		// The row appears only with feature 226, and a value is chosen only for functional modes
		// 2, 3 and 5, each needing its own feature (227, 229, 228). The final setValue writes
		// sanitizelock, which stays null when the mode and feature pair does not match.
		if (ccodeAdapter.supports(226)) {
			prop = new Property();
			prop.setKey("Sanitize Lock");
			if (ccodeAdapter.getFuncMode() == 2) {
				if (ccodeAdapter.supports(227)) {
					switch (ccodeAdapter.getSanitizeLockSetting()) {
					case 0:
						prop.setValue("None");
						sanitizelock = "None";
						break;
					case 1:
						prop.setValue("Freeze");
						sanitizelock = "Freeze";
						break;
					case 2:
						prop.setValue("Anti-Freeze");
						sanitizelock = "Anti-Freeze";
						break;
					default:
						sanitizelock = "Unknown";
						break;
					}
				}
			} else if (ccodeAdapter.getFuncMode() == 3) {
				if (ccodeAdapter.supports(229)) {
					switch (ccodeAdapter.getSanitizeLockSetting()) {
					case 0:
						prop.setValue("None");
						sanitizelock = "None";
						break;
					case 1:
						prop.setValue("Freeze");
						sanitizelock = "Freeze";
						break;
					case 2:
						prop.setValue("Anti-Freeze");
						sanitizelock = "Anti-Freeze";
						break;
					default:
						sanitizelock = "Unknown";
						break;
					}
				}
			} else if (ccodeAdapter.getFuncMode() == 5) {
				if (ccodeAdapter.supports(228)) {
					switch (ccodeAdapter.getSanitizeLockSetting()) {
					case 0:
						prop.setValue("None");
						sanitizelock = "None";
						break;
					case 1:
						prop.setValue("Freeze");
						sanitizelock = "Freeze";
						break;
					case 2:
						prop.setValue("Anti-Freeze");
						sanitizelock = "Anti-Freeze";
						break;
					default:
						sanitizelock = "Unknown";
						break;
					}
				}
			}
			prop.setValue(sanitizelock);
			controllerSettingsArray.add(prop);
		}
		prop = new Property();
		prop.setKey("Pending Sanitize Lock");
		String SanitizeLockPendingValue = null;
		// The pending row is always emitted; it reads "Not Applicable" when pending equals
		// current, otherwise the pending code's name, so current 0 with pending 1 reads "Freeze".
		if (ccodeAdapter.getSanitizeLockSetting() == ccodeAdapter.getPendingSanitizeLockSetting()) {
			SanitizeLockPendingValue = "Not Applicable";
		} else {
			switch (ccodeAdapter.getPendingSanitizeLockSetting()) {
			case 0:
				SanitizeLockPendingValue = "None";
				break;
			case 1:
				SanitizeLockPendingValue = "Freeze";
				break;
			case 2:
				SanitizeLockPendingValue = "Anti-Freeze";
				break;
			default:
				SanitizeLockPendingValue = "Unknown";
				break;
			}
		}
		prop.setValue(SanitizeLockPendingValue);
		controllerSettingsArray.add(prop);
		if (ccodeAdapter.supports(261)) {
			prop = new Property();
			prop.setKey("Expander Minimum Scan Duration");
			prop.setValue(ccodeAdapter.getExpanderMinimumScanDuration() + " sec");
			controllerSettingsArray.add(prop);
		}
		
		if (ccodeAdapter.supports(274)) {
			String persistentEventLogPolicyStr = null;
			prop = new Property();
			prop.setKey("Persistent Event Log Policy");
			switch (ccodeAdapter.getPersistentEventLogPolicy()) {
			case 0:
				persistentEventLogPolicyStr = "Oldest";
				break;
			case 1:
				persistentEventLogPolicyStr = "Newest";
				break;
			default:
				persistentEventLogPolicyStr = "Not Applicable";
				break;
			}
			prop.setValue(persistentEventLogPolicyStr);
			controllerSettingsArray.add(prop);
		}
		prop = new Property();
		prop.setKey("Reboot Required Reasons");
		// A null reboot status reads "Not Available"; any non-null text is shown as returned.
		if (ccodeAdapter.getRebootStatus() != null) {
			prop.setValue(ccodeAdapter.getRebootStatus());
		} else {
			prop.setValue("Not Available");
		}
		controllerSettingsArray.add(prop);
		if (ccodeAdapter.supports(271)) {
			String aciveMaximumReadRequestSizeStr = Integer.toString(ccodeAdapter.getActiveMaximumReadRequestSize());
			prop = new Property();
			prop.setKey("Active PCIe Maximum Read Request Size");
			// Negative values and 65535 are both treated as no reading. The active size then reads
			// "Not Available", while the pending size reads "Not Applicable"; a pending 0 reads
			// "Default" and, for example, 512 reads "512 Bytes".
			if (ccodeAdapter.getActiveMaximumReadRequestSize() >= 0
					&& ccodeAdapter.getActiveMaximumReadRequestSize() != 65535) {
				prop.setValue(aciveMaximumReadRequestSizeStr + " Bytes");
			} else {
				prop.setValue("Not Available");
			}
			controllerSettingsArray.add(prop);
			String pendingMaximumReadRequestSizeStr = Integer.toString(ccodeAdapter.getPendingMaximumReadRequestSize());
			prop = new Property();
			prop.setKey("Pending PCIe Maximum Read Request Size");
			if (ccodeAdapter.getPendingMaximumReadRequestSize() >= 0
					&& ccodeAdapter.getPendingMaximumReadRequestSize() != 65535) {
				if (ccodeAdapter.getPendingMaximumReadRequestSize() == 0) {
					pendingMaximumReadRequestSizeStr = "Default";
					prop.setValue(pendingMaximumReadRequestSizeStr);
				} else {
					prop.setValue(pendingMaximumReadRequestSizeStr + " Bytes");
				}
			} else {
				prop.setValue("Not Applicable");
			}
			controllerSettingsArray.add(prop);
		}
		
		if (ccodeAdapter.supports(272)) {
			prop = new Property();
	        prop.setKey("PCIe Maximum Payload Size");
	        int maximumPayloadSize = ccodeAdapter.getMaximumPayloadSize();
	        // The payload size uses the same validity rule as the read request sizes: a value of
	        // at least 0 and not 65535 is shown in bytes.
	        if (maximumPayloadSize >= 0 && maximumPayloadSize != 65535) {
	            prop.setValue(Integer.toString(maximumPayloadSize) + " Bytes");
	        } else {
	            prop.setValue("Not Available");
	        }
	        controllerSettingsArray.add(prop);
		}
		if (ccodeAdapter.supports(279)) {
			prop = new Property();
			prop.setKey("UEFI Health Reporting Mode");
			// Here 0 maps to "Enabled" and 1 to "Disabled", the reverse of the usual flag order;
			// other values read "Not Available".
			switch (ccodeAdapter.getUefiHealthReportingMode()) {
			case 0:
				prop.setValue("Enabled");
				break;
			case 1:
				prop.setValue("Disabled");
				break;
			default:
				prop.setValue("Not Available");
				break;
			}
			controllerSettingsArray.add(prop);
		}
		controllerInformationObject.put("ControllerSettingAndStatus", controllerSettingsArray);
	}

	/**
	 * Emits self-encrypting drive rows: enablement, key mode, status, operation in progress,
	 * master key identifier and controller password details. No catch, so an exception reaches
	 * initProperties.
	 */
	private void initSEDEncryptinInformationProperties(JSONArray jsonArray, JSONObject controllerInformationObject) throws JSONException {
		JSONArray SEDEncrptinArray = new JSONArray();
		Property prop = new Property();
		prop.setKey("Encrption");
		if(ccodeAdapter.isControllerSEDEncryption()) {
			prop.setValue("Enabled");
		} else {
			prop.setValue("Disabled");
		}
		SEDEncrptinArray.add(prop);
		prop = new Property();
		prop.setKey("Key Mode");
		// Key mode and operation codes both use 255 for "Not Applicable" and show "Unknown" for
		// any unlisted value.
		switch(ccodeAdapter.getControllerSEDEncryptionMode()) {
		case 0:
			prop.setValue("None");
			break;
		case 1:
			prop.setValue("Local");
			break;
		case 2:
			prop.setValue("Remote");
			break;
		case 255:
			prop.setValue("Not Applicable");
			break;
		default :
			prop.setValue("Unknown");
			break;
		}
		SEDEncrptinArray.add(prop);
		prop = new Property();
		prop.setKey("Status");
		// The status text is shown only when encryption is enabled; otherwise the row reads "Not
		// Applicable".
		if(ccodeAdapter.isControllerSEDEncryption()) {
			prop.setValue(ccodeAdapter.getControllerSEDEncryptionStatus());
		} else {
			prop.setValue("Not Applicable");
		}
		SEDEncrptinArray.add(prop);
		prop = new Property();
		prop.setKey("Operation in Progress");
		switch (ccodeAdapter.getControllerSEDEncryptionOperationalStatus()) {
		case 0:
			prop.setValue("Unlock Import in Progress");
			break;
		case 1:
			prop.setValue("Rekey in Progress");
			break;
		case 2:
			prop.setValue("Securing Logival Device in Progress");
			break;
		case 3:
			prop.setValue("Taking Ownership in Progress");
			break;
		case 4:
			prop.setValue("Revert SED Disablement in Progress");
			break;
		case 255:
			prop.setValue("Not Applicable");
			break;
		default:
			prop.setValue("Unknown");
			break;
		}
		SEDEncrptinArray.add(prop);
		prop = new Property();
		prop.setKey("MasterKey Identifier");
		prop.setValue(ccodeAdapter.getControllerSEDEncryptionMasterKeyIdentifier());
		SEDEncrptinArray.add(prop);
		prop = new Property();
		prop.setKey("Controller Password");
		if(ccodeAdapter.isControllerPasswordStatusSEDEncryption()) {
			prop.setValue("Configured");
		} else {
			prop.setValue("Not Configured");
		}
		SEDEncrptinArray.add(prop);
		// Attempts and timer rows are always emitted; without a configured password both read "Not
		// Applicable". A negative attempt count also reads "Not Applicable", and the timer is
		// appended " sec".
		if(ccodeAdapter.isControllerPasswordStatusSEDEncryption()) {
			prop = new Property();
			prop.setKey("Controller Password Unlock Attempts Left");
			int controllerPasswordAttemptsLeftSEDEncryption = ccodeAdapter.getControllerPasswordAttemptsLeftSEDEncryption();
			if(controllerPasswordAttemptsLeftSEDEncryption >= 0) {
				prop.setValue(""+controllerPasswordAttemptsLeftSEDEncryption);
			} else {
				prop.setValue("Not Applicable");
			}
			SEDEncrptinArray.add(prop);
			prop = new Property();
			prop.setKey("Controller Password Count Down Timer");
			prop.setValue(ccodeAdapter.getControllerPasswordCountDownTimerSEDEncryption()+" sec");
			SEDEncrptinArray.add(prop);
		} else {
			prop = new Property();
			prop.setKey("Controller Password Unlock Attempts Left");
			prop.setValue("Not Applicable");
			SEDEncrptinArray.add(prop);
			prop = new Property();
			prop.setKey("Controller Password Count Down Timer");
			prop.setValue("Not Applicable");
			SEDEncrptinArray.add(prop);
		}
		controllerInformationObject.put("ControllerSEDEncryption", SEDEncrptinArray);
	}
	
	/**
	 * Emits model, status, identifiers, mode and pending mode; any exception drops the whole
	 * section silently.
	 */
	private void initControllerBasicInformationProperties(JSONArray jsonArray, JSONObject controllerInformationObject) {
		try {
			int controllerMode;
			JSONArray controllerBasicInformationJsonArray = new JSONArray();
			Property prop = new Property();
			prop.setKey("Model");
			// A null, empty or single-space name reads "Unknown", and a name containing "Update
			// Driver" reads "Not Available".
			if (ccodeAdapter.getAdapterTypeName() != null && !ccodeAdapter.getAdapterTypeName().isEmpty()
					&& !ccodeAdapter.getAdapterTypeName().equalsIgnoreCase(" ")) {
				if (ccodeAdapter.getAdapterTypeName().contains("Update Driver")) {
					prop.setValue("Not Available");
				} else {
					prop.setValue(ccodeAdapter.getAdapterTypeName());
				}
			} else {
				prop.setValue("Unknown");
			}
			controllerBasicInformationJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Status");
			// Status precedence is 1 Failed, 8 driver update, then a preserved cache (feature 199
			// supported and enabled with state 1), then 14 Not Ok, otherwise Optimal. The row is
			// added only with feature 203.
			if (ccodeAdapter.getStatus() == 1) {
				prop.setValue("Failed");
			} else if (ccodeAdapter.getStatus() == 8) {
				prop.setValue("Driver update required");
			} else if (ccodeAdapter.supports(199)
					&& ccodeAdapter.hasEnabled(199)
					&& ccodeAdapter.getPreserveCacheState() == 1) {
				prop.setValue("Cache Preserved");
			} else if (ccodeAdapter.getStatus() == 14) {
				prop.setValue("Not Ok");
			} else {
				prop.setValue("Optimal");
			}
			if (ccodeAdapter.supports(203)) {
				controllerBasicInformationJsonArray.add(prop);
			}
			prop = new Property();
			prop.setKey("World Wide Number");
			prop.setValue(ccodeAdapter.getControllerWWN());
			controllerBasicInformationJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Serial Number");
			prop.setValue(ccodeAdapter.getSerialNumber());
			controllerBasicInformationJsonArray.add(prop);
			String controllerModeStr = null;
			// The mode rows appear only when at least one of features 190, 197 or 203 is reported.
			if ((ccodeAdapter.supports(190))
					|| (ccodeAdapter.supports(197))
					|| (ccodeAdapter.supports(203))) {
				prop.setKey("Mode");
				controllerMode = ccodeAdapter.getFuncMode();
				switch (controllerMode) {
				case 0:
					controllerModeStr = "RAID (Expose RAW)";
					prop.setValue(controllerModeStr);
					break;
				case 1:
					controllerModeStr = "Auto volume";
					prop.setValue(controllerModeStr);
					break;
				case 2:
					controllerModeStr = "HBA";
					prop.setValue(controllerModeStr);
					break;
				case 3:
					// Code 3 reads "RAID" with feature 203 and "RAID (Hide RAW)" without it; an
					// abnormal state with 203 then overrides any mode with "Not Available".
					if (ccodeAdapter.supports(203)) {
						controllerModeStr = "RAID";
					} else {
						controllerModeStr = "RAID (Hide RAW)";
					}
					prop.setValue(controllerModeStr);
					break;
				case 4:
					controllerModeStr = "Simple Volume";
					prop.setValue(controllerModeStr);
					break;
				case 5:
					controllerModeStr = "Mixed";
					prop.setValue(controllerModeStr);
					break;
				default:
					controllerModeStr = "Not Applicable";
					prop.setValue(controllerModeStr);
					break;
				}
				if (ccodeAdapter.supports(203)
						&& ccodeAdapter.isAbnormalState()) {
					prop.setValue("Not Available");
				}
				controllerBasicInformationJsonArray.add(prop);
				int count = 0;
				String controllerPendingMode = null;
		         SortedSet<SASConnector> connectors =ccodeAdapter.getSASConnectors();
		         Iterator<SASConnector> connectorsItr = connectors.iterator();
				// Counts connectors in transit, keeping the pending mode of the last one seen.
				while (connectorsItr != null && connectorsItr.hasNext()) {
					SASConnector connector = connectorsItr.next();
					if (connector.isInTransitMode()) {
						count++;
						controllerPendingMode = JCRMUtil.getConnectorFunctionalModeFromInt(connector.getPendingFunctionalMode());
					}
				}
				prop.setKey("Pending Mode");
				// A pending mode is shown only when every connector is in transit; for example
				// with 4 connectors and 3 in transit the row reads "Not Applicable".
				if (count == ccodeAdapter.getSASConnectors().size()) {
					prop.setValue(controllerPendingMode);
				} else {
					prop.setValue("Not Applicable");
				}
				controllerBasicInformationJsonArray.add(prop);
			}
			controllerInformationObject.put("BasicInformation", controllerBasicInformationJsonArray);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Emits the key feature rows. The first row depends on which of features 203, 176 and 184 the
	 * adapter reports, checked in that order, and the rest need feature 203 plus a name check. No
	 * catch, so failures reach initProperties.
	 */
	private void initControllerKeyFeatures(JSONArray jsonArray, JSONObject controllerInformationObject)
			throws JSONException {

		JSONArray controllerKeyFeaturesJsonArray = new JSONArray();
		Property prop = new Property();
		prop.setKey("maxCache");
		LogicalDrives lDrives;
		Enumeration<?> logicalDriveEnum;
		LogicalDrive ldrive;
		// With feature 203 the row reads "Enabled" only when 209 is reported outside functional
		// mode 2, and "Not Supported" otherwise.
		if (ccodeAdapter.supports(203)) {
			if (ccodeAdapter.supports(209)
					&& ccodeAdapter.getFuncMode() != 2) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Not Supported");
			}
		} else if (ccodeAdapter.supports(176)) {
			// With feature 176 more than one assigned drive is needed, so a count of exactly 1
			// reads "Disabled".
			if (ccodeAdapter.getNumOfITPCacheAssignedDrives() > 1) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Disabled");
			}

		} else if (ccodeAdapter.supports(184)) {
			// With feature 184 the row starts as "Disabled" and becomes "Enabled" at the first
			// cache-type logical drive found, stopping the scan there.
			prop.setValue("Disabled");
			lDrives = ccodeAdapter.getLogicalDrivesContainer();
			logicalDriveEnum = lDrives.enumerateChildren();
			while (logicalDriveEnum.hasMoreElements()) {
				ldrive = (LogicalDrive) logicalDriveEnum.nextElement();
				if (ldrive instanceof CcodeLogicalDrive) {
					if (((CcodeLogicalDrive) ldrive).isMaxCache()) {
						prop.setValue("Enabled");
						break;
					}
				}
			}
		} else {
			prop.setValue("Not Supported");
		}
		controllerKeyFeaturesJsonArray.add(prop);
		// The remaining feature rows require feature 203 and a lowercased extended controller name
		// that lacks the tested substring.
		if ((ccodeAdapter.supports(203))&& (!ccodeAdapter.getExtendedControllerName().toLowerCase().contains("thor"))) {
			prop = new Property();
			prop.setKey("maxCrypto");
			if (ccodeAdapter.supports(222)) {
				prop.setValue("Supported");
			} else {
				prop.setValue("Not Supported");
			}
			controllerKeyFeaturesJsonArray.add(prop);
			// The activation row needs both feature 252 and driver support; when either is missing
			// the row is omitted rather than marked unsupported.
			if((ccodeAdapter.supports(252)) && (ccodeAdapter.isDriverSupportsOnlineFirmwareActivation())) {
				prop = new Property();
				prop.setKey("Online Firmware Activation");
				if (ccodeAdapter.supports(252)) {
					prop.setValue("Supported");
				}else {
					prop.setValue("Not Supported");
				}
				controllerKeyFeaturesJsonArray.add(prop);
			}
			prop = new Property();
			prop.setKey("NVMe");
			if (ccodeAdapter.supports(253)) {
				prop.setValue("Supported");
			} else {
				prop.setValue("Not Supported");
			}
			controllerKeyFeaturesJsonArray.add(prop);
		}
		
		controllerInformationObject.put("ControllerKeyFeatures", controllerKeyFeaturesJsonArray);
	}
	
	/**
	 * Emits backup power rows. Feature 208 adds status, pack count and hardware error; feature 281
	 * adds power type and the electrical readings. Without 281 a single "Not Supported" row is
	 * added, keyed by whether the adapter has 203 without 208. No catch, so failures reach
	 * initProperties.
	 */
	private void initControllerBackupPower(JSONArray jsonArray, JSONObject controllerInformationObject) throws JSONException {
		JSONArray controllerBackupPowerJsonArray = new JSONArray();
		Property prop = new Property();
		if (ccodeAdapter.supports(208)) {
			prop = new Property();
			prop.setKey("Backup Power Status");
			// Status "Disconnected" is shown as is and "Hot Removed" as "Disconnected(Hot
			// Removed)", both compared ignoring case; any other status shows the battery status
			// text instead.
			if (ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Disconnected");
			} else if (ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Hot Removed")) {
				prop.setValue("Disconnected(Hot Removed)");
			} else if (ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Battery Not Connected");
			} else {
				prop.setValue(ccodeAdapter.getGreenBackupBatteryStatus());
			}
			controllerBackupPowerJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Battery / Capacitor Pack Count");
			prop.setValue(Integer.toString(ccodeAdapter.getGreenBackupBatteryPackCount()));
			controllerBackupPowerJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Hardware Error");
			prop.setValue(ccodeAdapter.getGreenBackupHardWareError());
			controllerBackupPowerJsonArray.add(prop);
		}
		if (ccodeAdapter.supports(281)) {
			prop = new Property();
			prop.setKey("Power Type");
			prop.setValue(ccodeAdapter.getGreenBackupPowerType());
			controllerBackupPowerJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Current Temperature");
			// Every reading after power type reads "Not Applicable" while the status is
			// "Disconnected"; otherwise the integer is shown with its unit, for example 45
			// followed by the degree Celsius sign.
			if (ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Not Applicable");
			} else {
				prop.setValue(Integer.toString(ccodeAdapter.getGreenBackupSupercapCurrentTemperature())+"\u2103");
			}
			controllerBackupPowerJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Threshold Temperature");
			if (ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Not Applicable");
			} else {
				prop.setValue(Integer.toString(ccodeAdapter.getGreenBackupSupercapThresholdTemperature())+"\u2103");
			}
			controllerBackupPowerJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Maximum Temperature");
			if (ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Not Applicable");
			} else {
				prop.setValue(Integer.toString(ccodeAdapter.getGreenBackupSupercapMaxTemperature())+"\u2103");
			}
			controllerBackupPowerJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Voltage");
			if (ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Not Applicable");
			} else {
				prop.setValue(
						Integer.toString(ccodeAdapter.getGreenBackupSupercapVoltage()) + " milliVolts");
			}
			controllerBackupPowerJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Maximum Voltage");
			if (ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Not Applicable");
			} else {
				prop.setValue(
						Integer.toString(ccodeAdapter.getGreenBackupSupercapMaxVoltage()) + " milliVolts");
			}
			controllerBackupPowerJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Current");
			if (ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Not Applicable");
			} else {
				prop.setValue(
						Integer.toString(ccodeAdapter.getGreenBackupSupercapActiveCurrent()) + " milliAmps");
			}
			controllerBackupPowerJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Health Status");
			if (ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Not Applicable");
			} else {
				prop.setValue(Integer.toString(ccodeAdapter.getGreenBackupSupercapHealthStatus()) + " %");
			}
			controllerBackupPowerJsonArray.add(prop);
			prop = new Property();
			prop.setKey("Relative Charge");
			if (ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Not Applicable");
			} else {
				prop.setValue(
						Integer.toString(ccodeAdapter.getGreenBackupSupercapRelativeCharge()) + " %");
			}
			controllerBackupPowerJsonArray.add(prop);
		} else if (ccodeAdapter.supports(203)
				&& !ccodeAdapter.supports(208)) {
			prop = new Property();
			prop.setKey("Backup Power Status");
			prop.setValue("Not Supported");
			controllerBackupPowerJsonArray.add(prop);
		} else {
			prop = new Property();
			prop.setKey("Cache Backup Status");
			prop.setValue("Not Supported");
			controllerBackupPowerJsonArray.add(prop);
		}

		controllerInformationObject.put("ControllerBackupPower", controllerBackupPowerJsonArray);
	}
	
	/**
	 * Returns the adapter the sections were built from, or a later replacement set through
	 * setCcodeAdapter.
	 */
	public CcodeAdapter getCcodeAdapter() {
		return ccodeAdapter;
	}
	
	/**
	 * Only swaps the reference; jsonObject, the alert list and the SPDM flag still describe the
	 * adapter given to the constructor.
	 */
	public void setCcodeAdapter(CcodeAdapter ccodeAdapter) {
		this.ccodeAdapter = ccodeAdapter;
	}
	
	/**
	 * Returns the held object itself, so callers see the built sections under
	 * "ControllerInformation", or an empty object when construction built nothing.
	 */
	public JSONObject getJsonObject() {
		return jsonObject;
	}
	
	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	/**
	 * Returns the held list itself, grouped error, then warning, then ok.
	 */
	public List<DeviceAlert> getControllerDeviceAlert() {
		return controllerDeviceAlert;
	}

	public void setControllerDeviceAlert(List<DeviceAlert> controllerDeviceAlert) {
		this.controllerDeviceAlert = controllerDeviceAlert;
	}
	
	/**
	 * True only when the adapter reported feature 282 during construction.
	 */
	public boolean isSpdmSupported() {
		return spdmSupported;
	}

	/**
	 * Called by initProperties, which first resets the flag and then sets it when feature 282 is
	 * reported; callers may also override it.
	 */
	public void setSpdmSupported(boolean spdmSupported) {
		this.spdmSupported = spdmSupported;
	}

	
}
