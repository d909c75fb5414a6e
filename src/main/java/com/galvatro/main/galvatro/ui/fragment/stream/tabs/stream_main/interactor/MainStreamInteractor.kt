/*
 * Loads the list of new people for the stream, choosing the request argument from the cached
 * profile's gender. The cached user is read first, and the people request starts only once it
 * emits. The request runs on the io scheduler and results arrive on the main thread.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.interactor

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.respository.MyProfileRepository
import com.galvatro.main.galvatro.respository.PeopleRepository
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.MiniPeopleItemViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainStreamInteractor(
    private val peopleRepository: PeopleRepository,
    private val myProfileRepository: MyProfileRepository
) {

    fun getPeopleNew(): Observable<List<MiniPeopleItemViewModel>> {

        return myProfileRepository.cachedUser.flatMapObservable {
            // The comparison uses the gender_man string in the app's current locale. A matching
            // gender requests 2, and any other value, including an empty one, requests 1.
            peopleRepository.getNewPeople(
                if (it.gender == GalvatroApp.getInstance().applicationContext.getString(R.string.gender_man))
                    2
                else
                    1
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

}
