/*
 * Exposes JSON REST endpoints, under the plugin name, that hand their work to IdentityIQ rules
 * chosen by configuration. Each endpoint reads the plugin setting naming a Custom object, looks up
 * its own rule name in that object, and passes the rule name, the caller's name and the input map
 * to ObjectDetails.getDetails. The rule's return value becomes the response body. When a
 * GeneralException escapes, logSystemError runs the configured error rule with the same Custom
 * object, and its map is sent back with status 500.
 */
package com.selravan.iiq.Utility;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import sailpoint.api.SailPointFactory;
import sailpoint.object.Custom;
import sailpoint.rest.plugin.AllowAll;
import sailpoint.rest.plugin.BasePluginResource;
import sailpoint.rest.plugin.Deferred;
import sailpoint.tools.GeneralException;
import sailpoint.tools.Util;

/**
 * AllowAll lets any authenticated user call these endpoints, with no specific right checked; the
 * class-level Path puts each method's path below the plugin name.
 */
@AllowAll
@Path(Constants.PLUGIN_NAME)
public class EXPCommonLibrary extends BasePluginResource {

	private static final Log log = LogFactory.getLog(EXPCommonLibrary.class);

	/**
	 * Method used to fetch config details
	 * 
	 * @return Response
	 * @throws GeneralException
	 */
	@GET
	@Path("portalUI/getConfigDetails")
	@Produces(Constants.RESPONSE_TYPE)
	@Deferred
	public Response getConfigDetails() throws GeneralException {
		String method = "getConfigDetails :: ";
		String ruleName = null;
		// Stays null here, so the rule always gets a null "connection" entry.
		Connection connection = null;
		Response response = null;
		String customObjectName = null;
		// A GET carries no body, so the rule gets an empty map; on failure the same map is filled
		// for the error rule.
		HashMap<String, Object> params = new HashMap<String, Object>();
		LogUtil.logDebug(log, method + "Start :: params :: " + params);
		try {
			customObjectName = getSettingString(Constants.SEARCH_CUSTOM_PROP);
			// With a blank setting or no Custom object of that name, ruleName stays null and is
			// still passed on; the rule runner only runs a Rule it finds, otherwise the body comes
			// back null.
			if (Util.isNotNullOrEmpty(customObjectName)) {
				Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class,
						customObjectName);
				if (null != customObject) {
					ruleName = (String) customObject.get(Constants.EXP_PORTAL_UI_CONFIG_DETAILS_RULE);
				}
			}
			// Whatever the rule returns is serialized as the JSON body.
			response = Response
					.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(),
							customObjectName, params, connection, ruleName))
					.type(Constants.RESPONSE_TYPE).build();
		} catch (GeneralException e) {
			params.put("genericMessage", "Exception occurrred while getting portal ui feature.");
			params.put("exception", e);
			// If the error rule itself throws, that exception leaves this method and no 500
			// response is built here.
			Map<String, Object> errorMap = logSystemError(customObjectName, getLoggedInUser().getName(), params);
			response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
		}
		return response;
	}

	/**
	 * Method to fetch labels
	 * 
	 * @param params
	 * @return Response
	 * @throws GeneralException
	 */
	@POST
	@Path("portalUI/getLabels")
	@Produces(Constants.RESPONSE_TYPE)
	@Consumes(Constants.RESPONSE_TYPE)
	@Deferred
	public Response getLabels(HashMap<String, Object> params) throws GeneralException {
		String method = "getLabels :: ";
		String ruleName = null;
		Connection connection = null;
		Response response = null;
		String customObjectName = null;
		LogUtil.logDebug(log, method + "Start :: params :: " + params);
		try {
			customObjectName = getSettingString(Constants.SEARCH_CUSTOM_PROP);
			if (Util.isNotNullOrEmpty(customObjectName)) {
				Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class,
						customObjectName);
				if (null != customObject) {
					ruleName = (String) customObject.get(Constants.EXP_PORTAL_UI_GET_LABELS_RULE);
				}
			}
			// The posted body is passed unchanged and reaches the rule nested under its "params"
			// entry.
			response = Response
					.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(),
							customObjectName, params, connection, ruleName))
					.type(Constants.RESPONSE_TYPE).build();
		} catch (GeneralException e) {
			// Here params is the posted body, so the request's own keys reach the error rule too.
			// A request without a body leaves it null.
			if (params == null) {
				params = new HashMap<String, Object>();
			}
			params.put("genericMessage", "Exception occurrred while getting portal ui feature.");
			params.put("exception", e);
			Map<String, Object> errorMap = logSystemError(customObjectName, getLoggedInUser().getName(), params);
			response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
		}
		return response;
	}

	/**
	 * Method to log system error
	 * 
	 * @param customObjectName
	 * @param loggedInUser
	 * @param params
	 * @return
	 * @throws GeneralException
	 */
	public static Map logSystemError(String customObjectName, String loggedInUser, HashMap<String, Object> params)
			throws GeneralException {
		// Static so that other code can reuse it; it takes the rule name from the same Custom
		// object under the error-rule key and returns the rule's result cast to a Map.
		String ruleName = null;
		String method = "logSystemError :: ";
		Connection connection = null;
		// Request headers are stripped only from the log line; the rule still receives the full
		// params.
		LogUtil.logDebug(log, method + "Start :: params :: " + LogUtil.withoutRequestHeaders(params));
		if (Util.isNotNullOrEmpty(customObjectName)) {
			Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class,
					customObjectName);
			if (null != customObject) {
				ruleName = (String) customObject.get(Constants.EXP_PORTAL_UI_COMMON_UTIL_LOG_SYSTEM_ERROR_RULE);
			}
		}
		Map errorMap = (Map) ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), loggedInUser,
				customObjectName, params, connection, ruleName);
		return errorMap;
	}

	/**
	 * Method to get the request Headers
	 * 
	 * @return Map<String, String>
	 */
	public Map<String, String> getRequestHeaders() {
		// Copies each header name with its value; for a header sent more than once, getHeader
		// gives only its first value.
		Map<String, String> requestHeadersMap = new HashMap<String, String>();
		Enumeration<String> headerNames = request.getHeaderNames();
		while (headerNames.hasMoreElements()) {
			String key = headerNames.nextElement();
			String value = request.getHeader(key);
			requestHeadersMap.put(key, value);
		}
		return requestHeadersMap;
	}

	/**
	 * getSettingString reads the settings of the plugin named here, so this must match the
	 * installed plugin's name.
	 */
	@Override
	public String getPluginName() {
		return Constants.PLUGIN_NAME;
	}

}
