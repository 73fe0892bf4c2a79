// Stands in for emoji2's EmojiEditTextHelper: the helper an EditText hands its key listener and input connection to.
package emoji;

import android.widget.EditText;

import emojicore.EmojiEditHelperImpl;

public final class EditTextEmojiSupport {
    public final EmojiEditHelperImpl impl;

    public EditTextEmojiSupport(EditText editText) {
        impl = new EmojiEditHelperImpl();
    }
}
