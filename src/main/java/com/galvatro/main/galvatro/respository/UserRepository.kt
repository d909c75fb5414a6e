/*
 * Serves user profiles as RxJava streams, reading the Room user DAO first and falling back to the
 * remote API, which writes each fetched or edited profile back to the DAO. A cached row whose id
 * is 0 counts as missing; for the own profile a null gender does too. Either case switches to the
 * API path. Companion mappers convert ProfileType, UserEntity and ProfileViewModel into one
 * another. The other methods wrap API calls for likes, photos, avatar, blacklist and push
 * registration, which first waits for a Firebase instance token.
 */
package com.galvatro.main.galvatro.respository

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.framework.Optional
import com.galvatro.main.galvatro.data.remote.GalvatroApiService
import com.galvatro.main.galvatro.models.AuthModel
import com.galvatro.main.galvatro.models.dto.DefaultResponseType
import com.galvatro.main.galvatro.models.dto.ProfileType
import com.galvatro.main.galvatro.models.dto.PushRegType
import com.galvatro.main.galvatro.models.dto.StreamUser
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity
import com.galvatro.main.galvatro.utils.DataStorage
import com.galvatro.main.galvatro.utils.JoinStringBuilder
import com.galvatro.main.galvatro.viewmodel.ProfileViewModel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserRepository {

    /**
     * Resolved once at construction with !!, so building a repository before the component has an
     * api throws; most other methods read the component again on each call.
     */
    private val api: GalvatroApiService = GalvatroApp.getInstance().applicationComponent.api!!

    /**
     * Fetches the own profile, cached first, before liking. If neither likeIsAvailable nor
     * subscribeIsValid is true, throwing inside doOnNext turns the stream into an error, so
     * api.likeUser is never called.
     */
    fun likeUser(userId: Int): Observable<StreamUser> =
        getMyProfile(true).doOnNext {
            if (it.likeIsAvailable || it.subscribeIsValid)
                return@doOnNext
            else throw UserLikeUnavailable()
        }
            .flatMap { api.likeUser(userId) }

    /**
     * Loads the own profile only to sequence the call; there is no availability check, and flatMap
     * sends one unlike per emitted profile.
     */
    fun dislikeUser(userId: Int): Observable<DefaultResponseType> =
        getMyProfile(true).flatMap { api.unlikeUser(userId) }

    fun blockUser(id: String) =
        GalvatroApp.getInstance().applicationComponent.api.addToBlackList(id, 2)

    /**
     * The filter drops rows whose idUser is 0, so the stream ends empty and switchIfEmpty
     * subscribes the API fetch instead. A DAO error also falls back to the API, and both paths
     * cache the fetched user.
     */
    fun getUserProfile(id: Int): Observable<UserEntity> =
        GalvatroApp.getInstance().applicationComponent.database.userDao
            .getUserById(id).toObservable()
            .filter { it.idUser != 0 }
            .switchIfEmpty { getUserProfileFromApi(id).map(::mapToUserEntity).subscribe(it) }
            .onErrorResumeNext(getUserProfileFromApi(id).map(::mapToUserEntity))

    /**
     * With cache true, the stored profile id selects the DAO row. A row mapped to id 0 or to a
     * null gender throws, and onErrorResumeNext then loads from the API. For example, a
     * placeholder row with id 0 still ends in a network request.
     */
    fun getMyProfile(cache: Boolean): Observable<ProfileViewModel> =
        if (cache)
            GalvatroApp.getInstance().applicationComponent.database.userDao
                .getUserById(DataStorage.getProfileId())
                .map(UserRepository::mapEntityToModel)
                .toObservable()
                .doOnNext {
                    if (it.id == 0 || it.gender == null)
                        throw Exception()
                }
                .onErrorResumeNext(myProfileFromApi.map(UserRepository::mapTypeToProfileModel))
        else
            myProfileFromApi.map(UserRepository::mapTypeToProfileModel)

    /**
     * Same fallback as getMyProfile, but only idUser 0 is treated as missing; gender is not
     * checked.
     */
    fun getMyUserEntity(cache: Boolean): Observable<UserEntity> =
        if (cache)
            GalvatroApp.getInstance().applicationComponent.database.userDao
                .getUserById(DataStorage.getProfileId()).toObservable()
                .doOnNext {
                    if (it.idUser == 0)
                        throw Exception()
                }
                .onErrorResumeNext(myProfileFromApi.map(UserRepository::mapToUserEntity))
        else
            myProfileFromApi.map(UserRepository::mapToUserEntity)


    /**
     * A getter, so each access builds a fresh request. isMe is set before mapping, so the inserted
     * entity is marked as the own profile, and the insert runs on whichever thread the API emits
     * on.
     */
    val myProfileFromApi: Observable<ProfileType> get() =
        GalvatroApp.getInstance().applicationComponent.api
            .profile.map {
                it.isMe = true
	            val entity = mapToUserEntity(it)
            	GalvatroApp.instance.applicationComponent.database.userDao
			.insert(entity)
	            return@map it
            }

    /**
     * Each fetched user is stored as it passes, so later getUserProfile calls can be served from
     * the DAO; isMe is left as the API sent it.
     */
    fun getUserProfileFromApi(id: Int) = GalvatroApp.getInstance().applicationComponent
        .api.getUserFromId(id)
        .doOnNext {
                val entity = mapToUserEntity(it)
                GalvatroApp.instance.applicationComponent.database.userDao
                    .insert(entity)
            }

    /**
     * Each editProfile overload stores the returned profile, so cached reads after an edit reflect
     * the server's version.
     */
    fun editProfile(username:String, params: HashMap<String, String>): Observable<ProfileType> =
        GalvatroApp.getInstance().applicationComponent
            .api.editProfile(username, params).doOnNext {
                val entity = mapToUserEntity(it)
                GalvatroApp.instance.applicationComponent.database.userDao
                    .insert(entity)
            }

    fun editProfile(params: HashMap<String, String>): Observable<ProfileType> =
        GalvatroApp.getInstance().applicationComponent
            .api.editProfile(params).doOnNext {
                val entity = mapToUserEntity(it)
                GalvatroApp.instance.applicationComponent.database.userDao
                    .insert(entity)
            }

    /**
     * The flag is sent as the string "true" or "false" under the given key.
     */
    fun editProfile(param: String, value: Boolean): Observable<ProfileType> =
        GalvatroApp.getInstance().applicationComponent
            .api.editProfile(buildMap(param, value)).doOnNext {
                val entity = mapToUserEntity(it)
                GalvatroApp.instance.applicationComponent.database.userDao
                    .insert(entity)
            }

    fun uploadImage(uri: Uri): Observable<ProfileType.Photo> {
        val img = getFileFromUri(uri)
        val reqFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), img)
        val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", img.name, reqFile)
        return GalvatroApp.getInstance().applicationComponent.api
            .addPhotoToProfile(body)
            .subscribeOn(Schedulers.io())
    }

    fun setAsAvatar(id: Int): Observable<DefaultResponseType> =
        GalvatroApp.getInstance().applicationComponent.api.setAvatar(id)

    fun registerPushToken(context: Context): Single<PushRegType> {
        // The device id joins ANDROID_ID with AuthModel.hexToString(Build.BOARD). The name
        // concatenates manufacturer and model with no separator, e.g. "Acme" and "X1" give
        // "AcmeX1".
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) +
            AuthModel.hexToString(Build.BOARD)
        val deviceName = Build.MANUFACTURER + Build.MODEL
        return getPushToken().flatMap {
            // firstOrError keeps the first registration response; an empty stream errors with
            // NoSuchElementException.
            return@flatMap GalvatroApp.getInstance().applicationComponent.api
                .registerDevice(it, deviceId, deviceName).firstOrError()
                .subscribeOn(Schedulers.io())
        }
    }

    /**
     * Bridges the Firebase Task callback into a Single, which emits once per subscription.
     */
    private fun getPushToken(): Single<String> = Single.create<String> { emitter ->
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // Falls back to a plain Exception when the failed task carries none, so the
                    // Single always ends in an error.
                    emitter.onError(task.exception ?: Exception())
                    return@OnCompleteListener
                }

                // Get new Instance ID token
                val token = task.result!!.token
                emitter.onSuccess(token)
            })
    }

    /**
     * Only the URI's path component is used; no content resolver is involved.
     */
    private fun getFileFromUri(imageUri: Uri): File = File(imageUri.path)

    private fun buildMap(key: String, checked: Boolean): HashMap<String, String> {
        val params = HashMap<String, String>()
        params[key] = checked.toString()
        return params
    }

    /**
     * Error signalled by likeUser when the own profile allows no like.
     */
    class UserLikeUnavailable: Exception()

    companion object {

        /**
         * Null strings become "", missing coordinates become 0.0, and 0 goes in as the first
         * constructor argument. Only the first vehicle is described, joining brand, number and the
         * region's fullCode. With no vehicles, or an empty list, the R.string.footer text is
         * stored instead.
         */
        @JvmStatic
        fun mapToUserEntity(user: ProfileType): UserEntity =
            UserEntity(
                0,
                user.id,
                user.name ?: "",
                user.gender ?: "",
                user.avatar?.sizeMin ?: "",
                user.isLiked,
	            user.status ?: "",
                user.age,
	            user.photos?.map { it.original!! }?.toList(),
            	Optional.ofNullable(user)
                        .map { it.vehicles }
                        .filter { it?.isNotEmpty() ?: false }
                        .map { it!![0] }
                        .map { s ->
                            val builder = JoinStringBuilder()
                            builder.add(s.brand, " ")
                            builder.add(s.number, " ")
                            builder.add(if (s.region != null) s.region.fullCode else "")
                            builder.build()
                        }
                        .orElse(GalvatroApp.getInstance().getString(R.string.footer)),
	            user.isMe,
	            user.relationId,
	            user.isSympathy,
	            user.isLikeIsAvailable,
	            user.isExcludeFromMap,
	            user.isSubscribeIsValid,
	            user.isSubscribeIsValid,
	            user.point?.latitude ?: 0.0,
	            user.point?.longitude ?: 0.0,
	            user.balance,
	            user.coinsBalance,
	            user.isInBlacklist
            )

        /**
         * Both username and name come from userName. Distance, email, birthDate and vehicles are
         * not set, so they keep their ProfileViewModel defaults.
         */
        @JvmStatic
        fun mapEntityToModel(userEntity: UserEntity): ProfileViewModel =
            ProfileViewModel().apply {
            this.id = userEntity.idUser
            this.excludeFromMap = userEntity.excludeFromMap
            this.gender = userEntity.gender
            this.lat = userEntity.lat
            this.lon = userEntity.lon
            this.avatar = userEntity.avatarUrl
            this.subscribeIsValid = userEntity.isValidSubscribe
            this.age = userEntity.age
            this.balance = userEntity.balance
            this.username = userEntity.userName
            this.name = userEntity.userName
            this.status = userEntity.status
            this.photos = userEntity.photos
            this.inBlacklist = userEntity.inBlackList
            this.isMe = userEntity.isMe
            this.isLiked = userEntity.isLiked
            this.relationId = userEntity.relationId
            this.isSympathy = userEntity.isSympathy
            this.likeIsAvailable = userEntity.isLikeAvailable
        }

        /**
         * Unlike mapToUserEntity, the avatar uses the original size, and photos lacking an
         * original are filtered out rather than forced.
         */
        @JvmStatic
        fun mapTypeToProfileModel(profileType: ProfileType): ProfileViewModel =
            ProfileViewModel().apply {
            this.id = profileType.id
            this.distance = profileType.distance
            this.excludeFromMap = profileType.isExcludeFromMap
            this.gender = profileType.gender
            this.lat = profileType.point?.latitude ?: 0.0
            this.lon = profileType.point?.longitude ?: 0.0
            this.avatar = profileType.avatar?.original
            this.subscribeIsValid = profileType.isSubscribeIsValid
            this.age = profileType.age
            this.balance = profileType.balance
            this.username = profileType.username
            this.name = profileType.name
            this.email = profileType.email
            this.status = profileType.status
            this.birthDate = profileType.birthDate
            this.photos = profileType.photos?.filter { it.original != null }?.map { it.original!! }
            this.vehicles = profileType.vehicles
            this.inBlacklist = profileType.isInBlacklist
            this.isMe = profileType.isMe
            this.isLiked = profileType.isLiked
            this.relationId = profileType.relationId
            this.isSympathy = profileType.isSympathy
            this.likeIsAvailable = profileType.isLikeIsAvailable
        }
    }
}
