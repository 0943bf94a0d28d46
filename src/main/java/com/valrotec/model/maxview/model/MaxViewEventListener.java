/*
 * Handles batches of RAID events delivered as property changes and turns them into MaxViewEvent
 * records. It refreshes the configuration of each affected managed system, hands the events to
 * MaxViewService and tells WebSocket clients to refresh. getManagedSystemForEvent resolves each
 * event to a managed system and records its last event dates along the way.
 * updateManagementEventIDFile separately writes each managed system's last event ID to a JSON file
 * keyed by host address.
 */
package com.valrotec.model.maxview.model;

import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.valrotec.services.MaxViewService;
import com.valrotec.websocket.WebSocketSessionRegistry;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.wink.json4j.JSONObject;

public class MaxViewEventListener implements PropertyChangeListener {

	private MaxViewService maxViewService;

	public MaxViewEventListener(MaxViewService maxViewService) {
		this.maxViewService = maxViewService;
	}

	/**
	 * Retrieves managed system for the given event. This method first tries to locate the management station by unique ID if available,
	 * then falls back on server name, server address and finally a general event lookup.
	 * @param event The event to match for a managed system.
	 * @return ManagedSystem The retrieved managed system or null if not found.
	 */
	private ManagedSystem getManagedSystemForEvent(RaidEvent event) {

		ManagedSystem systemForEvent = null;
		// Attempt to resolve the managed system by unique ID. Not all events have this set.
		if (event.getUniqueID() != null) {
			systemForEvent = Launch.getLaunch().getManagedSystems().findManagementStationByUniqueID(event.getUniqueID());
		}

		// Fall back on server name
		if (systemForEvent == null && event.getServerName() != null) {
			systemForEvent = Launch.getLaunch().getManagedSystems().findManagedSystemByName(event.getServerName());
		}

		// Fall back on server address
		if (systemForEvent == null && event.getServerAddress() != null) {
			systemForEvent = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(event.getServerAddress());
		}

		// Final fall back
		if (systemForEvent == null) {
			systemForEvent = Launch.getLaunch().getManagedSystems().findManagedSystemForEvent(event);
		}

		// Resolving has a side effect: the found system's last event date is set from the event.
		// Event code 99998 also records the current time as that system's last forced refresh.
		if (systemForEvent != null) {
			// Set managed system LastEventDate to be the date in this event.
			systemForEvent.setLastEventDate(event.getEventDateInServerFormat());
			if (event.getEventCodeFromServer() == 99998) {
				systemForEvent.setLastForceRefreshEventDate(System.currentTimeMillis());
			}
		} else {
			JCRMLogger.getMaxViewLogger().info(new Object[] { "Managed system is null for event " + event.toString() });
		}
		return systemForEvent;
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {

		String propertyName = propertyChangeEvent.getPropertyName();
		Object eventList = propertyChangeEvent.getNewValue();

		JCRMLogger.getMaxViewLogger().debug(new Object[] { "propertyChange called: " + propertyName + ", eventList instanceof List: " + (eventList instanceof List) });

		// Only the vSpherePluginRaidEvent property is handled; other property names are ignored.
		if (propertyName.equalsIgnoreCase("vSpherePluginRaidEvent")) {
			List<MaxViewEvent> events = new ArrayList<>();

			try {
				// Nothing to process when the new value is null
				if (eventList == null) {
					return;
				}

				List<ManagedSystem> managedSystemList = new ArrayList<>();
				if (eventList instanceof List) {

					// The unchecked cast expects every element to be a RaidEvent; any other
					// element type throws and is handled by the catch below.
					for (RaidEvent raidEvent : (List<RaidEvent>) eventList) {

						JCRMLogger.getMaxViewLogger().debug(new Object[] { "Processing raid event: " + raidEvent.getEventString() });

						// Each return in these checks leaves propertyChange entirely. Later events
						// in the same batch, the configuration refresh and the service update are
						// all skipped for this batch.
						if (raidEvent.getEventString().equalsIgnoreCase("String for key [STATE_EVENT] not found.")) {
							return;
						}

						if (raidEvent.getEventType() == 9) {
							return;
						}
						if (raidEvent.getEventKey() != null) {
							if (raidEvent.getEventKey().equals("ADV_STAT_EVENT")) {
								return;
							}
						}
						// Type 10 events go through the refresh checks. A null key, or a
						// STATE_EVENT or PROGRESS_EVENT key, also ends the whole batch.
						if (raidEvent.getEventType() == 10) {
							JCRMLogger.getMaxViewLogger().debug(new Object[] { "Raid event is refresh event" });
							if (raidEvent.getEventKey() == null) {
								return;
							}
							if (raidEvent.getEventKey().equals("STATE_EVENT")) {
								return;
							}
							if (raidEvent.getEventKey().equals("PROGRESS_EVENT")) {
								return;
							}
						
							// Code 99998 marks a silent event. Its key becomes ALERT_EVENT_NO_SHOW
							// in either branch, and it still resolves a managed system for
							// refresh, but it is not added to the event list.
							if (raidEvent.getEventCodeFromServer() == 99998) {
								raidEvent.setEventKey("ALERT_EVENT_NO_SHOW");
							}
							
							if (!raidEvent.getEventKey().equals("ALERT_EVENT_NO_SHOW")) {
								JCRMLogger.getMaxViewLogger().info(new Object[] { "Event received which is not needed to refresh GUI" });
							}
						} else {
							if (raidEvent.getEventCodeFromServer() == 99998) {
								raidEvent.setEventKey("ALERT_EVENT_NO_SHOW");
							}
							// Only non-silent events outside type 10 set the event-arrived and
							// navigation flags on Launch.
							if ("ALERT_EVENT_NO_SHOW_DIALOG_CLOSE".equals(raidEvent.getEventKey()) || "ALERT_EVENT_NO_SHOW".equals(raidEvent.getEventKey())) {
								// Silent events do not trigger navigation
							} else {
								Launch.getLaunch().setvSpherePluginEventArised(true);
								Launch.getLaunch().setvSpherePluginNavigationRequired(true);
							}
						}
						// Event text containing DELETED or REMOVED, in any letter case, requires
						// navigation regardless of the event type.
						if ((raidEvent.getEventString().toUpperCase().contains("DELETED")) || (raidEvent.getEventString().toUpperCase().contains("REMOVED"))) {
							Launch.getLaunch().setvSpherePluginNavigationRequired(true);
						}

						ManagedSystem managedSystem = getManagedSystemForEvent(raidEvent);

						// The list keeps each managed system once. An unresolved event adds null
						// at most once, and the refresh loop skips it.
						if (!managedSystemList.contains(managedSystem)) {
							managedSystemList.add(managedSystem);
						}
						
						if(raidEvent.getEventCodeFromServer() != 99998) {
							JCRMLogger.getMaxViewLogger().debug(new Object[] {"Added to maxView event list"});
							MaxViewEvent maxViewEvent = new MaxViewEvent();
							maxViewEvent.setSeverity(raidEvent.getEventType());
							maxViewEvent.setComponent(raidEvent.getComponent());
							maxViewEvent.setSource(raidEvent.getSource());

							maxViewEvent.setSystemName(raidEvent.getServerName());
							maxViewEvent.setDescription(raidEvent.getEventString());
							maxViewEvent.setDateTime(raidEvent.getEventDateInServerFormat());
							maxViewEvent.setId(raidEvent.getEventID());

							events.add(maxViewEvent);
						}
					}
				}

				// Each affected system that has a data processor refreshes its configuration once
				// per batch; a failed refresh is only logged.
				for (ManagedSystem managedSystem : managedSystemList) {
					if (managedSystem != null) {
						if (managedSystem.getDataProc() != null) {
							boolean status = managedSystem.getDataProc().refreshConfiguration();
							if (status) {
								JCRMLogger.getMaxViewLogger().debug(new Object[] { "Initial config updated successfully" });
							} else {
								JCRMLogger.getMaxViewLogger().warn(new Object[] { "Failed to refresh configuration for managed system" });
							}
						}
					}
				}

				// These steps run even when the list is empty. For example, a batch of only
				// code-99998 events still sets the refresh flag and broadcasts.
				maxViewService.addInitialEvents(events);
				JCRMLogger.getMaxViewLogger().info(new Object[] { "Updated event list with " + events.size() + " events" });
				maxViewService.setRefreshNeeded(true);
				maxViewService.updateTree();

				// Broadcast REFRESH_EVENT to all connected WebSocket clients
				WebSocketSessionRegistry registry = WebSocketSessionRegistry.getInstance();
				if (registry != null) {
					registry.broadcast("{\"type\":\"REFRESH_EVENT\"}");
				}
			} catch (Exception ex) {
				JCRMLogger.getMaxViewLogger().error(new Object[] { "Exception processing property change event", ex });
			}
		}
	}

	public void updateManagementEventIDFile() { 
		JSONObject jsonObject = new JSONObject();
		// Overwrites ManagedSystemEventIDMapping.json in the vSphere plugin log directory, in
		// UTF-8. The file holds one object that maps each host address to its last event ID.
		try (FileOutputStream fileOutputStream =  new FileOutputStream(JCRMUtil.getvSpherePluginLogPath() + File.separator + "ManagedSystemEventIDMapping.json");
				OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8);
				BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);){


			Launch.getLaunch().getManagedSystems().getManagedSystems().stream().forEach(managedSystem ->{
				// A system whose entry fails is logged and left out; the others are still written.
				try {
					jsonObject.put(managedSystem.getManagedSystemID().getHostAddress(), managedSystem.getLastEventID());
				} catch (Exception e1) {
					JCRMLogger.getMaxViewLogger().error(new Object[] { "Exception occurred: " + e1.getMessage() });
				}

			});
			// The object is written in one piece after all entries are collected. If opening the
			// file throws, the exception is logged and nothing is written.
			bufferedWriter.write(jsonObject.toString());

		}
		catch(Exception e) {
			JCRMLogger.getMaxViewLogger().error(new Object[] { "Exception occurred " + e.getMessage()});
		}
	}

	/**
	 * @return the maxViewService
	 */
	public MaxViewService getMaxViewServiceImpl() {
		return maxViewService;
	}

	/**
	 * @param maxViewService the maxViewService to set
	 */
	public void setMaxViewService(MaxViewService maxViewService) {
		this.maxViewService = maxViewService;
	}

}
