/*
 * Declares the operations a MaxView backend offers its callers. These cover adding, importing and
 * deleting managed systems, fetching data, tree and chart results as strings, and a refresh flag.
 * The rest return lists of events, group details and device alerts, sorted by device category.
 */
package com.valrotec.services;

import com.valrotec.model.AddSystem;
import com.valrotec.model.ArrayGroupDetails;
import com.valrotec.model.LogicalGroupDetails;
import com.valrotec.model.MaxCacheArrayGroupDetails;
import com.valrotec.model.MaxCacheGroupDetails;
import com.valrotec.model.maxview.model.MaxViewEvent;
import com.valrotec.util.DeviceAlert;

import java.util.List;

import org.apache.wink.json4j.JSONObject;

public interface MaxViewService {

    String testMessage();

    /**
     * Takes the details of one system to add and reports the outcome as a string.
     */
    public String addSystem(AddSystem system);

    String getData(String call);

    String updateTree();

    String getChartData(String call);

    String getManagedSystemDetails();

    String deleteManagedHost(String deleteSystem);

    String importSystem(JSONObject json);

    /**
     * Paired with setRefreshNeeded as the getter and setter of one flag that tells callers whether
     * their view must be reloaded.
     */
    boolean isRefreshNeeded();

    void setRefreshNeeded(boolean refreshNeeded);



    /**
     * Returns every event; the selected node is not used to pick them.
     */
    List<MaxViewEvent> getEvents(String selectedNode);
    /**
     * Takes a whole starting list of events at once, while addEvents takes one event at a time.
     */
    void addInitialEvents(List<MaxViewEvent> eventsList);
    void addEvents(MaxViewEvent event);

    List<MaxViewEvent> getMaxViewEventList();

    List<MaxViewEvent> getMaxViewControllerEventList();

    List<MaxViewEvent> getMaxViewLogicalEventList();

    List<MaxViewEvent> getMaxViewPhysicalEventList();

    List<MaxViewEvent> getMaxViewEnclosureEventList();

    List<MaxViewEvent> getMaxViewConnectorEventList();

    List<MaxViewEvent> getMaxViewArrayEventList();

    List<MaxViewEvent> getMaxViewMaxCacheArrayEventList();

    List<MaxViewEvent> getMaxViewMaxCacheEventList();

    List<MaxViewEvent> getMaxViewSystemEventList();

    List<MaxCacheGroupDetails> getMaxCacheGroupDetailsList();

    List<MaxCacheArrayGroupDetails> getMaxCacheArrayGroupDetailsList();

    List<LogicalGroupDetails> getLogicalGroupDetailsList();

    List<ArrayGroupDetails> getArrayGroupDetailsList();

    List<PhysicalGroupDetails> getPhysicalGroupDetailsList();

    /**
     * Each of these methods returns the device alerts for one device category: physical, array,
     * controller, logical, MaxCache or enclosure.
     */
    List<DeviceAlert> getPhysicalDeviceAlertList();
    List<DeviceAlert> getArrayDeviceAlertList();
    List<DeviceAlert> getControllerDeviceAlertList();
    List<DeviceAlert> getLogicalDeviceAlertList();
    List<DeviceAlert> getMaxCacheDeviceAlertList();
    List<DeviceAlert> getEnclosureDeviceAlertList();

    /**
     * Returns MaxCache array alerts even though its name lacks the List suffix its neighbours
     * have.
     */
    List<DeviceAlert> getMaxCacheArrayDeviceAlert();
}
