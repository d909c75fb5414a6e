/*
 * Fetches user profiles and gifts from the app's API and Room database, taking both from the
 * application component on each call. Some user reads go to the user DAO first and fall back to
 * the API on error. Every user coming from the API is mapped to a UserEntity and inserted into the
 * DAO before it is emitted, so later cache reads can find it. Gift calls pass API results through
 * untouched.
 */
package com.galvatro.main.galvatro.ui.fragment.user_like.interactor

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.models.dto.ProfileType
import com.galvatro.main.galvatro.models.gifts.Gift
import com.galvatro.main.galvatro.models.gifts.UserGiftResponse
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.mapper.StreamMapper

import io.reactivex.Observable
import io.reactivex.Single

class UserInteractor() {

    /**
     * Any DAO error is replaced by the API stream, which also stores each user it fetches.
     */
    fun getUserById(userId: Int): Observable<UserEntity> {
        return GalvatroApp.getInstance().applicationComponent
                .database
                .userDao()
                .getUserById(userId)
                .toObservable()
                .onErrorResumeNext(getUserFromApi(userId))
    }

    // Emits the cached user (or the API user if the cache fails), then the user from the API
    fun getCachedUser(userId: Int): Observable<UserEntity> {
        // Built once and used twice: as the fallback when the DAO read fails and as the second
        // source of the concat. When the cache fails, the API stream is therefore subscribed to
        // two times.
        val apiObservable = getUserFromApi(userId)

        return Observable.concat(GalvatroApp.getInstance().applicationComponent
                .database
                .userDao()
                .getUserById(userId)
                .doOnError { it.printStackTrace() }
                .onErrorResumeNext { apiObservable.firstOrError() }
                .toObservable(),
                apiObservable)
    }

    /**
     * Single-valued form of getCachedUser's first item: the stored user, or on a DAO error the
     * first user the API emits.
     */
    fun getUserFromCache(userId: Int): Single<UserEntity> {
        val apiObservable = getUserFromApi(userId)

        return GalvatroApp.getInstance().applicationComponent
                .database
                .userDao()
                .getUserById(userId)
                .doOnError { it.printStackTrace() }
                .onErrorResumeNext { apiObservable.firstOrError() }
    }

    fun getUserFromApi(userId: Int): Observable<UserEntity> {
        return GalvatroApp.getInstance().applicationComponent
                .api
                .getUserFromId(userId)
                .map { userResponse ->
                    val user = mapUserToEntity(userResponse)
                    // Stores each fetched user inside map, before passing it down, on whichever
                    // thread the API stream emits on.
                    GalvatroApp.getInstance().applicationComponent
                            .database
                            .userDao()
                            .insert(user)
                    user
                }
    }

    fun getMyProfile(): Observable<UserEntity> {
        return GalvatroApp.getInstance().applicationComponent
                .api
                .getProfile()
                .map { myProfile ->
                    val user = mapUserToEntity(myProfile)
                    GalvatroApp.getInstance().applicationComponent
                            .database
                            .userDao()
                            .insert(user)
                    user
                }
    }

    /**
     * Nullable strings become empty strings, and a missing point becomes 0.0 for both coordinates.
     * For example, a profile with a null name and no point maps to name "", latitude 0.0 and
     * longitude 0.0. The first constructor value is always 0. Photos stay null when the profile
     * has none, and each photo present must have a non-null original.
     */
    private fun mapUserToEntity(profileType: ProfileType): UserEntity {
        val id = profileType.id
        val name = profileType.name ?: ""
        val gender = profileType.gender ?: ""
        val avatarUrl = profileType.avatar?.sizeMin ?: ""
        val isLiked = profileType.isLiked
        val status = profileType.status ?: ""
        val age = profileType.age
        val photos = profileType.photos?.map { it.original!! }?.toMutableList()
        val number = StreamMapper.getNumber(profileType) ?: ""

        return UserEntity(0,
                id,
                name,
                gender,
                avatarUrl,
                isLiked,
                status,
                age,
                photos,
                number,
                profileType.isMe,
                profileType.relationId,
                profileType.isSympathy,
                profileType.isLikeIsAvailable,
                profileType.isExcludeFromMap,
                profileType.isSubscribeIsValid,
                profileType.isSubscribeIsValid,
                profileType.point?.latitude ?: 0.0,
                profileType.point?.longitude ?: 0.0,
                profileType.balance,
                profileType.coinsBalance,
                profileType.isInBlacklist
        )
    }

    fun getUserGifts(userId: Int): Observable<UserGiftResponse> {
        return GalvatroApp.getInstance().applicationComponent
                        .api
                        .getUserGifts(userId)
    }

    fun getGiftById(giftId: Int): Observable<Gift> {
        return GalvatroApp.getInstance().applicationComponent
                .api
                .getGiftById(giftId)
    }

}
