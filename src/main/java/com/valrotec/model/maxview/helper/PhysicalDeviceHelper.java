/*
 * Turns one drive object into a JSON description of its properties, plus a list of alert entries
 * for that drive. The constructor calls initProperties when it is given a non-null drive. That
 * method runs the private builders in a fixed order. Each builder reads getters of the drive and
 * its adapter, turns codes and raw strings into display text, and puts one JSONArray of key/value
 * Property rows under its own key in one shared object. That object ends up wrapped in jsonObject,
 * and the alert pass fills physicalDeviceAlert. Many rows depend on numbered adapter capabilities
 * checked through supports, so which keys and rows appear varies by adapter and drive.
 */
package com.valrotec.model.maxview.helper;

import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.DeviceAlerts;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.SanitizeMethod;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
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

/**
 * An instance is built once, by the constructor. The setters below only swap references and never
 * call initProperties again, so jsonObject and the alert list keep whatever the constructor's
 * drive produced until a caller replaces them.
 */
public class PhysicalDeviceHelper implements MaxViewConstants{
	/**
	 * Filled only by initPhysicalDeviceAlerts and never cleared there. Entries are grouped by
	 * level: all level-2 entries first, then level 1, then level 0. The list stays empty when the
	 * adapter lacks capability 203, when the drive was null, or when no alert names this drive's
	 * channel and device ID.
	 */
	private List<DeviceAlert> physicalDeviceAlert = new ArrayList<DeviceAlert>();
	/**
	 * May be null after construction. In that case initProperties is skipped, and
	 * getProgressString still needs a non-null drive for job type 12 because it reads the adapter
	 * and erase pattern from it.
	 */
	private CcodeHardDrive drive;
	/**
	 * Maps a raw SED state code to a label: 0 gives Unlocked, 1 gives Locked, 255 gives Not
	 * Applicable, and any other value gives Unknown, for example 7. Its only caller screens out
	 * negative codes first and shows Not Available for them instead of Unknown.
	 */
	private static String getSEDSecurityStatus(int sedState){
        
        switch(sedState){
            case 0:{
                return "Unlocked";
             
            }
                case 1:{
                    return "Locked";
                }
                
                  case 255:{
                    return "Not Applicable";
                }
            default :{
                return "Unknown";
            }
        
        }
    }
	
	
	
	/**
	 * Returns true when Double.valueOf accepts the text. That method ignores leading and trailing
	 * whitespace and also accepts forms such as "1e3", "NaN" and "Infinity". So "97" and " 97 "
	 * count as numeric, while "97%" and "" do not.
	 */
	public static boolean isNumeric(String string) {
	    try {
	        // Null is rejected up front because Double.valueOf would throw NullPointerException,
	        // which the catch below does not handle.
	        if(string == null)
	            return false;
	        
	        // valueOf never returns null, so the comparison is always true once parsing succeeds;
	        // text that fails to parse throws NumberFormatException and falls into the catch.
	        return (Double.valueOf(string) != null);
	    } catch (NumberFormatException ex) {
	        return false;
	    }
	}
	
	/**
	 * Starts as an empty object. After a complete initProperties run it holds
	 * "PhysicalInformation", a one-element array whose single object carries every section array
	 * under its own key.
	 */
	private JSONObject jsonObject = new JSONObject();

	/**
	 * All drive and adapter queries happen here, eagerly, so constructing the helper is the costly
	 * step. With a null argument the helper keeps an empty jsonObject and an empty alert list.
	 */
	public PhysicalDeviceHelper(CcodeHardDrive ccodeHardDrive) {
		this.drive = ccodeHardDrive;
		if(drive != null)
			initProperties();
	}
	
	
	public CcodeHardDrive getDrive() {
		return drive;
	}




	/**
	 * Returns the field itself, so changes a caller makes to the object are seen by later callers
	 * of this getter.
	 */
	public JSONObject getJsonObject() {
		return jsonObject;
	}




	/**
     * Returns a text description for an async job type.
     */
    public String getProgressString(int jobType) {
        // Job types with no case below, for example 0 or 2, fall to the default branch and return
        // this empty string instead of a label.
        String progressString = "";
        
        switch(jobType) {
            case 1:
                // The labels for job types 1, 3, 5, 18 and the fallback for 12 are looked up by
                // message key through JCRMUtil.nls; only the sanitize names and "Sanitize Erase"
                // come from elsewhere.
                progressString = JCRMUtil.nls("agentInfoClearTaskString");
                break;
            case 3:
                progressString = JCRMUtil.nls("agentInfoVerifyWithFixTaskString");
                break;
            case 5:
                progressString = JCRMUtil.nls("agentInfoVerifyTaskString");
                break;
            case 12:
                // For job type 12, adapters with capability 203 name the job from the drive's
                // erase pattern. Other adapters, and patterns outside 1 to 7, get the generic
                // secure-erase label. For example, pattern 3 gives the name of
                // SanitizeMethod.RANDOM_RANDOM_ZERO, and pattern 0 gives the
                // agentInfoSecureEraseTaskString text.
                if (drive.getAdapter().supports(203)) {
                	
                	 switch(drive.getErasePattern()) {
                     case 1:
                     	progressString = SanitizeMethod.ZERO.getName();
                         break;
                     case 2:
                     	progressString = SanitizeMethod.RANDOM_ZERO.getName();
                         break;
                     case 3:
                     	progressString = SanitizeMethod.RANDOM_RANDOM_ZERO.getName();
                         break;
                     case 4:
                     	progressString = SanitizeMethod.CRYPTO_SCRAMBLE.getName();
                         break;
                     case 5:
                     	progressString = SanitizeMethod.BLOCK_ERASE.getName();
                         break;
                     case 6:
                     	progressString = SanitizeMethod.OVERWRITE.getName();
                         break;
                     case 7:
                     	// Pattern 7 has no SanitizeMethod constant here, so a literal label is
                     	// used.
                     	progressString = "Sanitize Erase";
                     	break;
                     default:
                     	progressString = JCRMUtil.nls("agentInfoSecureEraseTaskString");
                     	break;
                 
                     }
                	
                }else {
                	progressString = JCRMUtil.nls("agentInfoSecureEraseTaskString");                	
                }
                break;
            case 18:
                progressString = JCRMUtil.nls("agentInfoATASecureEraseTaskString");
                break;
            default:
                break;
        }
        
        return progressString;
    }
	

	/**
	 * Copies the adapter's alerts that name this drive into physicalDeviceAlert as DeviceAlert
	 * entries, each with an icon name and a message. The same list is streamed three times,
	 * filtered to levels 2, 1 and 0 in that order. The icon name is built from the looked-up
	 * drive: ssd or hdd by isNonSpinning, with an encrypted part when isEncryptedDrive is true,
	 * and ending in error, warning or ok by level.
	 */
	private void initPhysicalDeviceAlerts() {
		// An exception in any of the three passes is logged by the catch below and ends the
		// method. Entries added before it stay in the list, and initProperties carries on because
		// nothing is rethrown.
		try {
			// Without capability 203 the adapter's alerts are never read, and the list stays
			// empty.
			if (drive.getAdapter().supports(203)) {
				// An Enumeration can be walked only once, so it is drained into a List here so
				// that each of the three passes can stream it.
				List<DeviceAlerts> deviceAlertList = Collections.list(drive
						.getAdapter().getDeviceAlerts());

				// Level-2 pass: its entries get the -icon-error names and come first in the list.
				deviceAlertList
						.stream()
						.filter(deviceAlert -> (deviceAlert
								.getDeviceAlertLevel() == 2))
						.forEach(
								eachDeviceAlert -> {
									// An alert is taken only if both its channel ID and its
									// physical device ID equal this drive's, and neither is
									// Integer.MAX_VALUE. Because of the equality checks, the
									// MAX_VALUE checks only exclude alerts when the drive's own ID
									// is MAX_VALUE.
									if (eachDeviceAlert.getChannelID() == drive
											.getChannelID()
											&& eachDeviceAlert
													.getPhysicalDeviceID() == drive
													.getDeviceID()
											&& eachDeviceAlert.getChannelID() != Integer.MAX_VALUE
											&& eachDeviceAlert
													.getPhysicalDeviceID() != Integer.MAX_VALUE) {
										// The device is fetched again from the adapter by the
										// alert's IDs, and the icon choice below reads that
										// object's SSD and encryption flags rather than
										// this.drive's.
										CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) drive
												.getAdapter()
												.getPhysicalDeviceByDeviceID(
														eachDeviceAlert
																.getChannelID(),
														eachDeviceAlert
																.getPhysicalDeviceID());

										// Non-spinning devices get ssd icons; the nested check
										// adds the encrypted variant.
										if (ccodeHardDrive.isNonSpinning()) {
											if (ccodeHardDrive
													.isEncryptedDrive()) {

												DeviceAlert currentDeviceAlert = new DeviceAlert();
												currentDeviceAlert
														.setIcon("ssd-encrypted-icon-error");
												// Only the text after the first "Message : " marker
												// is kept, up to any second marker, and every
												// "DELIM" is replaced by a space. For example, "ID 4
												// Message : PredictiveDELIMFailure" becomes
												// "Predictive Failure". All twelve branches in the
												// three passes build the message this same way.
												currentDeviceAlert
														.setMessage(eachDeviceAlert
																.getDeviceAlertMessage()
																.split("Message : ")[1]
																.replaceAll(
																		"DELIM",
																		" "));

												physicalDeviceAlert
														.add(currentDeviceAlert);

											} else {

												// Unencrypted SSD: same message handling, icon
												// ssd-icon-error.
												DeviceAlert currentDeviceAlert = new DeviceAlert();
												currentDeviceAlert
														.setIcon("ssd-icon-error");
												currentDeviceAlert
														.setMessage(eachDeviceAlert
																.getDeviceAlertMessage()
																.split("Message : ")[1]
																.replaceAll(
																		"DELIM",
																		" "));

												physicalDeviceAlert
														.add(currentDeviceAlert);

											}

										} else {
											// Spinning drives take the hdd icons, again split by
											// isEncryptedDrive.
											if (ccodeHardDrive
													.isEncryptedDrive()) {
												DeviceAlert currentDeviceAlert = new DeviceAlert();
												currentDeviceAlert
														.setIcon("hdd-encrypted-icon-error");
												currentDeviceAlert
														.setMessage(eachDeviceAlert
																.getDeviceAlertMessage()
																.split("Message : ")[1]
																.replaceAll(
																		"DELIM",
																		" "));

												physicalDeviceAlert
														.add(currentDeviceAlert);
											} else {
												DeviceAlert currentDeviceAlert = new DeviceAlert();
												currentDeviceAlert
														.setIcon("hdd-icon-error");
												currentDeviceAlert
														.setMessage(eachDeviceAlert
																.getDeviceAlertMessage()
																.split("Message : ")[1]
																.replaceAll(
																		"DELIM",
																		" "));

												physicalDeviceAlert
														.add(currentDeviceAlert);
											}
										}
									}
								});

				// Level-1 pass: same matching and message handling as the level-2 pass, with
				// -icon-warning names. Here the MAX_VALUE checks are the outer test and the ID
				// equality the inner one, which accepts exactly the same alerts.
				deviceAlertList
						.stream()
						.filter(deviceAlert -> (deviceAlert
								.getDeviceAlertLevel() == 1))
						.forEach(
								eachDeviceAlert -> {
									JSONObject getPhysicalDeviceQuickPathObj = new JSONObject();
									if (eachDeviceAlert.getChannelID() != Integer.MAX_VALUE
											&& eachDeviceAlert
													.getPhysicalDeviceID() != Integer.MAX_VALUE) {
										if (eachDeviceAlert.getChannelID() == drive
												.getChannelID()
												&& eachDeviceAlert
														.getPhysicalDeviceID() == drive
														.getDeviceID()) {
											CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) drive
													.getAdapter()
													.getPhysicalDeviceByDeviceID(
															eachDeviceAlert
																	.getChannelID(),
															eachDeviceAlert
																	.getPhysicalDeviceID());

											// Icon choice for warnings follows the same SSD/HDD
											// and encrypted split as the error pass.
											if (ccodeHardDrive.isNonSpinning()) {
												if (ccodeHardDrive
														.isEncryptedDrive()) {

													DeviceAlert currentDeviceAlert = new DeviceAlert();
													currentDeviceAlert
															.setIcon("ssd-encrypted-icon-warning");
													currentDeviceAlert
															.setMessage(eachDeviceAlert
																	.getDeviceAlertMessage()
																	.split("Message : ")[1]
																	.replaceAll(
																			"DELIM",
																			" "));

													physicalDeviceAlert
															.add(currentDeviceAlert);

												} else {

													DeviceAlert currentDeviceAlert = new DeviceAlert();
													currentDeviceAlert
															.setIcon("ssd-icon-warning");
													currentDeviceAlert
															.setMessage(eachDeviceAlert
																	.getDeviceAlertMessage()
																	.split("Message : ")[1]
																	.replaceAll(
																			"DELIM",
																			" "));

													physicalDeviceAlert
															.add(currentDeviceAlert);

												}

											} else {
												if (ccodeHardDrive
														.isEncryptedDrive()) {
													DeviceAlert currentDeviceAlert = new DeviceAlert();
													currentDeviceAlert
															.setIcon("hdd-encrypted-icon-warning");
													currentDeviceAlert
															.setMessage(eachDeviceAlert
																	.getDeviceAlertMessage()
																	.split("Message : ")[1]
																	.replaceAll(
																			"DELIM",
																			" "));

													physicalDeviceAlert
															.add(currentDeviceAlert);
												} else {
													DeviceAlert currentDeviceAlert = new DeviceAlert();
													currentDeviceAlert
															.setIcon("hdd-icon-warning");
													currentDeviceAlert
															.setMessage(eachDeviceAlert
																	.getDeviceAlertMessage()
																	.split("Message : ")[1]
																	.replaceAll(
																			"DELIM",
																			" "));

													physicalDeviceAlert
															.add(currentDeviceAlert);
												}
											}
										}
									}
								});

				// Level-0 pass: identical to the level-1 pass except that it uses -icon-ok names;
				// these entries come last in the list.
				deviceAlertList
						.stream()
						.filter(deviceAlert -> (deviceAlert
								.getDeviceAlertLevel() == 0))
						.forEach(
								eachDeviceAlert -> {
									JSONObject getPhysicalDeviceQuickPathObj = new JSONObject();
									if (eachDeviceAlert.getChannelID() != Integer.MAX_VALUE
											&& eachDeviceAlert
													.getPhysicalDeviceID() != Integer.MAX_VALUE) {
										if (eachDeviceAlert.getChannelID() == drive
												.getChannelID()
												&& eachDeviceAlert
														.getPhysicalDeviceID() == drive
														.getDeviceID()) {
											CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) drive
													.getAdapter()
													.getPhysicalDeviceByDeviceID(
															eachDeviceAlert
																	.getChannelID(),
															eachDeviceAlert
																	.getPhysicalDeviceID());

											// Same four-way icon choice, with ok suffixes.
											if (ccodeHardDrive.isNonSpinning()) {
												if (ccodeHardDrive
														.isEncryptedDrive()) {

													DeviceAlert currentDeviceAlert = new DeviceAlert();
													currentDeviceAlert
															.setIcon("ssd-encrypted-icon-ok");
													currentDeviceAlert
															.setMessage(eachDeviceAlert
																	.getDeviceAlertMessage()
																	.split("Message : ")[1]
																	.replaceAll(
																			"DELIM",
																			" "));

													physicalDeviceAlert
															.add(currentDeviceAlert);

												} else {

													DeviceAlert currentDeviceAlert = new DeviceAlert();
													currentDeviceAlert
															.setIcon("ssd-icon-ok");
													currentDeviceAlert
															.setMessage(eachDeviceAlert
																	.getDeviceAlertMessage()
																	.split("Message : ")[1]
																	.replaceAll(
																			"DELIM",
																			" "));

													physicalDeviceAlert
															.add(currentDeviceAlert);

												}

											} else {
												if (ccodeHardDrive
														.isEncryptedDrive()) {
													DeviceAlert currentDeviceAlert = new DeviceAlert();
													currentDeviceAlert
															.setIcon("hdd-encrypted-icon-ok");
													currentDeviceAlert
															.setMessage(eachDeviceAlert
																	.getDeviceAlertMessage()
																	.split("Message : ")[1]
																	.replaceAll(
																			"DELIM",
																			" "));

													physicalDeviceAlert
															.add(currentDeviceAlert);
												} else {
													DeviceAlert currentDeviceAlert = new DeviceAlert();
													currentDeviceAlert
															.setIcon("hdd-icon-ok");
													currentDeviceAlert
															.setMessage(eachDeviceAlert
																	.getDeviceAlertMessage()
																	.split("Message : ")[1]
																	.replaceAll(
																			"DELIM",
																			" "));

													physicalDeviceAlert
															.add(currentDeviceAlert);
												}
											}
										}
									}
								});

			}
		} catch (Exception e) {
			// The exception is logged and not rethrown, so a failed alert pass never stops
			// initProperties from storing the sections built before it.
			JCRMLogger.getMaxViewLogger().error(
					new Object[] { "Exception occurred: ", e });
		}
	}

	
	/**
	 * Lists each SAS phy as a heading row "Phy <id>" with an empty value, followed by its
	 * negotiated physical rate, negotiated logical rate and maximum rate. The array goes under
	 * "PhyInformation" only when getSasPhys is non-null. Without capability 203 no rows are added,
	 * so the key then holds an empty array. For example, phys 0 and 1 give eight rows: Phy 0, its
	 * three rates, Phy 1, its three rates.
	 */
	private void initPDPhyProps(JSONObject physicalInformationObject) throws JSONException {
        JSONArray physicalDevicePropertiesArray = new JSONArray();
        if (drive.getSasPhys()!= null) {
           
            Iterator iter = drive.getPhys();
            while (iter.hasNext()) {
                SASPhy phy = (SASPhy)iter.next();
                // The heading key uses the phy's numeric ID, so phy 2 becomes "Phy 2".
                String phyString = "Phy "+Integer.toString(phy.getPhyID());
                Property prop = new Property();
	                prop.setKey(phyString);
                    // Under capability 203 the key-only heading row is added first, and each
                    // following row gets a fresh Property so entries already added are not
                    // overwritten.
                    if (drive.getAdapter().supports(203)) {
                    	prop.setValue("");
    	                physicalDevicePropertiesArray.add(prop);
    	                
    	                prop = new Property();
    	                prop.setKey("Negotiated Physical Link Rate");
    	                prop.setValue(phy.getDisplayNegotiatedLinkRate());
    	                physicalDevicePropertiesArray.add(prop);
    	                
    	                prop = new Property();
    	                prop.setKey("Negotiated Logical Link Rate");
    	                prop.setValue(phy.getDisplayNegotiatedLogicalLinkRate());
    	                physicalDevicePropertiesArray.add(prop);
    	                
    	                prop = new Property();
    	                prop.setKey("Maximum Link Rate");
    	                prop.setValue(phy.getDisplayNegotiatedPhyMaximunLinkRate());
    	                physicalDevicePropertiesArray.add(prop);
                    }
	               
            }
         
            // Put after the loop, so the key holds every phy's rows at once, in iterator order.
            physicalInformationObject.put("PhyInformation", physicalDevicePropertiesArray);
        }
        
    }
	
		
	/**
	 * Builds "SelfEncryptingDriveInformation". A self-encrypting drive gets a security status row,
	 * a qualification row, an OFS row as True or False, an ownership row, and a row for each
	 * foreign key identifier that is non-null, so four to six rows in all. Any other drive gets
	 * the same six keys, each with value Not Available.
	 */
	private void initPDPropertiesTabAdditionalSEDSettingAndStatusProperties(JSONObject physicalInformationObject) throws JSONException {
        
        JSONArray physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray = new JSONArray();
        
        
        if(drive.isSelfEncryptingDrive())
        {
            Property prop = new Property();
                
            	prop.setKey("SED Security Status");

                if (drive.isSelfEncryptingDrive()) {
                    int sedSecurityStatus = drive.getSedSecurityStatus();
                    // Negative codes mean no reading and show Not Available without going through
                    // getSEDSecurityStatus, which would call them Unknown. For example, -1 gives
                    // Not Available, 1 gives Locked and 7 gives Unknown.
                    if (sedSecurityStatus >= 0){
                        prop.setValue(getSEDSecurityStatus(sedSecurityStatus));
                      
                    }else{
                        prop.setValue("Not Available");
                       
                    }
                }else{
                    prop.setValue("Not Applicable");
                }
                physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray.add(prop);
                
            prop = new Property();
            	prop.setKey("SED Qualification Status");
                // Qualification and ownership text is taken as the drive reports it, without
                // translation.
                prop.setValue(drive.getSedQualStatus());
                physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray.add(prop);
                
             prop = new Property();
            	prop.setKey("Original Factory State (OFS)");

                if (drive.isOriginalFactoryState()) {
                    prop.setValue("True");
                }else{
                    prop.setValue("False");
                }
                physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray.add(prop);
                

            prop = new Property();
            	prop.setKey("SED Ownership Status");

                prop.setValue(drive.getSedOwnershipStatus());
                physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray.add(prop);
               
                // The two foreign identifier rows are added only when the drive returns a non-null
                // value for them; otherwise the keys are absent rather than set to Not Available.
                if (drive.getForeignKeyIdentifier()!= null) {
                	 prop = new Property();
                     	prop.setKey("Foreign Key Identifier");


                         prop.setValue(drive.getForeignKeyIdentifier());
                         physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray.add(prop);
                        
                }
                
                if (drive.getForeignResetKeyIdentifier()!= null) {
                	prop = new Property();
                	prop.setKey("Foreign Reset Key Identifier");


                    prop.setValue(drive.getForeignResetKeyIdentifier());
                    physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray.add(prop);
                }
               
        }else{
            // A non-SED drive still gets all six keys, so its table has the same rows as a fully
            // populated SED table.
            Property prop = new Property();
            	prop.setKey("SED Security Status");
                prop.setValue("Not Available");
                physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray.add(prop);
                 
            prop = new Property();
            	prop.setKey("SED Qualification Status");
                prop.setValue("Not Available");
                physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray.add(prop);
                

            prop = new Property();
            	prop.setKey("Original Factory State (OFS)");
                prop.setValue("Not Available");
                physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray.add(prop);
             
            prop = new Property();
            	prop.setKey("SED Ownership Status");
                prop.setValue("Not Available");
                physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray.add(prop);
              
            prop = new Property();
            	prop.setKey("Foreign Key Identifier");
                prop.setValue("Not Available");
                physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray.add(prop);
                
            prop = new Property();
            	prop.setKey("Foreign Reset Key Identifier");
                prop.setValue("Not Available");
                physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray.add(prop);
                
        }
        
        physicalInformationObject.put("SelfEncryptingDriveInformation", physicalDevicePropertiesTabAdditionalSEDSettingAndStatusPropertiesArray);
    }
	
	/**
	 * Builds "SSDAdditionalStatusInformation". For non-spinning drives it adds power-on hours,
	 * usage remaining, estimated life remaining, and the two wear warnings when their text is
	 * non-empty. Spinning drives get the same five keys with value Not Applicable. Numeric usage
	 * and life values get a unit suffix; other text is passed through unchanged.
	 */
	private void initPDPropertiesTabAdditionalSSDSettingAndStatusProperties(JSONObject physicalInformationObject) throws JSONException {
	        
	        JSONArray physicalDevicePropertiesTabChangeableSSDSettingPropertiesArray = new JSONArray();
	        
	        if(drive.isNonSpinning()){
	            Property prop = new Property();
	            	prop.setKey("Power-On Hours");


	                prop.setValue(drive.getPowerOnHours());
	                physicalDevicePropertiesTabChangeableSSDSettingPropertiesArray.add(prop);
	                
	            prop = new Property();
	            	prop.setKey("Usage Remaining");
	            	// The percent sign is added only to numeric text. For example, "97" becomes
	            	// "97%", while "Not Available" is shown as is because isNumeric rejects it.
	            	if(!isNumeric(drive.getUsageRemaining())){
	            		prop.setValue(drive.getUsageRemaining());
	            	}else{
	            		prop.setValue(drive.getUsageRemaining()+"%");
	            	}
	                
	               
	                physicalDevicePropertiesTabChangeableSSDSettingPropertiesArray.add(prop);
	                

	            prop = new Property();
	            	prop.setKey("Estimated Life Remaining");

	            	// Same rule with a day suffix: "120" becomes "120 day(s)". Non-numeric text
	            	// stays as the drive reported it.
	            	if(!isNumeric(drive.getEstimatedLifeRemainingBasedOnWorkloadToDate())){
	            		prop.setValue(drive.getEstimatedLifeRemainingBasedOnWorkloadToDate());
	            	}else{
	            		prop.setValue(drive.getEstimatedLifeRemainingBasedOnWorkloadToDate()+" day(s)");
	            	}
	          
	                physicalDevicePropertiesTabChangeableSSDSettingPropertiesArray.add(prop);

	                
	            	// An empty value produces no Smart Trip row. Otherwise the first character is
	            	// upper-cased, so "false" becomes "False".
	            	String ssdSmartTripWearout = drive.getSsdSmartTripWearout();
	                char[] ssdSmartTripWearoutValueChars = ssdSmartTripWearout.toCharArray();
	                if(ssdSmartTripWearoutValueChars != null && ssdSmartTripWearoutValueChars.length > 0){
	                    prop = new Property();
		                	prop.setKey("Smart Trip Wear-Out");

	                    ssdSmartTripWearoutValueChars[0] = Character.toUpperCase(ssdSmartTripWearoutValueChars[0]);
	                        prop.setValue(new String(ssdSmartTripWearoutValueChars));
	                   if (drive.getAdapter().supports(203)) {
	                       physicalDevicePropertiesTabChangeableSSDSettingPropertiesArray.add(prop);
	                   }else{
	                	   physicalDevicePropertiesTabChangeableSSDSettingPropertiesArray.add(prop);
	                   }
	                }
	               
	            // A null value is turned into an empty array, so it is skipped just like an empty
	            // string.
	            String ssdHas56DayWarning = drive.isFiftySixDaysWarning();
	                char[] ssdHas56DayWarningValueChars = (ssdHas56DayWarning != null) ? ssdHas56DayWarning.toCharArray() : new char[0];
	                if(ssdHas56DayWarningValueChars != null && ssdHas56DayWarningValueChars.length > 0){
	                    prop = new Property();
		                	prop.setKey("Fifty Six Days Warning");

	                    // Only the first character changes case; "yes" becomes "Yes" and the rest
	                    // of the text is kept.
	                    ssdHas56DayWarningValueChars[0] = Character.toUpperCase(ssdHas56DayWarningValueChars[0]);
	                    prop.setValue(new String(ssdHas56DayWarningValueChars));
	                    physicalDevicePropertiesTabChangeableSSDSettingPropertiesArray.add(prop);
	                  
	                }
	             
	             
	        }else{
	            // Spinning drives still get all five keys, filled with Not Applicable.
	            Property prop = new Property();
	        	prop.setKey("Power-On Hours");

                prop.setValue("Not Applicable");
                physicalDevicePropertiesTabChangeableSSDSettingPropertiesArray.add(prop);
                
            prop = new Property();
            	prop.setKey("Usage Remaining");

                prop.setValue("Not Applicable");
                physicalDevicePropertiesTabChangeableSSDSettingPropertiesArray.add(prop);
                
            prop = new Property();
            	prop.setKey("Estimated Life Remaining");

                prop.setValue("Not Applicable");
                physicalDevicePropertiesTabChangeableSSDSettingPropertiesArray.add(prop);
                

            prop = new Property();
            	prop.setKey("Smart Trip Wear-Out");

                prop.setValue("Not Applicable");
                physicalDevicePropertiesTabChangeableSSDSettingPropertiesArray.add(prop);
                

            prop = new Property();
            	prop.setKey("Fifty Six Days Warning");
                prop.setValue("Not Applicable");
                physicalDevicePropertiesTabChangeableSSDSettingPropertiesArray.add(prop);
                                
	        }
	        physicalInformationObject.put("SSDAdditionalStatusInformation", physicalDevicePropertiesTabChangeableSSDSettingPropertiesArray);
	    }
	 
	 

     /**
      * Builds "PhysicalDevicePropertiesInfo". It holds rotational speed, NCQ support and status,
      * SKU and part numbers, three sanitize capability flags, encryption capability, and a SED
      * Type row for self-encrypting drives. Flags become True/False, Enabled/Disabled or
      * Supported/Not Supported text, and a null SKU or part number becomes Not Available.
      */
     private void initPDPropertiesTabGeneralNonChangableProperties(JSONObject physicalInformationObject) throws JSONException {
        
         JSONArray physicalDevicePropertiesTabNonChangeableGeneralPropertiesArray = new JSONArray();
        
         
             Property prop = new Property();
             prop.setKey("Rotational Speed");

                 // The speed text "0" shows Not Available, the literal Not Applicable (any case)
                 // passes through, and any other value gets an RPM suffix, for example "7200"
                 // becomes "7200 RPM".
                 if (drive.getRotationalSpeed().equals("0")){
                     prop.setValue("Not Available");
                      
                 }else if(drive.getRotationalSpeed().equalsIgnoreCase("Not Applicable")){
                     prop.setValue(drive.getRotationalSpeed());
                  
                 }else{
                    prop.setValue((drive.getRotationalSpeed() + " RPM"));
                 }
                 physicalDevicePropertiesTabNonChangeableGeneralPropertiesArray.add(prop);
            
             prop = new Property();
             	prop.setKey("NCQ Supported");
            
                 prop.setValue(drive.isNCQSupported() ? "True" : "False");
                    physicalDevicePropertiesTabNonChangeableGeneralPropertiesArray.add(prop);
           
             prop = new Property();
            	prop.setKey("NCQ Status");

                prop.setValue(drive.isSataNCQStatusEnabled() ? "Enabled" : "Disabled");
                physicalDevicePropertiesTabNonChangeableGeneralPropertiesArray.add(prop);

             prop = new Property();
             	prop.setKey("SKU Number");

                if(drive.getSKUNumber() != null){
                    prop.setValue(drive.getSKUNumber());
                }else{
                    prop.setValue("Not Available");     
                }
                physicalDevicePropertiesTabNonChangeableGeneralPropertiesArray.add(prop);

             prop = new Property();
             	prop.setKey("Part Number");

                if(drive.getPartNumber() != null){
                	prop.setValue(drive.getPartNumber());
                }else{
                    prop.setValue("Not Available");
                }
                physicalDevicePropertiesTabNonChangeableGeneralPropertiesArray.add(prop);

                	 prop = new Property();
                 	prop.setKey("Sanitize Erase");

                     // Each sanitize row maps the drive's support flag straight to Supported or
                     // Not Supported.
                     if (drive.isSanitizeEraseSupport()) {
                         prop.setValue("Supported");  
                     }else{
                         prop.setValue("Not Supported");
                     }
                     physicalDevicePropertiesTabNonChangeableGeneralPropertiesArray.add(prop);

                 prop = new Property();
                 	prop.setKey("Sanitize Lock Freeze");

                     if (drive.isSanitizeLockFreezeSupport()) {
                           prop.setValue("Supported");
                     }else{
                           prop.setValue("Not Supported");
                     }
                     physicalDevicePropertiesTabNonChangeableGeneralPropertiesArray.add(prop);


                 prop = new Property();
                 	prop.setKey("Sanitize Lock Anti-Freeze");

                     if (drive.isSanitizeLockAntiFreezeSupport()) {
                          prop.setValue("Supported");
                     }else{
                          prop.setValue("Not Supported");
                     }
                     physicalDevicePropertiesTabNonChangeableGeneralPropertiesArray.add(prop);
            
            
             prop = new Property();
             prop.setKey("Encryption Capability");

                     // Encryption Capability is SED for self-encrypting drives and None otherwise;
                     // only SED drives get the extra SED Type row below.
                     if (drive.isSelfEncryptingDrive()) {
                           prop.setValue("SED");
                     }else{
                           prop.setValue("None");
                     }
                     physicalDevicePropertiesTabNonChangeableGeneralPropertiesArray.add(prop);
                     
                     if (drive.isSelfEncryptingDrive()) {
                    	 prop = new Property();
                         	prop.setKey("SED Type");

                             // Type codes 0, 1 and 2 give Opal, Enterprise and InCompatible; any
                             // other code shows Not Applicable.
                             switch (drive.getSedType()) {

                                 case 0:

                                     prop.setValue("Opal");
                                     break;

                                 case 1:

                                     prop.setValue("Enterprise");

                                     break;

                                 case 2:

                                     prop.setValue("InCompatible");
                                     break;

                                 default:

                                     prop.setValue("Not Applicable");
                                     break;
                            

                     }
                          
                             physicalDevicePropertiesTabNonChangeableGeneralPropertiesArray.add(prop);
			          }
			       
			          physicalInformationObject.put("PhysicalDevicePropertiesInfo", physicalDevicePropertiesTabNonChangeableGeneralPropertiesArray);
			      }   
		        
		    
		    
		    /**
		     * Builds "AdditionalSettingsAndStatus". It holds boot type, OS location, a Mounted
		     * flag and stale RIS data, then an optional PFA row, the unsupported reason, an
		     * optional Encrypted Drive row and an optional last failure reason. In the Mounted
		     * branch the drive's mount-point text is parsed, but the Mounted value is decided only
		     * by the OS-partition and reserved-partition flags.
		     */
		    private void initPDPropertiesTabGeneralSettingAndStatusProperties(JSONObject physicalInformationObject) throws JSONException {
		        
		    	JSONArray physicalDevicePropertiesTabChangeableSettingPropertiesArray = new JSONArray();
		        
		        Property prop = new Property();
		        String bootDeviceStr = null;
		        	prop.setKey("Boot Type");

		            // Boot codes 1 to 4 give Primary, Secondary, None and Primary and Secondary;
		            // any other code gives Unknown.
		            if(drive.getBootType() == 1){
		                bootDeviceStr = "Primary";
		            }else if(drive.getBootType() == 2){
		                bootDeviceStr = "Secondary";
		            }else if(drive.getBootType() == 3){
		                bootDeviceStr = "None";
		            }else if(drive.getBootType() == 4){
		                bootDeviceStr = "Primary and Secondary";
		            }else{
		                bootDeviceStr = "Unknown";
		            }
		            prop.setValue(bootDeviceStr);
		            physicalDevicePropertiesTabChangeableSettingPropertiesArray.add(prop);

		        
		            String diskName = drive.getOperatingSystemDiskName();
		            prop = new Property();
		            prop.setKey("OS Location");

		            // OS Location is the text inside the last parentheses of a disk name that
		            // contains "Bus". For "Disk 1 (Bus 0 Target 1)" it takes from after the last
		            // "(" up to but not including the final character, giving "Bus 0 Target 1".
		            // Names without "Bus" show Not Available.
		            if(diskName.equalsIgnoreCase("Not Applicable")){
		                prop.setValue("Not Applicable");
		              
		            }else{
		                if(diskName.contains("Bus")){
		                    prop.setValue(diskName.substring(diskName.lastIndexOf("(")+1, diskName.length()-1));
		                
		                }else{
		                    prop.setValue("Not Available");
		              
		                }
		            }
		            
		            physicalDevicePropertiesTabChangeableSettingPropertiesArray.add(prop);

		           
		            prop = new Property();
		            prop.setKey("Mounted");

		                // Mounted is False when there is no OS partition or the mount-point text
		                // is Not Applicable. Otherwise, once the parsing below completes, it is
		                // False only when the drive holds just a reserved partition, and True in
		                // every other case.
		                if((drive.isContainsOSPartition())) {
		                    String removedSpace[] = null;
		                    final List<MountPoint> physicalList = new ArrayList<>();
		                    if(drive.getMountPoints().equalsIgnoreCase("Not Applicable")) {
		                        prop.setValue("False");
		                       
		                    }else{
		                        // Text containing "Dyn" is read as one entry. The mount point is
		                        // everything up to and including the last backslash, the size is
		                        // read just before its MB, TB or GB unit, and the partition number
		                        // comes from the last two characters.
		                        if(drive.getMountPoints().contains("Dyn")) {
		                            // With no backslash, lastIndexOf gives -1, so substring(0, 0)
		                            // yields an empty mount point, which the check below replaces
		                            // with Not Available.
		                            String driveMountPoint = drive.getMountPoints().substring(0, drive.getMountPoints().lastIndexOf("\\") + 1);
		                            if (driveMountPoint.isEmpty()) {
		                                driveMountPoint = "Not Available";
		                            }
		                            String sizeWithUnit = "";
		                            // For MB, the size is the text between the last backslash (or,
		                            // without one, the last colon) and one character before "MB".
		                            // If it still contains a space, only its first word is parsed.
		                            // The value is divided by 1024 and rounded to at most three
		                            // decimals: 2048 MB gives "2.0 GB", and 1500 MB gives
		                            // 1.46484375, then "1.465 GB".
		                            if ((drive.getMountPoints().toUpperCase())
		                                    .contains("MB")) {
		                                String subString;
		                                if ((drive.getMountPoints()).contains("\\")) {
		                                    subString = (drive
		                                            .getMountPoints().substring((drive
		                                                    .getMountPoints().lastIndexOf("\\")) + 1, (drive
		                                                    .getMountPoints().lastIndexOf("MB")) - 1))
		                                            .trim();
		                                } else {
		                                    subString = (drive
		                                            .getMountPoints().substring((drive
		                                                    .getMountPoints().lastIndexOf(":")) + 1, (drive
		                                                    .getMountPoints().lastIndexOf("MB")) - 1))
		                                            .trim();
		                                }
		                                if (subString.contains(" ")) {

		                                    // Formatting with Locale.ROOT symbols keeps the
		                                    // decimal separator a period, so Double.parseDouble
		                                    // can read the rounded text back under any default
		                                    // locale.
		                                    double sizeInDouble = Double.parseDouble(
		                                            new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(
		                                                    Double.parseDouble(subString.split(" ")[0])
		                                                            / 1024));

		                                    sizeWithUnit = String.valueOf(sizeInDouble) + " GB";
		                                } else {
		                                    double sizeInDouble = Double.parseDouble(new DecimalFormat(
		                                            "##.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(Double.parseDouble(subString) / 1024));
		                                    sizeWithUnit = String.valueOf(sizeInDouble) + " GB";
		                                }
		                            } else if ((drive.getMountPoints().toUpperCase())
		                                    .contains("TB")) {
		                                String subString;
		                                if ((drive.getMountPoints()).contains("\\")) {
		                                    subString = (drive
		                                            .getMountPoints().substring((drive
		                                                    .getMountPoints().lastIndexOf("\\")) + 1, (drive
		                                                    .getMountPoints().lastIndexOf("TB")) - 1))
		                                            .trim();
		                                } else {
		                                    subString = (drive
		                                            .getMountPoints().substring((drive
		                                                    .getMountPoints().lastIndexOf(":")) + 1, (drive
		                                                    .getMountPoints().lastIndexOf("TB")) - 1))
		                                            .trim();
		                                }
		                                if (subString.contains(" ")) {

		                                    double sizeInDouble = Double.parseDouble(
		                                            new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(
		                                                    Double.parseDouble(subString.split(" ")[0])
		                                                            * 1024));

		                                    sizeWithUnit = String.valueOf(sizeInDouble) + " GB";
		                                } else {
		                                    double sizeInDouble = Double.parseDouble(new DecimalFormat(
		                                            "##.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(Double.parseDouble(subString) * 1024));
		                                    sizeWithUnit = String.valueOf(sizeInDouble) + " GB";
		                                }
		                            } else {
		                                String subString;
		                                if ((drive.getMountPoints()).contains("\\")) {
		                                    subString = (drive
		                                            .getMountPoints().substring((drive
		                                                    .getMountPoints().lastIndexOf("\\")) + 1, (drive
		                                                    .getMountPoints().lastIndexOf("GB")) - 1))
		                                            .trim();
		                                } else {
		                                    subString = (drive
		                                            .getMountPoints().substring((drive
		                                                    .getMountPoints().lastIndexOf(":")) + 1, (drive
		                                                    .getMountPoints().lastIndexOf("GB")) - 1))
		                                            .trim();
		                                }

		                                sizeWithUnit = subString + " GB";
		                            }
		                            // The last two characters, trimmed, are parsed as the
		                            // partition number, so text ending in " 3" gives 3 and text
		                            // ending in "12" gives 12.
		                            String partitionNumber = (drive
		                                    .getMountPoints().substring(
		                                            drive.getMountPoints().length() - 2))
		                                    .trim();
		                            physicalList.add(new MountPoint(driveMountPoint, sizeWithUnit,
		                                    Integer.parseInt(partitionNumber)));
		                        }else{
		                            // With no RaidSystem the whole method returns here, so neither
		                            // the Mounted row nor any later row is added, and
		                            // "AdditionalSettingsAndStatus" is never put.
		                            final RaidSystem system = drive.getAdapter().getSystem();
		                            if (system == null) {
		                                return;
		                            } else {
		                                if (system.getOperatingSystem().equalsIgnoreCase("Windows")) {
		                                    // Each entry ends with "Partition Number <n>"; split the list there
		                                    String mountPointRemovedExtraSpace = drive
		                                            .getMountPoints().trim().replaceAll("\\s+", " ");
		                                    // For example, "C: 100 GB Partition Number 1 D: 200 GB
		                                    // Partition Number 2" becomes "C: 100 GB Partition
		                                    // Number;D: 200 GB Partition Number 2". The last entry
		                                    // keeps its number because no whitespace follows it.
		                                    String mountPointConvertedString = mountPointRemovedExtraSpace
		                                            .replaceAll("Partition Number \\d+\\s",
		                                                    "Partition Number;");
		                                    String[] mountPointConvertedStringSplit = mountPointConvertedString
		                                            .split(";");
		                                    // totalCount numbers the entries from 1 in text order,
		                                    // and that count, not the number in the text, becomes
		                                    // each MountPoint's partition number.
		                                    int totalCount = 0;
		                                    for (String element : mountPointConvertedStringSplit) {
		                                        totalCount++;
		                                        // Splitting on the marker leaves the mount point,
		                                        // size and unit in element 0. "C: 100 GB " splits on
		                                        // spaces into C:, 100 and GB, because split drops
		                                        // trailing empty strings.
		                                        String[] eachPartitionSplit = element.split("Partition Number");
		                                        int len = eachPartitionSplit[0].split(" ").length;
		                                        // Three words are read as mount point, size and
		                                        // unit. Any other count is read as size and unit,
		                                        // with mount point Not Available. For example, "C:
		                                        // 100 GB " gives MountPoint(C:, 100.00 GB, 1).
		                                        if (len == 3) {
		                                            String sizeWithUnit = "";
		                                            final double sizeInDecimal = Double.parseDouble(eachPartitionSplit[0].split(" ")[1]);
		                                            if (eachPartitionSplit[0].split(" ")[2].trim()
		                                                    .equalsIgnoreCase("MB")) {
		                                                // MB is divided by 1024, GB is kept and TB is
		                                                // multiplied by 1024, each printed with two
		                                                // decimals; 512 MB gives 0.50 GB. An unit not listed
		                                                // leaves the size as the empty string.
		                                                sizeWithUnit = String.format("%.2f", (sizeInDecimal / 1024))
		                                                        + " GB";
		                                            } else if (eachPartitionSplit[0].split(" ")[2].trim()
		                                                    .equalsIgnoreCase("GB")) {
		                                                sizeWithUnit = String
		                                                        .format("%.2f", (sizeInDecimal)) + " GB";
		                                            } else if (eachPartitionSplit[0].split(" ")[2].trim()
		                                                    .equalsIgnoreCase("TB")) {
		                                                sizeWithUnit = String.format("%.2f", (sizeInDecimal * 1024))
		                                                        + " GB";
		                                            }
		                                            physicalList
		                                                    .add(new MountPoint(
		                                                            eachPartitionSplit[0].split(" ")[0],
		                                                            sizeWithUnit, totalCount));
		                                        } else {
		                                            // Without a mount point the first word is the size
		                                            // and the second the unit, so "500 GB " gives
		                                            // MountPoint(Not Available, 500.00 GB, n) for entry
		                                            // n.
		                                            String sizeWithUnit = "";
		                                            final double sizeInDecimal = Double
		                                                    .parseDouble(eachPartitionSplit[0].split(" ")[0]);
		                                            if (eachPartitionSplit[0].split(" ")[1].trim()
		                                                    .equalsIgnoreCase("MB")) {
		                                                sizeWithUnit = String.format("%.2f", (sizeInDecimal / 1024))
		                                                        + " GB";
		                                            } else if (eachPartitionSplit[0].split(" ")[1].trim()
		                                                    .equalsIgnoreCase("GB")) {
		                                                sizeWithUnit = String
		                                                        .format("%.2f", (sizeInDecimal)) + " GB";
		                                            } else if (eachPartitionSplit[0].split(" ")[1].trim()
		                                                    .equalsIgnoreCase("TB")) {
		                                                sizeWithUnit = String.format("%.2f", (sizeInDecimal * 1024))
		                                                        + " GB";
		                                            }
		                                            physicalList.add(new MountPoint("Not Available", sizeWithUnit,
		                                                    totalCount));
		                                        }

		                                    }
		                                } else {
		                                    // Other OS: entries of six tokens, starting with mount point, size and unit
		                                    // and ending with the partition number

		                                    removedSpace = (drive.getMountPoints())
		                                            .replaceAll("\\s+", " ").split(" ");

		                                    // Steps through the tokens six at a time. Tokens 0, 1,
		                                    // 2 and 5 of each group give mount point, size, unit
		                                    // and partition number; tokens 3 and 4 are skipped. A
		                                    // group /home, 2, TB, …, …, 3 gives MountPoint(/home,
		                                    // 2048.00 GB, 3).
		                                    for (int spaceCount = 0; spaceCount < removedSpace.length;  spaceCount += 6) {
		                                        String sizeWithUnit = "";
		                                        final double sizeInDecimal = Double
		                                                .parseDouble(removedSpace[spaceCount + 1]);
		                                        // Unit matching here is case-sensitive, unlike the
		                                        // Windows branch, and units other than MB, GB and TB
		                                        // leave an empty size.
		                                        if (removedSpace[spaceCount + 2].equals("MB")) {
		                                            sizeWithUnit = String.format("%.2f", (sizeInDecimal / 1024))
		                                                    + " GB";
		                                        } else if (removedSpace[spaceCount + 2].equals("GB")) {
		                                            sizeWithUnit = String.format("%.2f", (sizeInDecimal)) + " GB";
		                                        } else if (removedSpace[spaceCount + 2].equals("TB")) {
		                                            sizeWithUnit = String.format("%.2f", (sizeInDecimal * 1024))
		                                                    + " GB";
		                                        }

		                                        physicalList.add(new MountPoint(removedSpace[spaceCount], sizeWithUnit,
		                                                Integer.parseInt(removedSpace[spaceCount + 5])));
		                                    }
		                                }
		                            }
		                            
		                        }
		                      	          // Reached for any mount text other than Not Applicable,
		                      	          // after the parsing above.
		                      	          if(drive.isContainsOnlyReservedPartition()) {
		                                           prop.setValue("False");
		                                       }else{
		                                          prop.setValue("True");
		                                        }
		                    }
		                }else{
		                 	prop.setValue("False");
		                }
		            
		            physicalDevicePropertiesTabChangeableSettingPropertiesArray.add(prop);
		            
		            prop = new Property();
		            prop.setKey("Has Stale RIS Data");

		                // hasRISConfig is shown as True or False under the stale-data label.
		                prop.setValue(drive.hasRISConfig() ? "True" : "False");
		                physicalDevicePropertiesTabChangeableSettingPropertiesArray.add(prop);
		                
		            // The PFA row exists only for drives that support PFA. With capability 257 it
		            // reads Not Applicable when the smart poll setting is 3, or is 2 while the
		            // drive state is 130; otherwise it is Yes or No from hasPFAError.
		            if (drive.supportsPfa()) {
		            	
		            	final String pfaString = drive.hasPFAError() ? "Yes" : "No";
		            	prop = new Property();
		            	prop.setKey(JCRMUtil.nls("infoPhysDrivePFA"));
		                 // Here getAdapter must return a CcodeAdapter, or the cast throws and
		                 // initProperties' catch ends the whole build.
		                 if (((CcodeAdapter) drive.getAdapter())
		                         .supports(257)) {
		                     if ((((CcodeAdapter) drive.getAdapter()).getSmartPollSetting() == 3)
		                             || ((((CcodeAdapter) drive.getAdapter())
		                                     .getSmartPollSetting() == 2)
		                             && (drive.getState() == 130))) {
		                         prop.setValue("Not Applicable");
		                          
		                     } else {
		                         prop.setValue(pfaString);
		                         
		                     }
		                 } else {
		                     prop.setValue(pfaString);
		                 }
		                 physicalDevicePropertiesTabChangeableSettingPropertiesArray.add(prop);
		             
		            }
		            
		       	 // A null reason becomes Not Available, so this row is always present once the
		       	 // method gets this far.
		       	 String unsupportedReason = drive.getUnSupportedReason() != null ? drive
	                     .getUnSupportedReason()
	                     : "Not Available";
		            prop = new Property();
		            prop.setKey("Unsupported Reason");
	
		            prop.setValue(unsupportedReason);
		            physicalDevicePropertiesTabChangeableSettingPropertiesArray.add(prop);
		           
	                // The Encrypted Drive row needs capability 222 and an adapter with a crypto
	                // officer password configured. The && stops before the cast when 222 is
	                // missing.
	                if (drive.getAdapter().supports(222)
	                        && ((CcodeAdapter) drive.getAdapter())
	                                .isEncryptionCryptoOfficerPasswordConfigured()) {
	                	prop = new Property();
	                	prop.setKey("Encrypted Drive");
	                    prop.setValue(drive.isEncryptedDrive() ? "True" : "False");
	                    physicalDevicePropertiesTabChangeableSettingPropertiesArray.add(prop);
	                }
	              
		        
		       
	             // A null reason adds no row. "Unknown" in any case, after trimming, shows Not
	             // Available; any other text is stored untrimmed.
	             if (drive.getLastFailureReason() != null) {
	                 String failureReason = drive.getLastFailureReason();
	                 if (failureReason.trim().equalsIgnoreCase("Unknown")) {
	                     failureReason = "Not Available";
	                 }
	                 prop = new Property();
	                 prop.setKey("Last Failure Reason");
	                prop.setValue(failureReason);
	                physicalDevicePropertiesTabChangeableSettingPropertiesArray.add(prop);
	               
	            } 


		     physicalInformationObject.put("AdditionalSettingsAndStatus", physicalDevicePropertiesTabChangeableSettingPropertiesArray);
				                
		            
		        }
		    
	
	
	
	
	/**
	 * Builds "StatusAndSettingsProperties". It holds drive state, negotiated speed, configuration
	 * type, exposure to the OS, disk name, the partitioned flag, an optional write cache row and
	 * three temperatures. Multi-actuator drives on adapters with capability 275 also get LUN count
	 * and LUN ID rows.
	 */
	private void initPDSummaryTabChangeableProperties(JSONObject physicalInformationObject) throws JSONException {
		JSONArray physicalDeviceSummaryTabChangeablePropertiesArray = new JSONArray();
		
		Property prop = new Property();
		prop.setKey(JCRMUtil.nls("infoPhysDriveState"));
		
		// With no RaidSystem the method returns before anything is put, so the whole key is
		// missing from the result.
		final RaidSystem system = drive.getAdapter().getSystem();
        if (system == null) {
            return;
        } else {
            String hostName = system.getServerName();
            if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
                String[] hostNameWithDomain = hostName.split("\\.");
                if (hostNameWithDomain.length > 0) {
                    hostName = hostNameWithDomain[0];
                }
            }
            // With capability 203 and drive state 255, the state text comes from
            // getSmartArrayPDStatus; in all other cases it comes from getDisplayState.
            if (drive.getAdapter().supports(203)
                     && (drive.getState() == 255)) {
                
                 
                 prop.setValue(drive.getSmartArrayPDStatus());
             } else {
                
                prop.setValue(drive.getDisplayState());
             }
        }
        physicalDeviceSummaryTabChangeablePropertiesArray.add(prop);
        prop = new Property();
        prop.setKey("Negotiated Transfer Speed");
        // Checked in order. Adapters without 203 show Unknown for drive states 8 and 4. A speed of
        // -1 shows Not Available, and positive speeds go through mapTransferSpeed. For 0 or other
        // negative values the fastest SAS phy rate is used, unless it reads as no device attached
        // or Unknown; then the raw value is mapped. With no phys the row is added without a value.
        if (!drive.getAdapter().supports(203)
                && ((drive.getState() == 8)
                        || (drive.getState() == 4))) {
            prop.setValue("Unknown");
        } else if (drive.getNegotiatedDeviceSpeed() == -1) {
            prop.setValue("Not Available");
        } else {
            if (drive.getNegotiatedDeviceSpeed() > 0) {
                prop.setValue(ChannelBase
                        .mapTransferSpeed(drive.getNegotiatedDeviceSpeed()));
            } else {
                if ((drive.getSasPhys() != null)
                        && (drive.getSasPhys().size() > 0)) {
                    String rateFromPhys = SASPhy.getDisplayFastestNegotiatedLinkRate(drive.getSasPhys());
                    if (!((rateFromPhys
                            .equalsIgnoreCase(JCRMUtil.nls("phyNoDeviceAttached")))
                            || (rateFromPhys.equalsIgnoreCase("Unknown")))) {
                    	
                        prop.setValue(rateFromPhys);
                    } else {
                        prop.setValue(ChannelBase.mapTransferSpeed(drive.getNegotiatedDeviceSpeed()));
                    }
                }
            }
        }
        physicalDeviceSummaryTabChangeablePropertiesArray.add(prop);
        
        prop = new Property();
        prop.setKey("Configuration Type");
        // Configuration type and OS exposure are copied from the drive with no mapping beyond
        // True/False.
        prop.setValue(drive.getDriveConfigurationType());
        physicalDeviceSummaryTabChangeablePropertiesArray.add(prop);
		
        prop = new Property();
        prop.setKey("Exposed to OS");
        prop.setValue(drive.isDriveExposedToOs() ? "True" : "False");
        physicalDeviceSummaryTabChangeablePropertiesArray.add(prop);
        
        String diskName = drive.getOperatingSystemDiskName();
        prop = new Property();
        prop.setKey("Disk Name");
        // For names containing "Bus", the part before the last "(" is kept: "Disk 1 (Bus 0 Target
        // 1)" gives "Disk 1 " with its trailing space. OS Location in the settings section takes
        // the part inside the parentheses.
        if(diskName.equalsIgnoreCase("Not Applicable")){
            prop.setValue(diskName);
               
           }else{
               if(diskName.contains("Bus")){
                   prop.setValue(diskName.substring(0, diskName.lastIndexOf("(")));
               }else{
                      prop.setValue(diskName);
               }
           }
        physicalDeviceSummaryTabChangeablePropertiesArray.add(prop);
          
        prop = new Property();
        prop.setKey("Partitioned");

        // Partitioned uses the same OS-partition flag as the Mounted row, shown as Yes or No.
        prop.setValue(drive.isContainsOSPartition() ? "Yes" : "No");
        physicalDeviceSummaryTabChangeablePropertiesArray.add(prop);
        
        // The write cache row is added only for drives that report write-cache-enable support.
        if (drive.supportsWriteCacheEnable()) {
            String writeCache;
            prop = new Property();
            prop.setKey("Write Cache");
            // Status 0 gives write-through and 4 gives write-back, 2 gives Not Supported, and 1
            // and any code not listed give Not Available.
            switch (drive.getWriteCacheEnableStatus()) {
                case 0:
                    writeCache = "Disabled (write-through)";
                    prop.setValue(writeCache);
                    break;
                case 1:
                    writeCache = "Not Available";
                    prop.setValue(writeCache);
                    break;
                case 2:
                    writeCache = "Not Supported";
                    prop.setValue(writeCache);
                    break;
                case 4:
                    writeCache = "Enabled (write-back)";
                    prop.setValue(writeCache);
                    break;
                default:
                    writeCache = "Not Available";
                    prop.setValue(writeCache);
                     break;
        	}
            physicalDeviceSummaryTabChangeablePropertiesArray.add(prop);
		}

        
        // The degree sign is appended to both the Celsius and Fahrenheit figures passed to the
        // message.
        final String degree = "\u00B0";
        prop = new Property();
        prop.setKey("Current Temperature");
        // The strings "Not Applicable" and "NA" show Not Supported, "Not Available" in any case
        // shows Not Applicable, and anything else is parsed as a float, so it must be numeric
        // text.
        if((!drive.getCurrentTemperature().equals("Not Applicable")&&!drive.getCurrentTemperature().equals("NA"))){
            if(drive.getCurrentTemperature().equalsIgnoreCase("Not Available")){
                prop.setValue("Not Applicable");
            }else{
                
                
                float temp = Float.parseFloat(drive.getCurrentTemperature());

                // Both figures are truncated toward zero: 36.6 gives 36° and (int)(36.6 × 1.8 +
                // 32) = (int)97.88 = 97°. The two become the arguments of the
                // infoRecentTemperature message.
                Object tempArgs[] = { (int) temp + degree, (int) (temp * 1.8 + 32) + degree };
                
                prop.setValue(JCRMUtil.nls("infoRecentTemperature", tempArgs));
            }
        }else{
            prop.setValue("Not Supported");
            
        }
        physicalDeviceSummaryTabChangeablePropertiesArray.add(prop);
        
        prop = new Property();
        prop.setKey("Maximum Temperature");
        // Unlike the current temperature, only "Not Available" is special-cased here; any other
        // text is parsed. For example, "50" gives 50° and 122°.
        if(drive.getMaximumTemperature().equalsIgnoreCase("Not Available")){
            
            prop.setValue("Not Applicable");
        }else{
	        
	        
	        float temp = Float.parseFloat(drive.getMaximumTemperature());
	
	        Object tempArgs[] = { ((int) temp) + degree, ((int) (temp * 1.8 + 32)) + degree };
        
        prop.setValue(JCRMUtil.nls("infoRecentTemperature", tempArgs));
        }
        physicalDeviceSummaryTabChangeablePropertiesArray.add(prop);
        
        prop = new Property();
        prop.setKey("Threshold Temperature");
        // Same handling as the maximum temperature: "60" gives 60° and 140°.
        if(drive.getThresholdTemperature().equalsIgnoreCase("Not Available")){
            
            prop.setValue("Not Applicable");
        }else{
	        float temp = Float.parseFloat(drive.getThresholdTemperature());
	
	        Object tempArgs[] = { ((int) temp) + degree, ((int) (temp * 1.8 + 32)) + degree };
	        prop.setValue(JCRMUtil.nls("infoRecentTemperature", tempArgs));
        }
        physicalDeviceSummaryTabChangeablePropertiesArray.add(prop);
        
        // A negative LUN count or LUN ID is left out, so a multi-actuator drive adds zero, one or
        // two rows here.
        if (drive.getAdapter().supports(275)
        		&& drive.isMultiActuatorDrive()) {
        	int multiActuatorDriveLUNCount = drive.getMultiActuatorDriveLUNCount();
        	if (multiActuatorDriveLUNCount >= 0) {
        		prop = new Property();
        		prop.setKey("Multi Actuator LUN Count");
                prop.setValue(String.valueOf(multiActuatorDriveLUNCount));
            	physicalDeviceSummaryTabChangeablePropertiesArray.add(prop);
			}
        	int multiActuatorDriveLUNId = drive.getLunID();
        	if (multiActuatorDriveLUNId >= 0) {
        		prop = new Property();
        		prop.setKey("Multi Actuator LUN ID");
                prop.setValue(String.valueOf(multiActuatorDriveLUNId));
            	physicalDeviceSummaryTabChangeablePropertiesArray.add(prop);
			}
		}
        physicalInformationObject.put("StatusAndSettingsProperties", physicalDeviceSummaryTabChangeablePropertiesArray);
	}
	
	
	/**
	 * Builds "PhysicalDeviceInformation". It holds vendor, model, serial, interface, total size,
	 * block sizes, device type, firmware, WWN, a unique ID under capability 203, the reported
	 * channel and a multi-actuator flag. Several rows are added with no value when their source is
	 * null.
	 */
	private void initPDSummaryTabNonChangeableProperties(JSONObject physicalInformationObject) throws JSONException {
	
		JSONArray physicalDeviceSummaryTabNonChangeablePropertiesArray = new JSONArray();
		Property prop = new Property();
		prop.setKey(JCRMUtil.nls("infoPhysDriveVendor"));
		prop.setValue((drive.getDisplayVendorString()).toString());
		physicalDeviceSummaryTabNonChangeablePropertiesArray.add(prop);
		
		// Only an empty model string is replaced by the unknown label; a null model is passed
		// through as null.
		String model = ((drive.getModel() != null) && (drive.getModel().equals(""))) ? JCRMUtil
		        .nls("infoPhysDriveEncUnknown")
		        : drive.getModel();
		
		
		
		prop = new Property();
		prop.setKey(JCRMUtil.nls("infoPhysDriveModel"));
		prop.setValue(model);
		physicalDeviceSummaryTabNonChangeablePropertiesArray.add(prop);
		
		
		String serialNumber = drive.getDisplaySerialNumber();
		prop = new Property();
		prop.setKey(JCRMUtil.nls("infoPhysDriveSerial"));
        // A null serial leaves the row with no value; otherwise surrounding spaces are trimmed.
        if (serialNumber != null) {
        	prop.setValue(serialNumber.trim());
            
        }
        physicalDeviceSummaryTabNonChangeablePropertiesArray.add(prop);
        
        int interfaceType = drive.getInterfaceType();
        prop = new Property();
        prop.setKey(JCRMUtil.nls("infoPhysDriveInterface"));
        // Interface types below 1 show Not Available; others are named by
        // ChannelBase.getDisplayType.
        if (interfaceType >= 1) {
        	
            prop.setValue(ChannelBase.getDisplayType(interfaceType));
            
        } else {
            prop.setValue("Not Available");
            
        }
        physicalDeviceSummaryTabNonChangeablePropertiesArray.add(prop);
        
        // size in MB
        long size = (drive.getLongSectorCount() * drive
                .getBlockSize())
                / 1048576L;
        // Integer division truncates to whole MB: 1,953,525,168 sectors × 512 bytes =
        // 1,000,204,886,016 bytes, which gives 953,869 MB. A product under one MB gives 0, which
        // shows Not Available.
        prop = new Property();
        prop.setKey("Total Size");
        if (size == 0) {
        	prop.setValue("Not Available");
        } else {
            prop.setValue((new RaidObjectSize(size)
                    .getDisplayStringWithUnit()));
            
        }
        physicalDeviceSummaryTabNonChangeablePropertiesArray.add(prop);
        
        //physical and logical
        String logicalBlockSizeText = null;
        String physicalBlockSizeText = null;
        prop = new Property();
        prop.setKey("Logical / Physical Block Size");
        // A block size of "512" gives "512 Bytes", "4K" gives "4 KB" by dropping the last
        // character, and anything else gives Not Available. The value stored for the row is
        // "<logical> / <physical>", for example "512 Bytes / 4 KB".
        if (drive.getBlockSizeAsString().equals("512")) {
        	logicalBlockSizeText = drive.getBlockSizeAsString() + " Bytes";
        }else if(drive.getBlockSizeAsString().equals("4K")){
        	logicalBlockSizeText =  drive.getBlockSizeAsString().substring(0, drive.getBlockSizeAsString().length()-1) + " KB";
        }else{
        	logicalBlockSizeText = "Not Available";
        }
        if (drive.getPhysicalBlockSizeAsString().equals("512")) {
        	prop.setValue(drive.getPhysicalBlockSizeAsString()+" Bytes");
		}else if(drive.getPhysicalBlockSizeAsString().equals("4K")){
			prop.setValue(drive.getPhysicalBlockSizeAsString().substring(0, drive.getPhysicalBlockSizeAsString().length()-1)+" KB");
		}else{
			prop.setValue("Not Available");
		}
        if (drive.getPhysicalBlockSizeAsString().equals("512")) {
        	physicalBlockSizeText = drive.getPhysicalBlockSizeAsString()+" Bytes";
		}else if(drive.getPhysicalBlockSizeAsString().equals("4K")){
			physicalBlockSizeText = drive.getPhysicalBlockSizeAsString().substring(0, drive.getPhysicalBlockSizeAsString().length()-1)+" KB";
		}else{
			physicalBlockSizeText = "Not Available";
		}
        
        prop.setValue(logicalBlockSizeText + " / " + physicalBlockSizeText);
        physicalDeviceSummaryTabNonChangeablePropertiesArray.add(prop);
        //HDD  / SSD
        
        
        prop = new Property();
        // The device type starts as SSD or HDD from isNonSpinning and may be replaced by an SMR
        // label below.
        prop.setKey("Device Type");
        String deviceTypeStr = (drive.isNonSpinning()) ? "SSD"
                : "HDD";
        // SMR types 1 to 3 replace the SSD/HDD text; 0, negative values and values of 4 and up
        // keep it. For example, type 2 gives SMR HDD (Host Aware).
        int smrDriveZonedType = drive.getSMRDriveType();
        if ((smrDriveZonedType > 0)
                && (smrDriveZonedType < 4)) {
            switch (smrDriveZonedType) {
                case 1: {
                	deviceTypeStr = "SMR HDD (Drive Managed)";
                
                    break;
                }
                case 2: {
                	deviceTypeStr = "SMR HDD (Host Aware)";
                   
                    break;
                }
                case 3: {
                	deviceTypeStr = "SMR HDD (Host Managed)";
                   
                    break;
                }
                default:
                    break;
            }
        }
        prop.setValue(deviceTypeStr);
        physicalDeviceSummaryTabNonChangeablePropertiesArray.add(prop);
      
     
       
      
        prop = new Property();
        prop.setKey("Firmware Level");
        prop.setValue(drive.getFirmwareLevel());
        physicalDeviceSummaryTabNonChangeablePropertiesArray.add(prop);
       
        
       
        prop = new Property();
        prop.setKey("WWN");
        String worldWideName = drive.getWorldWideName();
        if(worldWideName != null) {
            // A WWN with no character other than '0' shows Not Available, and a null WWN leaves
            // the row without a value; the basic section stores the WWN without this check.
            final String checkWWNHasAllZeros = worldWideName.replace("0", "");
            if(checkWWNHasAllZeros.length()==0) {
                  prop.setValue("Not Available");
          }else{
                  prop.setValue(drive.getWorldWideName());
          }
              
       }
        physicalDeviceSummaryTabNonChangeablePropertiesArray.add(prop);
        
        
        
        if (drive.getAdapter().supports(203)) {
            prop = new Property();
            prop.setKey("Unique ID");
            // The same zero-only test is applied to the unique ID, and it is applied before the
            // null and length checks below.
            final String checkUniqueIDHasAllZeros = drive.getDriveUniqueID().replace("0", "");   
            if(checkUniqueIDHasAllZeros.length()==0){
            	prop.setValue("Not Available");
            	
            }else if (drive.getDriveUniqueID() != null && drive.getDriveUniqueID().length() > 0) {
            	prop.setValue(drive.getDriveUniqueID());
            } else {
            	prop.setValue("Not Available");
            }
            physicalDeviceSummaryTabNonChangeablePropertiesArray.add(prop);
        }
        
        prop = new Property();
        prop.setKey("Reported Channel ID");

        
        final ChannelBase channel = drive.getChannel();
        // A null channel leaves the row with no value.
        if (channel != null) {
            prop.setValue(channel.getDisplayID());
        }
        physicalDeviceSummaryTabNonChangeablePropertiesArray.add(prop);
       
        //Multi Actuator Drive

        if (drive.getAdapter().supports(275)
        		&& drive.isMultiActuatorDrive()) {
        	// True needs both capability 275 and the multi-actuator flag, the same condition that
        	// gates the LUN rows in the status section; in every other case the row reads False.
        	prop = new Property();
	        prop.setKey("Multi Actuator Drive");
	        prop.setValue("True");
	        physicalDeviceSummaryTabNonChangeablePropertiesArray.add(prop);           
        } else {
        	prop = new Property();
	        prop.setKey("Multi Actuator Drive");
	        prop.setValue("False");
	        physicalDeviceSummaryTabNonChangeablePropertiesArray.add(prop);  
        }
        
        
        physicalInformationObject.put("PhysicalDeviceInformation", physicalDeviceSummaryTabNonChangeablePropertiesArray);
		
	}
	
	
		
	/**
	 * Adds "ProgressTaskInformation" with a Task Name row and an Erase Pattern row. Both show Not
	 * Applicable, since progressType is not reassigned after it is set. With no RaidSystem it
	 * returns before putting the key.
	 */
	private void initPhysicalDeviceTaskProperties(JSONObject physicalInformationObject) throws JSONException {
        
        JSONArray progressTaskNamePropsArray = new JSONArray();
        progressTaskNamePropsArray.clear();
        String progressType = "Not Applicable";
        
            
            final RaidSystem system = drive.getAdapter().getSystem();
            if (system == null) {
                return;
            } else {
                String hostName = system.getServerName();
                if (!JCRMNet.isValidIPV4Address(hostName)
                        && hostName.contains(".")) {
                    String[] hostNameWithDomain = hostName.split("\\.");
                    if (hostNameWithDomain.length > 0) {
                        hostName = hostNameWithDomain[0];
                    }
                }
                
            }

        
            Property prop = new Property();
            prop.setKey("Task Name");

            // With progressType fixed, the Task Name takes the first branch.
            if (progressType.equalsIgnoreCase("Not Applicable")) {
                prop.setValue(progressType);
            } else {
                prop.setValue("Secure Erase");
            }
            
            progressTaskNamePropsArray.add(prop);
           
            prop = new Property();
            prop.setKey("Erase Pattern");
            prop.setValue(progressType);
            progressTaskNamePropsArray.add(prop);
          
      physicalInformationObject.put("ProgressTaskInformation", progressTaskNamePropsArray);
    }
	
	
	/**
	 * Builds "DeviceErrorCounter" with twenty rows in a fixed order. Each count is stored as
	 * decimal text through string concatenation, while sectors written and sectors read are stored
	 * as the drive returns them.
	 */
	private void initPhysicalErrorCounter(JSONObject physicalInformationObject) throws JSONException{
		
		JSONArray deviceErrorCounterArray = new JSONArray();
		Property prop = new Property();
		prop.setKey("Aborted Command");
		// Concatenating with "" turns the numeric count into its decimal text, so 0 becomes "0".
		prop.setValue(""+drive.getAbortedCommandCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Bad Target Error");
		prop.setValue(""+drive.getBadTargetErrorCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("ECC Recovered Read Error");
		prop.setValue(""+drive.getECCRecoveredReadErrorCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Failed Read Recover");
		prop.setValue(""+drive.getFailedReadRecoverCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Failed Write Recover");
		prop.setValue(""+drive.getFailedWriteRecoverCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Format Error");
		prop.setValue(""+drive.getFormatErrorCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Hardware Error");
		prop.setValue(""+drive.getHardwareErrorCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Hard Read Error");
		prop.setValue(""+drive.getHardReadErrorCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Hard Write Error");
		prop.setValue(""+drive.getHardWriteErrorCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Hot-Plug Count");
		prop.setValue(""+drive.getHotPlugCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Media Failure");
		prop.setValue(""+drive.getMediaFailureCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Not Ready Error");
		prop.setValue(""+drive.getNotReadyErrorCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Time-Out Error");
		prop.setValue(""+drive.getTimeOutErrorCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Predictive Failure");
		prop.setValue(""+drive.getPredictiveFailureCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Retry Recovered Read Error");
		prop.setValue(""+drive.getRetryRecoveredReadErrorCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Retry Recovered Write Error");
		prop.setValue(""+drive.getRetryRecoveredWriteErrorCount());
		deviceErrorCounterArray.add(prop);
		
		
		prop = new Property();
		prop.setKey("SCSI Bus Fault");
		prop.setValue(""+drive.getScsiBusFaultCount());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Service Hours");
		prop.setValue(""+drive.getServiceHours());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("Sectors Written");
		// The two sector totals skip the concatenation, so the values are stored exactly as
		// getSectorsWritten and getSectorsRead return them.
		prop.setValue(drive.getSectorsWritten());
		deviceErrorCounterArray.add(prop);
		
		prop = new Property();
		prop.setKey("sectorsRead");
		prop.setValue(drive.getSectorsRead());
		deviceErrorCounterArray.add(prop);
		
		physicalInformationObject.put("DeviceErrorCounter", deviceErrorCounterArray);

	}


	private void initProperties() {
		// Any exception from any step is logged here. Later steps, including the alert pass,
		// are then skipped, and jsonObject gets no "PhysicalInformation" key at all.
		try {
			// Holds exactly one element, the section object, which is then stored under
			// "PhysicalInformation".
			JSONArray jsonArray = new JSONArray();

			JSONObject physicalInformationObject = new JSONObject();
			// Infos obtained during device discovery
			initPhysicalDeviceBasicProperties(physicalInformationObject);

			// Information tab and its sub-tabs
			//Summary Tab
			initPDSummaryTabNonChangeableProperties(physicalInformationObject);
			
			initPDSummaryTabChangeableProperties(physicalInformationObject);
			
			//Properties Tab
			initPDPropertiesTabGeneralNonChangableProperties(physicalInformationObject);
			initPDPropertiesTabGeneralSettingAndStatusProperties(physicalInformationObject);
			
			// The SED section needs capability 267 and a self-encrypting drive, and the SSD
			// section needs a non-spinning drive, so either key can be absent from the result.
			if (drive.getAdapter().supports(267) && drive.isSelfEncryptingDrive()) {
				initPDPropertiesTabAdditionalSEDSettingAndStatusProperties(physicalInformationObject);
			}
			
			if (drive.isNonSpinning()) {
				initPDPropertiesTabAdditionalSSDSettingAndStatusProperties(physicalInformationObject);
			}
			
			
			// Builders that return early because there is no RaidSystem leave out only their own
			// key; later builders still run.
			initPhysicalErrorCounter(physicalInformationObject);
			
			
			//Physical PHY
			initPDPhyProps(physicalInformationObject);
			
			//Task Tab
			initPhysicalDeviceTaskProperties(physicalInformationObject);
			
			//Alerts
			initPhysicalDeviceAlerts();
			
			
			// The section object is added only after the alert pass, so it holds every key the
			// earlier builders put.
			jsonArray.add(physicalInformationObject);

			jsonObject.put("PhysicalInformation", jsonArray);
			
			
			
		} catch (Exception e) {
			JCRMLogger.getMaxViewLogger().error("Exception occurred: ", e);
		}
	}
	
	
	
	/**
	 * A tree node name is appended with information such as the enclosure
	 * number. This string has to get cut off.
	 * 
	 * @param origName
	 *            The name given to the tree node, which might have this
	 *            information appended.
	 * @return The actual name of the tree node.
	 */
	private String getTreeNodeName(final String origName) {
		if (origName == null) {
			return "";
		}
		// Cuts at the first hyphen: "Drive 5-Encl 2" gives "Drive 5". A name that starts with a
		// hyphen gives an empty string, and a name without one is returned whole.
		final int index = origName.indexOf("-");
		if (index >= 0) {
			return origName.substring(0, index);
		}
		return origName;
	}
	
	
	/**
	 * Adds the basic device properties (name, ID, WWN, type).
	 */
	private void initPhysicalDeviceBasicProperties(JSONObject physicalInformationObject) {
		// A JSONException is dropped silently, so "PhysicalBasicInformation" can be missing while
		// later sections are still built. Other exceptions reach initProperties' catch and stop
		// the whole build.
		try {
			JSONArray physicalDeviceBasicProperties = new JSONArray();

			Property prop = new Property();
			prop.setKey("Name");

			String name = null;
			String driveDisplayName = drive.getDisplayNameForSmartArrayController();

			// The name is the display name cut by getTreeNodeName, then the SAS connector name of
			// the first connector ID, then the enclosure unless its ID is Integer.MAX_VALUE.
			// Examples are "Drive 5(CN0, Enclosure 1)" or "Drive 5(CN0)". The connector ID vector
			// must hold at least one entry.
			if (drive.getEnclosureID() != Integer.MAX_VALUE) {
				name = getTreeNodeName(driveDisplayName)
						+ "("
						+ drive.getAdapter().getSASConnectorName(
								(Integer) drive.getConnectorIDVec().get(0))
						+ ", Enclosure " + drive.getEnclosureID() + ")";
			} else {
				name = getTreeNodeName(driveDisplayName)
						+ "("
						+ drive.getAdapter().getSASConnectorName(
								(Integer) drive.getConnectorIDVec().get(0))
						+ ")";
			}

			prop.setValue(name);
			physicalDeviceBasicProperties.add(prop);

			prop = new Property();
			prop.setKey("Device ID");
			prop.setValue(Integer.toString(drive.getDeviceID()));
			physicalDeviceBasicProperties.add(prop);

			prop = new Property();
			prop.setKey("WWN");
			// Stored as the drive returns it, without the zero-only check used in the summary
			// section.
			prop.setValue(drive.getWorldWideName());
			physicalDeviceBasicProperties.add(prop);

			prop = new Property();
			prop.setKey("Device Type");
			// Device Type here is the interface name; the summary section uses the same key for
			// SSD, HDD or SMR text.
			prop.setValue(ChannelBase.getDisplayType(drive.getInterfaceType()));
			physicalDeviceBasicProperties.add(prop);

			prop = new Property();
			prop.setKey("Status");
			// The "Status" key carries SSD or HDD, not the drive state.
			prop.setValue(drive.isNonSpinning() ? "SSD" : "HDD");
			physicalDeviceBasicProperties.add(prop);

			physicalInformationObject.put("PhysicalBasicInformation", physicalDeviceBasicProperties);
		} catch (JSONException e) {

		}
	}

	/**
	 * Only the reference changes. jsonObject and the alert list still describe the drive passed to
	 * the constructor, since nothing here rebuilds them.
	 */
	public void setDrive(CcodeHardDrive drive) {
		this.drive = drive;
	}

	/**
	 * Replaces the object getJsonObject returns; no properties are rebuilt into it.
	 */
	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	/**
	 * Returns the list itself, so callers see and can change the entries this helper added.
	 */
	public List<DeviceAlert> getPhysicalDeviceAlert() {
		return physicalDeviceAlert;
	}

	/**
	 * Replaces the list outright; the alert pass has already run, so it will not add entries to
	 * the new list.
	 */
	public void setPhysicalDeviceAlert(List<DeviceAlert> physicalDeviceAlert) {
		this.physicalDeviceAlert = physicalDeviceAlert;
	}

	
	
	

}
