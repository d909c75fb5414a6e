/*
 * Drives the main stream feed. It loads the first page of posts for the chosen mode and appends
 * later pages as page numbers arrive. Each result becomes a post or poll item followed by a
 * separator. The base presenter keeps the raw results (DTO types) beside the list of view models,
 * and likes, follows, votes and removals update that cache or list and rebuild the view.
 * setStreamMode must come before loadData, because the mode is read only when the first page is
 * requested. Requests subscribe on io or computation schedulers and are observed on the main
 * thread.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.arellomobile.mvp.InjectViewState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseAdapterListPresenter;
import com.galvatro.main.galvatro.core.base.mapper.SeparatorViewModelMapper;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.models.StreamModel;
import com.galvatro.main.galvatro.models.dto.StreamLink;
import com.galvatro.main.galvatro.models.dto.StreamResultType;
import com.galvatro.main.galvatro.models.dto.StreamType;
import com.galvatro.main.galvatro.models.dto.StreamUser;
import com.galvatro.main.galvatro.respository.PeopleRepository;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.interactor.FollowersInteractor;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.interactor.MainStreamInteractor;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.BaseStreamItemViewModel;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.MiniPeopleItemViewModel;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.NewPeopleViewModel;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamItemViewModel;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamPollViewModel;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.mapper.StreamItemMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@InjectViewState ()
public class MainStreamPresenter extends BaseAdapterListPresenter<MainStreamView, StreamResultType> {

    private final StreamModel userStream;
    private final PeopleRepository peopleRepository;
    private final FollowersInteractor followersInteractor;
    private final MainStreamInteractor mainStreamInteractor;
    // Receives page numbers from the view through onLoadMore(int, int). It is created once and
    // reused by every load.
    private PublishSubject<Integer> loadMoreSubject;
    // The current load-more subscription. It is kept so the next loadData can dispose it before
    // subscribing again.
    private Disposable pages;
    // Mode passed only to the first-page request in loadData. The load-more request does not
    // include it.
    private int streamMode;
    // Holds the latest new-people list. It is cleared and refilled in place, so the same list
    // instance is passed to every NewPeopleViewModel built here.
    private List<MiniPeopleItemViewModel> miniPeopleItemViewModels;

    public MainStreamPresenter() {

        this.userStream = GalvatroApp.getInstance().getApplicationComponent().getStreamModel();
        this.peopleRepository = new PeopleRepository();
        this.followersInteractor = new FollowersInteractor();
        // The main stream interactor shares this presenter's PeopleRepository instance and takes
        // the profile repository from the application component.
        this.mainStreamInteractor = new MainStreamInteractor(peopleRepository, GalvatroApp.getInstance().getApplicationComponent().getProfileRepository());
        this.loadMoreSubject = PublishSubject.create();
        this.miniPeopleItemViewModels = new ArrayList<>();
    }

    @Override
    public void attachView(MainStreamView view) {
        super.attachView(view);
    }

    void loadNewPeople() {
        // Each successful call appends one more NewPeopleViewModel to the end of the data and
        // rebuilds the adapter. The full-screen progress is hidden whether the call succeeds or
        // fails.
        addDisposable(mainStreamInteractor.getPeopleNew()
                .subscribe(list -> {
                    miniPeopleItemViewModels.clear();
                    miniPeopleItemViewModels.addAll(list);
                    addItem(new NewPeopleViewModel(miniPeopleItemViewModels));
                    getViewState().buildAdapter(getData());
                    getViewState().hideFullScreenProgress();
                }, error -> {
                    getViewState().hideFullScreenProgress();
                }));
    }

    // The first page of the mode replaces the feed; a reload skips the cached first page. Page
    // requests are only acted on once this subscribes; page numbers pushed before then are
    // dropped. distinct() lets each page number start at most one request for the life of this
    // subscription, so repeated scroll callbacks for the same page are ignored. Each load replaces
    // the previous subscription.
    void loadData(boolean reload) {
        // Offset 0 asks for the first page. The third argument is the negation of reload, so a
        // normal load passes true and a pull-to-refresh passes false.
        addDisposable(userStream.getUserStream(streamMode, 0, !reload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccess, this::onError));
        // Disposing first keeps a single subscription on loadMoreSubject. A fresh distinct() then
        // starts with an empty history, so page numbers seen before a reload can request again.
        if (pages != null) pages.dispose();
        addDisposable(pages = loadMoreSubject.distinct().subscribe((pageNumber) -> {
            onLoadMore(pageNumber);
        }, error -> {
        }));

    }

    // Replaces both the cached results and the view models. With 10 results, 20 items are built,
    // each post followed by its separator. An empty result shows the stub instead of the list.
    // Either way the refresh and loading indicators are turned off.
    private void onSuccess(StreamType type) {
        clearDtoTypes();
        clearData();
        if (type.getResults().size() != 0) {
            // hasMore is stored with the results. onLoadMore reads it back through hasMore() to
            // decide whether another page is requested.
            putDtoTypes(type.getResults(),type.hasMore());
            for (StreamResultType streamResultType : type.getResults()) {
                mapElements(streamResultType);
            }
            getViewState().buildAdapter(getData());
        } else {
            getViewState().showStub();
        }
        getViewState().setRefreshing(false);
        getViewState().showLoading(false);
    }

    // Does nothing when the last response reported no more results, so scrolling past the end
    // sends no request.
    private void onLoadMore(int pageNum) {
        if (hasMore()) {
            getViewState().showLoadMore();
            // pages hold 50 items each
            addDisposable(userStream.getUserStream(true, 50 * (pageNum - 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSuccessLoadMore, this::onError));

        }
    }

    // Appends without clearing, so the new page's results and items follow those already shown.
    private void onSuccessLoadMore(StreamType type) {
        putDtoTypes(type.getResults(), type.hasMore());
        for (StreamResultType streamResultType : type.getResults()) {
            mapElements(streamResultType);
        }
        getViewState().buildAdapter(getData());
        getViewState().hideLoadMore();
    }


    // Rebuilds only the view models from the given results. The cached results are left as they
    // are.
    @Override
    public void mapToViewModels(Collection<StreamResultType> results) {
        clearData();
        for (StreamResultType streamResultType : results) {
            mapElements(streamResultType);
        }
        getViewState().buildAdapter(getData());
    }

    // Each result adds exactly two items: a poll item when the result has a poll, otherwise a
    // regular post item, and then a separator built from the value 8.
    private void mapElements(StreamResultType streamResultType) {

        if (streamResultType.getPoll() != null) {
            addItem(StreamItemMapper.mapPoll(streamResultType));
        } else {
            addItem(StreamItemMapper.map(streamResultType));
        }
        addItem(SeparatorViewModelMapper.map(8));
    }


    @Override
    public void onItemClick(int position) {

    }

    // Turns off both the pull-to-refresh and load-more indicators, so a failed first load or page
    // load leaves no spinner running.
    private void onError(Throwable throwable) {
        getViewState().setRefreshing(false);
        getViewState().hideLoadMore();
    }


    // The index is an action code from the item view, not a list position. Cases FOLLOW_USER and
    // VOTE_ACTION read the bundle without a null check, so those actions need a bundle with the
    // listed keys.
    @Override
    public void onItemClick(int index, BaseViewModel item, Bundle bundle) {
        Intent intent;
        // Filled only by the COMMENTS_CLICK case. It is sent to the comments screen under the keys
        // id_post, post_item and, for polls, poll_type.
        Bundle bundleData = new Bundle();
        switch (index) {
            case ActionsStream.LIKE_CLICK:
                // A like action with no bundle is ignored. The bundle's postLiked flag chooses
                // between a like and an unlike request.
                if (bundle != null) {
                    likePost(((BaseStreamItemViewModel) item).getId(), bundle.getBoolean("postLiked"));
                }
                break;
            case ActionsStream.COMMENTS_CLICK:
                bundleData.putString("id_post", ((BaseStreamItemViewModel) item).getId());
                bundleData.putSerializable("post_item", item);

                // Only poll items carry a poll type, so regular posts open comments without that
                // key.
                if (item instanceof StreamPollViewModel) {
                    bundleData.putSerializable("poll_type", ((StreamPollViewModel) item).getPollType());
                }
                getRouter().navigateTo("CommentsFragment", bundleData);
                break;
            case ActionsStream.MORE_ACTION:
                getViewState().showComplainDialog(item);
                break;
            case ActionsStream.OPEN_PROFILE:
                openProfile(((BaseStreamItemViewModel) item).getId());
                break;
            case ActionsStream.FOLLOW_USER:
                followUser(((BaseStreamItemViewModel) item).getId(), bundle.getBoolean("follow_user"));
                break;
            case ActionsStream.VOTE_ACTION:
                // The poll type's own id is sent along with the post id and the chosen variant id.
                StreamResultType.PollType pollType = (StreamResultType.PollType) bundle.getSerializable("poll_type");
                String idVariant = bundle.getString("variant_id");
                addDisposable(userStream.voteOnPoll(((BaseStreamItemViewModel) item).getId(), pollType.getId(), idVariant)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((data) -> {
                            // After the vote succeeds, the post is fetched again and its cached
                            // entry is replaced with the returned version, so the shown poll picks
                            // up the new results.
                            userStream.getPostDeatails(((BaseStreamItemViewModel) item).getId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((d) -> {
                                        replaceDtoType(d);
                                    }, this::onError);
                        }, this::onError));
                break;
            case ActionsStream.OPEN_PHOTO:
                getViewState().showImage((BaseStreamItemViewModel) item);
                break;
            case ActionsStream.OPEN_VIDEO:
                StreamLink dto = ((BaseStreamItemViewModel) item).getLink();

                // A post with no link opens no video. Otherwise the link's YouTube id is passed to
                // the view.
                if (dto != null) {
                    String id1 = dto.getYoutubeId();
                    getViewState().showVideo(id1);
                }
                break;
            case ActionsStream.OPEN_LINK:
                dto = ((BaseStreamItemViewModel) item).getLink();
                // Builds an ACTION_VIEW intent for the link's URL. The view decides how to start
                // it.
                intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(dto.getUrl()));
                getViewState().openLink(intent);
                break;
            case ActionsStream.LONG_IMAGE_CLICK:
                // Only regular post items offer the save dialog. Other item types ignore a long
                // press.
                if (item instanceof StreamItemViewModel) {
                    String url = ((StreamItemViewModel) item).getContentUrl();
                    getViewState().showSaveImageDialog(url);
                }
                break;
        }
    }

    // The post id is used to find the cached entry, and its user's id is sent to the follow call.
    // A post not in the cache sends nothing. On success only the cached flag changes; the adapter
    // is not rebuilt here.
    private void followUser(String id, boolean follow) {
        // The post id is the key into the cached results.
        StreamResultType found = (StreamResultType) findDtoTypeById(id);
        if (found == null || found.getUser() == null) {
            return;
        }
        // The user id is taken once, before the request, from the entry found at that moment.
        long userId = found.getUser().getId();

        if (follow) {
            addDisposable(followersInteractor.followUser(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // The entry is looked up again when the response arrives, so a post that
                        // has left the cache in the meantime is skipped. Request errors are
                        // ignored and leave the flag unchanged.
                        StreamResultType type = (StreamResultType) findDtoTypeById(id);
                        if (type != null && type.getUser() != null) {
                            type.getUser().setIFollowed(true);
                        }
                    }, error -> {
                    }));
        } else {
            addDisposable(followersInteractor.unfollowUser(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        StreamResultType type = (StreamResultType) findDtoTypeById(id);
                        if (type != null && type.getUser() != null) {
                            type.getUser().setIFollowed(false);
                        }
                    }, error -> {
                    }));
        }
    }

    void showSaveImageDialog(AlertDialog.Builder builder, String url) {
        builder.setTitle(R.string.main_stream_save_image_title);
        // The dialog has a single entry, so only index 0 is handled. Choosing it loads the image
        // at url as a bitmap through Glide and saves it once the bitmap is ready.
        builder.setItems(new String[]{getString(R.string.main_stream_save_image)}, (dialog, which) -> {
            switch (which) {
                case 0:
                    Glide.with(getContext()).asBitmap()
                            .load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            saveImage(resource);
                        }

                    });
                    break;
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    final void saveImage(Bitmap finalBitmap) {

        // The file name is the current time in milliseconds, for example 1700000000000.jpg, so
        // each save goes to a new file.
        String fname = String.format("%d.jpg", System.currentTimeMillis());
        File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/GalvatroFiles");
        boolean isDirectoryCreated = true;
        // The folder is created on first use. If it cannot be created, the method returns without
        // saving or notifying.
        if (!myDir.exists()) {
            isDirectoryCreated = myDir.mkdirs();
        }
        if (!isDirectoryCreated) {
            return;
        }
        File file = new File(myDir, fname);
        String path = file.getAbsolutePath();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 100.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        galleryAddPic(path);
        Toast.makeText(getContext(), R.string.alert_image_saved, Toast.LENGTH_LONG).show();
    }

    private void galleryAddPic(String currentPhotoPath) {
        // Broadcasts a media-scan request for the new file so that gallery apps can list it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(currentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getContext().sendBroadcast(mediaScanIntent);
    }

    private void openProfile(String id) {
        // Navigates only when the post is in the cache and has a user. The profile screen receives
        // that user's id under the key user_id.
        Optional.ofNullable((StreamResultType) findDtoTypeById(id)).map(StreamResultType::getUser)
                .ifPresent(user -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user_id", user.getId());
                    getRouter().navigateTo("UserLikeFragment", bundle);
                });
    }

    private void emitItems() {
        addDisposable(userStream
                .getUserStream(true)
                .observeOn(Schedulers.computation())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(StreamType::getResults)
                .flatMapIterable(value -> value)
                .map(StreamItemMapper::map)
                .toList()
                .subscribe(streamViewModels -> {
                }, throwable -> {
                }));
    }

    // On success, the cached entry's liked flag is set and its count moves by one, for example 4
    // likes become 5 on a like and 3 on an unlike. The entry is then replaced so the view reflects
    // it. A post no longer cached is skipped.
    private void likePost(String postID, boolean like) {

        if (like) {
            addDisposable(userStream.likePost(postID)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        Optional.ofNullable((StreamResultType) findDtoTypeById(postID))
                                .ifPresent(streamResultType -> {
                                    streamResultType.setLiked(true);
                                    streamResultType.setLikesCount(streamResultType.getLikesCount() + 1);
                                    replaceDtoType(streamResultType);
                                });
                    }, throwable -> {
                        // Only like failures are logged. Unlike failures are ignored.
                        Log.e("MainStreamFragment", throwable.getMessage());
                    }));
        } else {
            addDisposable(userStream.unlikePost(postID)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        Optional.ofNullable((StreamResultType) findDtoTypeById(postID))
                                .ifPresent(streamResultType -> {
                                    streamResultType.setLiked(false);
                                    streamResultType.setLikesCount(streamResultType.getLikesCount() - 1);
                                    replaceDtoType(streamResultType);
                                });

                    }, throwable -> {
                    }));
        }
    }

    // Any exception while building the dialog, such as an item that is not a stream item, is
    // caught and printed, and no dialog is shown.
    public void showComplain(BaseViewModel baseViewModel, AlertDialog.Builder builder) {
        try {
            StreamUser user = ((BaseStreamItemViewModel) baseViewModel).getUser();
            builder.setTitle(R.string.main_stream_post_action_title);

            String[] array = new String[]{
                    getString(R.string.main_stream_complain_post),
                    getString(R.string.main_stream_block_user)};

            String[] array2 = new String[]{
                    getString(R.string.main_stream_remove_post)
            };

            String[] currentArray = array;

            // Own posts get a single remove option. Posts by others get a complain option and a
            // block-user option.
            if (user.isMe()) {
                currentArray = array2;
            }

            String finalId = ((BaseStreamItemViewModel) baseViewModel).getId();
            if (!user.isMe()) builder.setItems(currentArray, (dialog, which) -> {
                switch (which) {
                    case 0:
                        // A complaint removes the post from the list and shows a toast once the
                        // request succeeds.
                        userStream.blockPost(finalId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((data) -> {
                                    removeItem(finalId);
                                    Toast.makeText(getContext(), R.string.main_stream_sended_complain, Toast.LENGTH_LONG).show();
                                }, error -> {
                                });
                        break;
                    case 1:
                        // Blocking a user only shows a toast. The user's posts stay in the list
                        // until the next load.
                        userStream.blockUser(String.valueOf(user.getId()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((data) -> {
                                    Toast.makeText(getContext(), R.string.main_stream_user_blocked, Toast.LENGTH_LONG).show();

                                }, error -> {
                                });
                        break;
                }
            });
            else builder.setItems(currentArray, (dialog, which) -> {
                if (which == 0) {
                    // The post is removed from the list only after the server accepts the removal.
                    userStream.removePost(finalId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((data) -> {
                                removeItem(finalId);

                            }, error -> {
                            });
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLoadMore(int pageNum, int count) {
        // Only the page number is forwarded. The subscription created in loadData turns it into a
        // request, once per page number.
        loadMoreSubject.onNext(pageNum);
    }

    public void setStreamMode(int streamMode) {
        this.streamMode = streamMode;
    }
}
