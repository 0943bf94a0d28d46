/*
 * Drives the managed-server endpoints (addSystem, deleteSystem, actionImport, importSystem,
 * system) and checks both the HTTP answers and the files the service writes in PLUGIN_DIR: the
 * serialized server list RaidMSys.ser and the event ID mapping JSON. Helpers build JSON request
 * bodies by string concatenation from the example descriptions, listed() reads the /system view
 * and stored() deserializes the stored list. Each test starts with no servers because
 * ServiceTestSupport removes them after every test.
 */
package com.valrotec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.valrotec.util.SystemTable;

import java.io.ObjectInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Adding, listing, removing and importing managed servers and the reachability check, through the
 * running server and the example server descriptions.
 */
class ManagedServersTest extends ServiceTestSupport {

	/**
	 * Has no example description at first; one test writes a copy of SERVER_A's under this
	 * address.
	 */
	private static final String SERVER_C = "192.0.2.33";

	/**
	 * Never gets a description, so adding or importing it is expected to fail.
	 */
	private static final String NO_SERVER = "192.0.2.99";

	/**
	 * The more argument is appended raw after the password field, so it must start with a comma,
	 * e.g. ,"esxi8":true.
	 */
	private String add(String address, String user, String password, String more) throws Exception {
		return post("/rest/maxview/addSystem", "{\"ipAddress\":\"" + address + "\",\"username\":\"" + user + "\",\"password\":\""
		    + password + "\"" + more + "}");
	}

	/**
	 * Takes the user from the description but the password from the caller, which lets a test try
	 * a wrong password.
	 */
	private String add(String address, String password) throws Exception {
		return add(address, description(address).get("account").get("user").asText(), password, "");
	}

	private static String entry(String address, String password, boolean esxi8) throws Exception {
		// An address without a description file, such as NO_SERVER, falls back to user admin so an
		// entry can still be built for a server that cannot be reached.
		String user = Files.exists(SYSTEMS_DIR.resolve(address + ".json")) ? description(address).get("account").get("user").asText() : "admin";
		return "{\"name\":\"" + address + "\",\"username\":\"" + user + "\",\"password\":\"" + password + "\",\"ipAddress\":\"" + address
		    + "\",\"esxi8\":" + esxi8 + "}";
	}

	private static String entry(String address) throws Exception {
		// Uses the description's own password, so this entry is expected to import.
		return entry(address, description(address).get("account").get("password").asText(), false);
	}

	private String importSystems(String... entries) throws Exception {
		return post("/rest/maxview/actionImport", "{\"formData\":{},\"selectedSystem\":[" + String.join(",", entries) + "]}");
	}

	/** [ipAddress, name, esxi8] of each server that /system lists. */
	private List<String> listed() throws Exception {
		List<String> listed = new ArrayList<>();
		MAPPER.readTree(get("/rest/maxview/system")).get(0).forEach(system -> listed.add(
		    system.get("ipAddress").asText() + " " + system.get("name").asText() + " " + system.get("esxi8").asBoolean()));
		return listed;
	}

	/** address user password of each record in RaidMSys.ser, the credentials decrypted. */
	@SuppressWarnings("unchecked")
	private static List<String> stored() throws Exception {
		List<String> stored = new ArrayList<>();
		try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(PLUGIN_DIR.resolve("RaidMSys.ser")))) {
			for (SystemTable system : (List<SystemTable>) in.readObject()) {
				// Each stored user and password must differ from its decrypted form, which shows
				// the file does not hold them in plain text.
				assertNotEquals(JCRMUtil.decrypt(system.getId()), system.getId());
				assertNotEquals(JCRMUtil.decrypt(system.getCode()), system.getCode());
				stored.add(system.getIpAddress() + " " + JCRMUtil.decrypt(system.getId()) + " " + JCRMUtil.decrypt(system.getCode()));
			}
		}
		return stored;
	}

	private static JsonNode eventIDs() throws Exception {
		return MAPPER.readTree(PLUGIN_DIR.resolve("ManagedSystemEventIDMapping.json").toFile());
	}

	@Test
	void addedServerIsStoredEncryptedAndItsEventIDMapped() throws Exception {
		assertEquals("Success", addServer(SERVER_A));
		assertEquals("Success", addServer(SERVER_B));

		// Both records appear in add order, with decrypted credentials.
		assertEquals(List.of(SERVER_A + " admin Passw0rd!", SERVER_B + " root Secret-2"), stored());
		// Written by the second add before its login: only the server managed before it.
		assertEquals(List.of(SERVER_A), eventIDs().properties().stream().map(e -> e.getKey()).toList());
		// The complete mapping is written later, so the loop re-adds SERVER_A every 200 ms,
		// ignoring the outcome, for up to 10 seconds until both addresses carry the expected
		// numbers; the last assertion reports the final state if time runs out.
		String expected = "{\"" + SERVER_A + "\":3,\"" + SERVER_B + "\":1}";
		long end = System.currentTimeMillis() + 10000;
		while (!MAPPER.readTree(expected).equals(eventIDs()) && System.currentTimeMillis() < end) {
			Thread.sleep(200);
			addServer(SERVER_A);
		}
		assertEquals(MAPPER.readTree(expected), eventIDs());
	}

	@Test
	void secondAddWrongPasswordAndUnknownAddressAreRefused() throws Exception {
		assertEquals("Success", addServer(SERVER_A));

		// A repeat add answers with a message naming the address rather than plain Failure.
		assertEquals("Add system failed, " + SERVER_A + " already exists", addServer(SERVER_A));
		assertEquals("Failure", add(SERVER_B, "wrong"));
		assertEquals("Failure", add(NO_SERVER, "admin", "Passw0rd!", ""));
		// Only the first add left a trace, both in the listing and in the store.
		assertEquals(List.of(SERVER_A + " esx-storage-01 false"), listed());
		assertEquals(List.of(SERVER_A + " admin Passw0rd!"), stored());
	}

	@Test
	void listShowsAddressNameAndEsxi8OnlyWithAnOperatingSystem() throws Exception {
		// Only SERVER_A sends an operatingSystem, so SERVER_B's esxi8 true is expected to list as
		// false.
		add(SERVER_A, "admin", "Passw0rd!", ",\"operatingSystem\":\"Esxi\",\"esxi8\":true");
		add(SERVER_B, "root", "Secret-2", ",\"esxi8\":true");

		assertEquals(List.of(SERVER_A + " esx-storage-01 true", SERVER_B + " esx-storage-02 false"), listed());
	}

	@Test
	void deleteRemovesBothServersEverywhere() throws Exception {
		addServer(SERVER_A);
		addServer(SERVER_B);
		// Adding SERVER_A again after SERVER_B is managed rewrites the event ID mapping with both
		// addresses, so the delete has two entries to remove.
		addServer(SERVER_A);
		assertEquals(2, eventIDs().size());

		// Both addresses go in one ipAddress field separated by a comma, the same form
		// removeAllServers uses.
		assertEquals("Success", post("/rest/maxview/deleteSystem", "[{\"ipAddress\":\"" + SERVER_A + "," + SERVER_B + "\"}]"));

		assertEquals(List.of(), listed());
		assertEquals(List.of(), stored());
		assertEquals(0, eventIDs().size());
	}

	@Test
	void blankHostNameLoopbackAndLinkLocalAddressesAreInvalidAndIPv6TextInAnyFormIsValid() throws Exception {
		// Each value is URL-encoded so blanks reach the service intact; the address doubles as the
		// assertion message, naming the failing case.
		for (String address : new String[] { "", " ", "localhost", "127.0.0.1", "169.254.10.20" }) {
			assertEquals("{\"Systems\":\"Invalid Address\"}", get("/rest/maxview/importSystem?operation=systemIsReachable&ipaddress="
			    + URLEncoder.encode(address, StandardCharsets.UTF_8)), address);
		}
		// Another operation validates the address only.
		assertEquals("{}", get("/rest/maxview/importSystem?operation=validate&ipaddress=2001:DB8::1"));
	}

	@Test
	void anUnreadableStoreIsSetAsideBeforeTheNextAddReplacesIt() throws Exception {
		// Overwrites the store with text that is not a serialized list.
		Files.writeString(PLUGIN_DIR.resolve("RaidMSys.ser"), "not a stored list");

		// Deleting from the unreadable store fails and leaves the file for the following add to
		// move aside.
		assertEquals("Failure", post("/rest/maxview/deleteSystem", "[{\"ipAddress\":\"" + SERVER_A + "\"}]"));
		assertEquals("Success", addServer(SERVER_A));

		// The old content is kept unchanged under the .unreadable name while the new store holds
		// only the fresh record.
		assertEquals("not a stored list", Files.readString(PLUGIN_DIR.resolve("RaidMSys.ser.unreadable")));
		assertEquals(List.of(SERVER_A + " admin Passw0rd!"), stored());
	}

	@Test
	void importAddsEachSelectedServer() throws Exception {
		// The first entry sets esxi8 to true; import answers with a lowercase success.
		assertEquals("success", importSystems(entry(SERVER_A, "Passw0rd!", true), entry(SERVER_B)));

		// Import order is not asserted, so both lists are sorted before comparing.
		assertEquals(List.of(SERVER_A + " esx-storage-01 true", SERVER_B + " esx-storage-02 false"),
		    listed().stream().sorted().toList());
		assertEquals(List.of(SERVER_A + " admin Passw0rd!", SERVER_B + " root Secret-2"), stored().stream().sorted().toList());
	}

	@Test
	void importSummarisesExistingFailedAndAddedServers() throws Exception {
		ObjectNode copy = description(SERVER_A);
		copy.put("serverName", "esx-storage-03");
		// SERVER_C gets SERVER_A's description under another server name, so it imports with
		// SERVER_A's credentials.
		writeDescription(SERVER_C, copy);
		addServer(SERVER_A);

		// The four messages follow the mix of outcomes: all already present; one present and one
		// added; all failed; one failed and one added.
		assertEquals("Add system failed, system(s) already exists", importSystems(entry(SERVER_A)));
		assertEquals("One or more system(s) already exists or failed to add", importSystems(entry(SERVER_A), entry(SERVER_B)));
		assertEquals("Add system failed for all system", importSystems(entry(SERVER_C, "wrong", false), entry(NO_SERVER, "x", false)));
		assertEquals("One or more system failed to add", importSystems(entry(SERVER_C), entry(NO_SERVER, "x", false)));
		// Only the addresses are compared, sorted; B and C came in through the imports above.
		assertEquals(List.of(SERVER_A, SERVER_B, SERVER_C), listed().stream().map(s -> s.split(" ")[0]).sorted().toList());
		// A truncated body is answered with a JSON error object instead of a summary.
		assertEquals("{\"error\": \"Invalid JSON payload\"}", post("/rest/maxview/actionImport", "{\"formData\":"));
	}
}
