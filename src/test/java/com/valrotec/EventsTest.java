/*
 * End-to-end tests of the event pipeline. Each test writes a server description, registers it,
 * grows its event list and waits for the service's one-second poll to take the new events. Results
 * are read back through REST endpoints for the event lists, the event count and the refresh flag,
 * and through a WebSocket client for the refresh message. Each helper follows one pattern: change
 * the description, rewrite it whole, then poll up to ten seconds for the expected state. Most
 * tests use their own server name, so the lists can be filtered per test.
 */
package com.valrotec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URI;
import java.net.http.WebSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

/**
 * Events, refresh flag and live refresh: servers are changed copies of an example description whose
 * event log the test extends; the event processor polls it every second.
 */
class EventsTest extends ServiceTestSupport {

	/**
	 * Appears inside event texts of the logical-device row of KINDS.
	 */
	private static final String VOLUME_1 = "600508B1001C00000000000000000002";

	/**
	 * Appears inside event texts of the maxCache-device row of KINDS.
	 */
	private static final String VOLUME_2 = "600508B1001C00000000000000000003";

	/** Adds a copy of server A under that address and server name, with an empty event log. */
	private ObjectNode addCopy(String address, String serverName, ObjectNode... events) throws Exception {
		ObjectNode server = description(SERVER_A);
		server.put("serverName", serverName);
		// Replaces the event list with the given events, so a copy starts with exactly these;
		// passing none gives an empty log.
		server.putArray("events").addAll(List.of(events));
		writeDescription(address, server);
		// Registration must succeed before any test relies on this server being polled.
		assertEquals("Success", addServer(address));
		// Returned so later appends extend this same node and write it out whole.
		return server;
	}

	/**
	 * Adds to the node in place, so each append builds on the events that earlier appends left.
	 */
	private static void append(String address, ObjectNode server, ObjectNode... events) throws Exception {
		((ArrayNode) server.get("events")).addAll(List.of(events));
		// The whole description is rewritten; the service sees the added events on its next poll.
		writeDescription(address, server);
	}

	/**
	 * Source and date are fixed; the server code is 2000 plus the ID, so ID 3 gives 2003.
	 */
	private static ObjectNode event(int id, int type, String component, String text) {
		ObjectNode event = MAPPER.createObjectNode();
		event.put("eventID", id);
		event.put("eventType", type);
		event.put("component", component);
		event.put("source", "Controller");
		event.put("eventString", text);
		event.put("eventDateInServerFormat", "Thu Dec 17 2026 09:0:0 UTC");
		event.put("eventCodeFromServer", 2000 + id);
		return event;
	}

	/**
	 * A null key is written as JSON null; the given code replaces 2000 + id, for example 3000 or
	 * 99998.
	 */
	private static ObjectNode event(int id, int type, String component, String text, String key, int code) {
		ObjectNode event = event(id, type, component, text);
		event.put("eventKey", key);
		event.put("eventCodeFromServer", code);
		return event;
	}

	/** Selects the node of that server whose ID ends with the suffix (the server node for ""). */
	private void select(String address, String suffix) throws Exception {
		// Node IDs carry the address with dots turned into dashes between "_" and "-", so a.b.c.d
		// is searched as "_a-b-c-d-".
		String system = "_" + address.replace(".", "-") + "-";
		// findValues collects uniqueId at every depth of the tree JSON, so every node is a
		// candidate.
		for (JsonNode id : MAPPER.readTree(get("/rest/maxview/updatetree")).findValues("uniqueId")) {
			String uniqueId = id.asText();
			// With an empty suffix, the server node is the ID made of exactly two "_"-separated
			// parts; otherwise the ID must end in "_" plus the suffix, for example
			// "_controller-1".
			if (uniqueId.contains(system) && (suffix.isEmpty() ? uniqueId.split("_").length == 2 : uniqueId.endsWith("_" + suffix))) {
				get("/rest/maxview/getdata/" + uniqueId);
				return;
			}
		}
		// Fails here, so a wrong suffix is reported at once instead of leaving the previous
		// selection in place.
		throw new AssertionError("no node " + suffix + " of " + address);
	}

	/** Descriptions of the listed events of that server, in the order the service gives them. */
	private List<String> events(String list, String serverName) throws Exception {
		List<String> descriptions = new ArrayList<>();
		for (JsonNode event : MAPPER.readTree(get("/rest/maxview/" + list))) {
			// Each list mixes servers, so only entries with a matching systemName are kept; path
			// yields "" for a missing field instead of null.
			if (serverName.equals(event.path("systemName").asText())) {
				descriptions.add(event.path("description").asText());
			}
		}
		return descriptions;
	}

	private int eventCount() throws Exception {
		// The endpoint returns the count as bare text.
		return Integer.parseInt(get("/rest/maxview/eventCount"));
	}

	/** Polls up to 10 s; the processor polls every second. */
	private static boolean await(Callable<Boolean> condition) throws Exception {
		// Checks every 100 ms; on timeout it returns false instead of failing, leaving the verdict
		// to the caller.
		for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			if (condition.call()) {
				return true;
			}
		}
		return false;
	}

	private void awaitEvents(String list, String serverName, List<String> expected) throws Exception {
		// The wait's result is ignored; the assertion below then reports the last list read, with
		// the list's name as its message.
		await(() -> events(list, serverName).equals(expected));
		assertEquals(expected, events(list, serverName), list);
	}

	@Test
	void anEventAppendedToTheLogReachesTheService() throws Exception {
		ObjectNode server = addCopy("192.0.2.61", "events-appended");
		// The server node is selected so the system list gathers this server's events.
		select("192.0.2.61", "");
		// Taken after registration, so only the appended event should add to it.
		int before = eventCount();

		append("192.0.2.61", server, event(1, 2, "Controller 1", "Controller 1 cache flushed"));

		awaitEvents("systemEvent", "events-appended", List.of("Controller 1 cache flushed"));
		assertEquals(before + 1, eventCount());
	}

	@Test
	void anEventBatchSetsTheRefreshFlagOnce() throws Exception {
		ObjectNode server = addCopy("192.0.2.62", "events-refresh");
		select("192.0.2.62", "");
		get("/rest/maxview/refreshNeeded");
		// The read before this one cleared any flag left by registration, which shows that reading
		// the flag also resets it.
		assertEquals("false", get("/rest/maxview/refreshNeeded"));

		append("192.0.2.62", server, event(1, 1, "Controller 1", "Controller 1 battery charged"));

		// The read that returns true clears the flag, so the next read gives false: one batch
		// raised it only once.
		assertTrue(await(() -> "true".equals(get("/rest/maxview/refreshNeeded"))));
		assertEquals("false", get("/rest/maxview/refreshNeeded"));
	}

	@Test
	void aWebSocketClientIsToldToRefresh() throws Exception {
		List<String> messages = new CopyOnWriteArrayList<>();
		WebSocket socket = client.newWebSocketBuilder()
		    .buildAsync(URI.create("ws://127.0.0.1:" + port + "/ws/refresh"), new WebSocket.Listener() {
			    @Override
			    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
				    messages.add(data.toString());
				    // The Java client delivers one message per request, so onText must ask for the
				    // next one or only the first arrives.
				    webSocket.request(1);
				    // Returning null tells the client the text can be released at once.
				    return null;
			    }
		    }).join();
		try {
			// No node is selected, yet the refresh message is still expected.
			ObjectNode server = addCopy("192.0.2.63", "events-websocket");
			append("192.0.2.63", server, event(1, 1, "Controller 1", "Controller 1 fan ok"));

			assertTrue(await(() -> !messages.isEmpty()));
			// Only the first message is checked, as this exact JSON text.
			assertEquals("{\"type\":\"REFRESH_EVENT\"}", messages.get(0));
		} finally {
			// Closed in finally so a failed assertion still ends the connection.
			socket.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
		}
	}

	@Test
	void endingEventsDropTheirBatchSilentAndRefreshEventsFollowTheirRules() throws Exception {
		// Events are matched to servers by server name, so every copy's events count as the first's.
		ObjectNode server = addCopy("192.0.2.64", "events-rules");
		// Controller-1 is selected so events about "Controller 1" also fill the controller list.
		select("192.0.2.64", "controller-1");
		get("/rest/maxview/refreshNeeded");
		// Read after this server's registration, so only events listed later add to it.
		int before = eventCount();

		// Each ending event drops the events before it in its batch; a server's poll is one batch.
		addCopy("192.0.2.65", "events-rules", event(1, 1, "Controller 1", "dropped 1"), event(2, 9, "Controller 1", "type 9"));
		addCopy("192.0.2.66", "events-rules", event(1, 1, "Controller 1", "dropped 2"),
		    event(2, 1, "Controller 1", "advanced status", "ADV_STAT_EVENT", 3000));
		addCopy("192.0.2.67", "events-rules", event(1, 1, "Controller 1", "dropped 3"), event(2, 10, "Controller 1", "refresh without key"));
		addCopy("192.0.2.68", "events-rules", event(1, 1, "Controller 1", "dropped 4"),
		    event(2, 10, "Controller 1", "state refresh", "STATE_EVENT", 3000));
		addCopy("192.0.2.69", "events-rules", event(1, 1, "Controller 1", "dropped 5"),
		    event(2, 10, "Controller 1", "progress refresh", "PROGRESS_EVENT", 3000));
		// Polled after the servers above: silent alerts and keyed refresh events are listed.
		addCopy("192.0.2.70", "events-rules", event(1, 1, "Controller 1", "silent alert", "ALERT_EVENT_NO_SHOW", 3000),
		    event(2, 10, "Controller 1", "keyed refresh", "ALERT_EVENT", 3000));

		// Newest first, event 2 before event 1; nothing from the five servers above appears, so
		// each of their batches, ending event included, was dropped.
		awaitEvents("systemEvent", "events-rules", List.of("keyed refresh", "silent alert"));
		// Only the two listed events count; dropped events do not raise the count.
		assertEquals(before + 2, eventCount());
		awaitEvents("controllerEvent", "events-rules", List.of("keyed refresh", "silent alert"));
		// Some event since the clearing read at the start raised the flag.
		assertEquals("true", get("/rest/maxview/refreshNeeded"));

		// Code 99998 refreshes without listing the event, in and out of type 10.
		append("192.0.2.64", server, event(1, 1, "Controller 1", "forced refresh", null, 99998),
		    event(2, 10, "Controller 1", "forced keyed refresh", "ALERT_EVENT", 99998));

		// Raised again after the read above cleared it, although neither event is listed.
		assertTrue(await(() -> "true".equals(get("/rest/maxview/refreshNeeded"))));
		// Count and list are unchanged, so neither code-99998 event was listed.
		assertEquals(before + 2, eventCount());
		// Read once, not awaited, because the flag above already shows this batch was processed.
		assertEquals(List.of("keyed refresh", "silent alert"), events("systemEvent", "events-rules"));
	}

	/** Per node kind: tree node suffix, event list, then the older and the newer event about it. */
	private static final String[][] KINDS = {
	    { "controller-1", "controllerEvent", "Controller 1", "Controller 1 temperature high", "Controller 1 temperature normal" },
	    { "array-0", "arrayEvent", "A", "Array Name = A: rebuild started", "Array Name = A: rebuild done" },
	    { "logicalDevice-1", "logicalEvent", "Logical Device 1", "Volume " + VOLUME_1 + " degraded", "logical device 1 recovered" },
	    { "physicalDevice-0:1", "physicalEvent", "Physical Device 1", "Drive 5000C50000001014 media error", "Drive ZBS00018 predictive failure" },
	    { "enclosure-1", "enclosureEvent", "Enclosure 1", "Fan of enclosure 1 at connector CN0 failed", "Fan of enclosure 1 at connector CN0 ok" },
	    { "maxCacheArray-1", "maxCacheArrayEvent", "B", "Cache array Name = B: degraded", "Cache array Name = B: ok" },
	    { "maxCacheDevice-2", "maxCacheEvent", "maxCache 2", "Cache volume " + VOLUME_2 + " full", "maxCache logical device 2 flushed" },
	    { "connector-0", "connectorEvent", "Connector 0 (CN0)", "Connector link down", "Connector link up" } };

	@Test
	void anEventAboutTheSelectedNodeEntersItsKindsListNewestFirst() throws Exception {
		ObjectNode server = addCopy("192.0.2.71", "events-selected");
		// IDs keep rising across rounds because every append extends the same log.
		int id = 0;
		for (String[] kind : KINDS) {
			// Selected before appending, so events about this node go to its kind's list.
			select("192.0.2.71", kind[0]);

			// Each round appends the older event, the newer one and a fan-module event that
			// matches no row; round 1 uses IDs 1 to 3, round 2 IDs 4 to 6.
			append("192.0.2.71", server, event(++id, 1, kind[2], kind[3]), event(++id, 2, kind[2], kind[4]),
			    event(++id, 1, "Fan module", "Fan module speed changed"));

			// Newest first, and the fan-module event does not appear in the kind's list.
			awaitEvents(kind[1], "events-selected", List.of(kind[4], kind[3]));
		}
	}

	@Test
	void selectingANodeListsTheEventsAboutItThatArrivedBefore() throws Exception {
		ObjectNode server = addCopy("192.0.2.72", "events-earlier");
		// The server node is selected, so every appended event reaches the system list.
		select("192.0.2.72", "");
		List<ObjectNode> events = new ArrayList<>();
		List<String> all = new ArrayList<>();
		// All older events, then all newer ones; the connector's list is not rebuilt on selection.
		for (int text = 3; text <= 4; text++) {
			// Stopping at KINDS.length - 1 leaves out the last row, the connector.
			for (int k = 0; k < KINDS.length - 1; k++) {
				// Seven kinds times two texts gives IDs 1 to 14: older texts take 1 to 7 and newer
				// ones 8 to 14.
				events.add(event(events.size() + 1, 1, KINDS[k][2], KINDS[k][text]));
				// Inserting at the front reverses the order, matching the newest-first system
				// list.
				all.add(0, KINDS[k][text]);
			}
		}
		append("192.0.2.72", server, events.toArray(new ObjectNode[0]));
		// All 14 must arrive before any node is selected, so every event predates its node's
		// selection.
		awaitEvents("systemEvent", "events-earlier", all);

		for (int k = 0; k < KINDS.length - 1; k++) {
			select("192.0.2.72", KINDS[k][0]);

			// The node's two earlier events appear, newest first, though they arrived while
			// another node was selected.
			awaitEvents(KINDS[k][1], "events-earlier", List.of(KINDS[k][4], KINDS[k][3]));
		}
	}
}
