// Stand-in for the AIR runtime's Java API (com.adobe.fre), which only the runtime itself ships.
package com.adobe.fre;

import java.util.Arrays;

/**
 * An ActionScript Array of values.
 */
public class FREArray extends FREObject {
    private final FREObject[] elements;

    /** Host side: an Array holding the given values. */
    FREArray(FREObject[] elements) {
        super(elements);
        this.elements = elements;
    }

    public long getLength() throws FREInvalidObjectException, FREWrongThreadException {
        return elements.length;
    }

    public FREObject getObjectAt(long index) throws FREInvalidObjectException, FREWrongThreadException {
        if (index < 0 || index >= elements.length) {
            throw new IllegalArgumentException("no element at " + index);
        }
        return elements[(int) index];
    }

    @Override
    public String toString() {
        return Arrays.toString(elements);
    }
}
