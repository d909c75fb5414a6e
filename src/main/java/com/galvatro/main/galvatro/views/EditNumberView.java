/*
 * Compound view for entering a vehicle: it inflates a layout with car/moto toggle buttons, a
 * region label, a plate-number field, a brand field and a main-vehicle switch. Callers fill it
 * from a VehicleModel through setVehicleModel or setCountry, which copy the model into the widgets
 * and fire the matching toggle, or let the user type; buildVehicleJson and getTransport read the
 * current widget state back out. Toggle clicks go through onClick, which updates checkedType
 * before notifying the transport listener. Instance-state saving keeps only the VehicleModel, and
 * restore puts it back into the field without calling setVehicleModel.
 */
package com.galvatro.main.galvatro.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.models.dto.CountriesType;
import com.galvatro.main.galvatro.models.dto.VehicleModel;
import com.galvatro.main.galvatro.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EditNumberView extends LinearLayout implements View.OnClickListener {

    private Context context;

    int selectedCountry = 0;
    private ImageView autoBtn;
    private ImageView motoBtn;

    private TextView stateCode;
    private EditText numberInput;
    private RelativeLayout countryLayer;

    private View numLayout, numView, countryView;
    private ImageView numLeft, numMid, numRight;
    private ImageView flag_country;

    private String number;

    /**
     * Starts as AVTO to match the auto button being preselected in init; only onClick changes it
     * afterwards.
     */
    private TransportType checkedType = TransportType.AVTO;
    private String country;

    private OnCountryClickListener countryClickListener;
    private OnTransportClickListener transportClickListener;

    /**
     * Stays null until a model or country is applied, in which case buildVehicleJson sends region
     * 1.
     */
    private CountriesType.CountryType countryType;
    /**
     * Defaults to 1 and is overwritten with the region id whenever setVehicleModel runs.
     */
    private int currentCountryId = 1;

    private EditText modelTransportEditText;

    private VehicleModel vehicleModel;

    private Switch switchMain;
    private SwitchChangeListener switchChangeListener;

    public EditNumberView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EditNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public EditNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public String getNumberText() {
        return numberInput.getText().toString();
    }

    public void setOnTransportClickListener(OnTransportClickListener clickListener) {
        transportClickListener = clickListener;
    }

    public void setOnCountryClickListener(OnCountryClickListener clickListener) {
        countryClickListener = clickListener;
    }

    private void init() {

        setOrientation(LinearLayout.VERTICAL);
        // Attaching to this view makes the layout's root a child of this LinearLayout; every
        // findViewById call below depends on the inflate happening first.
        LayoutInflater.from(getContext()).inflate(R.layout.edit_number, this, true);
        autoBtn = findViewById(R.id.avto_num);
        motoBtn = findViewById(R.id.moto_num);
        stateCode = findViewById(R.id.state_text);
        numberInput = findViewById(R.id.number_text);
        countryLayer = findViewById(R.id.country_code_layer);

        numLayout = findViewById(R.id.num_view);
        numLeft = findViewById(R.id.num_left);
        numMid = findViewById(R.id.num_mid);
        numRight = findViewById(R.id.num_right);

        countryView = findViewById(R.id.countryView);

        modelTransportEditText = findViewById(R.id.modelTransportEditText);

        switchMain = findViewById(R.id.switchMain);

        autoBtn.setOnClickListener(this);
        // Only the selected state is set here; the green/white backgrounds are applied later by
        // onClick.
        autoBtn.setSelected(true);

        motoBtn.setOnClickListener(this);

        autoBtn.setImageResource(R.drawable.ic_car_selector);
        motoBtn.setImageResource(R.drawable.ic_moto_selector);

        // Changes reach switchChangeListener only while it is set, and setOnSwitchChangeState
        // replaces this whole lambda.
        switchMain.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (switchChangeListener != null) {
                switchChangeListener.onSwitchChangedState(isChecked);
            }
        });

        // Swaps the three plate-frame pieces between the selected and unselected drawables as the
        // number field gains or loses focus.
        numberInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                numLeft.setImageResource(R.drawable.number_left_side_sel);
                numMid.setImageResource(R.drawable.number_middle_side_sel);
                numRight.setImageResource(R.drawable.number_right_side_sel);
                numMid.invalidate();
                numRight.invalidate();
            }
            else {
                numLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.number_left_side_unsel));
                numMid.setImageDrawable(context.getResources().getDrawable(R.drawable.number_middle_side));
                numRight.setImageDrawable(context.getResources().getDrawable(R.drawable.number_right_side_unsel));
            }
        });

        countryLayer.setOnClickListener(v -> {
            if (countryClickListener != null) {
                countryClickListener.onCountryClicked();
            }
        });

        // Both top and bottom padding are 2dp converted to pixels; for example, at density 3.0
        // this gives 6 px, and the int cast truncates any fraction.
        int sizeInPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        int sizeInPx3 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        int paddingLeft = numberInput.getPaddingLeft();
        int paddingRight = numberInput.getPaddingRight();
        numberInput.setPadding(paddingLeft, sizeInPx, paddingRight, sizeInPx3);

        // AllCaps upper-cases entered characters; setFilters replaces any filters declared in the
        // layout rather than adding to them.
        InputFilter inputFilter = new InputFilter.AllCaps();

        numberInput.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * The model, its region and its type are dereferenced directly, so none may be null; the label
     * takes the form "(code) name".
     */
    public void setVehicleModel(VehicleModel vehicleModel) {
        this.vehicleModel = vehicleModel;

        numberInput.setText(vehicleModel.getNumber());
        stateCode.setText("(" + vehicleModel.getRegion().getCode() + ") " + vehicleModel.getRegion().getName());
        currentCountryId = vehicleModel.getRegion().getId();

        countryType = vehicleModel.getRegion();
        numberInput.setHint(vehicleModel.getRegion().getPlaceholder());

        modelTransportEditText.setText(vehicleModel.getBrand());

        // A type equal, ignoring case, to the fixed name, or containing "moto", selects the moto
        // button; anything else selects auto. performClick runs onClick, so the transport listener
        // fires on every load.
        if (vehicleModel.getType().equalsIgnoreCase("\u041c\u043e\u0442\u043e\u0446\u0438\u043a\u043b") ||
                vehicleModel.getType().toLowerCase().contains("moto")) {
            motoBtn.performClick();
        } else {
            autoBtn.performClick();
        }
    }

    /**
     * Creates an empty model when none exists, replaces its region, then reloads every widget
     * through setVehicleModel, so the number, hint and brand fields are overwritten with the
     * model's values.
     */
    public void setCountry(CountriesType.CountryType countryType) {
        this.countryType = countryType;
        stateCode.setText("(" + countryType.getCode() + ") " + countryType.getName());
        if (vehicleModel == null) {
            vehicleModel = new VehicleModel();
        }
        vehicleModel.setRegion(countryType);
        setVehicleModel(vehicleModel);
    }

    /**
     * Only swaps the button icons; the click listeners stay active either way.
     */
    public void setEnabledView(boolean isEnable) {
        if (isEnable) {
            autoBtn.setImageResource(R.drawable.ic_car_selector);
            motoBtn.setImageResource(R.drawable.ic_moto_selector);
        } else {
            autoBtn.setImageResource(R.drawable.ic_car_selector_disabled);
            motoBtn.setImageResource(R.drawable.ic_moto_selector_disabled);
        }

    }

    public void checkAsMain(boolean isChecked) {
        // Runs whichever checked-change listener is currently installed on the switch.
        switchMain.setChecked(isChecked);
    }

    /**
     * Handles both toggles, including clicks produced by performClick; e.g. a moto click selects
     * motoBtn, greens its right background, whitens the left one and sets checkedType to MOTO.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case  R.id.avto_num:
                autoBtn.setSelected(true);
                motoBtn.setSelected(false);

                autoBtn.setBackgroundResource(R.drawable.left_btn_green);
                motoBtn.setBackgroundResource(R.drawable.right_btn_white);

                checkedType = TransportType.AVTO;
                numLayout.setVisibility(View.VISIBLE);

                break;

            case  R.id.moto_num:
                autoBtn.setSelected(false);
                motoBtn.setSelected(true);
                autoBtn.setBackgroundResource(R.drawable.left_btn_white);
                motoBtn.setBackgroundResource(R.drawable.right_btn_green);
                checkedType = TransportType.MOTO;
                numLayout.setVisibility(View.VISIBLE);
                break;
        }

        // Notified after either branch, so the listener always receives the type just applied.
        if (transportClickListener != null) {
            transportClickListener.onTransportClicked(checkedType);
        }

    }

    /**
     * Returns null before building anything when the number field is empty.
     */
    public JSONObject buildVehicleJson() throws JSONException {
        JSONObject obj = new JSONObject();

        if (StringUtils.isEmpty(numberInput.getText().toString())) {
            return null;
        }
        if (vehicleModel != null) {
            obj.put("id", vehicleModel.getId());
        } else {
            // With no model loaded, the id is sent as an empty string.
            obj.put("id", "");
        }
        // For example, MOTO with "ab123" typed gives type "2" and number "AB123"; any type other
        // than AVTO maps to "2".
        obj.put("type", checkedType == TransportType.AVTO ? "1" : "2");
        obj.put("number", numberInput.getText().toString().toUpperCase());

        obj.put("region", countryType == null ? 1 : countryType.getId().intValue());
        obj.put("brand", modelTransportEditText.getText().toString());

        return obj;

    }

    /**
     * The region carries the displayed "(code) name" label text, not the region id.
     */
    public Transport getTransport() {
        if (numberInput.getText() == null) {
            return new Transport(checkedType, "", "");
        }
        return new Transport(checkedType, numberInput.getText().toString(), stateCode.getText().toString());
    }

    public void setNumber(String number) {
        this.number = number;
        numberInput.setText(number);
    }

    /**
     * Watchers are added, not replaced, so repeated calls stack them on the number field.
     */
    public void setOnTextChangeListener(TextWatcher watcher) {
        numberInput.addTextChangedListener(watcher);
    }

    /**
     * Replaces the lambda set in init, so switchChangeListener stops receiving changes.
     */
    public void setOnSwitchChangeState(CompoundButton.OnCheckedChangeListener listener) {
        switchMain.setOnCheckedChangeListener(listener);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.vehicleModelSave = vehicleModel;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State not produced by this view is handed straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        vehicleModel = ss.vehicleModelSave;
    }

    /**
     * The model is written as a Serializable, so VehicleModel must implement Serializable; the
     * parcel constructor reads fields in the same order writeToParcel writes them, superclass
     * state first.
     */
    static class SavedState extends BaseSavedState {
        VehicleModel vehicleModelSave;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            vehicleModelSave = (VehicleModel) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSerializable(vehicleModelSave);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild SavedState from a parcel.
         */
        @SuppressWarnings("unused")
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public enum TransportType {
        AVTO, MOTO, LEGS
    }

    public interface SwitchChangeListener {
        void onSwitchChangedState(boolean isChecked);
    }

    public interface OnCountryClickListener {
        void onCountryClicked();
    }

    public interface OnTransportClickListener {
        void onTransportClicked(TransportType type);
    }

    /**
     * Plain holder returned by getTransport; its fields are public and set only by the
     * constructor.
     */
    public static class Transport {
        public TransportType type;
        public String number;
        public String region;

        public Transport(TransportType type, String number, String region) {
            this.type = type;
            this.number = number;
            this.region = region;
        }
    }
}
