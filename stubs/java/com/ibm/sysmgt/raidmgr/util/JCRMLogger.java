package com.ibm.sysmgt.raidmgr.util;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * Stand-in for the storage-management library: its logger, over commons-logging. The message parts
 * are joined; a Throwable among them is logged with its stack trace.
 */
public class JCRMLogger {

	private static final JCRMLogger RAID_LOGGER = new JCRMLogger("raidmgr");

	private static final JCRMLogger MAXVIEW_LOGGER = new JCRMLogger("maxview");

	private final Log log;

	private JCRMLogger(String name) {
		this.log = LogFactory.getLog(name);
	}

	public static JCRMLogger getRaidLogger() {
		return RAID_LOGGER;
	}

	public static JCRMLogger getMaxViewLogger() {
		return MAXVIEW_LOGGER;
	}

	/** Logging is set up by the host's commons-logging configuration; this records that it started. */
	public static void setup() {
		RAID_LOGGER.info("Logging set up");
	}

	public void debug(Object... msg) {
		if (log.isDebugEnabled()) {
			log.debug(text(msg), cause(msg));
		}
	}

	public void info(Object... msg) {
		log.info(text(msg), cause(msg));
	}

	public void warn(Object... msg) {
		log.warn(text(msg), cause(msg));
	}

	public void error(Object... msg) {
		log.error(text(msg), cause(msg));
	}

	private static String text(Object[] msg) {
		return Arrays.stream(msg).filter(part -> !(part instanceof Throwable)).map(String::valueOf).collect(Collectors.joining(" "));
	}

	private static Throwable cause(Object[] msg) {
		return (Throwable) Arrays.stream(msg).filter(part -> part instanceof Throwable).findFirst().orElse(null);
	}
}
