package com.valbelix.caseconstruction.model

/**
 * A state from GET state/. The fields are private and read through getId and getName.
 */
class CaseStateMaster(private var id: Long = 0, private var name: String? = null) {

    fun getId(): Long = id

    fun getName(): String? = name
}
