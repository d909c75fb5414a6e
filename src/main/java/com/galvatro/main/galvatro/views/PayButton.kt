/*
 * A compound pay button that inflates its own layout and shows three texts: a duration title, a
 * cost and a struck-through sale price. Each constructor inflates the layout before calling init,
 * because init and the property setters find the child TextViews by id. Text can come from XML
 * attributes read in init, or from the three properties at runtime.
 */
package com.galvatro.main.galvatro.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.galvatro.main.galvatro.R



class PayButton : LinearLayout {



    /**
     * The setter writes straight into the child view. The getter returns only what was last
     * assigned here, not text set from XML attributes.
     */
    var title: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.durationTextView).text = value
        }
    var costText: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.costTextView).text = value
        }
    var saleText: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.saleTextView).text = value
        }



    constructor(context: Context) : super(context) {
        // Attaching to this before init is required, since init looks up children that exist only
        // after inflation.
        LayoutInflater.from(context).inflate(R.layout.custom_button_pay, this, true)
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_button_pay, this, true)
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.custom_button_pay, this, true)
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.PayButton, defStyle, 0
        )

        // Indexes into the PayButton styleable array: 2 is the title, 0 the cost and 1 the sale
        // text. getString gives null for an unset attribute, and that null text shows as empty.
        val titleText = typedArray.getString(2)
        val costText = typedArray.getString(0)
        val saleText = typedArray.getString(1)
        // OR-ing keeps the existing paint flags and adds strike-through once, so it stays on
        // through later text changes.
        findViewById<TextView>(R.id.saleTextView).paintFlags = findViewById<TextView>(R.id.saleTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        setValues(titleText, costText, saleText)

        typedArray.recycle()
    }

    private fun setValues(titleText: String?, costText: String?, saleText: String?) {
        findViewById<TextView>(R.id.costTextView).text = costText
        findViewById<TextView>(R.id.durationTextView).text = titleText
        findViewById<TextView>(R.id.saleTextView).text = saleText
    }

}
