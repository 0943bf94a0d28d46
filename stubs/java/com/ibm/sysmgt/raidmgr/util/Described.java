package com.ibm.sysmgt.raidmgr.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the storage-management library: the base of its model objects. Each object holds
 * the part of a server description (stubs/systems/<address>.json) that describes it; a plain getter
 * answers the value stored under its member's name (getFirmwareVersion -> "firmwareVersion").
 */
public abstract class Described implements Serializable {

	protected transient JsonNode description;

	protected Described(JsonNode description) {
		this.description = description == null ? NullNode.getInstance() : description;
	}

	protected JsonNode value(String name) {
		JsonNode value = description.get(name);
		return value == null || value.isNull() ? null : value;
	}

	protected String text(String name) {
		JsonNode value = value(name);
		return value == null ? null : value.asText();
	}

	protected int number(String name) {
		return number(name, 0);
	}

	/** An absent value answers the given number, e.g. Integer.MAX_VALUE for an absent ID. */
	protected int number(String name, int absent) {
		JsonNode value = value(name);
		return value == null ? absent : value.asInt();
	}

	protected long longNumber(String name) {
		JsonNode value = value(name);
		return value == null ? 0 : value.asLong();
	}

	protected boolean flag(String name) {
		JsonNode value = value(name);
		return value != null && value.asBoolean();
	}

	protected List<JsonNode> list(String name) {
		List<JsonNode> list = new ArrayList<>();
		JsonNode value = value(name);
		if (value != null) {
			value.forEach(list::add);
		}
		return list;
	}

	protected int[] numbers(String name) {
		return list(name).stream().mapToInt(JsonNode::asInt).toArray();
	}

	/** A block size in bytes as text: 512 -> "512", 4096 -> "4K". */
	protected static String blockSizeText(long bytes) {
		return bytes >= 1024 && bytes % 1024 == 0 ? bytes / 1024 + "K" : String.valueOf(bytes);
	}
}
