/*
 * Drives a swipeable deck of people cards. On creation it loads one page of profiles, either from
 * the saved search settings or by the gender on the user's own profile, and maps them into card
 * view models kept in an insertion-ordered set. Each swipe sends a like or dislike, moves an index
 * forward and republishes the top and bottom cards through modelStream, while statusLiveData
 * reports loading, errors and running out of data. When fewer than five unswiped cards remain, the
 * next page is requested with the cursor held in cardState. Every subscription goes into one
 * CompositeDisposable, which is disposed when the view model is cleared.
 */
package com.galvatro.main.galvatro.ui.fragment.people.cards

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.respository.SearchPeopleRepository
import com.galvatro.main.galvatro.respository.UserRepository
import com.galvatro.main.galvatro.event.SearchTypeEvent
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.PeopleCardViewModel
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.mapper.PeopleCardMapper
import com.galvatro.main.galvatro.utils.KtUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SwipeRightViewModel : ViewModel() {

    val modelStream: LiveData<SwipeRightModel>
        get() {
            return stream
        }

    /**
     * Paging cursors from the most recent response, overwritten by each load; swipe reads nextPage
     * from it to fetch more.
     */
    internal var cardState: CardsState? = null

    /**
     * Position of the top card. swipe increases it with no upper bound, and reverse stops it at
     * zero.
     */
    private var currentIndex = 0

    private val stream: MutableLiveData<SwipeRightModel> = MutableLiveData()
    internal val searchPeopleRepository: SearchPeopleRepository
    private val userRepository: UserRepository
    val statusLiveData: MutableLiveData<SwipeCardState> = MutableLiveData()
    var compositeDisposable = CompositeDisposable()

    /**
     * Keeps cards in arrival order so elementAt matches currentIndex, and drops any card equal to
     * one already held.
     */
    private val dataHashSet = LinkedHashSet<PeopleCardViewModel>()

    private var searchTypeHolder: SearchTypeEvent? = null

    /**
     * Wraps the index with modulo, so with three cards an index of 3 shows card 0. The set must
     * not be empty, and updateStream checks this before calling.
     */
    private fun getTopCard(): PeopleCardViewModel {
        return dataHashSet.elementAt(currentIndex % dataHashSet.size)
    }

    /**
     * Shows the card after the top one with the same wrap: with three cards and index 2, the
     * bottom card is (2+1)%3 = 0.
     */
    private fun getBottomCard(): PeopleCardViewModel {
        return dataHashSet.elementAt((currentIndex + 1) % dataHashSet.size)
    }

    /**
     * Both repositories and searchTypeHolder are assigned before loadPeople, because loadPeople
     * reads searchTypeHolder.
     */
    init {
        searchPeopleRepository = SearchPeopleRepository(GalvatroApp.instance.applicationComponent.api)
        userRepository = UserRepository()
        searchTypeHolder = GalvatroApp.getInstance().applicationComponent.preferenceHelper.getSearchSettings()
        loadPeople()
    }

    private fun loadPeople(page: String? = null) {
        // When a saved search exists, that path is used and the return skips the profile-based
        // load.
        searchTypeHolder?.let { return loadPeopleByHolder(page, it) }
        loadPeopleList(page)
    }

    private fun loadPeopleList(page: String? = null) {
        // firstOrError takes only the first profile emission, and an empty profile stream goes to
        // the error handler.
        compositeDisposable.add(userRepository.getMyProfile(true).firstOrError()
            .subscribeOn(Schedulers.io())
            .flatMap {
                // The other filter arguments are fixed values.
                val gender  = getGender(it.gender)
                searchPeopleRepository.loadPeople(page, gender, 1000000, 18, 90)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { cardState = CardsState(it.next, it.previous, it.count); it.results }
                    .flatMapIterable { it }
                    .map { PeopleCardMapper.map(it) }
                    .toList()
            }
            .subscribe({
                dataHashSet.addAll(it)
                statusLiveData.value = SwipeCardState.DataLoaded(page)
                // A page load emits DataLoaded followed by CompleteLoading. The first load emits
                // only DataLoaded.
                if (page != null) statusLiveData.value = SwipeCardState.CompleteLoading
                updateStream()
            }, { e ->
                statusLiveData.postValue(SwipeCardState.Error(e))
                e.printStackTrace()
            })
        )
    }

    /**
     * Case-insensitive match on either of the two listed labels gives 1. Anything else, null
     * included, gives 2.
     */
    internal fun getGender(gender: String?) = if (gender?.toLowerCase() == "женский" || gender?.toLowerCase() == "female") 1 else 2

    private fun loadPeopleByHolder(page: String? = null, holder: SearchTypeEvent) {
        val observable = searchPeopleRepository.loadPeopleByHolder(page, holder)

        compositeDisposable.add(observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { cardState = CardsState(KtUtils.getNextOffset(it.next), KtUtils.getNextOffset(it.previous), it.count); it.results }
            .flatMapIterable { it }
            .map { PeopleCardMapper.map(it) }
            .toList()
            .subscribe({
                dataHashSet.addAll(it)
                statusLiveData.value = SwipeCardState.DataLoaded(page)
                if (page != null) statusLiveData.value = SwipeCardState.CompleteLoading
                updateStream()
            }, { e ->
                statusLiveData.postValue(SwipeCardState.Error(e))
                e.printStackTrace()
            })
        )

    }

    /**
     * Empties the deck and restarts from the first page with the current search settings.
     */
    fun reload() {
        statusLiveData.postValue(SwipeCardState.InitialScreen)
        dataHashSet.clear()
        currentIndex = 0
        loadPeople()
    }

    fun reverse() {
        if (currentIndex == 0) {
            return
        }
        currentIndex--
        updateStream()
    }

    fun swipe(liked: Boolean) {
        // Reads the card without wrapping. Once the index reaches the deck size, it posts NoData
        // and sends no like.
        val viewModel = dataHashSet.elementAtOrNull(currentIndex) ?: return statusLiveData.postValue(SwipeCardState.NoData)

        setLike(liked, viewModel)
        currentIndex = (currentIndex + 1)
        updateStream()

        // Decks of five cards or fewer never request another page.
        if (dataHashSet.size <= 5) {
            return
        }

        // Cards left unswiped. For example, 20 cards at index 16 leaves 4, which triggers the
        // next-page load below.
        val currentSize = dataHashSet.size - currentIndex

        if (currentSize < 5) {
            cardState?.let {
                // A null or empty next cursor means there are no more pages, so NoData is posted.
                if (it.nextPage.isNullOrEmpty()) {
                    statusLiveData.postValue(SwipeCardState.NoData)
                    return
                }
                loadPeople(it.nextPage)
                statusLiveData.postValue(SwipeCardState.LoadingNext)
            }
        }
    }

    /**
     * Sends the vote and does not wait for it. Success is only logged. A failed like posts
     * LikeError for UserLikeUnavailable and NetworkError otherwise, and a failed dislike always
     * posts NetworkError.
     */
    private fun setLike(liked: Boolean, viewModel: PeopleCardViewModel) {

        if (liked) {
            val like = userRepository.likeUser(viewModel.id)

            compositeDisposable.add(like
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("PeopleLike", "like is set")
                }, {
                    it.printStackTrace()
                    if (it is UserRepository.UserLikeUnavailable) {
                        statusLiveData.postValue(SwipeCardState.LikeError)
                    } else {
                        statusLiveData.postValue(SwipeCardState.NetworkError)
                    }
                })
            )
        } else {
            val dislike = userRepository.dislikeUser(viewModel.id)

            compositeDisposable.add(dislike
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("PeopleLike", "dislike is set")
                }, {
                    it.printStackTrace()
                    statusLiveData.postValue(SwipeCardState.NetworkError)
                })
            )
        }
    }

    private fun updateStream() {
        // The empty check also keeps getTopCard and getBottomCard from taking a modulo of zero.
        if (dataHashSet.size == 0) {
            statusLiveData.postValue(SwipeCardState.NoData)
            return
        }
        stream.value = SwipeRightModel(currentIndex, getBottomCard(), getTopCard())
    }

    override fun onCleared() {
        // Cancels in-flight page loads and vote requests.
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Replaces the search settings and reloads, so the next load goes through loadPeopleByHolder.
     */
    fun updateSearchTypeHolder(searchTypeEvent: SearchTypeEvent) {
        searchTypeHolder = searchTypeEvent
        reload()
    }
}
