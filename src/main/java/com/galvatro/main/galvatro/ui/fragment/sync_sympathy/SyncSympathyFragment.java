/*
 * Shows the mutual sympathy screen for two users. It reads the other user (a UserEntity) and the
 * own profile (a ProfileType) from the fragment arguments. The title shows the other user's name,
 * and both avatars are shown as round images. The buttons open a chat with that user or go back to
 * UserLikeFragment. Views and clicks are wired by SyncSympathyFragment_ViewBinding, and the
 * presenter is injected through the Moxy field binder.
 */
package com.galvatro.main.galvatro.ui.fragment.sync_sympathy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseFragment;
import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity;
import com.galvatro.main.galvatro.utils.StringUtils;

public class SyncSympathyFragment extends BaseFragment implements SyncSympathyView {

    public static final String TAG = "SyncSympathyFragment";

    /**
     * Callers must put a serializable UserEntity under "user_type" and a ProfileType under
     * "my_profile", because onViewCreated reads exactly these keys.
     */
    public static SyncSympathyFragment newInstance(Bundle args){
        SyncSympathyFragment corporateFragment = new SyncSympathyFragment();
        corporateFragment.setArguments(args);
        return corporateFragment;
    }

    @InjectPresenter
    SyncSympathyPresenter presenter;

    ProfileType myProfile;
    UserEntity userProfile;

    @BindView(R.id.sympContent)
    TextView sympathyContentTextView;

    @BindView(R.id.firstSympImage)
    ImageView firstSympathyImg;

    @BindView(R.id.secondSympImage)
    ImageView secondSympathyImg;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sync_sympathy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments prepareUI is skipped, so the views keep their layout content and
        // userProfile stays null for the click handlers.
        if (getArguments()!=null){
            userProfile = (UserEntity) getArguments().getSerializable("user_type");
            myProfile = (ProfileType) getArguments().getSerializable("my_profile");

            prepareUI();}
    }

    private void prepareUI() {
        // The user name is passed as the format argument of the title string resource.
        sympathyContentTextView.setText(getString(R.string.sync_sympathy_title, userProfile.getUserName()));//user name!
        // The own avatar uses the medium size and may be null, which loadRoundImage treats as
        // "show the default avatar".
        loadRoundImage(firstSympathyImg, getUserPhoto(myProfile));
        loadRoundImage(secondSympathyImg, userProfile.getAvatarUrl());
    }


    /**
     * The parameter hides the userProfile field; the method yields null when the profile, its
     * avatar or the medium size is missing.
     */
    private String getUserPhoto(ProfileType userProfile) {
        return Optional.ofNullable(userProfile)
                .map(m -> m.getAvatar())
                .map(m -> m.getSizeMedium())
                .orElse(null);
    }

    @OnClick(R.id.buttonSendMessage)
    public void onSendMessageClick() {
        Bundle bundle = new Bundle();

        // The chat route gets both the other user's id and the relation id from the UserEntity
        // read in onViewCreated.
        bundle.putInt("user_id", userProfile.getIdUser());
        bundle.putInt("relation_id", userProfile.getRelationId());
        getRouter().navigateTo("ChatFragment", bundle);
    }

    @OnClick(R.id.buttonContinue)
    public void onContinueClick() {
        // Returns to the UserLikeFragment screen through the router rather than opening a new
        // screen.
        getRouter().backTo("UserLikeFragment");
    }

    /**
     * Clears the current drawable first so an old picture is not shown while Glide loads. An empty
     * URL loads the bundled avatar drawable directly with a circle crop. Any other URL is
     * circle-cropped with the avatar drawable as placeholder and fallback.
     */
    public static void loadRoundImage(ImageView imageView, String imageUrl) {
        imageView.setImageDrawable(null);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.avatar)
                .fallback(R.drawable.avatar);

        RequestOptions circleCrop = RequestOptions.circleCropTransform();
        if (StringUtils.isEmpty(imageUrl)) {
            Glide.with(imageView)
                    .load(R.drawable.avatar)
                    .apply(circleCrop)
                    .into(imageView);
        } else {
            Glide.with(imageView)
                    .load(imageUrl)
                    .apply(circleCrop)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }
}
