/*
 * Shows a list of fixed deposits in a RecyclerView inside a fragment. onCreateView inflates the
 * layout, reads a serialized list under the "fixedDepositList" argument and, only when that list
 * is non-empty, calls initRecyclerView, which attaches a FixedDepositAdapter, shows the list and
 * hides the empty-text view. The adapter fills each row with the deposit's holding profile,
 * company and amount, plus either its activation date or its document status, choosing by
 * isUnderPending. The fragment and its adapter share the same List instance.
 */
package com.elsavo.investment.fixeddeposit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fiadvisor.R;
import com.elsavo.dashboard.BO.DashboardGson;
import com.elsavo.databinding.FragmentFixedDepositBinding;
import com.elsavo.databinding.RowviewDashboardFixeddepostBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FixedDepositFragment extends Fragment {
    private FragmentFixedDepositBinding binding;
    private TextView emptyView;
    private RecyclerView recyclerView;

    private List<DashboardGson.FixedDepositGson> fixedDeposits;

    /**
     * Starting with an empty list keeps the field non-null even when no argument is supplied.
     */
    public FixedDepositFragment() {
        fixedDeposits = new ArrayList<>();
    }

    public void initRecyclerView() {
        recyclerView = binding.rvFdView;
        emptyView = binding.emptyText;
        // The activity is held through a WeakReference so the adapter alone does not keep it
        // reachable.
        FixedDepositAdapter adapter = new FixedDepositAdapter(new WeakReference<>(getActivity()), fixedDeposits);
        // Nothing is attached while the fragment has no activity; runOnUiThread runs the block at
        // once when already on the main thread, as it is when called from onCreateView.
        if (getActivity() != null) {
            ((Activity) getActivity()).runOnUiThread(
                    () -> {
                        this.recyclerView.setAdapter(adapter);
                        try {
                            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            this.recyclerView.setNestedScrollingEnabled(false);
                            this.recyclerView.setHasFixedSize(true);
                            // The list is shown and the empty text hidden only here, so with no
                            // data both keep the visibility the layout gives them.
                            this.recyclerView.setVisibility(View.VISIBLE);
                            this.emptyView.setVisibility(View.GONE);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentFixedDepositBinding.inflate(inflater, container, false);

        try{
            if (getArguments() != null && getArguments().getSerializable("fixedDepositList") != null) {
                // The cast expects an ArrayList of FixedDepositGson, which is what FDPagerAdapter
                // stores under this key.
                fixedDeposits = (ArrayList<DashboardGson.FixedDepositGson>) getArguments().getSerializable("fixedDepositList");
                // An empty list skips initRecyclerView, so no adapter is attached.
                if (fixedDeposits != null && !fixedDeposits.isEmpty()) {
                    initRecyclerView();
                }
            }
        }
        catch (Exception e){
            e.getMessage();
        }

        return binding.getRoot();
    }


    public class FixedDepositAdapter extends RecyclerView.Adapter<FixedDepositAdapter.ViewHolder> {
        WeakReference<Activity> activity;
        List<DashboardGson.FixedDepositGson> fixedDeposits;

        public FixedDepositAdapter(WeakReference<Activity> activity, List<DashboardGson.FixedDepositGson> fixedDeposits) {
            this.activity = activity;
            this.fixedDeposits = fixedDeposits;
        }


        @Override
        public int getItemCount() {
            if (fixedDeposits == null)
                return 0;
            else
                return fixedDeposits.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DashboardGson.FixedDepositGson fixedDeposit = fixedDeposits.get(position);
            // A null entry returns without touching the row, so its views keep whatever they
            // showed before.
            if (fixedDeposit == null)
                return;
            holder.headerCardView.setVisibility(View.GONE);
            holder.tvPortfolioName.setText((fixedDeposit.holdingProfileName));
            holder.tvSchemeName.setText((fixedDeposit.companyName));
            // The amount text is the Rs string resource followed directly by strAmount, with
            // nothing inserted between them.
            holder.tvPortfolioValues.setText(TextUtils.concat(activity.get().getResources().getString(R.string.Rs), fixedDeposit.strAmount));
            if (fixedDeposit.isUnderPending()) {
                holder.tvActivatedDate.setText((fixedDeposit.getDocStatus()));
                holder.tvLatestValue.setText(("Document Status"));
            } else {
                holder.tvActivatedDate.setText((fixedDeposit.fdActivatedDate));
                holder.tvLatestValue.setText(holder.defaultCaption);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RowviewDashboardFixeddepostBinding binding
                    = RowviewDashboardFixeddepostBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent, false);
            return new ViewHolder(binding);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvPortfolioName, tvSchemeName, tvPortfolioValues, tvActivatedDate, tvLatestValue;
            CharSequence defaultCaption;

            CardView headerCardView;

            public ViewHolder(RowviewDashboardFixeddepostBinding itemBinding) {
                super(itemBinding.getRoot());
                this.headerCardView = itemBinding.headerViewLl;
                this.tvPortfolioName = itemBinding.tvPortfolioName;
                this.tvPortfolioValues = itemBinding.tvPortfolioValues;
                this.tvActivatedDate = itemBinding.tvActivatedDate;
                this.tvSchemeName = itemBinding.tvSchemeName;
                this.tvLatestValue = itemBinding.dateLlTv;
                // Captured once from the freshly inflated layout, before any binding changes the
                // text, so it holds the layout's original caption.
                this.defaultCaption = this.tvLatestValue.getText();
            }
        }

    }

}
