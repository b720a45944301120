// Stand-in for decoro's UnderscoreDigitSlotsParser (ru.tinkoff.decoro:decoro, which no registry serves).
package ru.tinkoff.decoro.parser;

import ru.tinkoff.decoro.slots.Slot;

/**
 * Reads a mask such as "__ __ __ __ __": each underscore is a digit, any other character is
 * written as it is.
 */
public class UnderscoreDigitSlotsParser {
    public Slot[] parseSlots(String mask) {
        Slot[] slots = new Slot[mask.length()];
        for (int i = 0; i < mask.length(); i++) {
            char c = mask.charAt(i);
            slots[i] = new Slot(c == '_' ? null : c);
        }
        return slots;
    }
}
