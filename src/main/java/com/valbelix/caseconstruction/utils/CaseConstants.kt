package com.valbelix.caseconstruction.utils

/**
 * The app's constants: USER_TYPE_DLR "DLR", USER_TYPE_OPR "OPR", STATE and DISTRICT.
 */
typealias CaseConstants = tfl.com.casesankalp.constants.Constants
