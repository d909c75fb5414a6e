/*
 * Shows a swipeable, endlessly scrolling list of notifications or comments and sends user actions
 * to NotificationsPresenter, which reports back through the NotificationsView callbacks.
 * onViewCreated registers the item renderers and starts the loading state. It also wires
 * swipe-to-delete, paging, tab switching and read-all to the presenter. buildAdapter ends the
 * loading state once items arrive. Gift notifications open a dialog whose action navigates to the
 * gift catalog for the sender. While started, the fragment listens for sticky OpenScreenEvent
 * posts and navigates to the screen each one names.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.EndlessScrollListener;
import com.galvatro.main.galvatro.common.dialog.RoundedDialogFragment;
import com.galvatro.main.galvatro.core.adapter.SwipeRendererRecyclerViewAdapter;
import com.galvatro.main.galvatro.core.base.BaseSwipeAdapterFragment;
import com.galvatro.main.galvatro.core.base.stub.StubsEnum;
import com.galvatro.main.galvatro.event.OpenScreenEvent;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.models.gifts.Gift;
import com.galvatro.main.galvatro.ui.fragment.more.render.SeparatorViewRender;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel;
import com.galvatro.main.galvatro.ui.fragment.notifications.render.CommentNotifyItemRender;
import com.galvatro.main.galvatro.ui.fragment.notifications.render.NotificationItemAdsRender;
import com.galvatro.main.galvatro.ui.fragment.notifications.render.NotificationItemRender;
import com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.NotificationItemViewModel;
import com.galvatro.main.galvatro.views.SwitchMultiButton;
import com.galvatro.swipe_recycler.SwipeToDeleteTargetHoldersCallback;
import com.github.vivchar.rendererrecyclerviewadapter.LoadMoreViewRenderer;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationsFragment extends BaseSwipeAdapterFragment implements NotificationsView {
    public static final String TAG = "NotificationsFragment";

    public static NotificationsFragment newInstance(Bundle args) {
        // A null argument becomes an empty Bundle, so the fragment always has arguments set
        // through this factory.
        Bundle bundle = args != null ? args : new Bundle();

        NotificationsFragment fragment = new NotificationsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Package-private so the presenter binder can assign it directly before the view uses it.
     */
    @InjectPresenter
    NotificationsPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.switchButton)
    SwitchMultiButton switchMultiButton;

    @BindView(R.id.readAllButton)
    ImageView readAllButton;

    /**
     * Bound to the looper of the thread that builds the fragment; it defers stub updates and is
     * cleared in onDestroy.
     */
    private final Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notifications, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Renderers must be registered before items are built or swiped, since the swipe callback
        // reads from the same adapter.
        setupAdapter();

        showLoading(true);

        SwipeToDeleteTargetHoldersCallback callback = new SwipeToDeleteTargetHoldersCallback(getBaseActivity()) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                int position = viewHolder.getAdapterPosition();
                // The model is read before removal, because removing the item shifts the positions
                // that follow it.
                ViewModel model = getAdapter().getItem(position);
                getAdapter().removeItem(position);
                // Only notification items are reported to the presenter; comment or ad rows are
                // removed from the list alone.
                if (model instanceof NotificationItemViewModel) {
                    presenter.removeNotification(((NotificationItemViewModel) model).getId());
                }
            }
        };

        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int totalItemsCount, int dataItemCount) {
                // The presenter receives the count plus one, so with 20 items loaded it is asked
                // for 21.
                presenter.onLoadMore(totalItemsCount + 1, dataItemCount);
            }
        });

        // The presenter itself handles tab switches.
        switchMultiButton.setOnSwitchListener(presenter);

        readAllButton.setOnClickListener(view1 -> presenter.readAll());
    }

    @Override
    public void test() {
        // Tab 0 reloads notifications, and any other tab reloads comments.
        if (switchMultiButton.getSelectedTab() == 0) {
            presenter.loadNotification();
        } else {
            presenter.loadComments();
        }

    }

    @Override
    public void showGiftDialog(ProfileType senderUser, Gift gift) {
        // A missing name becomes an empty string, while a missing avatar stays null and is passed
        // to the dialog as null.
        String senderName = "";
        if (senderUser.getName() != null) {
            senderName = senderUser.getName();
        }

        String senderAvatar = null;

        ProfileType.Photo avatar = senderUser.getAvatar();

        if (avatar != null) {
            senderAvatar = avatar.getSizeMedium();
        }

        RoundedDialogFragment fragment = RoundedDialogFragment.Companion.newInstance(senderName,
                senderAvatar, gift.getImageOriginal(), gift.getTitle(),
                () -> {
                    // The dialog's action opens the gift catalog preset with the sender's id, then
                    // returns Unit to satisfy the dialog's function type.
                    sendGift(senderUser.getId());
                    return Unit.INSTANCE;
                });

        // The fragment is added under the literal tag "TAG", not under the class's TAG constant.
        fragment.show(getChildFragmentManager(), "TAG");
    }

    private void sendGift(int userId) {
        Bundle args = new Bundle();
        args.putInt("user_id", userId);
        // The catalog screen reads the recipient from the "user_id" argument.
        getRouter().navigateTo("GiftCatalogFragment", args);
    }

    @Override
    public void onDestroy() {
        // Dropping pending posts keeps a queued showStub from touching the view after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void showStub(boolean isNeedToShow) {
        // Posting defers the stub change to a later pass of the handler's looper instead of
        // running it inside the presenter's call.
        handler.post(() -> showStub(isNeedToShow, StubsEnum.NOTIFICATIONS_STUB));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OpenScreenEvent event) {
        getRouter().navigateTo(event.getScreenKey(), event.getBundle());
        // The sticky event is removed once it has been handled, so registering again in a later
        // onStart does not navigate a second time.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with unregister in onStop. A sticky event posted while the fragment is stopped is
        // delivered on the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void buildAdapter(List<? extends ViewModel> items) {
        super.buildAdapter(items);
        // Loading ends only after the base class has built the list from the delivered items.
        showLoading(false);
    }

    @OnClick(R.id.buttonBack)
    public void onButtonBackClick() {
        getRouter().exit();
    }

    private void setupAdapter() {
        registerRender(new NotificationItemRender(presenter));
        registerRender(new CommentNotifyItemRender((model, position) -> presenter.onCommentClick(model, position)));
        registerRender(new SeparatorViewRender(SeparatorViewModel.class));
        registerRender(new LoadMoreViewRenderer(R.layout.load_more_layout));
        registerRender(new NotificationItemAdsRender());
        // The override below attaches the base class's adapter to this layout's recycler view.
        setAdapter(getAdapter());
    }

    @Override
    public void setAdapter(SwipeRendererRecyclerViewAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
