/*
 * Checks the HTTP front of the service end to end: start-up reading the server descriptions, the
 * session check on /rest calls, the response headers and the message endpoint. Each test sends
 * real requests through the inherited HttpClient to the bound port, mostly built by
 * ServiceTestSupport.request, which adds the accepted session headers.
 */
package com.valrotec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/**
 * Start-up, session check, security headers and the test message, through the running server and
 * the session service stand-in.
 */
class GatewayAndFiltersTest extends ServiceTestSupport {

	/**
	 * Sends the request and keeps only the status code, so a refused call can be compared as a
	 * number rather than a body.
	 */
	private int status(HttpRequest.Builder request) throws Exception {
		return client.send(request.build(), HttpResponse.BodyHandlers.ofString()).statusCode();
	}

	@Test
	void startupLoadsTheConfigurationOfEachManagedServer() throws Exception {
		addServer(SERVER_A);
		ObjectNode description = description(SERVER_A);
		// The server is added first and only then renamed in its description, so the listed name
		// can only come from a start-up that reads each managed server's configuration again.
		writeDescription(SERVER_A, description.deepCopy().put("serverName", "renamed-before-start"));
		try {
			// Port 0 lets this second application bind any free port so it does not clash with the
			// test server.
			SpringBootApplication.main(new String[] { "--server.port=0" });

			assertEquals("renamed-before-start", MAPPER.readTree(get("/rest/maxview/system")).get(0).get(0).get("name").asText());
		} finally {
			// Restores the example description, since later tests share SYSTEMS_DIR and expect the
			// original name.
			writeDescription(SERVER_A, description);
		}
	}

	@Test
	void acceptedSessionGetsTheTestMessage() throws Exception {
		HttpResponse<String> response = client.send(request("/rest/maxview/message").build(), HttpResponse.BodyHandlers.ofString());

		assertEquals(200, response.statusCode());
		assertEquals("This is Jordan", response.body());
	}

	@Test
	void missingHeadersRefusedTokenOrUnreachableSessionServiceGive401() throws Exception {
		// Three refusals: no session headers at all, a token the session service rejects, and a
		// session-service URL on port 1 where nothing is expected to answer.
		assertEquals(401, status(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/rest/maxview/message"))));
		assertEquals(401, status(request("/rest/maxview/message").setHeader("vmware-api-session-id", "unknown-token")));
		assertEquals(401, status(request("/rest/maxview/message").setHeader("vsphere-ui-api-url", "http://127.0.0.1:1")));
	}

	@Test
	void responsesCarrySecurityHeaders() throws Exception {
		// The root path is fetched without session headers, so the security headers are expected
		// even on a request that carries no session.
		HttpResponse<String> response = client.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/")).build(),
		    HttpResponse.BodyHandlers.ofString());

		assertEquals("nosniff", response.headers().firstValue("X-Content-Type-Options").orElse(null));
		assertEquals("DENY", response.headers().firstValue("X-Frame-Options").orElse(null));
		assertNotNull(response.headers().firstValue("Content-Security-Policy").orElse(null));
	}
}
