/*
 * Holds the fixed names this plugin works with: the plugin name that roots every REST path, the
 * JSON media type, the setting that names a Custom object, and the keys read from that Custom
 * object. EXPCommonLibrary reads the setting, loads the Custom object by that name, and uses one
 * of the rule-key constants to fetch the name of the IdentityIQ rule to run.
 */
package com.selravan.iiq.Utility;

public class Constants {

	/* plug in name */
	public static final String PLUGIN_NAME = "EXPPortalUIPlugin";
	public static final String RESPONSE_TYPE = "application/json";

	/**
	 * Key of the plugin setting whose value is the name of the Custom object; a blank setting
	 * means no rule name can be found.
	 */
	public static final String SEARCH_CUSTOM_PROP = "CustomObject";

	/*
	 * Common Utilities Rule
	 */
	public static final String EXP_PORTAL_UI_COMMON_UTIL_LOG_SYSTEM_ERROR_RULE = "expPortalUICommonUtilLogSystemErrorRule";

	/* IIQ Rules */
	public static final String EXP_PORTAL_UI_ANNOUNCEMENT_MSG_RULE = "expPortalUIAnnouncementMsgRule";
	/**
	 * Each of these strings is a key into the Custom object, not a rule name; the Custom object's
	 * entry for the key gives the rule to run.
	 */
	public static final String EXP_PORTAL_UI_GET_TOP_MENU_ITEMS_RULE = "expPortalUIgetTopMenuItemsRule";
	public static final String EXP_PORTAL_UI_GET_LEFT_MENU_ITEMS_RULE = "expPortalUIgetLeftMenuItemsRule";
	public static final String EXP_PORTAL_UI_LOGIN_USER_DETAILS_RULE = "expPortalUILoginUserDetailsRule";
	public static final String EXP_PORTAL_UI_TOKEN_RULE = "expPortalUITokenRule";
	public static final String EXP_PORTAL_UI_GET_LABELS_RULE = "expPortalUIGetLabelsRule";
	public static final String EXP_PORTAL_UI_CONFIG_DETAILS_RULE = "expPortalUIConfigDetailsRule";
	public static final String EXP_PORTAL_UI_REQUEST_ACCESS_DROPDOWNS_RULE = "expPortalUIRequestAccessDropDownsRule";

	public static final String EXP_PORTAL_UI_FETCH_PREFERENCES_RULE = "expPortalUIFetchPreferencesRule";
	public static final String EXP_PORTAL_UI_SELECT_DELEGATEE_RULE = "expPortalUISelectDelegateeRule";
	public static final String EXP_PORTAL_UI_SAVE_PREFERENCES_RULE = "expPortalUISavePreferencesRule";

	public static final String EXP_PORTAL_UI_POPULATE_CONTRIBUTING_REGION_RULE = "expPortalUIPopulateContributingRegionRule";
	public static final String EXP_PORTAL_UI_POPULATE_BUSINESS_AREA_RULE = "expPortalUIBusinessAreaRule";

	public static final String EXP_PORTAL_UI_POPULATE_HPA_ENTITLEMENTS_RULE = "expPortalUIPopulateHPAEntitlementsRule";
	public static final String EXP_PORTAL_UI_GET_HPA_LABELS_RULE = "expPortalUIGetHPALablesRule";
	public static final String EXP_PORTAL_UI_POPULATE_ACTIVE_USERS_RULE="expPortalUIPopulateActiveUsersRule";
	public static final String EXP_PORTAL_UI_GET_HPA_APPROVAL_PATH_RULE = "expPortalUIGetHPAApprovalPathRule";
	public static final String EXP_PORTAL_UI_VALIDATE_ENTITLEMENT_RULE = "expPortalUIValidateEntitlementsRule";
	
	public static final String REDIRECTION_URL = "redirectUrl";
	
	public static final String EXP_PORTAL_UI_HIGH_PRIVILEGE_CARDS_RULE = "expPortalUIHighPrivilegeCardsRule";
	public static final String EXP_PORTAL_UI_APPROVALS_CARD_COUNT_RULE = "expPortalUIApprovalsCardCountRule";
	public static final String EXP_PORTAL_UI_ACCESS_REVIEW_CARD_COUNT_RULE = "expPortalUIAccessReviewCardCountRule";
	public static final String EXP_PORTAL_UI_TRACK_ACCESS_REQUESTS_RULE = "expPortalUITrackAccessRequestsRule";

}
