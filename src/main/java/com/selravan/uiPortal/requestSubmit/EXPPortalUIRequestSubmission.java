/*
 * Serves seven JSON POST endpoints that each hand the request body to a configurable rule and
 * return whatever that rule yields. Each endpoint reads the plugin setting CustomObject and loads
 * the Custom object of that name. It takes a rule name from an endpoint-specific key in that
 * object, then passes the current context, the logged-in user's name, the object name, the body
 * map and the rule name to ObjectDetails.getDetails, whose result becomes a 200 JSON response. Six
 * of the seven first copy all request headers into the body map through getRequestHeaders. A
 * GeneralException is turned into a 500 response carrying the map returned by
 * EXPCommonLibrary.logSystemError.
 */
package com.selravan.uiPortal.requestSubmit;

import com.selravan.iiq.Utility.EXPCommonLibrary;
import com.selravan.iiq.Utility.LogUtil;
import com.selravan.iiq.Utility.ObjectDetails;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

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
 * The track-request resource is bound to the same root path EXPPortalUIPlugin, so sub-paths added
 * here must not repeat one of its own.
 */
@AllowAll
@Path("EXPPortalUIPlugin")
public class EXPPortalUIRequestSubmission extends BasePluginResource {

	private static final Log log = LogFactory
			.getLog(EXPPortalUIRequestSubmission.class);

	/**
	 * The rule name is read from the Custom key expPortalUIPopulateContributingRegionRule. If the
	 * setting is empty, the object is not found or the key is absent, ruleName stays null and
	 * getDetails is still called with it.
	 */
	@POST
	@Path("portalUI/populateContributingRegion")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Deferred
	public Response populateContributingRegion(HashMap<String, Object> params) throws GeneralException {

		String method = "populateContributingRegion :: ";
		String ruleName = null;
		// connection is never assigned in this method, so getDetails always receives null for it.
		Connection connection = null;
		Response response = null;
		String customObjectName = null;
		try {
			// Headers are merged into the body map under requestHeadersMap before logging, so the
			// rule sees them alongside the client's fields, and a client field with that name is
			// overwritten. A null body makes this call throw NullPointerException, which the
			// GeneralException handler does not catch.
			params.put("requestHeadersMap", this.getRequestHeaders());
			LogUtil.logDebug(log, method + "Start :: params :: " + LogUtil.withoutRequestHeaders(params));
			// The setting is read on every request rather than being held in a field.
			customObjectName = getSettingString("CustomObject");
			// Util.isNotNullOrEmpty rejects both null and the empty string, so no lookup by an
			// empty name is attempted.
			if (Util.isNotNullOrEmpty(customObjectName)) {
				Custom customObject = SailPointFactory.getCurrentContext()
						.getObjectByName(Custom.class, customObjectName);
				if (null != customObject) {
					ruleName = (String) customObject
							.get("expPortalUIPopulateContributingRegionRule");
				}
			}
			// Whatever getDetails returns becomes the body of a 200 response; only a thrown
			// GeneralException reaches the error branch.
			response = Response
					.ok(ObjectDetails.getDetails(
							SailPointFactory.getCurrentContext(),
							this.getLoggedInUser().getName(),
							customObjectName, params, connection,
							ruleName)).type(MediaType.APPLICATION_JSON).build();
			return response;

		} catch (GeneralException e) {
			// The message and the exception are added to the same body map, so logSystemError
			// receives the request fields and headers together with the failure. If
			// getSettingString itself threw, customObjectName is still null when passed on.
			params.put("genericMessage", "Exception occurrred while populate Contributing region.");
			params.put("exception", e);
			Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, this.getLoggedInUser().getName(), params);
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
		}
	}

	@POST
	@Path("portalUI/getHPALabels")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Deferred
	public Response getHPALabels(HashMap<String, Object> params) throws GeneralException {
		String method = "getHPALabels :: ";
		String ruleName = null;
		Connection connection = null;
		String customObjectName = null;
		// Unlike the other endpoints, the body is logged as received and no header map is added to
		// it, so the rule gets only the client's fields.
		LogUtil.logDebug(log, method + "Start :: params :: " + params);
		Response response;
		try {
			customObjectName = getSettingString("CustomObject");
			if (Util.isNotNullOrEmpty(customObjectName)) {
				Custom customObject = SailPointFactory.getCurrentContext()
						.getObjectByName(Custom.class, customObjectName);
				if (null != customObject) {
					ruleName = (String) customObject
							.get("expPortalUIGetHPALablesRule");
				}
			}
			response = Response
					.ok(ObjectDetails.getDetails(
							SailPointFactory.getCurrentContext(),
							this.getLoggedInUser().getName(),
							customObjectName, params, connection,
							ruleName)).type(MediaType.APPLICATION_JSON).build();
		} catch (GeneralException e) {
			// Only this handler replaces a null body with an empty map before recording the error,
			// so the error entries can still be added.
			if (params == null) {
				params = new HashMap<String, Object>();
			}
			params.put("genericMessage", "Exception occurrred while getting portal ui feature.");
			params.put("exception", e);
			Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, this.getLoggedInUser().getName(), params);
			// The error response is assigned rather than returned, so both branches leave through
			// the single return below.
			response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
		}
		return response;
	}

	/**
	 * Same flow as populateContributingRegion, with the rule name taken from the key
	 * expPortalUIBusinessAreaRule.
	 */
	@POST
	@Path("portalUI/populateBusinessArea")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Deferred
	public Response populateBusinessArea(HashMap<String, Object> params) throws GeneralException {
		String method = "populateBusinessArea :: ";
		String ruleName = null;
		Connection connection = null;
		Response response = null;
		String customObjectName = null;
		try {
			params.put("requestHeadersMap", this.getRequestHeaders());
			LogUtil.logDebug(log, method + "Start :: params :: " + LogUtil.withoutRequestHeaders(params));
			customObjectName = getSettingString("CustomObject");
			if (Util.isNotNullOrEmpty(customObjectName)) {
				Custom customObject = SailPointFactory.getCurrentContext()
						.getObjectByName(Custom.class, customObjectName);
				if (null != customObject) {
					ruleName = (String) customObject
							.get("expPortalUIBusinessAreaRule");
				}
			}
			response = Response
					.ok(ObjectDetails.getDetails(
							SailPointFactory.getCurrentContext(),
							this.getLoggedInUser().getName(),
							customObjectName, params, connection,
							ruleName)).type(MediaType.APPLICATION_JSON).build();
			return response;

		} catch (GeneralException e) {
			params.put("genericMessage", "Exception occurrred while populateBusinessArea.");
			params.put("exception", e);
			Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, this.getLoggedInUser().getName(), params);
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
		}
	}

	/**
	 * Same flow, with the rule name taken from the key expPortalUIPopulateHPAEntitlementsRule.
	 */
	@POST
	@Path("portalUI/populateHPAEntitlements")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Deferred
	public Response populateHPAEntitlements(HashMap<String, Object> params) throws GeneralException {

		String method = "populateHPAEntitlements :: ";
		String ruleName = null;
		Connection connection = null;
		Response response = null;
		String customObjectName = null;
		try {
			params.put("requestHeadersMap", this.getRequestHeaders());
			LogUtil.logDebug(log, method + "Start :: params :: " + LogUtil.withoutRequestHeaders(params));
			customObjectName = getSettingString("CustomObject");
			if (Util.isNotNullOrEmpty(customObjectName)) {
				Custom customObject = SailPointFactory.getCurrentContext()
						.getObjectByName(Custom.class, customObjectName);
				if (null != customObject) {
					ruleName = (String) customObject
							.get("expPortalUIPopulateHPAEntitlementsRule");
				}
			}
			response = Response
					.ok(ObjectDetails.getDetails(
							SailPointFactory.getCurrentContext(),
							this.getLoggedInUser().getName(),
							customObjectName, params, connection,
							ruleName)).type(MediaType.APPLICATION_JSON).build();
			return response;

		} catch (GeneralException e) {
			params.put("genericMessage", "Exception occurrred while populate Contributing region.");
			params.put("exception", e);
			Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, this.getLoggedInUser().getName(), params);
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
		}
	}

	/**
	 * Same flow, with the rule name taken from the key expPortalUIPopulateActiveUsersRule.
	 */
	@POST
	@Path("portalUI/getActiveUsers")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Deferred
	public Response getActiveUsers(HashMap<String, Object> params) throws GeneralException {

		String method = "getActiveUsers :: ";
		String ruleName = null;
		Connection connection = null;
		Response response = null;
		String customObjectName = null;
		try {
			params.put("requestHeadersMap", this.getRequestHeaders());
			LogUtil.logDebug(log, method + "Start :: params :: " + LogUtil.withoutRequestHeaders(params));
			customObjectName = getSettingString("CustomObject");
			if (Util.isNotNullOrEmpty(customObjectName)) {
				Custom customObject = SailPointFactory.getCurrentContext()
						.getObjectByName(Custom.class, customObjectName);
				if (null != customObject) {
					ruleName = (String) customObject
							.get("expPortalUIPopulateActiveUsersRule");
				}
			}
			response = Response
					.ok(ObjectDetails.getDetails(
							SailPointFactory.getCurrentContext(),
							this.getLoggedInUser().getName(),
							customObjectName, params, connection,
							ruleName)).type(MediaType.APPLICATION_JSON).build();
			return response;

		} catch (GeneralException e) {
			params.put("genericMessage", "Exception occurrred while get Active Users.");
			params.put("exception", e);
			Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, this.getLoggedInUser().getName(), params);
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
		}
	}

	/**
	 * Takes entitlementId from the query string and the remaining input from the JSON body; the
	 * rule name comes from the key expPortalUIValidateEntitlementsRule.
	 */
	@POST
	@Path("portalUI/validateEntitilement")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Deferred
	public Response validateEntitilement(@QueryParam("entitlementId") String entitlementId,
			HashMap<String, Object> params) throws GeneralException {

		String method = "validateEntitilement :: ";
		String ruleName = null;
		Connection connection = null;
		Response response = null;
		String customObjectName = null;
		try {
			// The query value is copied into the body map so the rule reads it like any body
			// field. It replaces a body entry of the same name, and it is stored as null when the
			// query parameter is absent.
			params.put("entitlementId", entitlementId);
			params.put("requestHeadersMap", this.getRequestHeaders());
			LogUtil.logDebug(log, method + "Start :: params :: " + LogUtil.withoutRequestHeaders(params));
			customObjectName = getSettingString("CustomObject");
			if (Util.isNotNullOrEmpty(customObjectName)) {
				Custom customObject = SailPointFactory.getCurrentContext()
						.getObjectByName(Custom.class, customObjectName);
				if (null != customObject) {
					ruleName = (String) customObject
							.get("expPortalUIValidateEntitlementsRule");
				}
			}
			response = Response
					.ok(ObjectDetails.getDetails(
							SailPointFactory.getCurrentContext(),
							this.getLoggedInUser().getName(),
							customObjectName, params, connection,
							ruleName)).type(MediaType.APPLICATION_JSON).build();
			return response;

		} catch (GeneralException e) {
			params.put("genericMessage", "Exception occurrred while validateEntitilement.");
			params.put("exception", e);
			Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, this.getLoggedInUser().getName(), params);
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
		}
	}

	/**
	 * Same flow, with the rule name taken from the key expPortalUIGetHPAApprovalPathRule.
	 */
	@POST
	@Path("portalUI/getHPAApprovalPath")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Deferred
	public Response getHPAApprovalPath(HashMap<String, Object> params) throws GeneralException {

		String method = "getHPAApprovalPath :: ";
		String ruleName = null;
		Connection connection = null;
		Response response = null;
		String customObjectName = null;
		try {
			params.put("requestHeadersMap", this.getRequestHeaders());
			LogUtil.logDebug(log, method + "Start :: params :: " + LogUtil.withoutRequestHeaders(params));
			customObjectName = getSettingString("CustomObject");
			if (Util.isNotNullOrEmpty(customObjectName)) {
				Custom customObject = SailPointFactory.getCurrentContext()
						.getObjectByName(Custom.class, customObjectName);
				if (customObject != null) {
					ruleName = (String) customObject.get("expPortalUIGetHPAApprovalPathRule");
				}
			}
			response = Response
					.ok(ObjectDetails.getDetails(
							SailPointFactory.getCurrentContext(),
							this.getLoggedInUser().getName(),
							customObjectName, params, connection,
							ruleName)).type(MediaType.APPLICATION_JSON).build();
			return response;

		} catch (GeneralException e) {
			params.put("genericMessage", "Exception occurrred while getHPAApproval path.");
			params.put("exception", e);
			Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, getLoggedInUser().getName(), params);
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
		}
	}

	/**
	 * Builds a fresh name-to-value map from the current servlet request on each call. For a header
	 * sent more than once, getHeader returns only its first value, so later values are not kept.
	 * Names are stored exactly as the container reports them. Because it has no HTTP method
	 * annotation, it is not exposed as an endpoint.
	 */
	public Map<String, String> getRequestHeaders() {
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
	 * BasePluginResource uses this name to find the plugin whose settings getSettingString reads,
	 * so it must match the installed plugin's name.
	 */
	@Override
	public String getPluginName() {
		return "EXPPortalUIPlugin";
	}

}
