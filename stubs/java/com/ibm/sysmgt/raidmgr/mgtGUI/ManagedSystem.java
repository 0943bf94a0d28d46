package com.ibm.sysmgt.raidmgr.mgtGUI;

import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;

/* Stand-in for the storage-management library: one managed server, logged in through its data processor. */
public class ManagedSystem implements Serializable {

	private final LoginInfo loginInfo;

	private final InetAddress managedSystemID;

	private final transient AbstractDataProc dataProc;

	private boolean reachable;

	private int lastEventID;

	private String lastEventDate;

	private long lastForceRefreshEventDate;

	public ManagedSystem(LoginInfo loginInfo, AbstractDataProc dataProc) throws UnknownHostException {
		this.loginInfo = loginInfo;
		this.managedSystemID = InetAddress.getByName(loginInfo.getHostname());
		this.dataProc = dataProc;
		this.reachable = dataProc.getRaidSystem() != null;
	}

	public int getCommunicationPath() {
		return loginInfo.getCommunicationProtocol();
	}

	public AbstractDataProc getDataProc() {
		return dataProc;
	}

	public String getDisplayName() {
		return getRaidSystemForTree().getServerName();
	}

	/** 1 optimal, 2-3 warning, 4 critical, 6 no access: the worst status of the server's controllers. */
	public int getHighestSeverity() {
		RaidSystem raidSystem = getRaidSystemForTree();
		if (!reachable || raidSystem == null) {
			return 6;
		}
		int highest = 1;
		for (Object adapter : Collections.list(raidSystem.enumerateChildren())) {
			highest = Math.max(highest, ((CcodeAdapter) adapter).getHighestSeverity());
		}
		return highest;
	}

	public String getHostname() {
		return loginInfo.getHostname();
	}

	public int getLastEventID() {
		return lastEventID;
	}

	public void setLastEventID(int lastEventID) {
		this.lastEventID = lastEventID;
	}

	public LoginInfo getLoginInfo() {
		return loginInfo;
	}

	public InetAddress getManagedSystemID() {
		return managedSystemID;
	}

	public RaidSystem getRaidSystemForTree() {
		return dataProc.getRaidSystem();
	}

	public String getSystemOSEventLoggingLevel() {
		return getRaidSystemForTree().getSystemOSEventLoggingLevel();
	}

	public String getSystemSoundAlarm() {
		return getRaidSystemForTree().getSystemSoundAlarm();
	}

	public boolean isReachable() {
		return reachable;
	}

	public void setLastEventDate(String lastEventDate) {
		this.lastEventDate = lastEventDate;
	}

	public void setLastForceRefreshEventDate(long lastForceRefreshEventDate) {
		this.lastForceRefreshEventDate = lastForceRefreshEventDate;
	}
}
