/*
 * Lists what the presenter can ask the new-post screen to show. Each call defaults to SkipStrategy
 * and reaches only the views attached at that moment.
 */
package com.galvatro.main.galvatro.ui.fragment.new_post;

import android.graphics.Bitmap;
import android.net.Uri;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.base.BaseView;

@StateStrategyType(SkipStrategy.class)
public interface NewPostView extends BaseView {

    void addPollAttachment();

    @Deprecated
    void addImageAttachment(Bitmap bitmap);

    void unlockSaveButton();

    void addLinkAttachment(String finalUrl, String title, String description, String cannonicalUrl, String imageUrl);

    void addImageAttachment(Uri selectedImageUri);

    /**
     * Overridden so the latest progress flag is kept and replayed to a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean show);

    void onImageSelected(Uri uri);
}
