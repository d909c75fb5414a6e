/*
 * Presenter base that keeps loaded DTOs in an insertion-ordered map keyed by DTO id, plus a flag
 * for whether more pages exist. Replacing or removing an item re-runs the subclass's
 * mapToViewModels over every stored DTO. putDtoTypes only stores a page and leaves the mapping to
 * the caller.
 */
package com.galvatro.main.galvatro.core.base;

import com.arellomobile.mvp.MvpView;
import com.galvatro.main.galvatro.models.dto.BaseDto;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class BaseAdapterListPresenter<T extends MvpView, D extends BaseDto> extends BaseAdapterPresenter<T> {
    /**
     * Putting an id already present overwrites its DTO but keeps its original position. Example:
     * after ids a, b, c, replaceDtoType of b maps a, the new b, then c.
     */
    private final LinkedHashMap<String, D> originalTypes = new LinkedHashMap<>();
    private boolean hasMore;

    public abstract void mapToViewModels(final Collection<D> dealModels);

    @Override
    public void attachView(T view) {
        super.attachView(view);
    }

    public void replaceDtoType(D newElem) {
        originalTypes.put(newElem.getId(), newElem);
        final Collection<D> viewModels = originalTypes.values();
        mapToViewModels(viewModels);
    }

    /**
     * A repeated id overwrites in place, and hasMore takes the latest page's flag.
     */
    public void putDtoTypes(List<D> elems, boolean hasMore) {
        for (D dto : elems) {
            originalTypes.put(dto.getId(), dto);
        }
        this.hasMore = hasMore;
    }

    /**
     * Removing an absent id still re-runs the mapping over the unchanged items.
     */
    public void removeItem(String id) {
        originalTypes.remove(id);
        final Collection<D> viewModels = originalTypes.values();
        mapToViewModels(viewModels);
    }
    
    public boolean hasMore() {
        return hasMore;
    }

    public void clearDtoTypes() {
        originalTypes.clear();
    }

    public D findDtoTypeById(final String id) {
        return originalTypes.get(id);
    }
}
