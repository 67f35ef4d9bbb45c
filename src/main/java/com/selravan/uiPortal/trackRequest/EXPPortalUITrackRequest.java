/*
 * Serves one JSON POST endpoint that passes the request body, with all request headers added, to
 * the rule named by the key expPortalUITrackAccessRequestsRule in the Custom object set as
 * CustomObject. It returns the ObjectDetails.getDetails result as a 200 response, or the
 * logSystemError map as a 500.
 */
package com.selravan.uiPortal.trackRequest;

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
 * Shares the root path EXPPortalUIPlugin with the request-submission resource, so its one sub-path
 * must stay distinct from those.
 */
@AllowAll
@Path("EXPPortalUIPlugin")
public class EXPPortalUITrackRequest extends BasePluginResource {

	private static final Log log = LogFactory
			.getLog(EXPPortalUITrackRequest.class);

	@POST
	@Path("portalUI/trackAccessRequestDetails")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Deferred
	public Response trackAccessRequestDetails(HashMap<String, Object> params) throws GeneralException {
		String method = "trackAccessRequestDetails :: ";
		String ruleName = null;
		Connection connection = null;
		// Header copying, logging and the setting lookup run before the try block, so a failure in
		// them is not turned into a 500 by the handler below. A null body throws
		// NullPointerException here.
		params.put("requestHeadersMap", this.getRequestHeaders());
		LogUtil.logDebug(log, method + "Start :: params :: " + LogUtil.withoutRequestHeaders(params));
		// Because this is read before the try, the handler always passes the configured name to
		// logSystemError.
		String customObjectName = getSettingString("CustomObject");
		Response response = null;
		try {
			if (Util.isNotNullOrEmpty(customObjectName)) {
				Custom customObject = SailPointFactory.getCurrentContext()
						.getObjectByName(Custom.class, customObjectName);
				if (null != customObject) {
					ruleName = (String) customObject
							.get("expPortalUITrackAccessRequestsRule");
				}
			}
			response = Response
					.ok(ObjectDetails
							.getDetails(SailPointFactory.getCurrentContext(),
									this.getLoggedInUser().getName(),
									customObjectName, params, connection,
									ruleName)).type(MediaType.APPLICATION_JSON).build();
			return response;
		} catch (GeneralException e) {
			params.put("genericMessage", "Exception occurrred while fetching users current access.");
			params.put("exception", e);
			Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, this.getLoggedInUser().getName(), params);
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
		}
	}

	/**
	 * Same header copy as in the request-submission resource: one value per name, and only the
	 * first value for a repeated header.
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
	 * Must match the plugin name so getSettingString resolves CustomObject from that plugin's
	 * settings.
	 */
	@Override
	public String getPluginName() {
		return "EXPPortalUIPlugin";
	}

}
