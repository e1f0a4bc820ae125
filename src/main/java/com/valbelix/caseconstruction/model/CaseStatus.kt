package com.valbelix.caseconstruction.model

/**
 * The app's Status: code ("200" success, "400" refused), message and entityUid.
 */
typealias CaseStatus = tfl.com.casesankalp.model.Status
