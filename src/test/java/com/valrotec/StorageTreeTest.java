/*
 * Checks the /updatetree JSON and the device table endpoints after servers are added, then rules
 * such as status icons rising to the nodes above, cache arrays grouped apart, drives without an
 * enclosure and array order. Each rule test writes a changed copy of SERVER_A's description under
 * a new address through changedCopy, adds it with addAndSettle, then compares node IDs, names or
 * icons from tree() and table rows from rows(). addAndSettle waits for the refresh message on a
 * WebSocket, so reading the tree afterwards does not race a rebuild.
 */
package com.valrotec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URI;
import java.net.http.WebSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

/**
 * The storage tree and the device tables built from the stand-in library's model of the managed
 * servers, then the rules the tree rests on, each on a changed copy of 192.0.2.10.
 */
class StorageTreeTest extends ServiceTestSupport {

	/**
	 * Unique ID of SERVER_A's controller when it is the first server added; the expected IDs
	 * extend it with group and device parts.
	 */
	private static final String A = "enterprise-0_192-0-2-10-0_controller-1";

	/**
	 * Adds the server and waits until the event batch its log raises has rebuilt the tree (the
	 * service's refresh broadcast), so that no rebuild on the event thread overlaps the test's own.
	 */
	private void addAndSettle(String address) throws Exception {
		CompletableFuture<String> refreshed = new CompletableFuture<>();
		// The socket is opened before the add so the refresh that follows cannot be missed.
		WebSocket socket = client.newWebSocketBuilder().buildAsync(URI.create("ws://127.0.0.1:" + port + "/ws/refresh"),
		    new WebSocket.Listener() {
			    @Override
			    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
				    // Only one message is needed, so the listener requests no further ones.
				    refreshed.complete(data.toString());
				    return null;
			    }
		    }).join();
		assertEquals("Success", addServer(address));
		// Waits up to 20 seconds for the refresh; a timeout fails the test.
		assertEquals("{\"type\":\"REFRESH_EVENT\"}", refreshed.get(20, TimeUnit.SECONDS));
		// abort closes the socket at once, without a closing handshake.
		socket.abort();
	}

	/** Every node of the tree by its unique ID, in tree order. */
	private Map<String, JsonNode> tree() throws Exception {
		// LinkedHashMap keeps the depth-first order of collect, which the first test compares as a
		// list.
		Map<String, JsonNode> nodes = new LinkedHashMap<>();
		collect(MAPPER.readTree(get("/rest/maxview/updatetree")), nodes);
		return nodes;
	}

	private static void collect(JsonNode node, Map<String, JsonNode> nodes) {
		nodes.put(node.get("uniqueId").asText(), node);
		node.path("children").forEach(child -> collect(child, nodes));
	}

	private static String icon(Map<String, JsonNode> nodes, String uniqueId) {
		return nodes.get(uniqueId).get("iconPath").asText();
	}

	/** The rows of a device table, each as its named fields joined by " | ". */
	private List<String> rows(String table, String... fields) throws Exception {
		List<String> rows = new ArrayList<>();
		// Each table endpoint answers a JSON array of row objects.
		for (JsonNode row : MAPPER.readTree(get("/rest/maxview/" + table))) {
			List<String> values = new ArrayList<>();
			for (String field : fields) {
				// A field missing from a row gives null here and fails the test with an exception.
				values.add(row.get(field).asText());
			}
			rows.add(String.join(" | ", values));
		}
		return rows;
	}

	/** A copy of 192.0.2.10's description whose controller the change is made on. */
	private static ObjectNode changedCopy(Consumer<ObjectNode> change) throws Exception {
		ObjectNode description = description(SERVER_A);
		// The description is read afresh, so the change touches the example file only once it is
		// written.
		change.accept((ObjectNode) description.get("controllers").get(0));
		return description;
	}

	private static ObjectNode drive(ObjectNode controller, int index) {
		return (ObjectNode) controller.get("drives").get(index);
	}

	private static ObjectNode logicalDrive(ObjectNode controller, int array) {
		// The first logical drive of the given array; index 1 is cache array B's.
		return (ObjectNode) controller.get("arrays").get(array).get("logicalDrives").get(0);
	}

	@Test
	void updateTreeBuildsTheEnterpriseTreeOfTheManagedServers() throws Exception {
		// The expanded, selected and active fields are dropped so the comparison covers only name,
		// icon, ID and the empty children of an enterprise without servers.
		assertEquals("{\"displayName\":\"Enterprise\",\"iconPath\":\"enterprise-icon-ok\",\"uniqueId\":\"enterprise-0\",\"children\":[]}",
		    ((ObjectNode) MAPPER.readTree(get("/rest/maxview/updatetree"))).without(List.of("expanded", "selected", "active")).toString());

		addAndSettle(SERVER_A);
		List<String> nodes = new ArrayList<>();
		// Each node as ID, display name and icon, in tree order.
		tree().forEach((id, node) -> nodes.add(id + " | " + node.get("displayName").asText() + " | " + node.get("iconPath").asText()));

		String pd = A + "_pdgroupgroup-0";
		// The maxCache group comes before the ordinary array group, and drives inside an enclosure
		// come before a connector's direct drive.
		assertEquals(List.of("enterprise-0 | Enterprise | enterprise-icon-ok",
		    "enterprise-0_192-0-2-10-0 | 192.0.2.10 | system-icon-ok",
		    A + " | Controller 1 | controller-icon-ok",
		    A + "_maxcachearraygroup-0 | maxCache Device | maxcache-group-icon-ok",
		    A + "_maxcachearraygroup-0_maxCacheArray-1 | B | maxCache-Array-icon-ok",
		    A + "_maxcachearraygroup-0_maxCacheArray-1_maxCacheDevice-2 | Cache for Logical Device 1 | maxCache-icon-ok",
		    A + "_arraygroup-0 | Arrays And Logical Devices | array-group-icon-ok",
		    A + "_arraygroup-0_array-0 | A | array-icon-ok",
		    A + "_arraygroup-0_array-0_logicalDevice-1 | Logical Device 1 | logical-icon-ok",
		    pd + " | Physical Devices | pd-group-icon-ok",
		    pd + "_connector-0 | Connector 0 (CN0) | connector-icon-ok",
		    pd + "_connector-0_enclosure-1 | Enclosure 1 | enclosure-icon-ok",
		    pd + "_connector-0_enclosure-1_physicalDevice-0:0 | Physical Device 0 | hdd-icon-ok",
		    pd + "_connector-0_enclosure-1_physicalDevice-0:1 | Physical Device 1 | hdd-icon-ok",
		    pd + "_connector-0_enclosure-1_physicalDevice-0:2 | Physical Device 2 | hdd-icon-ok",
		    pd + "_connector-0_enclosure-1_physicalDevice-0:3 | Physical Device 3 | ssd-icon-ok",
		    pd + "_connector-1 | Connector 1 (CN1) | connector-icon-ok",
		    pd + "_connector-1_physicalDevice-1:4 | Physical Device 4 | ssd-icon-ok"), nodes);
	}

	@Test
	void deviceTablesHoldTheRowsOfTheLastTree() throws Exception {
		addAndSettle(SERVER_A);
		get("/rest/maxview/updatetree");

		// Sizes come with two decimals and a unit, e.g. 1.00 GB, while the cache array's free size
		// reads 0 MB.
		assertEquals(List.of("A | Ok | SAS | 512 | 1 | 2 | 1 | 1.00 GB"), rows("arrayGroupDetails", "name", "status",
		    "interfaceType", "blockSize", "logicalCount", "physicalCount", "spareDriveCount", "freeSize"));
		assertEquals(List.of("Logical Device 1 | A | Optimal | SAS | 512 | RAID 1 | 256 / 1024 | 931.00 GB"), rows(
		    "logicalGroupDetails", "name", "arrayName", "state", "interfaceType", "blockSize", "raidLevel", "stripeSize", "totalSize"));
		assertEquals(List.of("B | Ok | SATA SSD | 512 | 1 | 1 | 0 MB"), rows("maxCacheArrayGroupDetails", "name", "status",
		    "interfaceType", "blockSize", "logicalCount", "physicalCount", "freeSize"));
		assertEquals(List.of("maxCache 2 | B | Optimal | SATA SSD | 512 | RAID 0 | 256 / 1024 | 447.00 GB"), rows(
		    "maxCacheGroupDetails", "name", "arrayName", "state", "interfaceType", "blockSize", "raidLevel", "stripeSize", "totalSize"));
		// Rows come newest first: the direct-attached drive built last is listed first.
		assertEquals(List.of("Slot 5 | Direct Attached  | CN1 | Optimal | NVMe SSD | 4 KB | SSD-960G-NVME | 894.25 GB",
		    "Slot 4 | 101 | CN0 | Optimal | SATA | 512 Bytes | SSD-480G-SATA | 931.51 GB",
		    "Slot 3 | 101 | CN0 | Hot Spare | SAS | 512 Bytes | DISK-1TB-SAS | 931.51 GB",
		    "Slot 2 | 101 | CN0 | Optimal | SAS | 512 Bytes | DISK-1TB-SAS | 931.51 GB",
		    "Slot 1 | 101 | CN0 | Optimal | SAS | 512 Bytes | DISK-1TB-SAS | 931.51 GB"), rows("physicalGroupDetails", "slotID",
		        "enclosureID", "connectorName", "state", "interfaceType", "blockSize", "model", "totalSize"));
	}

	@Test
	void statusesTurnIntoIconsOfTheDeviceAndTheNodesAboveIt() throws Exception {
		// Drive 0:1 failed, the direct-attached drive warns, the ordinary logical device failed and
		// the maxCache device warns; the arrays themselves stay ok.
		writeDescription("192.0.2.41", changedCopy(controller -> {
			drive(controller, 1).put("overallStatus", 4);
			drive(controller, 4).put("overallStatus", 2);
			logicalDrive(controller, 0).put("overallStatus", 4);
			logicalDrive(controller, 1).put("overallStatus", 3);
		}));
		// SERVER_B is added second, so its healthy server shows that a failing sibling changes
		// only the enterprise icon, not its own.
		addAndSettle("192.0.2.41");
		addAndSettle(SERVER_B);
		Map<String, JsonNode> nodes = tree();

		String c = "enterprise-0_192-0-2-41-0_controller-1";
		String cn0 = c + "_pdgroupgroup-0_connector-0";
		assertEquals("hdd-icon-error", icon(nodes, cn0 + "_enclosure-1_physicalDevice-0:1"));
		assertEquals("hdd-icon-ok", icon(nodes, cn0 + "_enclosure-1_physicalDevice-0:0"));
		// The failed drive turns its enclosure and connector to error, while drive 0:0 stays ok.
		assertEquals("enclosure-icon-error", icon(nodes, cn0 + "_enclosure-1"));
		assertEquals("connector-icon-error", icon(nodes, cn0));
		assertEquals("ssd-icon-warning", icon(nodes, c + "_pdgroupgroup-0_connector-1_physicalDevice-1:4"));
		assertEquals("connector-icon-warning", icon(nodes, c + "_pdgroupgroup-0_connector-1"));
		// The physical device group takes the worse of its connectors, error over warning.
		assertEquals("pd-group-icon-error", icon(nodes, c + "_pdgroupgroup-0"));
		assertEquals("logical-icon-error", icon(nodes, c + "_arraygroup-0_array-0_logicalDevice-1"));
		// A failed logical device leaves its array and the array group at ok.
		assertEquals("array-icon-ok", icon(nodes, c + "_arraygroup-0_array-0"));
		assertEquals("array-group-icon-ok", icon(nodes, c + "_arraygroup-0"));
		assertEquals("maxCache-icon-warning", icon(nodes, c + "_maxcachearraygroup-0_maxCacheArray-1_maxCacheDevice-2"));
		// Only cache devices count for the maxCache group: the failed ordinary device does not.
		assertEquals("maxcache-group-icon-warning", icon(nodes, c + "_maxcachearraygroup-0"));
		// The controller and server take the worst status below them.
		assertEquals("controller-icon-error", icon(nodes, c));
		assertEquals("system-icon-error", icon(nodes, "enterprise-0_192-0-2-41-0"));
		assertEquals("system-icon-ok", icon(nodes, "enterprise-0_192-0-2-20-1"));
		assertEquals("enterprise-icon-error", icon(nodes, "enterprise-0"));
	}

	@Test
	void cacheArraysGoUnderTheMaxCacheGroupAndCacheDevicesNeedTheirAssociatedDevice() throws Exception {
		// The maxCache device names a logical device the controller does not have.
		writeDescription("192.0.2.42", changedCopy(controller -> logicalDrive(controller, 1).put("associatedLogicalDevice", "9")));
		addAndSettle("192.0.2.42");
		Map<String, JsonNode> nodes = tree();

		String c = "enterprise-0_192-0-2-42-0_controller-1";
		// Cache array B stays under the maxCache group but shows no device node and gets no
		// maxCache table row, while its array row still counts one logical device.
		assertEquals(List.of("B"), children(nodes.get(c + "_maxcachearraygroup-0"), "displayName"));
		assertEquals(List.of(), children(nodes.get(c + "_maxcachearraygroup-0_maxCacheArray-1"), "displayName"));
		// Array A stays the only child of the ordinary group.
		assertEquals(List.of("A"), children(nodes.get(c + "_arraygroup-0"), "displayName"));
		assertEquals(List.of("B | 1"), rows("maxCacheArrayGroupDetails", "name", "logicalCount"));
		assertEquals(List.of(), rows("maxCacheGroupDetails", "name"));
	}

	@Test
	void driveWithoutEnclosureSitsDirectlyUnderItsConnector() throws Exception {
		// Drive 0:3 leaves its enclosure; drive 1:4 names its connector in other case.
		writeDescription("192.0.2.43", changedCopy(controller -> {
			// Without an enclosureID, drive 0:3 becomes a child of connector 0, after the
			// enclosure.
			drive(controller, 3).remove("enclosureID");
			// The lowercase name still puts drive 1:4 under connector 1, and the table shows it as
			// CN1.
			drive(controller, 4).put("connectorName", "cn1");
		}));
		addAndSettle("192.0.2.43");
		Map<String, JsonNode> nodes = tree();

		String cn = "enterprise-0_192-0-2-43-0_controller-1_pdgroupgroup-0_connector-";
		assertEquals(List.of(cn + "0_enclosure-1", cn + "0_physicalDevice-0:3"), children(nodes.get(cn + "0"), "uniqueId"));
		assertEquals(List.of(cn + "0_enclosure-1_physicalDevice-0:0", cn + "0_enclosure-1_physicalDevice-0:1",
		    cn + "0_enclosure-1_physicalDevice-0:2"), children(nodes.get(cn + "0_enclosure-1"), "uniqueId"));
		assertEquals(List.of(cn + "1_physicalDevice-1:4"), children(nodes.get(cn + "1"), "uniqueId"));
		// The enclosure-less drive 0:3 now reads Direct Attached in the table, like the drive on
		// connector 1.
		assertEquals(List.of("Slot 5 | Direct Attached  | CN1", "Slot 4 | Direct Attached  | CN0", "Slot 3 | 101 | CN0",
		    "Slot 2 | 101 | CN0", "Slot 1 | 101 | CN0"), rows("physicalGroupDetails", "slotID", "enclosureID", "connectorName"));
	}

	@Test
	void arraysAreListedByAscendingId() throws Exception {
		// Both arrays ordinary, described with the higher ID first.
		writeDescription("192.0.2.44", changedCopy(controller -> {
			ArrayNode arrays = (ArrayNode) controller.get("arrays");
			((ObjectNode) arrays.get(1)).put("arrayType", "Data");
			arrays.insert(0, arrays.remove(1));
		}));
		addAndSettle("192.0.2.44");
		Map<String, JsonNode> nodes = tree();

		String group = "enterprise-0_192-0-2-44-0_controller-1_arraygroup-0";
		// The tree orders the arrays by ID; the table lists B before A since its rows come newest
		// first.
		assertEquals(List.of(group + "_array-0", group + "_array-1"), children(nodes.get(group), "uniqueId"));
		assertEquals(List.of("B", "A"), rows("arrayGroupDetails", "name"));
	}

	/** The given field of each child of a node. */
	private static List<String> children(JsonNode node, String field) {
		List<String> values = new ArrayList<>();
		// A uniqueId not in the tree gives null from the map, which fails here with an exception.
		node.get("children").forEach(child -> values.add(child.get(field).asText()));
		return values;
	}
}
