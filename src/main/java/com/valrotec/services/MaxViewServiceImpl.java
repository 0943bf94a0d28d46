/*
 * Registers storage hosts, builds a JSON tree of each reachable host's controllers, arrays,
 * logical devices, connectors, enclosures and physical devices, returns overview JSON for one
 * selected node, and sorts incoming events into per-node lists. Every tree node carries an
 * underscore-joined unique ID built in updateTree. getData, the *RequestedData methods and the
 * private get* lookups split that ID back into the system address and the controller, connector
 * and device numbers. getData also stores the ID in activeSelectedNode; updateTree reads it to
 * mark the selected node, and addEvents and addInitialEvents read it to route events. Table rows
 * and alert lists are refilled by updateTree and the overview methods and handed out live, while
 * the per-node event lists are copy-on-write because getData fills them on new threads.
 */
package com.valrotec.services;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArrays;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.LoginInfo;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.valrotec.model.AddSystem;
import com.valrotec.model.ArrayGroupDetails;
import com.valrotec.model.LogicalGroupDetails;
import com.valrotec.model.MaxCacheArrayGroupDetails;
import com.valrotec.model.MaxCacheGroupDetails;
import com.valrotec.model.maxview.ArrayGroupTreeNode;
import com.valrotec.model.maxview.ArrayTreeNode;
import com.valrotec.model.maxview.ConnectorTreeNode;
import com.valrotec.model.maxview.ControllerTreeNode;
import com.valrotec.model.maxview.EnclosureTreeNode;
import com.valrotec.model.maxview.EnterpriseTreeNode;
import com.valrotec.model.maxview.LogicalDeviceTreeNode;
import com.valrotec.model.maxview.ManagedSystemTreeNode;
import com.valrotec.model.maxview.MaxCacheGroupTreeNode;
import com.valrotec.model.maxview.PhysicalDeviceGroupTreeNode;
import com.valrotec.model.maxview.PhysicalDeviceTreeNode;
import com.valrotec.model.maxview.TreeNode;
import com.valrotec.model.maxview.helper.ArrayHelper;
import com.valrotec.model.maxview.helper.ConnecterHelper;
import com.valrotec.model.maxview.helper.ControllerHelper;
import com.valrotec.model.maxview.helper.EnclosureHelper;
import com.valrotec.model.maxview.helper.LogicalDeviceHelper;
import com.valrotec.model.maxview.helper.PhysicalDeviceHelper;
import com.valrotec.model.maxview.helper.SystemHelper;
import com.valrotec.model.maxview.model.MaxViewEvent;
import com.valrotec.model.maxview.model.MaxViewEventListener;
import com.valrotec.util.DeviceAlert;
import com.valrotec.util.ManagedSystemPersistentHelper;
import com.valrotec.util.SystemTable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * Apart from the synchronized block in addSystem, no method here locks. The fields below are
 * shared by every caller of an instance and by the threads that getData and importSystem start.
 */
public class MaxViewServiceImpl implements MaxViewService {

	/**
	 * Device-type codes passed to getDeviceStatusIcon. NO_ACCESS and OTHER have no case there and
	 * yield an empty icon name.
	 */
	public static final int ENTERP = 0;

	/**
	 * Used by updateTree for spinning drives; drives where isNonSpinning holds use SSD instead,
	 * and both honour the nonEncrypted flag.
	 */
	public static final int PD = 1;

	/**
	 * Used for logical devices on arrays whose type is not "Cache"; the icon depends on the
	 * nonEncrypted flag.
	 */
	public static final int LD = 2;

	public static final int CTL = 3;

	/**
	 * Used for enclosure nodes, with the status taken from getHighestSeverityForEnclosure.
	 */
	public static final int ENCL = 4;

	/**
	 * SYS is the only type for which status 6, like 4, gives the error icon.
	 */
	public static final int SYS = 5;

	public static final int NO_ACCESS = 6;

	/**
	 * Used only when the adapter reports supports(209), which is when the maxCache group node is
	 * built.
	 */
	public static final int MCGROUP = 7;

	public static final int LDGROUP = 8;

	public static final int PDGROUP = 9;

	/**
	 * Used for connector nodes, with the status taken from getHighestSeverityForConnector.
	 */
	public static final int CONNECTORS = 10;

	public static final int ENCLOSURE = 11;

	/**
	 * Used for logical devices on arrays of type "Cache", labelled "Cache for" plus the associated
	 * device name.
	 */
	public static final int MC = 12;

	public static final int OTHER = 13;

	public static final int SSD = 14;

	public static final int MCP = 15;

	public static final int VPG = 16;

	public static final int VP = 17;

	public static final int VVG = 18;

	public static final int VV = 19;

	/**
	 * Used for controllers where supports(222) is false; SMARTHBA_ENCRYPTION_CTL is used when it
	 * holds.
	 */
	public static final int SMARTHBA_CTL = 20;

	public static final int ARRAY = 21;

	public static final int ARRAYGROUP = 22;

	public static final int SMR_HDD = 23;

	/**
	 * Used for arrays of type "Cache"; unlike the other encryption-aware types, its default status
	 * ignores nonEncrypted.
	 */
	public static final int MAXCACHE_ARRAY = 24;

	public static final int SMARTHBA_ENCRYPTION_CTL = 25;

	/**
	 * Root of the last tree built by updateTree. It is set to null at the start of each build, so
	 * it stays null when there is no managed-system list and holds a partly built root if the
	 * build throws.
	 */
	private EnterpriseTreeNode enterpriseTreeNode;

	/**
	 * Reachable only through the JSONObject getter and setter; the String getChartData ignores it
	 * and returns null.
	 */
	private JSONObject chartData = new JSONObject();

	/**
	 * Unique ID last passed to getData, with its surrounding quotes removed. updateTree compares
	 * each node's ID with it, ignoring case, to set selected. addEvents and addInitialEvents split
	 * it to choose the per-node list an event joins, and both expect it to be non-null.
	 */
	private String activeSelectedNode = null;

	/**
	 * Every event accepted by addEvents or addInitialEvents. The get*Events rebuild methods
	 * iterate it on threads started by getData while events may still be appended; a copy-on-write
	 * list lets them walk a snapshot without ConcurrentModificationException.
	 */
	private List<MaxViewEvent> maxViewEventList = new CopyOnWriteArrayList<MaxViewEvent>();

	/**
	 * A plain flag that is written and read only through the interface methods.
	 */
	private boolean refreshNeeded;

	/**
	 * Per-node event lists. Each one is cleared and refilled from maxViewEventList by its
	 * get*Events method on a thread started by getData, and is appended to by addEvents and
	 * addInitialEvents; the getters return the live list.
	 */
	private List<MaxViewEvent> maxViewControllerEventList = new CopyOnWriteArrayList<MaxViewEvent>();

	private List<MaxViewEvent> maxViewArrayEventList = new CopyOnWriteArrayList<MaxViewEvent>();

	private List<MaxViewEvent> maxViewLogicalEventList = new CopyOnWriteArrayList<MaxViewEvent>();

	private List<MaxViewEvent> maxViewPhysicalEventList = new CopyOnWriteArrayList<MaxViewEvent>();

	private List<MaxViewEvent> maxViewConnectorEventList = new CopyOnWriteArrayList<MaxViewEvent>();

	private List<MaxViewEvent> maxViewEnclosureEventList = new CopyOnWriteArrayList<MaxViewEvent>();

	private List<MaxViewEvent> maxViewMaxCacheEventList = new CopyOnWriteArrayList<MaxViewEvent>();

	private List<MaxViewEvent> maxViewMaxCacheArrayEventList = new CopyOnWriteArrayList<MaxViewEvent>();

	private List<MaxViewEvent> maxViewSystemEventList = new ArrayList<MaxViewEvent>();

	//Table List
	private List<MaxCacheGroupDetails> maxCacheGroupDetailsList = new ArrayList<MaxCacheGroupDetails>();

	/**
	 * Table rows. updateTree clears them first and refills them while it builds the tree, and the
	 * getters return these same list objects rather than copies.
	 */
	private List<MaxCacheArrayGroupDetails> maxCacheArrayGroupDetailsList = new ArrayList<MaxCacheArrayGroupDetails>();

	private List<LogicalGroupDetails> logicalGroupDetailsList = new ArrayList<LogicalGroupDetails>();

	private List<ArrayGroupDetails> arrayGroupDetailsList = new ArrayList<ArrayGroupDetails>();

	/**
	 * One row per drive placed in the tree, whether it sits behind an enclosure or is direct
	 * attached.
	 */
	private List<PhysicalGroupDetails> physicalGroupDetailsList = new ArrayList<PhysicalGroupDetails>();

	//Overview List
	private List<DeviceAlert> arrayDeviceAlertList = new ArrayList<DeviceAlert>();

	/**
	 * Alert lists. The matching *RequestedData method replaces each one, rather than appending to
	 * it, every time that kind of overview is built.
	 */
	private List<DeviceAlert> controllerDeviceAlertList = new ArrayList<DeviceAlert>();

	private List<DeviceAlert> logicalDeviceAlertList = new ArrayList<DeviceAlert>();

	private List<DeviceAlert> physicalDeviceAlertList = new ArrayList<DeviceAlert>();

	private List<DeviceAlert> enclosureDeviceAlertList = new ArrayList<DeviceAlert>();

	private List<DeviceAlert> maxCacheDeviceAlertList = new ArrayList<DeviceAlert>();

	private List<DeviceAlert> maxCacheArrayDeviceAlertList = new ArrayList<DeviceAlert>();

	/**
	 * Created anew by each importSystem call at the current number of managed systems, then
	 * incremented once per parsed system to number its SystemTable records.
	 */
	private AtomicInteger count = null;

	private final MaxViewService _maxViewService = null;

	/**
	 * Hands the event processor's events to this service; registered once, by the first addSystem.
	 */
	private MaxViewEventListener maxViewEventListener = null;

	/**
	 * Returns a constant string and reads no state.
	 */
	@Override
	public String testMessage() {
		return "This is Jordan";
	}

	/**
	 * Logs into one host and, on success, stores it with ManagedSystemPersistentHelper. It returns
	 * "Success", "Failure", or "Add system failed, <ip> already exists" when the address is
	 * already managed; importSystem counts results by the words "exists" and "fail" in them.
	 * importSystem calls it from several threads at once.
	 */
	@Override
	public String addSystem(AddSystem addSystem) {
		String ip = addSystem.getIpAddress();
		String uid = addSystem.getUsername();
		String pwd = addSystem.getPassword();
		String operatingSystem = addSystem.getOperatingSystem();
		boolean isESXi8 = addSystem.isEsxi8();
		// Where a setter is called twice below, the later value is the one that stays:
		// saveUIDandPW ends true and the operating system ends as 10 rather than the value from
		// JCRMOS.getOS().
		LoginInfo loginInfo = new LoginInfo();
		loginInfo.setHostname(ip);
		loginInfo.setId(uid);
		loginInfo.setCode(pwd);
		loginInfo.setTheDomain("localhost");
		loginInfo.setSaveUIDandPW(false);
		loginInfo.setPort(443);
		loginInfo.setTheDomain("localhost");
		loginInfo.setAddRemoteSystem(false);
		loginInfo.setSaveUIDandPW(true);
		loginInfo.setOperatingSystem(JCRMOS.getOS());
		loginInfo.setCommunicationProtocol(2);
		loginInfo.setOperatingSystem(10);
		loginInfo.setRedfishESXI(true);
		loginInfo.setJwtTokenRequired(false);
		// The JWT flag is turned on only when the request names an operating system and isEsxi8 is
		// true; otherwise it stays false.
		if (operatingSystem != null && isESXi8) {
			loginInfo.setJwtTokenRequired(true);
		}
		loginInfo.setTransportProtocol("https");
		// Number of systems managed before this add; it becomes the index of the stored
		// SystemTable.
		int systemCount = 0;

		// The event processor is started on every call and this service's one listener registered
		// by the first. A failure here is logged and the add continues.
		try {
			JCRMLogger.getRaidLogger().info("Staring thread RedfishEventProcessor");
			RedfishEventProcessor.getInstance().start();
			JCRMLogger.getRaidLogger().info("Started thread RedfishEventProcessor");
			// importSystem runs addSystem on parallel threads; without this lock two threads could
			// both see null and each register a listener with the event processor.
			synchronized (this) {
				if (maxViewEventListener == null) {
					maxViewEventListener = new MaxViewEventListener(this);
					RedfishEventProcessor.getInstance().addPropertyChangeListener(maxViewEventListener,
					    "vSpherePluginRaidEvent");
				}
			}
			// Runs on every call, including when the listener already existed.
			maxViewEventListener.updateManagementEventIDFile();
		} catch (Exception e) {
			JCRMLogger.getRaidLogger().error("Exception occurred while staring thread RedfishEventProcessor",
			    e.getMessage());
		}
		try {
			ManagedSystem managedSystem = null;
			// A null managed-system list skips the duplicate check and leaves systemCount at 0.
			if (Launch.getLaunch().getManagedSystems() != null) {
				systemCount = Launch.getLaunch().getManagedSystems().size();
				managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ip);
				if (managedSystem != null) {
					JCRMLogger.getRaidLogger().info("Add system failed, " + ip + " already exists");
					return "Add system failed, " + ip + " already exists";
				}
			}

			if (managedSystem == null) {
				JCRMLogger.getRaidLogger().info("Managed system is null");
			}
			ServerFacade.getInstance().setVspherePlugin(true);
			JCRMLogger.getRaidLogger().info("Going to call loginToVspherePluginRedfishServer()");
			String status = Launch.getLaunch().loginToVspherePluginRedfishServer(loginInfo);
			JCRMLogger.getRaidLogger().info("loginToVspherePluginRedfishServer() returned result: " + status);
			// The login answer is compared with "success", ignoring case; any other answer returns
			// "Failure" before anything is stored.
			if (!status.equalsIgnoreCase("success")) {
				return "Failure";
			}
			// The system is looked up again by address after login. If it is not found, the
			// dereference throws and "Failure" is returned.
			managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ip);
			RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
			// The stored record takes the server name from the live system and the caller's
			// credentials, with 2, port 443 and "https" as in loginInfo.
			SystemTable systemTable = new SystemTable(systemCount, raidSystem.getServerName(), uid, pwd, ip, 2, 443,
			    "https");
			ManagedSystemPersistentHelper.add(systemTable);
			return "Success";
		} catch (Exception e) {
			System.out.println("Status: " + e.getMessage());
			JCRMLogger.getRaidLogger().error("Exception occurred due to : ", e);
			return "Failure";
		}
	}

	
	
	
	/**
	 * Returns overview JSON for the node whose unique ID is given, or "" when nothing matches. The
	 * last underscore segment picks the branch. For most device kinds a new thread rebuilds that
	 * kind's event list while the overview is built and returned on the caller's thread.
	 */
	@Override
	public String getData(String data) {

		// The regex removes one leading and one trailing double quote, so an input of
		// "\"enterprise-0\"" becomes enterprise-0 before it is split or stored.
		String cleanData = data.replaceAll("^\"|\"$", "");
		activeSelectedNode = cleanData;
		// Example: "enterprise-0_a-b-c-d-0_controller-1" splits into three parts and selectedNode
		// is "controller-1"; a two-part ID such as "enterprise-0_a-b-c-d-0" is a system node.
		String[] dataSplit = cleanData.split("_");
		String selectedNode = dataSplit[dataSplit.length - 1];
		// The returned list is discarded; getEvents returns the shared list whatever node it is
		// given.
		getEvents(selectedNode);

		// The enterprise test comes first, and a two-part ID is then treated as a system before
		// any device keyword is checked.
		if (JCRMUtil.containsIgnoreCase("enterprise", selectedNode)) {
			return enterPriseData();
		} else if (dataSplit.length == 2) {
			return systemRequestedData(cleanData);
		} else if (JCRMUtil.containsIgnoreCase("controller", selectedNode)) {
			// The thread is not joined: the overview is returned at once, so the controller event
			// list may still be filling when the caller reads it.
			new Thread(new Runnable() {
				public void run() {
					getControllerEvents(cleanData);
				}
			}).start();
			return controllerRequestedData(cleanData, selectedNode);
		} else if (JCRMUtil.containsIgnoreCase("array", selectedNode)
		    || JCRMUtil.containsIgnoreCase("maxCacheArray", selectedNode)) {
			new Thread(new Runnable() {
				public void run() {
					// maxCacheArray is checked before the plain array rule, since both kinds of
					// node reach this branch.
					if (JCRMUtil.containsIgnoreCase("maxCacheArray", selectedNode)) {
						getMaxCacheArrayEvents(cleanData);
					} else {
						getArrayEvents(cleanData);
					}
				}
			}).start();
			return arrayRequestedData(cleanData, selectedNode);
		} else if (JCRMUtil.containsIgnoreCase("logicalDevice", selectedNode)
		    || JCRMUtil.containsIgnoreCase("maxCacheDevice", selectedNode)) {
			new Thread(new Runnable() {
				public void run() {
					if (JCRMUtil.containsIgnoreCase("logicalDevice", selectedNode)) {
						getLogicalEvents(cleanData);
					} else {
						getMaxCacheLogicalEvents(cleanData);
					}
				}
			}).start();
			return logicalDeviceRequestedData(cleanData, selectedNode);
		} else if (JCRMUtil.containsIgnoreCase("connector", selectedNode)) {
			return connectorRequestedData(cleanData, selectedNode);
		} else if (JCRMUtil.containsIgnoreCase("enclosure", selectedNode)) {
			new Thread(new Runnable() {
				public void run() {
					getEnclosureEvents(cleanData);
				}
			}).start();
			return enclosureRequestedData(cleanData, selectedNode);
		} else if (JCRMUtil.containsIgnoreCase("physicalDevice", selectedNode)) {
			new Thread(new Runnable() {
				public void run() {
					getPhysicalEvents(cleanData);
				}
			}).start();
			return physicalDeviceRequestedData(cleanData, selectedNode);
		} else {
			// Segments that match no keyword, such as "pdgroupgroup-0", fall back to
			// systemRequestedData, which is given the original input with its quotes still in
			// place.
			return systemRequestedData(data);
		}
	}

	/** Method is used to return the system overview data for MaxView Storage Manager for managed Systems. */
	private String systemRequestedData(String data) {
		String[] uniqueIDSplit = data.split("_");
		// Example: for "enterprise-0_a-b-c-d-0" the last part becomes "a.b.c.d.0", and cutting at
		// the last dot leaves "a.b.c.d", which drops the system-count suffix. The first system
		// matched by containsIgnoreCase is returned; otherwise the result is "".
		String ipAddressWithCount = uniqueIDSplit[uniqueIDSplit.length - 1].replace("-", ".");
		String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
		if (Launch.getLaunch().getManagedSystems() != null) {
			com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), ipAddress)) {
					SystemHelper systemHelper = new SystemHelper(managedSystem, raidSystem);
					return systemHelper.getJsonObject().toString();
				}
				System.out.println("Does not match IP");
			}
		}
		return "";
	}

	/** Method is used to return the physicalDevice overview data for MaxView Storage Manager for managed Systems. */
	private String physicalDeviceRequestedData(String data, String selectedNode) {
		// systemIP is the whole ID with every dash turned into a dot, not only the address, and it
		// is tested against each system's host IP with containsIgnoreCase.
		String systemIP = data.replace("-", ".");
		String[] splitData = data.split("_");
		int adapterID = 0;
		// IDs with an enclosure segment are one segment longer. Example:
		// "enterprise-0_S_controller-1_pdgroupgroup-0_connector-0_enclosure-1_physicalDevice-0:3"
		// has seven parts, so length minus 5 is index 2, "controller-1", giving adapter 1. The
		// direct-attached form has six parts and uses length minus 4.
		if (JCRMUtil.containsIgnoreCase("enclosure", data)) {
			String[] controllerSplit = splitData[splitData.length - 5].split("-");
			adapterID = Integer.valueOf(controllerSplit[1]);
		} else {
			String[] controllerSplit = splitData[splitData.length - 4].split("-");
			adapterID = Integer.valueOf(controllerSplit[1]);
		}
		if (Launch.getLaunch().getManagedSystems() != null) {
			com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), systemIP)) {
					String[] selectedNodeSplit = selectedNode.split("-");
					// A selected segment of "physicalDevice-0:3" gives channel 0 and device 3 for
					// getPhysicalDeviceByDeviceID.
					String[] physicalDeviceSplit = selectedNodeSplit[1].split(":");
					CcodeAdapter ccodeAdapter = (CcodeAdapter) raidSystem.getAdapter(adapterID);
					CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ccodeAdapter.getPhysicalDeviceByDeviceID(
					    Integer.valueOf(physicalDeviceSplit[0]), Integer.valueOf(physicalDeviceSplit[1]));
					PhysicalDeviceHelper physicalDeviceHelper = new PhysicalDeviceHelper(ccodeHardDrive);
					// The physical alert list is replaced with this drive's alerts before the JSON
					// is returned.
					physicalDeviceAlertList = physicalDeviceHelper.getPhysicalDeviceAlert();
					return physicalDeviceHelper.getJsonObject().toString();
				}
			}

		}
		return "";
	}

	/** Method is used to return the enclosure overview data for MaxView Storage Manager for managed Systems. */
	private String enclosureRequestedData(String data, String selectedNode) {
		String systemIP = data.replace("-", ".");
		String[] splitData = data.split("_");
		// Example: "..._controller-1_pdgroupgroup-0_connector-0_enclosure-1" has six parts; length
		// minus 4 is the controller and length minus 2 is the connector, here 0.
		String[] controllerSplit = splitData[splitData.length - 4].split("-");
		int adapterID = Integer.valueOf(controllerSplit[1]);
		if (Launch.getLaunch().getManagedSystems() != null) {
			com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), systemIP)) {
					String[] connectorNodeSplit = splitData[splitData.length - 2].split("-");
					int connectorID = Integer.valueOf(connectorNodeSplit[1]);
					CcodeAdapter ccodeAdapter = (CcodeAdapter) raidSystem.getAdapter(adapterID);
					SortedSet<SASConnector> connectors = ccodeAdapter.getSASConnectors();
					Iterator connectorsItr = connectors.iterator();
					while (connectorsItr != null && connectorsItr.hasNext()) {
						SASConnector connector = (SASConnector) connectorsItr.next();
						// The result is the first SESEnclosureDevice in the adapter's device
						// collection whose connector equals this one; the number in the enclosure
						// segment is not compared.
						if (connector.getConnectorID() == connectorID) {
							Vector<?> physicalDevices = ccodeAdapter.getPhysicalDeviceCollection(null);
							for (Object object : Collections.list(physicalDevices.elements())) {
								if (object instanceof SESEnclosureDevice) {
									SESEnclosureDevice sesEnclosureDevice = (SESEnclosureDevice) object;
									if (sesEnclosureDevice.getConnectorByConnectorName() != null
									    && sesEnclosureDevice.getConnectorByConnectorName().equals(connector)) {
										EnclosureHelper enclosureHelper = new EnclosureHelper(sesEnclosureDevice);
										enclosureDeviceAlertList = enclosureHelper.getEnclosureDeviceAlert();
										return enclosureHelper.getJsonObject().toString();
									}
								}
							}
						}
					}
				}
			}
		}
		return "";
	}

	/** Method is used to return the connector overview data for MaxView Storage Manager for managed Systems. */
	private String connectorRequestedData(String data, String selectedNode) {
		String systemIP = data.replace("-", ".");
		String[] splitData = data.split("_");
		// Connector IDs such as "..._controller-1_pdgroupgroup-0_connector-0" have five parts, so
		// length minus 3 is the controller, and the selected segment gives connector 0.
		String[] controllerSplit = splitData[splitData.length - 3].split("-");
		int adapterID = Integer.valueOf(controllerSplit[1]);
		if (Launch.getLaunch().getManagedSystems() != null) {
			com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), systemIP)) {
					String[] selectedNodeSplit = selectedNode.split("-");
					int connectorID = Integer.valueOf(selectedNodeSplit[1]);
					CcodeAdapter ccodeAdapter = (CcodeAdapter) raidSystem.getAdapter(adapterID);
					SortedSet<SASConnector> connectors = ccodeAdapter.getSASConnectors();
					Iterator<SASConnector> connectorsItr = connectors.iterator();
					while (connectorsItr != null && connectorsItr.hasNext()) {
						SASConnector connector = connectorsItr.next();
						if (connector.getConnectorID() == connectorID) {
							// No alert list is filled for connectors, unlike the other device
							// overviews.
							ConnecterHelper connecterHelper = new ConnecterHelper(connector, ccodeAdapter);
							return connecterHelper.getJsonObject().toString();
						}
					}
				}
			}
		}
		return "";
	}

	/** Method is used to return the logicalDevice overview data for MaxView Storage Manager for managed Systems. */
	private String logicalDeviceRequestedData(String data, String selectedNode) {
		String systemIP = data.replace("-", ".");
		String[] splitData = data.split("_");
		// Logical and maxCache device IDs such as
		// "..._controller-1_arraygroup-0_array-0_logicalDevice-2" have six parts, so length minus
		// 4 is the controller, and the selected segment gives logical device 2.
		String[] controllerSplit = splitData[splitData.length - 4].split("-");
		int adapterID = Integer.valueOf(controllerSplit[1]);
		if (Launch.getLaunch().getManagedSystems() != null) {
			com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), systemIP)) {
					String[] selectedNodeSplit = selectedNode.split("-");
					int logicalDeviceID = Integer.valueOf(selectedNodeSplit[1]);
					CcodeAdapter ccodeAdapter = (CcodeAdapter) raidSystem.getAdapter(adapterID);
					CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ccodeAdapter.getLogicalDrive(logicalDeviceID);
					LogicalDeviceHelper logicalDeviceHelper = new LogicalDeviceHelper(ccodeLogicalDrive);
					// maxCache devices come through here as well and fill logicalDeviceAlertList,
					// which getMaxCacheDeviceAlertList also returns.
					logicalDeviceAlertList = logicalDeviceHelper.getLogicalDeviceAlert();
					return logicalDeviceHelper.getJsonObject().toString();
				}
			}

		}
		return "";
	}

	/** Method is used to return the array overview data for MaxView Storage Manager for managed Systems. */
	private String arrayRequestedData(String data, String selectedNode) {
		String systemIP = data.replace("-", ".");
		String[] splitData = data.split("_");
		// Array and maxCache array IDs such as "..._controller-1_arraygroup-0_array-0" have five
		// parts, and length minus 3 is the controller.
		String[] controllerSplit = splitData[splitData.length - 3].split("-");
		int adapterID = Integer.valueOf(controllerSplit[1]);
		if (Launch.getLaunch().getManagedSystems() != null) {
			com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), systemIP)) {
					String[] selectedNodeSplit = selectedNode.split("-");
					int arrayID = Integer.valueOf(selectedNodeSplit[1]);
					CcodeAdapter ccodeAdapter = (CcodeAdapter) raidSystem.getAdapter(adapterID);
					CcodeArray ccodeArray = (CcodeArray) ccodeAdapter.getArray(arrayID);
					ArrayHelper arrayHelper = new ArrayHelper(ccodeArray);
					// maxCache arrays also fill arrayDeviceAlertList, which
					// getMaxCacheArrayDeviceAlert returns.
					arrayDeviceAlertList = arrayHelper.getArrayDeviceAlert();
					return arrayHelper.getJsonObject().toString();
				}
			}
		}
		return "";
	}

	/** Method is used to return the controller overview data for MaxView Storage Manager for managed Systems. */
	private String controllerRequestedData(String data, String selectedNode) {
		String systemIP = data.replace("-", ".");
		if (Launch.getLaunch().getManagedSystems() != null) {
			com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), systemIP)) {
					String[] selectedNodeSplit = selectedNode.split("-");
					// The selected segment "controller-1" gives adapter 1.
					int adapterID = Integer.valueOf(selectedNodeSplit[1]);
					CcodeAdapter ccodeAdapter = (CcodeAdapter) raidSystem.getAdapter(adapterID);
					ControllerHelper controllerHelper = new ControllerHelper(ccodeAdapter);
					controllerDeviceAlertList = controllerHelper.getControllerDeviceAlert();
					return controllerHelper.getJsonObject().toString();
				}
			}
		}
		return "";
	}

	/** Method is used to return the enterprise overview data for MaxView Storage Manager for managed Systems. */
	private String enterPriseData() {
		JSONObject jsonObject = new JSONObject();
		try {
			// Produces {"Enterprise":"Enterprise"}; if put throws, the empty catch leaves the
			// object empty.
			jsonObject.put("Enterprise", "Enterprise");
		} catch (JSONException e) {
			// Nothing To Do
		}
		return jsonObject.toString();
	}

	/**
	 * Rebuilds the whole tree from the live managed systems and returns it as JSON written by
	 * Jackson's ObjectMapper, refilling the five table lists on the way. It returns null when
	 * there is no managed-system list, and "Failure" plus the exception message when any step
	 * throws, including the number parsing of array sizes.
	 */
	@Override
	public String updateTree() {
		StringWriter stringWriter = null;
		SmartArrays arrays = null;
		PhysicalDrives drives = null;
		LogicalDrives lDrives = null;
		int systemCount = 0;
		// The table lists are cleared before anything else, so an early return or a failure leaves
		// them empty or partly filled.
		this.maxCacheArrayGroupDetailsList.clear();
		this.maxCacheGroupDetailsList.clear();
		this.logicalGroupDetailsList.clear();
		this.arrayGroupDetailsList.clear();
		this.physicalGroupDetailsList.clear();
		enterpriseTreeNode = null;
		try {
			if (Launch.getLaunch().getManagedSystems() == null) {
				return null;
			}
			ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			// The root icon uses the highest severity across all systems, from
			// getHighestSeverityForSystem.
			enterpriseTreeNode = new EnterpriseTreeNode("Enterprise",
			    getDeviceStatusIcon(ENTERP, getHighestSeverityForSystem(managedSystems), false), false, false, false);
			enterpriseTreeNode.getChildren().clear();
			enterpriseTreeNode.setUniqueId("enterprise-0");
			enterpriseTreeNode.setExpanded(true);
			List<TreeNode> managedSystemList = new ArrayList<TreeNode>();
			for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
				ManagedSystemTreeNode managedSystemTreeNode = null;
				// An unreachable system gets a bare node named by its address, with no children.
				if (managedSystem.isReachable()) {
					RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
					// Each system icon uses the highest status of this system.
					managedSystemTreeNode = new ManagedSystemTreeNode(raidSystem.getHostIP(),
					    getDeviceStatusIcon(SYS, managedSystem.getHighestSeverity(), false), false, false, false,
					    raidSystem.getHostIP());
					// systemCount counts reachable systems only. Example: host a.b.c.d as the
					// first reachable system yields "enterprise-0_a-b-c-d-0", and the next
					// reachable system ends in "-1".
					String systemUniqueID = "enterprise-0" + "_" + raidSystem.getHostIP().replace(".", "-") + "-"
					    + systemCount;
					managedSystemTreeNode.setUniqueId(systemUniqueID);
					managedSystemTreeNode.setExpanded(true);
					// Each level compares its ID with activeSelectedNode, ignoring case, so the
					// last opened node stays selected after a rebuild.
					if (activeSelectedNode != null && activeSelectedNode.equalsIgnoreCase(systemUniqueID)) {
						managedSystemTreeNode.setSelected(true);
					}
					systemCount++;
					// Only CcodeAdapter children are shown; other kinds of child are skipped.
					Enumeration<?> adapters = raidSystem.enumerateChildren();
					while (adapters.hasMoreElements()) {
						Object adapterObject = adapters.nextElement();
						if (adapterObject != null && adapterObject instanceof CcodeAdapter) {
							CcodeAdapter adapter = (CcodeAdapter) adapterObject;
							ControllerTreeNode controllerTreeNode = null;
							// Adapters where supports(222) holds get the encrypted-controller icon
							// set; the others get the plain controller set.
							if (adapter.supports(222)) {
								controllerTreeNode = new ControllerTreeNode("Controller " + adapter.getDisplayID(),
								    getDeviceStatusIcon(SMARTHBA_ENCRYPTION_CTL, adapter.getHighestSeverity(), false),
								    false, false, false, adapter.getID());
							} else {
								controllerTreeNode = new ControllerTreeNode("Controller " + adapter.getDisplayID(),
								    getDeviceStatusIcon(SMARTHBA_CTL, adapter.getHighestSeverity(), false), false, false,
								    false, adapter.getID());
							}
							// A controller ID adds "_controller-" and the adapter ID to the system
							// ID, e.g. "..._controller-1".
							String controllerUniqueId = systemUniqueID + "_controller-" + adapter.getID();
							controllerTreeNode.setExpanded(true);
							if (activeSelectedNode != null && activeSelectedNode.equalsIgnoreCase(controllerUniqueId)) {
								controllerTreeNode.setSelected(true);
							}
							controllerTreeNode.setUniqueId(controllerUniqueId);
							drives = adapter.getPhysicalDrivesContainer();
							arrays = adapter.getArraysContainer();
							lDrives = adapter.getLogicalDrivesContainer();
							// Arrays are sorted by ascending ID, so IDs 2, 0, 1 become 0, 1, 2,
							// and the tree children and table rows follow array-ID order.
							ArrayList<CcodeArray> arrayCollection = Collections.list(arrays.enumerateArrays());
							Collections.sort(arrayCollection, new Comparator<CcodeArray>() {
								@Override
								public int compare(CcodeArray array, CcodeArray comparingArray) {
									return array.getID() - comparingArray.getID();
								}
							});

							MaxCacheGroupTreeNode maxCacheGroupTreeNode = null;
							String maxCacheArrayGroupUniqueId = null;
							// The maxCache group node exists only when supports(209) holds;
							// otherwise maxCacheGroupTreeNode stays null. Its icon comes from the
							// cache logical drives only.
							if (adapter.supports(209)) {
								maxCacheGroupTreeNode = new MaxCacheGroupTreeNode("maxCache Device",
								    getDeviceStatusIcon(MCGROUP, getHighestSeverityForMaxCacheGroup(lDrives), false),
								    false, false, false, null);
								// maxCache arrays and their devices hang under
								// "..._maxcachearraygroup-0"; every other array goes under
								// "..._arraygroup-0".
								maxCacheArrayGroupUniqueId = controllerUniqueId + "_" + "maxcachearraygroup-0";
								maxCacheGroupTreeNode.setUniqueId(maxCacheArrayGroupUniqueId);
								if (activeSelectedNode != null
								    && activeSelectedNode.equalsIgnoreCase(maxCacheArrayGroupUniqueId)) {
									maxCacheGroupTreeNode.setSelected(true);
								}
							}
							// The array group node is always built, even when there are no arrays.
							ArrayGroupTreeNode arrayGroupTreeNode = new ArrayGroupTreeNode("Arrays And Logical Devices",
							    getDeviceStatusIcon(ARRAYGROUP, getHighestSeverityForArrayGroup(arrays), false), false,
							    false, false, null);
							String arrayGroupUniqueId = controllerUniqueId + "_" + "arraygroup-0";
							arrayGroupTreeNode.setUniqueId(arrayGroupUniqueId);
							if (activeSelectedNode != null && activeSelectedNode.equalsIgnoreCase(arrayGroupUniqueId)) {
								arrayGroupTreeNode.setSelected(true);
							}
							for (int i = 0; i < arrayCollection.size(); i++) {
								SmartArray array = arrayCollection.get(i);
								String arrayUniqueId = null;
								String maxCacheArrayUniqueId = null;
								CcodeArray ccodearray = (CcodeArray) array;
								ArrayTreeNode arrayTreeNode = null;
								ArrayTreeNode maxCacheArrayTreeNode = null;
								if (array instanceof CcodeArray) {
									// Arrays of type "Cache" become maxCache array nodes and rows;
									// all other arrays become ordinary array nodes and rows.
									if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
										// With SED encryption on the controller, the icon shows as
										// encrypted when isSedBasedEncryptedArray is true; without
										// it, the plain icon is always used.
										if (adapter.isControllerSEDEncryption()) {
											maxCacheArrayTreeNode = new ArrayTreeNode(array.getArrayName(),
											    getDeviceStatusIcon(MAXCACHE_ARRAY, array.getOverallStatus(),
											        ccodearray.isSedBasedEncryptedArray() ? false : true),
											    false, false, false, array.getID(), adapter.getID());
										} else {
											maxCacheArrayTreeNode = new ArrayTreeNode(array.getArrayName(),
											    getDeviceStatusIcon(MAXCACHE_ARRAY, array.getOverallStatus(), true), false,
											    false, false, array.getID(), adapter.getID());
										}
										MaxCacheArrayGroupDetails maxCacheArrayGroupDetails = new MaxCacheArrayGroupDetails();
										maxCacheArrayGroupDetails.setName(array.getArrayName());
										maxCacheArrayGroupDetails.setStatus(ccodearray.getStatus());
										maxCacheArrayGroupDetails.setBlockSize(ccodearray.getBlockSizeAsString());
										maxCacheArrayGroupDetails.setInterfaceType(ccodearray.getArrayInterfaceType());
										maxCacheArrayGroupDetails
										    .setLogicalCount(String.valueOf(ccodearray.getLogicalDriveCount()));
										maxCacheArrayGroupDetails
										    .setPhysicalCount(String.valueOf(ccodearray.getHardDriveCount()));
										// Free size is the parsed unused-space value times the
										// parsed block size, divided by 1,048,576. Example:
										// 2097152 and 512 give 1073741824 / 1048576 = 1024. If
										// either value fails to parse, the whole build ends
										// through the outer catch.
										long unUsedSize = Long.parseLong(ccodearray.getUnUsedSpace())
										    * Long.parseLong(ccodearray.getBlockSize()) / (1024 * 1024);
										maxCacheArrayGroupDetails
										    .setFreeSize(new RaidObjectSize(unUsedSize).getDisplayStringWithUnit());
										maxCacheArrayGroupDetailsList.add(maxCacheArrayGroupDetails);
										// Example maxCache array ID:
										// "..._controller-1_maxcachearraygroup-0_maxCacheArray-3",
										// built on the group ID set above.
										maxCacheArrayUniqueId = maxCacheArrayGroupUniqueId + "_maxCacheArray-"
										    + array.getID();
										maxCacheArrayTreeNode.setUniqueId(maxCacheArrayUniqueId);
										if (activeSelectedNode != null
										    && activeSelectedNode.equalsIgnoreCase(maxCacheArrayUniqueId)) {
											maxCacheArrayTreeNode.setSelected(true);
										}
									} else {
										if (adapter.isControllerSEDEncryption()) {
											arrayTreeNode = new ArrayTreeNode(array.getArrayName(),
											    getDeviceStatusIcon(ARRAY, array.getOverallStatus(),
											        ccodearray.isSedBasedEncryptedArray() ? false : true),
											    false, false, false, array.getID(), adapter.getID());
										} else {
											arrayTreeNode = new ArrayTreeNode(array.getArrayName(),
											    getDeviceStatusIcon(ARRAY, array.getOverallStatus(), true), false, false,
											    false, array.getID(), adapter.getID());
										}
										// Ordinary array rows also carry the assigned spare count,
										// which maxCache rows lack.
										ArrayGroupDetails arrayGroupDetails = new ArrayGroupDetails();
										arrayGroupDetails.setName(array.getArrayName());
										arrayGroupDetails.setStatus(ccodearray.getStatus());
										arrayGroupDetails.setBlockSize(ccodearray.getBlockSizeAsString());
										arrayGroupDetails.setInterfaceType(ccodearray.getArrayInterfaceType());
										arrayGroupDetails.setLogicalCount(String.valueOf(ccodearray.getLogicalDriveCount()));
										arrayGroupDetails.setPhysicalCount(String.valueOf(ccodearray.getHardDriveCount()));
										arrayGroupDetails.setSpareDriveCount(String.valueOf(ccodearray.getAssignedSpareCount()));
										long unUsedSize = Long.parseLong(ccodearray.getUnUsedSpace())
										    * Long.parseLong(ccodearray.getBlockSize()) / (1024 * 1024);
										arrayGroupDetails.setFreeSize(new RaidObjectSize(unUsedSize).getDisplayStringWithUnit());
										arrayGroupDetailsList.add(arrayGroupDetails);
										// Example: "..._controller-1_arraygroup-0_array-0".
										arrayUniqueId = arrayGroupUniqueId + "_array-" + array.getID();
										arrayTreeNode.setUniqueId(arrayUniqueId);
										if (activeSelectedNode != null
										    && activeSelectedNode.equalsIgnoreCase(arrayUniqueId)) {
											arrayTreeNode.setSelected(true);
										}
									}
									// Logical devices are reached through the array's
									// logical-device chunks; a chunk whose target is not a
									// CcodeLogicalDrive is skipped.
									Enumeration<?> logicalDeviceChunks = ccodearray.enumerateLogicalDeviceChunks();
									while (logicalDeviceChunks.hasMoreElements()) {
										Chunk logicalDriveChunk = (Chunk) logicalDeviceChunks.nextElement();
										LogicalDrive lDrive = logicalDriveChunk.getTargetLogicalDrive();
										if (lDrive instanceof CcodeLogicalDrive) {
											CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) lDrive;
											LogicalDeviceTreeNode logicalDeviceTreeNode = null;
											LogicalDeviceTreeNode maxLogicalDeviceTreeNode = null;
											if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
												// A cache device is labelled after the logical
												// device it serves, found by parsing
												// getAssociatedLogicalDevice as an ID: for
												// associated name X the label is "Cache for X". When
												// no such device exists, no node or row is added for
												// the cache device.
												LogicalDrive logicalDevice = adapter
												    .getLogicalDrive(Integer.parseInt(ccodeLogicalDrive.getAssociatedLogicalDevice()));
												if (logicalDevice != null) {
													String associatedDeviceName = logicalDevice.getShortDisplayName();
													String maxCacheLogicalDisplayName = "Cache";
													maxCacheLogicalDisplayName += " for " + associatedDeviceName;
													if (adapter.isControllerSEDEncryption()) {
														maxLogicalDeviceTreeNode = new LogicalDeviceTreeNode(maxCacheLogicalDisplayName,
														    getDeviceStatusIcon(MC, ccodeLogicalDrive.getOverallStatus(),
														        ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice() ? false : true),
														    false, false, false, ccodeLogicalDrive.getID(), adapter.getID(),
														    array.getID());
													} else {
														maxLogicalDeviceTreeNode = new LogicalDeviceTreeNode(
														    maxCacheLogicalDisplayName,
														    getDeviceStatusIcon(MC, ccodeLogicalDrive.getOverallStatus(), true),
														    false, false, false, ccodeLogicalDrive.getID(), adapter.getID(),
														    array.getID());
													}
													String maxCacheStatus = null;
													// The controller's own status text is shown when
													// supports(203) holds and the status is the RPI text
													// or the state is 5, or, whatever supports(203)
													// says, when the status is encryption migration,
													// rebuilding or rekey. Next, supports(203) with
													// state 255 and a non-empty status also uses it;
													// otherwise getDisplayState is shown.
													if (((ccodeLogicalDrive.getAdapter().supports(203))
													    && (ccodeLogicalDrive.getSmartArrayLDStatus()
													        .equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRpiInProgress"))
													        || ccodeLogicalDrive.getState() == 5))
													    || ccodeLogicalDrive.getSmartArrayLDStatus()
													        .equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveEncryptionMigration"))
													    || ccodeLogicalDrive.getSmartArrayLDStatus()
													        .equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRebuilding"))
													    || ccodeLogicalDrive.getSmartArrayLDStatus()
													        .equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRekey"))) {
														maxCacheStatus = ccodeLogicalDrive.getSmartArrayLDStatus();
													} else if (ccodeLogicalDrive.getAdapter().supports(203)
													    && (ccodeLogicalDrive.getState() == 255
													        && !ccodeLogicalDrive.getSmartArrayLDStatus().equals(""))) {
														maxCacheStatus = ccodeLogicalDrive.getSmartArrayLDStatus();
													} else {
														maxCacheStatus = ccodeLogicalDrive.getDisplayState();
													}
													MaxCacheGroupDetails maxCacheGroupDetails = new MaxCacheGroupDetails();
													maxCacheGroupDetails.setArrayName(array.getArrayName());
													maxCacheGroupDetails.setName(ccodeLogicalDrive.getShortDisplayName());
													maxCacheGroupDetails.setState(maxCacheStatus);
													maxCacheGroupDetails.setBlockSize(ccodearray.getBlockSizeAsString());
													maxCacheGroupDetails.setInterfaceType(ccodearray.getArrayInterfaceType());
													maxCacheGroupDetails.setRaidLevel(ccodeLogicalDrive.getDisplayRaidLevel());
													maxCacheGroupDetails
													    .setTotalSize(ccodeLogicalDrive.getDataSpaceSizeObject().getDisplayStringWithUnit());
													// The stripe column shows both values as "stripe /
													// full stripe", e.g. "256 / 768".
													String stripeSize = (ccodeLogicalDrive.getStripeSize() + " / "
													    + ccodeLogicalDrive.getFullStripeSize());
													maxCacheGroupDetails.setStripeSize(stripeSize);
													maxCacheGroupDetailsList.add(maxCacheGroupDetails);
													// Example: "..._maxCacheArray-3_maxCacheDevice-5".
													String logicalUniqueId = maxCacheArrayUniqueId + "_maxCacheDevice-"
													    + ccodeLogicalDrive.getID();
													maxLogicalDeviceTreeNode.setUniqueId(logicalUniqueId);
													if (activeSelectedNode != null
													    && activeSelectedNode.equalsIgnoreCase(logicalUniqueId)) {
														maxLogicalDeviceTreeNode.setSelected(true);
													}
													maxCacheArrayTreeNode.getChildren().add(maxLogicalDeviceTreeNode);
												}
											} else {
												// With supports(267) and controller SED encryption,
												// the icon is encrypted when
												// isSedBasedEncryptedLogicalDevice is true, whatever
												// supports(222) says. Otherwise, with supports(222)
												// the nonEncrypted flag comes from
												// isPlainTextVolume, and adapters without it always
												// get the plain icon.
												if (adapter.supports(222)) {
													if (adapter.supports(267) && adapter.isControllerSEDEncryption()) {
														logicalDeviceTreeNode = new LogicalDeviceTreeNode(
														    ccodeLogicalDrive.getShortDisplayName(),
														    getDeviceStatusIcon(LD, ccodeLogicalDrive.getOverallStatus(),
														        ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice() ? false : true),
														    false, false, false, ccodeLogicalDrive.getID(), adapter.getID(),
														    array.getID());
													} else {
														logicalDeviceTreeNode = new LogicalDeviceTreeNode(
														    ccodeLogicalDrive.getShortDisplayName(),
														    getDeviceStatusIcon(LD, ccodeLogicalDrive.getOverallStatus(),
														        ccodeLogicalDrive.isPlainTextVolume()),
														    false, false, false, ccodeLogicalDrive.getID(), adapter.getID(),
														    array.getID());
													}
												} else {
													if (adapter.supports(267) && adapter.isControllerSEDEncryption()) {
														logicalDeviceTreeNode = new LogicalDeviceTreeNode(
														    ccodeLogicalDrive.getShortDisplayName(),
														    getDeviceStatusIcon(LD, ccodeLogicalDrive.getOverallStatus(),
														        ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice() ? false : true),
														    false, false, false, ccodeLogicalDrive.getID(), adapter.getID(),
														    array.getID());
													} else {
														logicalDeviceTreeNode = new LogicalDeviceTreeNode(
														    ccodeLogicalDrive.getShortDisplayName(),
														    getDeviceStatusIcon(LD, ccodeLogicalDrive.getOverallStatus(), true),
														    false, false, false, ccodeLogicalDrive.getID(), adapter.getID(),
														    array.getID());
													}
												}
												String logicalDeviceStatus = null;
												// show the controller-reported status while RPI, encryption migration,
												// rebuild or rekey is in progress
												if (((ccodeLogicalDrive.getAdapter().supports(203))
												    && (ccodeLogicalDrive.getSmartArrayLDStatus()
												        .equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRpiInProgress"))
												        || ccodeLogicalDrive.getState() == 5))
												    || ccodeLogicalDrive.getSmartArrayLDStatus()
												        .equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveEncryptionMigration"))
												    || ccodeLogicalDrive.getSmartArrayLDStatus()
												        .equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRebuilding"))
												    || ccodeLogicalDrive.getSmartArrayLDStatus()
												        .equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRekey"))) {
													logicalDeviceStatus = ccodeLogicalDrive.getSmartArrayLDStatus();
												} else if (ccodeLogicalDrive.getAdapter().supports(203)
												    && (ccodeLogicalDrive.getState() == 255
												        && !ccodeLogicalDrive.getSmartArrayLDStatus().equals(""))) {
													logicalDeviceStatus = ccodeLogicalDrive.getSmartArrayLDStatus();
												} else {
													logicalDeviceStatus = ccodeLogicalDrive.getDisplayState();
												}
												LogicalGroupDetails logicalGroupDetails = new LogicalGroupDetails();
												logicalGroupDetails.setArrayName(array.getArrayName());
												logicalGroupDetails.setName(ccodeLogicalDrive.getShortDisplayName());
												logicalGroupDetails.setState(logicalDeviceStatus);
												logicalGroupDetails.setBlockSize(ccodearray.getBlockSizeAsString());
												logicalGroupDetails.setInterfaceType(ccodearray.getArrayInterfaceType());
												logicalGroupDetails.setRaidLevel(ccodeLogicalDrive.getDisplayRaidLevel());
												logicalGroupDetails.setTotalSize(ccodeLogicalDrive.getDataSpaceSizeObject().getDisplayStringWithUnit());
												String stripeSize = ccodeLogicalDrive.getStripeSize() + " / "
												    + ccodeLogicalDrive.getFullStripeSize();
												logicalGroupDetails.setStripeSize(stripeSize);

												logicalGroupDetailsList.add(logicalGroupDetails);
												// Example:
												// "..._arraygroup-0_array-0_logicalDevice-2"; the
												// device node is added to the array node built for
												// this array.
												String logicalUniqueId = arrayUniqueId + "_logicalDevice-"
												    + ccodeLogicalDrive.getID();
												logicalDeviceTreeNode.setUniqueId(logicalUniqueId);
												if (activeSelectedNode != null
												    && activeSelectedNode.equalsIgnoreCase(logicalUniqueId)) {
													logicalDeviceTreeNode.setSelected(true);
												}
												arrayTreeNode.getChildren().add(logicalDeviceTreeNode);
											}
										}
									}
									// Exactly one of the two array nodes is non-null here,
									// according to the array type.
									if (maxCacheArrayTreeNode != null) {
										maxCacheGroupTreeNode.getChildren().add(maxCacheArrayTreeNode);
									}
									if (arrayTreeNode != null) {
										arrayGroupTreeNode.getChildren().add(arrayTreeNode);
									}
								}
							}
							// The maxCache group is added before the array group, and the
							// physical-device group is added last, which gives the child order
							// under each controller.
							if (maxCacheGroupTreeNode != null) {
								controllerTreeNode.getChildren().add(maxCacheGroupTreeNode);
							}
							if (arrayGroupTreeNode != null) {
								controllerTreeNode.getChildren().add(arrayGroupTreeNode);
							}
							// The group icon comes from getHighestSeverityForPDGroup, which covers
							// the adapter's drives, enclosures and connectors.
							PhysicalDeviceGroupTreeNode physicalDeviceGroupTreeNode = new PhysicalDeviceGroupTreeNode(
							    "Physical Devices", getDeviceStatusIcon(PDGROUP, getHighestSeverityForPDGroup(adapter), false),
							    false, false, false, null);
							// Example: "..._controller-1_pdgroupgroup-0".
							String physicalDeviceGroupId = controllerUniqueId + "_" + "pdgroupgroup-0";
							physicalDeviceGroupTreeNode.setUniqueId(physicalDeviceGroupId);
							if (activeSelectedNode != null
							    && activeSelectedNode.equalsIgnoreCase(physicalDeviceGroupId)) {
								physicalDeviceGroupTreeNode.setSelected(true);
							}
							SortedSet<SASConnector> connectors = adapter.getSASConnectors();
							Iterator<SASConnector> connectorsItr = connectors.iterator();
							while (connectorsItr != null && connectorsItr.hasNext()) {
								SASConnector connector = connectorsItr.next();
								// Each SAS connector gets a node whose icon reflects the worst
								// drive tied to it, from getHighestSeverityForConnector.
								ConnectorTreeNode connectorTreeNode = new ConnectorTreeNode(
								    connector.getConnectorDisplayName(),
								    getDeviceStatusIcon(CONNECTORS, getHighestSeverityForConnector(connector, drives), false),
								    false, false, false, connector.getConnectorName(), connector.getConnectorID(),
								    adapter.getID());
								String connectorUniqueId = physicalDeviceGroupId + "_" + "connector-"
								    + connector.getConnectorID();
								connectorTreeNode.setUniqueId(connectorUniqueId);
								if (activeSelectedNode != null && activeSelectedNode.equalsIgnoreCase(connectorUniqueId)) {
									connectorTreeNode.setSelected(true);
								}
								// The full device collection is scanned once per connector, and
								// enclosures and drives are matched to this connector by name,
								// ignoring case.
								Vector<?> physicalDevices = adapter.getPhysicalDeviceCollection(null);
								for (Object object : Collections.list(physicalDevices.elements())) {
									if (object instanceof SESEnclosureDevice) {
										SESEnclosureDevice sesEnclosureDevice = (SESEnclosureDevice) object;
										// An enclosure belongs to this connector when the
										// connector names match, ignoring case.
										if (connector.getConnectorName().equalsIgnoreCase(sesEnclosureDevice.getConnectorName())) {
											EnclosureTreeNode enclosureTreeNode = new EnclosureTreeNode(
											    "Enclosure " + sesEnclosureDevice.getEnclosureID(),
											    getDeviceStatusIcon(ENCL, getHighestSeverityForEnclosure(adapter,
											        sesEnclosureDevice, drives), false),
											    false, false, false, sesEnclosureDevice.getEnclosureID(),
											    adapter.getID(), connector.getConnectorID(),
											    sesEnclosureDevice.getConnectorName());
											// Example:
											// "..._pdgroupgroup-0_connector-0_enclosure-1".
											String enclosureUniqueId = connectorUniqueId + "_" + "enclosure-"
											    + sesEnclosureDevice.getEnclosureID();
											if (activeSelectedNode != null
											    && activeSelectedNode.equalsIgnoreCase(enclosureUniqueId)) {
												enclosureTreeNode.setSelected(true);
											}
											enclosureTreeNode.setUniqueId(enclosureUniqueId);
											// Every drive on every channel is checked for each
											// enclosure; a drive is placed here only when both its
											// enclosure ID and its connector name match.
											Enumeration<?> enumChannels = drives.enumerateChannels();
											while (enumChannels.hasMoreElements()) {
												ChannelBase ch = (ChannelBase) enumChannels.nextElement();
												Enumeration<?> channelDrivesEnum = ch.getSortedPhysicalDrives();
												while (channelDrivesEnum.hasMoreElements()) {
													CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) channelDrivesEnum.nextElement();
													// nonEncrypted comes from isEncryptedDrive and is
													// replaced by the isSelfEncryptingDrive test when
													// supports(267) and controller SED encryption are
													// both on.
													boolean nonEncrypted = ccodeHardDrive.isEncryptedDrive() ? false : true;
													if (adapter.supports(267) && adapter.isControllerSEDEncryption()) {
														nonEncrypted = ccodeHardDrive.isSelfEncryptingDrive() ? false : true;
													}
													if (ccodeHardDrive.getEnclosureID() == sesEnclosureDevice.getEnclosureID()
													    && ccodeHardDrive.getConnectorName()
													        .equalsIgnoreCase(sesEnclosureDevice.getConnectorName())) {
														PhysicalDeviceTreeNode physicalDeviceTreeNode = null;
														// Non-spinning drives use the SSD icon set; the
														// others use the hard-drive set.
														if (ccodeHardDrive.isNonSpinning()) {
															physicalDeviceTreeNode = new PhysicalDeviceTreeNode(
															    "Physical Device " + ccodeHardDrive.getDeviceID(),
															    getDeviceStatusIcon(SSD, ccodeHardDrive.getOverallStatus(), nonEncrypted),
															    false, false, false, ccodeHardDrive.getChannelID(), ccodeHardDrive.getDeviceID(),
															    adapter.getID(), connector.getConnectorID(),
															    ccodeHardDrive.getConnectorName(), sesEnclosureDevice.getEnclosureID());
														} else {
															physicalDeviceTreeNode = new PhysicalDeviceTreeNode(
															    "Physical Device " + ccodeHardDrive.getDeviceID(),
															    getDeviceStatusIcon(PD, ccodeHardDrive.getOverallStatus(), nonEncrypted),
															    false, false, false, ccodeHardDrive.getChannelID(), ccodeHardDrive.getDeviceID(),
															    adapter.getID(), connector.getConnectorID(),
															    ccodeHardDrive.getConnectorName(), sesEnclosureDevice.getEnclosureID());
														}

														// Example: channel 0, device 3 in that enclosure
														// gives "..._enclosure-1_physicalDevice-0:3", the
														// form that physicalDeviceRequestedData and
														// getPhysicalDevice split on ":".
														String driveUniqueId = enclosureUniqueId + "_" + "physicalDevice-"
														    + ccodeHardDrive.getChannelID() + ":" + ccodeHardDrive.getDeviceID();
														int interfaceType = ccodeHardDrive.getInterfaceType();
														String protocol = "0";

														// Interface types below 1 leave protocol as "0",
														// which matches no rule below and ends as "".
														if (interfaceType >= 1) {
															protocol = ChannelBase.getDisplayType(interfaceType);
														}
														// The display type is folded to a short label,
														// tested in this order: text with SCSI becomes SAS,
														// ATA becomes SATA, NVMe becomes "NVMe SSD", and
														// anything else becomes "".
														if (protocol.contains("SCSI")) {
															protocol = "SAS";
														} else if (protocol.contains("ATA")) {
															protocol = "SATA";
														} else if (protocol.contains("NVMe")) {
															protocol = "NVMe SSD";
														} else {
															protocol = "";
														}
														String blockSize = ccodeHardDrive.getBlockSizeAsString();
														// Only two block sizes are named: "512" becomes "512
														// Bytes", and "4K" drops its K to become "4 KB"; any
														// other text shows "Unknown".
														if (blockSize.equals("512")) {
															blockSize = blockSize + " Bytes";
														} else if (blockSize.equals("4K")) {
															blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
														} else {
															blockSize = "Unknown";
														}
														// use the controller-reported status when supported and the
														// drive state is 255
														String state = "";
														if ((ccodeHardDrive.getAdapter().supports(203))
														    && (ccodeHardDrive.getState() == 255)) {
															state = ccodeHardDrive.getSmartArrayPDStatus();
														} else {
															state = ccodeHardDrive.getDisplayState();
														}
														PhysicalGroupDetails physicalGroupDetails = new PhysicalGroupDetails();
														physicalGroupDetails.setConnectorName(connector.getConnectorName());
														// The enclosure column uses the enclosure device's
														// getDeviceID, not the getEnclosureID used in the
														// tree ID.
														physicalGroupDetails.setEnclosureID(String.valueOf(sesEnclosureDevice.getDeviceID()));
														physicalGroupDetails.setSlotID("Slot " + ccodeHardDrive.getSlotID());
														physicalGroupDetails.setState(state);
														physicalGroupDetails.setBlockSize(blockSize);
														physicalGroupDetails.setInterfaceType(protocol);
														physicalGroupDetails.setModel(ccodeHardDrive.getModel());
														physicalGroupDetails
														    .setTotalSize(ccodeHardDrive.getSizeObject().getDisplayStringWithUnit());
														physicalGroupDetailsList.add(physicalGroupDetails);
														physicalDeviceTreeNode.setUniqueId(driveUniqueId);
														if (activeSelectedNode != null
														    && activeSelectedNode.equalsIgnoreCase(driveUniqueId)) {
															physicalDeviceTreeNode.setSelected(true);
														}
														enclosureTreeNode.getChildren().add(physicalDeviceTreeNode);
													}
												}
											}
											connectorTreeNode.getChildren().add(enclosureTreeNode);
										}
									} else if (object instanceof CcodeHardDrive) {
										// Drives listed directly in the device collection are
										// shown only when their connector name matches and their
										// enclosure ID is Integer.MAX_VALUE; they hang straight
										// under the connector.
										CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) object;
										boolean nonEncrypted = ccodeHardDrive.isEncryptedDrive() ? false : true;
										if (adapter.supports(267) && adapter.isControllerSEDEncryption()) {
											nonEncrypted = ccodeHardDrive.isSelfEncryptingDrive() ? false : true;
										}
										if (connector.getConnectorName().equalsIgnoreCase(ccodeHardDrive.getConnectorName())
										    && ccodeHardDrive.getEnclosureID() == Integer.MAX_VALUE) {
											PhysicalDeviceTreeNode physicalDeviceTreeNode = null;
											if (ccodeHardDrive.isNonSpinning()) {
												physicalDeviceTreeNode = new PhysicalDeviceTreeNode(
												    "Physical Device " + ccodeHardDrive.getDeviceID(),
												    getDeviceStatusIcon(SSD, ccodeHardDrive.getOverallStatus(), nonEncrypted), false,
												    false, false, ccodeHardDrive.getChannelID(), ccodeHardDrive.getDeviceID(),
												    adapter.getID(), connector.getConnectorID(), ccodeHardDrive.getConnectorName(),
												    Integer.MAX_VALUE);
											} else {
												physicalDeviceTreeNode = new PhysicalDeviceTreeNode(
												    "Physical Device " + ccodeHardDrive.getDeviceID(),
												    getDeviceStatusIcon(PD, ccodeHardDrive.getOverallStatus(), nonEncrypted), false,
												    false, false, ccodeHardDrive.getChannelID(), ccodeHardDrive.getDeviceID(),
												    adapter.getID(), connector.getConnectorID(), ccodeHardDrive.getConnectorName(),
												    Integer.MAX_VALUE);
											}
											int interfaceType = ccodeHardDrive.getInterfaceType();
											String protocol = "0";

											if (interfaceType >= 1) {
												protocol = ChannelBase.getDisplayType(interfaceType);
											}
											if (protocol.contains("SCSI")) {
												protocol = "SAS";
											} else if (protocol.contains("ATA")) {
												protocol = "SATA";
											} else if (protocol.contains("NVMe")) {
												protocol = "NVMe SSD";
											} else {
												protocol = "";
											}
											String blockSize = ccodeHardDrive.getBlockSizeAsString();
											if (blockSize.equals("512")) {
												blockSize = blockSize + " Bytes";
											} else if (blockSize.equals("4K")) {
												blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
											} else {
												blockSize = "Unknown";
											}

											// use the controller-reported status when supported and the
											// drive state is 255
											String state = "";
											if ((ccodeHardDrive.getAdapter().supports(203))
											    && (ccodeHardDrive.getState() == 255)) {
												state = ccodeHardDrive.getSmartArrayPDStatus();
											} else {
												state = ccodeHardDrive.getDisplayState();
											}
											PhysicalGroupDetails physicalGroupDetails = new PhysicalGroupDetails();
											physicalGroupDetails.setConnectorName(connector.getConnectorName());
											// Direct-attached rows show the label "Direct Attached
											// " in place of an enclosure number.
											physicalGroupDetails.setEnclosureID("Direct Attached ");
											physicalGroupDetails.setSlotID("Slot " + ccodeHardDrive.getSlotID());
											physicalGroupDetails.setState(state);
											physicalGroupDetails.setBlockSize(blockSize);
											physicalGroupDetails.setInterfaceType(protocol);
											physicalGroupDetails.setModel(ccodeHardDrive.getModel());
											physicalGroupDetails.setTotalSize(ccodeHardDrive.getSizeObject().getDisplayStringWithUnit());
											physicalGroupDetailsList.add(physicalGroupDetails);

											// Example:
											// "..._pdgroupgroup-0_connector-0_physicalDevice-0:3",
											// one segment shorter than the enclosure form.
											String driveUniqueId = connectorUniqueId + "_" + "physicalDevice-"
											    + ccodeHardDrive.getChannelID() + ":" + ccodeHardDrive.getDeviceID();

											if (activeSelectedNode != null
											    && activeSelectedNode.equalsIgnoreCase(driveUniqueId)) {
												physicalDeviceTreeNode.setSelected(true);
											}
											physicalDeviceTreeNode.setUniqueId(driveUniqueId);
											connectorTreeNode.getChildren().add(physicalDeviceTreeNode);
										}
									}
								}
								physicalDeviceGroupTreeNode.getChildren().add(connectorTreeNode);
							}
							controllerTreeNode.getChildren().add(physicalDeviceGroupTreeNode);
							managedSystemTreeNode.getChildren().add(controllerTreeNode);
						}
					}
					// Runs after each reachable system, so when no selection is stored the root
					// ends up selected.
					if (activeSelectedNode == null) {
						enterpriseTreeNode.setSelected(true);
					}
				} else {
					managedSystemTreeNode = new ManagedSystemTreeNode(
					    managedSystem.getManagedSystemID().getHostAddress(),
					    getDeviceStatusIcon(SYS, managedSystem.getHighestSeverity(), false), false, false,
					    false, managedSystem.getManagedSystemID().getHostAddress());
					// Unreachable systems do not advance systemCount: an unreachable system first
					// and a reachable one second both get IDs ending in "-0".
					String systemUniqueID = "enterprise-0" + "_"
					    + managedSystem.getManagedSystemID().getHostAddress().replace(".", "-") + "-"
					    + systemCount;
					managedSystemTreeNode.setUniqueId(systemUniqueID);
				}
				managedSystemList.add(managedSystemTreeNode);
				System.out.println("managedSystemList: " + managedSystemList.size());
			}
			enterpriseTreeNode.getChildren().addAll(managedSystemList);
			// The comparator returns 0 for display names that are equal ignoring case and 1 for
			// any other pair, so each new node is placed after those already in the set, keeping
			// list order, and a node judged equal while it is placed is not added.
			Set<TreeNode> set = new TreeSet<TreeNode>(new Comparator<TreeNode>() {
				@Override
				public int compare(TreeNode firstTreeNode, TreeNode secondTreeNode) {
					if (firstTreeNode.getDisplayName().equalsIgnoreCase(secondTreeNode.getDisplayName())) {
						return 0;
					}
					return 1;
				}
			});
			set.addAll(enterpriseTreeNode.getChildren());
			enterpriseTreeNode.getChildren().clear();
			enterpriseTreeNode.getChildren().addAll(set);
			// Jackson writes the root with all of its children into the StringWriter, which the
			// finally block closes.
			stringWriter = new StringWriter();
			JCRMLogger.getRaidLogger().info("Status is ");
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.writeValue(stringWriter, enterpriseTreeNode);
			return stringWriter.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// The exception message is appended directly after "Failure".
			return "Failure" + e.getMessage();
		} finally {
			try {
				if (stringWriter != null) {
					stringWriter.close();
				}
			} catch (Exception e2) {
				// closing a StringWriter has no effect
			}
		}
	}

	/**
	 * Worst status of the enclosure and of every drive, on any channel, whose enclosure ID and
	 * connector name match it, starting from 1. The drives argument is replaced by the adapter's
	 * container before use. Example: matching drives at 1 and 3 and the enclosure at 4 give 4,
	 * shown as enclosure-icon-error.
	 */
	private int getHighestSeverityForEnclosure(CcodeAdapter adapter, SESEnclosureDevice enclosure,
	    PhysicalDrives drives) {
		int drivesSev;
		int enclosureSeverity = 1;
		drives = adapter.getPhysicalDrivesContainer();
		Enumeration<?> enumChannels = drives.enumerateChannels();
		while (enumChannels.hasMoreElements()) {
			ChannelBase channel = (ChannelBase) enumChannels.nextElement();
			Enumeration<?> enumPhysicalDrives = channel.getPhysicalDrives();
			while (enumPhysicalDrives.hasMoreElements()) {
				CcodeHardDrive drive = (CcodeHardDrive) enumPhysicalDrives.nextElement();
				// A null connector name becomes a single space so that equalsIgnoreCase is never
				// called on null; two null names then match each other.
				String driveConnectorName = drive.getConnectorName() == null ? " " : drive.getConnectorName();
				String enclosureConnectorName = enclosure.getConnectorName() == null ? " "
				    : enclosure.getConnectorName();
				if (drive.getEnclosureID() == enclosure.getEnclosureID()
				    && driveConnectorName.equalsIgnoreCase(enclosureConnectorName)) {
					if ((drivesSev = drive.getOverallStatus()) > enclosureSeverity) {
						enclosureSeverity = drivesSev;
					}
				}
			}
		}
		if ((drivesSev = enclosure.getOverallStatus()) > enclosureSeverity) {
			enclosureSeverity = drivesSev;
		}
		return enclosureSeverity;
	}

	/**
	 * Highest getOverallStatus over the CcodeArray children, never below 1; an adapter with no
	 * arrays yields 1, the ok icon.
	 */
	private int getHighestSeverityForArrayGroup(SmartArrays arrays) {
		int drivesSev;
		int hiSev = 1;
		Enumeration<?> enumArrays = arrays.enumerateChildren();
		while (enumArrays.hasMoreElements()) {
			SmartArray array = (SmartArray) enumArrays.nextElement();
			if (array instanceof CcodeArray) {
				CcodeArray ccodeArray = (CcodeArray) array;
				if ((drivesSev = ccodeArray.getOverallStatus()) > hiSev) {
					hiSev = drivesSev;
				}
			}
		}
		return hiSev;
	}

	/**
	 * Only logical drives that are maxCache or of type "Cache" count; the condition skips all
	 * others, and any status not above the current maximum. Example: cache drives at 2 and 4 plus
	 * a plain drive at 6 give 4.
	 */
	private int getHighestSeverityForMaxCacheGroup(LogicalDrives lDrives) {
		int drivesSev;
		int hiSev = 1;
		Enumeration<?> enumLogicalDrives = lDrives.enumerateChildren();
		while (enumLogicalDrives.hasMoreElements()) {
			LogicalDrive lDrive = (LogicalDrive) enumLogicalDrives.nextElement();
			if (lDrive instanceof CcodeLogicalDrive) {
				CcodeLogicalDrive ld = (CcodeLogicalDrive) lDrive;
				if (!(ld.isMaxCache() || ld.getDriveType().equalsIgnoreCase("Cache"))
				    || !((drivesSev = ld.getOverallStatus()) > hiSev))
					continue;
				hiSev = drivesSev;
			}
		}
		return hiSev;
	}

	/**
	 * Worst status across the adapter's drives, the devices picked by PhysicalDeviceTypeFilter(3)
	 * (which are cast to SESEnclosureDevice), and its connectors' getHighestSeverity, starting at
	 * 1.
	 */
	private int getHighestSeverityForPDGroup(CcodeAdapter adapter) {
		int drivesSev;
		int hiSev = 1;
		PhysicalDrives drives = adapter.getPhysicalDrivesContainer();
		Enumeration<?> enumChannels = drives.enumerateChannels();
		while (enumChannels.hasMoreElements()) {
			ChannelBase ch = (ChannelBase) enumChannels.nextElement();
			Enumeration<?> enumPhysicalDrives = ch.getPhysicalDrives();
			while (enumPhysicalDrives.hasMoreElements()) {
				CcodeHardDrive drive = (CcodeHardDrive) enumPhysicalDrives.nextElement();
				if ((drivesSev = drive.getOverallStatus()) > hiSev) {
					hiSev = drivesSev;
				}
			}
		}
		Vector<?> enclosureDevices = adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(3));
		Enumeration<?> enumEnclosures = enclosureDevices.elements();
		while (enumEnclosures.hasMoreElements()) {
			SESEnclosureDevice enclosure = (SESEnclosureDevice) enumEnclosures.nextElement();
			if ((drivesSev = enclosure.getOverallStatus()) > hiSev) {
				hiSev = drivesSev;
			}
		}
		SortedSet<SASConnector> connectors = adapter.getSASConnectors();
		Iterator<SASConnector> connectorsItr = connectors.iterator();
		while (connectorsItr != null && connectorsItr.hasNext()) {
			SASConnector connector = connectorsItr.next();
			// Null connectors are skipped, and getHighestSeverity is called a second time when its
			// value wins.
			if (connector != null && connector.getHighestSeverity(adapter) > hiSev) {
				hiSev = connector.getHighestSeverity(adapter);
			}
		}
		return hiSev;
	}

	/**
	 * A drive counts for this connector when isConnectedTo says so, or when any ID in its
	 * getConnectorIDVec equals the connector's ID. Example: a drive with IDs [0, 2] at status 3
	 * raises connector 2 from 1 to 3.
	 */
	private int getHighestSeverityForConnector(SASConnector connectorIn, PhysicalDrives pdrives) {
		int drivesSev;
		int connectorSeverity = 1;
		Enumeration<?> enumChannels = pdrives.enumerateChannels();
		while (enumChannels.hasMoreElements()) {
			ChannelBase channel = (ChannelBase) enumChannels.nextElement();
			Enumeration<?> enumPhysicalDrives = channel.getPhysicalDrives();
			while (enumPhysicalDrives.hasMoreElements()) {
				CcodeHardDrive drive = (CcodeHardDrive) enumPhysicalDrives.nextElement();
				if (connectorIn.isConnectedTo(drive)) {
					if ((drivesSev = drive.getOverallStatus()) > connectorSeverity) {
						connectorSeverity = drivesSev;
					}
					// A drive already counted through isConnectedTo skips the ID-vector check.
					continue;
				}
				if (drive.getConnectorIDVec() == null || drive.getConnectorIDVec().size() <= 0)
					continue;
				for (int connectorIndex = 0; connectorIndex < drive.getConnectorIDVec().size(); ++connectorIndex) {
					int driveConnectorID = (Integer) drive.getConnectorIDVec().get(connectorIndex);
					if (driveConnectorID != connectorIn.getConnectorID()
					    || !((drivesSev = drive.getOverallStatus()) > connectorSeverity))
						continue;
					connectorSeverity = drivesSev;
				}
			}
		}
		return connectorSeverity;
	}

	/**
	 * Maps a device-type code and a status to an icon name. Within each type, 2 and 3 give the
	 * warning icon, 1 the ok icon, 4 the error icon, and any other value the type's default.
	 * nonEncrypted matters only for SSD, LD, MAXCACHE_ARRAY, ARRAY, MC and PD. Example: (PD, 4,
	 * false) gives "hdd-encrypted-icon-error".
	 */
	public String getDeviceStatusIcon(int devType, int overallStatus, boolean nonEncrypted) {
		String iconStr = "";
		switch (devType) {
			case SYS:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "system-icon-warning";
						break;
					}
					case 1: {
						iconStr = "system-icon-ok";
						break;
					}
					case 6: {
						iconStr = "system-icon-error";
						break;
					}
					case 4: {
						iconStr = "system-icon-error";
						break;
					}
					// For SYS, statuses such as 0 or 5 fall through to here and show as ok.
					default: {
						iconStr = "system-icon-ok";
					}
				}
				break;
			case PDGROUP:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "pd-group-icon-warning";
						break;
					}
					case 1: {
						iconStr = "pd-group-icon-ok";
						break;
					}
					case 4: {
						iconStr = "pd-group-icon-error";
						break;
					}
					default: {
						iconStr = "pd-group-icon-ok";
					}
				}
				break;
			case CONNECTORS:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "connector-icon-warning";
						break;
					}
					case 1: {
						iconStr = "connector-icon-ok";
						break;
					}
					case 4: {
						iconStr = "connector-icon-error";
						break;
					}
					default: {
						iconStr = "connector-icon-ok";
					}
				}
				break;
			case ENCL:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "enclosure-icon-warning";
						break;
					}
					case 1: {
						iconStr = "enclosure-icon-ok";
						break;
					}
					case 4: {
						iconStr = "enclosure-icon-error";
						break;
					}
					default: {
						iconStr = "enclosure-icon-ok";
					}
				}
				break;
			// Some types, this one among them, return image paths instead of the short icon names.
			case SMR_HDD: {
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "../resource/images/pd_blue_warning.png";
						break;
					}
					case 1: {
						iconStr = "../resource/images/pd_blue_ok.png";
						break;
					}
					case 4: {
						iconStr = "../resource/images/pd_blue_error.png";
						break;
					}
					default: {
						iconStr = "../resource/images/pd_blue.png";
					}
				}
				break;
			}
			case SSD:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = nonEncrypted ? "ssd-icon-warning" : "ssd-encrypted-icon-warning";
						break;
					}
					case 1: {
						iconStr = nonEncrypted ? "ssd-icon-ok" : "ssd-encrypted-icon-ok";
						break;
					}
					case 4: {
						iconStr = nonEncrypted ? "ssd-icon-error" : "ssd-encrypted-icon-error";
						break;
					}
					default: {
						iconStr = nonEncrypted ? "ssd-icon-ok" : "ssd-encrypted-icon-ok";
					}
				}
				break;
			case MCGROUP:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "maxcache-group-icon-warning";
						break;
					}
					case 1: {
						iconStr = "maxcache-group-icon-ok";
						break;
					}
					case 4: {
						iconStr = "maxcache-group-icon-error";
						break;
					}
					default: {
						iconStr = "maxcache-group-icon-ok";
					}
				}
				break;
			case ARRAYGROUP:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "array-group-icon-warning";
						break;
					}
					case 1: {
						iconStr = "array-group-icon-ok";
						break;
					}
					case 4: {
						iconStr = "array-group-icon-error";
						break;
					}
					default: {
						iconStr = "array-group-icon-ok";
					}
				}
				break;
			case LDGROUP:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "../resource/images/vds_warning.png";
						break;
					}
					case 1: {
						iconStr = "../resource/images/vds_ok.png";
						break;
					}
					case 4: {
						iconStr = "../resource/images/vds_error.png";
						break;
					}
					default: {
						iconStr = "../resource/images/vds.png";
					}
				}
				break;
			case CTL:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "controller-icon-warning";
						break;
					}
					case 1: {
						iconStr = "controller-icon-ok";
						break;
					}
					case 4: {
						iconStr = "controller-icon-error";
						break;
					}
					default: {
						iconStr = "controller-icon-ok";
					}
				}
				break;
			case SMARTHBA_CTL:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "controller-icon-warning";
						break;
					}
					case 1: {
						iconStr = "controller-icon-ok";
						break;
					}
					case 4: {
						iconStr = "controller-icon-error";
						break;
					}

					default: {
						iconStr = "controller-icon-ok";
					}
				}
				break;
			case LD:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = nonEncrypted ? "logical-icon-warning" : "logical-encrypted-icon-warning";
						break;
					}
					case 1: {
						iconStr = nonEncrypted ? "logical-icon-ok" : "logical-encrypted-icon-ok";
						break;
					}
					case 4: {
						iconStr = nonEncrypted ? "logical-icon-error" : "logical-encrypted-icon-error";
						break;
					}
					default: {
						iconStr = nonEncrypted ? "logical-icon-ok" : "logical-encrypted-icon-ok";
					}
				}
				break;
			case MAXCACHE_ARRAY:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = nonEncrypted ? "maxCache-Array-icon-warning" : "maxCache-Array-encrypted-icon-warning";
						break;
					}
					case 1: {
						iconStr = nonEncrypted ? "maxCache-Array-icon-ok" : "maxCache-Array-encrypted-icon-ok";
						break;
					}
					case 4: {
						iconStr = nonEncrypted ? "maxCache-Array-icon-error" : "maxCache-Array-encrypted-icon-error";
						break;
					}
					default: {
						// This default ignores nonEncrypted and always returns the plain name.
						iconStr = "maxCache-Array-icon-ok";
					}
				}
				break;
			case ARRAY:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = nonEncrypted ? "array-icon-warning" : "array-encrypted-icon-warning";
						break;
					}
					case 1: {
						iconStr = nonEncrypted ? "array-icon-ok" : "array-encrypted-icon-ok";
						break;
					}
					case 4: {
						iconStr = nonEncrypted ? "array-icon-error" : "array-encrypted-icon-error";
						break;
					}
					default: {
						iconStr = nonEncrypted ? "array-icon-ok" : "array-encrypted-icon-ok";
					}
				}
				break;
			case MC:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = nonEncrypted ? "maxCache-icon-warning" : "maxCache-encrypted-icon-warning";
						break;
					}
					case 1: {
						iconStr = nonEncrypted ? "maxCache-icon-ok" : "maxCache-encrypted-icon-ok";
						break;
					}
					case 4: {
						iconStr = nonEncrypted ? "maxCache-icon-error" : "maxCache-encrypted-icon-error";
						break;
					}
					default: {
						iconStr = nonEncrypted ? "maxCache-icon-ok" : "maxCache-encrypted-icon-ok";
					}
				}
				break;
			case MCP:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "../resource/images/maxCachePro_warning.png";
						break;
					}
					case 1: {
						iconStr = "../resource/images/maxCachePro_ok.png";
						break;
					}
					case 4: {
						iconStr = "../resource/images/maxCachePro_error.png";
						break;
					}
					default: {
						iconStr = "../resource/images/maxCachePro.png";
					}
				}
				break;
			case VPG:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "../resource/images/VPs_warning.png";
						break;
					}
					case 1: {
						iconStr = "../resource/images/VPs_ok.png";
						break;
					}
					case 4: {
						iconStr = "../resource/images/VPs_error.png";
						break;
					}
					default: {
						iconStr = "../resource/images/VPs.png";
					}
				}
				break;
			case VP:
				switch (overallStatus) {
					case 2:
					case 3: {
						// Every status gives the same image for VP, and the same holds for VV
						// below.
						iconStr = "../resource/images/vv_pool_ok.png";
						break;
					}
					case 1: {
						iconStr = "../resource/images/vv_pool_ok.png";
						break;
					}
					case 4: {
						iconStr = "../resource/images/vv_pool_ok.png";
						break;
					}
					default: {
						iconStr = "../resource/images/vv_pool_ok.png";
					}
				}
				break;
			case VVG:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "../resource/images/VVs_warning.png";
						break;
					}
					case 1: {
						iconStr = "../resource/images/VVs_ok.png";
						break;
					}
					case 4: {
						iconStr = "../resource/images/VVs_error.png";
						break;
					}
					default: {
						iconStr = "../resource/images/VVs.png";
					}
				}
				break;
			case VV:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "../resource/images/vv_ok_16.png";
						break;
					}
					case 1: {
						iconStr = "../resource/images/vv_ok_16.png";
						break;
					}
					case 4: {
						iconStr = "../resource/images/vv_ok_16.png";
						break;
					}
					default: {
						iconStr = "../resource/images/vv_ok_16.png";
					}
				}
				break;
			case ENTERP:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "enterprise-icon-warning";
						break;
					}
					case 1: {
						iconStr = "enterprise-icon-ok";
						break;
					}
					case 4: {
						iconStr = "enterprise-icon-error";
						break;
					}
					default: {
						iconStr = "enterprise-icon-ok";
					}
				}
				break;
			case PD:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = nonEncrypted ? "hdd-icon-warning" : "hdd-encrypted-icon-warning";
						break;
					}
					case 1: {
						iconStr = nonEncrypted ? "hdd-icon-ok" : "hdd-encrypted-icon-ok";
						break;
					}
					case 4: {
						iconStr = nonEncrypted ? "hdd-icon-error" : "hdd-encrypted-icon-error";
						break;
					}
					default: {
						iconStr = nonEncrypted ? "hdd-icon-ok" : "hdd-encrypted-icon-ok";
					}
				}
				break;
			case SMARTHBA_ENCRYPTION_CTL:
				switch (overallStatus) {
					case 2:
					case 3: {
						iconStr = "controller-encrypted-icon-warning";
						break;
					}
					case 1: {
						iconStr = "controller-encrypted-icon-ok";
						break;
					}
					case 4: {
						iconStr = "controller-encrypted-icon-error";
						break;
					}

					default: {
						iconStr = "controller-encrypted-icon-ok";
					}
				}
				break;
		}
		return iconStr;
	}

	/**
	 * Largest getHighestSeverity among all managed systems, never below 1; if anything throws, the
	 * result falls back to 1, which shows the root as ok. Example: systems at 1, 4 and 2 give 4.
	 */
	private int getHighestSeverityForSystem(ManagedSystems managedSystems) {
		int hiSev = 1;
		int status = 1;
		try {
			for (int i = 0; i < managedSystems.getManagedSystems().size(); ++i) {
				ManagedSystem managedSystem = managedSystems.getManagedSystems().get(i);
				status = managedSystem.getHighestSeverity();
				if (status <= hiSev)
					continue;
				hiSev = status;
			}
		} catch (Exception e) {
			hiSev = 1;
		}
		return hiSev;
	}

	/**
	 * Always returns null; chartData is reachable only through the getter that takes no argument.
	 */
	@Override
	public String getChartData(String data) {
		return null;
	}

	public JSONObject getChartData() {
		return chartData;
	}

	public void setChartData(JSONObject chartData) {
		this.chartData = chartData;
	}

	/**
	 * Returns one outer JSON array that holds one inner array of {ipAddress, name, esxi8} objects,
	 * e.g. [[{...},{...}]]; esxi8 echoes the JWT flag set by addSystem. Any exception, including a
	 * null managed-system list, yields "{}".
	 */
	@Override
	public String getManagedSystemDetails() {
		try {
			JSONArray mainArray = new JSONArray();
			JSONArray jsonArray = new JSONArray();
			ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
				JSONObject systemJsonObject = new JSONObject();
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				systemJsonObject.put("ipAddress", raidSystem.getHostIP());
				systemJsonObject.put("name", raidSystem.getServerName());
				systemJsonObject.put("esxi8", managedSystem.getLoginInfo().isJwtTokenRequired());
				jsonArray.add(systemJsonObject);
			}
			mainArray.add(jsonArray);
			return mainArray.toString();
		} catch (Exception e) {
			return "{}";
		}
	}

	/**
	 * Expects a JSON array of objects whose ipAddress holds one or more comma-separated addresses.
	 * For each stored record with a matching address, the live system is removed and its entry is
	 * dropped from ManagedSystemEventIDMapping.json. The result is "Success", or "Failure" once any
	 * step has failed; failures are also logged.
	 */
	@Override
	public String deleteManagedHost(String deleteSystem) {
		// A one-element array holds the result because the lambda below cannot assign a captured
		// local; any failure sets it to false, and no later success sets it back.
		boolean[] success = new boolean[1];
		success[0] = true;
		try {
			JSONArray jsonArray = new JSONArray(deleteSystem);
			for (Object object : jsonArray) {
				if (object instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) object;
					String ip = jsonObject.getString("ipAddress");
					if (ip != null) {
						// An ipAddress of "x,y" removes both systems; each part after the comma
						// split is matched exactly as it stands.
						String[] systemList = ip.split(",");
						for (String splitedIp : systemList) {
							// All stored records are read again for each address, and a record is
							// acted on when its address equals the part, ignoring case.
							ManagedSystemPersistentHelper.readAll().forEach((system) -> {
								if (system.getIpAddress().equalsIgnoreCase(splitedIp)) {
									ManagedSystem systemToRemove = Launch.getLaunch().getManagedSystems()
									    .findManagedSystemByAddress(splitedIp);
									// The SystemTable passed to delete carries the record's name
									// and address, with empty credentials and zero for both
									// numbers.
									SystemTable systemTable = new SystemTable(Launch.getLaunch().getManagedSystems()
									    .getManagedSystems().size(), system.getSysName(), "", "",
									    splitedIp, 0, 0, "");
									// A stored record that has no live system is left untouched.
									if (systemToRemove != null) {
										JCRMLogger.getRaidLogger()
										    .info("Deleting the system from the launch managed systems");
										Launch.getLaunch().getManagedSystems().removeManagedSystem(systemToRemove);
										JCRMLogger.getRaidLogger()
										    .info("Removed the system from the launch managed systems");
										// The stored record is deleted, and Redfish data-processor
										// cleanup runs, only for systems whose communication path
										// is 2.
										if (systemToRemove.getCommunicationPath() == 2) {
											ManagedSystemPersistentHelper.delete(systemTable);
											AbstractDataProc dataProc = systemToRemove.getDataProc();
											if (dataProc instanceof RedfishAdapterDataProc) {
												RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProc;
												JCRMLogger.getRaidLogger().info("Performing the cleanup activity");
												redfishDataProc.clean();
												JCRMLogger.getRaidLogger().info("Done with the cleanup activity");
												JCRMLogger.getRaidLogger()
												    .info("Managed system size is "
												        + Launch.getLaunch().getManagedSystems().getManagedSystems().size());

											}
										}
										// The event-ID mapping file is read whole, the host's key
										// is removed if present, and the file is rewritten; a
										// missing or unreadable file only marks the result as
										// failed.
										try (FileInputStream fileInputStream = new FileInputStream(
										    JCRMUtil.getvSpherePluginLogPath() + File.separator
										        + "ManagedSystemEventIDMapping.json");
										    InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream,
										        StandardCharsets.UTF_8);
										    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);) {
											StringBuilder stringBuilder = new StringBuilder();
											String line = null;
											while ((line = bufferedReader.readLine()) != null) {
												stringBuilder.append(line);
											}
											JSONObject managedSystemsLastEventIDJsonObject = new JSONObject(stringBuilder.toString());
											if (managedSystemsLastEventIDJsonObject
											    .has(systemToRemove.getManagedSystemID().getHostAddress())) {
												managedSystemsLastEventIDJsonObject
												    .remove(systemToRemove.getManagedSystemID().getHostAddress());

											}
											try (FileOutputStream fileOutputStream = new FileOutputStream(
											    JCRMUtil.getvSpherePluginLogPath() + File.separator
											        + "ManagedSystemEventIDMapping.json");
											    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream,
											        StandardCharsets.UTF_8);
											    BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);) {
												bufferedWriter.write(managedSystemsLastEventIDJsonObject.toString());
											} catch (Exception e1) {
												JCRMLogger.getRaidLogger().error("Exception occurred " + e1.getMessage());
												success[0] = false;
											}

										} catch (RuntimeException e1) {
											JCRMLogger.getRaidLogger().error("Exception occurred: " + e1.getMessage());
											success[0] = false;
										} catch (Exception e1) {
											JCRMLogger.getRaidLogger().error("Exception occurred: " + e1.getMessage());
											success[0] = false;
										}
									}

								}
							});
						}
					}
				}
			}
		} catch (Exception e) {
			JCRMLogger.getRaidLogger().error("Exception occurred while deleting system due to ", e);
			success[0] = false;
		}
		return success[0] ? "Success" : "Failure";
	}

	@Override
	public boolean isRefreshNeeded() {
		return refreshNeeded;
	}

	/**
	 * Ignores the node and returns the shared list of all events.
	 */
	@Override
	public List<MaxViewEvent> getEvents(String selectedNode) {
		return maxViewEventList;
	}

	/**
	 * Routes one new event by the last segment of activeSelectedNode. Most kinds join their list
	 * when the selected device's display name, or its array name for arrays, equals the event's
	 * component, ignoring case; connectors match by ID text, and maxCache devices by array type
	 * alone. Every event whose selected system resolves is also appended to maxViewEventList.
	 * Expects activeSelectedNode to be set.
	 */
	@Override
	public void addEvents(MaxViewEvent maxViewEvent) {
		System.out.println("Add Event Selected Node: " + activeSelectedNode);
		String selectedNodeUniqueId = activeSelectedNode;
		String[] selectedNodeUniqueIdSplit = selectedNodeUniqueId.split("_");
		if (selectedNodeUniqueIdSplit.length > 1) {
			String systemNameID = selectedNodeUniqueIdSplit[1];
			String ipAddressWithCount = systemNameID.replace("-", ".");
			// Example: "enterprise-0_a-b-c-d-0_controller-1" gives the segment "a-b-c-d-0", then
			// "a.b.c.d.0", then the address "a.b.c.d".
			String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
			String actualSelectedNode = selectedNodeUniqueIdSplit[selectedNodeUniqueIdSplit.length - 1];
			ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ipAddress);
			if (managedSystem != null) {
				System.out.println("Component Name: " + maxViewEvent.getComponent());
				System.out.println("Selected Node Name: " + actualSelectedNode);
				if (JCRMUtil.containsIgnoreCase("controller", actualSelectedNode)) {
					System.out.println("Event is for controller");
					CcodeAdapter ccodeAdapter = getController(activeSelectedNode);
					System.out.println("CcodeAdapter: " + ccodeAdapter.toString());
					System.out.println("Display Name: " + ccodeAdapter.getDisplayName());
					if (ccodeAdapter.getDisplayName().equalsIgnoreCase(maxViewEvent.getComponent())) {
						this.maxViewControllerEventList.add(maxViewEvent);
						System.out.println("maxViewControllerEventList Size: " + maxViewControllerEventList.size());
					}
				} else if (JCRMUtil.containsIgnoreCase("logicalDevice", actualSelectedNode)) {
					CcodeLogicalDrive ccodeLogicalDrive = getLogicalDevice(activeSelectedNode);
					if (ccodeLogicalDrive.getDisplayName().equalsIgnoreCase(maxViewEvent.getComponent())) {
						this.maxViewLogicalEventList.add(maxViewEvent);
						System.out.println("maxViewLogicalEventList Size: " + maxViewLogicalEventList.size());
					}
				} else if (JCRMUtil.containsIgnoreCase("physicalDevice", actualSelectedNode)) {
					CcodeHardDrive ccodeHardDrive = getPhysicalDevice(activeSelectedNode);
					if (ccodeHardDrive.getDisplayName().equalsIgnoreCase(maxViewEvent.getComponent())) {
						this.maxViewPhysicalEventList.add(maxViewEvent);
						System.out.println("maxViewPhysicalEventList Size: " + maxViewPhysicalEventList.size());
					}
				} else if (JCRMUtil.containsIgnoreCase("enclosure", actualSelectedNode)) {
					SESEnclosureDevice sesEnclosureDevice = getEnclosure(activeSelectedNode);
					if (sesEnclosureDevice.getDisplayName().equalsIgnoreCase(maxViewEvent.getComponent())) {
						this.maxViewEnclosureEventList.add(maxViewEvent);
						System.out.println("maxViewEnclosureEventList Size: " + maxViewEnclosureEventList.size());
					}
				} else if (JCRMUtil.containsIgnoreCase("connector", actualSelectedNode)) {
					SASConnector sasConnector = getConnector(activeSelectedNode);
					// Connector events match when the component text contains the connector ID
					// written as text.
					if (maxViewEvent.getComponent().contains(sasConnector.getConnectorID() + "")) {
						this.maxViewConnectorEventList.add(maxViewEvent);
						System.out.println("maxViewConnectorEventList Size: " + maxViewConnectorEventList.size());
					}
				} else if (JCRMUtil.containsIgnoreCase("maxCacheArray", actualSelectedNode)) {
					// This branch sits before the array branch because a maxCacheArray segment
					// also contains the letters "array".
					CcodeArray ccodeArray = getArray(activeSelectedNode);
					if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")
					    && ccodeArray.getArrayName().equalsIgnoreCase(maxViewEvent.getComponent())) {
						this.maxViewMaxCacheArrayEventList.add(maxViewEvent);
						System.out.println("maxViewMaxCacheArrayEventList Size: " + maxViewMaxCacheArrayEventList.size());
					}
				} else if (JCRMUtil.containsIgnoreCase("maxCacheDevice", actualSelectedNode)) {
					CcodeLogicalDrive ccodeLogicalDrive = getLogicalDevice(activeSelectedNode);
					// maxCache device events are kept whenever the device's array is of type
					// "Cache", without comparing the component.
					if (((CcodeArray) ccodeLogicalDrive.getArray()).getArrayType().equalsIgnoreCase("Cache")) {
						this.maxViewMaxCacheEventList.add(maxViewEvent);
						System.out.println("maxViewMaxCacheEventList Size: " + maxViewMaxCacheEventList.size());
					}
				} else if (JCRMUtil.containsIgnoreCase("array", actualSelectedNode)) {
					CcodeArray ccodeArray = getArray(activeSelectedNode);
					if (!ccodeArray.getArrayType().equalsIgnoreCase("Cache")
					    && ccodeArray.getArrayName().equalsIgnoreCase(maxViewEvent.getComponent())) {
						this.maxViewArrayEventList.add(maxViewEvent);
						System.out.println("maxViewArrayEventList Size: " + maxViewArrayEventList.size());
					}
				}
				this.maxViewEventList.add(maxViewEvent);
				System.out.println("maxViewEventList Size: " + maxViewEventList.size());
			}
		}
	}

	@Override
	public List<MaxViewEvent> getMaxViewEventList() {
		return maxViewEventList;
	}

	/**
	 * Replacing the list also changes what getEvents, getMaxViewSystemEventList and every rebuild
	 * method read.
	 */
	public void setMaxViewEventList(List<MaxViewEvent> maxViewEventList) {
		this.maxViewEventList = maxViewEventList;
	}

	@Override
	public void setRefreshNeeded(boolean refreshNeeded) {
		this.refreshNeeded = refreshNeeded;
	}

	@Override
	public List<MaxViewEvent> getMaxViewControllerEventList() {
		return maxViewControllerEventList;
	}

	@Override
	public List<MaxViewEvent> getMaxViewLogicalEventList() {
		return maxViewLogicalEventList;
	}

	@Override
	public List<MaxViewEvent> getMaxViewPhysicalEventList() {
		return maxViewPhysicalEventList;
	}

	@Override
	public List<MaxViewEvent> getMaxViewEnclosureEventList() {
		return maxViewEnclosureEventList;
	}

	@Override
	public List<MaxViewEvent> getMaxViewConnectorEventList() {
		return maxViewConnectorEventList;
	}

	@Override
	public List<MaxViewEvent> getMaxViewArrayEventList() {
		return maxViewArrayEventList;
	}

	@Override
	public List<MaxViewEvent> getMaxViewMaxCacheArrayEventList() {
		return maxViewMaxCacheArrayEventList;
	}

	@Override
	public List<MaxViewEvent> getMaxViewMaxCacheEventList() {
		return maxViewMaxCacheEventList;
	}
	
	/**
	 * Returns the shared all-events list, the same object as getMaxViewEventList.
	 */
	@Override
	public List<MaxViewEvent> getMaxViewSystemEventList() {
		return maxViewEventList;
	}

	/** Method is used to return the physical device for addEvent for MaxView Storage Manager for managed Systems. */
	private CcodeHardDrive getPhysicalDevice(String data) {
		// Resolves a physical-device ID to its drive with the same segment positions as
		// physicalDeviceRequestedData, but takes the address from the second segment; returns null
		// when no system matches.
		String[] uniqueIDSplit = data.split("_");
		String ipAddressWithCount = uniqueIDSplit[1].replace("-", ".");
		String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
		System.out.println("Connector IP: " + ipAddress);
		// The starting value 255 is overwritten on both branches below.
		int adapterID = 255;
		if (JCRMUtil.containsIgnoreCase("enclosure", data)) {
			String[] controllerSplit = uniqueIDSplit[uniqueIDSplit.length - 5].split("-");
			adapterID = Integer.valueOf(controllerSplit[1]);
		} else {
			String[] controllerSplit = uniqueIDSplit[uniqueIDSplit.length - 4].split("-");
			adapterID = Integer.valueOf(controllerSplit[1]);
		}
		// The last segment, such as "physicalDevice-0:3", supplies the channel and device numbers.
		String actualPhysicalID = uniqueIDSplit[uniqueIDSplit.length - 1];

		if (Launch.getLaunch().getManagedSystems() != null) {
			com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), ipAddress)) {
					String[] selectedNodeSplit = actualPhysicalID.split("-");
					String[] physicalDeviceSplit = selectedNodeSplit[1].split(":");
					CcodeAdapter ccodeAdapter = (CcodeAdapter) raidSystem.getAdapter(adapterID);
					CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ccodeAdapter.getPhysicalDeviceByDeviceID(
					    Integer.valueOf(physicalDeviceSplit[0]), Integer.valueOf(physicalDeviceSplit[1]));
					return ccodeHardDrive;
				}
			}
		}

		return null;
	}

	/** Method is used to return the enclosure for addEvent for MaxView Storage Manager for managed Systems. */
	private SESEnclosureDevice getEnclosure(String data) {
		String[] uniqueIDSplit = data.split("_");
		String ipAddressWithCount = uniqueIDSplit[1].replace("-", ".");
		String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
		System.out.println("Connector IP: " + ipAddress);
		// Same segment positions as enclosureRequestedData: length minus 4 for the controller and
		// length minus 2 for the connector; the first enclosure on that connector is returned, or
		// null.
		String[] controllerSplit = uniqueIDSplit[uniqueIDSplit.length - 4].split("-");
		int adapterID = Integer.valueOf(controllerSplit[1]);
		if (Launch.getLaunch().getManagedSystems() != null) {
			com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), ipAddress)) {
					String[] connectorNodeSplit = uniqueIDSplit[uniqueIDSplit.length - 2].split("-");
					int connectorID = Integer.valueOf(connectorNodeSplit[1]);
					CcodeAdapter ccodeAdapter = (CcodeAdapter) raidSystem.getAdapter(adapterID);
					SortedSet<SASConnector> connectors = ccodeAdapter.getSASConnectors();
					Iterator connectorsItr = connectors.iterator();
					while (connectorsItr != null && connectorsItr.hasNext()) {
						SASConnector connector = (SASConnector) connectorsItr.next();
						if (connector.getConnectorID() == connectorID) {
							Vector<?> physicalDevices = ccodeAdapter.getPhysicalDeviceCollection(null);
							for (Object object : Collections.list(physicalDevices.elements())) {
								if (object instanceof SESEnclosureDevice) {
									SESEnclosureDevice sesEnclosureDevice = (SESEnclosureDevice) object;
									if (sesEnclosureDevice.getConnectorByConnectorName() != null
									    && sesEnclosureDevice.getConnectorByConnectorName().equals(connector)) {
										return sesEnclosureDevice;
									}
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	/** Method is used to return the connector for addEvent for MaxView Storage Manager for managed Systems. */
	private SASConnector getConnector(String data) {
		String[] uniqueIDSplit = data.split("_");
		String ipAddressWithCount = uniqueIDSplit[1].replace("-", ".");
		String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
		System.out.println("Connector IP: " + ipAddress);
		// Controller at length minus 3, and the connector number from the last segment, e.g.
		// "connector-0" gives 0; null when nothing matches.
		String[] controllerSplit = uniqueIDSplit[uniqueIDSplit.length - 3].split("-");
		int adapterID = Integer.valueOf(controllerSplit[1]);
		String actualConnectorID = uniqueIDSplit[uniqueIDSplit.length - 1];
		if (Launch.getLaunch().getManagedSystems() != null) {
			com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), ipAddress)) {
					String[] selectedNodeSplit = actualConnectorID.split("-");
					int connectorID = Integer.valueOf(selectedNodeSplit[1]);
					CcodeAdapter ccodeAdapter = (CcodeAdapter) raidSystem.getAdapter(adapterID);
					SortedSet<SASConnector> connectors = ccodeAdapter.getSASConnectors();
					Iterator<SASConnector> connectorsItr = connectors.iterator();
					while (connectorsItr != null && connectorsItr.hasNext()) {
						SASConnector connector = connectorsItr.next();
						if (connector.getConnectorID() == connectorID) {
							return connector;
						}
					}
				}
			}
		}
		return null;
	}

	/** Method is used to return the logicalDevice for addEvent for MaxView Storage Manager for managed Systems. */
	private CcodeLogicalDrive getLogicalDevice(String data) {
		// Any exception, such as a missing adapter or a segment that is not a number, is printed
		// and turned into null.
		try {
			String[] uniqueIDSplit = data.split("_");
			String ipAddressWithCount = uniqueIDSplit[1].replace("-", ".");
			String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
			System.out.println("LD IP: " + ipAddress);
			String[] controllerSplit = uniqueIDSplit[uniqueIDSplit.length - 4].split("-");
			System.out.println("LD controllerSplit: " + controllerSplit.toString());
			System.out.println("LD controller ID: " + controllerSplit[1]);
			int adapterID = Integer.valueOf(controllerSplit[1]);
			String actualLogicalID = uniqueIDSplit[uniqueIDSplit.length - 1];
			System.out.println("LD Logical ID: " + actualLogicalID);
			if (Launch.getLaunch().getManagedSystems() != null) {
				com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
				for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
					RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
					if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), ipAddress)) {
						String[] selectedNodeSplit = actualLogicalID.split("-");
						System.out.println("LD selectedNodeSplit ID: " + selectedNodeSplit);
						int logicalDeviceID = Integer.valueOf(selectedNodeSplit[1]);
						System.out.println("LD logicalDeviceID ID: " + logicalDeviceID);
						CcodeAdapter ccodeAdapter = (CcodeAdapter) raidSystem.getAdapter(adapterID);
						CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ccodeAdapter.getLogicalDrive(logicalDeviceID);
						System.out.println("LD is " + ccodeLogicalDrive.getShortDisplayName());
						return ccodeLogicalDrive;
					}
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Method is used to return the array for addEvent for MaxView Storage Manager for managed Systems. */
	private CcodeArray getArray(String data) {
		String[] uniqueIDSplit = data.split("_");
		String ipAddressWithCount = uniqueIDSplit[1].replace("-", ".");
		String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
		System.out.println("Array IP: " + ipAddress);
		// Controller at length minus 3 and the array number from the last segment; "array-0" and
		// "maxCacheArray-0" are handled the same way.
		String[] controllerSplit = uniqueIDSplit[uniqueIDSplit.length - 3].split("-");
		int adapterID = Integer.valueOf(controllerSplit[1]);
		String actualArrayID = uniqueIDSplit[uniqueIDSplit.length - 1];
		if (Launch.getLaunch().getManagedSystems() != null) {
			com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), ipAddress)) {
					String[] selectedNodeSplit = actualArrayID.split("-");
					int arrayID = Integer.valueOf(selectedNodeSplit[1]);
					CcodeAdapter ccodeAdapter = (CcodeAdapter) raidSystem.getAdapter(adapterID);
					CcodeArray ccodeArray = (CcodeArray) ccodeAdapter.getArray(arrayID);
					return ccodeArray;
				}
			}
		}
		return null;
	}

	/** Method is used to return the controller for addEvent for MaxView Storage Manager for managed Systems. */
	private CcodeAdapter getController(String data) {
		try {
			// The quote strip lets an ID that still has its quotes be passed in.
			data = data.replaceAll("^\"|\"$", "");
			String[] uniqueIDSplit = data.split("_");
			String ipAddressWithCount = uniqueIDSplit[1].replace("-", ".");
			String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
			System.out.println("Controller IP: " + ipAddress);
			String actualControllerID = uniqueIDSplit[uniqueIDSplit.length - 1];
			if (Launch.getLaunch().getManagedSystems() != null) {
				com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
				for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
					RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
					if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), ipAddress)) {
						System.out.println("Controller IP matches");
						String[] selectedNodeSplit = actualControllerID.split("-");
						int adapterID = Integer.valueOf(selectedNodeSplit[1]);
						CcodeAdapter ccodeAdapter = (CcodeAdapter) raidSystem.getAdapter(adapterID);
						return ccodeAdapter;
					}
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Routes a batch of events by the selected node like addEvents, but for most device kinds it
	 * matches on description text rather than on the component. An event is handled when its
	 * system name equals the selected system's hostname, or its named system has the same host IP.
	 * Any exception stops the batch and appends the whole input to maxViewEventList, so events
	 * handled before it appear twice.
	 */
	@Override
	public void addInitialEvents(List<MaxViewEvent> maxViewEvents) {
		try {
			for (MaxViewEvent maxViewEvent : maxViewEvents) {
				String selectedNodeUniqueId = activeSelectedNode;
				String[] selectedNodeUniqueIdSplit = selectedNodeUniqueId.split("_");
				if (selectedNodeUniqueIdSplit.length > 1) {
					String systemNameID = selectedNodeUniqueIdSplit[1];
					String ipAddressWithCount = systemNameID.replace("-", ".");
					String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
					String actualSelectedNode = selectedNodeUniqueIdSplit[selectedNodeUniqueIdSplit.length
					    - 1];
					ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ipAddress);
					RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
					ManagedSystem eventManagedSystem = Launch.getLaunch().getManagedSystems()
					    .findManagedSystemByName(maxViewEvent.getSystemName());
					RaidSystem eventRaidSystem = eventManagedSystem.getRaidSystemForTree();
					if (managedSystem != null && (maxViewEvent.getSystemName().equalsIgnoreCase(managedSystem.getHostname())
					    || eventRaidSystem.getHostIP().equalsIgnoreCase(raidSystem.getHostIP()))) {
						if (JCRMUtil.containsIgnoreCase("controller", actualSelectedNode)) {
							CcodeAdapter ccodeAdapter = getController(activeSelectedNode);
							if (ccodeAdapter.getDisplayName().equalsIgnoreCase(maxViewEvent.getComponent())) {
								this.maxViewControllerEventList.add(maxViewEvent);
							}
						} else if (JCRMUtil.containsIgnoreCase("logicalDevice", actualSelectedNode)) {
							try {
								CcodeLogicalDrive ccodeLogicalDrive = getLogicalDevice(activeSelectedNode);
								if (!ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
									System.out.println("Event description: " + maxViewEvent.getDescription());
									if (maxViewEvent.getDescription().contains(ccodeLogicalDrive.getVolumeUniqueID())) {
										// An event that also says "Added logical" is kept and ends
										// the whole batch, so later events are neither routed nor
										// added to maxViewEventList.
										if (maxViewEvent.getDescription().contains("Added logical")) {
											this.maxViewLogicalEventList.add(maxViewEvent);
											break;
										}
										this.maxViewLogicalEventList.add(maxViewEvent);
									} else if (maxViewEvent.getDescription()
									    .contains("logical device " + ccodeLogicalDrive.getID())) {
										if (maxViewEvent.getDescription().contains("Added logical")) {
											this.maxViewLogicalEventList.add(maxViewEvent);
											break;
										}
										this.maxViewLogicalEventList.add(maxViewEvent);
									}
								} else {
									System.out.println("MaxCache Event description: " + maxViewEvent.getDescription());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (JCRMUtil.containsIgnoreCase("physicalDevice", actualSelectedNode)) {
							CcodeHardDrive ccodeHardDrive = getPhysicalDevice(activeSelectedNode);
							// When the description holds the world-wide name, a name that parses
							// as an int also needs the serial number in the description, while any
							// other name is enough by itself; without the name, the serial number
							// alone decides.
							if (maxViewEvent.getDescription().contains(ccodeHardDrive.getWorldWideName())) {
								try {
									Integer.parseInt(ccodeHardDrive.getWorldWideName());
									if (JCRMUtil.containsIgnoreCase(ccodeHardDrive.getSerialNumber(),
									    maxViewEvent.getDescription())) {
										this.maxViewPhysicalEventList.add(maxViewEvent);
									}
								} catch (NumberFormatException e) {
									this.maxViewPhysicalEventList.add(maxViewEvent);
								}
							} else if (JCRMUtil.containsIgnoreCase(ccodeHardDrive.getSerialNumber(),
							    maxViewEvent.getDescription())) {
								maxViewPhysicalEventList.add(maxViewEvent);
							}
						} else if (JCRMUtil.containsIgnoreCase("enclosure", actualSelectedNode)) {
							SESEnclosureDevice sesEnclosureDevice = getEnclosure(activeSelectedNode);
							// Enclosure events need both "enclosure <ID>" and "connector <name>"
							// in the description, e.g. "enclosure 1" for enclosure ID 1.
							String connectorName = "connector " + sesEnclosureDevice.getConnectorName();
							String enclosureID = "enclosure " + String.valueOf(sesEnclosureDevice.getEnclosureID());
							if (maxViewEvent.getDescription().contains(enclosureID)
							    && maxViewEvent.getDescription().contains(connectorName)) {
								this.maxViewEnclosureEventList.add(maxViewEvent);
							}
						} else if (JCRMUtil.containsIgnoreCase("connector", actualSelectedNode)) {
							SASConnector sasConnector = getConnector(activeSelectedNode);
							if (maxViewEvent.getComponent().contains(sasConnector.getConnectorID() + "")) {
								this.maxViewConnectorEventList.add(maxViewEvent);
								System.out.println("maxViewConnectorEventList Size: " + maxViewConnectorEventList.size());
							}
						} else if (JCRMUtil.containsIgnoreCase("maxCacheArray", actualSelectedNode)) {
							CcodeArray ccodeArray = getArray(activeSelectedNode);
							if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
								System.out.println("Array event component name: " + maxViewEvent.getComponent());
								// Array events match on "Name = <name>" or on array (" followed by
								// the name in the description; an "Added maxCache array" event is
								// kept and then ends the batch.
								if (maxViewEvent.getDescription().contains("Name = " + ccodeArray.getArrayName())
								    || maxViewEvent.getDescription().contains("array (\"" + ccodeArray.getArrayName() + "\"")) {
									if (maxViewEvent.getDescription().contains("Added maxCache array")) {
										this.maxViewMaxCacheArrayEventList.add(maxViewEvent);
										break;
									}
									this.maxViewMaxCacheArrayEventList.add(maxViewEvent);
								}
							}
						} else if (JCRMUtil.containsIgnoreCase("maxCacheDevice", actualSelectedNode)) {
							CcodeLogicalDrive ccodeLogicalDrive = getLogicalDevice(activeSelectedNode);
							if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
								if (maxViewEvent.getDescription().contains(ccodeLogicalDrive.getVolumeUniqueID())) {
									if (maxViewEvent.getDescription().contains("Added maxCache logical device")) {
										this.maxViewMaxCacheEventList.add(maxViewEvent);
										break;
									}
									this.maxViewMaxCacheEventList.add(maxViewEvent);
								} else if (maxViewEvent.getDescription()
								    .contains("logical device " + ccodeLogicalDrive.getID())) {
									if (maxViewEvent.getDescription().contains("Added maxCache logical device")) {
										this.maxViewMaxCacheEventList.add(maxViewEvent);
										break;
									}
									this.maxViewMaxCacheEventList.add(maxViewEvent);
								}
							}
						} else if (JCRMUtil.containsIgnoreCase("array", actualSelectedNode)) {
							CcodeArray ccodeArray = getArray(activeSelectedNode);
							if (!ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
								System.out.println("Array event component name: " + maxViewEvent.getComponent());
								if (maxViewEvent.getDescription().contains("Name = " + ccodeArray.getArrayName())
								    || maxViewEvent.getDescription().contains("array (\"" + ccodeArray.getArrayName() + "\"")) {
									if (maxViewEvent.getDescription().contains("Added array")) {
										this.maxViewArrayEventList.add(maxViewEvent);
										break;
									}
									this.maxViewArrayEventList.add(maxViewEvent);
								}
							}
						}
						this.maxViewEventList.add(maxViewEvent);
						System.out.println("maxViewEventList Size: " + maxViewEventList.size());
					}
				}
			}
		} catch (Exception e) {
			this.maxViewEventList.addAll(maxViewEvents);
		}
	}

	/** Method is used to getControllerEvents for MaxView Storage Manager for managed Systems. */
	private void getControllerEvents(String node) {
		// Rebuilds the controller list from maxViewEventList for the given node. Events whose
		// system resolves to another host IP, or is no longer managed, are skipped. An exception
		// is printed, and the list keeps what was added before it.
		this.maxViewControllerEventList.clear();
		try {
			for (MaxViewEvent maxViewEvent : maxViewEventList) {
				String selectedNodeUniqueId = node;
				String[] selectedNodeUniqueIdSplit = selectedNodeUniqueId.split("_");
				if (selectedNodeUniqueIdSplit.length > 1) {
					String systemNameID = selectedNodeUniqueIdSplit[1];
					String ipAddressWithCount = systemNameID.replace("-", ".");
					String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
					String actualSelectedNode = selectedNodeUniqueIdSplit[selectedNodeUniqueIdSplit.length
					    - 1];
					ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ipAddress);
					RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
					ManagedSystem eventManagedSystem = Launch.getLaunch().getManagedSystems()
					    .findManagedSystemByName(maxViewEvent.getSystemName());
					if (eventManagedSystem == null) {
						continue;
					}
					RaidSystem eventRaidSystem = eventManagedSystem.getRaidSystemForTree();
					if (managedSystem != null && (raidSystem.getHostIP().equalsIgnoreCase(eventRaidSystem.getHostIP()))) {
						if (JCRMUtil.containsIgnoreCase("controller", actualSelectedNode)) {
							System.out.println("Event is for controller");
							CcodeAdapter ccodeAdapter = getController(node);
							if (ccodeAdapter.getDisplayName().equalsIgnoreCase(maxViewEvent.getComponent())) {
								this.maxViewControllerEventList.add(maxViewEvent);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Method is used to getLogicalEvents for MaxView Storage Manager for managed Systems. */
	private void getLogicalEvents(String node) {
		// Rebuilds the logical-device list from maxViewEventList for this node. Events of systems
		// no longer managed, or of another host IP, are skipped, and cache drives are only
		// printed. A description holding the volume unique ID or "logical device <ID>", e.g.
		// "logical device 2" for ID 2, is kept.
		this.maxViewLogicalEventList.clear();
		for (MaxViewEvent maxViewEvent : maxViewEventList) {
			String selectedNodeUniqueId = node;
			String[] selectedNodeUniqueIdSplit = selectedNodeUniqueId.split("_");
			if (selectedNodeUniqueIdSplit.length > 0) {
				String systemNameID = selectedNodeUniqueIdSplit[1];
				String ipAddressWithCount = systemNameID.replace("-", ".");
				String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
				String actualSelectedNode = selectedNodeUniqueIdSplit[selectedNodeUniqueIdSplit.length - 1];
				ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ipAddress);
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				ManagedSystem eventManagedSystem = Launch.getLaunch().getManagedSystems()
				    .findManagedSystemByName(maxViewEvent.getSystemName());
				if (eventManagedSystem == null) {
					continue;
				}
				RaidSystem eventRaidSystem = eventManagedSystem.getRaidSystemForTree();
				if (managedSystem != null && (raidSystem.getHostIP().equalsIgnoreCase(eventRaidSystem.getHostIP()))) {
					if (JCRMUtil.containsIgnoreCase("logicalDevice", actualSelectedNode)) {
						try {
							CcodeLogicalDrive ccodeLogicalDrive = getLogicalDevice(node);
							if (!ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
								System.out.println("Event description: " + maxViewEvent.getDescription());
								if (maxViewEvent.getDescription().contains(ccodeLogicalDrive.getVolumeUniqueID())) {
									if (maxViewEvent.getDescription().contains("Added logical")) {
										this.maxViewLogicalEventList.add(maxViewEvent);
										// Keeping an "Added logical" event ends the scan, so
										// events after it in maxViewEventList are not looked at.
										break;
									}
									this.maxViewLogicalEventList.add(maxViewEvent);
								} else if (maxViewEvent.getDescription()
								    .contains("logical device " + ccodeLogicalDrive.getID())) {
									if (maxViewEvent.getDescription().contains("Added logical")) {
										this.maxViewLogicalEventList.add(maxViewEvent);
										break;
									}
									this.maxViewLogicalEventList.add(maxViewEvent);
								}
							} else {
								System.out.println("MaxCache Event description: " + maxViewEvent.getDescription());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/** Method is used to getPhysicalEvents for MaxView Storage Manager for managed Systems. */
	private void getPhysicalEvents(String node) {
		// Rebuilds the physical-device list with the same world-wide-name and serial-number tests
		// as addInitialEvents; nothing here catches exceptions, so one ends the worker thread.
		this.maxViewPhysicalEventList.clear();
		for (MaxViewEvent maxViewEvent : maxViewEventList) {
			String selectedNodeUniqueId = node;
			String[] selectedNodeUniqueIdSplit = selectedNodeUniqueId.split("_");
			if (selectedNodeUniqueIdSplit.length > 0) {
				String systemNameID = selectedNodeUniqueIdSplit[1];
				String ipAddressWithCount = systemNameID.replace("-", ".");
				String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
				String actualSelectedNode = selectedNodeUniqueIdSplit[selectedNodeUniqueIdSplit.length - 1];
				ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ipAddress);
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				ManagedSystem eventManagedSystem = Launch.getLaunch().getManagedSystems()
				    .findManagedSystemByName(maxViewEvent.getSystemName());
				if (eventManagedSystem == null) {
					continue;
				}
				RaidSystem eventRaidSystem = eventManagedSystem.getRaidSystemForTree();
				if (managedSystem != null && (raidSystem.getHostIP().equalsIgnoreCase(eventRaidSystem.getHostIP()))) {
					if (JCRMUtil.containsIgnoreCase("physicalDevice", actualSelectedNode)) {
						CcodeHardDrive ccodeHardDrive = getPhysicalDevice(node);
						if (maxViewEvent.getDescription().contains(ccodeHardDrive.getWorldWideName())) {
							try {
								Integer.parseInt(ccodeHardDrive.getWorldWideName());
								if (JCRMUtil.containsIgnoreCase(ccodeHardDrive.getSerialNumber(),
								    maxViewEvent.getDescription())) {
									this.maxViewPhysicalEventList.add(maxViewEvent);
								}
							} catch (NumberFormatException e) {
								this.maxViewPhysicalEventList.add(maxViewEvent);
							}
						} else if (JCRMUtil.containsIgnoreCase(ccodeHardDrive.getSerialNumber(),
						    maxViewEvent.getDescription())) {
							maxViewPhysicalEventList.add(maxViewEvent);
						}
					}
				}
			}
		}
	}

	/** Method is used to getArrayEvents for MaxView Storage Manager for managed Systems. */
	private void getArrayEvents(String node) {
		// Rebuilds the array list from maxViewEventList, keeping events for non-Cache arrays that
		// match the name patterns; keeping an "Added array" event ends the scan.
		this.maxViewArrayEventList.clear();
		for (MaxViewEvent maxViewEvent : maxViewEventList) {
			String selectedNodeUniqueId = node;
			String[] selectedNodeUniqueIdSplit = selectedNodeUniqueId.split("_");
			if (selectedNodeUniqueIdSplit.length > 1) {
				String systemNameID = selectedNodeUniqueIdSplit[1];
				String ipAddressWithCount = systemNameID.replace("-", ".");
				String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
				String actualSelectedNode = selectedNodeUniqueIdSplit[selectedNodeUniqueIdSplit.length - 1];
				ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ipAddress);
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				ManagedSystem eventManagedSystem = Launch.getLaunch().getManagedSystems()
				    .findManagedSystemByName(maxViewEvent.getSystemName());
				if (eventManagedSystem == null) {
					continue;
				}
				RaidSystem eventRaidSystem = eventManagedSystem.getRaidSystemForTree();
				if (managedSystem != null && (raidSystem.getHostIP().equalsIgnoreCase(eventRaidSystem.getHostIP()))) {
					if (JCRMUtil.containsIgnoreCase("array", actualSelectedNode)) {
						CcodeArray ccodeArray = getArray(node);
						if (!ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
							System.out.println("Array event component name: " + maxViewEvent.getComponent());
							if (maxViewEvent.getDescription().contains("Name = " + ccodeArray.getArrayName())
							    || maxViewEvent.getDescription().contains("array (\"" + ccodeArray.getArrayName() + "\"")) {
								if (maxViewEvent.getDescription().contains("Added array")) {
									this.maxViewArrayEventList.add(maxViewEvent);
									break;
								}
								this.maxViewArrayEventList.add(maxViewEvent);
							}
						}
					}
				}
			}
		}
	}

	/** Method is used to getEnclosureEvents for MaxView Storage Manager for managed Systems. */
	private void getEnclosureEvents(String node) {
		// Rebuilds the enclosure list, keeping events whose description holds both the
		// enclosure-ID text and the connector-name text.
		this.maxViewEnclosureEventList.clear();
		for (MaxViewEvent maxViewEvent : maxViewEventList) {
			String selectedNodeUniqueId = node;
			String[] selectedNodeUniqueIdSplit = selectedNodeUniqueId.split("_");
			if (selectedNodeUniqueIdSplit.length > 1) {
				String systemNameID = selectedNodeUniqueIdSplit[1];
				String ipAddressWithCount = systemNameID.replace("-", ".");
				String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
				String actualSelectedNode = selectedNodeUniqueIdSplit[selectedNodeUniqueIdSplit.length - 1];
				ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ipAddress);
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				ManagedSystem eventManagedSystem = Launch.getLaunch().getManagedSystems()
				    .findManagedSystemByName(maxViewEvent.getSystemName());
				if (eventManagedSystem == null) {
					continue;
				}
				RaidSystem eventRaidSystem = eventManagedSystem.getRaidSystemForTree();
				if (managedSystem != null && (raidSystem.getHostIP().equalsIgnoreCase(eventRaidSystem.getHostIP()))) {
					if (JCRMUtil.containsIgnoreCase("enclosure", actualSelectedNode)) {
						SESEnclosureDevice sesEnclosureDevice = getEnclosure(node);
						String connectorName = "connector " + sesEnclosureDevice.getConnectorName();
						String enclosureID = "enclosure " + String.valueOf(sesEnclosureDevice.getEnclosureID());
						if (maxViewEvent.getDescription().contains(enclosureID)
						    && maxViewEvent.getDescription().contains(connectorName)) {
							this.maxViewEnclosureEventList.add(maxViewEvent);
						}
					}
				}
			}
		}

	}

	/** Method is used to getMaxCacheArrayEvents for MaxView Storage Manager for managed Systems. */
	private void getMaxCacheArrayEvents(String node) {
		// Rebuilds the maxCache array list, looking only at arrays of type "Cache"; keeping an
		// "Added maxCache array" event ends the scan.
		this.maxViewMaxCacheArrayEventList.clear();
		for (MaxViewEvent maxViewEvent : maxViewEventList) {
			String selectedNodeUniqueId = node;
			String[] selectedNodeUniqueIdSplit = selectedNodeUniqueId.split("_");
			if (selectedNodeUniqueIdSplit.length > 1) {
				String systemNameID = selectedNodeUniqueIdSplit[1];
				String ipAddressWithCount = systemNameID.replace("-", ".");
				String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
				String actualSelectedNode = selectedNodeUniqueIdSplit[selectedNodeUniqueIdSplit.length - 1];
				ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ipAddress);
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				ManagedSystem eventManagedSystem = Launch.getLaunch().getManagedSystems()
				    .findManagedSystemByName(maxViewEvent.getSystemName());
				if (eventManagedSystem == null) {
					continue;
				}
				RaidSystem eventRaidSystem = eventManagedSystem.getRaidSystemForTree();
				if (managedSystem != null && (raidSystem.getHostIP().equalsIgnoreCase(eventRaidSystem.getHostIP()))) {
					if (JCRMUtil.containsIgnoreCase("array", actualSelectedNode)) {
						CcodeArray ccodeArray = getArray(node);
						if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
							System.out.println("Array event component name: " + maxViewEvent.getComponent());
							if (maxViewEvent.getDescription().contains("Name = " + ccodeArray.getArrayName())
							    || maxViewEvent.getDescription().contains("array (\"" + ccodeArray.getArrayName() + "\"")) {
								if (maxViewEvent.getDescription().contains("Added maxCache array")) {
									this.maxViewMaxCacheArrayEventList.add(maxViewEvent);
									break;
								}
								this.maxViewMaxCacheArrayEventList.add(maxViewEvent);
							}
						}
					}
				}
			}
		}
	}

	/** Method is used to getMaxCacheLogicalEvents for MaxView Storage Manager for managed Systems. */
	private void getMaxCacheLogicalEvents(String node) {
		// Rebuilds the maxCache device list, keeping events for Cache drives by volume unique ID
		// or "logical device <ID>"; an "Added maxCache logical device" event ends the scan once
		// kept, and exceptions are printed per event.
		this.maxViewMaxCacheEventList.clear();
		for (MaxViewEvent maxViewEvent : maxViewEventList) {
			String selectedNodeUniqueId = node;
			String[] selectedNodeUniqueIdSplit = selectedNodeUniqueId.split("_");
			if (selectedNodeUniqueIdSplit.length > 0) {
				String systemNameID = selectedNodeUniqueIdSplit[1];
				String ipAddressWithCount = systemNameID.replace("-", ".");
				String ipAddress = ipAddressWithCount.substring(0, ipAddressWithCount.lastIndexOf("."));
				String actualSelectedNode = selectedNodeUniqueIdSplit[selectedNodeUniqueIdSplit.length - 1];
				ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ipAddress);
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				ManagedSystem eventManagedSystem = Launch.getLaunch().getManagedSystems()
				    .findManagedSystemByName(maxViewEvent.getSystemName());
				if (eventManagedSystem == null) {
					continue;
				}
				RaidSystem eventRaidSystem = eventManagedSystem.getRaidSystemForTree();
				if (managedSystem != null && (raidSystem.getHostIP().equalsIgnoreCase(eventRaidSystem.getHostIP()))) {
					if (JCRMUtil.containsIgnoreCase("maxCacheDevice", actualSelectedNode)) {
						try {
							CcodeLogicalDrive ccodeLogicalDrive = getLogicalDevice(node);
							if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
								if (maxViewEvent.getDescription().contains(ccodeLogicalDrive.getVolumeUniqueID())) {
									if (maxViewEvent.getDescription().contains("Added maxCache logical device")) {
										this.maxViewMaxCacheEventList.add(maxViewEvent);
										break;
									}
									this.maxViewMaxCacheEventList.add(maxViewEvent);
								} else if (maxViewEvent.getDescription()
								    .contains("logical device " + ccodeLogicalDrive.getID())) {
									if (maxViewEvent.getDescription().contains("Added maxCache logical device")) {
										this.maxViewMaxCacheEventList.add(maxViewEvent);
										break;
									}
									this.maxViewMaxCacheEventList.add(maxViewEvent);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/** Method is used to import the list of system details for MaxView Storage Manager for managed Systems. */
	@Override
	public String importSystem(JSONObject jsonObject) {
		System.out.println("Inside import java method");
		// Parses the selected systems, adds each one on its own thread through addSystem, waits
		// for all of them, and sums up the results. Credentials come from each entry unless
		// formData.esingleSignOnChecked is true, when formData's eusername and epassword are used
		// for every system. An entry that fails to parse is logged and skipped; a malformed
		// request returns "Failed: Unable to parse system details".
		List<SystemTable> systemTableList = new ArrayList<SystemTable>();
		if (Launch.getLaunch().getManagedSystems() != null) {
			// With 2 systems already managed, three entries get indices 3, 4 and 5; only the
			// address and credentials are read back from these records.
			count = new AtomicInteger(Launch.getLaunch().getManagedSystems().size());
		} else {
			count = new AtomicInteger(0);
		}
		try {
			// A missing flag and a false flag take the same per-system credential path.
			if (((JSONObject) jsonObject.get("formData")).opt("esingleSignOnChecked") == null) {
				JSONArray jsonArray = ((JSONArray) jsonObject.get("selectedSystem"));
				jsonArray.forEach((eachSystem) -> {
					try {
						SystemTable systemTable = new SystemTable(count.incrementAndGet(),
						    String.valueOf(((JSONObject) eachSystem).get("name")),
						    String.valueOf(((JSONObject) eachSystem).get("username")),
						    String.valueOf(((JSONObject) eachSystem).get("password")),
						    String.valueOf(((JSONObject) eachSystem).get("ipAddress")), 2, 443, "https");
						systemTableList.add(systemTable);
					} catch (JSONException e1) {
						JCRMLogger.getRaidLogger().info("Failed: Unable to parse system details");
					}
				});
			} else {
				if (!((Boolean) ((JSONObject) jsonObject.get("formData")).get("esingleSignOnChecked"))) {
					JSONArray jsonArray = ((JSONArray) jsonObject.get("selectedSystem"));
					jsonArray.forEach((eachSystem) -> {
						try {
							SystemTable systemTable = new SystemTable(count.incrementAndGet(),
							    String.valueOf(((JSONObject) eachSystem).get("name")),
							    String.valueOf(((JSONObject) eachSystem).get("username")),
							    String.valueOf(((JSONObject) eachSystem).get("password")),
							    String.valueOf(((JSONObject) eachSystem).get("ipAddress")), 2, 443, "https");
							systemTableList.add(systemTable);
						} catch (JSONException e1) {
							JCRMLogger.getRaidLogger().info("Failed: Unable to parse system details");
						}
					});
				} else {
					JSONObject jsonObjectForm = (JSONObject) jsonObject.get("formData");
					JSONArray jsonArray = ((JSONArray) jsonObject.get("selectedSystem"));
					jsonArray.forEach((eachSystem) -> {
						try {
							SystemTable systemTable = new SystemTable(count.incrementAndGet(),
							    String.valueOf(((JSONObject) eachSystem).get("name")),
							    String.valueOf(jsonObjectForm.get("eusername")), String.valueOf(jsonObjectForm.get("epassword")),
							    String.valueOf(((JSONObject) eachSystem).get("ipAddress")), 2, 443, "https");
							systemTableList.add(systemTable);
						} catch (JSONException e1) {
							JCRMLogger.getRaidLogger().info("Failed: Unable to parse system details");
						}
					});
				}
			}
		} catch (Exception e) {
			return "Failed: Unable to parse system details";
		}
		// Results are keyed by address with putIfAbsent, so addresses repeated in one request
		// leave a single entry, and the counts below then add up to less than the list size.
		Map<String, String> result = new ConcurrentHashMap<>();
		// The latch starts at the number of parsed systems, and each worker counts down in
		// finally, so await returns once every worker has ended, even after a Throwable.
		final CountDownLatch countDownLatch = new CountDownLatch(systemTableList.size());
		for (SystemTable sys : systemTableList) {
			Runnable worker = () -> {
				try {
					List<SystemTable> list = new LinkedList<SystemTable>();
					list.add(sys);
					JSONArray jsonArray = ((JSONArray) jsonObject.get("selectedSystem"));
					AddSystem addSystemDetails = new AddSystem();
					jsonArray.forEach((eachSystem) -> {
						try {
							JSONObject eachJSONObject = (JSONObject) eachSystem;
							// The esxi8 flag is copied from the request entry with the same
							// address; a missing flag is logged and leaves it unset.
							if (sys.getIpAddress().equalsIgnoreCase(eachJSONObject.getString("ipAddress"))) {
								addSystemDetails.setEsxi8(eachJSONObject.getBoolean("esxi8"));
							}
						} catch (JSONException e1) {
							JCRMLogger.getRaidLogger().info("JSONException occurred", e1);
						}
					});
					addSystemDetails.setIpAddress(sys.getIpAddress());
					addSystemDetails.setUsername(sys.getUserName());
					addSystemDetails.setPassword(sys.getPassword());
					// This non-null operating-system text lets addSystem turn on the JWT path when
					// esxi8 is true.
					addSystemDetails.setOperatingSystem("Esxi");
					String storRetStatus = addSystem(addSystemDetails);
					result.putIfAbsent(sys.getIpAddress(), storRetStatus);
				} catch (Throwable ex) {
					result.putIfAbsent(sys.getIpAddress(), "Failed");
				} finally {
					countDownLatch.countDown();
				}
			};
			Thread workerThread = new Thread(worker);
			workerThread.start();
		}

		try {
			countDownLatch.await();
		} catch (InterruptedException e) {
			return "Failed: Interal error occured";
		}
		int successCount = 0;
		int failureCount = 0;
		int alreadyExist = 0;
		Iterator<Map.Entry<String, String>> itr1 = result.entrySet().iterator();
		while (itr1.hasNext()) {
			@SuppressWarnings("rawtypes")
			Map.Entry pair = itr1.next();
			// "exists" is tested before "fail", so "Add system failed, <ip> already exists" counts
			// as existing, while "Failure" and "Failed" count as failed.
			if (pair.getValue().toString().toLowerCase().toString().contains("exists")) {
				alreadyExist++;
			} else if (pair.getValue().toString().toLowerCase().toString().contains("fail")) {
				failureCount++;
			} else {
				successCount++;
			}
		}
		// Example: three systems with one success, one existing and one failure match none of the
		// first three totals, and alreadyExist > 0 gives "One or more system(s) already exists or
		// failed to add". An empty list has size 0, equal to alreadyExist, so the first message is
		// returned.
		if (systemTableList.size() == alreadyExist) {
			return "Add system failed, system(s) already exists";
		} else if (systemTableList.size() == successCount) {
			return "success";
		} else if (systemTableList.size() == failureCount) {
			return "Add system failed for all system";
		} else if (alreadyExist > 0) {
			return "One or more system(s) already exists or failed to add";
		} else {
			return "One or more system failed to add";
		}
	}

	//Table List
	@Override
	public List<MaxCacheGroupDetails> getMaxCacheGroupDetailsList() {
		return maxCacheGroupDetailsList;
	}

	@Override
	public List<MaxCacheArrayGroupDetails> getMaxCacheArrayGroupDetailsList() {
		return maxCacheArrayGroupDetailsList;
	}

	@Override
	public List<LogicalGroupDetails> getLogicalGroupDetailsList() {
		return logicalGroupDetailsList;
	}

	@Override
	public List<ArrayGroupDetails> getArrayGroupDetailsList() {
		return arrayGroupDetailsList;
	}

	@Override
	public List<PhysicalGroupDetails> getPhysicalGroupDetailsList() {
		return physicalGroupDetailsList;
	}

	//Overview List
	@Override
	public List<DeviceAlert> getPhysicalDeviceAlertList() {
		// Each alert getter returns the list last assigned by the matching overview method.
		return physicalDeviceAlertList;
	}

	@Override
	public List<DeviceAlert> getArrayDeviceAlertList() {
		return arrayDeviceAlertList;
	}

	@Override
	public List<DeviceAlert> getControllerDeviceAlertList() {
		return controllerDeviceAlertList;
	}

	@Override
	public List<DeviceAlert> getLogicalDeviceAlertList() {
		return logicalDeviceAlertList;
	}

	@Override
	public List<DeviceAlert> getMaxCacheDeviceAlertList() {
		// Returns the logical-device alerts, which logicalDeviceRequestedData also fills for
		// maxCache devices.
		return logicalDeviceAlertList;
	}

	@Override
	public List<DeviceAlert> getEnclosureDeviceAlertList() {
		return enclosureDeviceAlertList;
	}

	@Override
	public List<DeviceAlert> getMaxCacheArrayDeviceAlert() {
		// Returns the array alerts, which arrayRequestedData also fills for maxCache arrays.
		return arrayDeviceAlertList;
	}
}
