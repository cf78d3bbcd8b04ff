package com.galretra.ecview.pro.license.core;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * Stand-in for the maker's licence core (not served): its logger.
 */
public class LicenseLog {

	public static final Log log = LogFactory.getLog(LicenseLog.class);
}
