/*
 * Watches incoming SMS and copies the first six-digit code it finds into the registered field.
 */
package com.galtedex.trace.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the verification code of an incoming SMS into the code field, when one is set.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {
    private EditText editText;

    /**
     * Until a field is set, onReceive ignores every message.
     */
    public void SetEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (editText == null) {
            return;
        }
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            // The first run of six digits wins; e.g. "code 123456, valid 5 min" gives 123456, and
            // an eight-digit run gives its first six.
            Matcher matcher = Pattern.compile("\\d{6}").matcher(String.valueOf(message.getMessageBody()));
            if (matcher.find()) {
                editText.setText(matcher.group());
                // Stops at the first message with a match, so later parts of a split SMS are not
                // read.
                return;
            }
        }
    }
}
