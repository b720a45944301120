// Stand-in for decoro's MaskImpl (ru.tinkoff.decoro:decoro, which no registry serves).
package ru.tinkoff.decoro;

import ru.tinkoff.decoro.slots.Slot;

/**
 * A mask made of slots. A terminated mask takes no more digits than it has digit slots.
 */
public class MaskImpl {
    private final Slot[] slots;
    private final boolean terminated;

    private MaskImpl(Slot[] slots, boolean terminated) {
        this.slots = slots;
        this.terminated = terminated;
    }

    public static MaskImpl createTerminated(Slot[] slots) {
        return new MaskImpl(slots, true);
    }

    /** Lays the digits of the input into the digit slots, writing fixed characters between them. */
    public String format(CharSequence input) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            if (Character.isDigit(input.charAt(i))) {
                digits.append(input.charAt(i));
            }
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (Slot slot : slots) {
            if (next >= digits.length()) {
                break;
            }
            if (slot.isDigit()) {
                out.append(digits.charAt(next++));
            } else {
                out.append(slot.hardcoded);
            }
        }
        if (!terminated) {
            out.append(digits.substring(next));
        }
        return out.toString();
    }
}
