/*
 * Screen for writing a post and attaching a poll, a link preview or an image, with the logic left
 * to NewPostPresenter and the presenter calling back through NewPostView. Typing enables the save
 * button, and saving disables it and passes the text to the presenter until unlockSaveButton or
 * new text enables it again. A poll comes back from the poll screen as a sticky PostEventModel,
 * which is received only while registered between onStart and onStop. An image is picked after the
 * permission prompt and dialog. The camera or gallery result is turned into a local file and given
 * to presenter.setImageForUpload. Each attachment is shown as a view in attachmentsContainer,
 * tagged "poll", "link" or "image".
 */
package com.galvatro.main.galvatro.ui.fragment.new_post;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseFragment;
import com.galvatro.main.galvatro.event.PostEventModel;
import com.galvatro.main.galvatro.extentions.MaterialDialogExt;
import com.galvatro.main.galvatro.utils.BitmapUtils;
import com.galvatro.main.galvatro.utils.ViewUtils;
import com.galvatro.main.galvatro.views.ActionEditText;
import com.galvatro.main.galvatro.views.ImageWindow;
import com.galvatro.main.galvatro.views.LinkView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.kotlinpermissions.KotlinPermissions;
import com.kotlinpermissions.ResponsePermissionCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPostFragment extends BaseFragment implements NewPostView {
    public static final String TAG = "NewPostFragment";
    /**
     * Коды запросов
     */
    private final static int REQUEST_STORAGE = 0;
    /**
     * Passed to startActivityForResult for the camera, and matched again in onActivityResult to
     * use cameraImageUri.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Matched in onActivityResult to read the picked image from the result intent's data.
     */
    private static final int REQUEST_LOAD_IMAGE = 2;

    /**
     * Путь фото с камеры
     */
    private Uri cameraImageUri = null;

    /**
     * Презентер
     */
    @InjectPresenter
    NewPostPresenter presenter;
    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.attachmentsContainer)
    LinearLayout attachmentsContainer;
    @BindView(R.id.buttonSuccess)
    TextView buttonSave;
    @BindView(R.id.postEditText)
    ActionEditText postEditText;

    RxPermissions rxPermissions;

    /**
     * The bundle is not read, so each call returns a new fragment with no arguments.
     */
    public static Fragment newInstance(Bundle bundle) {
        NewPostFragment fragment = new NewPostFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(getBaseActivity());
        return inflater.inflate(R.layout.fragment_newpost, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is set up once the views are bound, before the text listeners are
        // attached.
        presenter.initPicker();
        postEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only while the field has text, so deleting every character
                // disables it again.
                buttonSave.setEnabled(postEditText.getText().length() > 0);
            }
        });
        // On the edit text's action, the whole current text goes to the presenter, not just the
        // inserted part.
        postEditText.addListener(() -> presenter.onInsert(postEditText.getText().toString()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart delivers a sticky PostEventModel posted while the poll screen was
        // on top, as soon as this screen is back.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showProgress(boolean show) {
        // Uses the full-screen progress from BaseFragment.
        manageFullProgress(show);
    }

    /**
     * MAIN thread mode is needed because handling the event adds views to the layout.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PostEventModel event) {
        Log.d(TAG, "PostEventModel received! Processing...");

        //добавить в список вложений
        addAttachment(event);

        //очистить стикки события
        EventBus.getDefault().removeStickyEvent(PostEventModel.class);
    }

    /* *********************************************************************************************
     *
     * $Events
     *
     * ********************************************************************************************* */

    /**
     * Назад
     */
    @OnClick(R.id.buttonBack)
    public void onBackClick() {
        getRouter().exit();
    }

    /**
     * Создание поста
     */
    @OnClick(R.id.buttonSuccess)
    public void onButtonSuccessClick() {
        // Disabled before saving so repeated taps don't send the post twice, and enabled again by
        // unlockSaveButton or by editing the text.
        buttonSave.setEnabled(false);
        String text = postEditText.getText().toString();
        presenter.savePost(text);
    }

    @Override
    public void unlockSaveButton() {
        buttonSave.setEnabled(true);
    }

    /**
     * Действие при нажатии на камеру
     */
    @OnClick(R.id.addPhotoButton)
    public void onAddPhotoClick() {
        checkStorageAccessPermission();
    }

    /**
     * Действие при нажатии на создание опроса
     */
    @OnClick(R.id.addPollButton)
    public void onAddPollClick() {
        // The poll built on that screen returns here as a sticky PostEventModel, handled in
        // onEvent.
        getRouter().navigateTo("NewPollFragment");
    }

    /* *********************************************************************************************
     *
     * $UI
     *
     * ********************************************************************************************* */

    /**
     * Добавить вложение
     *
     * @param attachment вложение
     */
    public void addAttachment(PostEventModel attachment) {
        // The presenter stores the poll and then calls addPollAttachment to show it.
        presenter.addPollAttachment(attachment);
    }

    /**
     * Добавить вложение - опрос
     */
    @Override
    public void addPollAttachment() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageWindow addImage = new ImageWindow(getContext());
        addImage.setLayoutParams(layoutParams);
        addImage.setTag("poll");
        addImage.setCloseColor(ContextCompat.getColor(getContext(), R.color.white));
        addImage.getImageView().setImageResource(R.drawable.ic_poll_bg);
        // The close button removes only this view from the container.
        addImage.setOnCloseListener(view -> attachmentsContainer.removeView(view));
        attachmentsContainer.addView(addImage);
    }

    /**
     * Добавить вложение - ссылка
     */
    @Override
    public void addLinkAttachment(String source, String link, String title, String description, String previewImage) {
        String text = postEditText.getText().toString().replace(source, "");
        postEditText.setText(text);
        postEditText.setSelection(0, text.length());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinkView addImage = new LinkView(getContext());
        addImage.setLayoutParams(layoutParams);
        addImage.setTag("link");
        // Closing also tells the presenter to drop the link, so it is not sent with the post.
        addImage.setCloseListener(view -> {
            attachmentsContainer.removeView(view);
            presenter.removeLink();
        });
        addImage.setLinkData(link, title, description, previewImage);
        attachmentsContainer.addView(addImage);
    }

    /**
     * Добавить вложение - изображение
     */
    @Override
    @Deprecated
    public void addImageAttachment(Bitmap image) {
        // Shows the bitmap as a fixed 72dp by 72dp thumbnail.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(72), ViewUtils.dpToPx(72));
        ImageWindow addImage = new ImageWindow(getContext());
        addImage.setLayoutParams(layoutParams);
        addImage.setTag("image");
        addImage.setCloseColor(ContextCompat.getColor(getContext(), R.color.white));
        ImageView imageView = addImage.getImageView();
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(image)
                .apply(new RequestOptions().centerCrop().fitCenter())
                .into(imageView);
        addImage.setOnCloseListener(view -> attachmentsContainer.removeView(view));
        attachmentsContainer.addView(addImage);
    }

    /**
     * Добавить вложение - изображение
     */
    @Override
    public void addImageAttachment(Uri image) {
        // Same 72dp thumbnail as the bitmap overload, but Glide loads from the Uri and is tied to
        // the context instead of the fragment.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(72), ViewUtils.dpToPx(72));
        ImageWindow addImage = new ImageWindow(getContext());
        addImage.setLayoutParams(layoutParams);
        addImage.setTag("image");
        addImage.setCloseColor(ContextCompat.getColor(getContext(), R.color.white));
        ImageView imageView = addImage.getImageView();
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(image)
                .apply(new RequestOptions().centerCrop().fitCenter())
                .into(imageView);
        addImage.setOnCloseListener(view -> attachmentsContainer.removeView(view));
        attachmentsContainer.addView(addImage);
    }

    /**
     * После выбора изображения
     */
    @Override
    public void onImageSelected(Uri imageUri) {

        // Copies the picked content into a cache file. If the stream can't be opened, nothing is
        // passed to the presenter.
        InputStream imageStream = null;
        try {
            imageStream = getActivity().getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (imageStream != null) {
            File destinationFile = writeToFile(imageStream);
            presenter.setImageForUpload(destinationFile);
        }
    }

    public void checkStorageAccessPermission() {
        KotlinPermissions.with(requireActivity())
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onAccepted(new ResponsePermissionCallback() {
                    @Override
                    public void onResult(List<String> allAccepted) {
                        showSelectDialog();
                    }
                })
                .ask();
    }

    private void showSelectDialog() {
        MaterialDialogExt.INSTANCE
                .showPhotoSelectDialog(requireContext(), new MaterialDialogExt.OnSelected() {
                    @Override
                    public void pickCamera() {
                        presenter.openCamera(requireContext());
                    }

                    @Override
                    public void pickGallery() {
                        presenter.openGallery(requireContext());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and no image is set.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            if (requestCode == REQUEST_LOAD_IMAGE && data != null) {
                uri = data.getData();
                // A null Uri shows the default error toast, and because uri stays null, nothing
                // below runs for it.
                if (uri == null) {
                    genericError(null);
                }
                // изображения из Google Photos читаем напрямую через contentResolver
                if (uri != null && uri.getHost() != null && uri.getHost().startsWith("com.google.android.apps.photos.content")) {
                    InputStream imageStream = null;
                    try {
                        imageStream = getActivity().getContentResolver().openInputStream(uri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    if (imageStream != null) {
                        File destinationFile = writeToFile(imageStream);
                        presenter.setImageForUpload(destinationFile);
                        // Returning here skips the showSelectedImage call below, which would set
                        // the same image again.
                        return; // early exit to avoid showing the image twice
                    }
                }
            } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // The camera result's data is not used, because the photo was written to the file
                // chosen before launching the camera.
                uri = cameraImageUri;
            }

            if (uri != null) {
                showSelectedImage(uri);
            }
        }
    }

    /**
     * Сгенерировать файл изображения
     */
    private File createEmptyImageFile() throws IOException {
        // createTempFile adds random digits after the timestamp prefix, so two calls in the same
        // second still get different files in the cache directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        return File.createTempFile(imageFileName, ".jpg", getContext().getCacheDir());
    }

    private File writeToFile(InputStream imageStream) {
        File destFile;
        try {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];

            destFile = createEmptyImageFile();
            OutputStream outStream = new FileOutputStream(destFile);
            int read;
            while ((read = imageStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, read);
            }
            outStream.close();
            imageStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            destFile = null;
        }

        return destFile;
    }

    /**
     * Отобразить выбранное изображение(Простая реализация)
     */
    private void showSelectedImageFromTitle(Uri selectedImageUri) {
        // Treats the Uri's path as a file path, which only works for file Uris.
        File imageFile = new File(selectedImageUri.getPath());
        presenter.setImageForUpload(imageFile);
    }

    /**
     * Отобразить выбранное изображение(Более расширенная реализация)
     */
    private void showSelectedImage(Uri selectedImageUri) {
        String[] imagePathColumn = {MediaStore.Images.Media.DATA};

        // Asks the content provider for the file path through the DATA column. A null cursor or
        // missing column throws inside the try, and it is only logged, with no image set.
        try (Cursor cursor = getContext().getContentResolver().query(
                selectedImageUri,
                imagePathColumn,
                null,
                null,
                null)) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(imagePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            // декодируем фото по пути и сохраняем его копию для загрузки
            Bitmap bmp = BitmapFactory.decodeFile(picturePath);
            // The decoded bitmap is saved again through BitmapUtils, and the upload uses that new
            // file rather than the original.
            File compressedImage = BitmapUtils.savePhoto(bmp, requireContext());
            presenter.setImageForUpload(compressedImage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Создать интент для выбора картинки из хранилища
     */
    private Intent createPickIntent() {
        Intent pickIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        );
        // Returns null when no installed app can handle the pick action.
        if (pickIntent.resolveActivity(getBaseActivity().getPackageManager()) != null) {
            return pickIntent;
        }
        return null;
    }

    /**
     * Создать намерение для создания файла
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = createCameraIntent();
        if (takePictureIntent != null) {
            try {
                File photoFile = presenter.createImageFile();

                // Saved in a field because onActivityResult reads the photo from here, not from
                // the result intent.
                cameraImageUri = Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            } catch (IOException e) {
                genericError("Could not create imageFile for camera");
            }
        }
    }

    /**
     * Показать сообщение об ошибке
     */
    private void genericError(String message) {
        // A null message falls back to a default text.
        Toast.makeText(getBaseActivity(), message == null?"Something went wrong.":message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Создать намерение для съемки фото камерой
     */
    private Intent createCameraIntent() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Returns null when no camera app can handle the capture action.
        if (captureIntent.resolveActivity(getBaseActivity().getPackageManager()) != null) {
            return captureIntent;
        }
        return null;
    }
}
