/*
 * Loads the user's blocked list page by page from BlockedUserModel, turns each entry into a user
 * row followed by a separator row, and pushes the growing list to the view. Requests run on the io
 * scheduler and deliver on the main thread, and each subscription is registered through
 * addDisposable. The models list is shared by the first load, load-more and removal, and its
 * indexes track the adapter rows, so a swipe position indexes it directly. Paging follows the
 * "next" link of the last page received, kept in blockedResult.
 */
package com.galvatro.main.galvatro.ui.fragment.blocked_users;

import android.net.Uri;
import android.widget.Toast;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.core.base.mapper.SeparatorViewModelMapper;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.models.BlockedUserModel;
import com.galvatro.main.galvatro.models.dto.BlockedUsersListType;
import com.galvatro.main.galvatro.ui.fragment.blocked_users.mapper.BlockerUserMapper;
import com.galvatro.main.galvatro.ui.fragment.blocked_users.viewmodel.BlockedUserViewModel;
import com.galvatro.main.galvatro.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BlockedUsersPresenter extends BaseAdapterPresenter<BlockedUsersView> {

    private final BlockedUserModel blockedUserModel = new BlockedUserModel();
    /**
     * Rows in adapter order; every blocked user is added together with a separator row right after
     * it, so one page of 3 users adds 6 rows.
     */
    private final List<BaseViewModel> models = new ArrayList<>();
    /**
     * Last page received; it is null until the first page arrives, and its next link decides
     * whether onLoadMore asks for more.
     */
    private BlockedUsersListType blockedResult;
    private int currentPage = 1;

    /**
     * Always starts from page 1. The map step runs after observeOn(mainThread), so it updates the
     * view on the main thread before onLoadingBlackList adds the rows, and an empty first page
     * turns the stub on.
     */
    public void loadBlackList() {
        addDisposable(blockedUserModel.getBlackList(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(blockedUsersListType -> {
                    getViewState().showStub(blockedUsersListType.getResults().size() == 0);
                    getViewState().showLoading(false);
                    return blockedUsersListType;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoadingBlackList, throwable -> {
                    // On failure the stub is shown only if no rows have been loaded yet.
                    getViewState().showLoading(false);
                    getViewState().showStub(models.isEmpty());
                }));
    }

    /**
     * Rows are appended, not replaced, and the whole list goes to buildAdapter each time.
     */
    private void onLoadingBlackList(BlockedUsersListType blockedUsersListType) {
        this.blockedResult = blockedUsersListType;
        for (BlockedUsersListType.BlockUserElementType element : blockedUsersListType.getResults()) {
            models.add(BlockerUserMapper.map(element));
            models.add(SeparatorViewModelMapper.map(1));
        }
        getViewState().buildAdapter(models);
    }

    public void removeBlockUser(int adapterPosition) {
        // The row has left the adapter, so it leaves this list too and the later positions match.
        BaseViewModel removed = models.remove(adapterPosition);
        // Swiping a separator row only drops it locally; only user rows trigger removeUserBlock.
        // On a server error a toast is shown and the row stays removed from the list.
        if (removed instanceof BlockedUserViewModel) {
            BlockedUserViewModel viewModel = (BlockedUserViewModel) removed;
            addDisposable(blockedUserModel.removeUserBlock(viewModel.getId(), viewModel.getBlockPlace())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {},
                            throwable -> Toast.makeText(getContext(), R.string.error_on_delete, Toast.LENGTH_SHORT).show()));
        }
    }

    /**
     * The page and totalItemsCount arguments are not used; the page number comes only from the
     * stored link.
     */
    public void onLoadMore(int page, int totalItemsCount) {
        // The next page number is the "next" link's page parameter
        if (blockedResult != null && !StringUtils.isEmpty(blockedResult.getNext())) {
            // A link with "page=3" yields 3. Nothing is requested while the link is empty or
            // null.
            loadMore(Integer.valueOf(Uri.parse(blockedResult.getNext()).getQueryParameter("page")));
        }
    }

    /**
     * The parameter hides the currentPage field, which this method leaves unchanged; errors are
     * ignored.
     */
    private void loadMore(int currentPage) {
        addDisposable(blockedUserModel.getBlackList(currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoadedMoreSuccess, throwable -> {}));
    }

    /**
     * Same row building as the first load, without stub or loader changes; storing the new page
     * moves paging on, and a page whose next link is empty stops it.
     */
    private void onLoadedMoreSuccess(BlockedUsersListType blockedUsersListType) {
        this.blockedResult = blockedUsersListType;
        for (BlockedUsersListType.BlockUserElementType element : blockedUsersListType.getResults()) {
            models.add(BlockerUserMapper.map(element));
            models.add(SeparatorViewModelMapper.map(1));
        }
        getViewState().buildAdapter(models);
    }
}
