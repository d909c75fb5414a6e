/*
 * Shows one conversation through ChatKit's message list and input, and passes taps, sends and
 * paging to ChatPresenter. onCreateView passes the other user's id and the relation id from the
 * arguments to the presenter. onViewCreated then registers for the message-update bus event and
 * asks the presenter to prepare the current user and load the other one. The presenter answers
 * through the ChatView methods: setSelfUserId builds the adapter and starts the cache load, and
 * messages are then added at the newest or oldest end. Attachments pass through a storage
 * permission request and a bottom-sheet picker, then the gallery or camera, and end in
 * presenter.sendImageFile.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.chat;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.bus.SimpleBus;
import com.galvatro.main.galvatro.core.base.BaseFragment;
import com.galvatro.main.galvatro.core.navigation.StackType;
import com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel.MessageViewModel;
import com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel.User;
import com.galvatro.main.galvatro.utils.IntentUtils;
import com.galvatro.main.galvatro.utils.StringUtils;
import com.galvatro.main.galvatro.utils.ViewUtils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatFragment extends BaseFragment implements ChatView,MessageInput.InputListener, MessageInput.AttachmentsListener {
    public static final String TAG = "ChatFragment";
    /**
     * Stays null until setSelfUserId runs, so the presenter must send that call before any call
     * that adds messages.
     */
    private MessagesListAdapter<MessageViewModel> adapter;

    @InjectPresenter
    ChatPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.messagesList)
    MessagesList messagesList;

    @BindView(R.id.input)
    MessageInput messageInput;

    @BindView(R.id.blockText)
    TextView blockText;

    @BindView(R.id.cardInput)
    CardView cardView;

    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.sendProgressBar)
    ProgressBar sendProgress;

    /**
     * The other participant's id, read from the "user_id" argument and reused by onViewCreated for
     * loadUser.
     */
    private int userId;
    /**
     * The signed-in user's id; the adapter uses it to tell outgoing messages from incoming ones.
     */
    private int selfId;

    RxPermissions rxPermissions;

    /**
     * Request codes let onActivityResult tell a gallery pick from a camera capture.
     */
    public static final int REQUEST_LOAD_IMAGE = 107;
    public static final int REQUEST_IMAGE_CAPTURE = 108;
    /**
     * Set by createImageFile before the camera starts, and read back when the capture result
     * arrives, because that result carries no URI.
     */
    private Uri cameraImageUri = null;

    public static Fragment newInstance(Bundle args) {
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on each "EVENT_UPDATE_MESSAGES" bus event while the fragment is alive: it fetches the
     * newest messages, then clears the notification that announced them.
     */
    private SimpleBus.OnEventReceivedListener onEventReceivedListener = new SimpleBus.OnEventReceivedListener() {
        @Override
        public void onReceived(String event) {
            presenter.loadLattest();
            removeNotification(getContext(), 900);
        }
    };

    /**
     * Looks up the service through the application context, so it works as long as any context is
     * given.
     */
    public void removeNotification(final Context context, final int id) {
        final String contextString = Context.NOTIFICATION_SERVICE;
        final NotificationManager manager =
                (NotificationManager) context.getApplicationContext().getSystemService(contextString);

        if (manager != null) {
            manager.cancel(id);
            // cancelAll runs after cancel(id), so every notification this app has posted is
            // removed, not only the one with the given id.
            manager.cancelAll();
        }
    }

    /**
     * The arguments are read before inflation so the presenter knows both ids before onViewCreated
     * asks it to load; getInt gives 0 for a missing key, and with no arguments setUserInfo is
     * never called and userId stays 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            userId = getArguments().getInt("user_id");
            int relationId = getArguments().getInt("relation_id");
            presenter.setUserInfo(userId,relationId);
        }
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroy; between the two, each bus event reloads the
        // latest messages.
        GalvatroApp.getInstance().getApplicationComponent().getSimpleBus().registerEventListener("EVENT_UPDATE_MESSAGES",onEventReceivedListener);
        rxPermissions = new RxPermissions(getActivity());
        messageInput.setInputListener(this);
        messageInput.setAttachmentsListener(this);
        setupToolbar();
        // The spinner stays visible until the presenter calls hideProgress.
        progressBar.setVisibility(View.VISIBLE);
        // Preparing the self user comes before loading the other user; the adapter is built later,
        // in setSelfUserId.
        presenter.prepareUser();
        presenter.loadUser(userId);
    }

    /**
     * Exactly one of the two is shown: when blocked the input card is hidden and the block text
     * takes its place, and otherwise the reverse.
     */
    @Override
    public void setBlocked(boolean isBlocked) {
        ViewUtils.setVisibility(!isBlocked,cardView);
        ViewUtils.setVisibility(isBlocked,blockText);
    }

    @Override
    public void setSelfUserId(int selfUserId) {
        selfId = selfUserId;
        // The adapter must exist before loadCache, because cached messages are added through it.
        setupAdapter(selfId);
        presenter.loadCache();
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        GalvatroApp.getInstance().getApplicationComponent().getSimpleBus().unregister(onEventReceivedListener);
        super.onDestroy();
    }

    private void setupAdapter(int selfUserId) {
         // ChatKit compares each message's user id with this sender id string to decide which
         // messages are drawn as the user's own.
         adapter = new MessagesListAdapter<>(String.valueOf(selfUserId),presenter.getImageLoader());
        // Opens a profile only for avatars of User instances whose isMe is false, so tapping your
        // own avatar does nothing.
        adapter.registerViewClickListener(R.id.messageUserAvatar,
                (view, message) -> {
                    if (message.getUser() instanceof User) {
                        if (!((User) message.getUser()).isMe()) {
                            presenter.onUserClicked(message.getUser().getId());
                        }
                    }

                });

        // ChatKit asks for the next page when the list scrolls to its oldest end; the presenter
        // loads it and delivers it through addToEndMessages.
        adapter.setLoadMoreListener((page, totalItemsCount) -> {
            presenter.onLoadMore(page);
        });

        // A tap on a message image opens a zoomable full-screen viewer for that single URL;
        // messages without an image are skipped, and viewer errors are only printed.
        adapter.registerViewClickListener(R.id.image,
                (view, message) -> {
                    if (!StringUtils.isEmpty(message.getImage())) {
                        try {
                            new ImageViewer.Builder<>(getActivity(),
                                    Collections.singletonList(message.getImage()))
                                    .allowZooming(true)
                                    .allowSwipeToDismiss(true)
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

        messagesList.setAdapter(adapter);
    }

    /**
     * In ChatKit the end of the adapter holds older history, so a loaded page is appended there
     * without reversing its order.
     */
    @Override
    public void addToEndMessages(List<MessageViewModel> messages) {
        adapter.addToEnd(messages,false);
    }

    /**
     * Each message goes to the newest end in list order, and scrolling is requested so the list
     * follows the new messages.
     */
    @Override
    public void addLatest(List<MessageViewModel> messages) {
        for (MessageViewModel message : messages) {
            adapter.addToStart(message,true);
        }
    }

    @Override
    public void manageSendProgress(boolean visible) {
        ViewUtils.setVisibility(visible,sendProgress);
    }

    @Override
    public void addToStart(List<MessageViewModel> messageViewModelList) {
        adapter.addToEnd(messageViewModelList,false);
    }

    /**
     * Shows the generic messages title with an up arrow, and does nothing before the fragment has
     * a view; setTitle later replaces the title with the other user's name.
     */
    public void setupToolbar() {
        final View content = getView();
        if (content == null) {
            return;
        }

        ActionBar actionBar = getBaseActivity().getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_messages);
        }
    }

    /**
     * Does nothing when the host activity has no support action bar.
     */
    @Override
    public void setTitle(String name) {
        ActionBar actionBar = getBaseActivity().getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(name);
        }
    }

    /**
     * Keeps the up arrow whenever the base class refreshes the action bar.
     */
    @Override
    public void updateActionBar(ActionBar actionBar) {
        super.updateActionBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public StackType getStackType() {
        return StackType.MESSAGES;
    }

    /**
     * ChatKit's attachment button; everything after it depends on the storage permission request.
     */
    @Override
    public void onAddAttachments() {
        checkStorageAccessPermission();
    }

    /**
     * Shows the image bottom sheet when the permission request emits; errors from the request are
     * ignored.
     */
    public void checkStorageAccessPermission(){
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // The sheet shows at most 30 recent images, and offers camera and gallery
                    // tiles only when IntentUtils finds an app to handle them; thumbnails are
                    // loaded by Glide with center crop and a cross-fade.
                    ImagePickerSheetView sheetView = new ImagePickerSheetView.Builder(getContext())
                            .setMaxItems(30)
                            .setShowCameraOption(IntentUtils.createCameraIntent(getActivity()) != null)
                            .setShowPickerOption(IntentUtils.createPickIntent(getActivity()) != null)
                            .setImageProvider((imageView, imageUri, size) -> Glide.with(getContext())
                                    .load(imageUri)
                                    .apply(new RequestOptions()
                                            .centerCrop())
                                    .transition(new DrawableTransitionOptions()
                                            .crossFade())
                                    .into(imageView))
                            .setOnTileSelectedListener(selectedTile -> {
                                // The sheet is closed first, so the camera, gallery or upload
                                // continues without it on screen.
                                bottomSheetLayout.dismissSheet();
                                if (selectedTile.isCameraTile()) {
                                    requestCameraPermission();
                                } else if (selectedTile.isPickerTile()) {
                                    startActivityForResult(createPickIntent(), REQUEST_LOAD_IMAGE);
                                } else if (selectedTile.isImageTile()) {
                                    showSelectedImage(selectedTile.getImageUri());
                                }
                            })
                            .setTitle(R.string.edit_profile_chose_image)
                            .create();
                    bottomSheetLayout.showWithSheetView(sheetView);
                }, throwable -> {
                });
    }

    /**
     * The camera is asked for its own permission only after the camera tile is chosen.
     */
    private void requestCameraPermission() {
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    // A denied permission starts no camera.
                    if (granted) dispatchTakePictureIntent();
                }, throwable -> {
                });
    }

    @Override
    public void addLastMessage(MessageViewModel model) {
        adapter.addToStart(model,true);
    }

    /**
     * Sending is left to the presenter; returning true tells ChatKit the input was accepted so it
     * clears the text field.
     */
    @Override
    public boolean onSubmit(CharSequence input) {
        presenter.sendMessage(input);
        return true;
    }


    /**
     * Returns null when no installed app can pick from the external image store.
     */
    private Intent createPickIntent() {
        Intent picImageIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (picImageIntent.resolveActivity(getContext().getPackageManager()) != null) {
            return picImageIntent;
        } else {
            return null;
        }
    }

    /**
     * A camera app receives a FileProvider content URI to write into, plus read permission on it;
     * if the file cannot be created, the IOException is swallowed and no camera starts.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = createCameraIntent();
        if (takePictureIntent != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                // Continue only if the File was successfully created
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                        "com.galvatro.main.galvatro.provider",
                        photoFile));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            } catch (IOException ex) {
            }
        }
    }

    private Intent createCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            return takePictureIntent;
        } else {
            return null;
        }
    }

    /**
     * The name becomes "JPEG_" plus a yyyyMMdd_HHmmss stamp plus "_", and createTempFile adds
     * random digits and ".jpg", so two shots in the same second still get distinct files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp =  new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Photos go to the shared public Pictures directory, not app-private storage.
        File storageDir =  Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // A file URI is stored rather than the content URI given to the camera, so
        // showSelectedImage can read the path directly.
        cameraImageUri = Uri.fromFile(image);

        return image;
    }

    /**
     * Every image source ends here: a sheet tile's URI, a gallery result or the stored camera URI.
     */
    private void showSelectedImage(Uri imageUri) {
        // A file URI's path is the file; a gallery's content URI names its file in the DATA column.
        String path = imageUri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(imageUri.getScheme())) {
            try (Cursor cursor = getContext().getContentResolver().query(imageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor.moveToFirst()) path = cursor.getString(0);
            }
        }
        // When the content query finds no row, the URI's own path is used as the file path.
        presenter.sendImageFile(new File(path));
    }

    /**
     * Results other than RESULT_OK, and requests with other codes, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            Uri imageUri = null;
            // A gallery result needs its data intent for the picked URI; a null intent means
            // nothing is sent.
            if (requestCode == REQUEST_LOAD_IMAGE && data != null) {
                imageUri = data.getData();
            } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // The camera result's data is not used, because the photo location was fixed
                // before launch in cameraImageUri.
                imageUri = cameraImageUri;
            }
            if (imageUri != null) {
                showSelectedImage(imageUri);
            }
        }
    }

    /**
     * This screen keeps the app's bottom navigation menu visible.
     */
    @Override
    public boolean bottomMenuEnabled() {
        return true;
    }
}
