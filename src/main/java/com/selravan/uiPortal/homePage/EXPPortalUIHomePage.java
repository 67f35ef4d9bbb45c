/*
 * Exposes REST endpoints for a portal UI, and all but logout hand their work to a rule named in a
 * configured Custom object. Every data endpoint follows the same path. It gets or builds a
 * parameter map, reads the plugin setting CustomObject, loads that Custom object and picks a rule
 * name from it under an endpoint-specific key. It then passes the context, the logged-in user's
 * name, the object name, the map, a null Connection and the rule name to ObjectDetails.getDetails,
 * and returns the result as 200 JSON. A GeneralException instead becomes a 500 whose body is the
 * map returned by EXPCommonLibrary.logSystemError.
 */
package com.selravan.uiPortal.homePage;

import com.selravan.iiq.Utility.EXPCommonLibrary;
import com.selravan.iiq.Utility.LogUtil;
import com.selravan.iiq.Utility.ObjectDetails;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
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

@AllowAll
@Path("EXPPortalUIPlugin")
public class EXPPortalUIHomePage extends BasePluginResource {

	/**
	 * Single static logger shared by every endpoint; messages go through LogUtil.logDebug with a
	 * method-name prefix such as "selectDelegatee :: ".
	 */
	private static final Log log = LogFactory.getLog(EXPPortalUIHomePage.class);

	/**
	 * Returns whatever ObjectDetails.getDetails builds for delegatee selection, driven by the rule
	 * stored under expPortalUISelectDelegateeRule. The posted JSON body arrives as params and is
	 * passed on with the request headers added, so the rule sees both the client's fields and the
	 * headers under requestHeadersMap.
	 */
	@POST
    @Path("portalUI/selectDelegatee")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Deferred
    public Response selectDelegatee(HashMap<String, Object> params)
            throws GeneralException {

		String method = "selectDelegatee :: ";
		String ruleName = null;
        // Never assigned in any endpoint, so getDetails always receives a null Connection from
        // this class.
        Connection connection = null;
        String customObjectName = null;
		
		
		// An empty or missing body gives a null map; replacing it keeps the later put calls,
		// including those in the catch block, from throwing NullPointerException.
		if (params == null) {
            params = new HashMap<String, Object>();
        }
        // Headers are added before the debug log and before getDetails, so the rule can read them;
        // the log call strips them out again through LogUtil.withoutRequestHeaders.
        params.put("requestHeadersMap",getRequestHeaders());
        Response response;
        try {
	        LogUtil.logDebug(log, method + "Start :: params :: " + LogUtil.withoutRequestHeaders(params));

	        // ruleName stays null when the setting is empty or no Custom object has that name;
	        // getDetails is still called in that case, with a null rule name.
	        customObjectName = getSettingString("CustomObject");
            if (Util.isNotNullOrEmpty(customObjectName)) {
                Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class, customObjectName);
                if (null != customObject) {
                    // The cast means a non-String value under this key throws ClassCastException,
                    // which the GeneralException handler below does not catch, so it leaves the
                    // method unhandled.
                    ruleName = (String) customObject.get("expPortalUISelectDelegateeRule");
                }
            }
            // The result of getDetails is serialised as the JSON body of a 200 response; only
            // GeneralException is turned into a 500 below.
            response = Response.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(), customObjectName, params, connection, ruleName)).type(MediaType.APPLICATION_JSON).build();
		    
        } catch (GeneralException e) {
            // The same params map, now holding the request data, headers, message and exception,
            // is handed to logSystemError, and the map it returns becomes the 500 body.
            // getLoggedInUser is called again here; if that throws GeneralException it escapes
            // through the method's throws clause.
            params.put("genericMessage", "Exception occurrred while getting portal ui select delegatee.");
            params.put("exception", e);
            Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, getLoggedInUser().getName(),params);
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
        }
        return response;
    }

    /**
     * Same flow as selectDelegatee. Only the Custom key and the error message differ.
     */
    @POST
    @Path("portalUI/savePreferences")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Deferred
    public Response savePreferences(HashMap<String, Object> params)
            throws GeneralException {

        String method = "savePreferences :: ";
        String ruleName = null;
        Connection connection = null;
        String customObjectName = null;


        if (params == null) {
            params = new HashMap<String, Object>();
        }
        params.put("requestHeadersMap", getRequestHeaders());
        // Runs outside the try, after the headers are added; the logged map leaves them out.
        LogUtil.logDebug(log, method + "Start :: params :: " + LogUtil.withoutRequestHeaders(params));
        Response response;
        try {
            customObjectName = getSettingString("CustomObject");
            if (Util.isNotNullOrEmpty(customObjectName)) {
                Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class, customObjectName);
                if (null != customObject) {
                    ruleName = (String) customObject.get("expPortalUISavePreferencesRule");
                }
            }
            response = Response.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(), customObjectName, params, connection, ruleName)).type(MediaType.APPLICATION_JSON).build();

        } catch (GeneralException e) {
            params.put("genericMessage", "Exception occurrred while getting portal ui save preference.");
            params.put("exception", e);
            Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, getLoggedInUser().getName(),params);
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
        }
        return response;
    }

    /**
     * POST twin of savePreferences that reads its rule name from expPortalUIFetchPreferencesRule;
     * the body handling, header injection, logging before the try and 500 handling follow the same
     * order.
     */
    @POST
    @Path("portalUI/fetchPreferences")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Deferred
    public Response fetchPreferences(HashMap<String, Object> params)
            throws GeneralException {

        String method = "fetchPreferences :: ";
        String ruleName = null;
        Connection connection = null;
        String customObjectName = null;


        if (params == null) {
            params = new HashMap<String, Object>();
        }
        params.put("requestHeadersMap",getRequestHeaders());
        LogUtil.logDebug(log, method + "Start :: params :: " + LogUtil.withoutRequestHeaders(params));
        Response response;
        try {
            customObjectName = getSettingString("CustomObject");
            if (Util.isNotNullOrEmpty(customObjectName)) {
                Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class, customObjectName);
                if (null != customObject) {
                    ruleName = (String) customObject.get("expPortalUIFetchPreferencesRule");
                }
            }
            response = Response.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(), customObjectName, params, connection, ruleName)).type(MediaType.APPLICATION_JSON).build();

        } catch (GeneralException e) {
            params.put("genericMessage", "Exception occurrred while getting portal ui fetch preference.");
            params.put("exception", e);
            Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, getLoggedInUser().getName(),params);
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
        }
        return response;
    }
	

	/**
	 * GET endpoint with no request body. params starts empty and receives only the request headers
	 * before getDetails runs with the rule named under expPortalUIAccessReviewCardCountRule.
	 */
	@GET
	@Path("portalUI/getAccessReviewCardCount")
	@Produces(MediaType.APPLICATION_JSON)
	@Deferred
	public Response getAccessReviewCardCount() throws GeneralException {

		String method = "getAccessReviewCardCount :: ";
		String ruleName = null;
	    Connection connection = null;
	    String customObjectName = null;
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		
	    
		// Logged before the headers are added inside the try, so this always prints the empty map,
		// {}.
		LogUtil.logDebug(log, method + "Start :: params :: " + params);
		Response response;
        try {
            // Inside the try, unlike the POST endpoints; the headers are the only entry the rule
            // receives in params.
            params.put("requestHeadersMap",getRequestHeaders());
	        customObjectName = getSettingString("CustomObject");
	        if (Util.isNotNullOrEmpty(customObjectName)) {
	            Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class, customObjectName);
	            if (null != customObject) {
	                ruleName = (String) customObject.get("expPortalUIAccessReviewCardCountRule");
	            }
	        }
	        response = Response.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(), customObjectName, params,connection,ruleName)).type(MediaType.APPLICATION_JSON).build();
	        
        } catch (GeneralException e) {
            params.put("genericMessage", "Exception occurrred while getting portal ui feature.");
            params.put("exception", e);
            Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, getLoggedInUser().getName(), params);
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
        }
        return response;
	}

	/**
	 * Same flow as getAccessReviewCardCount, differing only in the rule key
	 * expPortalUIApprovalsCardCountRule; the generic error message is shared with the other card
	 * and feature endpoints.
	 */
	@GET
	@Path("portalUI/getApprovalsCardCount")
	@Produces(MediaType.APPLICATION_JSON)
	@Deferred
	public Response getApprovalsCardCount() throws GeneralException {

		String method = "getApprovalsCardCount :: ";
		String ruleName = null;
	    Connection connection = null;
	    String customObjectName = null;
		
		HashMap<String, Object> params = new HashMap<String, Object>();
	    
		LogUtil.logDebug(log, method + "Start :: params :: " + params);
		Response response;
        try {
            params.put("requestHeadersMap",getRequestHeaders());
	        customObjectName = getSettingString("CustomObject");
	        if (Util.isNotNullOrEmpty(customObjectName)) {
	            Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class, customObjectName);
	            if (null != customObject) {
	                ruleName = (String) customObject.get("expPortalUIApprovalsCardCountRule");
	            }
	        }
	        response = Response.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(), customObjectName, params,connection,ruleName)).type(MediaType.APPLICATION_JSON).build();
	        
        } catch (GeneralException e) {
            params.put("genericMessage", "Exception occurrred while getting portal ui feature.");
            params.put("exception", e);
            Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, getLoggedInUser().getName(), params);
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
        }
        return response;
	}

	/**
	 * Unlike the two card-count endpoints above, this one never adds request headers. getDetails
	 * therefore receives an empty params map, and the rule under expPortalUIHighPrivilegeCardsRule
	 * gets no request data from this class.
	 */
	@GET
	@Path("portalUI/getHighPrivilegeCards")
	@Produces(MediaType.APPLICATION_JSON)
	@Deferred
	public Response getHighPrivilegeCards() throws GeneralException {

		String method = "getHighPrivilegeCards :: ";
		String ruleName = null;
	    Connection connection = null;
	    String customObjectName = null;
		
		HashMap<String, Object> params = new HashMap<String, Object>();
	    
		LogUtil.logDebug(log, method + "Start :: params :: " + params);
		Response response;
        try {
			customObjectName = getSettingString("CustomObject");
	        if (Util.isNotNullOrEmpty(customObjectName)) {
	            Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class, customObjectName);
	            if (null != customObject) {
	                ruleName = (String) customObject.get("expPortalUIHighPrivilegeCardsRule");
	            }
	        }
	        response = Response.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(), customObjectName, params,connection,ruleName)).type(MediaType.APPLICATION_JSON).build();
	        
        } catch (GeneralException e) {
            // params gains entries only here, so the error map is built from just the message and
            // the exception.
            params.put("genericMessage", "Exception occurrred while getting portal ui feature.");
            params.put("exception", e);
            Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, getLoggedInUser().getName(), params);
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
        }
        return response;
	}
	
	/**
	 * Same header-free flow as getHighPrivilegeCards, reading the rule under
	 * expPortalUIRequestAccessDropDownsRule.
	 */
	@GET
	@Path("portalUI/requestAccessDropDowns")
	@Produces(MediaType.APPLICATION_JSON)
	@Deferred
	public Response getRequestAccessDropDowns() throws GeneralException {

		String method = "getRequestAccessDropDowns :: ";
		String ruleName = null;
	    Connection connection = null;
	    String customObjectName = null;
		
		HashMap<String, Object> params = new HashMap<String, Object>();
	    
		LogUtil.logDebug(log, method + "Start :: params :: " + params);
		Response response;
        try {
			customObjectName = getSettingString("CustomObject");
	        if (Util.isNotNullOrEmpty(customObjectName)) {
	            Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class, customObjectName);
	            if (null != customObject) {
	                ruleName = (String) customObject.get("expPortalUIRequestAccessDropDownsRule");
	            }
	        }
	        response = Response.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(), customObjectName, params,connection,ruleName)).type(MediaType.APPLICATION_JSON).build();
	        
        } catch (GeneralException e) {
            params.put("genericMessage", "Exception occurrred while getting portal ui feature.");
            params.put("exception", e);
            Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, getLoggedInUser().getName(), params);
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
        }
        return response;
	}


	/**
	 * Same header-free flow, reading the rule under expPortalUIAnnouncementMsgRule; params stays
	 * empty unless the catch block runs.
	 */
	@GET
	@Path("portalUI/announcementMsg")
	@Produces(MediaType.APPLICATION_JSON)
	@Deferred
	public Response getAnnouncementMsg() throws GeneralException {

		String method = "getAnnouncementMsg :: ";
		String ruleName = null;
	    Connection connection = null;
	    String customObjectName = null;
		
		HashMap<String, Object> params = new HashMap<String, Object>();
	    
		LogUtil.logDebug(log, method + "Start :: params :: " + params);
		Response response;
        try {
			customObjectName = getSettingString("CustomObject");
	        if (Util.isNotNullOrEmpty(customObjectName)) {
	            Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class, customObjectName);
	            if (null != customObject) {
	                ruleName = (String) customObject.get("expPortalUIAnnouncementMsgRule");
	            }
	        }
	        response = Response.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(), customObjectName, params,connection,ruleName)).type(MediaType.APPLICATION_JSON).build();
	        
        } catch (GeneralException e) {
            params.put("genericMessage", "Exception occurrred while getting portal ui feature.");
            params.put("exception", e);
            Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, getLoggedInUser().getName(), params);
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
        }
        return response;
	}
	
	

	@GET
	@Path("portalUI/leftMenuItems")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Deferred
	public Response getLeftMenuItems() throws GeneralException {
		String method = "getLeftMenuItems :: ";
		String ruleName = null;
	    Connection connection = null;
	    String customObjectName = null;
		HashMap<String, Object> params = new HashMap<>();
		Response response;
        try {
            // Logging sits inside the try here, but params is still empty at this point.
            LogUtil.logDebug(log, method + "Start :: params :: " + params);
	        customObjectName = getSettingString("CustomObject");
	        if (Util.isNotNullOrEmpty(customObjectName)) {
	            Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class, customObjectName);
	            if (null != customObject) {
	                ruleName = (String) customObject.get("expPortalUIgetLeftMenuItemsRule");
	            }
	        }
	        response = Response.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(), customObjectName, params,connection,ruleName)).type(MediaType.APPLICATION_JSON).build();

        } catch (GeneralException e) {
            params.put("genericMessage", "Exception occurrred while getting portal UI Left menu items.");
            params.put("exception", e);
            Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, getLoggedInUser().getName(), params);
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
        }
        return response;

	}

	/**
	 * Same as getLeftMenuItems with the rule key expPortalUIgetTopMenuItemsRule, which also uses
	 * the lower-case get.
	 */
	@GET
	@Path("portalUI/topMenuItems")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Deferred
	public Response getTopMenuItems() throws GeneralException {
		String method = "getTopMenuItems :: ";
		String ruleName = null;
	    Connection connection = null;
	    String customObjectName = null;
		HashMap<String, Object> params = new HashMap<>();
		Response response;
        try {
            LogUtil.logDebug(log, method + "Start :: params :: " + params);
	        customObjectName = getSettingString("CustomObject");
	        if (Util.isNotNullOrEmpty(customObjectName)) {
	            Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class, customObjectName);
	            if (null != customObject) {
	                ruleName = (String) customObject.get("expPortalUIgetTopMenuItemsRule");
	            }
	        }
	        response = Response.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(), customObjectName, params,connection,ruleName)).type(MediaType.APPLICATION_JSON).build();

        } catch (GeneralException e) {
            params.put("genericMessage", "Exception occurrred while getting portal UI Top Menu items.");
            params.put("exception", e);
            Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, getLoggedInUser().getName(), params);
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
        }
        return response;
	}
	
	/**
	 * Header-free flow for the rule under expPortalUILoginUserDetailsRule. As in every endpoint,
	 * the logged-in user's name reaches getDetails as its own argument, not inside params.
	 */
	@GET
	@Path("portalUI/loginUserDetails")
	@Produces(MediaType.APPLICATION_JSON)
	@Deferred
	public Response getLoginUserDetails() throws GeneralException {
		String method = "getLoginUserDetails :: ";
		String ruleName = null;
	    Connection connection = null;
	    String customObjectName = null;
		HashMap<String, Object> params = new HashMap<>();
		LogUtil.logDebug(log, method + "Start :: params :: " + params);
        Response response;
        try{
	        customObjectName = getSettingString("CustomObject");
	        if (Util.isNotNullOrEmpty(customObjectName)) {
	            Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class, customObjectName);
	            if (null != customObject) {
	                ruleName = (String) customObject.get("expPortalUILoginUserDetailsRule");
	            }
	        }
	        response = Response.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(), customObjectName, params,connection,ruleName)).type(MediaType.APPLICATION_JSON).build();

        } catch (GeneralException e) {
            params.put("genericMessage", "Exception occurrred while getting login user details.");
            params.put("exception", e);
            Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, getLoggedInUser().getName(), params);
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
        }
        return response;
	}
	
	/**
	 * Header-free flow for the rule under expPortalUITokenRule; whatever getDetails returns is
	 * sent to the client as the JSON body of a 200, like any other endpoint.
	 */
	@GET
	@Path("portalUI/token")
	@Produces(MediaType.APPLICATION_JSON)
	@Deferred
	public Response getPortalUIToken() throws GeneralException {
		String method = "getPortalUIToken :: ";
		String ruleName = null;
	    Connection connection = null;
	    String customObjectName = null;
		HashMap<String, Object> params = new HashMap<>();
		Response response;
        try {
            LogUtil.logDebug(log, method + "Start :: params :: " + params);
	        customObjectName = getSettingString("CustomObject");
	        if (Util.isNotNullOrEmpty(customObjectName)) {
	            Custom customObject = SailPointFactory.getCurrentContext().getObjectByName(Custom.class, customObjectName);
	            if (null != customObject) {
	                ruleName = (String) customObject.get("expPortalUITokenRule");
	            }
	        }
	        response = Response.ok(ObjectDetails.getDetails(SailPointFactory.getCurrentContext(), getLoggedInUser().getName(), customObjectName, params,connection,ruleName)).type(MediaType.APPLICATION_JSON).build();

        } catch (GeneralException e) {
            params.put("genericMessage", "Exception occurrred while getting portal UI token.");
            params.put("exception", e);
            Map<String, Object> errorMap = EXPCommonLibrary.logSystemError(customObjectName, getLoggedInUser().getName(), params);
            response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMap).build();
        }
        return response;
	}

    /**
     * Ends the HTTP session first, then returns the redirectUrl plugin setting as a plain String
     * body instead of a Response. There is no try/catch, so a GeneralException propagates to the
     * framework instead of producing an error map.
     */
    @GET
    @Path("portalUI/logout")
    @Produces(MediaType.APPLICATION_JSON)
    @Deferred
    public String logout() throws GeneralException {
        String method = "logout :: ";
        LogUtil.logDebug(log, method + "Start :: ");
        this.getSession().invalidate();
        String redirectUrl = getSettingString("redirectUrl");
        return redirectUrl;
    }

	/**
	 * Copies each request header into a name-to-value map for the params entry requestHeadersMap.
	 * getHeader gives only the first value of a repeated header: a request sending Accept twice
	 * yields one Accept entry holding the first value. request is the servlet request inherited
	 * from the base resource. Without an HTTP method annotation, this public method is not exposed
	 * as an endpoint.
	 */
	public Map<String, String> getRequestHeaders(){
		Map<String, String> requestHeadersMap = new HashMap<String,String>();
		Enumeration<String> headerNames = request.getHeaderNames();
	    while(headerNames.hasMoreElements()) {
	        String key = headerNames.nextElement();
	        String value = request.getHeader(key);
	        requestHeadersMap.put(key,value);
	    }
	    return requestHeadersMap;
	}
	
	@Override
	public String getPluginName() {
		return "EXPPortalUIPlugin";
	}
	
}
