// Stand-in for PromptDialog (me.leefeng.promptlibrary): an AlertDialog with a message and one button per PromptButton.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog {
    private final Activity activity;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * A tap on a button dismisses the alert, then calls that button's listener.
     */
    public void showWarnAlert(String text, PromptButton... buttons) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.END);
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(text).setView(row).create();
        for (PromptButton button : buttons) {
            TextView view = new TextView(activity);
            view.setText(button.text);
            view.setTextColor(button.textColor);
            view.setTextSize(16);
            view.setPadding(padding, padding, padding, padding);
            view.setOnClickListener(v -> {
                dialog.dismiss();
                button.listener.onClick(button);
            });
            row.addView(view);
        }
        dialog.show();
    }
}
