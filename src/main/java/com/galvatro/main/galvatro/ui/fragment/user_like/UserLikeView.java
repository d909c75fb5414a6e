/*
 * Declares the calls a presenter can make on the user like screen, on top of those inherited from
 * BaseView. The StateStrategyType on the interface gives SkipStrategy to every method declared
 * here, so none of these calls is kept for a view attached afterwards. UserLikeView$$State carries
 * out that choice command by command.
 */
package com.galvatro.main.galvatro.ui.fragment.user_like;

import android.content.Intent;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.base.BaseView;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.BaseStreamItemViewModel;
import com.galvatro.main.galvatro.ui.fragment.user_like.viewmodel.UserViewGiftViewModel;

import java.util.List;

/**
 * The annotation applies to all sixteen methods below; a method that needs another strategy would
 * have to carry its own annotation.
 */
@StateStrategyType(SkipStrategy.class)
public interface UserLikeView extends BaseView {

    void setLiked(boolean isLiked);

    void manageSympathy(boolean manage);

    void prepareUI(UserEntity userEntity);

    /**
     * Named likeId here, while the matching state command stores the value as userId.
     */
    void showWarningRemoveLike(int likeId);

    void hideFullScreenProgress();

    void setupViewPager(List<String> photos);

    void showEnableLocationDialog();

    void showGifts(UserViewGiftViewModel viewModel);

    void buildAdapter(List<? extends BaseViewModel> data);

    void showLoadStreamProgress(boolean isLoading);

    void showImage(BaseStreamItemViewModel imageViewModel);

    void showLoading(boolean isShow);

    void showComplainDialog(BaseViewModel model);

    void showSaveImageDialog(String contentUrl);

    void openLink(Intent browserIntent);

    void showVideo(String youtubeId);
}
