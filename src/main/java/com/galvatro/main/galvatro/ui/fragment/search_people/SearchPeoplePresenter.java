/*
 * Drives a swipeable stack of people cards. Search settings come from preferences or are built
 * from the profile's gender, then pages of results are fetched, mapped to card view models and
 * pushed to the view. Shown cards live in currentList; when the middle card is ready the next page
 * is prefetched into nextList, which replaces currentList at the last card. Taps on like and
 * dislike pass through 800 ms throttled subjects, so onCreate must run first or taps are dropped.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people;

import android.os.Bundle;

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
import com.galvatro.main.galvatro.utils.DataStorage;
import com.galvatro.main.galvatro.utils.StringUtils;
import com.crashlytics.android.core.CrashlyticsCore;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Response;

@Deprecated
public class SearchPeoplePresenter extends BasePresenter<SearchPeopleView> {
    private final SearchPeopleModel searchPeopleModel = new SearchPeopleModel();
    private final UserModel userModel = new UserModel();
    /**
     * Carry user ids from onLikeClicked and onDislikeClicked to the throttled subscriptions made
     * in initPublishSubjects.
     */
    private final PublishSubject<Integer> likeSubject = PublishSubject.create();
    private final PublishSubject<Integer> dislikeSubject = PublishSubject.create();
    /**
     * Page number for the next request; starts at 1, is advanced or set to -1 by setHasMore, and
     * is reset to 1 by prepareSearchSettings.
     */
    private final AtomicInteger nextPage = new AtomicInteger(1);
    /**
     * Active search filters; null until read from preferences or built by setDefaultSearchParams.
     */
    private SearchTypeEvent searchTypeHolder;
    /**
     * Cards the view holds, in insertion order; cards equal to existing ones are dropped on add.
     */
    private LinkedHashSet<PeopleCardViewModel> currentList = new LinkedHashSet<>();
    /**
     * Prefetched next page, moved into currentList by onCardReady when the last card is reached.
     */
    private LinkedHashSet<PeopleCardViewModel> nextList = new LinkedHashSet<>();
    /**
     * True while the latest response carried a next link.
     */
    private boolean hasMore;
    private PeopleRepository peopleRepository = GalvatroApp.getInstance().getApplicationComponent().getPeopleRepo();
    /**
     * Stops onCardReady from starting a second prefetch while one runs.
     */
    private boolean loadingInProgress;
    /**
     * Kept apart from the shared disposables so prepareSearchSettings can cancel a running
     * prefetch.
     */
    private Disposable prefetchDisposable;

    public void onCreate() {
        initPublishSubjects();
        prepareSearchSettings(true);
    }

    private void initPublishSubjects() {
        // throttleFirst passes the first id and drops the others within the next 800 ms on the
        // main-thread scheduler, so repeated taps send one like; errors are ignored.
        addDisposable(likeSubject
                .throttleFirst(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(userId -> {
                            // True asks the view to animate the card away, because a tap, unlike a
                            // swipe, has not moved it.
                            likeUser(userId, true);
                        },
                        throwable -> {//empty
                        }));

        addDisposable(dislikeSubject
                .throttleFirst(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(userId -> {
                            dislikeUser(userId, true);
                        },
                        throwable -> {//empty
                        }));

    }

    /**
     * Cancels any prefetch and resets paging and both card buffers before starting, so results of
     * an earlier search cannot mix into the new one.
     */
    void prepareSearchSettings(boolean useCacheList) {
        if (prefetchDisposable != null) prefetchDisposable.dispose();
        loadingInProgress = false;
        hasMore = false;
        currentList.clear();
        nextList.clear();
        nextPage.set(1);

        // With saved settings the page request starts at once; otherwise the profile is fetched
        // first to derive defaults.
        if (loadSearchParams()) {
            Disposable disposable;
            if (useCacheList) {
                disposable = peopleRepository
                        .getPeopleObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(peopleCardViewModels -> {//user cards
                            // Cached cards appear before the network answers; an empty cache keeps
                            // the ripple running during the request.
                            if (peopleCardViewModels != null && peopleCardViewModels.size() > 0) {
                                appendData(peopleCardViewModels);
                            } else {
                                getViewState().manageRippleAnimation(true);
                            }
                        })
                        .observeOn(Schedulers.io())
                        .switchMap(aBoolean -> loadUsers(nextPage.get(), searchTypeHolder))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(peopleCardViewModels -> {//user cards
                            if (peopleCardViewModels != null && peopleCardViewModels.size() > 0) {
                                appendData(peopleCardViewModels);
                            } else {
                                // An empty page stops the ripple and opens settings.
                                getViewState().manageRippleAnimation(false);
                                getViewState().showSettings(true);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                peopleCardViewModels -> {

                                },
                                this::onError
                        );
            } else {
                // Used after settings change: no cache, just the first page, since nextPage was
                // reset above.
                disposable = loadUsers(nextPage.get(), searchTypeHolder)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(peopleCardViewModels -> {//user cards
                            if (peopleCardViewModels != null && peopleCardViewModels.size() > 0) {
                                appendData(peopleCardViewModels);
                            } else {
                                getViewState().manageRippleAnimation(false);
                                getViewState().showSettings(true);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                peopleCardViewModels -> {
                                },
                                this::onError
                        );
            }

            addDisposable(disposable);
        } else {
            //get user profile
            addDisposable(getUserProfile()
                    .map(ProfileType::getGender)
                    .doOnNext(s -> {//set search params default
                        setDefaultSearchParams(s);
                    })
                    .concatMap(s -> loadUsers(nextPage.get(), searchTypeHolder))//user cards
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(peopleCardViewModels -> {
                        if (peopleCardViewModels != null && peopleCardViewModels.size() > 0) {
                            appendData(peopleCardViewModels);
                        } else {
                            getViewState().manageRippleAnimation(false);
                            getViewState().showSettings(true);
                        }
                    }, this::onError)
            );
        }
    }


    private void appendData(List<PeopleCardViewModel> peopleCardViewModels) {
        // The view always gets a copy of the whole merged list, not only the new page.
        currentList.addAll(peopleCardViewModels);
        updateData(new ArrayList<>(currentList));
    }

    /**
     * Returns true only when preferences hold search settings.
     */
    private boolean loadSearchParams() {
        searchTypeHolder = GalvatroApp.getInstance().getApplicationComponent().getPreferenceHelper().getSearchSettings();
        return searchTypeHolder != null;
    }

    /**
     * take(1) completes after the first profile, so chains built on it finish.
     */
    public Observable<ProfileType> getUserProfile() {
        return userModel
                .getProfile()
                .take(1);
    }

    /**
     * Records whether another page exists before mapping, saves the raw profiles to the repository
     * on the main thread, then maps each to a card on io and emits the page as one list. The page
     * number is captured when called.
     */
    private Observable<List<PeopleCardViewModel>> loadUsers(int nextPage, SearchTypeEvent searchTypeEvent) {
        return searchPeopleModel.requestSearchUsers(nextPage, searchTypeEvent)
                .doOnNext(peopleSearch -> setHasMore(peopleSearch.getNext()))
                .map(peopleSearch -> peopleSearch.getResults())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(profileTypes -> saveToRepository(profileTypes))
                .observeOn(Schedulers.io())
                .flatMapIterable(list -> list)
                .map(PeopleCardMapper.INSTANCE::map)
                .toList()
                .toObservable();
    }

    private void saveToRepository(List<ProfileType> profileTypes) {
        peopleRepository.saveLatestPeopleList(profileTypes);
    }

    /**
     * Example: with nextPage 1 and a non-empty next link, hasMore becomes true and nextPage 2;
     * when StringUtils.isEmpty reports the link empty, hasMore is false and nextPage -1.
     */
    private void setHasMore(String next) {
        if (!StringUtils.isEmpty(next)) {
            hasMore = true;
            nextPage.incrementAndGet();
        } else {
            hasMore = false;
            nextPage.set(-1);
        }
    }


    /**
     * Acts only when no settings exist: the lower-cased gender is compared with one fixed value to
     * choose id 1, else 2, and the defaults are saved so later loads find them.
     */
    private void setDefaultSearchParams(String s) {
        if (searchTypeHolder == null) {
            int genderId = 2;
            if (s.toLowerCase().equals("женский")) genderId = 1;
            //prepare search setting default
            searchTypeHolder = new SearchTypeEvent(genderId, 10000000, 18, 64);
            GalvatroApp.getInstance().getApplicationComponent().getPreferenceHelper().saveSearchSettings(searchTypeHolder);
        }
    }

    private void updateData(List<PeopleCardViewModel> peopleCardViewModels) {
        getViewState().manageRippleAnimation(false);
        getViewState().showStub(false);
        getViewState().updateCards(peopleCardViewModels);
    }

    /**
     * Going back needs a valid subscription; otherwise the purchase screen opens with mode 2, and
     * profile errors are ignored.
     */
    public void backwardCard(final int index, final List<PeopleCardViewModel> append) {
        addDisposable(userModel
                .getProfile()
                .take(1)
                .subscribe(profileType -> {
                            if (profileType.isSubscribeIsValid()) {
                                proceedBackwardCard(index, append);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("purchase_screen_mode", 2);
                                getRouter().navigateTo("PurchaseFragment", bundle);
                            }
                        },
                        throwable -> {//empty
                        }));
    }

    public void proceedBackwardCard(int index, List<PeopleCardViewModel> append) {
        // Keeps cards from position index-1 to the end, so index must be between 1 and size+1.
        // Example: five cards and index 3 keep positions 2, 3 and 4.
        List<PeopleCardViewModel> appendList = new ArrayList<>(currentList).subList(index - 1, currentList.size());

        currentList.clear();
        currentList.addAll(appendList);

        // The appended cards join currentList only; the view is sent appendList without them.
        if (append != null) {//for old list merge
            currentList.addAll(append);
        }

        getViewState().updateCards(appendList);
    }

    /**
     * Only a RetrofitException with response code 403 shows the stub; the code falls back to -1
     * when none is found. Every error is logged to Crashlytics.
     */
    private void onError(Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            Integer code = Optional.ofNullable(throwable)
                    .map(t -> ((RetrofitException) t).getResponse())
                    .map(Response::code)
                    .orElse(-1);
            if (code == 403) {
                getViewState().showStub(true);
            }
        }
        CrashlyticsCore.getInstance().logException(throwable);
    }

    public void onLikeClicked(int userId) {
        likeSubject.onNext(userId);
    }

    public void onDislikeClicked(int userId) {
        dislikeSubject.onNext(userId);
    }

    /**
     * Skips both the throttle and the like-availability check in likeUser: removes the cached
     * card, animates right and sends the like, ignoring result and errors.
     */
    public void onFirstLikeClicked(int userId) {
        peopleRepository.removeCard(userId);
        getViewState().swipeRight();
        addDisposable(userModel.likeUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {

                })
                .subscribe(
                        notifySwipeResult -> {
                        }, throwable -> {
                        }));
    }

    /**
     * Reads one profile and acts only if a like is available; otherwise the purchase screen opens
     * with mode 1 and the card stays in the repository.
     */
    private void likeUser(int userId, boolean swipe) {
        addDisposable(userModel
                .getProfile()
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileType -> {
                    if (profileType.isLikeIsAvailable()) {//active like
                        peopleRepository.removeCard(userId);
                        if (swipe) getViewState().swipeRight();
                        addDisposable(userModel.likeUser(userId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnComplete(() -> {

                                })
                                .subscribe(
                                        notifySwipeResult -> {
                                        }, throwable -> {
                                        }));

                    } else {//navigate purchase screen
                        Bundle bundle = new Bundle();
                        bundle.putInt("purchase_screen_mode", 1);
                        getRouter().navigateTo("PurchaseFragment", bundle);
                    }
                }, throwable -> {
                    onError(throwable);
                }));

    }

    /**
     * No gating: the card is removed and the unlike request starts before the view is asked to
     * animate.
     */
    private void dislikeUser(int userId, boolean swipe) {
        peopleRepository.removeCard(userId);
        addDisposable(userModel.unlikeUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {

                })
                .subscribe(
                        notifySwipeResult -> {
                        }, throwable -> {
                        }));
        if (swipe) getViewState().swipeLeft();

    }

    void openSettingsWithSavedParams() {
        getViewState().openSettingsWithParams(searchTypeHolder);
    }

    /**
     * Branches are checked in order. Example with 10 cards: index 5 (10/2, integer division) with
     * more pages and no load running starts a prefetch; index 10 with no more pages opens
     * settings; index 9 with no load running swaps nextList in when it is not empty.
     */
    void onCardReady(int index) {
        if (!loadingInProgress && hasMore && currentList.size() / 2 == index) {//prepare next list

            loadingInProgress = true;
            prefetchDisposable = loadUsers(nextPage.get(), searchTypeHolder)//user cards
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(peopleCardViewModels -> {
                        nextList.addAll(peopleCardViewModels);
                        loadingInProgress = false;
                    }, throwable -> {
                        // Clearing the flag on failure lets a later middle-card event start
                        // another prefetch.
                        loadingInProgress = false;
                        onError(throwable);
                    });
            addDisposable(prefetchDisposable);
        } else if (currentList.size() == index && !hasMore) {
            getViewState().showSettings(true);
        } else if (!loadingInProgress && currentList.size() - 1 == index) {
            if (!nextList.isEmpty()) {
                // The view gets a copy so later clearing of nextList does not affect it.
                getViewState().updateCards(new ArrayList<>(nextList));
                currentList.clear();
                currentList.addAll(nextList);
                nextList.clear();
            }
        }
    }

    /**
     * Persists the new filters, then reloads from page 1 without the cache.
     */
    void saveSearchHolder(SearchTypeEvent searchTypeEvent) {
        GalvatroApp.getInstance().getApplicationComponent().getPreferenceHelper().saveSearchSettings(searchTypeEvent);
        prepareSearchSettings(false);
    }

    void loadCenterImage() {
        // Emits the avatar's minimum-size image at most once, skipping profiles whose avatar is
        // absent; errors are ignored.
        addDisposable(userModel
                .getProfile(true)
                .map(profileType -> Optional.ofNullable(profileType.getAvatar()).map(photo -> photo.getSizeMin()))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .take(1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> {
                            getViewState().onCenterImageLoaded(s);
                        },
                        throwable -> {//empty
                        }));
    }

    /**
     * The card is already swiped, so like and dislike run without animation; other directions do
     * nothing.
     */
    void onSwiped(SwipeDirection direction, PeopleCardViewModel peopleCardViewModel) {
        switch (direction) {
            case Left:
                dislikeUser(peopleCardViewModel.getId(), false);
                break;
            case Right:
                likeUser(peopleCardViewModel.getId(), false);
                break;
            default:
                break;
        }
    }

    public void onCardClicked(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", id);

        getRouter().navigateTo("UserLikeFragment", bundle);
    }

    public void onChatClicked(PeopleCardViewModel peopleCardViewModel) {

        // Chat opens only when DataStorage.isUnlim() is true; otherwise the purchase screen opens
        // with mode 5.
        if (DataStorage.isUnlim()) {
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", peopleCardViewModel.getId());
            bundle.putInt("relation_id", peopleCardViewModel.getRelationId());
            getRouter().navigateTo("ChatFragment", bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("purchase_screen_mode", 5);
            getRouter().navigateTo("PurchaseFragment", bundle);
        }
    }



}
