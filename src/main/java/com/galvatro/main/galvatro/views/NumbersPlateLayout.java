/*
 * Edits up to four vehicle plate numbers, one of which is marked as the main plate, and turns them
 * into a JSON string. init inflates the layout and stores the four EditNumberView rows in
 * numberViews in request-code order. It then wires their callbacks: a country tap is forwarded
 * with the row's request code, typing in a row reveals the next row, and turning on one row's main
 * switch turns off the other three and records its index in checkedMainIndex. Callers fill rows
 * through setVehicles, setVehileType and updateCountry, then read the result with
 * buildNumbersJson, which puts the main row first.
 */
package com.galvatro.main.galvatro.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.models.dto.CountriesType;
import com.galvatro.main.galvatro.models.dto.VehicleModel;
import com.galvatro.main.galvatro.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NumbersPlateLayout extends FrameLayout {
    private EditNumberView number1, number2, number3, number4;

    /**
     * Index into numberViews of the row whose main switch was last turned on. It starts at 0 to
     * agree with number1 being checked as main in init.
     */
    private int checkedMainIndex;
    /**
     * Slot i holds the row whose request code is i, so REQUEST_CODE_NUM_1..4 double as array
     * indexes in updateCountry, setVehicles and buildNumbersJson.
     */
    private EditNumberView[] numberViews = new EditNumberView[4];
    private CountryChoseListener countryChoseListener;
    public static final int REQUEST_CODE_NUM_1 = 0;
    public static final int REQUEST_CODE_NUM_2 = 1;
    public static final int REQUEST_CODE_NUM_3 = 2;
    public static final int REQUEST_CODE_NUM_4 = 3;


    /**
     * Receives the REQUEST_CODE_NUM_* value of the row whose country control was tapped; the same
     * value is what updateCountry expects back.
     */
    public interface CountryChoseListener {
        void onCountryChoseClicked(int position);
    }


    public NumbersPlateLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public NumbersPlateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public NumbersPlateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Attaching to this layout (true) makes the inflated rows children of this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.numbers_plate_view, this, true);
        number1 = findViewById(R.id.number1);
        number1.checkAsMain(true);
        number2 = findViewById(R.id.number2);
        number3 = findViewById(R.id.number3);
        number4 = findViewById(R.id.number4);
        numberViews[0] = number1;
        numberViews[1] = number2;
        numberViews[2] = number3;
        numberViews[3] = number4;

        // The lambdas read countryChoseListener when a tap happens, not now, so
        // setCountryChoseListener may be called after construction.
        number1.setOnCountryClickListener(() -> countryChoseListener.onCountryChoseClicked(REQUEST_CODE_NUM_1));
        number2.setOnCountryClickListener(() -> countryChoseListener.onCountryChoseClicked(REQUEST_CODE_NUM_2));
        number3.setOnCountryClickListener(() -> countryChoseListener.onCountryChoseClicked(REQUEST_CODE_NUM_3));
        number4.setOnCountryClickListener(() -> countryChoseListener.onCountryChoseClicked(REQUEST_CODE_NUM_4));

        // Each row's text decides whether only the next row is shown. For example, typing a
        // character in number1 shows number2, and emptying number1 hides number2 but leaves
        // number3 and number4 as they were.
        number1.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    if (number2.getVisibility() != VISIBLE) {
                        number2.setVisibility(VISIBLE);
                    }
                } else {
                    if (number2.getVisibility() != GONE) {
                        number2.setVisibility(GONE);
                    }
                }
            }
        });

        number2.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    if (number3.getVisibility() != VISIBLE) {
                        number3.setVisibility(VISIBLE);
                    }
                } else {
                    if (number3.getVisibility() != GONE) {
                        number3.setVisibility(GONE);
                    }
                }
            }
        });

        number3.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    if (number4.getVisibility() != VISIBLE) {
                        number4.setVisibility(VISIBLE);
                    }
                } else {
                    if (number4.getVisibility() != GONE) {
                        number4.setVisibility(GONE);
                    }
                }
            }
        });

        // The main switches behave like a radio group: turning one on records its index and turns
        // the other three off. Turning a switch off changes nothing here, so checkedMainIndex
        // keeps the last row that was turned on.
        number1.setOnSwitchChangeState((buttonView, isChecked) -> {
            if (isChecked) {
                checkedMainIndex = 0;
                number2.checkAsMain(false);
                number3.checkAsMain(false);
                number4.checkAsMain(false);
            }
        });
        number2.setOnSwitchChangeState((buttonView, isChecked) -> {
            if (isChecked) {
                checkedMainIndex = 1;
                number1.checkAsMain(false);
                number3.checkAsMain(false);
                number4.checkAsMain(false);
            }
        });
        number3.setOnSwitchChangeState((buttonView, isChecked) -> {
            if (isChecked) {
                checkedMainIndex = 2;
                number1.checkAsMain(false);
                number2.checkAsMain(false);
                number4.checkAsMain(false);
            }
        });
        number4.setOnSwitchChangeState((buttonView, isChecked) -> {
            if (isChecked) {
                checkedMainIndex = 3;
                number1.checkAsMain(false);
                number3.checkAsMain(false);
                number2.checkAsMain(false);
            }
        });
    }

    /**
     * Hands vehicleModel to the row chosen by requestCode (0..3); any other code throws
     * IllegalStateException.
     */
    public void setVehileType(VehicleModel vehicleModel, int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE_NUM_1:
                number1.setVehicleModel(vehicleModel);
                break;
            case REQUEST_CODE_NUM_2:
                number2.setVehicleModel(vehicleModel);
                break;
            case REQUEST_CODE_NUM_4:
                number4.setVehicleModel(vehicleModel);
                break;
            case REQUEST_CODE_NUM_3:
                number3.setVehicleModel(vehicleModel);
                break;
            default:
                throw new IllegalStateException("Unkown" + "type");
        }
    }

    public void setTextForNumber(String text, int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE_NUM_1:
                break;
            case REQUEST_CODE_NUM_2:
                break;
            case REQUEST_CODE_NUM_4:
                break;
            case REQUEST_CODE_NUM_3:
                break;
            default:
                throw new IllegalStateException("Unkown" + "type");
        }
    }

    public void setCountryChoseListener(CountryChoseListener countryChoseListener) {
        this.countryChoseListener = countryChoseListener;
    }

    /**
     * Enables rows 2 to 4 only if they already hold plate text and disables the empty ones;
     * number1 is left as it is.
     */
    public void setStateForAllNumbers() {
        setEnableState(number2);
        setEnableState(number3);
        setEnableState(number4);
    }

    /**
     * Builds a JSON array string with the main row first and the other rows in index order. For
     * example, with checkedMainIndex 2 the order is rows 2, 0, 1, 3. Rows whose buildVehicleJson
     * returns null are left out.
     */
    public String buildNumbersJson() {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = numberViews[checkedMainIndex].buildVehicleJson();
            if (object != null) {
                jsonArray.put(object);
            }
            for (int i = 0; i < numberViews.length; i++) {
                if (i != checkedMainIndex) {
                    object = numberViews[i].buildVehicleJson();
                    if (object != null) {
                        jsonArray.put(object);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException is only logged; rows added before it stay in the returned array.
            e.printStackTrace();
        }

        return jsonArray.toString();
    }

    /**
     * The row is enabled exactly when StringUtils.isEmpty reports its number text as non-empty.
     */
    private void setEnableState(EditNumberView editNumberView) {
        editNumberView.setEnabledView(!StringUtils.isEmpty(editNumberView.getNumberText()));
    }

    /**
     * Fills rows in array order, using the array index as the request code. Null or empty input
     * changes nothing, and only the first four entries are used: six models fill rows 0 to 3 and
     * the last two are ignored.
     */
    public void setVehicles(VehicleModel[] vehicleModels) {
        if (vehicleModels != null && vehicleModels.length > 0) {
            // The cap of four keeps setVehileType from receiving a code outside 0..3, which would
            // throw.
            int size = vehicleModels.length < 4 ? vehicleModels.length : 4;
            for (int i = 0; i < size; i++) {
                setVehileType(vehicleModels[i], i);
            }
        }
    }

    /**
     * position is a REQUEST_CODE_NUM_* value used directly as an index into numberViews; a value
     * outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    public void updateCountry(int position,CountriesType.CountryType countryType) {
        numberViews[position].setCountry(countryType);
    }

}
