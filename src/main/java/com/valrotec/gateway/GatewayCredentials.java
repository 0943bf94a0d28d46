package com.valrotec.gateway;

import jakarta.servlet.http.HttpServletRequest;

/**
 * The three values the vSphere Client sends with each request: its session token, the base URL of
 * its UI API and the GUID of the vCenter Server.
 */
public class GatewayCredentials {
    public static final String SESSION_ID_HEADER = "vmware-api-session-id";
    public static final String UI_API_URL_HEADER = "vsphere-ui-api-url";
    public static final String VC_GUID_HEADER = "vcenter-guid";

    private final String sessionId;
    private final String uiApiUrl;
    private final String vcGuid;

    public GatewayCredentials(String sessionId, String uiApiUrl, String vcGuid) {
        this.sessionId = sessionId;
        this.uiApiUrl = uiApiUrl;
        this.vcGuid = vcGuid;
    }

    /**
     * Throws IllegalArgumentException naming the first header that is missing or blank.
     */
    public static GatewayCredentials fromRequestHeaders(HttpServletRequest request) {
        return new GatewayCredentials(requiredHeader(request, SESSION_ID_HEADER),
                requiredHeader(request, UI_API_URL_HEADER),
                requiredHeader(request, VC_GUID_HEADER));
    }

    private static String requiredHeader(HttpServletRequest request, String name) {
        String value = request.getHeader(name);
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("Missing header " + name);
        }
        return value;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUiApiUrl() {
        return uiApiUrl;
    }

    public String getVcGuid() {
        return vcGuid;
    }
}
