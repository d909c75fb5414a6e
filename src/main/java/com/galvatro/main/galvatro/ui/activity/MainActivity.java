/*
 * Main tabbed screen: it builds a five-tab bottom bar whose positions map to StackType values,
 * opens the stream or auth screen as the first root, and routes push-notification intents to
 * matching screens. Every router command passes through onApplyCommand, which records the last
 * bottom-tab screen key in topFragment. That key drives tab highlighting, bar visibility and
 * reselect handling. Startup also wipes cached tables when flagged, checks a remote forced-update
 * version, starts location reporting and checks billing state. All Rx subscriptions share one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package com.galvatro.main.galvatro.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.billing.BillingInteractor;
import com.galvatro.main.galvatro.core.base.BaseActivity;
import com.galvatro.main.galvatro.core.navigation.BottomMenuItem;
import com.galvatro.main.galvatro.core.navigation.StackType;
import com.galvatro.main.galvatro.core.navigation.impl.ApplicationNavigator;
import com.galvatro.main.galvatro.event.AppEvent;
import com.galvatro.main.galvatro.event.MessageEvent;
import com.galvatro.main.galvatro.helper.AuthHelper;
import com.galvatro.main.galvatro.interfaces.RootScreen;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.LocationModel;
import com.galvatro.main.galvatro.persistance.InMemoryStorage;
import com.galvatro.main.galvatro.persistance.InMemoryStorageKt;
import com.galvatro.main.galvatro.utils.AudioUtils;
import com.galvatro.main.galvatro.utils.DataStorage;
import com.galvatro.main.galvatro.utils.DialogUtils;
import com.galvatro.main.galvatro.utils.HandlerHelper;
import com.galvatro.main.galvatro.utils.OpenHelper;
import com.galvatro.main.galvatro.utils.PreferencesHelper;
import com.galvatro.main.galvatro.utils.StringUtils;
import com.galvatro.main.galvatro.utils.Utils;
import com.galvatro.main.galvatro.utils.VersionUtils;
import com.galvatro.main.galvatro.utils.ViewUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.keiferstone.nonet.NoNet;
import com.kotlinpermissions.KotlinPermissions;
import com.patloew.rxlocation.RxLocation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class MainActivity extends BaseActivity {

  private final  static String TAG = MainActivity.class.getSimpleName();
  @BindView(R.id.navBottomPanel) AHBottomNavigation bottomNavigation;
  /**
   * Tab positions index into this list, so its order must match the addItem order in
   * updateBottomNavigation; for example, position 3 is MESSAGES.
   */
  private final List<StackType> bottomNavBarItems = new CopyOnWriteArrayList<>();
  private final HandlerHelper handlerHelper = new HandlerHelper();
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();
  private final InMemoryStorage inMemoryStorage = GalvatroApp.getInstance().getApplicationComponent().inMemoryStorage();

  private FirebaseRemoteConfig firebaseRemoteConfig;
  LocationModel locationModel = new LocationModel();

  /**
   * Key of the most recent bottom-tab screen. It becomes null after a BackTo or Replace to any
   * other screen, and onApplyCommand keeps it current.
   */
  private String topFragment = null;
  /**
   * Keeps the ban dialog to at most one showing per activity instance.
   */
  private boolean isBanned = false;

  private RxLocation rxLocation;

  private BillingInteractor billingInteractor;

  /**
   * Fills the tab list in bar order: MAP 0, PEOPLE 1, STREAM 2, MESSAGES 3, MORE 4.
   */
  public MainActivity() {
    bottomNavBarItems.add(StackType.MAP);
    bottomNavBarItems.add(StackType.PEOPLE);
    bottomNavBarItems.add(StackType.STREAM);
    bottomNavBarItems.add(StackType.MESSAGES);
    bottomNavBarItems.add(StackType.MORE);
  }

  @Override
  public ApplicationNavigator createNavigator() {
    return new ApplicationNavigator(this, R.id.content_frame);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    billingInteractor = new BillingInteractor(getBillingDelegate());

    // Runs before any screen is opened, so cached tables are emptied first.
    checkNeedResetCache();

    rxLocation = new RxLocation(getApplicationContext());

    // Binding must come before setUpBottomNavigation, which uses bottomNavigation.
    ButterKnife.bind(this);

    GalvatroApp.getInstance().getApplicationComponent().inject(this);

    setUpBottomNavigation();

    // A restored activity keeps its recreated fragment stack, so only a fresh start opens a root
    // screen.
    if (savedInstanceState == null) {
      if (AuthModel.isAuthorized()) {
        getRouter().newRootScreen("StreamFragment");
      } else {
        getRouter().newRootScreen("AuthFragment");
      }
    }

    checkCache();

    // initFirebaseConfig assigns firebaseRemoteConfig and must run before checkFirebaseConfig
    // reads it.
    initFirebaseConfig();
    checkFirebaseConfig();
    // The launch intent may carry a notification "method" extra; later intents arrive through
    // onNewIntent.
    handleIntent(getIntent());

    setupLocationListener();

    // NoNet shows the connectivity banner by itself; both callbacks are empty, and the
    // subscription is disposed in onDestroy.
    compositeDisposable.add(NoNet.monitor(this)
            .banner(R.string.common_check_internet_connection)
            .observe()
            .subscribe(
                    connectionStatus -> {
                    },
                    throwable -> {
                    }));

    checkSubscribe();

    MobileAds.initialize(MainActivity.this, initializationStatus -> {
    });
  }

  /**
   * Runs only for an authorized user, and only once the billing delegate is ready. It stores
   * whether the unlimited subscription is active into inMemoryStorage and consumes leftover
   * purchased products. Both chains run on the io scheduler and report on the main thread; errors
   * are only printed.
   */
  public void checkSubscribe() {

    if (AuthModel.isAuthorized()) { //check subscription
      getBillingDelegate().whenReady(b -> {
        Disposable disposable = this.billingInteractor.checkUnlimSubscription()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resHas -> {
                  InMemoryStorageKt.setUnlim(inMemoryStorage, resHas);
                  Log.d("Subscription", "Subs move to state");
                }, throwable -> throwable.printStackTrace());
        compositeDisposable.add(disposable);

        Disposable t = this.billingInteractor.consumeNotUsedProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                  Log.d("Consume Produts", "OK");
                }, Throwable::printStackTrace);
        compositeDisposable.add(t);
        return null;
      });
    }
  }

  /**
   * The reset flag is cleared before the comments, stream and user tables are emptied, so the wipe
   * runs once each time the flag is set.
   */
  private void checkNeedResetCache() {
    if (DataStorage.isNeedResetCache()) {
      DataStorage.setResetCache(false);
      GalvatroApp.getInstance().getApplicationComponent().getDatabase().getCommentsDao().removeAll();
      GalvatroApp.getInstance().getApplicationComponent().getDatabase().getStreamDao().removeAll();
      GalvatroApp.getInstance().getApplicationComponent().getDatabase().getUserDao().removeAll();
    }
  }

  /**
   * Only marks clear-cache stage 1 as done; nothing is deleted here.
   */
  private void checkCache() {
    final PreferencesHelper preferenceHelper = GalvatroApp.getInstance().getApplicationComponent().getPreferenceHelper();

    if (!preferenceHelper.isClearCacheStage1()) {
      preferenceHelper.setClearCacheStage1(true);
    }
  }

  private void checkFirebaseConfig() {
    long cacheExpiration = 1000L; // in seconds

    // Values fetched within cacheExpiration are reused instead of fetched again. proceedConfig
    // runs after both success and failure, using whichever values are active.
    firebaseRemoteConfig.fetch(cacheExpiration)
            .addOnCompleteListener(this, task -> {
              if (task.isSuccessful()) {
                // Fetched values take effect only once activated.
                firebaseRemoteConfig.activateFetched();
              }

              proceedConfig();
            });
  }

  /**
   * Compares the built-in version with the remote "hard_force_update_version". A negative
   * comparison is treated as this build being too old and shows a dialog that back and outside
   * taps cannot dismiss. Any exception is swallowed, and then no dialog is shown.
   */
  private void proceedConfig() {
    try {
      String version = "8.4";
      String hardForcedVersion = firebaseRemoteConfig.getString("hard_force_update_version");

      int result = VersionUtils.versionCompare(version, hardForcedVersion);

      if (result < 0) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.common_update_title);
        builder.setMessage(R.string.common_update_text);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.common_update_action, (dialog, which) -> {
          OpenHelper.openGooglePlay(this, "com.avtofriend.main.autofriend");
        });
        builder.setNegativeButton(R.string.common_update_exit, (dialog, which) -> finish());

        builder.show();
      }
    } catch (Exception ignored) {

    }
  }

  private void initFirebaseConfig() {
    firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(false)
            .build();

    firebaseRemoteConfig.setConfigSettings(configSettings);
  }

  /**
   * Asks for fine location. Only when it is granted, requests balanced-power updates every 30 * 60
   * * 1000 = 1,800,000 ms (30 minutes) and reverse-geocodes each fix to an Address. For an
   * authorized user it then sends that address's coordinates through locationModel. Denial leaves
   * location off, and all errors are ignored.
   */
  private void setupLocationListener() {
    KotlinPermissions.with(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .onAccepted(l -> {
              LocationRequest locationRequest = LocationRequest.create()
                      .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                      .setInterval(30 * 60 * 1000L);

              Disposable disposable = rxLocation.location().updates(locationRequest)
                      .flatMap(location -> rxLocation.geocoding().fromLocation(location).toObservable())
                      .subscribe(address -> {
                        // Checked on each update, so updates that arrive while logged out are
                        // dropped.
                        if (AuthModel.isAuthorized()) {
                          Disposable disposable1 = locationModel.setLocation(
                                  address.getLatitude(),
                                  address.getLongitude())
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(locationWrapper -> {

                                  }, throwable -> {

                                  });
                          compositeDisposable.add(disposable1);
                        }
                      }, throwable -> {

                      });
              compositeDisposable.add(disposable);
            })
            .ask();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registered only between onStart and onStop, so events posted while this activity is stopped
    // are not delivered here.
    EventBus.getDefault().register(this);

    // Refreshes the badge every time the activity returns to the foreground.
    checkUnreadMessage();
  }

  /**
   * Only for authorized users: loads the unread count on the io scheduler, then passes it to
   * setNotificationBadge on the main thread. Errors are only printed.
   */
  private void checkUnreadMessage() {
    if (AuthModel.isAuthorized()) {
      Disposable disposable = GalvatroApp.getInstance()
              .getApplicationComponent()
              .getMessageUnreadRepo()
              .getUnreadMessages()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::onMessageCountGotten,
                      Throwable::printStackTrace);

      compositeDisposable.add(disposable);
    }
  }

  private void onMessageCountGotten(int messageCount) {
    setNotificationBadge(messageCount);
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(AppEvent appEvent) {
    if (appEvent == AppEvent.LOGOUT) {
      logout();
    } else if (appEvent == AppEvent.BANNED) {
      // Further BANNED events are ignored once the flag is set. In the dialog, the positive button
      // logs out and the negative button only finishes this activity.
      if (!isBanned) {
        DialogUtils.showDialogWithOneButton(R.string.user_banned_title, R.string.user_banned_message, R.string.profile_exit, R.string.exit_app, this, false, (dialog, which) -> {
          switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
              logout();
              break;
            case DialogInterface.BUTTON_NEGATIVE:
              finish();
              break;
            default:
              break;
          }
        });
        isBanned = true;
      }
    } else if (appEvent == AppEvent.COINS) {
      showMessage(getString(R.string.you_have_free_coins), 3);
      AudioUtils.playSound(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEvent messageEvent) {
    checkUnreadMessage();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  /**
   * Routes by the "method" extra. Both like methods open the liking screen, and the warning and
   * assistance-confirmation methods open notifications. new_message opens the chat, and any other
   * non-null method falls back to notifications. A missing method does nothing.
   */
  private void handleIntent(Intent intent) {
    if (intent == null) return;

    Map<String, String> messages;
    String value = intent.getStringExtra("method");

    if (value != null) {
      switch (value) {
        case "new_liking":
          onLikeMessageReceived(intent);
          break;

        case "new_like":
          onLikeMessageReceived(intent);
          break;

        case "new_warning":
          onNotificationAlarm();
          break;

        case "confirm_assistance_response":
          onNotificationAlarm();
          break;

        case "new_message":
          onChatMessage(intent);
          break;

        default:
          getRouter().navigateTo("NotificationsFragment");
      }
    }

    messages = (Map<String, String>) intent.getSerializableExtra("message");

  }

  /**
   * Pushes the messages list, then the chat on top of it. relation_id must be a decimal integer
   * string, or parseInt throws.
   */
  private void onChatMessage(Intent intent) {
    getRouter().navigateTo("MessagesFragment");

    Bundle args = new Bundle();
    String relationId = intent.getStringExtra("relation_id");

    // user_id is passed as 0; the chat is identified by relation_id.
    args.putInt("user_id", 0);
    args.putInt("relation_id", Integer.parseInt(relationId));
    getRouter().navigateTo("ChatFragment", args);
  }

  private void onNotificationAlarm() {
    getRouter().navigateTo("NotificationsFragment");
  }

  /**
   * When StringUtils.isEmpty reports from_user_id as empty, no screen opens; a non-numeric id
   * makes parseInt throw.
   */
  private void onLikeMessageReceived(Intent intent) {
    String userId = intent.getStringExtra("from_user_id");

    if (!StringUtils.isEmpty(userId)) {
      Bundle args = new Bundle();
      args.putInt("user_id", Integer.parseInt(userId));
      getRouter().navigateTo("UserLikeFragment", args);
    }
  }

  private void logout() {
    DataStorage.clear();
    startActivity(new Intent(this, SplashActivity.class));
    finish();
  }

  /**
   * Also stores the count in DataStorage. Index 3 is MESSAGES in bottomNavBarItems. A count of 0
   * or less sets an empty string, so 5 shows "5" and 0 clears the badge.
   */
  public void setNotificationBadge(int count) {
    DataStorage.setNewNotifications(count);
    // badge is shown on the messages tab
    bottomNavigation.setNotification(count > 0 ? String.valueOf(count) : "", 3);
  }

  private void setUpBottomNavigation() {
    // Set title state
    bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

    // Set colors
    bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.green_main));
    bottomNavigation.setInactiveColor(Color.parseColor("#CBCBCB"));
    bottomNavigation.setDefaultBackgroundColor(Color.WHITE);
    bottomNavigation.setNotificationBackgroundColor(ContextCompat.getColor(this, R.color.notificationBadge));

    updateBottomNavigation();

    // Set listeners
    bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
      // Tapping an unselected tab opens that tab's first screen as the new root. Tapping the
      // selected tab calls onReselected when its first screen is on top, or backs to that first
      // screen when a deeper screen is showing, such as a chat inside MESSAGES. The returned
      // boolean tells the bar whether to select the tapped tab.
      StackType stackType = bottomNavBarItems.get(position);
      Class<? extends Fragment> firstInStack = stackType.getFirstScreenInStack();
      Fragment currentFragment = getCurrentFragment(topFragment);

      if (wasSelected) {
        // Class equality with the current fragment tells whether the tab already shows its first
        // screen.
        boolean tabRestarting = Utils.equals(firstInStack, currentFragment == null ? null : currentFragment.getClass());

        if (tabRestarting) {
          if (currentFragment instanceof BottomMenuItem) {
            ((BottomMenuItem) currentFragment).onReselected();
          }
        } else if (firstInStack != null) {
          getRouter().backTo(firstInStack.getSimpleName());
        }
        
        return false;
      }

      return openPageWithAuthCheck(firstInStack);
    });
  }

  /**
   * Rebuilds the items in the order bottomNavBarItems expects, then syncs the highlight and
   * visibility with the current top screen.
   */
  private void updateBottomNavigation() {
    AuthModel.isAuthorized();
    AHBottomNavigationItem navMap = new AHBottomNavigationItem(getString(R.string.bottom_item_map), R.drawable.ic_map);
    AHBottomNavigationItem navPeople = new AHBottomNavigationItem(getString(R.string.navigation_item_people), R.drawable.ic_people);
    AHBottomNavigationItem navStream = new AHBottomNavigationItem(getString(R.string.navigation_item_stream), R.drawable.ic_stream);
    AHBottomNavigationItem navMessages = new AHBottomNavigationItem(getString(R.string.navigation_item_messages), R.drawable.ic_messages);
    AHBottomNavigationItem navMore = new AHBottomNavigationItem(getString(R.string.navigation_item_more), R.drawable.ic_more);

    // Clearing first stops a rebuild from adding duplicate items.
    bottomNavigation.removeAllItems();

    bottomNavigation.addItem(navMap);

    bottomNavigation.addItem(navPeople);
    bottomNavigation.addItem(navStream);
    bottomNavigation.addItem(navMessages);

    bottomNavigation.addItem(navMore);

    manageBottomNavigation(getCurrentFragment(topFragment));
  }

  /**
   * A null or non-BottomMenuItem fragment leaves both selection and visibility unchanged.
   * Otherwise bottomMenuEnabled shows or hides the bar, and while it is shown, the fragment's
   * StackType tab is highlighted. Stack types outside the five listed cases only affect
   * visibility.
   */
  private void manageBottomNavigation(Fragment fragment) {
    if (fragment == null) return;
    if (!(fragment instanceof BottomMenuItem)) return;

    BottomMenuItem bottomFragment = (BottomMenuItem) fragment;

    boolean isBottomNavEnabled = bottomFragment.bottomMenuEnabled();
    StackType tabType = bottomFragment.getStackType();

    if (isBottomNavEnabled) {
      switch (tabType) {
        case MAP:
        case MESSAGES:
        case PEOPLE:
        case MORE:
        case STREAM:
          findAndSelectItem(tabType);
          break;
      }
    }

    ViewUtils.setVisibility(isBottomNavEnabled, bottomNavigation);
  }

  /**
   * indexOf returns -1 for a type not in the list, which selects nothing. The false argument
   * changes the selection without calling the tab listener, so no navigation is triggered.
   */
  private void findAndSelectItem(StackType stackType) {
    int itemIndex = bottomNavBarItems.indexOf(stackType);

    if (itemIndex >= 0) {
      bottomNavigation.setCurrentItem(itemIndex, false);
    }
  }

  /**
   * A null class opens nothing and returns false. Otherwise the screen becomes the new root, and
   * the result is the negation of AuthHelper.checkAuthAccess for its simple name.
   */
  private boolean openPageWithAuthCheck(Class<? extends Fragment> clazz) {
    if (clazz == null) return false;

    openPageNewRootScreen(clazz);

    return !AuthHelper.checkAuthAccess(clazz.getSimpleName());
  }

  @Override
  public void onBackPressed() {
    Fragment fragment = getCurrentFragment(topFragment);

    // A RootScreen on top closes the activity instead of letting the router go back.
    if (fragment instanceof RootScreen) {
      finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Disposes every subscription collected during the activity's life, which stops location
    // updates and pending network calls.
    compositeDisposable.clear();
  }

  @Override
  public void finish() {
    super.finish();
  }

  /**
   * Runs after the base class applies each router command. BackTo and Replace set topFragment to
   * the target key when it is a bottom-tab screen, and to null otherwise. Forward updates it only
   * for a bottom-tab key, so pushing a detail screen keeps the tab's key. Example:
   * Forward("ChatFragment") after "MessagesFragment" leaves topFragment as "MessagesFragment".
   */
  @Override
  public void onApplyCommand(Command command) {
    super.onApplyCommand(command);

    Command cmd = command;

    if (cmd instanceof BackTo) {
      BackTo backToCommand = (BackTo) cmd;
      String screenKey = backToCommand.getScreenKey();

      if (checkIsBottomFragment(screenKey)) {
        topFragment = screenKey;
      } else {
        topFragment = null;
      }
    }

    if (cmd instanceof Replace) {
      Replace replaceCommand = (Replace) cmd;
      String screenKey = replaceCommand.getScreenKey();

      if (checkIsBottomFragment(screenKey)) {
        topFragment = screenKey;
      } else {
        topFragment = null;
      }
    }

    if (cmd instanceof Forward) {
      Forward forwardCommand = (Forward) cmd;
      String screenKey = forwardCommand.getScreenKey();

      if (checkIsBottomFragment(screenKey)) {
        topFragment = screenKey;
      }
    }

    setTopFragment(topFragment);

    Log.d(TAG, "onApplyCommand: command=" + command);

    // Deferred through handlerHelper so the bar is synced after this command is processed, not
    // during it.
    handlerHelper.postDelayed(() -> manageBottomNavigation(getCurrentFragment(topFragment)));
  }

  /**
   * True only for the five tab root keys; null and every other key, including detail screens,
   * return false.
   */
  private boolean checkIsBottomFragment(String screenKey) {
    if (screenKey == null) return false;

    boolean isBottomFragment;

    switch (screenKey) {
      case "MapFragment":
        isBottomFragment = true;
        break;

      case "SearchPeopleFragment":
        isBottomFragment = true;
        break;

      case "MessagesFragment":
        isBottomFragment = true;
        break;

      case "StreamFragment":
        isBottomFragment = true;
        break;

      case "MoreFragment":
        isBottomFragment = true;
        break;

      default:
        isBottomFragment = false;
        break;
    }

    return isBottomFragment;
  }
}
