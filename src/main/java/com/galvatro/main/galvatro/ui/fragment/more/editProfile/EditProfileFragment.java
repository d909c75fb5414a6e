/*
 * Edit-profile screen: it loads the profile through the presenter, fills name, gender, email,
 * birth date, vehicle plates and up to five photos, and sends edits back on the save menu action.
 * The presenter drives the view through the EditProfileView callbacks such as fillProfile,
 * showPhoto, removePhotoFromHolder and setDateText. The fragment keeps a local photo list that
 * mirrors the five avatar slots. Adding a photo asks for permissions, lets the presenter open
 * camera or gallery, and turns the returned image into a file for presenter.sendImageFile. Country
 * choices for plates arrive as sticky EventBus events while the fragment is started.
 */
package com.galvatro.main.galvatro.ui.fragment.more.editProfile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseFragment;
import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.core.navigation.StackType;
import com.galvatro.main.galvatro.event.CountryChoseEvent;
import com.galvatro.main.galvatro.extentions.MaterialDialogExt;
import com.galvatro.main.galvatro.facade.SystemImagePicker;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.models.dto.VehicleModel;
import com.galvatro.main.galvatro.utils.BitmapUtils;
import com.galvatro.main.galvatro.utils.StringUtils;
import com.galvatro.main.galvatro.utils.TimeUtils;
import com.galvatro.main.galvatro.utils.ViewUtils;
import com.galvatro.main.galvatro.views.NumbersPlateLayout;
import com.galvatro.main.galvatro.views.Picker;
import com.galvatro.main.galvatro.views.SwitchMultiButton;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditProfileFragment extends BaseFragment implements EditProfileView {

    /**
     * Created in onViewCreated from the host activity, so permission requests made through it must
     * not run before the view exists.
     */
    RxPermissions rxPermissions;

    public static final String TAG = "EditProfileFragment";

    /**
     * Request codes matched in onActivityResult: gallery results carry REQUEST_LOAD_IMAGE, and
     * camera results carry REQUEST_IMAGE_CAPTURE and are read back through cameraImageUri.
     */
    public static final int REQUEST_LOAD_IMAGE = 107;
    public static final int REQUEST_IMAGE_CAPTURE = 108;

    /**
     * Filled by the generated presenter binder, which creates an EditProfilePresenter and assigns
     * it here.
     */
    @InjectPresenter
    EditProfilePresenter presenter;

    @BindView(com.patloew.rxlocation.R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.mainContent)
    ViewGroup mainContent;
    @BindView(R.id.progressbar)
    ProgressBar loadingBar;
    @BindView(R.id.switchGender)
    SwitchMultiButton switchGender;
    @BindView(R.id.dateEditText)
    EditText dateEditText;
    @BindView(R.id.numbersLayout)
    NumbersPlateLayout numbersPlateLayout;
    @BindView(R.id.garageContainer)
    LinearLayout garageContainer;
    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.nameEditText)
    EditText nameEditText;
    //Profile email
    @BindView(R.id.emailEditText)
    EditText emailEditText;

    @BindView(R.id.avatar1)
    ImageView avatar1;
    @BindView(R.id.avatar2)
    ImageView avatar2;
    @BindView(R.id.avatar3)
    ImageView avatar3;
    @BindView(R.id.avatar4)
    ImageView avatar4;
    @BindView(R.id.avatar5)
    ImageView avatar5;

    @BindView(R.id.addPhotoBtn)
    ImageView addPhotoBtn;

    /**
     * Set by createImageFile to the file the camera writes into. onActivityResult reads it for
     * REQUEST_IMAGE_CAPTURE, and it stays null until such a file exists.
     */
    private Uri cameraImageUri = null;

    private SystemImagePicker imagePicker;

    /**
     * Last profile received in fillProfile, kept so photosHolder can be rebuilt when a slot action
     * fails; null before the first load.
     */
    private ProfileType profileType;

    /**
     * Shown photos in slot order, where entry i is drawn into avatars[i], so it must hold at most
     * five entries.
     */
    private List<ProfileType.Photo> photosHolder = new ArrayList<>();

    private int currentNumberCount;

    /**
     * Avatar views indexed by slot, filled in onViewCreated so appearPhotos can loop over them.
     */
    private ImageView[] avatars = new ImageView[5];

    public static Fragment newInstance(Bundle extras) {
        return new EditProfileFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_profile, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here, with a sticky subscriber, means a country chosen while this fragment
        // was stopped is still delivered once it starts again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes the chosen country to the plate layout for the request code that opened the chooser.
     * It then drops the sticky event so the next onStart does not apply it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CountryChoseEvent event) {
        numbersPlateLayout.updateCountry(event.getRequestCode(), event.getCountryType());
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    @Override
    public void showLoadingBar(boolean loading) {
        ViewUtils.setVisibility(loading, loadingBar);
    }

    /**
     * Shows the camera/gallery chooser; each choice only delegates to the presenter with the
     * current context.
     */
    private void showSelectDialog(){
        MaterialDialogExt.INSTANCE.showPhotoSelectDialog(requireContext(), new MaterialDialogExt.OnSelected() {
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // loadData at the end starts the load whose answer arrives in fillProfile.
        presenter.initPicker();
        rxPermissions = new RxPermissions(getActivity());
        super.onViewCreated(view, savedInstanceState);

        avatars[0] = avatar1;
        avatars[1] = avatar2;
        avatars[2] = avatar3;
        avatars[3] = avatar4;
        avatars[4] = avatar5;


        // The form stays hidden behind the progress bar until fillProfile swaps the two.
        progressBar.setVisibility(View.VISIBLE);
        mainContent.setVisibility(View.INVISIBLE);

        switchGender.setOnSwitchListener((position, tabText) -> {
            // The tab index goes to the presenter unchanged: 0 for the first tab, 1 for the
            // second, the same mapping fillProfile uses.
            presenter.seGenderPosition(position);
        });

        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.common_edit);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Country-choice requests from the plate layout go to the presenter.
        numbersPlateLayout.setCountryChoseListener(presenter);
        presenter.loadData();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.edit_profile_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.saveProfile:
                saveUserInfo();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showPhoto(ProfileType.Photo photo) {
        // A sixth photo is dropped, but the slots are redrawn either way.
        if(photosHolder.size()<5) {
            photosHolder.add(photo);
        }
        appearPhotos();
    }

    /**
     * Offers delete (item 0) or set as avatar (item 1) for the photo in the given slot.
     */
    private void showImageDialog(int position){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

        alertDialog.setTitle(R.string.profile_actions_photo);

        String[] items = {getString(R.string.common_delete), getString(R.string.edit_profile_edit_avatar)};
        alertDialog.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    // If the slot has no photo, photosHolder.get throws and the holder is rebuilt
                    // from the last loaded profile instead. Example: with two photos, tapping slot
                    // index 3 takes this path.
                    try {
                        presenter.removePhoto(position, photosHolder.get(position));
                    }catch (Exception e){
                        updatePhotoHolder(profileType);
                    }
                    break;
                case 1:
                    try {
                        // Same fallback as delete when the index is past the end of photosHolder.
                        presenter.setPhotoAsAvatar(position, photosHolder.get(position));
                    }catch (Exception e){
                        updatePhotoHolder(profileType);
                    }
                    break;
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    @Override
    public void removePhotoFromHolder(int position) {
        // Removing by index shifts later photos one slot left before the redraw. Example: removing
        // index 1 of [a, b, c] leaves [a, c] in slots 0 and 1.
        photosHolder.remove(position);
        appearPhotos();
    }

    /**
     * Redraws all five slots from photosHolder.
     */
    private void appearPhotos(){
        // Clearing first keeps a shorter list from leaving old images in the trailing slots.
        avatar1.setImageDrawable(null);
        avatar2.setImageDrawable(null);
        avatar3.setImageDrawable(null);
        avatar4.setImageDrawable(null);
        avatar5.setImageDrawable(null);
        // With five photos the add button hides and the fifth avatar shows. With fewer, the add
        // button shows and the fifth avatar hides.
        boolean full = photosHolder.size() == 5;
        ViewUtils.setVisibility(!full, addPhotoBtn);
        ViewUtils.setVisibility(full, avatar5);
        for(int i = 0;i<photosHolder.size();i++){
            // Each thumbnail loads the photo's getSizeMin value, center-cropped with 10-pixel
            // rounded corners and sized to 90 by 90.
            RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))
                    .override(90, 90);
            Glide.with(this)
                    .load(photosHolder.get(i).getSizeMin())
                    .apply(options)
                    .into(avatars[i]);
        }
    }

    /**
     * Each avatar click opens the action dialog for its slot index, 0 through 4.
     */
    @OnClick(R.id.avatar1)
    public void onMainAvatarClick(){
        showImageDialog(0);
    }

    @OnClick(R.id.avatar2)
    public void onAvatar2Click(){
        showImageDialog(1);
    }

    @OnClick(R.id.avatar3)
    public void onAvatar3Click(){
        showImageDialog(2);
    }

    @OnClick(R.id.avatar4)
    public void onAvatar4Click(){
        showImageDialog(3);
    }

    @OnClick(R.id.avatar5)
    public void onAvatar5Click(){
        showImageDialog(4);
    }

    @OnClick(R.id.addPhotoBtn)
    public void onAddPhotoButton(){
        addPhoto();
    }

    @Override
    public void fillProfile(ProfileType profileType) {
        this.profileType = profileType;
        nameEditText.setText(profileType.getName());
        // Gender is compared case-insensitively with the localized man string: a match selects tab
        // 0, anything else tab 1.
        if (profileType.getGender().equalsIgnoreCase(getString(R.string.gender_man))) {
            switchGender.setSelectedTab(0);
        } else {
            switchGender.setSelectedTab(1);
        }
        // The switch is disabled once the profile holds either known gender, so gender can be
        // changed only while unset or unrecognised.
        if(profileType.getGender().equalsIgnoreCase(getString(R.string.gender_man)) || profileType.getGender().equalsIgnoreCase(getString(R.string.gender_woman)))
            switchGender.setEnabled(false);

        String number = Optional.ofNullable(profileType).map(ProfileType::getVehicles)
                .filter((v) -> v.length > 0).map((v) -> v[0]).map(VehicleModel::getNumber).orElse("");
        emailEditText.setText(profileType.getEmail());
        // Loading is over: hide the spinner and reveal the form hidden in onViewCreated.
        progressBar.setVisibility(View.INVISIBLE);
        mainContent.setVisibility(View.VISIBLE);
        // Replaces the local photo list with the profile's photos and redraws them.
        updatePhotoHolder(profileType);
        numbersPlateLayout.setVehicles(profileType.getVehicles());
        // A stored birth date locks the field, which stays editable only while the profile has
        // none.
        if(!StringUtils.isEmpty(profileType.getBirthDate())){
            dateEditText.setEnabled(false);
        }
        // The stored birth date is formatted with the pattern dd.MM.yyyy for display.
        dateEditText.setText(TimeUtils.timeISOConvert(profileType.getBirthDate(), "dd.MM.yyyy"));
    }

    @Override
    public void updateAvatar(int position) {

    }

    /**
     * Does nothing for a null profile. When the profile has no photo list, the holder is cleared
     * but the slots are not redrawn.
     */
    private void updatePhotoHolder(ProfileType profileType){
        if(profileType!=null){
            photosHolder.clear();
            if(profileType.getPhotos()!=null){
                photosHolder.addAll(profileType.getPhotos());
                appearPhotos();
            }
        }
    }

    @OnClick(R.id.dateEditText)
    public void onDateEditTextClick() {
        // Opens the picker at the date split out of the field's text; the picked year, month and
        // day go to presenter.onDataSet.
        Picker picker = new Picker();
        int[] date = TimeUtils.dateToArray(dateEditText.getText().toString());
        picker.setDate(date[0], date[1], date[2]);

        picker.setOnDateSetListener((view1, year, monthOfYear, dayOfMonth) -> {
            presenter.onDataSet(year, monthOfYear, dayOfMonth);
        });
        picker.show(getFragmentManager(), null);
    }

    @Override
    public void setDateText(String newDate) {
        dateEditText.setText(newDate);
    }

    public void saveUserInfo() {
        // Shows the base loading state, then passes name, date and email as editable texts
        // together with the plate numbers the layout serialises.
        showLoading(true);
        presenter.saveUserInfo(nameEditText.getText(), dateEditText.getText(), emailEditText.getText(), numbersPlateLayout.buildNumbersJson());
    }

    public void addPhoto(){
        // Requests storage and camera permissions together and opens the chooser when the request
        // emits a result; errors are ignored. The subscription is handed to the presenter to hold.
        Disposable disposable = rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(s -> {
                    showSelectDialog();
                }, e -> {});
        presenter.addDisposable(disposable);
    }

    private void showSelectedImageFromTile(Uri uri) {
        File imageFile = new File(uri.getPath());
        presenter.sendImageFile(imageFile);
    }

    private void requestCameraPermission() {
        Disposable disposable = rxPermissions.request(Manifest.permission.CAMERA).subscribe(
                granted -> { if (granted) dispatchTakePictureIntent(); }, e -> {});
        presenter.addDisposable(disposable);
    }

    @Nullable
    private Intent createPickIntent() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (galleryIntent.resolveActivity(getContext().getPackageManager()) != null) return galleryIntent;
        else return null;
    }

    private void dispatchTakePictureIntent() {
        // The camera app gets a content URI from the app's FileProvider for a fresh file, plus
        // read permission on it. Nothing starts if no camera app resolves or the file cannot be
        // created.
        Intent takePictureIntent = createCameraIntent();
        if (takePictureIntent != null) {
            try {
                File photoFile = createImageFile();
                Uri photoURI = FileProvider.getUriForFile(getContext(), "com.galvatro.main.galvatro.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            } catch (IOException ex) {
            }
        }
    }

    @Nullable
    private Intent createCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) return takePictureIntent;
        else return null;
    }

    /**
     * Creates a uniquely named JPEG temp file in the shared Pictures directory: a timestamp prefix
     * plus a random suffix from createTempFile. It also stores the file URI for onActivityResult.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        cameraImageUri = Uri.fromFile(photoFile);
        return photoFile;
    }
    /**
     * Same naming as createImageFile, but placed in the app's cache directory and leaving
     * cameraImageUri untouched; it is the target for copied streams.
     */
    private File createEmptyImageFile() throws IOException {
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
        return File.createTempFile(imageFileName, ".jpg", getContext().getCacheDir());
    }

    /**
     * Resolves the URI to a path through the MediaStore DATA column, decodes it to a bitmap, saves
     * that with BitmapUtils and sends the saved file. Any failure, such as a URI without that
     * column, is printed and nothing is sent.
     */
    private void showSelectedImage(Uri uri) {
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        try (Cursor cursor = getContext().getContentResolver().query(uri, filePathColumn, null, null, null)) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
            File file = BitmapUtils.savePhoto(bitmap,requireContext());
            presenter.sendImageFile(file);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onImageSelected(Uri uri) {
        showSelectedImage(uri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Gallery results use the returned data URI and camera
        // results use cameraImageUri. Either ends in showSelectedImage unless the stream copy
        // below ran and returned early.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            if (requestCode == REQUEST_LOAD_IMAGE && data != null) {
                uri = data.getData();
                // Google Photos content cannot be resolved to a file path, so copy its stream
                if (uri != null && uri.getHost() != null&& uri.getHost().startsWith("com.google.android.apps.photos.content") ) {
                    try {
                        // If opening the stream fails, execution falls through and
                        // showSelectedImage tries the URI itself.
                        InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
                        if(inputStream!=null) {
                            File file = writeToFile(inputStream);
                            presenter.sendImageFile(file);
                            return;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }


            } else if  (requestCode == REQUEST_IMAGE_CAPTURE) {
                uri = cameraImageUri;
            }
            if (uri != null) showSelectedImage(uri);
        }
    }
    /**
     * Copies the stream into a fresh cache file and closes both streams. Returns null
     * on any exception.
     */
    private File writeToFile(InputStream in) {
        try (InputStream input = in) {

            File file = createEmptyImageFile();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                // Copies in 8192-byte chunks until read returns -1 at end of stream, writing only
                // the count read each time.
                while ((count = input.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }

            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
            return null;
    }

    @Override
    public StackType getStackType() {
        // Places this screen in the MORE navigation stack.
        return StackType.MORE;
    }

    @Override
    public boolean bottomMenuEnabled() {
        // The bottom menu is turned off on this screen.
        return false;
    }
}
