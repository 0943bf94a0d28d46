package com.ibm.sysmgt.raidmgr.redfishclient;

import com.fasterxml.jackson.databind.JsonNode;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the storage-management library: the Redfish event processor. One polling thread
 * reads each managed server's event log (the "events" of its description) every few seconds (the
 * setting maxview.eventPollSeconds, default 5) and delivers the entries above that server's last
 * event ID as one "vSpherePluginRaidEvent" change whose new value is the List of RaidEvents.
 */
public class RedfishEventProcessor {

	public static final String RAID_EVENT = "vSpherePluginRaidEvent";

	private static final RedfishEventProcessor INSTANCE = new RedfishEventProcessor();

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	private Thread poller;

	public static RedfishEventProcessor getInstance() {
		return INSTANCE;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener, String propertyName) {
		listeners.addPropertyChangeListener(propertyName, listener);
	}

	/** Starts the polling thread; later calls find it running. */
	public synchronized void start() {
		if (poller != null) {
			return;
		}
		long interval = Long.getLong("maxview.eventPollSeconds", 5) * 1000;
		poller = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(interval);
					poll();
				} catch (InterruptedException e) {
					return;
				} catch (RuntimeException e) {
					JCRMLogger.getRaidLogger().error("Event poll failed", e);
				}
			}
		}, "RedfishEventProcessor");
		poller.setDaemon(true);
		poller.start();
	}

	private void poll() {
		for (ManagedSystem managedSystem : new ArrayList<>(Launch.getLaunch().getManagedSystems().getManagedSystems())) {
			String address = managedSystem.getManagedSystemID().getHostAddress();
			JsonNode description = RedfishAdapterDataProc.readDescription(address);
			if (description == null) {
				continue;
			}
			List<RaidEvent> events = new ArrayList<>();
			int lastEventID = managedSystem.getLastEventID();
			for (JsonNode entry : description.path("events")) {
				RaidEvent event = new RaidEvent(entry, description.path("serverName").asText(), address);
				if (event.getEventID() > managedSystem.getLastEventID()) {
					events.add(event);
					lastEventID = Math.max(lastEventID, event.getEventID());
				}
			}
			managedSystem.setLastEventID(lastEventID);
			if (!events.isEmpty()) {
				listeners.firePropertyChange(new PropertyChangeEvent(this, RAID_EVENT, null, events));
			}
		}
	}
}
