/*
 * Returns VimSessionInfo, either with no arguments or for given GatewayCredentials.
 */
package com.valrotec.gateway;

public interface SessionService {
    VimSessionInfo getVimSessionInfo();
    VimSessionInfo getVimSessionInfo(GatewayCredentials gatewayCredentials);
}
