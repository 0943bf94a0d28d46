/*
 * Checks the /getdata overview of each node kind and the alert endpoints against the example
 * server descriptions. Each test adds a server, walks the /updatetree JSON to collect every node's
 * uniqueId into nodeIds, then fetches overviews by the ending of an ID; values() and value() pick
 * rows by key out of a named section. The alert endpoints take no node ID, so each alert check
 * must follow the overview call for the node it is about. Some tests first write a changed
 * description under a new address, so the server built from it differs in one point.
 */
package com.valrotec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

/**
 * Node overviews (/getdata) of every node kind and the alerts of the node last requested, through
 * the running server and the example server descriptions.
 */
@ExtendWith(OutputCaptureExtension.class)
class NodeOverviewTest extends ServiceTestSupport {

	/**
	 * Filled per test; JUnit creates a new instance for each test method by default, so IDs
	 * collected in one test do not carry into another.
	 */
	private List<String> nodeIds = new ArrayList<>();

	/** Adds the server and collects the node IDs of the tree. */
	private void addServerAndTree(String address) throws Exception {
		assertEquals("Success", addServer(address));
		collectIds(MAPPER.readTree(get("/rest/maxview/updatetree")));
	}

	private void collectIds(JsonNode node) {
		// Depth-first walk: each node's ID comes before its children's, and path() yields an empty
		// node for a leaf so the recursion stops there.
		nodeIds.add(node.get("uniqueId").asText());
		node.path("children").forEach(this::collectIds);
	}

	private JsonNode overview(String idSuffix) throws Exception {
		// The first collected ID ending with the suffix is used, so the suffix must be specific
		// enough, e.g. "_physicalDevice-0:1"; orElseThrow fails the test when no node matches.
		String id = nodeIds.stream().filter(nodeId -> nodeId.endsWith(idSuffix)).findFirst().orElseThrow();
		return MAPPER.readTree(get("/rest/maxview/getdata/" + id));
	}

	/** The values of the rows with that label in the first section of that name. */
	private static List<String> values(JsonNode overview, String section, String label) {
		List<String> values = new ArrayList<>();
		// findValue returns the first field of that name found anywhere in the overview; each row
		// is an object with key and value fields.
		overview.findValue(section).forEach(row -> {
			if (label.equals(row.path("key").asText())) {
				values.add(row.path("value").asText());
			}
		});
		return values;
	}

	private static String value(JsonNode overview, String section, String label) {
		List<String> values = values(overview, section, label);
		// A label missing from the section or repeated in it fails here, with the label as the
		// message.
		assertEquals(1, values.size(), label);
		return values.get(0);
	}

	private List<String> alerts(String endpoint) throws Exception {
		List<String> alerts = new ArrayList<>();
		// Each alert becomes its icon class and message, e.g. "hdd-icon-error Drive at slot 2
		// reports media errors".
		MAPPER.readTree(get("/rest/maxview/" + endpoint)).forEach(alert -> alerts.add(alert.get("icon").asText() + " " + alert.get("message").asText()));
		return alerts;
	}

	private static ObjectNode controller(ObjectNode description) {
		// The example descriptions hold the controller as the first element of controllers.
		return (ObjectNode) description.get("controllers").get(0);
	}

	@Test
	void enterpriseServerAndControllerOverviews() throws Exception {
		addServerAndTree(SERVER_A);
		ObjectNode description = description(SERVER_A);
		JsonNode controller = controller(description);

		assertEquals("Enterprise", overview("enterprise-0").get("Enterprise").asText());
		// The server node ID is the address with dots as dashes followed by 0, since it is the
		// first server added in this test.
		JsonNode server = overview("192-0-2-10-0");
		assertEquals(description.get("serverName").asText(), value(server, "BasicSystemInformation", "System Name"));
		assertEquals(description.get("operatingSystem").asText(), value(server, "BasicSystemInformation", "OS Type"));
		// The server overview carries exactly one SystemInformation entry.
		assertEquals(1, server.get("SystemInformation").size());
		JsonNode overview = overview("_controller-1");
		assertEquals(controller.get("serialNumber").asText(), value(overview, "BasicInformation", "Serial Number"));
		assertEquals(controller.get("adapterTypeName").asText(), value(overview, "BasicInformation", "Model"));
		// each cache row once, under its own label
		assertEquals(String.valueOf(controller.get("writeCacheBypassThreshold").asInt() * 16),
		    value(overview, "controllerCacheProperties", "Write Cache Bypass Threshold (KB)"));
		assertEquals("Disabled", value(overview, "controllerCacheProperties", "No-Battery Write Cache"));
		assertEquals("Enabled", value(overview, "controllerCacheProperties", "Wait for Cache Room"));
		// A controller index that has no node gives an empty object rather than an error.
		assertEquals("{}", get("/rest/maxview/getdata/enterprise-0_192-0-2-10-0_controller-7"));
	}

	@Test
	void arrayAndLogicalDeviceOverviews() throws Exception {
		addServerAndTree(SERVER_A);
		JsonNode arrays = controller(description(SERVER_A)).get("arrays");

		// Array A is the first array of the description; the second, B, is a cache array and sits
		// under the maxCache group.
		JsonNode array = overview("_arraygroup-0_array-0");
		assertEquals(arrays.get(0).get("arrayName").asText(), value(array, "BasicArrayInformation", "Name"));
		// Array A has two member drives.
		assertEquals("2", value(array, "ArraySettingAndStatusinfo", "Member Physical Device(s)"));
		JsonNode cacheArray = overview("_maxCacheArray-1");
		assertEquals(arrays.get(1).get("arrayName").asText(), value(cacheArray, "BasicArrayInformation", "Name"));
		assertEquals("Cache", value(cacheArray, "ArrayDeviceInformation", "Device Type"));
		JsonNode logicalDevice = overview("_logicalDevice-1");
		// The logical device comes from the first logical drive of array A, the maxCache device
		// from that of array B.
		JsonNode logicalDrive = arrays.get(0).get("logicalDrives").get(0);
		assertEquals(logicalDrive.get("logicalDriveName").asText(), value(logicalDevice, "LogicalBasicInfo", "Name"));
		assertEquals(logicalDrive.get("volumeUniqueID").asText(), value(logicalDevice, "LogicalBasicInfo", "Volume Unique Identifier"));
		JsonNode maxCacheDevice = overview("_maxCacheDevice-2");
		JsonNode cacheDrive = arrays.get(1).get("logicalDrives").get(0);
		assertEquals(cacheDrive.get("logicalDriveName").asText(), value(maxCacheDevice, "LogicalBasicInfo", "Name"));
		assertEquals(cacheDrive.get("maxCacheWritePolicyStatus").asText(),
		    value(maxCacheDevice, "LogicalSettingAndStatusInformation", "Write Cache Policy Status"));
	}

	@Test
	void connectorEnclosureAndDriveOverviews() throws Exception {
		addServerAndTree(SERVER_A);
		JsonNode controller = controller(description(SERVER_A));

		JsonNode connector = overview("_connector-0");
		// The connector name is built from its index, CN0 for connector 0.
		assertEquals("CN0", value(connector, "ConnectorBasicInformation", "Name"));
		assertEquals(controller.get("connectors").get(0).get("SASAddress").asText(),
		    value(connector, "ConnectorInformationProperties", "SAS Address"));
		JsonNode enclosure = overview("_enclosure-1");
		assertEquals(controller.get("enclosures").get(0).get("model").asText(), value(enclosure, "EnclosureDeviceInformation", "Model"));
		// The Slot label repeats once per drive in the enclosure, hence values() rather than
		// value().
		assertEquals(List.of("Physical Device 0", "Physical Device 1", "Physical Device 2", "Physical Device 3"),
		    values(enclosure, "EnclosureDeviceInformation", "Slot"));
		// In physicalDevice-0:1 the first number is the connector index and the second the index
		// in the drives list, so drives.get(1) below is this drive.
		JsonNode drive = overview("_enclosure-1_physicalDevice-0:1");
		// A drive under an enclosure is named with its connector and enclosure; the direct drive
		// below carries its connector only.
		assertEquals("Physical Device 1 (CN0, Enclosure 1)", value(drive, "PhysicalBasicInformation", "Name"));
		assertEquals(controller.get("drives").get(1).get("serialNumber").asText(), value(drive, "PhysicalDeviceInformation", "Serial Number"));
		JsonNode directDrive = overview("_connector-1_physicalDevice-1:4");
		assertEquals("Physical Device 4 (CN1)", value(directDrive, "PhysicalBasicInformation", "Name"));
		assertEquals(controller.get("drives").get(4).get("model").asText(), value(directDrive, "PhysicalDeviceInformation", "Model"));
	}

	@Test
	void alertEndpointsGiveTheAlertsOfTheNodeLastRequested() throws Exception {
		addServerAndTree(SERVER_A);
		String driveAlert = "hdd-icon-error Drive at slot 2 reports media errors";
		String maxCacheAlert = "maxCache-icon-warning maxCache 2 is degraded";

		// Requesting the controller overview makes it the node whose alerts the endpoint returns.
		overview("_controller-1");
		// The controller's list holds the alerts of every device under it, the cache array's, the
		// arrays' and the drive's included.
		assertEquals(List.of("controller-icon-ok Controller cache is ready", "maxCache-Array-icon-ok Cache array B is healthy",
		    maxCacheAlert, "array-icon-warning Array A has no spare left", driveAlert), alerts("controllerDeviceAlert"));
		overview("_maxCacheArray-1");
		// The cache array's list includes its cache device's alert but neither the controller's
		// nor the drive's.
		assertEquals(List.of("maxCache-Array-icon-ok Cache array B is healthy", maxCacheAlert), alerts("maxCacheArrayDeviceAlert"));
		overview("_arraygroup-0_array-0");
		// Only containment is checked here: the array's own warning is present and the cache
		// array's alert is not.
		assertTrue(alerts("arrayDeviceAlert").contains("array-icon-warning Array A has no spare left"));
		assertFalse(alerts("arrayDeviceAlert").contains("maxCache-Array-icon-ok Cache array B is healthy"));
		overview("_maxCacheDevice-2");
		assertEquals(List.of(maxCacheAlert), alerts("maxCacheDeviceAlert"));
		overview("_logicalDevice-1");
		// The logical device has no alert of its own.
		assertEquals(List.of(), alerts("logicalDeviceAlert"));
		overview("_enclosure-1");
		assertEquals(List.of(driveAlert), alerts("enclosureDeviceAlert"));
		overview("_physicalDevice-0:1");
		assertEquals(List.of(driveAlert), alerts("physicalDeviceAlert"));
		// Drive 0:0 gets an empty list, so the endpoint follows the last requested drive rather
		// than keeping 0:1's alert.
		overview("_physicalDevice-0:0");
		assertEquals(List.of(), alerts("physicalDeviceAlert"));
	}

	@Test
	void alertEndpointsGiveOkThenWarningThenErrorAndLeaveOtherLevelsOut() throws Exception {
		ObjectNode description = description(SERVER_A);
		ArrayNode alerts = (ArrayNode) controller(description).get("deviceAlerts");
		ArrayNode reversed = MAPPER.createArrayNode();
		// Inserting each alert at index 0 reverses the description's order.
		alerts.forEach(alert -> reversed.insert(0, alert));
		// The appended level-3 alert does not appear in the expected list below.
		reversed.addObject().put("controllerID", 1).put("deviceAlertLevel", 3).put("deviceAlertMessage", "Type : Controller Message : Level 3");
		((ObjectNode) reversed.get(0)).put("deviceAlertMessage", "Controller Message : CacheDELIMisDELIMready");
		controller(description).set("deviceAlerts", reversed);
		writeDescription("192.0.2.51", description);
		addServerAndTree("192.0.2.51");

		overview("192-0-2-51-0_controller-1");
		assertEquals(List.of("maxCache-Array-icon-ok Cache array B is healthy", "controller-icon-ok Cache is ready",
		    "array-icon-warning Array A has no spare left", "maxCache-icon-warning maxCache 2 is degraded",
		    "hdd-icon-error Drive at slot 2 reports media errors"), alerts("controllerDeviceAlert"));
	}

	@Test
	void featureCodesGateTheirSections() throws Exception {
		ObjectNode description = description(SERVER_A);
		ArrayNode features = (ArrayNode) controller(description).get("features");
		// Removing from the end keeps the indexes of entries not yet visited valid.
		for (int i = features.size() - 1; i >= 0; i--) {
			// These four codes are removed; the assertions below show which sections then
			// disappear or read Not Supported.
			if (List.of(203, 218, 266, 282).contains(features.get(i).asInt())) {
				features.remove(i);
			}
		}
		writeDescription("192.0.2.52", description);
		addServerAndTree(SERVER_A);
		addServerAndTree("192.0.2.52");

		assertNotNull(overview("192-0-2-10-0_controller-1").findValue("SPDMInfoProperties"));
		JsonNode controller = overview("192-0-2-52-1_controller-1");
		assertEquals("Not Supported", value(controller, "controllerCacheProperties", "Write Cache Bypass Threshold (KB)"));
		assertNull(controller.findValue("SPDMInfoProperties"));
		// The last overview requested is the changed controller, whose alert list comes back
		// empty.
		assertEquals(List.of(), alerts("controllerDeviceAlert"));
		// phyCount is present on the unchanged server's connector and absent on the changed one.
		assertEquals(1, values(overview("192-0-2-10-0_controller-1_pdgroupgroup-0_connector-0"), "ConnectorInformationProperties", "phyCount").size());
		JsonNode connector = overview("192-0-2-52-1_controller-1_pdgroupgroup-0_connector-0");
		assertEquals("CN0", value(connector, "ConnectorBasicInformation", "Name"));
		assertEquals(List.of(), values(connector, "ConnectorInformationProperties", "phyCount"));
	}

	@Test
	void mountPointSizesAreReadUnderAnyLocaleAndAFailedOverviewIsLogged(CapturedOutput output) throws Exception {
		ObjectNode description = description(SERVER_A);
		ObjectNode drive = (ObjectNode) controller(description).get("drives").get(1);
		// Drive 1 and the first logical drive get the same mount point text; drive 2 gets a
		// shorter one, used below for the failing overview.
		drive.put("containsOSPartition", true).put("mountPoints", "Dyn C:\\ 2560 MB 1");
		((ObjectNode) controller(description).get("arrays").get(0).get("logicalDrives").get(0)).put("mountPoints", "Dyn C:\\ 2560 MB 1");
		((ObjectNode) controller(description).get("drives").get(2)).put("containsOSPartition", true).put("mountPoints", "C: 512 MB");
		writeDescription("192.0.2.53", description);
		addServerAndTree("192.0.2.53");

		Locale locale = Locale.getDefault();
		// The German locale writes decimals with a comma, so the Mounted rows must still read True
		// there; the default locale is JVM-wide and is restored in finally.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("True", value(overview("_logicalDevice-1"), "LogicalSettingAndStatusInformation", "Mounted"));
			assertEquals("True", value(overview("_physicalDevice-0:1"), "AdditionalSettingsAndStatus", "Mounted"));
		} finally {
			Locale.setDefault(locale);
		}
		// Six tokens make one mount point: three overrun the list.
		assertEquals("{}", overview("_physicalDevice-0:2").toString());
		assertTrue(output.getOut().contains("java.lang.ArrayIndexOutOfBoundsException"));
	}
}
