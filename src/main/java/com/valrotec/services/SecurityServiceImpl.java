package com.valrotec.services;

import com.valrotec.gateway.GatewayCredentials;
import com.valrotec.gateway.SessionService;

/**
 * Accepts gateway credentials only when the session service gives session info for them.
 */
public class SecurityServiceImpl implements SecurityService {

    private final SessionService sessionService;

    public SecurityServiceImpl(SessionService sessionService) {
        this.sessionService = sessionService;
    }

    @Override
    public boolean validateGatewayCredentials(GatewayCredentials credentials) {
        return sessionService.getVimSessionInfo(credentials) != null;
    }
}
