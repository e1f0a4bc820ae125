package com.valbelix.caseconstruction.utils

/**
 * A round ImageView; layouts name the library class de.hdodenhof.circleimageview.CircleImageView.
 */
typealias CircularImageView = de.hdodenhof.circleimageview.CircleImageView
