/*
 * Wraps one rule call in the fixed set of inputs that every portal rule receives. getDetails
 * places the Custom object name, the identity name, the caller's map and the connection into a
 * fresh map, then passes the map to Utilities.runIdentityIQRule. That method adds the context and
 * returns the rule's result.
 */
package com.selravan.iiq.Utility;

import java.sql.Connection;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import sailpoint.api.SailPointContext;
import sailpoint.tools.GeneralException;

public class ObjectDetails {

	private static final Log log = LogFactory.getLog(ObjectDetails.class);

	/**
	 * Method to fetch details of object
	 * 
	 * @param context
	 * @param identityName
	 * @param customObjName
	 * @param params
	 * @param connection
	 * @param ruleName
	 * @return
	 * @throws GeneralException
	 */
	public static Object getDetails(SailPointContext context, String identityName, String customObjName,
			HashMap<String, Object> params, Connection connection, String ruleName) throws GeneralException {
		String method = "getDetails :: ";
		LogUtil.logDebug(log, method + "Start :: Parameters :: " + LogUtil.withoutRequestHeaders(params));
		LogUtil.logDebug(log, method + "Start :: Rule Name :: " + ruleName);
		// A new map, so the caller's params are nested under "params" rather than merged; a rule
		// reads its inputs as params.get(...).
		HashMap<String, Object> ruleparams = new HashMap<String, Object>();
		ruleparams.put("customObjName", customObjName);
		ruleparams.put("identityName", identityName);
		ruleparams.put("params", params);
		// Every shown caller passes null.
		ruleparams.put("connection", connection);
		Object obj = Utilities.runIdentityIQRule(context, ruleparams, ruleName);
		return obj;

	}
}
