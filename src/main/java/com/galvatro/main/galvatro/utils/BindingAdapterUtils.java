/*
 * Static helpers for data binding layouts. Each annotated method maps a custom or android:
 * attribute to a view setter, and the image helpers route URLs through Glide. Visibility and
 * combined text-and-visibility logic go to ViewUtils, and the class cannot be instantiated from
 * outside.
 */
package com.galvatro.main.galvatro.utils;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvatro.main.galvatro.R;

public final class BindingAdapterUtils {

    private BindingAdapterUtils() {/* Empty constructor */}

    @BindingAdapter("android:visibility")
    public static void visibility(View view, boolean visible) {
        ViewUtils.setVisibility(visible, new View[]{view});
    }

    /**
     * Clearing the drawable first means a rebound view never shows its previous image while the
     * new one loads, and a null URL leaves it blank. A tenth-size thumbnail is shown before the
     * full image.
     */
    public static void loadImage(ImageView imageView, String url) {
        imageView.setImageDrawable(null);
        if (url == null) {
            return;
        }

        RequestOptions options = new RequestOptions();
        Glide.with(imageView).load(url).apply(options).thumbnail(0.1f).into(imageView);
    }



    /**
     * An empty URL, as judged by StringUtils.isEmpty, loads the avatar drawable cropped to a
     * circle. Otherwise the URL is circle-cropped, with the avatar as placeholder while loading
     * and as fallback for a null model.
     */
    public static void loadRoundImage(ImageView imageView, String url) {
        imageView.setImageDrawable(null);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.avatar)
                .fallback(R.drawable.avatar);

        RequestOptions roundOptions = RequestOptions
                .circleCropTransform();

        if (StringUtils.isEmpty(url)) {
            Glide.with(imageView)
                    .load(R.drawable.avatar)
                    .apply(roundOptions)
                    .into(imageView);
            return;
        }

        Glide.with(imageView)
                .load(url)
                .apply(roundOptions)
                .apply(options)
                .into(imageView);
    }

    @BindingAdapter("url_image")
    public static void setImageFromUrl(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    @BindingAdapter("imageResource")
    public static void setImageResource(ImageView imageView, @DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    @BindingAdapter({"android:textAndVisibility"})
    public static void setTextAndVisibility(TextView view, CharSequence text) {
        ViewUtils.setTextAndVisibility(view, text);
    }

    @BindingAdapter("spannedText")
    public static void spannedString(TextView textView, String str) {
        Spanned spanned = Html.fromHtml(str);
        textView.setText(spanned);
    }

    /**
     * With requireAll, binding uses this adapter only when both attributes are set. When the flag
     * is false the text is left as it was rather than cleared.
     */
    @BindingAdapter(value = {"vacancyBlockedHtmlText", "android:isVacancyBlocking"}, requireAll = true)
    public static void vacancyBlockedHtml(TextView textView, String str, boolean isVacancyBlocking) {
        if (isVacancyBlocking) {
            spannedString(textView, str);
        }
    }

    @BindingAdapter("drawableLeftResource")
    public static void setDrawableLeftResource(TextView view, @DrawableRes int res) {
        view.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    @BindingAdapter("layout_marginTop")
    public static void setMarginTop(ViewGroup target, float topMargin) {
        // The cast requires MarginLayoutParams, or a ClassCastException is thrown. The float is
        // rounded, so 12.6 becomes a 13 px top margin, and the other three margins are kept.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, Math.round(topMargin), layoutParams.rightMargin, layoutParams.bottomMargin);
        target.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:paddingTop")
    public static void setPaddingTop(ViewGroup target, int topPadding) {
        target.setPadding(target.getPaddingLeft(), topPadding, target.getPaddingRight(), target.getPaddingBottom());
    }

    @BindingAdapter("textStyle")
    public static void setTextStyle(TextView textView, int style) {
        textView.setTypeface(null, style);
    }
}
