/*
 * Base fragment for list screens that owns a diff-enabled RendererRecyclerViewAdapter, a loading
 * manager and a full-screen empty-state stub. Each time a view is created, the loading manager is
 * attached, the superclass sets up, and then a fresh adapter is built for subclasses to register
 * renderers on. Item lists arrive through buildAdapter, and progress calls pass straight to the
 * loading manager, which is released in onDestroyView. Stubs are inflated from a StubsEnum entry
 * and added to the fragment's root view.
 */
package com.galvatro.main.galvatro.core.base.extended;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.load_manager.LoadingLayoutControl;
import com.galvatro.main.galvatro.common.load_manager.LoadingLayoutManager;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.stub.StubsEnum;
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer;

import java.util.List;

public abstract class BaseExtAdapterFragment extends BaseExtFragment implements LoadingLayoutControl {

    private final LoadingLayoutManager loadingLayoutManager = new LoadingLayoutManager();
    private RendererRecyclerViewAdapter recyclerViewAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The loading manager is attached to every created view, a restored one too.
        loadingLayoutManager.onViewCreated(view);
        super.onViewCreated(view, savedInstanceState);
        // A new adapter replaces the old one on every view creation, so renderers must be
        // registered after this runs, for example after calling super.onViewCreated; before that
        // the field is null.
        createAdapter();
    }

    void createAdapter() {
         recyclerViewAdapter = new RendererRecyclerViewAdapter();
         recyclerViewAdapter.enableDiffUtil();
    }

    protected void registerRender(BaseViewRender render) {
        recyclerViewAdapter.registerRenderer(render);
    }


    protected void registerRender(ViewRenderer viewRenderer) {
        recyclerViewAdapter.registerRenderer(viewRenderer);
    }


    protected void registerRender(BaseViewRender... renders) {
        for (BaseViewRender render : renders) {
            recyclerViewAdapter.registerRenderer(render);
        }
    }

    public void buildAdapter(List<? extends ViewModel> items) {
        if (items != null) {
            // A null list is ignored, as is a list whose first entry is null: [null, a] leaves the
            // current rows in place, while an empty list clears them.
            if (items.size() > 0 && items.get(0) == null) {
                return;
            }
            recyclerViewAdapter.setItems(items);
            recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public abstract void setAdapter(RendererRecyclerViewAdapter adapter);

    public RendererRecyclerViewAdapter getAdapter() {
        return recyclerViewAdapter;
    }

    public void showLoadMore() {
        recyclerViewAdapter.showLoadMore();
    }

    public void hideLoadMore() {
        recyclerViewAdapter.hideLoadMore();
    }


    //loading layout control

    @Override
    public void showFullScreenProgress() {
        loadingLayoutManager.showFullScreenProgress();
    }

    @Override
    public void showFullScreenProgress(ViewGroup parent) {
        loadingLayoutManager.showFullScreenProgress(parent);
    }

    @Override
    public void hideFullScreenProgress() {
        loadingLayoutManager.hideFullScreenProgress();
    }

    @Override
    public void manageFullScreenProgress(boolean status) {
        loadingLayoutManager.manageFullScreenProgress(status);
    }

    //loading layout control

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadingLayoutManager.onDestroy();
    }

    public void showStub(boolean status, StubsEnum stubType) {
        showStub(status, stubType, null);
    }

    /**
     * Shows or removes a full-screen stub; any failure, such as a root view that is not a
     * ViewGroup, is caught and only printed.
     */
    public void showStub(boolean status, StubsEnum stubType, View.OnClickListener onStubButtonClick) {
        try {
            View rootView = getView();
            // There is no view before creation or after destruction, so there is nothing to attach
            // to.
            if (rootView == null)
                return;

            if (status) {
                // Inflated without a parent, so its layout params are set here to fill the root.
                ConstraintLayout stubView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.generic_stub, null, false);
                stubView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

                ImageView stubImage = stubView.findViewById(R.id.stubImage);
                TextView title = stubView.findViewById(R.id.stubTitle);
                TextView stubContent = stubView.findViewById(R.id.stubContentText);
                Button stubActionButton = stubView.findViewById(R.id.stubActionButton);

                stubImage.setImageDrawable(ContextCompat.getDrawable(getContext(), stubType.getDrawable()));
                title.setText(getResources().getString(stubType.getTitle()));
                // A zero resource id means the entry has no content text, and the text view keeps
                // its layout default.
                if (stubType.getContent() != 0) {
                    stubContent.setText(getString(stubType.getContent()));
                }

                // The button is shown only when the entry has button text and a listener was
                // passed; otherwise it keeps the layout's visibility.
                if (stubType.getButtonText() != 0 && onStubButtonClick != null) {
                    stubActionButton.setVisibility(View.VISIBLE);
                    stubActionButton.setText(stubType.getButtonText());
                    stubActionButton.setOnClickListener(onStubButtonClick);
                }

                ViewGroup container = (ViewGroup) rootView;
                // Each true call appends a fresh stub as the root's last child.
                container.addView(stubView);
            } else {
                // Removes the view with id stubRoot that findViewById returns first under the
                // root.
                View stubView = rootView.findViewById(R.id.stubRoot);
                ViewGroup parent = (ViewGroup) rootView;
                parent.removeView(stubView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
