package com.valbelix.caseconstruction.utils

/**
 * A zoomable ImageView; layouts name com.ortiz.touchview.TouchImageView.
 */
typealias TouchImageView = com.ortiz.touchview.TouchImageView
