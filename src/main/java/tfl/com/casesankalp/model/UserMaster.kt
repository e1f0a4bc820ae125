/*
 * Holds one user's record as a flat set of mutable properties: contact and login details, address
 * and region ids with names, business and sales figures, identity and bank numbers, photo strings,
 * courier dispatch tracking and coordinates. No behaviour lives here beyond storage. Every
 * property starts null except the two manual coordinates at 0f and the three spinner positions at
 * -1, so readers must null-check almost everything.
 */
package tfl.com.casesankalp.model

import java.io.Serializable

/**
 * Java serialization writes every field, so each field type must itself be Serializable.
 * FileUploader is not, so fileuploader is transient and left out. No
 * serialVersionUID is declared, so adding or removing fields changes the computed one and stops
 * older serialized copies from reading back.
 */
class UserMaster : Serializable {

    var userId: String? = null

    var userType: String? = null

    var parentType: String? = null

    var mobileNo1: String? = null

    var mobileNo2: String? = null

    var mailId: String? = null

    var points: Long? = null

    var id: Long? = null

    /**
     * intParentId (Long) and parentId (String) are stored separately, and nothing in this class
     * keeps them in step.
     */
    var intParentId: Long? = null

    var parentId: String? = null

    var additionalParentId: String? = null

    var loginId: Long? = null

    var stateId: String? = null

    var otherLubes: String? = null

    var overhauling: String? = null

    var dentingPaintingWork: String? = null

    var engineWork: String? = null

    var autoElectricWorks: String? = null

    var generalMaintenance: String? = null

    var stateName: String? = null

    var addedBy: Long? = null

    var name: String? = null

    var mode: String? = null

    var password: String? = null

    var role: String? = null

    var address1: String? = null

    var address2: String? = null

    var address3: String? = null

    var districtId: String? = null

    var districtName: String? = null

    var cityId: String? = null

    var cityName: String? = null

    var villageId: String? = null

    var villageName: String? = null

    var pincodeId: String? = null

    var pincode: String? = null

    /**
     * Latitude and longitude are nullable, so a missing fix reads as null rather than zero.
     */
    var latitude: Float? = null

    /**
     * Unlike latitude and longitude, the manual pair is non-null and starts at 0f, so an unset
     * value reads as 0.0 and cannot be told apart from a real zero coordinate.
     */
    var manualLatitude: Float = 0f

    var manualLongitude: Float = 0f

    var longitude: Float? = null

    var photo: String? = null

    var updatedBy: Int? = null

    var updatedOn: String? = null

    /**
     * As a nullable Boolean this has three states, so callers must compare with true rather than
     * use it directly in a condition.
     */
    var deletedFlag: Boolean? = null

    var statusFlag: String? = null

    var createdOn: String? = null

    var addedByType: String? = null

    var companyName: String? = null

    var contactPerson: String? = null

    var fatherName: String? = null

    var retailerFirmName: String? = null

    var panNo: String? = null

    var dob: String? = null

    var anniversary: String? = null

    var adhaarNo: String? = null

    var gstNo: String? = null

    var ifscCode: String? = null

    var bankName: String? = null

    var accountHolderName: String? = null

    var accountNo: String? = null

    var panPhoto: String? = null

    var adhaarPhoto: String? = null

    var shopPhoto: String? = null

    var gstPhoto: String? = null

    var accountPhoto: String? = null

    /**
     * The r-prefixed region fields are set independently of stateId, districtId, cityId and the
     * other unprefixed ones; this class does not copy between the two sets.
     */
    var rStateId: String? = null

    var rStateName: String? = null

    var rDistrictId: String? = null

    var rDistrictName: String? = null

    var rCityId: String? = null

    var rCityName: String? = null

    var rPoId: String? = null

    var rPoName: String? = null

    // Read as fileuploader, written through setFileUploader. Transient: its multipart parts are not
    // Serializable, and they travel as uploads of their own.
    @Transient
    var fileuploader: FileUploader? = null
        private set

    /**
     * From outside the class this is the only way to assign fileuploader, because its setter is
     * private; null is accepted and clears it. After deserialization the field is null whatever
     * was set before.
     */
    fun setFileUploader(fileUploader: FileUploader?) {
        fileuploader = fileUploader
    }

    var geoAddress: String? = null

    var totalTurnOver: String? = null

    var annualPartConsumption: String? = null

    var totalTractorPerMonth: String? = null

    var itTractorPerMonth: String? = null

    var totalPartSale: String? = null

    var itlPartSale: String? = null

    var totalLubSale: String? = null

    var itlLubSale: String? = null

    var ascyes: String? = null

    var axOthers: String? = null

    var btUsedOne: Boolean? = null

    var cReceivingDate: String? = null

    var cCourierName: String? = null

    var cDocketNo: String? = null

    var cReceivingStatus: String? = null

    var cCallingStatus: String? = null

    var cAnyRemarks: String? = null

    var cDispatchedStatus: String? = null

    var cDispatchDate: String? = null

    var wkCourierName: String? = null

    var wkDocketNo: String? = null

    var wkReceivingStatus: String? = null

    var wkCallingStatus: String? = null

    var wkAnyRemarks: String? = null

    var wkDispatchedStatus: String? = null

    var wkDispatchDate: String? = null

    var dbRemarks: String? = null

    var wkReceivedDate: String? = null

    /**
     * The default -1 lies outside any zero-based position. Because the type is nullable, null is
     * also possible and differs from -1.
     */
    var spinnerRpmPosition: Int? = -1

    var spinnerZonePosition: Int? = -1

    var spinnerApmPosition: Int? = -1

    /**
     * These three are val with null initializers and no setter, so Kotlin code can only read them;
     * balance is a Double while redeemed and total are Strings.
     */
    val balance: Double? = null
    val redeemed: String? = null
    val total: String? = null
}
