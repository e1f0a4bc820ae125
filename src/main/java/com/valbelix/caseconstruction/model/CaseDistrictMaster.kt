package com.valbelix.caseconstruction.model

/**
 * A district from GET district/state/{stateId}/. The fields are private and read through getId
 * and getDistrictName.
 */
class CaseDistrictMaster(private var id: Long = 0, private var districtName: String? = null) {

    fun getId(): Long = id

    fun getDistrictName(): String? = districtName
}
