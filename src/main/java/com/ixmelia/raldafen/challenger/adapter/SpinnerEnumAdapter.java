package com.ixmelia.raldafen.challenger.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Lists enum constants in declaration order, so a position is the constant's ordinal. Each row
 * shows the string of the constant's getResourceId(); a constant without one shows its name.
 */
public class SpinnerEnumAdapter extends ArrayAdapter<Enum> {

    public SpinnerEnumAdapter(Context context, int resource, Enum[] objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label((TextView) super.getView(position, convertView, parent), getItem(position));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label((TextView) super.getDropDownView(position, convertView, parent), getItem(position));
    }

    private TextView label(TextView view, Enum item) {
        try {
            int resourceId = (int) item.getClass().getMethod("getResourceId").invoke(item);
            view.setText(getContext().getString(resourceId));
        } catch (ReflectiveOperationException e) {
            view.setText(item.name());
        }
        return view;
    }
}
