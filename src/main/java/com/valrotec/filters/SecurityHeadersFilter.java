/*
 * Sets five fixed response headers and then passes the request down the chain. They stop browsers
 * from guessing content types and from framing the page in any other page. They limit loaded
 * resources to the same origin, keep the host on HTTPS for a year and suppress the referrer.
 */
package com.valrotec.filters;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

/**
 * Puts protective headers on every response, then lets the request go on.
 */
public class SecurityHeadersFilter implements Filter {

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        // The cast throws ClassCastException if the container hands this filter a non-HTTP
        // response.
        var httpResponse = (HttpServletResponse) servletResponse;
        httpResponse.setHeader("X-Content-Type-Options", "nosniff");
        httpResponse.setHeader("X-Frame-Options", "DENY");
        httpResponse.setHeader("Content-Security-Policy", "default-src 'self'; frame-ancestors 'none'");
        // 31536000 seconds is 365 days; for that long browsers reach this host and its subdomains
        // only over HTTPS.
        httpResponse.setHeader("Strict-Transport-Security", "max-age=31536000; includeSubDomains");
        httpResponse.setHeader("Referrer-Policy", "no-referrer");

        // The headers are set before the chain runs because they can no longer be added once later
        // code commits the response.
        filterChain.doFilter(servletRequest, servletResponse);
    }
}
