/*
 * Shows one alert notification: its text, its title, the user who raised it and a map pinned at
 * its coordinates, with a single button that either opens a chat or closes the screen.
 * onViewCreated reads the NotificationType from the arguments, sets up the toolbar, schedules the
 * map and fills the views. Every later step reads that same notificationType field through
 * Optional chains, so missing parts fall back to empty text or are skipped. The map is created one
 * second later on a Handler, and onMapReady places the marker and fades out the placeholder image.
 * setUI fixes the button's behaviour, and onActionButtonClick acts on it.
 */
package com.galvatro.main.galvatro.ui.fragment.alert;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseFragment;
import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.models.dto.NotificationType;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.utils.DrawableUtils;
import com.galvatro.main.galvatro.utils.ImageUtils;
import com.galvatro.main.galvatro.utils.ProfileUtils;
import com.galvatro.main.galvatro.utils.ViewUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;


public class AlertFragment extends BaseFragment implements AlertView, MapHelper.LocationProviderListener, OnMapReadyCallback {

    /**
     * Argument key under which newInstance's bundle must carry a Serializable NotificationType;
     * onViewCreated reads it from there.
     */
    public static final String NOTIFICATION_TYPE = "notificationType";
    public static final String TAG = "AlertFragment";
    /**
     * Camera zoom for the alert marker; MapHelper uses its own wider zoom of 11.
     */
    private static final int ZOOM = 17;

    @InjectPresenter
    public AlertPresenter presenter;


    @BindView(R.id.map)
    MapView googleMapView;
    @BindView(R.id.contentText)
    TextView contentText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.actionButton)
    Button actionButton;
    @BindView(R.id.titleTextView)
    TextView titleAlert;
    @BindView(R.id.userNameTextView)
    TextView userNameTextView;
    @BindView(R.id.carNumberTextVew)
    TextView carNumberTextVew;
    @BindView(R.id.avatarImageView)
    ImageView avatarImageView;
    @BindView(R.id.mapBg)
    ImageView mapBgView;

    private MapHelper mapHelper;
    /**
     * Holds an AlertButtonAction constant chosen in setUI. Before setUI runs it is 0, which
     * matches no case in onActionButtonClick, so a click then does nothing.
     */
    int alertButtonAction;
    /**
     * Assigned only in onViewCreated and only when arguments exist. setupToolbar, setUI,
     * onActionButtonClick and onMapReady all read it, so the fragment must be created with
     * arguments, as newInstance does.
     */
    private Optional<NotificationType> notificationType;
    /**
     * Main-thread handler that runs the delayed map start from initMap; onDetach clears it.
     */
    private Handler handler = new Handler();

    public static AlertFragment newInstance(Bundle bundle) {
        AlertFragment fragment = new AlertFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alert, container, false);
    }

    /**
     * The title comes from NotificationType.getType(), not from the notification object's type
     * that setUI puts in the title view. Without either, it falls back to the help-request string.
     */
    public void setupToolbar() {
        // Before the view exists the bound toolbar is not available, so nothing is set.
        if (getView() == null)
            return;
        getBaseActivity().setSupportActionBar(toolbar);
        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            String title = notificationType
                    .map(NotificationType::getType)
                    .map(NotificationType.NotificationContent::getTitle)
                    .orElse(getString(R.string.alert_help_request));
            actionBar.setTitle(title);
        }
    }

    @Override
    public void onDetach() {
        // Drops the pending map start from initMap so it cannot touch googleMapView after the
        // fragment is detached.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    @Override
    public void updateActionBar(ActionBar actionBar) {
        super.updateActionBar(actionBar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            notificationType = Optional.ofNullable((NotificationType) args.getSerializable(NOTIFICATION_TYPE));
        }
        // Order matters: notificationType must be set before setupToolbar and setUI read it.
        setupToolbar();
        initMap();
        // The constructor's listener does nothing. The fragment registers itself next, so
        // MapHelper location results reach showMap through onLocationSuccess.
        mapHelper = new MapHelper(getContext(), (googleMap1, position) -> {
        });
        mapHelper.addLocationProviderListener(this);
        setUI();
    }

    @OnClick(R.id.actionButton)
    public void onActionButtonClick() {
        // Example: a warn_mass_evacuation alert got THANKS_CLOSE in setUI, so the click leaves the
        // screen through the router; every other type opens the chat.
        switch (alertButtonAction) {
            case AlertButtonAction.THANKS_CLOSE:
                getRouter().exit();
                break;
            case AlertButtonAction.OPEN_CHAT:
                // Prefer the sender, fall back to the notification's user
                Optional<ProfileType> optional = notificationType
                        .map(NotificationType::getNotificationObject)
                        .map(NotificationType.NotificationObject::getSenderUser);
                if (!optional.isPresent()) {
                    optional = notificationType
                            .map(NotificationType::getNotificationObject)
                            .map(NotificationType.NotificationObject::getUser);
                }
                final Bundle bundle = new Bundle();
                // The chat screen receives the profile's id and relation id. If neither sender nor
                // user is present, nothing is navigated to and the click has no effect.
                optional.ifPresent(profileType -> {
                    bundle.putInt("user_id", profileType.getId());
                    bundle.putInt("relation_id", profileType.getRelationId());
                    getRouter().navigateTo("ChatFragment", bundle);
                });
                break;
        }
    }

    private void setUI() {
        String contentTextString = notificationType
                .map(NotificationType::getNotificationObject)
                .map(NotificationType.NotificationObject::getText)
                .orElse("");
        // Starts at OPEN_CHAT, and the switch below changes it for only one type id. An absent
        // type id becomes the empty string, which takes the default branch.
        alertButtonAction = AlertButtonAction.OPEN_CHAT;
        String typeId = notificationType
                .map(NotificationType::getNotificationObject)
                .map(NotificationType.NotificationObject::getType)
                .map(NotificationType.NotificationContent::getTypeId)
                .orElse("");
        switch (typeId) {
            case "warn_mass_evacuation":
                alertButtonAction = AlertButtonAction.THANKS_CLOSE;
                break;
            default:
                alertButtonAction = AlertButtonAction.OPEN_CHAT;
                break;
        }
        // Here the notification's user comes first and the sender is the fallback, the reverse of
        // the chat-target order in onActionButtonClick.
        ProfileType creatorUser = notificationType
                .map(NotificationType::getNotificationObject)
                .map(NotificationType.NotificationObject::getUser)
                .orElse(null);
        if (creatorUser == null) {
            creatorUser = notificationType
                    .map(NotificationType::getNotificationObject)
                    .map(NotificationType.NotificationObject::getSenderUser)
                    .orElse(null);
        }
        String typeTitle = notificationType
                .map(NotificationType::getNotificationObject)
                .map(NotificationType.NotificationObject::getType)
                .map(NotificationType.NotificationContent::getTitle)
                .orElse("");
        contentText.setText(contentTextString);
        actionButton.setText(getString((alertButtonAction == AlertButtonAction.OPEN_CHAT)
                ? R.string.alert_connect
                : R.string.alert_thanks));

        titleAlert.setText(typeTitle);
        // Without any profile, the name and vehicle views keep whatever text the layout gives
        // them.
        if (creatorUser != null) {
            userNameTextView.setText(ProfileUtils.getUserNameFormatted(
                    creatorUser.getName(), creatorUser.getAge()));
            carNumberTextVew.setText(ProfileUtils.getVehicleWithNumber(creatorUser.getVehicles()));
        }
        // The avatar comes only from the notification's user, via the photo's getSizeMin URL. An
        // alert with only a sender therefore shows a name but no avatar.
        String avatarUrl = notificationType
                .map(NotificationType::getNotificationObject)
                .map(NotificationType.NotificationObject::getUser)
                .map(ProfileType::getAvatar)
                .map(ProfileType.Photo::getSizeMin)
                .orElse(null);
        if (avatarUrl != null) {
            ImageUtils.loadRoundImage(avatarImageView, avatarUrl);
        }
    }

    private void initMap() {
        // Map creation waits one second. onCreate gets a fresh empty Bundle rather than saved
        // state, and getMapAsync later calls onMapReady on this fragment.
        handler.postDelayed(() -> {
            googleMapView.onCreate(new Bundle());
            googleMapView.getMapAsync(this);
        }, 1000);
    }

    @Override
    public void onLocationSuccess(GoogleMap googleMap, LatLng position) {
        showMap(googleMap, position);
    }

    private void showMap(GoogleMap googleMap, LatLng position) {
        // A null position hides the map view instead of drawing a marker.
        boolean isMapVisible = position != null;
        if (isMapVisible) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(position);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(DrawableUtils.getVectorBitmap(getContext(), R.drawable.ic_map_point)));
            // Opens the marker's info window and jumps the camera to zoom 17 without animation.
            googleMap.addMarker(markerOptions).showInfoWindow();
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));
        }
        ViewUtils.setVisibility(isMapVisible, googleMapView);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Turns off the map toolbar that the Maps SDK otherwise shows when a marker is tapped.
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        NotificationType.NotificationObject notificationObject = notificationType
                .map(NotificationType::getNotificationObject).orElse(null);
        if (notificationObject != null) {
            // Unlike in MapHelper, 0,0 coordinates are not treated as missing here; they are
            // plotted as given.
            LatLng latLng = new LatLng(notificationObject.getLatitude(), notificationObject.getLongitude());
            showMap(googleMap, latLng);
        }
        // The placeholder image fades to transparent over one second whether or not a marker was
        // placed, revealing the map beneath it.
        mapBgView.animate()
                .alpha(0)
                .setDuration(1000);
    }
}
