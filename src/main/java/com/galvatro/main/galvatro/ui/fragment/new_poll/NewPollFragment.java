/*
 * Screen for composing a poll from a title field, a duration spinner, a save button and seven
 * answer EditTexts that are created in code and revealed one at a time. onViewCreated builds the
 * hidden answer fields, shows the first one, and feeds the title's and every answer's text-change
 * streams into one combineLatest subscription. That subscription enables or disables the save
 * button and also hides extra empty answer fields. visibleCount is shared by setInputVisible,
 * addAnswer and the combine function. Save collects the non-empty answers and passes them, with
 * the title and the spinner position, to NewPollPresenter.
 */
package com.galvatro.main.galvatro.ui.fragment.new_poll;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseFragment;
import com.galvatro.main.galvatro.utils.StringUtils;
import com.galvatro.main.galvatro.utils.ViewUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NewPollFragment extends BaseFragment implements NewPollView {

    public static final String TAG = "NewPollFragment";
    /**
     * Number of answer fields built in onViewCreated; the combine function also compares stream
     * counts against it.
     */
    public static final int MAX_ANSWERS = 7;

    /**
     * Text stream of the title field, always placed first in observableStateList.
     */
    Observable<CharSequence> titleEtObservable;
    Disposable subscribe;

    /**
     * Index 0 holds the title stream and indexes 1 to 7 hold the answer streams in the order
     * addEditText created their fields; combineLatest delivers values in this same order.
     */
    private final List<Observable<CharSequence>> observableStateList = new ArrayList<>();
    @InjectPresenter
    NewPollPresenter presenter;

    @BindView(R.id.answerContainer)
    LinearLayout answerContainer;
    @BindView(R.id.pollTitleEditText)
    EditText poolTitleEditText;
    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    @BindView(R.id.buttonSuccess)
    TextView buttonSave;

    /**
     * Tracks the number of visible answer fields minus one, so -1 means none is shown; addAnswer
     * uses it as the index of the field to check.
     */
    private int visibleCount = -1;

    public static Fragment newInstance(Bundle bundle) {
        NewPollFragment fragment = new NewPollFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_newpoll, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscribe.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing the list and resetting the counter lets a recreated view start over, so streams
        // of the old view's EditTexts are not combined with the new ones.
        observableStateList.clear();
        visibleCount = -1;
        // Must come before the answer fields so the title stream sits at index 0.
        addTitleObservable();
        // Each addEditText call rebuilds the combined subscription, so setupObservables runs seven
        // times here and once more below.
        for (int i = 0; i < MAX_ANSWERS; i++) {
            addEditText();
        }
        // Shows the first answer field, which moves visibleCount from -1 to 0.
        setInputVisible(0, true);

        // This final rebuild disposes the subscription left by the last addEditText call and
        // creates a new one over the same eight streams.
        setupObservables();
    }

    /**
     * The counter moves on every call without checking the field's current visibility, so callers
     * should only toggle a field whose state actually changes.
     */
    private void setInputVisible(int position, boolean visible) {
        if (visible) {
            answerContainer.getChildAt(position).setVisibility(View.VISIBLE);
            visibleCount++;
        } else {
            answerContainer.getChildAt(position).setVisibility(View.GONE);
            visibleCount--;
        }
    }

    private void addTitleObservable() {
        // textChanges emits the field's current text as soon as it is subscribed, so combineLatest
        // gets a first value from every field straight away.
        titleEtObservable = RxTextView.textChanges(poolTitleEditText);
        // This subscription only logs the text; combineLatest subscribes to the same stream
        // separately.
        titleEtObservable.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        charSequence -> Log.d(TAG, charSequence.toString()),
                        throwable -> Log.e(TAG, throwable.toString())
                );
        observableStateList.add(titleEtObservable);
    }

    /**
     * Each call disposes and replaces the stored subscription and also registers the new one
     * with the presenter. onDestroyView disposes the latest one.
     */
    private void setupObservables() {
        if (subscribe != null) {
            subscribe.dispose();
        }
        // combineLatest waits until every listed stream has emitted, then reruns the function on
        // each change with the latest texts (title first) and emits whether save should be
        // enabled.
        subscribe = Observable.combineLatest(observableStateList,
                (Function<Object[], Boolean>) objects -> {
                    // Counts the empty texts among the title and all seven answers, hidden fields
                    // included.
                    int emptyCount = 0;
                    boolean enable = true;
                    for (int i = 0; i < objects.length; i++) {
                        if (StringUtils.isEmpty(objects[i].toString())) {
                            // The first empty text sets enable to false, and so does any empty
                            // text while fewer than seven streams are combined; every later empty
                            // text runs the hide pass and sets enable to true. Each empty text
                            // overwrites enable, so only the last one decides it.
                            if(emptyCount > 0 && objects.length >= MAX_ANSWERS) {
                                // keep only one empty visible answer field, hide the rest
                                boolean emptyFieldWasLeft = false;
                                // Filled and hidden fields are left alone, and each hide lowers
                                // visibleCount; the cast requires every container child to be an
                                // EditText.
                                for(int j = 0; j < answerContainer.getChildCount(); j++) {
                                    EditText childAt = (EditText) answerContainer.getChildAt(j);
                                    if(StringUtils.isEmpty(childAt.getText().toString())) {
                                        if(childAt.getVisibility() == View.VISIBLE) {
                                            if (!emptyFieldWasLeft) {
                                                emptyFieldWasLeft = true;
                                            } else {
                                                childAt.setVisibility(View.GONE);
                                                visibleCount--;
                                            }
                                        }
                                    }
                                }
                                enable = true;
                            } else {
                                enable = false;
                            }
                            emptyCount++;
                        }
                    }
                    // The title is also read directly from the view, in addition to its value at
                    // index 0.
                    enable = enable && !StringUtils.isEmpty(poolTitleEditText.getText().toString());
                    // Example: title Q, first answer A, six empty answers gives emptyCount 6 with
                    // enable true, so save is enabled; with all seven answers empty, emptyCount is
                    // 7 and save stays disabled.
                    return enable && emptyCount < MAX_ANSWERS;
                }
        ).subscribe(
                enable -> manageButtonState(enable),
                throwable -> {
                }
        );
        presenter.addDisposable(subscribe);
    }

    private void manageButtonState(boolean enable) {
        buttonSave.setEnabled(enable);
    }

    @OnClick(R.id.buttonBack)
    public void onBackClick() {
        getRouter().exit();
    }

    @OnClick(R.id.buttonSuccess)
    public void onButtonSuccessClick() {
        // Takes every EditText child with text, whether visible or not, in child order; empty
        // fields are skipped, so gaps never become blank answers.
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < answerContainer.getChildCount(); i++) {
            View view = answerContainer.getChildAt(i);
            if (view instanceof EditText) {
                String text = ((EditText) view).getText().toString();
                if (!StringUtils.isEmpty(text)) {
                    answers.add(text);
                }
            }
        }
        // The spinner position is passed as is; the presenter turns it into a duration in seconds.
        presenter.onSaveButtonClick(
                poolTitleEditText.getText().toString(),
                spinner.getSelectedItemPosition(),
                answers
        );
    }

    @OnClick(R.id.addAnswer)
    public void addAnswer() {
        // Reads the field at index visibleCount, and if its text is empty, returns without showing
        // a new field.
        if (visibleCount >= 0) {
            boolean lastInputWasNotFilled = StringUtils.isEmpty(((EditText) answerContainer.getChildAt(visibleCount)).getText().toString());
            if (lastInputWasNotFilled) {
                return;
            }
        }
        // Otherwise shows the first hidden child in container order, which can sit before already
        // visible ones; once all seven are visible, nothing happens.
        for (int i = 0; i < answerContainer.getChildCount(); i++) {
            View view = answerContainer.getChildAt(i);
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
                visibleCount++;
                return;
            }
        }
    }

    /**
     * Appends one hidden answer field, adds its text stream to observableStateList and rebuilds
     * the combined subscription; it needs a Context and a bound answerContainer.
     */
    public void addEditText() {
        EditText editText = new EditText(getContext());
        editText.setVisibility(View.GONE);
        editText.setBackground(null);
        editText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the gap below each field is 3 px, not 3 dp.
        layoutParams.setMargins(0, 0, 0, 3);
        editText.setLayoutParams(layoutParams);
        // Pads each side by 10 dp, converted to pixels.
        editText.setPadding(ViewUtils.dpToPx(10), ViewUtils.dpToPx(10), ViewUtils.dpToPx(10), ViewUtils.dpToPx(10));
        answerContainer.addView(editText);
        Observable<CharSequence> singleEtObservable = RxTextView.textChanges(editText);
        // Logs the text only; combineLatest subscribes to the stored stream on its own.
        singleEtObservable.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        charSequence -> Log.d(TAG, charSequence.toString()),
                        throwable -> Log.d(TAG, throwable.toString())
                );
        observableStateList.add(singleEtObservable);
        setupObservables();
    }

}
