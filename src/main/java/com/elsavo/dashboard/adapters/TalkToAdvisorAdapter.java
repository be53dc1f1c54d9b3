/*
 * Shows each option group from a map as a collapsible row whose radio buttons list the group's id
 * and value choices. The constructor copies the keys once so that a list position maps to a key.
 * Binding fills the row's RadioGroup and hands it to the TalkToAdvisorActions callback, which also
 * clears groups and receives the chosen id. Each ViewHolder measures its group after first layout,
 * hides it, and then expands or collapses it with ExpandCardAnimation on row clicks. When
 * shouldShowSelectedOption is set, the button with id "3" is checked and its row is expanded once.
 */
package com.elsavo.dashboard.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fiadvisor.R;
import com.elsavo.customviews.ExpandCardAnimation;
import com.elsavo.dashboard.BO.TalkAdvisorGson.AdvisorValue;

import java.util.ArrayList;
import java.util.HashMap;

public class TalkToAdvisorAdapter extends RecyclerView.Adapter<TalkToAdvisorAdapter.ViewHolder> {

    private final HashMap<String,ArrayList<AdvisorValue>> options;
    /**
     * Snapshot of the map's keys in its iteration order, taken in the constructor; position i
     * binds to optionKeys.get(i).
     */
    private final ArrayList<String> optionKeys = new ArrayList<>();
    private final Activity activity;
    private final TalkToAdvisorActions actions;
    /**
     * Adapter-wide flag read by every holder. The first holder that auto-expands clears it, so
     * later rows are not expanded automatically.
     */
    private boolean shouldShowSelectedOption = false;

    public TalkToAdvisorAdapter(Activity activity, boolean showSelectedOption,HashMap<String,ArrayList<AdvisorValue>> options,TalkToAdvisorActions actions){
        this.options=options;
        if (options!=null)
            optionKeys.addAll(options.keySet());
        this.activity = activity;
        this.actions=actions;
        this.shouldShowSelectedOption = showSelectedOption;
    }


    @Override
    public int getItemCount() {
        // Counts entries from the map itself rather than from optionKeys, and returns 0 when
        // options is null.
        return options !=null?options.size():0;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        try {
            String strKey =optionKeys.get(position);
            holder.talkAdvisorGson=options.get(strKey);

            // Any key containing this phrase is shown with the shorter label, while the lookup
            // above still uses the full key.
            if (strKey.contains("Advice on Mutual Funds")){
                strKey= "Mutual Funds";
            }

            holder.item.setText(strKey);
            // Holders are reused across positions, so buttons from an earlier bind are removed
            // before this key's buttons are added.
            holder.radioGroup.removeAllViews();

            for (AdvisorValue advisorValue : holder.talkAdvisorGson) {
                final RadioButton radioButton = new RadioButton(activity);

                RadioGroup.LayoutParams params=new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                params.gravity= Gravity.START;
                radioButton.setLayoutParams(params);

                // The tag carries the option id, which setRadioButtonChecked passes on to
                // setOption.
                radioButton.setTag(advisorValue.getId());
                radioButton.setText(advisorValue.getValue()!=null && !advisorValue.getValue().isEmpty()?advisorValue.getValue().trim():"");

                radioButton.setTextColor(activity.getResources().getColor(R.color.gray_color));
                radioButton.setTextAppearance(activity, com.facebook.R.style.TextAppearance_AppCompat_Body1);
                radioButton.setPadding((int)activity.getResources().getDimension(R.dimen.regular_padding),0,(int)activity.getResources().getDimension(R.dimen.regular_padding),0);

                // RTL layout direction swaps the sides of the radio circle and its label compared
                // with the default.
                radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                radioButton.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                // Id "3" is preselected only while the flag is set. A null id throws here, and the
                // catch below stops adding further buttons.
                if(shouldShowSelectedOption &&advisorValue.getId().equalsIgnoreCase("3")){
                    setRadioButtonChecked(radioButton);
                }

                // Clicks go through setRadioButtonChecked so the callback can clear groups before
                // this button is checked.
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setRadioButtonChecked(radioButton);
                    }
                });

                holder.radioGroup.addView(radioButton);
            }
        }catch (Exception e){}
        // Exceptions during binding are swallowed, yet the group is still registered here,
        // possibly holding only some of its buttons; each rebind registers the group again.
        if(actions!=null){
            actions.addRadioGroup(holder.radioGroup);
        }
    }

    /**
     * Checks the button only when clearRadioGroups returns true, but reports the tag to setOption
     * either way. With no actions, nothing happens, not even the check.
     */
    private void setRadioButtonChecked(RadioButton radioButton) {
        if(actions==null){
            return;
        }
        if(actions.clearRadioGroups())
            radioButton.setChecked(true);
        actions.setOption((String) radioButton.getTag());
    }

    public interface TalkToAdvisorActions{
        void setOption(String id);
        void addRadioGroup(RadioGroup radioGroup);
        boolean clearRadioGroups();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The advisor_checkbox layout must contain the item, iv_advisor_spin and
        // rg_advisor_content views that ViewHolder looks up.
        View view = activity.getLayoutInflater().inflate(R.layout.advisor_checkbox,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView item;
        private final ImageView listIcon;
        private final RadioGroup radioGroup;
        /**
         * Height of the expanded group, measured at first layout and read again on each collapse;
         * it is the target height of the expand animation.
         */
        private int radioHeight;
        ArrayList<AdvisorValue> talkAdvisorGson;

        public ViewHolder(@NonNull View view) {
            super(view);

            item=view.findViewById(R.id.item);
            listIcon=view.findViewById(R.id.iv_advisor_spin);
            radioGroup=view.findViewById(R.id.rg_advisor_content);

            // Runs once, after the group first lays out with its buttons showing, so radioHeight
            // holds the expanded height before the group is hidden.
            radioGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (radioGroup != null) {
                        radioGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        radioHeight = radioGroup.getHeight();
                        radioGroup.setVisibility(View.GONE);
                        if(shouldShowSelectedOption){
                            // Expands the row automatically when its third button (index 2) has
                            // tag "3"; performClick runs the row click listener below.
                            if(radioGroup.getChildAt(2)!=null
                                    && radioGroup.getChildAt(2).getTag().toString().equalsIgnoreCase("3")){
                                view.performClick();
                                shouldShowSelectedOption=false;
                            }
                        }
                    }
                }
            });

            // Each click rotates the arrow by another 180 degrees, so it alternates between two
            // orientations while the group toggles.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rotate the arrow indication
                    listIcon.animate().setDuration(500).rotationBy(180).setInterpolator(new LinearInterpolator()).start();

                    // Last argument selects the animation mode: 0 expands, 1 collapses
                    if (radioGroup.getVisibility() == View.GONE) {
                        Animation expandCardAnimation = new ExpandCardAnimation(radioGroup, 500, 0);
                        ((ExpandCardAnimation) expandCardAnimation).setHeight(radioHeight);
                        radioGroup.startAnimation(expandCardAnimation);
                        radioGroup.setVisibility(View.VISIBLE);
                    } else {
                        radioGroup.setVisibility(View.GONE);
                        // Read again at collapse time so that the next expansion animates to the
                        // group's latest laid-out height.
                        radioHeight = radioGroup.getHeight();
                        Animation animation = new ExpandCardAnimation(radioGroup, 500, 1);
                        radioGroup.startAnimation(animation);
                    }
                }
            });
        }
    }

}
