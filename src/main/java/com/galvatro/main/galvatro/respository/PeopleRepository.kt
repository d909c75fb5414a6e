/*
 * Holds the last saved list of profiles in memory and turns it into card view models for the
 * people screen. A subject queues card removals, and a pipeline set up in the constructor drops
 * each id from the map under the lock before passing it to onSuccessRemove on the main thread. The
 * same lock guards saving and snapshotting, so the map is never changed while it is read.
 * getNewPeople works apart from the map: it fetches recent users, stores them in the local
 * database and returns avatar items on the main thread.
 */
package com.galvatro.main.galvatro.respository

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.models.dto.ProfileType
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.PeopleCardViewModel
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.mapper.PeopleCardMapper
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.MiniPeopleItemViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class PeopleRepository {
    /**
     * Insertion order follows the saved list; with a duplicate id, the later profile replaces the
     * earlier one but keeps the first position.
     */
    val peopleHashMap = LinkedHashMap<Int, ProfileType>()
    /**
     * Guards every access to peopleHashMap across the computation, io and caller threads.
     */
    val lock = Any()
    val removeSubject: PublishSubject<Int>
    val compositeDisposable: CompositeDisposable

    init {
        removeSubject = PublishSubject.create<Int>()
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(removeSubject
                .doOnNext {
                    synchronized(lock) {
                        peopleHashMap.remove(it)
                    }
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSuccessRemove(it)
                }, {
                    {
                        //TODO: handle error
                    }
                }))
    }

    fun saveLatestPeopleList(rawList: List<ProfileType>) {
        synchronized(lock) {
            peopleHashMap.clear()
            // Runs under the same lock as clear, so a snapshot sees either the old list or the
            // complete new one.
            rawList.forEach { peopleHashMap.put(it.id, it) }
        }
    }

    fun removeCard(id: Int) {

        // Removal from the map happens in the pipeline set up in the constructor, not here.
        removeSubject.onNext(id)
    }

    fun onSuccessRemove(success: Int) {

    }

    /**
     * The snapshot is copied under the lock, and there is no observeOn, so the list arrives on an
     * io thread.
     */
    fun getPeopleObservable(): Observable<List<PeopleCardViewModel>> {
        // A copy of the values collection is emitted as one item, flattened, mapped and collected. An empty
        // map yields an empty list.
        return Observable.fromCallable { synchronized(lock) { peopleHashMap.values.toList() } }
                .subscribeOn(Schedulers.io())
                .flatMapIterable { it -> it }
                .map { it -> PeopleCardMapper.map(it) }
                .toList()
                .toObservable()
    }

    /**
     * Asks the service for 25 users sorted by join date, newest first, and returns the result on
     * the main thread.
     */
    fun getNewPeople(gender: Int): Observable<List<MiniPeopleItemViewModel>> {
        return GalvatroApp.getInstance()
                .applicationComponent
                .api
                .getUsersWithParams(1, gender, "-date_joined", 25)
                .map { it.results }
                .doOnNext { userList ->
                    GalvatroApp.instance
                            .applicationComponent
                            .database
                            .userDao
                            .insertAll(userList.map { user -> UserRepository.mapToUserEntity(user) }.toList())
                }.map {
                    // Filtering runs after the database insert, so users without a small avatar
                    // are still stored. For example, 25 fetched users with 3 lacking sizeMin give
                    // 22 items.
                    it.filter { user ->
                        user.avatar?.sizeMin != null
                    }.map { user ->
                        MiniPeopleItemViewModel(user.id, user.avatar?.sizeMin.toString())
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
