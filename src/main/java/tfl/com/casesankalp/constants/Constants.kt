/*
 * Shared keys and codes for user types and roles, document photo kinds, screens, payment modes,
 * media and location levels. It also holds a few mutable globals that any code can change.
 */
package tfl.com.casesankalp.constants

object Constants {

    /**
     * WIDTH and DEVICEWIDTH are var, so any code may overwrite them at runtime; 300 is only their
     * starting value.
     */
    var WIDTH = 300
    var DEVICEWIDTH = 300

    const val SUCCESS_CODE = "200"

    /**
     * ADDINGTYPE is mutable shared state, visible to every caller of Constants.
     */
    var ADDINGTYPE= ""

    const val VIEW_CART_FRAGMENT="VIEW_CART_FRAGMENT"

    const val ORDER_PLACED_FRAGMENT="ORDER_PLACED_FRAGMENT"

    const val GET_PARTS_FROM_CATEGORY="GET_PARTS_FROM_CATEGORY"

    /**
     * Display names such as MECH_USER and RETAILERS are separate from the short user-type codes
     * below. Compare values against the matching kind.
     */
    const val MECHANICS = "Mechanics"
    const val INFLUENCER_USER="Influencer"
    const val MECH_USER="Mechanic"
    const val OPERATOR_USER="Operator"
    const val RPM = "RPM"
    const val STOCKIEST = "STOCKIEST"
    const val USER_TYPE_AO = "AO"
    const val USER_TYPE_APM = "APM"
    const val USER_TYPE_OPR = "OPR"
    const val USER_TYPE_RO = "RO"
    const val USER_TYPE_DLR = "DLR"
    const val USER_TYPE_DIS = "DIS"
    const val USER_TYPE_RET = "RET"
    const val USER_TYPE_HO = "HO"
    const val USER_TYPE = "User_type"
    /**
     * MECHANIC and RETAILER hold the codes "RET" and "DIS", the same values as USER_TYPE_RET and
     * USER_TYPE_DIS, not display names.
     */
    const val MECHANIC = "RET"
    const val RETAILERS = "Retailers"
    const val RETAILER = "DIS"
    const val USER_ROLE_OPERATOR="Operator"
    const val USER_ROLE_MECHANIC="Mechanic"
    const val USER_ROLE_PART_SELLER="Part Seller"
    const val SELECTED_USER_TYPE="selected_user_type"
    const val SELECTED_USER_ID="selected_user_id"
    /**
     * Codes naming the kind of each document photo, from profile and identity cards to shop,
     * cheque book and feedback images.
     */
    const val PERSONAL_PHOTOGRAPH = "PROFILE"
    const val AADHAR_CARD = "AADHAR"
    const val PAN_CARD = "PAN"
    const val GST_NO = "GST"
    const val GARAGE_PHOTOGRAPH= "SHOP"
    const val ACCOUNT_PHOTO= "CHECK_BOOK"
    const val FEEDBACK_PHOTO="FEEDBACK"
    const val KEY_SCREEN = "SCREEN"
    /**
     * The value keeps its own spelling. Any data stored under this key depends on that exact
     * string, so changing it breaks lookups.
     */
    const val KEY_LANGUAGE = "selected_langauge"


    const val KEY_USER = "userMaster"
    const val KEY_USER_CASE = "userMaster_case"
    const val APP = "App"
    const val SHOW_DETAILS_IN_CART="SHOW_DETAILS_IN_CART"

    const val PAYTM = "paytm"
    const val CASH = "cash"

    const val REDEMPTION_TAG = "REDEMPTION_TAG"

    const val MEDIA_FLAG = "MEDIA_FLAG"
    const val MEDIA_BROCHURES = "MEDIA_BROCHURES"
    const val MEDIA_VIDEOS = "MEDIA_VIDEOS"

    const val PART_MASTER = "PART_MASTER"

    /**
     * Location levels, from state down to village, pincode and post office, plus zone.
     */
    const val STATE = "STATE"
    const val DISTRICT = "DISTRICT"
    const val CITY = "CITY"
    const val VILLAGE = "VILLAGE"
    const val PINCODE = "PINCODE"
    const val POST_OFFICE= "POST_OFFICE"
    const val ZONE = "ZONE"


}
