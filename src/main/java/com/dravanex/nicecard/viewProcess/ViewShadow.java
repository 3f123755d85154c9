/*
 * Builds a vertical panel of labelled seekbars plus a colour palette, appends it to the container,
 * and forwards every change straight to the ShadowChangeListener. No values are kept here; the
 * listener holds the current shadow. One SeekBar listener serves all three bars and tells them
 * apart by object identity.
 */
package com.dravanex.nicecard.viewProcess;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.colorView.ColorPickerPanel;

/**
 * Shadow controls built inside the given container: x and y offsets (-20..20), blur (0..25) and a
 * colour palette. Each change is reported at once.
 */
public class ViewShadow {

    public ViewShadow(Context context, ViewGroup container, final ShadowChangeListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Max 40 with a start of 20 centres the bar: progress 20 sends offset 0, progress 0 sends
        // -20 and progress 40 sends 20.
        final SeekBar dx = addSeekBar(layout, R.string.shadow_dx, 40, 20);
        final SeekBar dy = addSeekBar(layout, R.string.shadow_dy, 40, 20);
        // Blur starts at 0, and its progress is sent unchanged.
        SeekBar blur = addSeekBar(layout, R.string.shadow_blur, 25, 0);
        SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // onProgressChanged also fires for changes made in code. The starting progress is
                // set before this listener is attached, so it is never reported.
                if (seekBar == dx) listener.setShadowDx(progress - 20);
                else if (seekBar == dy) listener.setShadowDy(progress - 20);
                else listener.setShadowRadius(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        dx.setOnSeekBarChangeListener(seekBarListener);
        dy.setOnSeekBarChangeListener(seekBarListener);
        blur.setOnSeekBarChangeListener(seekBarListener);
        new ColorPickerPanel(context, layout, 1).setColorChangeListener(new ColorPickerPanel.ColorChangeListener() {
            @Override
            public void onColorChanged(String color) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                listener.setShadowColor(Color.parseColor(color));
            }
        });
        container.addView(layout);
    }

    private SeekBar addSeekBar(LinearLayout layout, int label, int max, int progress) {
        // Each control is a white label followed by its bar, added in call order, so the bars
        // appear from the top as dx, dy, blur.
        TextView text = new TextView(layout.getContext());
        text.setText(label);
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        SeekBar seekBar = new SeekBar(layout.getContext());
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        layout.addView(seekBar);
        return seekBar;
    }

    public interface ShadowChangeListener {
        void setShadowDx(float dx);

        void setShadowDy(float dy);

        void setShadowColor(int color);

        void setShadowRadius(float radius);
    }
}
