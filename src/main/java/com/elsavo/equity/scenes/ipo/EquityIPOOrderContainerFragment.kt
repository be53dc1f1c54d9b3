/*
 * Shows the order screen for one IPO, using typed navigation arguments both to fill the Compose
 * screen and to decide where the back and completion actions lead. Before building the view, it
 * adjusts the margins of the activity's navigation container and sets the action bar title from
 * the IPO type. Payment is handed off to a separate activity, and the order screen is then popped
 * so that returning lands on the previous destination.
 */
package com.elsavo.equity.scenes.ipo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.equity.scenes.cash.EQPGActivity
import com.elsavo.equity.scenes.ipo.screens.IPOOrderScreen
import com.elsavo.utils.Preferences

class EquityIPOOrderContainerFragment : Fragment() {

    private val args: EquityIPOOrderContainerFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both horizontal margins use the same dimension and are set on the activity's container
        // view, not on this fragment's view. If that view is absent or its params are not
        // MarginLayoutParams, the safe casts skip the change.
        val paddingSides = resources.getDimensionPixelSize(R.dimen._17sdp)
        val boxWidthPx = resources.getDimensionPixelSize(R.dimen._17sdp)
        val navFragment: View? = requireActivity().findViewById<View>(R.id.nav_eq_fragment)
        val layoutParams = navFragment?.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.setMargins(paddingSides, 0, boxWidthPx, 0)

        (activity as? AppCompatActivity)?.supportActionBar?.title = args.ipoStocks.type?.displayValue

        return ComposeView(requireContext()).apply {
            setContent {
                IPOOrderScreen(
                    isIpoFrom = args.ipoFrom,
                    ipoStocks = args.ipoStocks,
                    isNotActivatedClient = args.isNotActivatedClient,
                    onBackPressed = {
                        if (args.isNotActivatedClient) {
                            requireActivity().finish()
                        } else {
                            findNavController().popBackStack()
                        }
                    },
                    navIPOList = {
                        findNavController().popBackStack()
                    },
                    navIPOPayment = { cartIdValue ->
                        startActivity(
                            EQPGActivity.getIntent(
                                requireActivity(),
                                cartIdValue,
                                Preferences.getInstance(requireContext()).usercode
                            )
                        )
                        findNavController().popBackStack()
                    }
                )
            }
        }
    }
}
