/*
 * Fetches stream posts from the API for a chosen StreamModeEnum and, for the All and Nearby modes,
 * caches the users and posts it receives in the Room database. getStream is the entry point: it
 * may clear cached data first, then hands off to requestWithStreamMode, which picks the API call.
 * getStreamCache reads a stored page back and turns the entities into StreamViewModel items.
 * getPeopleNew chains the user's own profile into a people query. The two mapToStreamEntity
 * overloads turn a whole response or a single result into StreamEntity rows.
 */
package com.galvatro.main.galvatro.respository

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.models.dto.StreamResultType
import com.galvatro.main.galvatro.models.dto.StreamType
import com.galvatro.main.galvatro.persistance.room.entity.StreamEntity
import com.galvatro.main.galvatro.persistance.room.entity.toViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.MiniPeopleItemViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.StreamModeEnum
import com.galvatro.main.galvatro.utils.TimeUtils
import io.reactivex.Observable
import io.reactivex.Single

class StreamRepository {
    private val userRepository: UserRepository
    private val peopleRepository: PeopleRepository

    init {
        userRepository = UserRepository()
        peopleRepository = PeopleRepository()
    }

    /**
     * A null or empty page means the first page. Only in All mode is cached page 0 removed, and
     * this happens right away when getStream is called, not when the Observable is subscribed.
     */
    fun getStream(page: String?, streamMode: StreamModeEnum): Observable<StreamType> {
        if (page == null ||  page.isEmpty()) {
            if (streamMode == StreamModeEnum.All){
                val application = GalvatroApp.getInstance().applicationComponent
                application.database.streamDao.removePage(0)
            }
        }
        return requestWithStreamMode(page, streamMode)

    }

    /**
     * Only All and Nearby write to the database. OnlyMyPosts and Followers return the API
     * Observable unchanged.
     */
    private fun requestWithStreamMode(page: String?, streamMode: StreamModeEnum): Observable<StreamType> {
        return when (streamMode){
            StreamModeEnum.All -> requestMainStream(page)
            StreamModeEnum.OnlyMyPosts -> {
                GalvatroApp.getInstance().applicationComponent.api.getOwnUserStream(true, page)
            }
            StreamModeEnum.Followers -> {
                GalvatroApp.getInstance().applicationComponent.api.getFollowersStream(true, page)
            }
            StreamModeEnum.Nearby -> {
                GalvatroApp.getInstance().applicationComponent.api.getUserStream(true, page, 10000).doOnNext({ streamType ->
                    // stores the users of the received posts
                    streamType.results?.let {
                        // Runs over each result so that every post with a user inserts that user
                        // through UserRepository.mapToUserEntity. The entities built here are not
                        // stored.
                        it.map({ item ->
                            item.user?.let { user ->
                                GalvatroApp.getInstance().applicationComponent.database.userDao.insert(UserRepository.mapToUserEntity(user))
                            }
                            mapToStreamEntity(page, item)
                        })
                    }
                    // The whole response is mapped again. When results is non-null, the stream
                    // table is cleared before insertAll, so the cache holds only the latest
                    // response, whatever page it came from. When results is null, nothing is
                    // deleted or inserted.
                    mapToStreamEntity(page, streamType)?.also {
                        GalvatroApp.instance.applicationComponent.database.streamDao.removeAll()
                        GalvatroApp.instance.applicationComponent.database.streamDao.insertAll(it)
                    }
                }
                )
            }
        }


    }

    /**
     * Does the same user and post caching as the Nearby branch, but passes false as the first
     * argument and no third argument.
     */
    private fun requestMainStream(page: String?): Observable<StreamType> =
            GalvatroApp.getInstance().applicationComponent.api.getUserStream(false, page).doOnNext({ streamType ->
                // stores the users of the received posts
                streamType.results?.let {
                    it.map({ item ->
                        item.user?.let { user ->
                            GalvatroApp.getInstance().applicationComponent.database.userDao.insert(UserRepository.mapToUserEntity(user))
                        }
                        mapToStreamEntity(page, item)
                    })
                }
                mapToStreamEntity(page, streamType)?.also {
                    GalvatroApp.instance.applicationComponent.database.streamDao.removeAll()
                    GalvatroApp.instance.applicationComponent.database.streamDao.insertAll(it)
                }
            }
            )

    /**
     * Reads the rows stored under this page string. Because mapToStreamEntity stores a null page
     * as "", the first page is cached under the empty string.
     */
    fun getStreamCache(page: String): Single<List<StreamViewModel>> =
            GalvatroApp.instance.applicationComponent.database.streamDao.getPostsByPage(page)
                    .map {
                        mapListStreamEntityToViewModels(it)
                    }

    /**
     * Compares the profile's gender to the localized gender_man string: a match requests people
     * with 2, any other value with 1. flatMap switches to the people Observable for each profile
     * emitted.
     */
    fun getPeopleNew(): Observable<List<MiniPeopleItemViewModel>> =
         userRepository.getMyProfile(false).flatMap {
             val peopleRepository = peopleRepository.getNewPeople(if (it.gender ==
                     GalvatroApp.getInstance().applicationContext.getString(R.string.gender_man)) 2 else 1)
             peopleRepository
         }




    private fun mapListStreamEntityToViewModels(list: List<StreamEntity>): List<StreamViewModel>{
        return list.map {
            it.toViewModel()
        }
    }

    /**
     * Returns null when results is null. A distance greater than zero is divided by 1000 and
     * suffixed with " km"; zero, a negative value or a missing value gives an empty suffix. The
     * suffix is appended straight after the time formatted as "HH:mm", with no separator. The
     * image width and height default to 0.
     */
    fun mapToStreamEntity(page: String?, streamType: StreamType): List<StreamEntity>? {
        return streamType.results?.map {
            val distanceDec = it.user?.distance
            val distance = if (distanceDec != null && distanceDec > 0) (distanceDec / 1000).toString() +" km" else ""
            StreamEntity(
                    0L,
                    it.id,
                    it.user?.id ?: 0,
                    it.user?.name ?: "",
                    it.user?.avatar?.sizeMin ?: "",
                    it.user?.age ?: 0,
                    it.liked,
                    it.content ?: "",
                    it.image?.original ?: "",
                    it.link,
                    it.commentsCount,
                    TimeUtils.timeISOConvert(it.created ?: "", "HH:mm") + distance,
                    it.likesCount,
                    page ?: "",
                    it.image?.sizes?.original?.width ?: 0,
                    it.image?.sizes?.original?.height ?: 0
            )
        }?.toMutableList()
    }

    /**
     * Builds the same fields for a single result but leaves out the width and height arguments, so
     * StreamEntity's default values for those apply.
     */
    fun mapToStreamEntity(page: String?, streamType: StreamResultType): StreamEntity {
        val distanceDec = streamType.user?.distance
        val distance = if (distanceDec != null && distanceDec > 0) (distanceDec / 1000).toString() +" km" else ""
        return StreamEntity(
                0L,
                streamType.id,
                streamType.user?.id ?: 0,
                streamType.user?.name ?: "",
                streamType.user?.avatar?.sizeMin ?: "",
                streamType.user?.age ?: 0,
                streamType.liked,
                streamType.content ?: "",
                streamType.image?.original ?: "",
                streamType.link,
                streamType.commentsCount,
                TimeUtils.timeISOConvert(streamType.created ?: "", "HH:mm") + distance,
                streamType.likesCount,
                page ?: ""
        )
    }
}
