/*
 * Screen that lists countries for the user to pick from, with a search box that narrows the list.
 * onViewCreated reads a request code from the arguments, starts the presenter's load, sets up the
 * action bar and registers row renderers. The presenter later pushes row view models back through
 * buildAdapter. Row taps and search text go straight to the presenter, which filters the rows or
 * reports the chosen country and leaves the screen.
 */
package com.galvatro.main.galvatro.ui.fragment.more.choseRegion;

import android.app.SearchManager;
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.renders.SimpleTextRenderItem;
import com.galvatro.main.galvatro.core.base.BaseAdapterFragment;
import com.galvatro.main.galvatro.ui.fragment.more.render.SeparatorViewRender;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel;
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter;

public class ChoseRegionFragment extends BaseAdapterFragment implements ChoseRegionView {

    public static final String TAG = "ChoseRegionFragment";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @InjectPresenter
    ChoseRegionPresenter presenter;

    /**
     * Callers put an int under "request_code" in args for onViewCreated to read; Bundle.getInt
     * yields 0 when that key is absent.
     */
    public static ChoseRegionFragment newInstance(Bundle args) {
        ChoseRegionFragment fragment = new ChoseRegionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_chose_country, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The code is passed along in the country-chosen event so the opening screen can tell
        // which of its requests was answered.
        int requestCode = getArguments().getInt("request_code");
        // Results are observed on the main thread, so they can't arrive before setupAdapter below
        // has registered the renderers in this same call.
        presenter.loadCountries(requestCode);
        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            // The title is blanked but left enabled, and the up arrow gives a way back.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        setupAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_region, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (menuItem != null) ? (SearchView) menuItem.getActionView() : null;
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getBaseActivity().getComponentName()));
            // setIconified(false) opens the field at once, so the user can type without first
            // tapping the search icon.
            searchView.setIconified(false);
            // Each change to the query text reaches the presenter's onQueryTextChange, which
            // refilters the list.
            searchView.setOnQueryTextListener(presenter);
        }
    }

    private void setupAdapter() {
        registerRender(new SeparatorViewRender(SeparatorViewModel.class));
        // The presenter is handed to the text render; it is the OnItemClickListener whose
        // onItemClicked receives the tapped row's id.
        registerRender(new SimpleTextRenderItem(presenter));
        setAdapter(getAdapter());
    }

    @Override
    public void setAdapter(RendererRecyclerViewAdapter adapter) {
        // Called from setupAdapter with the base class's adapter; the view-state can also replay
        // it to a recreated view.
        recyclerView.setAdapter(adapter);
    }
}
