/*
 * Holds one user record as a flat set of mutable properties with no behaviour: identity, address
 * and location, bank and identity documents, point totals and courier tracking values. All but the
 * four coordinate properties are nullable and start null, so readers must handle missing values;
 * files to upload travel in the nested FileUploader.
 */
package com.valbelix.caseconstruction.model

class CaseUserMaster {
    var id: Long? = null
    var name: String? = null
    var cityId: String? = null
    var cityName: String? = null
    var shopPhoto: String? = null
    var pincodeId: String? = null
    var pincode: String? = null
    /**
     * Only the JVM getter is renamed, to getFileuploader, so Java callers see that name while the
     * setter keeps the default setFileUploader.
     */
    @get:JvmName("getFileuploader")
    var fileUploader: FileUploader? = null
    var parentId: String? = null
    var mode: String? = null
    var parentType: String? = null
    var intParentId: Long? = null
    var additionalParentId: String? = null
    var address1: String? = null
    var dob: String? = null
    var fatherName: String? = null
    var geoAddress: String? = null
    var address2: String? = null
    var mobileNo1: String? = null
    var districtId: String? = null
    var address3: String? = null
    var companyName: String? = null
    var villageId: String? = null
    var districtName: String? = null
    var contactPerson: String? = null
    var stateId: String? = null
    var villageName: String? = null
    var mobileNo2: String? = null
    var loginId: Long? = null
    var password: String? = null
    var mailId: String? = null
    var userId: String? = null
    var photo: String? = null
    var userType: String? = null
    var anniversary: String? = null
    /**
     * Coordinates default to 0.0f and cannot be null, so a record with no position reads as 0,0
     * rather than missing; the manual pair below behaves the same.
     */
    var latitude: Float=0.0f
    var longitude: Float=0.0f
    var updatedOn: String? = null
    var updatedBy: Int? = null
    var stateName: String? = null
    var addedBy: Long? = null
    var addedByType: String? = null
    var accountNo: String? = null
    var createdOn: String? = null
    var ifscCode: String? = null
    var bankName: String? = null
    /**
     * A nullable Boolean gives three states: null means the flag was never set, which is distinct
     * from false.
     */
    var deletedFlag: Boolean? = null
    var adhaarPhoto: String? = null
    var statusFlag: String? = null
    var bankCityName: String? = null
    var accountPhoto: String? = null
    /**
     * total, redeemed and balance have private setters and nothing in this class assigns them, so
     * outside code can only read them and they start null.
     */
    var total: String? = null
        private set
    var redeemed: String? = null
        private set
    var balance: Double? = null
        private set
    var panPhoto: String? = null
    var adhaarNo: String? = null
    var panNo: String? = null
    var gstPhoto: String? = null
    var gstNo: String? = null
    var accountHolderName: String? = null
    var retailerFirmName: String? = null
    /**
     * The c-prefixed and wk-prefixed fields form two parallel sets of docket, calling, receiving,
     * dispatch, courier and remarks values.
     */
    var cDocketNo: String? = null
    var cCallingStatus: String? = null
    var cReceivingDate: String? = null
    var cReceivingStatus: String? = null
    var cDispatchDate: String? = null
    var cDispatchedStatus: String? = null
    var cCourierName: String? = null
    var cAnyRemarks: String? = null
    var wkDocketNo: String? = null
    var wkCallingStatus: String? = null
    var wkReceivedDate: String? = null
    var wkReceivingStatus: String? = null
    var wkDispatchDate: String? = null
    var wkDispatchedStatus: String? = null
    var wkCourierName: String? = null
    var wkAnyRemarks: String? = null
    var annualPartConsumption: String? = null
    var totalPartSale: String? = null
    var totalLubSale: String? = null
    var manualLatitude: Float=0.0f
    var manualLongitude: Float=0.0f
    var totalTurnOver: String? = null
    var totalTractorPerMonth: String? = null
    var totalPoints: String? = null
    var engineWork: String? = null
    var overhauling: String? = null
    var dentingPaintingWork: String? = null
    var generalMaintenance: String? = null
    var autoElectricWorks: String? = null
    var otherLubes: String? = null
    var itlLubSale: String? = null
    var itlPartSale: String? = null
    var itTractorPerMonth: String? = null
    var dbRemarks: String? = null
    /**
     * points is a Long, while totalPoints above is text, so comparing them needs parsing first.
     */
    var points: Long? = null
    var rStateId: String? = null
    var axOthers: String? = null
    var rCityId: String? = null
    var rDistrictId: String? = null
    var rStateName: String? = null
    var rCityName: String? = null
    var rDistrictName: String? = null
    var rPoName: String? = null
    var rPoId: String? = null
    var btUsedOne: Boolean? = null

}
