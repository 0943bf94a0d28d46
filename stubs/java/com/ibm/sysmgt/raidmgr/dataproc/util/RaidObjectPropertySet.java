package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.Iterator;
import java.util.Map;

/* Stand-in for the storage-management library: property groups from a server description, named by their message keys. */
public class RaidObjectPropertySet {

	private final JsonNode groups;

	public RaidObjectPropertySet(JsonNode groups) {
		this.groups = groups;
	}

	/** The group whose localized name is given, or null. */
	public RaidObjectPropertyGroup getGroup(String localizedName) {
		if (groups != null) {
			for (Iterator<Map.Entry<String, JsonNode>> it = groups.fields(); it.hasNext();) {
				Map.Entry<String, JsonNode> group = it.next();
				if (JCRMUtil.nls(group.getKey()).equals(localizedName)) {
					return new RaidObjectPropertyGroup(group.getValue());
				}
			}
		}
		return null;
	}
}
