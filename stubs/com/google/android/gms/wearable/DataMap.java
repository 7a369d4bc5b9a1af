/*
 * Stand-in for Play services' com.google.android.gms.wearable.DataMap (not served on Maven
 * Central): a typed key/value map with its own binary form, so maps cross the data layer
 * stand-in as bytes the way they cross the real one.
 */
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.TreeMap;

/**
 * Keeps only int, long, boolean and String values in a key-sorted map and writes its own tagged
 * format, so its bytes are not interchangeable with the real DataMap, which holds many more types.
 */
public class DataMap {
    private static final int INT = 1;
    private static final int LONG = 2;
    private static final int BOOLEAN = 3;
    private static final int STRING = 4;

    private final TreeMap<String, Object> values = new TreeMap<>();

    public static DataMap fromByteArray(byte[] bytes) {
        DataMap map = new DataMap();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                int tag = in.readByte();
                if (tag == INT) {
                    map.values.put(key, in.readInt());
                } else if (tag == LONG) {
                    map.values.put(key, in.readLong());
                } else if (tag == BOOLEAN) {
                    map.values.put(key, in.readBoolean());
                } else if (tag == STRING) {
                    byte[] utf8 = new byte[in.readInt()];
                    in.readFully(utf8);
                    map.values.put(key, new String(utf8, StandardCharsets.UTF_8));
                } else {
                    throw new IOException("Bad DataMap tag " + tag);
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a DataMap", e);
        }
        return map;
    }

    /** One tag byte per value, then the value; strings as UTF-8 bytes with their length (weather JSON is long). */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(values.size());
            for (String key : values.keySet()) {
                Object v = values.get(key);
                out.writeUTF(key);
                if (v instanceof Integer) {
                    out.writeByte(INT);
                    out.writeInt((Integer) v);
                } else if (v instanceof Long) {
                    out.writeByte(LONG);
                    out.writeLong((Long) v);
                } else if (v instanceof Boolean) {
                    out.writeByte(BOOLEAN);
                    out.writeBoolean((Boolean) v);
                } else {
                    // Any value that is not an int, long or boolean is cast to String here, and a
                    // null string fails on getBytes.
                    byte[] utf8 = ((String) v).getBytes(StandardCharsets.UTF_8);
                    out.writeByte(STRING);
                    out.writeInt(utf8.length);
                    out.write(utf8);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public void putAll(DataMap other) { values.putAll(other.values); }

    public int getInt(String key) { return getInt(key, 0); }
    public int getInt(String key, int defaultValue) { return get(key, Integer.class, defaultValue); }
    public boolean getBoolean(String key) { return getBoolean(key, false); }
    public boolean getBoolean(String key, boolean defaultValue) { return get(key, Boolean.class, defaultValue); }
    public String getString(String key) { return getString(key, null); }
    public String getString(String key, String defaultValue) { return get(key, String.class, defaultValue); }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) { return (T) values.get(key); }

    public boolean containsKey(String key) { return values.containsKey(key); }
    public Object remove(String key) { return values.remove(key); }
    public Set<String> keySet() { return values.keySet(); }

    private <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    @Override
    public String toString() { return values.toString(); }
}
