/*
 * Declares a single check of whether gateway credentials are valid.
 */
package com.valrotec.services;

import com.valrotec.gateway.GatewayCredentials;

public interface SecurityService {

     boolean validateGatewayCredentials(GatewayCredentials credentials);

}
