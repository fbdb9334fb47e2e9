// Stand-in for the AIR runtime's Java API (com.adobe.fre), which only the runtime itself ships.
package com.adobe.fre;

/**
 * An ActionScript value: an int, a Number, a Boolean, a String or null.
 */
public class FREObject {
    private final Object value;

    protected FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(double value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    /**
     * Host side: call arguments from Integer, Double, Boolean, String or null values; an Object[]
     * becomes an FREArray of its values.
     */
    public static FREObject[] arguments(Object... values) {
        FREObject[] args = new FREObject[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = values[i] instanceof Object[] ? new FREArray(arguments((Object[]) values[i])) : new FREObject(values[i]);
        }
        return args;
    }

    public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return as(Integer.class);
    }

    /** An int is a Number in ActionScript, so it reads as a double too. */
    public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return as(Number.class).doubleValue();
    }

    public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return as(Boolean.class);
    }

    public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return value == null ? null : as(String.class);
    }

    private <T> T as(Class<T> type) throws FRETypeMismatchException {
        if (!type.isInstance(value)) {
            throw new FRETypeMismatchException("not a " + type.getSimpleName() + ": " + this);
        }
        return type.cast(value);
    }

    /** Host side: the value as ActionScript would print it. */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
