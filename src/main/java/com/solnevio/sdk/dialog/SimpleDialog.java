/*
 * A reusable dialog with a title, message, tips line and two buttons, all found in one layout by
 * resource name. The title, tips and each button are shown only when given non-empty text and
 * hidden when it is empty or null. The message is set without any change to its visibility. The
 * close button always has a listener: the caller's, or one that dismisses the dialog.
 */
package com.solnevio.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solnevio.sdk.utils.ResourceUtil;

/**
 * <h3>提示框</h3>
 * 标题、附加提示和两个按钮在设置后才显示
 */
public class SimpleDialog extends Dialog {

    private TextView titleTextView;
    private TextView messageTextView;
    private TextView tipsTextView;
    private Button negativeButton;
    private Button positiveButton;

    /**
     * @param closeListener 关闭按钮的点击，为null时关闭本框
     */
    public SimpleDialog(Context context, View.OnClickListener closeListener) {
        // Uses a light Holo dialog theme without an action bar. The views are looked up once here
        // and reused by every setter.
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        setContentView(ResourceUtil.getLayoutId(context, "pj_layout_simple_dialog"));
        titleTextView = (TextView) findViewById(ResourceUtil.getId(context, "pj_simple_dialog_title_textView"));
        messageTextView = (TextView) findViewById(ResourceUtil.getId(context, "pj_simple_dialog_message_textView"));
        tipsTextView = (TextView) findViewById(ResourceUtil.getId(context, "pj_simple_dialog_tips_textView"));
        negativeButton = (Button) findViewById(ResourceUtil.getId(context, "pj_simple_dialog_nagtive_button"));
        positiveButton = (Button) findViewById(ResourceUtil.getId(context, "pj_simple_dialog_positive_button"));
        View closeButton = findViewById(ResourceUtil.getId(context, "pj_simple_dialog_close_button"));
        // Only a null listener is replaced. A caller's listener does not dismiss the dialog unless
        // it calls dismiss itself.
        if (closeListener == null) {
            closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            };
        }
        closeButton.setOnClickListener(closeListener);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument selects this version, which
     * writes to the layout's title view.
     */
    public void setTitle(String title) {
        show(titleTextView, title);
    }

    /**
     * Unlike the other setters, this never hides its view, so an empty message leaves the view
     * visible but blank.
     */
    public void setMessage(String message) {
        messageTextView.setText(message);
    }

    public void setTips(String tips) {
        show(tipsTextView, tips);
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        setButton(positiveButton, getContext().getString(textId), listener);
    }

    /**
     * Resolves the string resource and then delegates, so both overloads end in setButton.
     */
    public void setNegativeButton(int textId, View.OnClickListener listener) {
        setNegativeButton(getContext().getString(textId), listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
    }

    /**
     * The listener is attached even when the button ends up hidden, and a null listener clears any
     * earlier click handling.
     */
    private void setButton(Button button, String text, View.OnClickListener listener) {
        show(button, text);
        button.setOnClickListener(listener);
    }

    /**
     * For example, show(tipsTextView, "") sets empty text and GONE, so the line takes no space,
     * while "Hi" makes it VISIBLE.
     */
    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
