package com.ibm.sysmgt.raidmgr.util;

import com.fasterxml.jackson.databind.JsonNode;

/*
 * Stand-in for the storage-management library: one entry of a managed server's event log, as its
 * server description lists it under "events". Server name and address default to the server the
 * entry came from.
 */
public class RaidEvent extends Described {

	private final String serverName;

	private final String serverAddress;

	private String eventKey;

	public RaidEvent(JsonNode description, String serverName, String serverAddress) {
		super(description);
		this.serverName = serverName;
		this.serverAddress = serverAddress;
		this.eventKey = text("eventKey");
	}

	public String getComponent() {
		return text("component");
	}

	public int getEventCodeFromServer() {
		return number("eventCodeFromServer");
	}

	public String getEventDateInServerFormat() {
		return text("eventDateInServerFormat");
	}

	public int getEventID() {
		return number("eventID");
	}

	public String getEventKey() {
		return eventKey;
	}

	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}

	public String getEventString() {
		return text("eventString");
	}

	public int getEventType() {
		return number("eventType");
	}

	public String getServerAddress() {
		return text("serverAddress") != null ? text("serverAddress") : serverAddress;
	}

	public String getServerName() {
		return text("serverName") != null ? text("serverName") : serverName;
	}

	public String getSource() {
		return text("source");
	}

	public String getUniqueID() {
		return text("uniqueID");
	}
}
