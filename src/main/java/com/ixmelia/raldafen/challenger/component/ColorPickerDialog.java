/*
 * Builds an AlertDialog around the colour picker layout and keeps the sliders, the hex field and
 * the preview in step through one setColor method. Every input change goes into setColor, which
 * rewrites all three views, and a re-entrancy flag stops those writes from feeding back into it.
 * OK reports the last stored colour together with the component given at construction; the
 * negative button reports nothing. Nothing appears until show is called.
 */
package com.ixmelia.raldafen.challenger.component;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.ixmelia.raldafen.challenger.R;

/**
 * A modal colour picker. It starts at the given colour; red, green and blue sliders and a
 * #RRGGBB field change it together, and OK hands the opaque colour to the listener.
 */
public class ColorPickerDialog {

    public interface OnSelectColorPickerListener {
        void onSelectColorPicker(int selectedColor, ColorPickerComponent component);
    }

    private final AlertDialog dialog;
    private final View preview;
    private final SeekBar red;
    private final SeekBar green;
    private final SeekBar blue;
    private final EditText hex;
    private int color;
    /**
     * True while setColor writes to the views, so the listener calls those writes trigger are
     * ignored.
     */
    private boolean updating;

    public ColorPickerDialog(Context context, int initialColor, int titleRes, ColorPickerComponent component,
                             OnSelectColorPickerListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);
        preview = view.findViewById(R.id.colorPreview);
        red = view.findViewById(R.id.colorRed);
        green = view.findViewById(R.id.colorGreen);
        blue = view.findViewById(R.id.colorBlue);
        hex = view.findViewById(R.id.colorHex);
        SeekBar.OnSeekBarChangeListener sliders = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rebuilds an opaque colour from all three sliders, not just the moved one, so the
                // other channels are kept.
                setColor(Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        red.setOnSeekBarChangeListener(sliders);
        green.setOnSeekBarChangeListener(sliders);
        blue.setOnSeekBarChangeListener(sliders);
        hex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only a complete #RRGGBB is taken.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().matches("#[0-9a-fA-F]{6}")) {
                    setColor(Color.parseColor(s.toString()));
                }
            }
        });
        // Alpha is forced to full, so a translucent start colour shows and reports as opaque:
        // 0x80336699 becomes 0xFF336699.
        setColor(initialColor | 0xFF000000);
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(view)
                .setPositiveButton(R.string.ok, (d, which) -> listener.onSelectColorPicker(color, component))
                .setNegativeButton(R.string.no, null)
                .create();
    }

    private void setColor(int newColor) {
        // Without this guard, each setProgress below would fire onProgressChanged and recompute
        // the colour from sliders that are only partly updated.
        if (updating) {
            return;
        }
        updating = true;
        color = newColor;
        preview.setBackgroundColor(newColor);
        red.setProgress(Color.red(newColor));
        green.setProgress(Color.green(newColor));
        blue.setProgress(Color.blue(newColor));
        // Formats only the RGB bits as six uppercase hex digits: 0xFF336699 gives "#336699".
        String text = String.format("#%06X", newColor & 0xFFFFFF);
        // Compared ignoring case, so a lowercase value the user typed is left as typed and setText
        // does not refire afterTextChanged.
        if (!text.equalsIgnoreCase(hex.getText().toString())) {
            hex.setText(text);
        }
        updating = false;
    }

    public void show() {
        dialog.show();
    }
}
