package com.valrotec.websocket;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;

/**
 * The one WebSocket handler of the service: it keeps the open sessions so that broadcast can send
 * a text to each of them.
 */
public class WebSocketSessionRegistry extends TextWebSocketHandler {
    private static final Log logger = LogFactory.getLog(WebSocketSessionRegistry.class);
    private static final WebSocketSessionRegistry INSTANCE = new WebSocketSessionRegistry();

    private final Set<WebSocketSession> sessions = ConcurrentHashMap.newKeySet();

    private WebSocketSessionRegistry() {
    }

    public static WebSocketSessionRegistry getInstance() {
        return INSTANCE;
    }

    @Override
    public void afterConnectionEstablished(WebSocketSession session) {
        sessions.add(session);
    }

    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) {
        sessions.remove(session);
    }

    /**
     * Sends the text to every open session; a session that fails is logged and skipped.
     */
    public void broadcast(String message) {
        TextMessage textMessage = new TextMessage(message);
        for (WebSocketSession session : sessions) {
            if (!session.isOpen()) {
                sessions.remove(session);
                continue;
            }
            try {
                // A session must not be written by two threads at once.
                synchronized (session) {
                    session.sendMessage(textMessage);
                }
            } catch (IOException e) {
                logger.warn("Could not send to WebSocket session " + session.getId() + ": " + e.getMessage());
            }
        }
    }
}
