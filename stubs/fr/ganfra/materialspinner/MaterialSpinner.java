// Stand-in for MaterialSpinner (fr.ganfra:material-spinner, served by no registry here): a spinner
// that shows its adapter's items, with an optional hint row above them. While a hint is set, the
// hint sits at row 0 and positions reported to the listener, the selection and getItemAtPosition
// are those of the app's adapter (the hint reads as -1), as the app's listeners expect.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Wraps the app's adapter so a hint shows as row 0 and shifts positions so callers see only the
 * app's rows. In this stub the hint comes only from setHint, and no floating label or error text
 * is drawn. The real MaterialSpinner can also read its hint from layout XML attributes.
 */
public class MaterialSpinner extends AppCompatSpinner {
    private CharSequence hint;
    private SpinnerAdapter appAdapter;

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (appAdapter != null) setAdapter(appAdapter);
    }

    private int offset() {
        return hint != null && appAdapter != null ? 1 : 0;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        appAdapter = adapter;
        super.setAdapter(adapter == null || hint == null ? adapter : new HintAdapter(adapter));
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return appAdapter;
    }

    @Override
    public Object getItemAtPosition(int position) {
        if (appAdapter == null || position < 0 || position >= appAdapter.getCount()) return null;
        return appAdapter.getItem(position);
    }

    @Override
    public long getItemIdAtPosition(int position) {
        if (appAdapter == null || position < 0 || position >= appAdapter.getCount()) return INVALID_ROW_ID;
        return appAdapter.getItemId(position);
    }

    @Override
    public Object getSelectedItem() {
        return getItemAtPosition(getSelectedItemPosition());
    }

    @Override
    public int getSelectedItemPosition() {
        return super.getSelectedItemPosition() - offset();
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position + offset());
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        if (listener == null) {
            super.setOnItemSelectedListener(null);
            return;
        }
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(parent, view, position - offset(), id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    /** The app's adapter with the hint as row 0. */
    private final class HintAdapter extends BaseAdapter {
        private final SpinnerAdapter inner;

        HintAdapter(SpinnerAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? hint : inner.getItem(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position == 0 ? INVALID_ROW_ID : inner.getItemId(position - 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) return hintView(parent);
            return inner.getView(position - 1, convertView instanceof HintView ? null : convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (position == 0) return hintView(parent);
            return inner.getDropDownView(position - 1, convertView instanceof HintView ? null : convertView, parent);
        }

        private View hintView(ViewGroup parent) {
            HintView tv = new HintView(parent.getContext());
            tv.setText(hint);
            tv.setAlpha(0.6f);
            return tv;
        }
    }

    private static final class HintView extends TextView {
        HintView(Context context) {
            super(context);
        }
    }
}
