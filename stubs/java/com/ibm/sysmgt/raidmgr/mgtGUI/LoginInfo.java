package com.ibm.sysmgt.raidmgr.mgtGUI;

import java.io.Serializable;

/* Stand-in for the storage-management library: the data of one login to a managed server. */
public class LoginInfo implements Serializable {

	private String hostname;

	private String id;

	private String code;

	private String theDomain;

	private String transportProtocol;

	private int port;

	private int operatingSystem;

	private int communicationProtocol;

	private boolean saveUIDandPW;

	private boolean addRemoteSystem;

	private boolean redfishESXI;

	private boolean jwtTokenRequired;

	public LoginInfo() {
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setTheDomain(String theDomain) {
		this.theDomain = theDomain;
	}

	public void setTransportProtocol(String transportProtocol) {
		this.transportProtocol = transportProtocol;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setOperatingSystem(int operatingSystem) {
		this.operatingSystem = operatingSystem;
	}

	public int getCommunicationProtocol() {
		return communicationProtocol;
	}

	public void setCommunicationProtocol(int communicationProtocol) {
		this.communicationProtocol = communicationProtocol;
	}

	public void setSaveUIDandPW(boolean saveUIDandPW) {
		this.saveUIDandPW = saveUIDandPW;
	}

	public void setAddRemoteSystem(boolean addRemoteSystem) {
		this.addRemoteSystem = addRemoteSystem;
	}

	public boolean isRedfishESXI() {
		return redfishESXI;
	}

	public void setRedfishESXI(boolean redfishESXI) {
		this.redfishESXI = redfishESXI;
	}

	public boolean isJwtTokenRequired() {
		return jwtTokenRequired;
	}

	public void setJwtTokenRequired(boolean jwtTokenRequired) {
		this.jwtTokenRequired = jwtTokenRequired;
	}
}
