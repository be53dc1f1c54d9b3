/*
 * Bottom sheet where the user sets equity, debt and gold percentages on three seek bars, opened
 * fully expanded. `onCreateView` inflates the layout, then `initViews` looks up the bars and
 * labels, then `initSeekBar` registers this fragment as their listener. Each progress change
 * stores that bar's value in its field, shows it with a percent suffix in its label and toasts if
 * it is below that bar's minimum. `calculate` then checks the sum of all three stored values
 * against 100, toasting when it differs. The values live only in these fields and start at 0.
 */
package com.elsavo.mutualfund.scenes.goal.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.fiadvisor.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AssetAllocationFragment : BottomSheetDialogFragment(),
    SeekBar.OnSeekBarChangeListener {

    private lateinit var myRootView: View
    /**
     * The last progress reported by each bar. A bar that has not reported a change still counts as
     * 0 in `calculate`.
     */
    private var debtValue = 0
    private var equityValue = 0
    private var goldValue = 0

    private lateinit var mfEquitySeekBar: SeekBar
    private lateinit var mfDebtSeekBar: SeekBar
    private lateinit var mfGoldSeekBar: SeekBar

    private lateinit var equityAssertPercentage: TextView
    private lateinit var debtAssertPercentage: TextView
    private lateinit var goldAssertPercentage: TextView

    private lateinit var bottomSheetDialog: BottomSheetDialog

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on `BottomSheetDialogFragment` creating a `BottomSheetDialog`.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        bottomSheetDialog.setOnShowListener {
            // The sheet container is looked up once the dialog is showing, when its view hierarchy
            // exists.
            val bottomSheetDialogs = bottomSheetDialog.findViewById<View>(
                R.id.design_bottom_sheet
            ) as View

            BottomSheetBehavior.from((bottomSheetDialogs)).let {
                // Skipping the collapsed state makes a downward drag hide the sheet instead of
                // stopping at the peek height, and the sheet opens expanded.
                it.setSkipCollapsed(true)
                it.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        myRootView = inflater.inflate(R.layout.asset_allocation_fragment, container, false)
        // `initViews` must run before `initSeekBar`, because the latter reads the lateinit bars
        // and would throw if they were unset.
        initViews()
        initSeekBar()
        return myRootView
    }

    //setListener on seekbar
    private fun initSeekBar() {
        mfEquitySeekBar.setOnSeekBarChangeListener(this)
        mfDebtSeekBar.setOnSeekBarChangeListener(this)
        mfGoldSeekBar.setOnSeekBarChangeListener(this)
    }

    //init views
    private fun initViews() {
        mfEquitySeekBar = myRootView.findViewById(R.id.assert_equity_seek_bar)
        mfDebtSeekBar = myRootView.findViewById(R.id.assert_debt_seek_bar)
        mfGoldSeekBar = myRootView.findViewById(R.id.assert_gold_seek_bar)
        equityAssertPercentage = myRootView.findViewById(R.id.assert_equity_percentage)
        debtAssertPercentage = myRootView.findViewById(R.id.assert_debt_percentage)
        goldAssertPercentage = myRootView.findViewById(R.id.assert_gold_percentage)
    }

    //Validation for equityValue,debtValue,goldValue
    private fun calculate(equityValue: Int, debtValue: Int, goldValue: Int) {
        // Example: equity 60, debt 30 and gold 5 give 95 and the under-100 toast. Gold 15 instead
        // gives 105 and the over-100 toast. Exactly 100 shows nothing.
        val total = equityValue + debtValue + goldValue
        when {
            total == 100 -> {
            }
            total > 100 -> {
                Toast.makeText(
                    requireActivity(),
                    "equity debt gold (total) value should be less than 100 ",
                    Toast.LENGTH_SHORT
                ).show()
            }
            total < 100 -> {
                Toast.makeText(
                    requireActivity(),
                    "equity debt gold (total) value should be more equal to 100  ",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Runs for user drags and programmatic changes alike, since `fromUser` is not checked. With
     * all values starting at 0, moving equity alone to 50 gives a total of 50 and an under-100
     * toast.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when {
            seekBar != null && seekBar == mfEquitySeekBar -> {
                // The minimum only triggers a warning. A progress of 35 still toasts but is stored
                // and displayed as 35.
                if (progress < 40) {
                    Toast.makeText(
                        requireActivity(),
                        "equity should be more than 40",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                equityValue = progress
                equityAssertPercentage.text = progress.toString() + resources.getString(R.string.percentage)
                calculate(equityValue, debtValue, goldValue)
            }
            seekBar != null && seekBar == mfDebtSeekBar -> {
                if (progress < 10) {
                    Toast.makeText(
                        requireActivity(),
                        "debt should be more than 10",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                debtValue = progress
                debtAssertPercentage.text = progress.toString() + resources.getString(R.string.percentage)
                calculate(equityValue, debtValue, goldValue)
            }
            else -> {
                if (progress < 5) {
                    Toast.makeText(
                        requireActivity(),
                        "gold should be more than 5 ",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                goldValue = progress
                goldAssertPercentage.text = progress.toString() + resources.getString(R.string.percentage)
                calculate(equityValue, debtValue, goldValue)
            }
        }
    }

    /**
     * Empty bodies required by `OnSeekBarChangeListener`; all handling happens in
     * `onProgressChanged`.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
