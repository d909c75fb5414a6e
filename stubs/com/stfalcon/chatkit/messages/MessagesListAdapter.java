// Stand-in for ChatKit (com.github.stfalcon:chatkit), which no registry here serves: the adapter of
// MessagesList. Position 0 is the newest message (the list is laid out reversed, newest at the
// bottom); older pages are appended at the end. Own messages (author id == sender id) sit on the
// right without an avatar, the others' on the left with their avatar.
package com.stfalcon.chatkit.messages;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage>
        extends RecyclerView.Adapter<MessagesListAdapter.MessageHolder> {

    /** Load more starts when the oldest shown message is this close to the end of the list. */
    private static final int LOAD_MORE_THRESHOLD = 5;

    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private final SparseArray<OnMessageViewClickListener<MESSAGE>> viewClickListeners = new SparseArray<>();
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;

    private int currentPage;
    private int previousTotal;
    private boolean loading;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            checkLoadMore(view);
        }
    };

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    /** Adds the newest message at the bottom, scrolling to it when asked. */
    public void addToStart(MESSAGE message, boolean scroll) {
        // Unlike ChatKit's adapter, this stub inserts no date headers between messages of
        // different days, here or in addToEnd, so adapter positions match the items list one to
        // one.
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Adds older messages above the shown ones. The list is taken newest first; reverse flips it
     * first.
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(older);
        }
        int start = items.size();
        items.addAll(older);
        notifyItemRangeInserted(start, older.size());
    }

    /** Clicks on the view with this id inside any message row go to the listener. */
    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> listener) {
        viewClickListeners.put(viewId, listener);
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout with no view types. ChatKit has separate incoming and
        // outgoing layouts, styled by the MessagesList attributes.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stub_chatkit_message, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageHolder holder, int position) {
        MESSAGE message = items.get(position);
        IUser user = message.getUser();
        boolean outgoing = user != null && senderId != null && senderId.equals(user.getId());

        ((LinearLayout) holder.itemView).setGravity(outgoing ? Gravity.END : Gravity.START);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(16 * holder.itemView.getResources().getDisplayMetrics().density);
        bubble.setColor(outgoing ? Color.rgb(0xDC, 0xF0, 0xFF) : Color.rgb(0xEE, 0xEE, 0xEE));
        holder.bubble.setBackground(bubble);

        if (outgoing) {
            holder.avatar.setVisibility(View.GONE);
        } else {
            holder.avatar.setVisibility(View.VISIBLE);
            if (imageLoader != null) {
                imageLoader.loadImage(holder.avatar, user == null ? null : user.getAvatar());
            }
        }

        String imageUrl = message instanceof MessageContentType.Image
                ? ((MessageContentType.Image) message).getImageUrl() : null;
        if (TextUtils.isEmpty(imageUrl)) {
            holder.image.setVisibility(View.GONE);
            holder.image.setImageDrawable(null);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            if (imageLoader != null) {
                imageLoader.loadImage(holder.image, imageUrl);
            }
        }

        String text = message.getText();
        holder.text.setText(text);
        holder.text.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        if (message.getCreatedAt() != null) {
            holder.time.setText(DateFormat.format("HH:mm", message.getCreatedAt()));
            holder.time.setVisibility(View.VISIBLE);
        } else {
            holder.time.setVisibility(View.GONE);
        }

        for (int i = 0; i < viewClickListeners.size(); i++) {
            View target = holder.itemView.findViewById(viewClickListeners.keyAt(i));
            if (target == null) {
                continue;
            }
            final OnMessageViewClickListener<MESSAGE> listener = viewClickListeners.valueAt(i);
            target.setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    listener.onMessageViewClick(v, items.get(at));
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = null;
    }

    /**
     * Asks for the next page once the oldest rows come into view; no new request goes out until the
     * list has grown since the last one.
     */
    private void checkLoadMore(RecyclerView view) {
        if (loadMoreListener == null || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        int total = layoutManager.getItemCount();
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && total > 0
                && layoutManager.findLastVisibleItemPosition() + LOAD_MORE_THRESHOLD >= total) {
            loading = true;
            previousTotal = total;
            currentPage++;
            loadMoreListener.onLoadMore(currentPage, total);
        }
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final ViewGroup bubble;
        final ImageView image;
        final TextView text;
        final TextView time;

        MessageHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.messageUserAvatar);
            bubble = itemView.findViewById(R.id.stub_chatkit_bubble);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.stub_chatkit_text);
            time = itemView.findViewById(R.id.stub_chatkit_time);
        }
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }
}
