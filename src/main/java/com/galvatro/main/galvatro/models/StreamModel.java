/*
 * Supplies the post feed and post actions through the app-wide API, with a memory cache for the
 * first page of the general feed and for each post's details. Cached reads emit the stored value
 * first and the remote value after it, and every remote response overwrites its cache entry, so
 * subscribers can see two emissions. The load mode picks between the general, nearby and own-post
 * feeds. Likes, comments, polls, blocks and deletions go straight to the API and leave the caches
 * as they are; a separate preference-backed stream is read through getCachedStream.
 */
package com.galvatro.main.galvatro.models;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.models.dto.DefaultResponseType;
import com.galvatro.main.galvatro.models.dto.StreamResultType;
import com.galvatro.main.galvatro.models.dto.StreamType;
import com.galvatro.main.galvatro.models.dto.requests.PollRequest;
import com.galvatro.main.galvatro.persistance.InMemoryStorage;
import com.galvatro.main.galvatro.ui.fragment.new_post.LinkAttachType;
import com.galvatro.main.galvatro.utils.PreferencesHelper;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class StreamModel {

    /**
     * Only used by getCachedStream; the feed cache of getUserStream lives in inMemoryStorage
     * instead.
     */
    private PreferencesHelper preferencesHelper;

    /**
     * App-wide memory cache; holds the first general feed page under STREAM_KEY and post details
     * under STREAM_RESULT_KEY plus the post id.
     */
    private InMemoryStorage inMemoryStorage;

    /**
     * Sent as the distance argument of every NEARBY feed request; no other mode uses it.
     */
    private static final int DISTANCE = 10000;

    /**
     * Source-only tag for the int modes; nothing enforces it at runtime, so an unknown value
     * reaches the default branch of getUserStream.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamLoadMode {
        int ALL = 0;

        int NEARBY = 1;

        int ONLY_MY = 2;
    }

    /**
     * The memory cache is fetched from GalvatroApp during construction, so the application
     * component must exist before any StreamModel is created.
     */
    public StreamModel(PreferencesHelper preferencesHelper) {
        this.inMemoryStorage = GalvatroApp.getInstance().getApplicationComponent().inMemoryStorage();
        this.preferencesHelper = preferencesHelper;
    }

    /**
     * request userStream from remote or memory cache
     *
     * @param streamLoadMode {@link StreamLoadMode}
     * @return cache and server values or server value
     */
    public Observable<StreamType> getUserStream(@StreamLoadMode int streamLoadMode, int page) {
        // Delegates with useCache true, so page 0 in ALL mode can emit twice.
        return getUserStream(streamLoadMode, page, true);
    }

    /**
     * request userStream from remote or memory cache
     *
     * @param streamLoadMode {@link StreamLoadMode}
     * @param useCache if true, the memory-cached stream is emitted before the remote one
     * @return cache and server values or server value
     */
    public Observable<StreamType> getUserStream(@StreamLoadMode int streamLoadMode, int page, boolean useCache) {
        switch (streamLoadMode) {
            case StreamLoadMode.ALL:
                // Only page 0 of ALL touches the cache, e.g. ALL with page 0 and a stored stream
                // emits the stored stream and then the fresh one, while ALL with page 2 emits only
                // the remote page and does not store it.
                if (page == 0) {
                    // Read at call time, not at subscribe time, so resubscribing to the returned
                    // Observable replays this snapshot.
                    StreamType cached = inMemoryStorage.get("STREAM_KEY", null);
                    // The remote result is cached even when useCache is false, so skipping the
                    // cache still refreshes it for later callers.
                    Observable<StreamType> fromRemote = GalvatroApp.getInstance().getApplicationComponent()
                            .getAPI()
                            .getUserStream(false)
                            .doOnNext(stream -> inMemoryStorage.put("STREAM_KEY", stream));

                    if (useCache && cached != null) return Observable.concat(Observable.just(cached), fromRemote);
                    else return fromRemote;
                } else {
                    return GalvatroApp.getInstance().getApplicationComponent()
                            .getAPI()
                            .getUserStream(false, page);
                }
            // NEARBY and ONLY_MY never read or write the cache.
            case StreamLoadMode.NEARBY:
                // from remote
                return GalvatroApp.getInstance().getApplicationComponent()
                        .getAPI()
                        .getUserStream(true, page, DISTANCE);

            case StreamLoadMode.ONLY_MY:
                return GalvatroApp.getInstance().getApplicationComponent()
                        .getAPI()
                        .getOwnUserStream(true, page);

            // Unknown modes fall back to the general feed with no cache and ignore the page
            // argument.
            default:
                return GalvatroApp.getInstance().getApplicationComponent()
                        .getAPI()
                        .getUserStream(false);
        }
    }

    /**
     * @return Cached StreamType
     */
    public StreamType getCachedStream() {
        // Reads the preference-backed stream, which getUserStream neither writes nor reads.
        return preferencesHelper.getCachedStream();
    }

    /**
     * This overload and the next bypass both caches and pass nearby straight to the API.
     */
    public Observable<StreamType> getUserStream(boolean nearby) {
        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .getUserStream(nearby);
    }

    public Observable<StreamType> getUserStream(boolean nearby, int page) {
        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .getUserStream(nearby, page);
    }

    public Observable<Response<Void>> likePost(String postId) {
        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .likePost(postId);
    }

    public Observable<Response<Void>> unlikePost(String postId) {
        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .unlikePost(postId);
    }

    public Observable<DefaultResponseType> addComment(String postId, String text) {
        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .addComment(postId, text);
    }

    public Observable<DefaultResponseType> removeComment(String postId, String commentId) {
        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .removeComment(postId, commentId);
    }

    /**
     * Builds a multipart post: the text part is always sent, while the image part and the JSON
     * attachment are passed as null when file or attach is null.
     */
    public Observable<StreamResultType> addPoll(String textPoll, LinkAttachType attach, File file) {
        MultipartBody.Part filePart = null;
        if (file != null) {
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            file);
            // The part is named "image" and keeps the file's own name.
            filePart = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }

        RequestBody textActual =
                RequestBody.create(
                        MediaType.parse("text/plain"),
                        textPoll);

        // The attachment is serialized with a new Gson instance and sent as a UTF-8 JSON body.
        String jsonDataString = attach != null ? new Gson().toJson(attach) : null;
        RequestBody attachData = jsonDataString != null
                ? RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonDataString)
                : null;

        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .addPost(textActual, attachData, filePart);
    }

    /**
     * Text and poll are handed to the API as they are, with no multipart encoding here.
     */
    public Observable<DefaultResponseType> addPoll(String text, PollRequest attach) {
        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .addPost(text, attach);
    }

    public Observable<StreamResultType> getPostDeatails(String postId) {
        // Each post has its own entry, e.g. post id 42 is stored under STREAM_RESULT_KEY42; a hit
        // emits the cached details before the fresh ones.
        StreamResultType cached = inMemoryStorage.get("STREAM_RESULT_KEY" + postId, null);

        Observable<StreamResultType> fromRemote = GalvatroApp.getInstance()
                .getApplicationComponent()
                .getAPI()
                .getPostDetails(postId)
                .doOnNext(response -> {
                    inMemoryStorage.put("STREAM_RESULT_KEY" + postId, response);
                });

        if (cached != null) return Observable.concat(Observable.just(cached), fromRemote);
        else return fromRemote;
    }
    
    public Observable<DefaultResponseType> blockPost(String postId) {
        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .blockPost(postId, "1");
    }

    public Observable<DefaultResponseType> blockUser(String userId) {
        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .addToBlackList(userId, 1);
    }

    public Observable<DefaultResponseType> voteOnPoll(String postId,
                                                      String pollId,
                                                      String answerId) {
        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .voteOnPoll(postId, pollId, answerId);
    }

    public Observable<DefaultResponseType> removePost(String postId) {
        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .deletePost(postId);
    }
}
