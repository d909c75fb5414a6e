/*
 * Holds one warning record that Gson fills from JSON: sender and recipient profiles, address,
 * acceptance flag and relation id, and it is kept Serializable for Java serialization.
 */
package com.galvatro.main.galvatro.models

import com.galvatro.main.galvatro.models.dto.ProfileType
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WarnSendModel : Serializable {
    @SerializedName("created") private var created: String? = null
    /**
     * Without annotations, type and id use their own field names as JSON keys under Gson's default
     * naming.
     */
    private var type: ProfileType? = null
    private var id: String? = null
    @SerializedName("from_user") private var fromUser: ProfileType? = null
    @SerializedName("to_user") private var toUser: ProfileType? = null
    @SerializedName("from_self") private var fromSelf: Boolean = false
    @SerializedName("address") private var address: String? = null
    @SerializedName("is_accepted") private var isAccepted: Boolean = false
    @SerializedName("relation_id") private var relationId: Int = 0
}
