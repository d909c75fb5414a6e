package com.galvatro.main.galvatro.models

import java.io.Serializable

/**
 * The user's last location as the server stored it.
 */
class LocationSendModel : Serializable {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
