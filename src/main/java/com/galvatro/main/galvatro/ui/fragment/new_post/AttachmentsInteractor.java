/*
 * Holds the pending attachments for a new post (one poll model, one image file, one link) and
 * submits them to the StreamModel taken from the app component. addNewPost sends the text, link
 * and image on an io thread and handles the result on the main thread. When that succeeds and a
 * poll was saved, onSuccess sends a second request that attaches the poll to the new post's id.
 * Whichever request finishes last posts a sticky STREAM_REFRESH and leaves the screen. A failure
 * in either request shows a toast and calls the listener given to addNewPost.
 */
package com.galvatro.main.galvatro.ui.fragment.new_post;

import android.content.Context;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.event.AppEvent;
import com.galvatro.main.galvatro.event.PostEventModel;
import com.galvatro.main.galvatro.models.StreamModel;
import com.galvatro.main.galvatro.models.dto.DefaultResponseType;
import com.galvatro.main.galvatro.models.dto.StreamResultType;
import com.galvatro.main.galvatro.models.dto.requests.PollRequest;
import com.galvatro.main.galvatro.utils.MessageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.terrakok.cicerone.Router;

public class AttachmentsInteractor {

    /**
     * Объект новости в котором отображается опрос
     */
    private PostEventModel pollAttachment;

    /**
     * Модель для работы со стримом
     */
    private final StreamModel userStream;

    /**
     * Ссылка на прикрепленное фото
     */
    private File imageFile;

    /**
     * Ссылка на вью
     */
    private final NewPostView view;

    /**
     * Ссылка на линк
     */
    private LinkAttachType linkUrl;

    /**
     * Контекст
     */
    private final Context context;

    /**
     * Роутер
     */
    private final Router router;

    /**
     * Replaced on every addNewPost call and null before the first one, which is why onError checks
     * it before calling.
     */
    private OnErrorListener onErrorListener;

    public AttachmentsInteractor(Context context, NewPostView view, Router router) {
        // The stream model comes from the application-wide component, not from the caller.
        this.userStream = GalvatroApp.getInstance().getApplicationComponent().getStreamModel();
        this.view = view;
        this.context = context;
        this.router = router;
    }

    /* *********************************************************************************************
     *
     * $Events
     *
     * ********************************************************************************************* */

    /**
     * Сохранить опрос для прикрепления к новости
     *
     * @param postModel модель с опросом
     */
    public void savePollAttach(PostEventModel postModel) {
        // Only one poll is kept: a later call replaces the earlier model, though the view is asked
        // to add another poll item each time.
        this.pollAttachment = postModel;
        // отображаем вложение
        view.addPollAttachment();
    }

    /**
     * Сохранить изображение для прикрепления к новости
     *
     * @param imageFile файл изображения
     */
    public void saveImageAttach(File imageFile) {
        // Read only when addNewPost runs, so an image set after that call is not sent with the
        // post.
        this.imageFile = imageFile;
    }

    /**
     * Добавить пост
     */
    public void addNewPost(String text, OnErrorListener onErrorListener) {
        // Stored before subscribing so that onError, which receives only the Throwable, can still
        // reach the caller.
        this.onErrorListener = onErrorListener;
        // The link and image are read now, but the poll is read only in onSuccess, so a poll saved
        // while the request is running is still attached.
        userStream.addPoll(text, this.linkUrl, this.imageFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable) -> view.showProgress(true))
                .subscribe(this::onSuccess, this::onError);
    }

    /**
     * После успешного добавления поста
     */
    private void onSuccess(StreamResultType streamResultType) {
        // The progress shown at subscription is hidden here on success.
        view.showProgress(false);
        // With a poll, the id of the created post is needed, so the refresh and exit wait for
        // onSuccessPollAttach.
        if (pollAttachment != null) {
            PollRequest pollRequest = new PollRequest();
            pollRequest.setText(pollAttachment.getTitle());
            pollRequest.setDuration(pollAttachment.getDuration());

            HashMap<String, String> variants = new HashMap<>();
            // Each answer becomes an object with a single "text" key, so values ["Yes", "No"] give
            // [{"text":"Yes"},{"text":"No"}].
            JSONArray answers = new JSONArray();
            for (String str : pollAttachment.getPollValues()) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("text", str);
                    answers.put(json);
                } catch (JSONException e) {
                    // A failed put drops only that answer, and the loop goes on with the rest.
                    e.printStackTrace();
                }
            }
            pollRequest.setVariants(answers.toString());

            // A failure here also goes to onError, so the user sees the same toast as for a failed
            // post.
            userStream.addPoll(streamResultType.getId(), pollRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSuccessPollAttach, this::onError);
            // Returning here keeps the refresh and exit from running before the poll request
            // finishes.
            return;
        }
        // Sticky, so a subscriber that registers only after this screen closes still receives the
        // refresh.
        EventBus.getDefault().postSticky(AppEvent.STREAM_REFRESH);
        router.exit();
    }

    /**
     * В случае ошибки
     */
    private void onError(Throwable error) {
        error.printStackTrace();
        MessageUtils.showToast(context, context.getString(R.string.error_post_not_add));
        // Lets the caller of addNewPost restore its state, for example re-enable its save button.
        if (onErrorListener != null) onErrorListener.onError();
    }

    private void onSuccessPollAttach(DefaultResponseType responseType) {
        EventBus.getDefault().postSticky(AppEvent.STREAM_REFRESH);
        router.exit();
    }

    /**
     * Replaces any link saved earlier, because only one link is kept.
     */
    void addLink(LinkAttachType linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void removeLink() {
        this.linkUrl = null;
    }

    public LinkAttachType getLinkUrl() {
        return linkUrl;
    }

    /**
     * Callback with no arguments, used to tell the caller that a post or poll request failed.
     */
    interface OnErrorListener {
        void onError();
    }
}
