/*
 * Drives a swipeable card stack for searching people. It loads the user's own profile and takes
 * search settings from saved preferences or, failing that, from the profile's gender. It then
 * pages search results into card view models for the view. prepareSearchSettings restarts from
 * page 1 and fills rawProfileTypeList, buildAdapter maps that list into currentList, and
 * onCardReady prefetches the next page into nextList at the deck's midpoint and swaps it in at the
 * last card. Like and dislike clicks flow through subjects into network calls and swipe commands,
 * and loadUsers advances the shared paging fields as each response arrives.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people;

import android.os.Bundle;
import android.os.Handler;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.core.base.BasePresenter;
import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.core.network.RetrofitException;
import com.galvatro.main.galvatro.event.SearchTypeEvent;
import com.galvatro.main.galvatro.models.SearchPeopleModel;
import com.galvatro.main.galvatro.models.UserModel;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.respository.PeopleRepository;
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.PeopleCardViewModel;
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.mapper.PeopleCardMapper;
import com.galvatro.main.galvatro.utils.StringUtils;
import com.crashlytics.android.core.CrashlyticsCore;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class SearchPeoplePresenter2 extends BasePresenter<SearchPeopleView> {
    private final SearchPeopleModel searchPeopleModel = new SearchPeopleModel();
    private final UserModel userModel = new UserModel();
    /**
     * Carry card ids from onLikeClicked and onDislikeClicked; the subscriptions made in onCreate
     * turn each id into a likeUser or dislikeUser call.
     */
    private final PublishSubject<Integer> likeSubject = PublishSubject.create();
    private final PublishSubject<Integer> dislikeSubject = PublishSubject.create();
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter; detachView drops everything still pending on it.
     */
    private final Handler handler = new Handler();
    /**
     * Appended under its own lock on the main thread, while buildAdapter maps a copy of it on an
     * io thread.
     */
    private final List<ProfileType> rawProfileTypeList = Collections.synchronizedList(new ArrayList<>());
    /**
     * The user's own profile; it stays null until getMyProfile emits a present value, and while it
     * is null likeUser does nothing.
     */
    private ProfileType profileType;
    /**
     * currentList is the deck on screen and stays null until the first buildAdapter result
     * arrives, so onCardReady and backwardCard need that to have happened first; nextList holds
     * the prefetched page until onCardReady swaps it in.
     */
    private List<PeopleCardViewModel> currentList, nextList = new ArrayList<>();
    private boolean hasMore;
    /**
     * Stops onCardReady from starting a second prefetch; cleared when createViewModels finishes or
     * when the load fails.
     */
    private boolean loadingInProgress;
    /**
     * Filters sent with every page request; null until setDefaultSearchParams runs.
     */
    private SearchTypeEvent searchTypeHolder;
    /**
     * Page to request on the next prefetch, or -1 once a response has an empty next value.
     */
    private int nextPage;
    private PeopleRepository peopleRepository = GalvatroApp.getInstance().getApplicationComponent().getPeopleRepo();
    private int currentPage = 1, position = -1;

    @Override
    public void attachView(SearchPeopleView view) {
        super.attachView(view);
    }

    public void onCreate() {
        // skip with a time span drops every id emitted in the first 300 ms after subscribing, so
        // clicks that early are lost; later ids pass straight through.
        addDisposable(likeSubject.skip(300, TimeUnit.MILLISECONDS).subscribe(integer -> likeUser(integer, true), onError -> {
        }));
        addDisposable(dislikeSubject.skip(300, TimeUnit.MILLISECONDS).subscribe(integer -> dislikeUser(integer, true), onError -> {
        }));
        prepareSearchSettings();
    }

    /**
     * Restarts paging by resetting the page counter and both card buffers, then refetches the own
     * profile, and only after that loads page 1, so the first request sees settings derived from
     * the profile. If the profile is absent, searchTypeHolder keeps its earlier value, which is
     * null on a first run.
     */
    void prepareSearchSettings() {
        currentPage = 1;
        hasMore = false;
        rawProfileTypeList.clear();
        nextList.clear();
        addDisposable(GalvatroApp.getInstance().getApplicationComponent().getProfileRepository().getMyProfile(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileTypeOptional -> {
                    profileTypeOptional.ifPresent(profileType -> {
                        this.profileType = profileType;
                        setDefaultSearchParams(this.profileType.getGender());
                    });
                    // Nested in the profile callback so the request starts only after
                    // searchTypeHolder is set; this load does not set loadingInProgress.
                    addDisposable(
                            loadUsers(1, searchTypeHolder)
                                    .subscribe(users -> {
                                        // Append first, because buildAdapter maps a snapshot of
                                        // the raw list taken at the moment it is called.
                                        appendToCurrentList(users);
                                        buildAdapter();
                                    }, this::onError));
                }, this::onError));
    }

    /**
     * Requests one page on io and delivers it on the main thread. It updates hasMore and nextPage
     * from the response's next field, then emits only the results list.
     */
    private Observable<List<ProfileType>> loadUsers(int nextPage, SearchTypeEvent searchTypeEvent) {
        return searchPeopleModel.requestSearchUsers(nextPage, searchTypeEvent)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(formResponse -> setHasMore(formResponse.getNext()))
                .map(searchPeopleType -> searchPeopleType.getResults());
    }

    /**
     * A non-empty next pre-increments currentPage. For example, after page 1 comes back with a
     * next value, currentPage and nextPage both become 2. An empty next leaves currentPage alone
     * and sets nextPage to -1.
     */
    private void setHasMore(String hasMore) {
        if (!StringUtils.isEmpty(hasMore)) {
            this.hasMore = true;
            nextPage = ++currentPage;
        } else {
            this.hasMore = false;
            nextPage = -1;
        }
    }

    /**
     * Saved settings win, and defaults are built only when none are stored. sex must not be null,
     * since it is lower-cased. A gender equal to the literal, ignoring case, gives code 1 and
     * anything else gives 2; the other three numbers are passed as they stand.
     */
    private void setDefaultSearchParams(String sex) {
        searchTypeHolder = GalvatroApp.getInstance().getApplicationComponent().getPreferenceHelper().getSearchSettings();
        if (searchTypeHolder == null) {
            int oppositeSex;
            if (sex.toLowerCase().equals("\u0416\u0435\u043d\u0441\u043a\u0438\u0439".toLowerCase())) {
                oppositeSex = 1;
            } else {
                oppositeSex = 2;
            }
            searchTypeHolder = new SearchTypeEvent(
                    oppositeSex,
                    10000000,
                    18,
                    64);
        }
    }

    @Override
    public void detachView(SearchPeopleView view) {
        super.detachView(view);
        // Removing every pending callback keeps the delayed ripple call from buildAdapter from
        // firing after detach.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Maps a copy of rawProfileTypeList on io, so appends made during mapping do not touch this
     * pass, then replaces currentList with the whole mapped deck on the main thread. Mapping
     * errors are ignored, but doFinally still schedules the ripple stop 2000 ms later on the
     * handler.
     */
    private void buildAdapter() {
        addDisposable(Observable.fromArray(new ArrayList<>(rawProfileTypeList))
                .subscribeOn(Schedulers.io())
                .flatMapIterable(list -> list)
                .map(profileType -> PeopleCardMapper.INSTANCE.map(profileType))
                .toList()
                .doFinally(() -> handler.postDelayed(() -> getViewState().manageRippleAnimation(false), 2000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // currentList is a copy, so later edits to it do not change the list held by
                    // the updateCards command.
                    currentList = new ArrayList<>(list);
                    getViewState().showStub(false);
                    getViewState().updateCards(list);
                }, onError -> {
                }));
    }

    private void appendToCurrentList(List<ProfileType> list) {
        // The add and the repository save hold the same monitor that the synchronized list's own
        // copy uses, so a buildAdapter snapshot cannot fall between them.
        synchronized (rawProfileTypeList) {
            rawProfileTypeList.addAll(list);
            peopleRepository.saveLatestPeopleList(list);
        }
    }

    private void setCurrentPage(int page) {
        this.currentPage = page;
    }

    public void backwardCard(int page, List<PeopleCardViewModel> rewind) {
        // Drops the first page - 1 cards, then appends rewind. For example, with 10 cards and page
        // 3, indices 2 to 9 remain (eight cards) before rewind is added. page must be from 1 to
        // size + 1, and currentList becomes a subList view of the earlier list.
        currentList = currentList.subList(page - 1, currentList.size());
        if (rewind != null) currentList.addAll(rewind);
        getViewState().updateCards(currentList);
    }

    /**
     * Logs every error to Crashlytics. Only a RetrofitException with response code 403 also shows
     * the stub; a missing response yields -1, so no stub is shown.
     */
    private void onError(Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            int code = Optional.ofNullable(throwable).map(t -> ((RetrofitException) t).getResponse()).map(Response::code).orElse(-1);
            if (code == 403) {
                getViewState().showStub(true);
            }
        }
        CrashlyticsCore.getInstance().logException(throwable);
    }

    public void onLikeClicked(int id) {
        likeSubject.onNext(id);
    }

    public void onDislikeClicked(int id) {
        dislikeSubject.onNext(id);
    }

    /**
     * Does nothing until the own profile has loaded. When liking is available, it removes the card
     * from the repository, swipes left and sends the like, ignoring the result and any error.
     * Otherwise it opens the purchase screen with mode 1 and sends no like.
     */
    private void likeUser(int id, boolean fromSwipe) {
        if (profileType != null) {
            if (profileType.isLikeIsAvailable()) {
                peopleRepository.removeCard(id);
                if (fromSwipe) getViewState().swipeLeft();
                addDisposable(userModel.likeUser(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> {
                        })
                        .subscribe(userType -> {
                        }, error -> {
                        }));
            } else {
                Bundle args = new Bundle();
                args.putInt("purchase_screen_mode", 1);
                getRouter().navigateTo("PurchaseFragment", args);
            }
        }
    }

    /**
     * Needs no loaded profile, unlike likeUser: the unlike request always goes out, its outcome is
     * ignored, and then the view swipes right.
     */
    private void dislikeUser(int id, boolean fromSwipe) {
        addDisposable(userModel.unlikeUser(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                })
                .subscribe(userType -> {
                }, error -> {
                }));
        if (fromSwipe) getViewState().swipeRight();
    }

    void openSettingsWithSavedParams() {
        // Passes the holder as it stands, which is null if no profile has loaded yet.
        getViewState().openSettingsWithParams(searchTypeHolder);
    }

    /**
     * Checks run in order and only one branch fires. At the midpoint of currentList (size / 2,
     * e.g. index 10 for 20 or 21 cards), with more pages and no load running, it prefetches
     * nextPage. At index size with no more pages, it shows settings. At the last index with a
     * prefetched page ready, it swaps that page in.
     */
    void onCardReady(int position) {
        this.position = position;
        if (!loadingInProgress && hasMore && currentList.size() / 2 == position) {
            loadingInProgress = true;
            addDisposable(loadUsers(nextPage, searchTypeHolder)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::createViewModels, throwable -> {
                        // Clearing the flag lets a later onCardReady start the load again.
                        loadingInProgress = false;
                        onError(throwable);
                    }));
        } else if (currentList.size() == position && !hasMore) {
            getViewState().showSettings(true);
        } else if (!loadingInProgress && currentList.size() - 1 == position && !nextList.isEmpty()) {
            // The view receives the nextList object itself; currentList then takes its contents
            // and nextList is replaced, so the list held by the view command is never cleared.
            getViewState().updateCards(nextList);
            currentList.clear();
            currentList.addAll(nextList);
            nextList = new ArrayList<>();
        }
    }

    /**
     * Maps a fetched page on io and replaces, rather than extends, nextList on the main thread.
     * doFinally clears loadingInProgress whether mapping succeeds or fails.
     */
    private void createViewModels(List<ProfileType> list) {
        addDisposable(Observable.fromArray(list)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(data -> data)
                .map(profileType -> PeopleCardMapper.INSTANCE.map(profileType))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loadingInProgress = false)
                .subscribe(list1 -> nextList = new ArrayList<>(list1), onError -> {
                }));
    }

    /**
     * Persists the event, then restarts paging from page 1. The new settings reach
     * searchTypeHolder only through setDefaultSearchParams, which runs only when the profile is
     * present.
     */
    void saveSearchHolder(SearchTypeEvent event) {
        GalvatroApp.getInstance().getApplicationComponent().getPreferenceHelper().saveSearchSettings(event);
        prepareSearchSettings();
    }

    /**
     * Skips profile emissions until the Optional built from the avatar's min-size value is
     * present, sends the first such string to the view and stops; errors are ignored.
     */
    void loadCenterImage() {
        addDisposable(userModel.getProfile(true)
                .map((Function<ProfileType, Optional<String>>) profileType ->
                        Optional.ofNullable(profileType.getAvatar())
                                .map(photo -> photo.getSizeMin()))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .take(1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> getViewState().onCenterImageLoaded(bitmap), error -> {
                }));
    }

    public void onSwiped(SwipeDirection swipeDirection, int position) {
        switch (swipeDirection) {
            case Right: {
                break;
            }
            case Left: {
                break;
            }
        }
    }
}
