/*
 * Renders a stream row that holds a horizontal list of people. Each bind fills a nested adapter
 * owned by this render with the model's people, or with one loading row when there are none. It
 * then attaches that adapter to the row's list. A tap on a person goes through a small inner
 * listener to the outer click listener.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.render;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.AdapterItemClickListener;
import com.galvatro.main.galvatro.common.renders.LoadingProgressRender;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.core.base.viewmodel.LoadingProgressViewModel;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.ActionsStream;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.MiniPeopleItemViewModel;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.NewPeopleViewModel;
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.Collections;

public class NewPeopleRender extends BaseViewRender {
    /**
     * One adapter per render instance, reused by every holder this render binds. Each bind
     * replaces its items and attaches it again, so two such rows on screen at once would share the
     * same items.
     */
    private RendererRecyclerViewAdapter recyclerViewAdapter = new RendererRecyclerViewAdapter();

    public NewPeopleRender(AdapterItemClickListener<BaseViewModel> clickListener) {
        super(NewPeopleViewModel.class, R.layout.stream_item_new_people);

        // Diff updates are on, so later setItems calls update only the rows that changed. A tap on
        // a person goes to the outer listener with OPEN_NEW_USER and no extras.
        recyclerViewAdapter.enableDiffUtil();
        recyclerViewAdapter.registerRenderer(new PeopleNewItemRender(item -> clickListener.onItemClicked(ActionsStream.OPEN_NEW_USER, item, null)));
        recyclerViewAdapter.registerRenderer(new LoadingProgressRender());
    }

    @Override
    public void bindView(BaseViewModel model, BaseViewHolder viewHolder) {
        super.bindView(model, viewHolder);

        RecyclerView newPeopleList = viewHolder.itemView.findViewById(R.id.new_people_recycler);
        // A new horizontal layout manager is set on every bind, replacing whatever the recycled
        // list held before.
        newPeopleList.setLayoutManager(new LinearLayoutManager(newPeopleList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        NewPeopleViewModel data = (NewPeopleViewModel) model;
        // CollectionUtils.isEmpty is true for both a null and an empty list, so either case shows
        // the single loading row instead of people.
        if (!CollectionUtils.isEmpty(data.getPeopleList())) {
            recyclerViewAdapter.setItems(data.getPeopleList());
        } else {
            recyclerViewAdapter.setItems(Collections.singletonList(new LoadingProgressViewModel()));
        }
        // Attached after setItems, so the list picks up the adapter already holding this model's
        // items.
        newPeopleList.setAdapter(recyclerViewAdapter);

    }

    /**
     * Lets the inner render report a tapped person without knowing the outer action codes or
     * listener type.
     */
    private interface NewPeopleClickListener {
        void onNewPeopleClick(MiniPeopleItemViewModel item);
    }

    private class PeopleNewItemRender extends BaseViewRender {
        private final NewPeopleClickListener onClickListener;

        PeopleNewItemRender(NewPeopleClickListener onClickListener) {
            super(MiniPeopleItemViewModel.class, R.layout.people_new_item_mini);
            this.onClickListener = onClickListener;
        }

        @Override
        public void bindView(BaseViewModel model, BaseViewHolder viewHolder) {
            super.bindView(model, viewHolder);
            // Installed again on every bind, so a recycled row always reports the model it was
            // bound to last.
            viewHolder.itemView.setOnClickListener((v) -> onClickListener.onNewPeopleClick((MiniPeopleItemViewModel) model));
        }
    }
}
