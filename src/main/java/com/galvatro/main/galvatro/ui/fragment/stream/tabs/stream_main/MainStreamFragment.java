/*
 * Shows a stream of posts in a RecyclerView with pull-to-refresh and endless paging, and acts as
 * the view for MainStreamPresenter, which does the data work. The stream mode from the arguments
 * reaches the presenter before the layout is inflated. onViewCreated then wires the listeners,
 * registers the item renderers and starts the first load. While started, the fragment listens on
 * the default EventBus for a refresh event. Presenter callbacks open dialogs, the image viewer,
 * links and a YouTube player activity.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.EndlessScrollListener;
import com.galvatro.main.galvatro.core.base.BaseAdapterFragment;
import com.galvatro.main.galvatro.core.base.stub.StubsEnum;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.event.AppEvent;
import com.galvatro.main.galvatro.ui.fragment.more.render.SeparatorViewRender;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.render.StreamItemRender;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.render.StreamPollItemRender;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.BaseStreamItemViewModel;
import com.galvatro.main.galvatro.utils.KeyApiUtils;
import com.flipkart.youtubeview.activity.YouTubeActivity;
import com.github.vivchar.rendererrecyclerviewadapter.LoadMoreViewRenderer;
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter;
import com.kotlinpermissions.KotlinPermissions;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainStreamFragment extends BaseAdapterFragment implements MainStreamView {

    public static final String TAG = "MainStreamFragment";

    /**
     * Package-private so the generated presenter binder can assign it. It is filled before
     * onCreateView uses it.
     */
    @InjectPresenter
    MainStreamPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Mode 0 is the default. Only mode 2 changes behaviour here, by showing the my-posts stub.
     */
    int streamMode;

    /**
     * Stores the type under the "streamMode" key, which onCreateView reads back. Fragment
     * arguments are restored when the system recreates the fragment.
     */
    public static Fragment newInstance(int type) {
        Fragment fragment = new MainStreamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("streamMode", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset first so that missing arguments give mode 0. getInt also returns 0 when the key is
        // absent.
        streamMode = 0;
        if (getArguments() != null) {
            streamMode = getArguments().getInt("streamMode");
        }
        // Must run before onViewCreated calls loadData, so the first load already uses the right
        // mode.
        presenter.setStreamMode(streamMode);
        return inflater.inflate(R.layout.fragment_mainsteam, container, false);
    }

    /**
     * Because sticky is true, a STREAM_REFRESH posted before onStart registers this fragment is
     * still delivered on registration. MAIN runs the handler on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final AppEvent event) {
        // Any other event is ignored.
        if (event == AppEvent.STREAM_REFRESH) presenter.loadData(false);
    }

    @Override
    public void showComplainDialog(BaseViewModel model) {
        // The activity context builds the dialog, and the presenter fills in its content.
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
        presenter.showComplain(model, builder);
    }

    @Override
    public void showSaveImageDialog(String imageUrl) {
        // The save dialog appears only after write-storage permission is granted. A denial shows a
        // toast and no dialog.
        KotlinPermissions.with(getActivity())
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onAccepted(permissions -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
                    presenter.showSaveImageDialog(builder, imageUrl);
                })
                .onDenied(permissions -> Toast.makeText(getContext(), R.string.error_storage_permissions, Toast.LENGTH_SHORT).show()
                ).ask();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events arrive only while the fragment is started
        // and registration never happens twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoading(true);
        // Paging arguments are forwarded to the presenter unchanged.
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int pg, int m) {
                presenter.onLoadMore(pg, m);
            }
        });

        // Pull-to-refresh triggers the same reload as the refresh event.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadData(false));

        // Renderers are registered before the first load is requested.
        setupAdapter();
        presenter.loadData(false);
        presenter.loadNewPeople();
    }

    @Override
    public void showStub() {
        // Only stream mode 2 shows a stub
        switch (streamMode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                showStub(true, StubsEnum.MY_POSTS_STUB);
                break;
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showImage(BaseStreamItemViewModel model) {
        // Opens a single-image gallery of the item's content URL, with zoom and swipe-to-dismiss.
        new ImageViewer.Builder<>(getBaseActivity(), Collections.singletonList(model.getContentUrl()))
                .allowZooming(true)
                .allowSwipeToDismiss(true)
                .show();
    }

    /**
     * Registers the poll, separator, load-more and stream item renderers on the base adapter, then
     * attaches that adapter to the RecyclerView. The poll and stream renderers get the presenter
     * so item actions reach it.
     */
    private void setupAdapter() {
        registerRender(new StreamPollItemRender(presenter));

        registerRender(new SeparatorViewRender(SeparatorViewModel.class));

        //loadMore
        registerRender(new LoadMoreViewRenderer(R.layout.load_more_layout));

        //stream
        registerRender(new StreamItemRender(presenter));

        setAdapter(getAdapter());
    }

    @Override
    public void openLink(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showVideo(String videoId) {
        Intent intent = new Intent(getContext(), YouTubeActivity.class);
        // YouTubeActivity reads the API key from getDecodedKey and the video id from these extras.
        intent.putExtra("apiKey", KeyApiUtils.getDecodedKey());
        intent.putExtra("videoId", videoId);
        startActivity(intent);
    }

    @Override
    public void updateActionBar(ActionBar actionBar) {
        super.updateActionBar(actionBar);
        // The base setup runs first, then the up arrow is turned off.
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void setAdapter(RendererRecyclerViewAdapter adapter) {
        // setupAdapter calls this with getAdapter() to attach the adapter to the bound
        // RecyclerView.
        recyclerView.setAdapter(adapter);
    }
}
