/*
 * Loads the country list in the background, turns each country into an id-and-name text row and
 * sends the rows to the view. Search text filters those rows case-insensitively. A tapped row is
 * matched back to its country by id, posted as a sticky event with the request code, and then the
 * screen is closed.
 */
package com.galvatro.main.galvatro.ui.fragment.more.choseRegion;

import androidx.appcompat.widget.SearchView;

import com.arellomobile.mvp.InjectViewState;
import com.galvatro.main.galvatro.common.listener.OnItemClickListener;
import com.galvatro.main.galvatro.common.viewmodel.SimpleTextViewModel;
import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.event.CountryChoseEvent;
import com.galvatro.main.galvatro.models.InfoDictionariesModel;
import com.galvatro.main.galvatro.models.dto.CountriesType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@InjectViewState
public class ChoseRegionPresenter extends BaseAdapterPresenter<ChoseRegionView> implements OnItemClickListener, SearchView.OnQueryTextListener {

    private InfoDictionariesModel infoDictionariesModel = new InfoDictionariesModel();

    /**
     * Countries and their rows are rebuilt together in onSuccess: filtering reads the rows, while
     * click handling reads the countries.
     */
    private List<CountriesType.CountryType> countryTypeList = new ArrayList<>();
    private List<SimpleTextViewModel> countriesViewModels = new ArrayList<>();

    private int requestCode;

    /**
     * The latest filter subscription, kept so it can be cancelled when the query changes again.
     */
    private Disposable filterDisposable;

    public void loadCountries(int requestCode) {
        this.requestCode = requestCode;
        // The fetch runs on the io scheduler and its result is handled on the main thread;
        // addDisposable registers the subscription with the base presenter.
        addDisposable(infoDictionariesModel.getCountries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccess, this::onFail));
    }

    private void onSuccess(List<CountriesType.CountryType> list) {
        // Both lists are replaced rather than appended to, so a second load doesn't duplicate
        // rows.
        countryTypeList.clear();
        countryTypeList.addAll(list);
        countriesViewModels.clear();
        for (int i = 0; i < countryTypeList.size(); i++) {
            countriesViewModels.add(new SimpleTextViewModel(countryTypeList.get(i).getId(),
                    countryTypeList.get(i).getName()));
        }
        getViewState().buildAdapter(countriesViewModels);
    }

    private void onFail(Throwable e) {
        e.printStackTrace();

    }

    @Override
    public void onItemClicked(int id) {
        for (CountriesType.CountryType countryType : countryTypeList) {
            if (countryType.getId() == id) {
                // Sticky posting keeps the event available for a subscriber that registers after
                // it was sent.
                EventBus.getDefault().postSticky(new CountryChoseEvent(countryType, requestCode));
                getRouter().exit();
            }
        }
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submission to SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (filterDisposable != null) {
            // Cancelling the previous filter stops a stale, slower result from replacing the list
            // built for newer text.
            filterDisposable.dispose();
        }
        // Example: the query "GER" becomes "ger" and keeps a row titled "Germany"; an empty query
        // matches every title, because contains("") is true, so the full list returns.
        filterDisposable = Observable.fromIterable(countriesViewModels)
                .filter(viewModel -> viewModel.getTitle().toLowerCase().contains(query.toLowerCase()))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filteredViewModels -> getViewState().buildAdapter(filteredViewModels), throwable -> {});
        addDisposable(filterDisposable);
        return false;
    }
}
