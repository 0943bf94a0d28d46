/*
 * Base class of the HTTP tests: a static block prepares the temp folders and system properties and
 * starts the session service, then each test talks to the service through request(), get() and
 * post(), which add the session headers. Server descriptions are JSON files in SYSTEMS_DIR named
 * after their address, read by description() and replaced by writeDescription(); after each test
 * removeAllServers deletes whatever /system lists.
 */
package com.valrotec;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;

import standin.vsphere.SessionServiceStandIn;

/**
 * Runs the service on a random port with the session service stand-in, a fresh plug-in folder and
 * a copy of the example server descriptions; every test ends with all servers removed.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ServiceTestSupport {

	protected static final String TOKEN = "accepted-token";

	protected static final String SERVER_A = "192.0.2.10";

	protected static final String SERVER_B = "192.0.2.20";

	protected static final ObjectMapper MAPPER = new ObjectMapper();

	protected static final Path PLUGIN_DIR;

	protected static final Path SYSTEMS_DIR;

	protected static final HttpServer SESSION_SERVICE;

	static {
		try {
			// The properties set below point the service at these fresh folders and make it poll
			// for events every second.
			PLUGIN_DIR = Files.createTempDirectory("maxview-plugin");
			SYSTEMS_DIR = Files.createTempDirectory("maxview-systems");
			// Copies the examples so that descriptions changed by tests are written to the temp
			// folder only.
			for (File description : new File("stubs/systems").listFiles()) {
				Files.copy(description.toPath(), SYSTEMS_DIR.resolve(description.getName()));
			}
			System.setProperty("maxview.pluginDir", PLUGIN_DIR.toString());
			System.setProperty("maxview.systemsDir", SYSTEMS_DIR.toString());
			System.setProperty("maxview.eventPollSeconds", "1");
			// Port 0 lets the session service bind any free port; request() reads the bound port
			// back from it.
			SESSION_SERVICE = SessionServiceStandIn.start(0, TOKEN);
		} catch (IOException e) {
			// A checked IOException cannot leave a static initializer, so it is rethrown
			// unchecked, which fails class initialization.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Injected with the port the test server actually bound.
	 */
	@LocalServerPort
	protected int port;

	protected final HttpClient client = HttpClient.newHttpClient();

	protected HttpRequest.Builder request(String path) {
		// Adds the three headers the session check reads: the accepted token, the URL of the
		// session service and a GUID.
		return HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path))
		    .header("vmware-api-session-id", TOKEN)
		    .header("vsphere-ui-api-url", "http://127.0.0.1:" + SESSION_SERVICE.getAddress().getPort())
		    .header("vcenter-guid", "vc-guid-1");
	}

	protected String get(String path) throws Exception {
		return client.send(request(path).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	protected String post(String path, String json) throws Exception {
		return client.send(request(path).header("Content-Type", "application/json")
		    .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	/** Adds the server with the account of its description. */
	protected String addServer(String address) throws Exception {
		ObjectNode account = (ObjectNode) description(address).get("account");
		// Uses the user and password kept in the description's account object.
		return post("/rest/maxview/addSystem", "{\"ipAddress\":\"" + address + "\",\"username\":\"" + account.get("user").asText()
		    + "\",\"password\":\"" + account.get("password").asText() + "\"}");
	}

	protected static ObjectNode description(String address) throws IOException {
		return (ObjectNode) MAPPER.readTree(SYSTEMS_DIR.resolve(address + ".json").toFile());
	}

	/** Writes a server description, e.g. a changed copy of an example under another address. */
	protected static void writeDescription(String address, ObjectNode description) throws IOException {
		Path file = SYSTEMS_DIR.resolve(address + ".json");
		// Writing to a .tmp file and moving it over with ATOMIC_MOVE means a reader of SYSTEMS_DIR
		// sees either the old or the new whole file, never a partial one.
		Path written = Files.writeString(Paths.get(file + ".tmp"), MAPPER.writeValueAsString(description));
		Files.move(written, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
	}

	@AfterEach
	void removeAllServers() throws Exception {
		List<String> addresses = new ArrayList<>();
		// The server list sits in the first element of the response array.
		MAPPER.readTree(get("/rest/maxview/system")).get(0).forEach(system -> addresses.add(system.get("ipAddress").asText()));
		// Nothing is posted when no server is managed.
		if (!addresses.isEmpty()) {
			post("/rest/maxview/deleteSystem", "[{\"ipAddress\":\"" + String.join(",", addresses) + "\"}]");
		}
	}
}
