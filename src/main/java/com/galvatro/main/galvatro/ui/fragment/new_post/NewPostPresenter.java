/*
 * Runs the new-post screen: it picks an image from the gallery or camera, attaches an image file,
 * a poll or a crawled link preview, and saves the post text. The view state receives the display
 * updates, while attachmentsInteractor keeps what will be posted, so most attach paths touch both.
 * Picker and crawler results arrive through Rx subscriptions handed to addDisposable. initPicker
 * has to run before openGallery or openCamera, since both read the imagePicker it sets.
 */
package com.galvatro.main.galvatro.ui.fragment.new_post;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.arellomobile.mvp.InjectViewState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvatro.main.galvatro.core.base.BasePresenter;
import com.galvatro.main.galvatro.event.PostEventModel;
import com.galvatro.main.galvatro.facade.SystemImagePicker;
import com.galvatro.main.galvatro.utils.StringUtils;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.ui.gallery.DefaultGalleryMimes;
import com.qingmei2.rximagepicker.ui.gallery.DefaultSystemGalleryConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.vrgsoft.library.LinkCrawler;
import net.vrgsoft.library.ParseContent;

@InjectViewState
public class NewPostPresenter extends BasePresenter<NewPostView> {

    /**
     * Holds the post's attachments and text. onInsert reads its link URL so that only one link is
     * attached at a time.
     */
    private final AttachmentsInteractor attachmentsInteractor = new AttachmentsInteractor(getContext(), getViewState(),
            getRouter());
    private File file;
    private SystemImagePicker imagePicker;
    private final LinkCrawler crawler = new LinkCrawler();

    @Override
    public void attachView(NewPostView view) {
        super.attachView(view);
    }

    public void initPicker() {
        imagePicker = RxImagePicker.create(SystemImagePicker.class);
    }

    public void openGallery(Context context) {
        // Limits the system gallery to image MIME types. Errors are printed and end the
        // subscription.
        addDisposable(imagePicker.openGallery(
                context,
                DefaultSystemGalleryConfig.Companion.instance(DefaultGalleryMimes.Companion.imageOnly())
        ).subscribe(this::onImagePick, Throwable::printStackTrace));
    }

    private void onImagePick(Result result) {
        getViewState().onImageSelected(result.getUri());
    }

    public void openCamera(Context context) {
        addDisposable(imagePicker.openCamera(context)
                .subscribe(this::onImagePick, Throwable::printStackTrace));
    }

    public void addPollAttachment(PostEventModel postEventModel) {
        attachmentsInteractor.savePollAttach(postEventModel);
    }

    File createImageFile() throws IOException {
        // The name is JPEG_ plus a yyyyMMdd_HHmmss stamp in the default locale. createTempFile
        // then adds random characters before .jpg, so two calls in the same second still get
        // distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Creates the empty file in the shared public Pictures directory and throws IOException if
        // that fails.
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                )      /* directory */
        );
    }

    public void setImageForUpload(File file) {
        this.file = file;
        attachmentsInteractor.saveImageAttach(file);
        // The interactor gets the file at once. The preview bitmap reaches the view later, once
        // Glide has decoded it.
        Glide.with(getContext())
                .asBitmap()
                .load(file)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        getViewState().addImageAttachment(resource);
                    }
                });
    }

    public void savePost(String postText) {
        // The callback only unlocks the save button. The interactor decides when it runs.
        attachmentsInteractor.addNewPost(postText, () -> getViewState().unlockSaveButton());
    }

    void onInsert(String url) {
        if (!StringUtils.isEmpty(url)) {
            // Crawling runs on the IO scheduler, and the result is handled on the main thread,
            // where the view state is called.
            addDisposable(crawler.parseUrl(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // A result is dropped when a link is already stored or the crawler
                        // returned an empty result.
                        if (attachmentsInteractor.getLinkUrl() == null && !result.isNull()) {
                            ParseContent parseContent = result.getmParseContent();
                            String finalUrl;
                            String title;
                            String description;
                            String cannonicalUrl;
                            String imageUrl;
                            finalUrl = result.getmUrl();
                            title = parseContent.getTitle();
                            description = parseContent.getDescription();
                            cannonicalUrl = parseContent.getCannonicalUrl();
                            List<String> imagesList = parseContent.getImages();
                            // With images [a, b] the preview uses a. An empty list gives null.
                            imageUrl = imagesList.size() > 0 ? imagesList.get(0) : null;
                            String videoLink;
                            videoLink = VideoLinkConverter.convertToVideoLink(result.getmUrl());
                            // The view receives the canonical URL, but the stored LinkAttachType
                            // does not. The stored attachment carries the video link instead.
                            getViewState().addLinkAttachment(finalUrl, title, description, cannonicalUrl, imageUrl);
                            attachmentsInteractor.addLink(new LinkAttachType(title, finalUrl, description, imageUrl, videoLink));
                        }
                    }));
        }
    }

    public void removeLink() {
        // onInsert attaches a new link only while getLinkUrl() returns null.
        attachmentsInteractor.removeLink();
    }
}
