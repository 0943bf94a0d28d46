/*
 * Servlet filter that lets a request through only when gateway credentials read from its headers
 * pass SecurityService validation. init must run first, since it pulls the service from the Spring
 * web application context. A header parsing failure (IllegalArgumentException) is logged and a
 * failed check is not, but both end with status 401 and the chain never runs.
 */
package com.valrotec.filters;

import com.valrotec.gateway.GatewayCredentials;
import com.valrotec.services.SecurityService;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class SecurityFilter implements Filter {
    private static final Log logger = LogFactory.getLog(SecurityFilter.class);

    private SecurityService _securityService;

    @Override
    public void init(FilterConfig filterConfig) {
        // Throws if no root web application context is registered, so startup fails instead of
        // leaving the service null.
        ApplicationContext context = WebApplicationContextUtils.getRequiredWebApplicationContext(filterConfig.getServletContext());
        this._securityService = context.getBean(SecurityService.class);
    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        // Casts assume an HTTP container; any other request type fails here with
        // ClassCastException.
        var httpRequest = (HttpServletRequest) servletRequest;
        var httpResponse = (HttpServletResponse) servletResponse;
        GatewayCredentials gatewayCredentials;

        try {
            gatewayCredentials = GatewayCredentials.fromRequestHeaders(httpRequest);
        } catch (IllegalArgumentException e) {
            logger.warn("Request rejected: " + e.getMessage());
            httpResponse.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            return;
        }

        if (!this._securityService.validateGatewayCredentials(gatewayCredentials)) {
            httpResponse.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            return;
        }

        // Reached only after both checks pass.
        filterChain.doFilter(servletRequest, servletResponse);
    }

    @Override
    public void destroy() {

    }
}
