// Stands in for appcompat's R.styleable.AppCompatTextView of 1.4+, whose index 14 is emojiCompatEnabled (1.3.1 lacks it).
package appres;

import androidx.appcompat.R;

import java.util.Arrays;

public final class Styleable {
    public static final int[] textAttrs = Arrays.copyOf(R.styleable.AppCompatTextView, 15);

    static {
        textAttrs[14] = R.attr.emojiCompatEnabled;
    }
}
