// Stand-in for decoro's MaskFormatWatcher (ru.tinkoff.decoro:decoro, which no registry serves).
package ru.tinkoff.decoro.watchers;

import ru.tinkoff.decoro.MaskImpl;

/**
 * A FormatWatcher that shapes the text with one mask.
 */
public class MaskFormatWatcher extends FormatWatcher {
    private final MaskImpl mask;

    public MaskFormatWatcher(MaskImpl mask) {
        this.mask = mask;
    }

    @Override
    protected String format(CharSequence text) {
        return mask.format(text);
    }
}
