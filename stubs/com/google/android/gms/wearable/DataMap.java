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
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

public class DataMap {
    private final TreeMap<String, Object> values = new TreeMap<>();

    public static DataMap fromByteArray(byte[] bytes) {
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            return read(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a DataMap", e);
        }
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            write(out, this);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putFloat(String key, float value) { values.put(key, value); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public void putByteArray(String key, byte[] value) { values.put(key, value); }
    public void putStringArray(String key, String[] value) { values.put(key, value); }
    public void putDataMap(String key, DataMap value) { values.put(key, value); }
    public void putStringArrayList(String key, ArrayList<String> value) { values.put(key, value); }
    public void putDataMapArrayList(String key, ArrayList<DataMap> value) { values.put(key, value); }
    public void putAll(DataMap other) { values.putAll(other.values); }

    public int getInt(String key) { return getInt(key, 0); }
    public int getInt(String key, int defaultValue) { return get(key, Integer.class, defaultValue); }
    public long getLong(String key) { return getLong(key, 0L); }
    public long getLong(String key, long defaultValue) { return get(key, Long.class, defaultValue); }
    public boolean getBoolean(String key) { return getBoolean(key, false); }
    public boolean getBoolean(String key, boolean defaultValue) { return get(key, Boolean.class, defaultValue); }
    public float getFloat(String key) { return getFloat(key, 0f); }
    public float getFloat(String key, float defaultValue) { return get(key, Float.class, defaultValue); }
    public double getDouble(String key) { return getDouble(key, 0d); }
    public double getDouble(String key, double defaultValue) { return get(key, Double.class, defaultValue); }
    public String getString(String key) { return getString(key, null); }
    public String getString(String key, String defaultValue) { return get(key, String.class, defaultValue); }
    public byte[] getByteArray(String key) { return get(key, byte[].class, null); }
    public String[] getStringArray(String key) { return get(key, String[].class, null); }
    public DataMap getDataMap(String key) { return get(key, DataMap.class, null); }

    @SuppressWarnings("unchecked")
    public ArrayList<String> getStringArrayList(String key) { return get(key, ArrayList.class, null); }

    @SuppressWarnings("unchecked")
    public ArrayList<DataMap> getDataMapArrayList(String key) { return get(key, ArrayList.class, null); }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) { return (T) values.get(key); }

    public boolean containsKey(String key) { return values.containsKey(key); }
    public Object remove(String key) { return values.remove(key); }
    public Set<String> keySet() { return values.keySet(); }
    public int size() { return values.size(); }
    public boolean isEmpty() { return values.isEmpty(); }
    public void clear() { values.clear(); }

    private <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataMap && java.util.Arrays.equals(toByteArray(), ((DataMap) o).toByteArray());
    }

    @Override
    public int hashCode() { return java.util.Arrays.hashCode(toByteArray()); }

    @Override
    public String toString() { return values.toString(); }

    // One tag byte per value, then the value; lists and nested maps recurse.
    private static void write(DataOutputStream out, DataMap map) throws IOException {
        out.writeInt(map.values.size());
        for (String key : map.values.keySet()) {
            out.writeUTF(key);
            writeValue(out, map.values.get(key));
        }
    }

    private static void writeValue(DataOutputStream out, Object v) throws IOException {
        if (v == null) { out.writeByte(0); }
        else if (v instanceof Integer) { out.writeByte(1); out.writeInt((Integer) v); }
        else if (v instanceof Long) { out.writeByte(2); out.writeLong((Long) v); }
        else if (v instanceof Boolean) { out.writeByte(3); out.writeBoolean((Boolean) v); }
        else if (v instanceof Float) { out.writeByte(4); out.writeFloat((Float) v); }
        else if (v instanceof Double) { out.writeByte(5); out.writeDouble((Double) v); }
        else if (v instanceof String) { writeString(out, 6, (String) v); }
        else if (v instanceof byte[]) { out.writeByte(7); out.writeInt(((byte[]) v).length); out.write((byte[]) v); }
        else if (v instanceof String[]) {
            out.writeByte(8); out.writeInt(((String[]) v).length);
            for (String s : (String[]) v) writeValue(out, s);
        }
        else if (v instanceof DataMap) { out.writeByte(9); write(out, (DataMap) v); }
        else if (v instanceof ArrayList) {
            out.writeByte(10); out.writeInt(((ArrayList<?>) v).size());
            for (Object item : (ArrayList<?>) v) writeValue(out, item);
        }
        else throw new IllegalArgumentException("Unsupported DataMap value: " + v.getClass());
    }

    // Long strings (weather or step JSON) do not fit writeUTF's 64 KB limit, so the UTF-8 bytes go
    // with their length.
    private static void writeString(DataOutputStream out, int tag, String s) throws IOException {
        byte[] utf8 = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        out.writeByte(tag); out.writeInt(utf8.length); out.write(utf8);
    }

    private static DataMap read(DataInputStream in) throws IOException {
        DataMap map = new DataMap();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String key = in.readUTF();
            map.values.put(key, readValue(in));
        }
        return map;
    }

    private static Object readValue(DataInputStream in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case 0: return null;
            case 1: return in.readInt();
            case 2: return in.readLong();
            case 3: return in.readBoolean();
            case 4: return in.readFloat();
            case 5: return in.readDouble();
            case 6: case 7: {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return tag == 6 ? new String(b, java.nio.charset.StandardCharsets.UTF_8) : b;
            }
            case 8: {
                String[] a = new String[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = (String) readValue(in);
                return a;
            }
            case 9: return read(in);
            case 10: {
                int n = in.readInt();
                ArrayList<Object> list = new ArrayList<>(n);
                for (int i = 0; i < n; i++) list.add(readValue(in));
                return list;
            }
            default: throw new IOException("Bad DataMap tag " + tag);
        }
    }
}
