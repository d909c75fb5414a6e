/*
 * A plain mutable profile record that Gson fills from JSON, with each annotated property bound to
 * the snake_case key in its annotation. The empty primary constructor lets Gson call it, so every
 * initializer runs and any key missing from the payload leaves that default in place. Defaults are
 * 0 or false for numbers and flags and null for strings and collections. Any code reading the
 * nullable fields must handle null when the server omits them.
 */
package com.galvatro.main.galvatro.viewmodel

import com.galvatro.main.galvatro.models.dto.VehicleModel
import com.google.gson.annotations.SerializedName

class ProfileViewModel() {
    @SerializedName("id")
    var id: Int = -1
    @SerializedName("balance")
    var balance: Int = 0
    @SerializedName("last_login")
    var lastLogin: String? = null
    @SerializedName("avatar")
    var avatar: String? = null
    @SerializedName("relation_id")
    var relationId: Int = 0
    @SerializedName("age")
    var age: Int = 0
    @SerializedName("gender")
    var gender: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("is_sympathy")
    var isSympathy: Boolean = false
    @SerializedName("is_recieved_request")
    var isRecievedRequest: Boolean = false
    @SerializedName("is_active")
    var isActive: Boolean = false
    @SerializedName("is_online")
    var isOnline: Boolean = false
    @SerializedName("new_notifications_count")
    var newNotificationsCount: Int = 0
    @SerializedName("unread_messages_count")
    var unreadMessagesCount: Int = 0
    @SerializedName("subscribe_is_valid")
    var subscribeIsValid: Boolean = false
    @SerializedName("status")
    var status: String? = null
    /**
     * The key comes from the annotation, so the underscore in the property name has no effect on
     * parsing.
     */
    @SerializedName("subscribed_until")
    var subscribed_Until: String? = null
    @SerializedName("complaints_amount")
    var complaintsAmount: Int = 0
    @SerializedName("distance")
    var distance: Int = 0
    @SerializedName("saved_amount")
    var savedAmount: Int = 0
    @SerializedName("phone")
    var phone: String? = null
    @SerializedName("username")
    var username: String? = null
    @SerializedName("social_accounts")
    var socialAccounts: List<String>? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("vehicles")
    var vehicles: Array<VehicleModel>? = null
    @SerializedName("photos")
    var photos: List<String>? = null
    @SerializedName("date_joined")
    var dateJoined: String? = null
    @SerializedName("share_allowed")
    var shareAllowed: Boolean = false
    @SerializedName("in_blacklist")
    var inBlacklist: Boolean = false
    @SerializedName("has_usable_password")
    var hasUsablePassword: Boolean = false
    @SerializedName("mass_evacuation_recieved")
    var massEvacuationRecieved: Boolean = false
    @SerializedName("birth_date")
    var birthDate: String? = null
    @SerializedName("is_me")
    var isMe: Boolean = false
    @SerializedName("like_is_available")
    var likeIsAvailable: Boolean = false
    @SerializedName("is_liked")
    var isLiked: Boolean = false
    @SerializedName("is_filled")
    var isFilled: Boolean = false
    /**
     * These three have no annotation, so their JSON key, if any, follows the naming policy of the
     * Gson instance doing the parsing.
     */
    var lat: Double = 0.toDouble()
    var lon: Double = 0.toDouble()
    var excludeFromMap: Boolean = false
}
