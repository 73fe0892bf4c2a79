package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.ui.InputUrlFragment;

/**
 * Kind 1: watches the URL box of the input screen; the typed text becomes the URL to submit and the
 * clear button shows only while there is text.
 */
public final class z2_2 implements TextWatcher {
    public final int a;
    public final Object b;

    public z2_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (a == 1) {
            InputUrlFragment fragment = (InputUrlFragment) b;
            fragment.url = s.toString();
            fragment.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }
    }
}
