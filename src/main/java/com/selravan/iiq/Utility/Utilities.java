/*
 * Runs an IdentityIQ Rule, looked up by name, with a map of inputs and the current context. The
 * rule's return value is passed back, or null when no rule has that name.
 */
package com.selravan.iiq.Utility;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import sailpoint.api.SailPointContext;
import sailpoint.object.Rule;
import sailpoint.tools.GeneralException;

public class Utilities {

	private static final Log log = LogFactory.getLog(Utilities.class);

	/**
	 * 
	 * Run the iiq rule
	 * 
	 * @param context
	 * @param params
	 * @param ruleName
	 * @return
	 * @throws GeneralException
	 */
	public static Object runIdentityIQRule(SailPointContext context, HashMap<String, Object> params, String ruleName)
			throws GeneralException {
		String method = "runIdentityIQRule :: ";
		LogUtil.logDebug(log, method + "ruleName :: " + ruleName);
		Object result = null;
		try {
			// A null map is replaced so that "context" can still be added.
			if (params == null) {
				params = new HashMap<String, Object>();
			}
			// This writes into the caller's map, so a map passed in holds "context" after the
			// call.
			params.put("context", context);
			Rule rule = context.getObjectByName(Rule.class, ruleName);
			// A missing rule gives a null result, not an error.
			if (rule != null) {
				result = context.runRule(rule, params);
			}
		} catch (GeneralException e) {
			throw e;
		}
		return result;
	}
}
