package com.ixmelia.raldafen.challenger.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * Wraps a Spinner so that its listener hears only the user's choices. A Spinner reports a
 * selection after setAdapter, after a programmatic setSelection and on its first layout, each
 * later on the main thread; the helper remembers the last position it found, set or passed on,
 * and drops every callback for that same position.
 */
public class SpinnerHelper implements AdapterView.OnItemSelectedListener {
    private final Spinner spinner;
    private AdapterView.OnItemSelectedListener listener;
    private int lastPosition;

    public SpinnerHelper(Spinner spinner) {
        this.spinner = spinner;
        this.lastPosition = spinner.getSelectedItemPosition();
        spinner.setOnItemSelectedListener(this);
    }

    public Spinner getSpinner() {
        return spinner;
    }

    /**
     * A new adapter selects its first item, which is then the remembered position.
     */
    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
        lastPosition = spinner.getSelectedItemPosition();
    }

    /**
     * A position outside the adapter (such as -1 for a value not in the list) leaves the
     * selection as it is.
     */
    public void setSelection(int position, boolean animate) {
        if (position < 0 || position >= spinner.getCount()) {
            return;
        }
        lastPosition = position;
        spinner.setSelection(position, animate);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == lastPosition) {
            return;
        }
        lastPosition = position;
        if (listener != null) {
            listener.onItemSelected(parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (listener != null) {
            listener.onNothingSelected(parent);
        }
    }
}
