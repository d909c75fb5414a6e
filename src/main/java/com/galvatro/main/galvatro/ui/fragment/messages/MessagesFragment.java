/*
 * Chat list screen that delegates every load to MessagesPresenter. It shows cached chats first,
 * then reloads on a swipe, on scrolling to the end, on the "EVENT_UPDATE_MESSAGES" SimpleBus event
 * and on a sticky REFRESH_MESSAGES EventBus event. The presenter calls back through MessagesView
 * to stop the refresh spinner, show the empty stub, or open a per-chat bottom sheet that blocks
 * the user or removes the chat. The SimpleBus listener is registered in onViewCreated and removed
 * in onDestroy; the EventBus subscription runs from onStart to onStop.
 */
package com.galvatro.main.galvatro.ui.fragment.messages;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.bus.SimpleBus;
import com.galvatro.main.galvatro.common.EndlessScrollListener;
import com.galvatro.main.galvatro.core.base.BaseAdapterFragment;
import com.galvatro.main.galvatro.core.base.stub.StubsEnum;
import com.galvatro.main.galvatro.core.navigation.StackType;
import com.galvatro.main.galvatro.event.AppEvent;
import com.galvatro.main.galvatro.ui.fragment.messages.render.MessageItemRender;
import com.galvatro.main.galvatro.ui.fragment.more.render.SeparatorViewRender;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessagesFragment extends BaseAdapterFragment implements MessagesView {

    public static final String TAG = "MessagesFragment";

    /**
     * Kept in a field so the same instance can be unregistered in onDestroy.
     */
    SimpleBus.OnEventReceivedListener onEventReceivedListener =
            new SimpleBus.OnEventReceivedListener() {
                @Override
                public void onReceived(String action) {
                    presenter.loadData(false);
                    // The fragment must be attached when this runs, because removeNotification
                    // dereferences the context.
                    removeNotification(getContext(), 900);
                }
            };

    /**
     * Filled through MessagesFragment$$PresentersBinder, which assigns it directly, so it must
     * stay package-visible.
     */
    @InjectPresenter
    MessagesPresenter presenter;
    /**
     * MessagesFragment_ViewBinding assigns this together with toolbar and swipeRefreshLayout.
     */
    @BindView(R.id.chatsRecyclerView)
    RecyclerView recyclerView;
    @BindView(com.patloew.rxlocation.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public static Fragment newInstance() {
        Fragment fragment = new MessagesFragment();
        return fragment;
    }

    /**
     * Cancels notificationId and then every notification this app has posted; context must be
     * non-null.
     */
    public void removeNotification(Context context, int notificationId) {
        NotificationManager notificationManager =
                (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            notificationManager.cancelAll();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_messages,container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setNotificationEnabled(true);
        super.onViewCreated(view, savedInstanceState);
        // A pull reloads messages, and the presenter ends the spinner through hideSwipeToRefresh.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.loadMessages();
        });
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The listener's page is shifted up by one before it reaches the presenter, so a
                // reported page 1 requests page 2.
                presenter.onLoadMore(page + 1, totalItemsCount);
            }
        });
        // Paired with the unregister in onDestroy; each "EVENT_UPDATE_MESSAGES" reloads data and
        // clears notifications.
        GalvatroApp.getInstance().getApplicationComponent().getSimpleBus().registerEventListener("EVENT_UPDATE_MESSAGES", onEventReceivedListener);

        setupToolbar();
        // setupAdapter registers the renders before it attaches the adapter to the list.
        setupAdapter();
        // The loading state is switched on before the cached data is requested, so the screen
        // starts in the loading view.
        showLoading(true);
        presenter.loadCached();
    }

    @Override
    public void hideSwipeToRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void openBottomDialog(int userId, int chatId) {
        // Only the block and remove items do anything: block passes userId, remove passes chatId,
        // and any other item is ignored.
        new BottomSheetBuilder(getContext(), R.style.AppTheme_BottomSheetDialog)
                .setMode(0)
                .setMenu(R.menu.menu_bottom_messages)
                .setItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.blockUser:
                            presenter.blockChat(userId);
                            break;
                        case R.id.removeChat:
                            presenter.removeChat(chatId);
                            break;
                    }
                })
                .createDialog()
                .show();
    }

    /**
     * newInstance calls this, and the system needs it public and argument-free to recreate the
     * fragment.
     */
    public MessagesFragment() {
    }

    @Override
    public void onDestroy() {
        // Stops the bus from calling onEventReceivedListener, which uses the presenter and this
        // fragment's context.
        GalvatroApp.getInstance().getApplicationComponent().getSimpleBus().unregister(onEventReceivedListener);
        super.onDestroy();
    }

    @Override
    public void showStub(boolean show) {
        // Chooses the messages-specific stub for the empty state.
        showStub(show, StubsEnum.MESSAGES_STUB);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.notificationMenuItem:
                // Navigates by the screen key string; returning true marks the item as handled.
                getRouter().navigateTo("NotificationsFragment");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public StackType getStackType() {
        return StackType.MESSAGES;
    }

    @Override
    public boolean bottomMenuEnabled() {
        return true;
    }

    private void setupAdapter() {
        registerRender(new SeparatorViewRender(SeparatorViewModel.class));
        registerRender(new MessageItemRender(presenter));
        // getAdapter comes from the base class, and the setAdapter override below attaches it to
        // recyclerView.
        setAdapter(getAdapter());
    }

    public void setupToolbar() {
        // Leaves the action bar unchanged when the fragment has no view.
        if (getView() == null) {
            return;
        }
        // Assumes the activity has a support action bar set, since the result is used without a
        // null check.
        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        actionBar.setTitle(R.string.title_messages);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is sticky, so a REFRESH_MESSAGES posted while this fragment was stopped
        // is still delivered on the main thread right after registering.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop keeps events away from a stopped fragment.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        // Every AppEvent other than REFRESH_MESSAGES is ignored.
        switch (event) {
            case REFRESH_MESSAGES:
                presenter.loadMessages();
                break;
        }
    }

    @Override
    public void updateActionBar(ActionBar actionBar) {
        super.updateActionBar(actionBar);
        // Hides the up arrow again after the base update, matching setupToolbar.
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void setAdapter(RendererRecyclerViewAdapter adapter) {
        // Sends the adapter to this screen's recyclerView, which must already be bound.
        recyclerView.setAdapter(adapter);
    }
}
