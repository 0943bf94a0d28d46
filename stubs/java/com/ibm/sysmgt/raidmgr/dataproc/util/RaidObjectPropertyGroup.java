package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Enumeration;
import java.util.Vector;

/* Stand-in for the storage-management library: a group of property rows [key, value] from a server description. */
public class RaidObjectPropertyGroup {

	private final Vector<Object[]> rows = new Vector<>();

	public RaidObjectPropertyGroup(JsonNode rows) {
		rows.forEach(row -> this.rows.add(new Object[] { new ToolTipString(row.path(0).asText()), row.path(1).asText() }));
	}

	/** The rows as {ToolTipString, value}. */
	public Enumeration<?> elements() {
		return rows.elements();
	}
}
