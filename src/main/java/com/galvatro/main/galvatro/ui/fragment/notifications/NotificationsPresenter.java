/*
 * Drives a two-tab notifications screen, switched through onSwitch: a paged list of notifications
 * with native ads mixed in, and a list of comments on the user's posts. A notification load first
 * waits for a native ad and then requests the page, and falls back to the page alone when either
 * step fails. Each raw NotificationType is mapped to a row view model and the rows reach the view
 * through addItem and buildAdapter. Raw notifications are kept by id in originalList so a click
 * can redraw its row as read and route by notification type. Paging follows the next link of the
 * last response, and switching to comments disposes a notification load still running.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.OnAdapterClickListener;
import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.models.NotificationModel;
import com.galvatro.main.galvatro.models.dto.CommentsListNotifyType;
import com.galvatro.main.galvatro.models.dto.NotificationType;
import com.galvatro.main.galvatro.models.dto.NotificationsListType;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel;
import com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.CommentNotifyItemViewModel;
import com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.NotificationAdsItemViewModel;
import com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.NotificationItemViewModel;
import com.galvatro.main.galvatro.utils.ProfileUtils;
import com.galvatro.main.galvatro.utils.StringUtils;
import com.galvatro.main.galvatro.utils.TimeUtils;
import com.galvatro.main.galvatro.views.SwitchMultiButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

public class NotificationsPresenter extends BaseAdapterPresenter<NotificationsView>
    implements OnAdapterClickListener<NotificationItemViewModel>, SwitchMultiButton.OnSwitchListener {

  private final NotificationModel notificationModel = new NotificationModel();

  private final List<NotificationItemViewModel> viewModelList = new ArrayList<>();
  /**
   * Maps notification id to its raw NotificationType so onItemClicked can recover the full object
   * from a row; it is locked because mapping runs on background schedulers while clicks are
   * handled on the main thread.
   */
  private final HashMap<String, NotificationType> originalList = new HashMap<>();

  /**
   * Last notification page received; its next link is what onLoadMore reads to pick the following
   * page.
   */
  private NotificationsListType rawNotificationData;
  /**
   * Latest notification load, kept so loadComments can cancel it before showing the comments tab.
   */
  Disposable notifDisposable;

  private int currentPositionTab;
  /**
   * Most recently received native ad; while it is null, addToModelList adds rows without ad
   * blocks.
   */
  private UnifiedNativeAd nativeAd;

  private int notyPage;
  private int commentPage;

  /**
   * Requests an ad as soon as a view attaches, so one may already be stored by the time the first
   * rows are built.
   */
  @Override
  public void attachView(NotificationsView view) {
    super.attachView(view);
    getViewState().test();
    loadAds();
  }

  private void loadAds() {
    AdLoader adLoader =
        new AdLoader.Builder(getContext(), getString(R.string.notification_banner_id))
            .forUnifiedNativeAd(this::showAds)
            .withAdListener(new AdListener() {
              // A failed load is ignored, so nativeAd keeps its previous value.
              @Override
              public void onAdFailedToLoad(int i) {
              }
            })
            .build();
    // The count of 1 asks for a single native ad per request.
    adLoader.loadAds(new AdRequest.Builder()
        .addTestDevice("FDFE1354AD523CC44CBDED96352F18DA")
        .build(), 1);
  }

  /**
   * Wraps one ad request in a Single that succeeds with the loaded ad and fails with
   * NoSuchElementException when loading fails, so callers can recover with onErrorResumeNext.
   */
  private Single<UnifiedNativeAd> loadAd() {
    return Single.<UnifiedNativeAd>create(emitter -> {
      new AdLoader.Builder(getContext(), getString(R.string.notification_banner_id))
          .forUnifiedNativeAd(emitter::onSuccess)
          .withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
              emitter.onError(new NoSuchElementException());
            }
          })
          .build()
          .loadAds(new AdRequest.Builder()
              .addTestDevice("FDFE1354AD523CC44CBDED96352F18DA")
              .build(), 1);
    });
  }

  /**
   * Callback from the loader built in loadAds; stores the ad for later row building.
   */
  public void showAds(UnifiedNativeAd nativeAd) {
    this.nativeAd = nativeAd;
  }

  /**
   * Appends a further page of rows without clearing the current ones, and doAfterTerminate
   * rebuilds the adapter whether the page loaded or failed.
   */
  private void loadMoreNotification(int page) {
    notifDisposable = loadAd().flatMap(nativeAd -> {
      this.nativeAd = nativeAd;
      return notificationModel.getNotifications(page).subscribeOn(Schedulers.io()).singleOrError();
    })
        .onErrorResumeNext(notificationModel.getNotifications(page).singleOrError())
        .map(data -> {
          // Kept so the next onLoadMore can read this page's next link.
          rawNotificationData = data;
          return data.getResults();
        })
        .map(data -> mapNotificationsList(data))
        .toObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(() -> getViewState().buildAdapter(getData()))
        .subscribe(this::addToModelList, this::onError);
    // Replaces the stored reference, so only the latest load can be cancelled by loadComments.
    addDisposable(notifDisposable);
  }

  /**
   * Maps a page of raw notifications to rows, dropping any entry that maps to null.
   */
  private List<NotificationItemViewModel> mapNotificationsList(List<NotificationType> data) {
    List<NotificationItemViewModel> notificationItemViewModels = new ArrayList<>();
    for (NotificationType entry : data) {
      NotificationItemViewModel notificationItemViewModel = mapNotificationToViewModel(entry);
      if (notificationItemViewModel != null) {
        notificationItemViewModels.add(notificationItemViewModel);
      }
    }
    return notificationItemViewModels;
  }

  /**
   * Loads the first page for the notifications tab and replaces everything currently shown.
   */
  public void loadNotification() {
    viewModelList.clear();
    // If the ad Single fails or the first request fails, onErrorResumeNext switches to a plain
    // notifications request, so the list still loads without a fresh ad.
    notifDisposable = loadAd().flatMap(nativeAd -> {
      this.nativeAd = nativeAd;
      return notificationModel.getNotifications().subscribeOn(Schedulers.io()).singleOrError();
    })
        .onErrorResumeNext(notificationModel.getNotifications().lastOrError())
        .map(data -> {
          rawNotificationData = data;
          return data.getResults();
        })
        .map(this::mapNotificationsToViewModelList)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> {
          // Shows the empty-state stub only when the first page has no notifications.
          getViewState().showStub(data.size() == 0);
          // Existing rows are removed before adding, so a reload does not duplicate the list.
          clearData();
          addToModelList(data);
          getViewState().buildAdapter(getData());
        }, this::onError);
    addDisposable(notifDisposable);
  }

  /**
   * mapNotificationToViewModel always returns a new object, so each entry yields exactly one row
   * here.
   */
  private List<NotificationItemViewModel> mapNotificationsToViewModelList(
          List<NotificationType> data) {
      final List<NotificationItemViewModel> notificationItemViewModels = new ArrayList<>();
      for (NotificationType entry : data) {
          notificationItemViewModels.add(mapNotificationToViewModel(entry));
      }
      return notificationItemViewModels;
  }

    /**
     * For 23 rows with an ad loaded, i takes the values 0, 11 and 22 where i % 11 == 0, so three
     * ad blocks are added, before rows 0, 11 and 22; every row and every ad is followed by a
     * separator.
     */
    private void addToModelList(List<NotificationItemViewModel> viewModels) {
        for (int i = 0;
                i < viewModels.size();
                i++) {
            // An ad block is inserted before every 11th item once an ad is loaded
            if (nativeAd != null && i % 11 == 0) {
                addItem(new NotificationAdsItemViewModel(nativeAd));
                addItem(new SeparatorViewModel(2));
            }
            addItem(viewModels.get(i));
            addItem(new SeparatorViewModel(2));
        }
    }

  /**
   * Builds one row and records the raw notification in originalList under its id, replacing any
   * earlier entry with the same id.
   */
  private NotificationItemViewModel mapNotificationToViewModel(NotificationType notificationType) {
    String id = notificationType.getId();
    // Locked on the map itself, matching the lookup in onItemClicked.
    synchronized (originalList) {
      originalList.put(id, notificationType);
    }
    String title = null;
    // getType() may return null, which throws here; the exception is printed and the title from
    // the notification object's type is tried instead.
    try {
      title = notificationType.getType().getTitle();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (title == null) {
      title = Optional.ofNullable(notificationType).map(a -> a.getNotificationObject())
              .map(b -> b.getType()).map(c -> c.getTitle())
              .orElse(null);
    }

    // The profile shown is the notification's user if set; otherwise the recipient when the sender
    // is the current user, else the sender.
    Optional<ProfileType> profile =
            Optional.ofNullable(notificationType).map(a -> a.getNotificationObject()).map(notyData -> {
          if (notyData.getUser() != null) return notyData.getUser();
          if (notyData.getSenderUser() != null && notyData.getSenderUser().isMe())
              return notyData.getToUser();
          if (notyData.getSenderUser() != null) return notyData.getSenderUser();
          return null;
        });
    String name = profile
            .map(p -> ProfileUtils.getUserNameFormatted(p.getName(), p.getAge()))
            .orElse("");
    String avatarUrl =
            profile.map(data -> data.getAvatar())
                    .map(data -> data.getSizeMin())
                    .orElse(null);
    // With no profile, the orElse defaults give an empty name, a null avatar and a user id of -1.
    int userId = profile.map(p -> p.getId()).orElse(-1);

    int typeLike;

    // "new_like" maps to 2 and "new_liking" to 3; any other type id, including a missing type read
    // as the empty string, maps to 1.
    switch (Optional.ofNullable(notificationType.getType()).map(t -> t.getTypeId()).orElse("")) {
      case "new_like":
        typeLike = 2;
        break;
      case "new_liking":
        typeLike = 3;
        break;
      default:
        typeLike = 1;
    }

    // The creation timestamp is converted from ISO format to a day.month.year, hours:minutes
    // string.
    return new NotificationItemViewModel(id, avatarUrl, title, userId, name,
        TimeUtils.timeISOConvert(notificationType.getCreated(), "dd.MM.yyyy, HH:mm"),
            typeLike,
        notificationType.isNew());
  }

  private void onError(Throwable throwable) {
    throwable.printStackTrace();
  }

  /**
   * Marks the clicked notification as read locally and on the server, redraws its row, then opens
   * the screen that matches its type.
   */
  @Override
  public void onItemClicked(NotificationItemViewModel itemViewModel, int position) {
    NotificationType viewModel;
    synchronized (originalList) {
      viewModel = originalList.get(itemViewModel.getId());
    }

    // The change is made on the cached raw object, so any later remapping of it also shows it as
    // read.
    viewModel.setNew(false);

    NotificationItemViewModel viewModelNew = mapNotificationToViewModel(viewModel);

    // Only the first row with the same id is replaced; separators and ad rows are skipped by the
    // instanceof check.
    for (int i = 0; i < getData().size(); i++) {
      if (getData().get(i) instanceof NotificationItemViewModel && ((NotificationItemViewModel) getData().get(
          i)).getId().equals(viewModelNew.getId())) {
        replaceItem(viewModelNew, i);
        break;
      }
    }

    // The server result and any error are ignored; the row already shows as read.
    addDisposable(notificationModel.readNotification(itemViewModel.getId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(t -> {
        }, error -> {
        }));

    Bundle bundle;
    // Like, liking and profile-view notifications open the user's likes screen, warnings and
    // assistance requests open an alert screen, and gifts show a dialog; any other type only marks
    // the row read.
    switch (Optional.ofNullable(viewModel.getType()).map(t -> t.getTypeId()).orElse("")) {
      case "new_liking":
      case "new_like":
      case "new_profile_view":
        bundle = new Bundle();
        bundle.putSerializable("user_id", itemViewModel.getUserId());
        getRouter().navigateTo("UserLikeFragment", bundle);
        break;
      case "new_warning":
      case "new_assistance_request":
        mapNotificationToOpenAlert(viewModel);
        break;
      case "new_gift":
        getViewState().showGiftDialog(viewModel.getNotificationObject()
            .getSenderUser(), viewModel.getNotificationObject()
            .getGift());
        break;
    }
    // Rebuilds the adapter so the replaced row is drawn.
    getViewState().buildAdapter(getData());
  }

  /**
   * Passes the whole serialized NotificationType to the alert screen under "notificationType".
   */
  private void mapNotificationToOpenAlert(NotificationType viewModel) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("notificationType", viewModel);

    getRouter().navigateTo("AlertFragment", bundle);
  }

  /**
   * Loads the comments tab, showing the stub when the first result list is empty.
   */
  public void loadComments() {
    // A notification load still running is cancelled so its result cannot replace the comments
    // list.
    if (notifDisposable != null && !notifDisposable.isDisposed()) {
      notifDisposable.dispose();
    }
    addDisposable(notificationModel.getCommentsForMyPosts()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(data -> data.getResults())
        .doOnNext(data -> getViewState().showStub(data.size() == 0))
        .subscribe(this::onCommentsLoaded, this::onError));
  }

  /**
   * Maps each comment notification to a row and hands the list on for display.
   */
  private void onCommentsLoaded(List<CommentsListNotifyType.CommentNotyType> data) {
    List<CommentNotifyItemViewModel> items = new ArrayList<>();

    for (CommentsListNotifyType.CommentNotyType item : data) {
      items.add(mapCommentNotification(item));
    }

    onSuccessCommentsLoad(items);
  }

  /**
   * Interleaves a separator after every comment row; the list is raw because it mixes two row
   * types, and it goes straight to buildAdapter.
   */
  private void onSuccessCommentsLoad(List<CommentNotifyItemViewModel> data) {
    List viewModel = new ArrayList<>();

    for (CommentNotifyItemViewModel item : data) {
      viewModel.add(item);
      viewModel.add(new SeparatorViewModel(2));
    }

    getViewState().buildAdapter(viewModel);
  }

  /**
   * Builds a comment row whose secondary line shows the time and either the reply context or a
   * note that it was left under the user's post.
   */
  private CommentNotifyItemViewModel mapCommentNotification(CommentsListNotifyType.CommentNotyType item) {

    // The post id is the row id, so onCommentClick opens that post's comments.
    String id = item.getPostId();

    Optional<ProfileType> user = Optional.ofNullable(item).map(a -> a.getUser());

    String avatar =
            user.map(a -> a.getAvatar())
                    .map(b -> b.getSizeMin())
                    .orElse(null);

    // The plain name is used here, unlike notification rows, which format name together with age.
    String name =
      user
              .map(a -> a.getName())
              .orElse("");

    CommentsListNotifyType.CommentNotyType toComment = item.getToComment();

    CharSequence contentSpan;

    String time = TimeUtils.timeISOConvert(item.getCreated(), "HH:mm");
    // For a reply, the time and label are drawn grey and the answered comment's text black, joined
    // into one CharSequence.
    if (toComment != null) {
      Spannable span1 = new SpannableString(time + getString(R.string.notifications_on_answer));
      span1.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 0,
          span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      Spannable span2 = new SpannableString(toComment.getContent());
      span2.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
          span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      contentSpan = TextUtils.concat(span1, span2);
    } else {
      // A top-level comment gets plain unstyled text.
      contentSpan = time + getString(R.string.notifications_under_your_post);
    }

    String content = item.getContent();

    return new CommentNotifyItemViewModel(id, avatar, name, contentSpan, content);
  }

  /**
   * Opens the comments screen for the post behind the clicked row.
   */
  public void onCommentClick(CommentNotifyItemViewModel item, int vhD) {
    Bundle args = new Bundle();
    args.putString("id_post", item.getId());
    getRouter().navigateTo("CommentsFragment", args);
  }

  /**
   * Tab 0 loads notifications and tab 1 loads comments; the position is kept so onLoadMore pages
   * only the notifications tab.
   */
  @Override
  public void onSwitch(int position, String tabText) {
    currentPositionTab = position;
    getViewState().showLoading(true);
    switch (position) {
      case 0:
        loadNotification();
        break;
      case 1:
        loadComments();
        break;
    }
  }

  /**
   * Pages only on the notifications tab and only while the last response has a non-empty next
   * link.
   */
  public void onLoadMore(int page, int total) {
    if (currentPositionTab == 0 && rawNotificationData != null
        && !StringUtils.isEmpty(rawNotificationData.getNext())) {
      String next = rawNotificationData.getNext();
      // The page number is the run of digits at the end of the next-page URL
      int start = next.length();
      // For a link ending in "page=3", start steps back over the single digit, so substring(start)
      // is "3" and page 3 is loaded.
      while (start > 0 && Character.isDigit(next.charAt(start - 1))) {
        start--;
      }
      loadMoreNotification(Integer.valueOf(next.substring(start)));
    }
  }

  /**
   * Sends the removal request only; the shown list is not changed and the result and any error are
   * ignored.
   */
  public void removeNotification(String id) {
    addDisposable(notificationModel.removeNotification(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(test -> {

        }, error -> {

        }));
  }

  private void onSuccess(NotificationItemViewModel test) {
  }

  /**
   * On success of the read-all request, clears the shown rows and calls the view's test(); errors
   * are ignored.
   */
  public void readAll() {
    addDisposable(notificationModel.readAllNotification()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(test -> {
          clearData();
          getViewState().test();
        }, error -> {

        }));
  }
}
