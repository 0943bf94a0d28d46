package com.valrotec.controllers;

import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.valrotec.model.AddSystem;
import com.valrotec.services.MaxViewService;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/rest/maxview")
public class MaxViewController {

	private static final Log logger = LogFactory.getLog(MaxViewController.class);
	private static final int REDFISH_HTTPS_PORT = 443;

	private final MaxViewService maxViewService;

	public MaxViewController(MaxViewService maxViewService) {
		this.maxViewService = maxViewService;
	}

	/***
	 * Returns String for test message
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/message", method = RequestMethod.GET)
	public String getTestMessage() {
		return maxViewService.testMessage();
	}


	/**
	 * @param addSystem
	 * @return String
	 */
	@RequestMapping(value = "/addSystem", method = RequestMethod.POST)
	public String addSystem(@RequestBody AddSystem addSystem) {

		String result = maxViewService.addSystem(addSystem);
		logger.debug("Add system is "+result);
		return result;
	}

	// Fetch the data and return the result
	/**
	 * @param data
	 * @return String
	 */
	@RequestMapping(value = "/getdata/{data}", method = RequestMethod.GET)
	public String getData(@PathVariable("data") String data) {
		String result = maxViewService.getData(data);
		if (result != null) {
			return result;
		}
		// A null result from the service becomes an empty JSON object, so the client always
		// receives parseable JSON.
		return "{}";
	}

	/**
	 * This method updates the data tree
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/updatetree", method = RequestMethod.GET)
	public String getUpdateTree() {
		return maxViewService.updateTree();
	}

	/**
	 * This method gets the data for the Chart
	 * 
	 * @param data
	 * @return String
	 */
	@RequestMapping(value = "/getChart/{data}", method = RequestMethod.GET)
	public String getChartData(@PathVariable("data") String data) {
		return maxViewService.getChartData(data);
	}

	/**
	 * This method gets the managed system details
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/system", method = RequestMethod.GET)
	public String getManagedSystemDetails() {
		return maxViewService.getManagedSystemDetails();
	}

	

	/**
	 * This method deletes a managedSystem
	 * 
	 * @param deleteSystem
	 * @return String
	 */

	@RequestMapping(value = "/deleteSystem", method = RequestMethod.POST)
	public String deleteSystem(@RequestBody String deleteSystem) {
		return maxViewService.deleteManagedHost(deleteSystem);
	}

	/**
	 * This method checks whether the plugin refresh needed
	 * 
	 * @return String
	 */

	@RequestMapping(value = "/refreshNeeded", method = RequestMethod.GET)
	public String getRefreshNeeded() {
		// Read-and-clear: after the flag is set, only the first poll returns "true" and later
		// polls get "false".
		if (maxViewService.isRefreshNeeded()) {
			logger.debug("Refresh Needed");
			maxViewService.setRefreshNeeded(false);
			return "true";
		} else {
			return "false";
		}
	}

	@RequestMapping(value = "/eventCount", method = RequestMethod.GET)
	public int getEventCount() {
		// Counts the combined event list as is. Unlike the per-type endpoints, duplicates are not
		// removed.
		return maxViewService.getMaxViewEventList().size();
	}

	@RequestMapping(value = "/systemEvent", method = RequestMethod.GET)
	public String getSystemEvent() {
		return toReversedJsonArray(() -> maxViewService.getMaxViewSystemEventList(), "Sys Event");
	}

	@RequestMapping(value = "/controllerEvent", method = RequestMethod.GET)
	public String getControllerEvent() {
		return toReversedJsonArray(() -> maxViewService.getMaxViewControllerEventList(), "C Event");
	}

	@RequestMapping(value = "/logicalEvent", method = RequestMethod.GET)
	public String getLogicalEvent() {
		return toReversedJsonArray(() -> maxViewService.getMaxViewLogicalEventList(), "LD Event");
	}

	@RequestMapping(value = "/arrayEvent", method = RequestMethod.GET)
	public String getArrayEvent() {
		return toReversedJsonArray(() -> maxViewService.getMaxViewArrayEventList(), "Array Event");
	}

	@RequestMapping(value = "/physicalEvent", method = RequestMethod.GET)
	public String getPhysicalEvent() {
		return toReversedJsonArray(() -> maxViewService.getMaxViewPhysicalEventList(), "PD Event");
	}

	@RequestMapping(value = "/enclosureEvent", method = RequestMethod.GET)
	public String getEnclosureEvent() {
		return toReversedJsonArray(() -> maxViewService.getMaxViewEnclosureEventList(), "Encl Event");
	}

	@RequestMapping(value = "/connectorEvent", method = RequestMethod.GET)
	public String getConnectorEvent() {
		return toReversedJsonArray(() -> maxViewService.getMaxViewConnectorEventList(), "Connector Event");
	}

	@RequestMapping(value = "/maxCacheEvent", method = RequestMethod.GET)
	public String getMaxCacheEvent() {
		return toReversedJsonArray(() -> maxViewService.getMaxViewMaxCacheEventList(), "MC Event");
	}

	@RequestMapping(value = "/maxCacheArrayEvent", method = RequestMethod.GET)
	public String getMaxCacheArrayEvent() {
		return toReversedJsonArray(() -> maxViewService.getMaxViewMaxCacheArrayEventList(), "MC Array Event");
	}

	/**
	 * @return String
	 */
	@RequestMapping(value = "/maxCacheArrayGroupDetails", method = RequestMethod.GET)
	public String getMaxCacheArrayGroupDetails() {
		return toReversedJsonArray(() -> maxViewService.getMaxCacheArrayGroupDetailsList(), null);
	}

	/**
	 * This method does sending the values of max cache details
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/maxCacheGroupDetails", method = RequestMethod.GET)
	public String getMaxCacheGroupDetails() {
		return toReversedJsonArray(() -> maxViewService.getMaxCacheGroupDetailsList(), null);
	}

	/**
	 * This method does sending the values of logical device details
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/logicalGroupDetails", method = RequestMethod.GET)
	public String getLogicalGroupDetails() {
		return toReversedJsonArray(() -> maxViewService.getLogicalGroupDetailsList(), null);
	}

	/**
	 * This method does sending the values of array device details
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/arrayGroupDetails", method = RequestMethod.GET)
	public String getArrayGroupDetails() {
		return toReversedJsonArray(() -> maxViewService.getArrayGroupDetailsList(), null);
	}

	/**
	 * This method does sending the values of physical device details
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/physicalGroupDetails", method = RequestMethod.GET)
	public String getPhysicalGroupDetails() {
		return toReversedJsonArray(() -> maxViewService.getPhysicalGroupDetailsList(), null);
	}

	/**
	 * Builds a JSON array from the supplied list with duplicates removed (by equals, first
	 * occurrence kept) and the order reversed. For example, [a, b, a, c] becomes [a, b, c] and
	 * then [c, b, a]. If serialization fails, the supplier is called a second time and that list
	 * is serialized as is, without removing duplicates or reversing. If that also fails, the
	 * result is an empty string rather than "[]".
	 */
	private <T> String toReversedJsonArray(Supplier<List<T>> listSupplier, String debugLabel) {
		try {
			// A new list is collected, so reversing it never touches the service's list.
			List<T> list = listSupplier.get().stream().distinct().collect(Collectors.toList());
			reverseList(list);
			JSONArray jsonArray = new JSONArray(list);
			if (debugLabel != null) {
				logger.debug(debugLabel + ": " + jsonArray.toString());
			}
			return jsonArray.toString();
		} catch (JSONException e) {
			logger.warn("Failed to serialize response, attempting fallback", e);
			try {
				return new JSONArray(listSupplier.get()).toString();
			} catch (JSONException e2) {
				logger.error("Failed to serialize fallback response", e2);
				return "";
			}
		}
	}

	private static <T> void reverseList(List<T> list) {
		if (list == null || list.size() <= 1)
			return;
		Collections.reverse(list);
	}

	/**
	 * This method does sending the values of array Alerts details
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/arrayDeviceAlert", method = RequestMethod.GET)
	public String getArrayDeviceAlert() {
		return toReversedJsonArray(() -> maxViewService.getArrayDeviceAlertList(), null);
	}

	/**
	 * This method does sending the values of controller Alerts details
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/controllerDeviceAlert", method = RequestMethod.GET)
	public String getControllerDeviceAlert() {
		return toReversedJsonArray(() -> maxViewService.getControllerDeviceAlertList(), null);
	}

	/**
	 * This method does sending the values of logical Alerts details
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/logicalDeviceAlert", method = RequestMethod.GET)
	public String getLogicalDeviceAlert() {
		return toReversedJsonArray(() -> maxViewService.getLogicalDeviceAlertList(), null);
	}

	/**
	 * This method does sending the values of physical Alerts details
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/physicalDeviceAlert", method = RequestMethod.GET)
	public String getPhysicalDeviceAlert() {
		return toReversedJsonArray(() -> maxViewService.getPhysicalDeviceAlertList(), null);
	}

	/**
	 * This method does sending the values of maxCache Alerts details
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/maxCacheDeviceAlert", method = RequestMethod.GET)
	public String getMaxCacheDeviceAlert() {
		return toReversedJsonArray(() -> maxViewService.getMaxCacheDeviceAlertList(), null);
	}

	/**
	 * This method does sending the values of arrayfor maxCache Alerts details
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/maxCacheArrayDeviceAlert", method = RequestMethod.GET)
	public String getMaxCacheArrayDeviceAlert() {
		return toReversedJsonArray(() -> maxViewService.getMaxCacheArrayDeviceAlert(), null);
	}

	/**
	 * This method does sending the values of enclosure Alerts details
	 * 
	 * @return String
	 */
	@RequestMapping(value = "/enclosureDeviceAlert", method = RequestMethod.GET)
	public String getEnclosureDeviceAlert() {
		return toReversedJsonArray(() -> maxViewService.getEnclosureDeviceAlertList(), null);
	}

	/**
	 * This method validates the given IP address and checks whether the system is reachable
	 * or already managed
	 */
	@RequestMapping(value = "/importSystem", method = RequestMethod.GET)
	public @ResponseBody Map<String, Object> getSystemIsReachable(@RequestParam("operation") String operation,
			@RequestParam("ipaddress") String ipaddress) throws IOException {
		Map<String, Object> propsMap = new HashMap<String, Object>();
		// A null or blank address gets Invalid Address without any parsing.
		if (ipaddress != null && !ipaddress.isBlank()) {
			InetAddress host;
			try {
				// Normalize bracketed IPv6 (e.g. [2001:db8::1]) to bare address
				String normalized = ipaddress;
				if (normalized.startsWith("[") && normalized.endsWith("]")) {
					normalized = normalized.substring(1, normalized.length() - 1);
				}
				// Reject anything that looks like a hostname rather than an IP
				if (!normalized.matches("^[0-9a-fA-F.:]+$")) {
					propsMap.put("Systems", "Invalid Address");
					return propsMap;
				}
				// Resolve and verify the string round-trips to the same address
				// This catches IPs like :127.0 that match the character set but are not valid IPs
				host = InetAddress.getByName(normalized);
				// Text must be identical to getHostAddress(), except IPv6 text with a colon, which
				// getByName parses strictly and getHostAddress() prints uncompressed.
				if (!(normalized.contains(":") && host instanceof Inet6Address)
				    && !host.getHostAddress().equals(normalized)) {
					propsMap.put("Systems", "Invalid Address");
					return propsMap;
				}
			} catch (UnknownHostException e) {
				logger.debug("IP address validation failed for input: " + ipaddress, e);
				propsMap.put("Systems", "Invalid Address");
				return propsMap;
			} catch (Exception e) {
				logger.error("Unexpected error during IP address validation for input: " + ipaddress, e);
				propsMap.put("Systems", "Invalid Address");
				return propsMap;
			}
			// Loopback, link-local and wildcard addresses are refused before any connection is
			// attempted.
			if (host.isLoopbackAddress() || host.isLinkLocalAddress() || host.isAnyLocalAddress()) {
				propsMap.put("Systems", "Invalid Address");
				return propsMap;
			}
			// Any other operation value returns an empty map once the address has passed
			// validation.
			if ("systemIsReachable".equalsIgnoreCase(operation)) {
				// A host counts as reachable if a TCP connect to port 443 succeeds. The socket is
				// closed straight away. No timeout is passed, so an unresponsive host holds the
				// request until the connect fails.
				try (Socket socket = new Socket(host, REDFISH_HTTPS_PORT)) {
					// System is reachable via Redfish HTTPS port
					ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
					if (managedSystems == null) {
						managedSystems = new ManagedSystems(Launch.getLaunch(), true);
					}
					if (managedSystems != null) {
						// Looks up the raw request string, brackets included, not the normalized
						// address.
						if (managedSystems.findManagedSystemByAddress(ipaddress) != null) {
							propsMap.put("Systems", "Already Exist");
						} else {
							propsMap.put("Systems", "Reachable");
						}
					} else {
						propsMap.put("Systems", "Not Reachable");
					}
				} catch (IOException e) {
					// Refused, timed-out and unroutable connections all report Not Reachable.
					propsMap.put("Systems", "Not Reachable");
				}
			}
		} else {
			propsMap.put("Systems", "Invalid Address");
		}
		return propsMap;
	}

	/**
	 * This method will import the required managed system
	 * 
	 * @param json
	 * @return String
	 */
	@RequestMapping(value = "/actionImport", method = RequestMethod.POST)
	public String actionImport(@RequestBody String json) {
		try {
			// Malformed JSON and import failures return different error bodies. Both are JSON
			// objects, not exceptions.
			JSONObject jsonObject = new JSONObject(json);
			return maxViewService.importSystem(jsonObject);
		} catch (JSONException e) {
			logger.warn("Invalid JSON payload in actionImport", e);
			return "{\"error\": \"Invalid JSON payload\"}";
		} catch (Exception e) {
			logger.error("Failed to import system", e);
			return "{\"error\": \"Import failed\"}";
		}
	}	
	
}
