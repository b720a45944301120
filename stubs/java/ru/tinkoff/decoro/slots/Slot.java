// Stand-in for decoro's Slot (ru.tinkoff.decoro:decoro, which no registry serves).
package ru.tinkoff.decoro.slots;

/**
 * One position of a mask: either a fixed character the mask writes itself, or a place for one
 * digit that the user types.
 */
public class Slot {
    public final Character hardcoded;

    public Slot(Character hardcoded) {
        this.hardcoded = hardcoded;
    }

    public boolean isDigit() {
        return hardcoded == null;
    }
}
