/*
 * Builds a JSON description of one SAS connector for display. The constructor fills jsonObject
 * right away with a "ConnectorInformation" array holding one object, and that object carries two
 * property lists: basic details and detailed information. Which properties appear depends on
 * capability numbers that the adapter reports through supports(). The setters replace the
 * connector or adapter but do not rebuild the JSON, so getJsonObject keeps returning what was read
 * at construction. Exceptions while building are printed and swallowed.
 */
package com.valrotec.model.maxview.helper;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.valrotec.util.Property;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONObject;

public class ConnecterHelper implements MaxViewConstants {
	private SASConnector     connector;
	private CcodeAdapter     ccodeAdapter;

	/**
	 * Filled by the constructor; setJsonObject replaces it wholesale rather than merging.
	 */
	JSONObject jsonObject= new JSONObject();	
	public ConnecterHelper(SASConnector connector, CcodeAdapter ccodeAdapter) {
		this.connector = connector;
		this.ccodeAdapter = ccodeAdapter;
		// Must run after both fields are assigned, because the builder reads connector and
		// ccodeAdapter directly.
		initConectorHelperProperties();
	}

	private void initConectorHelperProperties() {
		JSONArray  jsonArray=new JSONArray();
		try {
			JSONObject  connecterHelperObject	= new JSONObject();	 
			initConnecterHelperInfoProperties(connecterHelperObject);			
			jsonArray.add(connecterHelperObject);
			jsonObject.put("ConnectorInformation",jsonArray);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Name, ID and Functional Mode go into the basic list, and every other property goes into the
	 * information list.
	 */
	private void initConnecterHelperInfoProperties(JSONObject  connecterHelperObject)
	{
		try {
			JSONArray ConnecterInformationProperties=new JSONArray();
			JSONArray connectorBasicProperties=new JSONArray();
						
			Property prop= new Property();
			prop.setKey("Name");
			prop.setValue(connector.getConnectorName());
			connectorBasicProperties.add(prop);
			
			prop= new Property();
			prop.setKey("ID");
			prop.setValue(Integer.toString(connector.getConnectorID()));
			connectorBasicProperties.add(prop);
			
			prop= new Property();
			prop.setKey("Connection Number");
			prop.setValue(""+connector.getConnectorConnectionNumber());
			ConnecterInformationProperties.add(prop);
			
			// 203: adapter reports SAS address and per-connector functional mode
			if (ccodeAdapter.supports(203))
			{
				prop= new Property();
				prop.setKey("SAS Address");
				prop.setValue(connector.getSASAddress());
				ConnecterInformationProperties.add(prop);
			}
			
			prop= new Property();
			prop.setKey("Functional Mode");
			// Precedence: capability 203 uses the connector's own mode code. Otherwise, 190
			// together with an adapter mode of 2 gives "HBA", and anything else falls back to
			// "RAID". For example, an adapter lacking 203 but supporting 190 with getFuncMode() of
			// 1 shows "RAID".
			if(ccodeAdapter.supports(203)) {
			    prop.setValue(getConnectorFunctionalModeInString(connector.getFunctionalMode()));
			}
			else if(ccodeAdapter.supports(190) &&
			        (ccodeAdapter.getFuncMode()==2)) {
			        prop.setValue("HBA");
			}
			else {
			        prop.setValue("RAID");
			}			
			connectorBasicProperties.add(prop);
			
			prop= new Property();
			prop.setKey("Location");
			prop.setValue(connector.getConnectorLocation());
			ConnecterInformationProperties.add(prop);
			
			prop= new Property();
			prop.setKey("Number of Attached Device(s)");
			prop.setValue(Integer.toString(ccodeAdapter.getAttachedDriveCount(connector)));
			ConnecterInformationProperties.add(prop);
			
			// When 260 is unsupported this Property is never added, and the next step replaces it.
			prop= new Property();
			if(ccodeAdapter.supports(260)) {
			    prop.setKey("Current Discovery Protocol");
				prop.setValue(getDiscoveryProtocolInString(connector.getCurrentDiscoveryProtocol()));											
				ConnecterInformationProperties.add(prop);
			}
			
			prop= new Property();
			prop.setKey("Pending Discovery Protocol");	
			// Compares the mapped strings, not the codes, so pending 6 and current 9 both map to
			// "Unknown" and yield "Not Applicable". Pending 5 with current 0 yields
			// "Direct-Attached Cable". This entry is added whether or not 260 is supported.
			if(getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol()).equalsIgnoreCase(getDiscoveryProtocolInString(connector.getCurrentDiscoveryProtocol())))
			 prop.setValue("Not Applicable");
			else
			 prop.setValue(getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol()));
			ConnecterInformationProperties.add(prop);
			 
			// The target and phy counts are added only under 266; both lists are attached either way.
			if(ccodeAdapter.supports(266)) {					
				// a current target count of 255 means the count is not available
				if(connector.getCurrentTargetCount()==255) {
					prop= new Property();
					prop.setKey("currentNumberOfTargets");
					prop.setValue("Not Available");
					ConnecterInformationProperties.add(prop);
					if((getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol()).equalsIgnoreCase("Direct-Attached Cable"))) 
					{
						prop= new Property();
						prop.setKey("pendingNumberOfTargets");
						prop.setValue(String.valueOf(connector.getPendingTargetCount()));
						ConnecterInformationProperties.add(prop);
					}
					else
					{
						prop= new Property();
						prop.setKey("pendingNumberOfTargets");
						prop.setValue("Not Available");
						ConnecterInformationProperties.add(prop);
					}
					
					// A phy count of 0 is shown as "Not Available", never as the number.
					if(connector.getPhyCount() == 0) {
						prop= new Property();
						prop.setKey("phyCount");
						prop.setValue("Not Available");
						ConnecterInformationProperties.add(prop);
					} else {
						prop= new Property();
						prop.setKey("phyCount");
						prop.setValue(String.valueOf(connector.getPhyCount()));
						ConnecterInformationProperties.add(prop);
					}
				}
				else 
				{
					// A value of -1 suppresses a count. If current equals pending and neither is
					// -1, current is listed and pending reads "Not Applicable". If both are -1,
					// neither key is emitted. With current 4 and pending 8, both numbers are
					// listed; with current -1 and pending 8, only pending appears.
					boolean isCurrentAndPendingTargetCountEqual=(connector.getPendingTargetCount() == connector.getCurrentTargetCount());
					int currentTargetCount=connector.getCurrentTargetCount();
					
					if(isCurrentAndPendingTargetCountEqual) {
						if(currentTargetCount != -1) {
							prop= new Property();
							prop.setKey("currentNumberOfTargets");
							prop.setValue(String.valueOf(currentTargetCount));
							ConnecterInformationProperties.add(prop);
							
							prop= new Property();
							prop.setKey("pendingNumberOfTargets");
							prop.setValue("Not Applicable");
							ConnecterInformationProperties.add(prop);
						}
					} else  {
						if(connector.getCurrentTargetCount() != -1) {
							prop= new Property();
							prop.setKey("currentNumberOfTargets");
							prop.setValue(String.valueOf(currentTargetCount));
							ConnecterInformationProperties.add(prop);
						}		
						if(connector.getPendingTargetCount() != -1) {
							prop= new Property();
							prop.setKey("pendingNumberOfTargets");
							prop.setValue(String.valueOf(connector.getPendingTargetCount()));
							ConnecterInformationProperties.add(prop);
						}
					}
	
					// A phy count of -1 omits the phyCount key entirely, unlike the 255 branch
					// above, which always emits it.
					if(connector.getPhyCount() != -1) {
						if(connector.getPhyCount() == 0) {
							prop= new Property();
							prop.setKey("phyCount");
							prop.setValue("Not Available");
							ConnecterInformationProperties.add(prop);
						} else {
							prop= new Property();
							prop.setKey("phyCount");
							prop.setValue(String.valueOf(connector.getPhyCount()));
							ConnecterInformationProperties.add(prop);
						}
					}
				}
			}
			// Both lists are attached only after every property was built; an exception earlier
			// leaves the connector object without either key, though it is still placed in the
			// array.
			connecterHelperObject.put("ConnectorInformationProperties",ConnecterInformationProperties);
			connecterHelperObject.put("ConnectorBasicInformation",connectorBasicProperties);
		}
		catch(Exception e) {e.printStackTrace();}
		
	}
	

	/**
	 * Code 2 and any unrecognized code both produce "RAID", so an unexpected value cannot be told
	 * apart from a real RAID mode.
	 */
	private String getConnectorFunctionalModeInString(int functionalModeIn)
	{
		switch (functionalModeIn)
		{
		case 1:
			return "HBA";

		case 2:
			return "RAID";

		case 3:
			return "Mixed";

		default:
			return "RAID";
		}
	}
	
	/**
	 * Code 6 and any other unlisted code both produce "Unknown". The string comparisons in the
	 * builder depend on these exact labels, so renaming one changes which targets and protocols
	 * are shown.
	 */
	private String getDiscoveryProtocolInString(int discoveryProtocol)
	{
		String discoveryProtocolString;
		
		switch (discoveryProtocol)
		{
			case 0:		discoveryProtocolString = "Auto Detect";
						break;
			case 1:		discoveryProtocolString = "UBM";
						break;
			case 2:		discoveryProtocolString = "SGPIO";
						break;
			case 3:		discoveryProtocolString = "UBM PCIe";
						break;
			case 4:		discoveryProtocolString = "VPP";
						break;
			case 5:		discoveryProtocolString = "Direct-Attached Cable";
						break;
			case 6:		discoveryProtocolString = "Unknown";
						break;
			default:	discoveryProtocolString = "Unknown";
						break;
		}
		
		return discoveryProtocolString;
	}

	
	public SASConnector getConnector() {
		return connector;
	}
	public void setConnector(SASConnector connector) {
		this.connector = connector;
	}	
	
	public CcodeAdapter getCcodeAdapter() {
		return ccodeAdapter;
	}
	public void setCcodeAdapter(CcodeAdapter ccodeAdapter) {
		this.ccodeAdapter = ccodeAdapter;
	}
	
	public JSONObject getJsonObject() {
		return jsonObject;
	}

	/**
	 * Does not recompute anything; the JSON built from the connector at construction is discarded.
	 */
	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

}
