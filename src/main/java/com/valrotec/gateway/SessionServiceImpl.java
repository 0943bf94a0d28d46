/*
 * Turns vSphere Client gateway credentials into a clone ticket. It POSTs the vCenter GUID as JSON
 * to the client's UI API, with the session token in a header. The no-argument form reads the
 * credentials from the request bound to the current thread and then delegates to the credentials
 * form. In the credentials form, a non-2xx status, I/O or JSON failure, or an interruption ends in
 * null, so callers only need a null check. One HttpClient and one ObjectMapper are shared by every
 * call on an instance.
 */
package com.valrotec.gateway;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Asks the vSphere Client's session service for a session clone ticket. A refusal or an
 * unreachable service gives null: no session.
 */
public class SessionServiceImpl implements SessionService {
    private static final Log logger = LogFactory.getLog(SessionServiceImpl.class);
    private static final String CLONE_TICKET_PATH = "/vcenter/session/clone-ticket";

    /**
     * Connecting gives up after 10 seconds; the client is reused by every call on this instance.
     */
    private final HttpClient httpClient = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();
    /**
     * Extra fields in the service's JSON reply are ignored instead of failing the parse.
     */
    private final ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Uses the credentials in the headers of the request being served.
     */
    @Override
    public VimSessionInfo getVimSessionInfo() {
        // This works only on a thread serving a request; elsewhere currentRequestAttributes throws
        // IllegalStateException.
        var request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        // A missing or blank header throws IllegalArgumentException here, outside the try of the
        // other overload, so this form can throw instead of returning null.
        return getVimSessionInfo(GatewayCredentials.fromRequestHeaders(request));
    }

    @Override
    public VimSessionInfo getVimSessionInfo(GatewayCredentials gatewayCredentials) {
        try {
            String baseUrl = gatewayCredentials.getUiApiUrl();
            // One trailing slash is removed so the path is not doubled: a base ending in "api/"
            // gives "api/vcenter/session/clone-ticket", not "api//vcenter/...".
            if (baseUrl.endsWith("/")) {
                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            }
            // Jackson writes the body, so the GUID is JSON-escaped inside {"vc-guid": ...}.
            String body = objectMapper.writeValueAsString(Map.of("vc-guid", gatewayCredentials.getVcGuid()));
            HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + CLONE_TICKET_PATH))
                    .header(GatewayCredentials.SESSION_ID_HEADER, gatewayCredentials.getSessionId())
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body))
                    .build();
            HttpResponse<String> response = httpClient.send(request, HttpResponse.BodyHandlers.ofString());
            // Integer division groups statuses by their first digit: 200 to 299 give 2 and pass,
            // while 302 gives 3 and 404 gives 4, and both are refused.
            if (response.statusCode() / 100 != 2) {
                logger.warn("Session refused with status " + response.statusCode());
                return null;
            }
            CloneSessionReply reply = objectMapper.readValue(response.body(), CloneSessionReply.class);
            // Only the ticket comes from the reply; the GUID is copied from the credentials.
            return new VimSessionInfo(reply.sessionCloneTicket, gatewayCredentials.getVcGuid());
        } catch (InterruptedException e) {
            // Restores the interrupt status so code further up the thread still sees that it was
            // interrupted.
            Thread.currentThread().interrupt();
            return null;
        } catch (Exception e) {
            logger.warn("Session service not reachable: " + e);
            return null;
        }
    }
}
