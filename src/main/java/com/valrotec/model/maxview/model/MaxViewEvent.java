package com.valrotec.model.maxview.model;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Plain event record filled from a RaidEvent. Only getDateTime does any work.
 */
public class MaxViewEvent {
	private int severity;
	private String dateTime;
	private String systemName;
	private String component;
	private String source;

	private String description;
	private int id;
	/**
	 * @return the severity
	 */
	public int getSeverity() {
		return severity;
	}

	/**
	 * @param severity the severity to set
	 */
	public void setSeverity(int severity) {
		this.severity = severity;
	}


	/**
	 * @return the dateTime
	 */
	public String getDateTime() {
		// Parses the stored text with the application locale first, then English. The result is
		// reformatted in the JVM default locale. If both parses fail, the raw stored string is
		// returned unchanged.
		DateFormat formatter = null;

		String dateString = dateTime;
		// The stored text may leave minutes and seconds unpadded; the result pads them, e.g.
		// "09:05:03".
		formatter = new SimpleDateFormat("EEE MMM d yyyy HH:m:s z",JCRMUtil.getLocale());
		Date convertedDate = null;
		try {
			convertedDate = formatter.parse(dateTime);
			dateString = new SimpleDateFormat("EEE MMM d yyyy HH:mm:ss z").format(convertedDate);
		} catch (ParseException e1) {
			formatter = new SimpleDateFormat("EEE MMM d yyyy HH:m:s z",Locale.ENGLISH);
			try {
				convertedDate = formatter.parse(dateTime);
				dateString = new SimpleDateFormat("EEE MMM d yyyy HH:mm:ss z").format(convertedDate);
			} catch (ParseException e) {
				System.out.println("Unable to parse the date for the event");
			}
		}
		return dateString;
	}

	/**
	 * @param dateTime the dateTime to set
	 */
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	/**
	 * @return the systemName
	 */
	public String getSystemName() {
		return systemName;
	}

	/**
	 * @param systemName the systemName to set
	 */
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	/**
	 * @return the component
	 */
	public String getComponent() {
		return component;
	}

	/**
	 * @param component the component to set
	 */
	public void setComponent(String component) {
		this.component = component;
	}

	/**
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * @param source the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}



}
