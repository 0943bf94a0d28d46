/*
 * At startup Spring calls registerWebSocketHandlers, which maps /ws/refresh to the shared registry
 * instance. Every connection therefore joins the one session set that broadcast sends to.
 */
package com.valrotec.websocket;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketHandlerRegistry;

/**
 * Registers the session registry as the WebSocket handler at /ws/refresh.
 */
@Configuration
@EnableWebSocket
public class WebSocketConfig implements WebSocketConfigurer {

    @Override
    public void registerWebSocketHandlers(WebSocketHandlerRegistry registry) {
        // The "*" pattern accepts handshakes from pages of any origin.
        registry.addHandler(WebSocketSessionRegistry.getInstance(), "/ws/refresh").setAllowedOrigins("*");
    }
}
