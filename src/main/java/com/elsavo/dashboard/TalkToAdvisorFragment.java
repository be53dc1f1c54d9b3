/*
 * Shows advisor topics as radio options and sends a request for an advisor to contact the user,
 * either for the chosen option or for a typed custom query. The inner presenter takes the topics
 * from FIDataStore when they are cached and otherwise fetches them with a GET and caches them. It
 * also sends the appointment as a POST. Its results come back through TalkToAdvisorContract, whose
 * fragment-side code first checks that the activity and fragment are still alive and then updates
 * the views on the UI thread. The fragment's fields hold the selection shared by these paths: the
 * option id, the custom-query id, the registered radio groups and the request parameters.
 */
package com.elsavo.dashboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fiadvisor.R;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.abstracts.BaseFragment;
import com.elsavo.dashboard.BO.TalkAdvisorGson;
import com.elsavo.dashboard.BO.TalkAdvisorResponseGson;
import com.elsavo.dashboard.adapters.TalkToAdvisorAdapter;
import com.elsavo.dashboard.source.localdatasource.FIDataStore;
import com.elsavo.dashboard.view.FIDashboardActivity;
import com.elsavo.http.URLS;
import com.elsavo.network.ApiCaller;
import com.elsavo.network.NetworkListener;
import com.elsavo.scenes.mf.MFUtils;
import com.elsavo.utils.Utils;
import com.elsavo.utils.global.Messages;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.HttpUrl;

/**
 * The user picks one of two inputs: a radio option reported by the adapter, or typed text. Typing
 * clears the radio option, and Confirm accepts exactly one of the two.
 */
public class TalkToAdvisorFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private Button confirm;
    private Button cancel;
    private TalkToAdvisorPresenter presenter;
    private TalkToAdvisorAdapter adapter;
    private TextView emptyView;
    private EditText customQuery;
    private TextView characterCount;
    private LinearLayout llQuery;
    /**
     * Sent as "review" when the user types a custom query. It starts at 15 and takes the id of the
     * server's "Custom query" option when that id parses as an integer.
     */
    private int CUSTOM_QUERY = 15;
    /**
     * The selected option id with all whitespace removed, or empty when nothing is selected. The
     * adapter sets it through setOption, and it is cleared when the user types or the radio groups
     * are cleared.
     */
    public String option="";
    /**
     * Read from the "showSelectOption" argument. It is passed to the adapter and makes Cancel send
     * the talk_to_advisory_cancel event.
     */
    private boolean shouldSelectOption=false;
    private final String DASHBOARD="Dashboard";
    /**
     * Parameters of the appointment POST. They are rebuilt on each Confirm and cleared after a
     * successful appointment.
     */
    ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
    /**
     * Radio groups registered by the adapter, with no duplicates, so that typing or a successful
     * booking can uncheck all of them.
     */
    ArrayList<RadioGroup> radioGroups = new ArrayList<>();

    public TalkToAdvisorFragment() {
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves the flag false.
            shouldSelectOption = bundle.getBoolean("showSelectOption", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_talk_to_advisor, container, false);
        llQuery = view.findViewById(R.id.ll_custom_query);
        confirm = view.findViewById(R.id.confirm);
        cancel = view.findViewById(R.id.cancel);
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        emptyView = view.findViewById(R.id.empty_advisor_view);
        customQuery=view.findViewById(R.id.et_custom_query);
        characterCount=view.findViewById(R.id.tv_character_count);


        // The presenter gets only a weak reference to the activity. Every callback below re-checks
        // the activity and fragment before it touches views, because a result may arrive after the
        // screen is gone.
        this.presenter = new TalkToAdvisorPresenter(new WeakReference<>(getActivity()), new TalkToAdvisorContract() {
            @Override
            public void onAdvisorOptionsLoaded(final TalkAdvisorGson talkAdvisorGson) {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && isAdded() && !isDetached()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            // With missing data nothing is rendered, and the custom-query box
                            // stays hidden.
                            if (talkAdvisorGson == null || talkAdvisorGson.getData() == null || talkAdvisorGson.getData().getOptions() == null) {
                                return;
                            }


                            // The custom-query box appears only once valid options have arrived.
                            llQuery.setVisibility(View.VISIBLE);

                            // Take the id of the "Custom query" option and drop that option from the list
                            HashMap<String, ArrayList<TalkAdvisorGson.AdvisorValue>> advisorValues = talkAdvisorGson.getData().getOptions();
                            boolean shouldSetIdAndRemoveCustomQuery = false;
                            // Finds the first value named "Custom query", ignoring case, in any
                            // category. Its id goes into CUSTOM_QUERY, and the value is removed so
                            // it is not rendered as a radio option. For example, id " 22 " trims
                            // to 22. Id "abc" throws on parsing, which resets the id to 15. An
                            // empty id keeps the current value.
                            for (Object key : advisorValues.keySet()) {
                                ArrayList<TalkAdvisorGson.AdvisorValue> options = advisorValues.get(key);
                                for (TalkAdvisorGson.AdvisorValue gson : options) {
                                    if (!gson.getValue().equalsIgnoreCase("Custom query")) {
                                        continue;
                                    }
                                    String id = gson.getId().trim();
                                    if (!isStringEmpty(id)) {
                                        try {
                                            CUSTOM_QUERY = Integer.valueOf(id);
                                        } catch (Exception exc) {
                                            CUSTOM_QUERY = 15;
                                            exc.getMessage();
                                        }
                                    }
                                    // Breaking right after the removal means the for-each iterator
                                    // is never advanced again, so it cannot throw
                                    // ConcurrentModificationException.
                                    options.remove(gson);
                                    shouldSetIdAndRemoveCustomQuery = true;
                                    break;
                                }


                                // Stops the outer loop too, so only the first match is handled.
                                if (shouldSetIdAndRemoveCustomQuery) {
                                    break;
                                }
                            }




                            if (emptyView != null) {
                                emptyView.setVisibility(View.GONE);
                            }
                            // Builds a fresh adapter from the options, after the custom-query
                            // entry has been removed.
                            setData(talkAdvisorGson.getData().getOptions());

                        }
                    });
                }

            }

            @Override
            public void showMessage(final String message) {
                // Empty or whitespace-only messages are dropped, so no toast is shown.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && isAdded() && !isDetached() && !isStringEmpty(message)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).showToast(message);
                            }
                        }
                    });
                }

            }

            @Override
            public void onShutDown(final String message) {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && isAdded() && !isDetached()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any message is shown first, then the user is signed out. Both happen
                            // only when the host is a BaseActivity.
                            if (getActivity() instanceof BaseActivity) {
                                if (!isStringEmpty(message))
                                    ((BaseActivity) getActivity()).showToast(message);

                                ((BaseActivity) getActivity()).forceSignOut();
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccessfulAppointment(final TalkAdvisorResponseGson responseGson) {
                // A null response or a finished or detached host ends here with no feedback.
                if (getActivity() == null || Utils.isFinished(getActivity()) || !isFragmentAdded(getActivity()) || responseGson == null) {
                    return;
                }
                final Activity activity = getActivity();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any error while updating views or showing the dialog is swallowed, so
                        // the user then sees nothing.
                        try {

                            // A non-200 response shows the server's description and keeps the
                            // user's input, so they can retry.
                            if (responseGson.getCode() != 200) {
                                Utils.showToast(activity, responseGson.getDesc());
                                return;
                            }
                            setAdvisorOption("");
                            // Clearing the text also fires the TextWatcher, which clears the radio
                            // groups and the option as well.
                            customQuery.setText("");
                            characterCount.setText(getString(R.string.character_count, "0"));

                            clearAdvisorRadioGroups();
                            nameValuePairs.clear();
                            // The close button opens the dashboard and finishes this activity.
                            // Because the dialog is cancelable, Back only dismisses it and the
                            // user stays on this screen.
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.thank_you)
                                    .setIcon(R.drawable.ic_app_progress)
                                    .setMessage(R.string.your_advisor_will_contact_you_shortly)
                                    .setCancelable(true)
                                    .setPositiveButton(R.string.drawer_close, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            if (activity == null) {
                                                return;
                                            }

                                            Intent intent = new Intent(activity, FIDashboardActivity.class);
                                            startActivity(intent);
                                            activity.finish();

                                        }
                                    }).create().show();
                        } catch (Throwable e) {

                        }
                    }
                });

            }
        });

        // With cached data the options are applied before this method returns, because
        // runOnUiThread runs its task at once when called on the UI thread.
        this.presenter.loadTalkToAdvisorData();

        customQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                // Any text change unchecks every radio option, so only the typed query stays as
                // input.
                clearAdvisorRadioGroups();
                setAdvisorOption("");
                String content=customQuery.getText().toString();
                if(isStringEmpty(content)){
                    characterCount.setText(getString(R.string.character_count, "0"));
                }

                // Counts every character, including spaces. For example, "hi " shows 3.
                characterCount.setText(getString(R.string.character_count, ""+content.length()));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.confirm.setOnClickListener(v -> handleConfirm(v));
        this.cancel.setOnClickListener(v -> handleCancel(v));

        return view;
    }

    private void setData(HashMap<String, ArrayList<TalkAdvisorGson.AdvisorValue>> data) {
        // The adapter reports radio groups, clear requests and the chosen option through these
        // callbacks. All three write to this fragment's shared selection state.
        adapter = new TalkToAdvisorAdapter(getActivity(), shouldSelectOption, data, new TalkToAdvisorAdapter.TalkToAdvisorActions() {
            @Override
            public void addRadioGroup(RadioGroup radioGroup) {
                if (radioGroup == null) {
                    return;
                }

                // A group registered more than once is stored only once.
                if (!radioGroups.contains(radioGroup)) {
                    radioGroups.add(radioGroup);
                }
            }

            @Override
            public boolean clearRadioGroups() {
                return clearAdvisorRadioGroups();
            }

            @Override
            public void setOption(String advisorOption) {
                setAdvisorOption(advisorOption);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.invalidate();
    }

    /**
     * Returns false and leaves the option unchanged when no group is registered. Otherwise it
     * unchecks every group, clears the option and returns true.
     */
    public boolean clearAdvisorRadioGroups() {
        if (radioGroups == null || radioGroups.size() == 0) {
            return false;
        }

        for (RadioGroup group : radioGroups) {
            group.clearCheck();
        }

        setAdvisorOption("");
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * True for null, empty or whitespace-only text. For example, " \t " gives true.
     */
    public boolean isStringEmpty(String text) {
        return text == null || text.isEmpty() || "".equalsIgnoreCase(text.replaceAll("\\s", ""));
    }

    /**
     * Removes all whitespace, not only the ends. For example, " 1 2 " is stored as "12", and
     * whitespace-only input is stored as empty.
     */
    public void setAdvisorOption(String text) {
        if (isStringEmpty(text)) {
            this.option = "";
        } else {
            this.option = text.replaceAll("\\s", "").trim();
        }
    }

    void handleConfirm(View v) {
        makeAdvisorAppointment();
    }

    void handleCancel(View v) {
        // The event is sent only when the screen was opened with showSelectOption.
        if (shouldSelectOption) {
            MFUtils.INSTANCE.sendMandateDialogEvent("talk_to_advisory_cancel");
        }

        Activity activity = getActivity();
        // Cancel always returns to a new dashboard activity and finishes the current one.
        startActivity(new Intent(getActivity(), FIDashboardActivity.class));
        activity.finish();

    }

    /**
     * Builds and sends the appointment request. Exactly one of option and typed text must be
     * non-empty.
     */
    private void makeAdvisorAppointment() {
        nameValuePairs.clear();
        String customQueryContent = customQuery.getText().toString();

        // Both empty or both filled leads to the "Please select an option" toast.
        if ((isStringEmpty(option) && !isStringEmpty(customQueryContent)) || (!isStringEmpty(option) && isStringEmpty(customQueryContent))) {
            String optionId=option.replaceAll("\\s","").trim();
            try{
                if(!isStringEmpty(customQueryContent)){
                    // The id is replaced before encoding. If encoding throws, "review" still
                    // carries CUSTOM_QUERY but "accSupport" is missing. For example, the text
                    // "Need help" with no option sends review=15 and accSupport="Need+help",
                    // because URLEncoder turns spaces into '+'.
                    optionId=Integer.toString(CUSTOM_QUERY);
                    nameValuePairs.add(new BasicNameValuePair("accSupport", URLEncoder.encode(customQueryContent.trim(), "UTF-8")));
                }
            }catch (Exception e){
                e.getMessage();
            }

            // Both fields carry the same "Dashboard" value for every request from this screen.
            nameValuePairs.add(new BasicNameValuePair("campid", DASHBOARD));
            nameValuePairs.add(new BasicNameValuePair("appointmentType", DASHBOARD));
            nameValuePairs.add(new BasicNameValuePair("review", optionId));

            // The parameter list is kept in the fragment field, so a later Confirm clears it and
            // builds it again.
            if (presenter != null) {
                presenter.makeAdvisorAppointment(nameValuePairs);
            }


        } else {
            Utils.showToast(getActivity(), "Please select an option");
        }


    }


    /**
     * An interface to share data between view and presenter
     */
    public interface TalkToAdvisorContract {
        /**
         * Called with cached options or with a fresh response that has code 200 and data.
         */
        void onAdvisorOptionsLoaded(TalkAdvisorGson freedom);

        /**
         * Called with user-facing text when a request is cancelled or returns no usable data.
         */
        void showMessage(String message);

        /**
         * Called when the network layer reports a shutdown. The fragment then signs the user out.
         */
        void onShutDown(String message);

        /**
         * Called for every parsed appointment response, including non-200 ones. The fragment
         * checks the code.
         */
        void onSuccessfulAppointment(TalkAdvisorResponseGson gson);
    }

    /**
     * A presenter class to sync between view and model
     */
    public class TalkToAdvisorPresenter {
        /**
         * Weak, so the presenter does not keep the activity alive. get() may return null once the
         * activity is gone.
         */
        private WeakReference<Activity> activity;
        private TalkToAdvisorContract contract;

        public TalkToAdvisorPresenter(WeakReference<Activity> activity, TalkToAdvisorContract contract) {
            this.activity = activity;
            this.contract = contract;
        }

        /**
         * Uses the cached FIDataStore response when it exists. Otherwise it sends a GET with
         * request code 101, and only a successful response is cached and delivered.
         */
        public void loadTalkToAdvisorData() {
            TalkAdvisorGson gson = FIDataStore.INSTANCE.getTalkAdvisorResponse();
            if (gson != null) {
                if (this.contract != null) {
                    this.contract.onAdvisorOptionsLoaded(gson);
                }
            } else {

                try {
                    // If the URL cannot be parsed, parse returns null and the resulting exception
                    // is caught below. No request is then sent and no message is shown.
                    HttpUrl.Builder builder = HttpUrl.parse(URLS.ADVISOR_CONTENT_NEW).newBuilder();
                    String completeUrl = builder.build().toString();

                    try {
                        new ApiCaller(completeUrl, true, new NetworkListener() {
                            @Override
                            public void onCallCanceled(int requestCode, okhttp3.Response response) {
                                String message = Messages.internal_error;
                                if (response != null && !isStringEmpty(response.message())) {
                                    message = response.message();
                                }

                                if (TalkToAdvisorPresenter.this.contract != null) {
                                    TalkToAdvisorPresenter.this.contract.showMessage(message);
                                }
                            }

                            @Override
                            public void onCallCompleted(Object responseObject, String apiName, int requestCode) {
                                // A missing response object or API name is handled like a
                                // cancelled call, with the internal-error message.
                                if (responseObject == null || apiName == null || apiName.isEmpty()) {
                                    onCallCanceled(requestCode, null);
                                    return;
                                }
                                TalkAdvisorGson gson = (TalkAdvisorGson) responseObject;
                                // Without data, the message depends on connectivity: a network
                                // message when offline, otherwise an internal error.
                                if (gson == null || gson.getData() == null) {
                                    if (TalkToAdvisorPresenter.this.contract != null) {
                                        if (!Utils.isInternetConnectedBoolean(activity.get())) {
                                            TalkToAdvisorPresenter.this.contract.showMessage(Messages.network);
                                        } else {
                                            TalkToAdvisorPresenter.this.contract.showMessage(Messages.internal_error);
                                        }
                                    }
                                    return;
                                }
                                // A non-200 response that has data is dropped silently. It is
                                // neither cached nor shown.
                                if (gson != null && gson.getCode() != 200) {
                                    return;
                                }

                                // Cached so that later visits skip the network.
                                FIDataStore.INSTANCE.setAdvisorTalkResponse(gson);

                                if (TalkToAdvisorPresenter.this.contract != null) {
                                    TalkToAdvisorPresenter.this.contract.onAdvisorOptionsLoaded(gson);
                                }
                            }

                            @Override
                            public void onShutDown(String message) {
                                if (TalkToAdvisorPresenter.this.contract != null) {
                                    TalkToAdvisorPresenter.this.contract.onShutDown(message);
                                }
                            }
                        }, activity.get(), true, TalkAdvisorGson.class, 101).GET();
                    } catch (Exception e) {
                        e.getMessage();

                    }


                } catch (Exception e) {
                    e.getMessage();

                }

            }
        }

        /**
         * An empty or null parameter list sends nothing. Otherwise the parameters are POSTed with
         * request code 102.
         */
        public void makeAdvisorAppointment(ArrayList<NameValuePair> pairs) {

            if (pairs == null || pairs.isEmpty()) {
                return;
            }
            try {
                HttpUrl.Builder builder = HttpUrl.parse(URLS.ADVISOR_APPOINTMENT_NEW).newBuilder();
                String completeUrl = builder.build().toString();

                try {
                    new ApiCaller(completeUrl, true, new NetworkListener() {
                        @Override
                        public void onCallCanceled(int requestCode, okhttp3.Response response) {
                            String message = Messages.internal_error;
                            if (response != null && !isStringEmpty(response.message())) {
                                message = response.message();
                            }

                            if (TalkToAdvisorPresenter.this.contract != null) {
                                TalkToAdvisorPresenter.this.contract.showMessage(message);
                            }
                        }

                        @Override
                        public void onCallCompleted(Object responseObject, String apiName, int requestCode) {
                            // As in the GET, a missing response or API name falls back to the
                            // cancel path.
                            if (responseObject == null || apiName == null || apiName.isEmpty()) {
                                onCallCanceled(requestCode, null);
                                return;
                            }
                            TalkAdvisorResponseGson advisorResponse = (TalkAdvisorResponseGson) responseObject;
                            // The message depends on connectivity, as in the GET.
                            if (advisorResponse == null) {
                                if (TalkToAdvisorPresenter.this.contract != null) {
                                    if (!Utils.isInternetConnectedBoolean(activity.get())) {
                                        TalkToAdvisorPresenter.this.contract.showMessage(Messages.network);
                                    } else {
                                        TalkToAdvisorPresenter.this.contract.showMessage(Messages.internal_error);
                                    }
                                }
                                return;
                            }

                            // Non-200 responses go to the view, which shows the server description.
                            if (advisorResponse != null && advisorResponse.getCode() != 200) {
                                if (TalkToAdvisorPresenter.this.contract != null) {
                                    TalkToAdvisorPresenter.this.contract.onSuccessfulAppointment(advisorResponse);
                                }
                                return;
                            }

                            // A 200 response goes through the same callback as a non-200 one. The
                            // fragment tells them apart by the code.
                            if (TalkToAdvisorPresenter.this.contract != null) {
                                TalkToAdvisorPresenter.this.contract.onSuccessfulAppointment(advisorResponse);
                            }
                        }

                        @Override
                        public void onShutDown(String message) {
                            if (TalkToAdvisorPresenter.this.contract != null) {
                                TalkToAdvisorPresenter.this.contract.onShutDown(message);
                            }
                        }
                    }, activity.get(), pairs, true, TalkAdvisorResponseGson.class, 102, 100).POST();
                } catch (Exception e) {
                    e.getMessage();

                }


            } catch (Exception e) {
                e.getMessage();

            }


        }
    }
}
