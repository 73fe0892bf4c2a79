// Stands in for emoji2's EmojiEditTextHelper internals. With no bundled emoji font (no EmojiCompat), the platform
// draws and deletes emoji itself, so the key listener and input connection pass through; the enabled flag is kept.
package emojicore;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public final class EmojiEditHelperImpl {
    public boolean enabled = true;

    public KeyListener getKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }
}
