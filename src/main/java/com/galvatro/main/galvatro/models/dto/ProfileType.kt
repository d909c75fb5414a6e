/*
 * Describes a user profile as Gson reads it from JSON, together with nested photo, location and
 * social-account types. Each JSON key is bound through @SerializedName, so the Kotlin names can
 * differ from the names on the wire. The profile and every nested class declared here implement
 * Serializable, so a profile can be written out with Java serialization as one object graph.
 */
package com.galvatro.main.galvatro.models.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. An
 * object built that way keeps these defaults for keys missing from the JSON: for example, id stays
 * -1 while counts and balances stay 0.
 */
open class ProfileType(
        @SerializedName("distance") var distance: Int = 0,
        @SerializedName("id") var id: Int = -1,
        @SerializedName("is_online") var isOnline: Boolean = false,
        @SerializedName("username") var username: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("email") var email: String? = null,
        @SerializedName("phone") var phone: String? = null,
        @SerializedName("avatar") var avatar: Photo? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("is_recieved_request") var isRecievedRequest: Boolean = false,
        @SerializedName("unread_messages_count") var unreadMessagesCount: Int = 0,
        @SerializedName("birth_date") var birthDate: String? = null,
        @SerializedName("age") var age: Int = 0,
        @SerializedName("gender") var gender: String? = null,
        @SerializedName("is_active") var isActive: Boolean = false,
        @SerializedName("photos") var photos: List<Photo>? = null,
        @SerializedName("vehicles") var vehicles: Array<VehicleModel>? = null,
        @SerializedName("in_blacklist") var isInBlacklist: Boolean = false,
        @SerializedName("complaints_amount") var complaintsAmount: Int = 0,
        @SerializedName("saved_amount") var savedAmount: Int = 0,
        @SerializedName("last_login") var lastLogin: String? = null,
        @SerializedName("date_joined") var dateJoined: String? = null,
        @SerializedName("share_allowed") var isShareAllowed: Boolean = false,
        @SerializedName("mass_evacuation_recieved") var isMassEvacuationRecieved: Boolean = false,
        @SerializedName("is_me") var isMe: Boolean = false,
        @SerializedName("social_accounts") var socialAccounts: ArrayList<SocialAccounts>? = null,

        @SerializedName("new_notifications_count") var newNotificationsCount: Int = 0,
        @SerializedName("is_liked") var isLiked: Boolean = false,
        @SerializedName("relation_id") var relationId: Int = 0,
        @SerializedName("has_usable_password") var isHasUsablePassword: Boolean = false,
        @SerializedName("is_sympathy") var isSympathy: Boolean = false,
        @SerializedName("balance") var balance: Int = 0,
        @SerializedName("coins_balance") var coinsBalance: Int = 0,
        @SerializedName("like_is_available") var isLikeIsAvailable: Boolean = false,
        @SerializedName("exclude_from_map") val isExcludeFromMap: Boolean = false,
        @SerializedName("subscribe_is_valid") var isSubscribeIsValid: Boolean = false,
        @SerializedName("subscribed_until") var subscribed_Until: String? = null,
        @SerializedName("is_filled") var isFilled: Boolean = false,
        @SerializedName("is_email_confirmed") val isEmailConfirmed: Boolean = false,
        @SerializedName("point") var point: Point? = null,
        @SerializedName("followers_count") var followersCount: Int = 0,
        @SerializedName("i_followed") var iFollowed: Boolean = false,
        @SerializedName("me_followed") var meFollowed: Boolean = false) : Serializable {

        // This is an inner class, so each Point keeps a reference to its enclosing ProfileType,
        // and Java serialization writes that profile along with it. Missing coordinates read as
        // 0.0.
        inner class Point: Serializable {
                @SerializedName("latitude") var latitude: Double = 0.0
                @SerializedName("longitude") var longitude: Double = 0.0
        }

        // This class is nested rather than inner, so a Photo stands alone. The original, 800 and
        // 300 variants appear twice: as flat strings here, and as dimension objects under sizes.
        class Photo : Serializable {
                @SerializedName("id") var id = 0
                @SerializedName("original") var original: String? = null
                @SerializedName("size_800") var sizeMedium: String? = null
                @SerializedName("size_300") var sizeMin: String? = null
                @SerializedName("sizes") var sizes: Sizes? = null

                inner class Sizes : Serializable {
                        /**
                         * original has no annotation, so its JSON key is the field name. The
                         * setters are private, so outside Sizes only reflection, such as Gson's
                         * direct field access, can assign these properties.
                         */
                        var original: TargerSize? = null
                                private set
                        @SerializedName("size_300") var size300: TargerSize? = null
                                private set
                        @SerializedName("size_800") var size800: TargerSize? = null
                                private set
                }

                /**
                 * Holds only a width and a height, both fixed at construction because they are
                 * declared val.
                 */
                inner class TargerSize(val width: Int, val height: Int) : Serializable
        }

        inner class SocialAccounts: Serializable {
                @SerializedName("id") var id: String? = null
                @SerializedName("name") var name: String? = null
                @SerializedName("type") var type: String? = null
                /**
                 * accessToken starts as an empty string rather than null, unlike the other fields
                 * of this inner class.
                 */
                @SerializedName("access_token")var accessToken: String = ""
        }
}
