/*
 * Shows the blocked users in a RecyclerView where swiping a row away unblocks that user.
 * onViewCreated registers the row renders and the adapter, attaches the swipe handler and an
 * endless scroll listener, shows the loader, then asks the presenter for the first page. From then
 * on the presenter drives the screen through the BlockedUsersView calls, which this fragment maps
 * onto its RecyclerView and stub.
 */
package com.galvatro.main.galvatro.ui.fragment.blocked_users;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.EndlessScrollListener;
import com.galvatro.main.galvatro.core.adapter.SwipeRendererRecyclerViewAdapter;
import com.galvatro.main.galvatro.core.base.BaseSwipeAdapterFragment;
import com.galvatro.main.galvatro.core.base.stub.StubsEnum;
import com.galvatro.main.galvatro.ui.fragment.blocked_users.render.BlockedUserRender;
import com.galvatro.main.galvatro.ui.fragment.blocked_users.viewmodel.BlockedUserViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.render.SeparatorViewRender;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel;
import com.galvatro.swipe_recycler.SwipeToDeleteCallback;

public class BlockerUsersFragment extends BaseSwipeAdapterFragment implements BlockedUsersView {

    public static final String TAG = "BlockerUsersFragment";

    @BindView(R.id.myCarRecycler)
    RecyclerView recyclerView;

    @InjectPresenter
    BlockedUsersPresenter presenter;

    /**
     * Arguments are an empty Bundle; the screen needs no parameters.
     */
    public static BlockerUsersFragment newInstance() {
        Bundle args = new Bundle();
        BlockerUsersFragment fragment = new BlockerUsersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blocked_users, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAdapter();
        SwipeToDeleteCallback swipeHandler = new SwipeToDeleteCallback(getBaseActivity()) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is read before removal, and the adapter and the presenter each
                // remove that same index, so both lists shrink together and later positions keep
                // matching.
                int position = viewHolder.getAdapterPosition();
                getAdapter().removeItem(position);
                presenter.removeBlockUser(position);
            }
        };
        new ItemTouchHelper(swipeHandler).attachToRecyclerView(recyclerView);

        // The loader goes up before the request starts; the presenter hides it on success and on
        // failure.
        showLoading(true);
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The page number is sent one higher, though the presenter picks the page from the
                // last "next" link instead.
                presenter.onLoadMore(page + 1, totalItemsCount);
            }
        });

        presenter.loadBlackList();
    }

    /**
     * Both renders are registered before the adapter is attached, so user rows use
     * item_blocked_user and separator rows use the separator render.
     */
    private void setupAdapter() {
        registerRender(new BlockedUserRender(BlockedUserViewModel.class, R.layout.item_blocked_user));
        registerRender(new SeparatorViewRender(SeparatorViewModel.class));
        setAdapter(getAdapter());
    }

    @Override
    public void updateActionBar(ActionBar actionBar) {
        super.updateActionBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.block_fragment_title);
    }

    @Override
    public void setAdapter(SwipeRendererRecyclerViewAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showStub(boolean enable) {
        showStub(enable, StubsEnum.BLOCKED_STUB);
    }
}
