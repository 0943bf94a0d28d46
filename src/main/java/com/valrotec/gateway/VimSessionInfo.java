package com.valrotec.gateway;

/**
 * What the session service's clone-ticket reply gives: the session clone ticket, for the vCenter
 * Server with the given GUID.
 */
public class VimSessionInfo {
    private final String sessionCloneTicket;
    private final String vcGuid;

    public VimSessionInfo(String sessionCloneTicket, String vcGuid) {
        this.sessionCloneTicket = sessionCloneTicket;
        this.vcGuid = vcGuid;
    }

    public String getSessionCloneTicket() {
        return sessionCloneTicket;
    }

    public String getVcGuid() {
        return vcGuid;
    }
}
