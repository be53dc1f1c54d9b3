/*
 * Shows a fixed list of six SIP calculators and opens the chosen one when its row is tapped. Three
 * parallel arrays give each row its title, info text and icon by index, and the row count comes
 * from the texts array. Rows 0 to 4 first read the dropdown response cached by the host
 * ToolsActivity and store it in the target calculator's static response field. They launch only
 * when that response is present with code 200, and show a toast otherwise.
 */
package com.elsavo.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fiadvisor.R;
import com.elsavo.abstracts.BaseFragmentV4;
import com.elsavo.adapter.LibraryAdapter;
import com.elsavo.callbacks.GroupViewCallbacks;
import com.elsavo.tools.BO.SIPDesignerGson;
import com.elsavo.utils.Utils;

public class CalculatorFragment extends BaseFragmentV4
	implements View.OnClickListener {

	private ListView listvCalculators;

	/**
	 * Row titles by position. texts, info and imgIcons must keep the same length and order, since
	 * getView reads all three with one position and the adapter size is texts.length.
	 */
	private int[] texts = { R.string.sip_Based_on_target_Amount,
			R.string.sip_for_child_Education, R.string.sip_for_child_Marriage,
			R.string.sip_for_retirement_needs, R.string.future_value_of_sip,
			R.string.future_value_of_Step_up_sip };

	private int[] info = { R.string.sip_info_Based_on_target_Amount,
			R.string.sip_info_for_child_Education, R.string.sip_info_for_child_Marriage,
			R.string.sip_info_for_retirement_needs, R.string.sip_info_future_value_of_sip,
			R.string.sip_info_future_value_of_Step_up_sip };

	private int[] imgIcons = { R.drawable.ic_feature1,
			R.drawable.ic_education, R.drawable.ic_wedding, R.drawable.ic_retirement,
			R.drawable.ic_stepup_sip,R.drawable.ic_sip_target };

	private String Tag = "Calculator-Home";

	@Override
	public View onCreateView(LayoutInflater lInflater, ViewGroup viewgroup,
			Bundle bundle) {
		// attachToRoot is false because the fragment's container attaches the returned view
		// itself.
		View view = lInflater.inflate(R.layout.fragment_calculator, viewgroup, false);

		listvCalculators = (ListView) view.findViewById(R.id.listv_calculator);
		// The adapter gets only the row count and hands the building of each row's view to the
		// callback below.
		listvCalculators.setAdapter(new LibraryAdapter(texts.length, new GroupViewCallbacks.GetViewCallback() {
			@Override
			public View getView(final int position, View convertView,
								ViewGroup parent, LibraryAdapter libraryAdapter) {
				// 1. Create/Reuse the ViewHolder of this row
				ViewHolder holder;
				// A null convertView means no recycled row is available. A new row is then
				// inflated, and its child views are cached in a holder stored as the view's tag.
				// Recycled rows reuse that tag and skip the lookups.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.rowview_calculator, parent, false);
					holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
					holder.tvInfo = (TextView) convertView.findViewById(R.id.tv_info);
					holder.imgvIcon = (ImageView) convertView.findViewById(R.id.imgvIcon);
					holder.cardView = (CardView) convertView.findViewById(R.id.cardv);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// 2. Fill the ViewHolder with data
				holder.tvTitle.setText(texts[position]);
				holder.tvInfo.setText(info[position]);
				holder.imgvIcon.setImageResource(imgIcons[position]);
				// Listeners are set again on every bind because a recycled row may now show a
				// different position. The card and the row both open the same calculator, so a tap
				// on either area works.
				holder.cardView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						actionCall(position, holder);
					}
				});
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						actionCall(position, holder);
					}
				});
				return convertView;
			}

			// Opens the calculator for the tapped row
			private void actionCall(int position, ViewHolder holder) {
				// Position 0 is target amount, 1 and 2 are child education and marriage, 3 is
				// retirement, 4 is future value of SIP and 5 is step-up SIP, matching the texts
				// array.
				switch (position) {
					case 0:
						// The static field is set before the null and code checks, so it holds the
						// latest response even when nothing is launched.
						SIPDesignerGson.SIPDesignerDropDownResponse tempresp = ((ToolsActivity)getActivity()).getSIPDropDownResponse();
						TargetSIPAmountAndFutureValueCalculation.response=tempresp;
						if(tempresp==null){
							Utils.showToast(getActivity(), "Please try again later");
							return;
						}
						// Any code other than 200 shows the response's desc as the toast text
						// instead of opening the calculator.
						if(tempresp.code != 200){
							Utils.showToast(getActivity(), TargetSIPAmountAndFutureValueCalculation.response.desc);
							return;
						}

						Intent intent = new Intent(getActivity(),
								TargetSIPAmountAndFutureValueCalculation.class);
						// The raw position is passed: 0 here and 4 in the future-value case. Both
						// rows reach the same activity with different values.
						intent.putExtra("selectedActivity", position);
						// The row's shown title is passed as the calculator name.
						intent.putExtra("selectedCalculator", holder.tvTitle.getText().toString());
						startActivity(intent);
						break;
					case 1:
					case 2:
						tempresp = ((ToolsActivity)getActivity()).getSIPDropDownResponse();
						SIPForChildrensCalculation.response=tempresp;
						if(tempresp==null){
							Utils.showToast(getActivity(), "Please try again later");
							return;
						}
						if(tempresp.code != 200){
							Utils.showToast(getActivity(), SIPForChildrensCalculation.response.desc);
							return;
						}

						intent = new Intent(getActivity(), SIPForChildrensCalculation.class);
						// Shifted by one, so child education sends 2 and marriage sends 3 instead
						// of their positions 1 and 2.
						intent.putExtra("selectedActivity", position + 1);
						intent.putExtra("selectedCalculator", holder.tvTitle.getText().toString());
						startActivity(intent);
						break;

					case 3:
						tempresp = ((ToolsActivity)getActivity()).getSIPDropDownResponse();
						RetirementCalculationActivity.response=tempresp;
						if(tempresp==null){
							Utils.showToast(getActivity(), "Please try again later");
							return;
						}
						if(tempresp.code != 200){
							Utils.showToast(getActivity(), RetirementCalculationActivity.response.desc);
							return;
						}

						// Opened through the class-only startActivity call, so no extras are added
						// here.
						startActivity(RetirementCalculationActivity.class);
						break;
					case  4:
						tempresp = ((ToolsActivity)getActivity()).getSIPDropDownResponse();
						TargetSIPAmountAndFutureValueCalculation.response=tempresp;
						if(tempresp==null){
							Utils.showToast(getActivity(), "Please try again later");
							return;
						}
						if(tempresp.code != 200){
							Utils.showToast(getActivity(), TargetSIPAmountAndFutureValueCalculation.response.desc);
							return;
						}

						intent = new Intent(getActivity(), TargetSIPAmountAndFutureValueCalculation.class);
						intent.putExtra("selectedActivity", position);
						intent.putExtra("selectedCalculator", holder.tvTitle.getText().toString());
						startActivity(intent);
						break;
					case  5:
						// Opens without reading the cached dropdown response and without any
						// extras.
						startActivity(SetupSIPFutureValueCalculation.class);
						break;
				}
			}

			// Caches a row's child views so rebinding skips repeated findViewById calls.
			public class ViewHolder {
				private TextView tvTitle;
				private TextView tvInfo;
				private ImageView imgvIcon;
				private CardView cardView;
			}
		}));

		return view;
	}
}
