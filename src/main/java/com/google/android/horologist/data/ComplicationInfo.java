package com.google.android.horologist.data;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ComplicationInfo
        extends GeneratedMessageLite<ComplicationInfo, ComplicationInfo.Builder>
        implements ComplicationInfoOrBuilder {
    private ComplicationInfo() {
        name_ = "";
        type_ = "";
    }

    public static void resetInstanceId(ComplicationInfo instance) {
        instance.clearInstanceId();
    }

    public static void resetName(ComplicationInfo instance) {
        instance.clearName();
    }

    public static void resetTimestamp(ComplicationInfo instance) {
        instance.clearTimestamp();
    }

    public static void resetType(ComplicationInfo instance) {
        instance.clearType();
    }

    public static void assignNameBytes(ComplicationInfo instance, ByteString value) {
        instance.setNameBytes(value);
    }

    public static void assignInstanceId(int value, ComplicationInfo instance) {
        instance.setInstanceId(value);
    }

    public static void assignName(ComplicationInfo instance, String value) {
        instance.setName(value);
    }

    public static void mergeTimestampInto(
            ComplicationInfo instance, Timestamp value) {
        instance.mergeTimestamp(value);
    }

    public static void assignTimestamp(
            ComplicationInfo instance, Timestamp value) {
        instance.setTimestamp(value);
    }

    public static void assignType(ComplicationInfo instance, String value) {
        instance.setType(value);
    }

    public static void assignTypeBytes(ComplicationInfo instance, ByteString value) {
        instance.setTypeBytes(value);
    }

    private int bitField0_;
    public static final int INSTANCEID_FIELD_NUMBER = 2;
    private int instanceId_;
    /**
     * <code>int32 instanceId = 2;</code>
     * @return The instanceId.
     */
    @Override
    public int getInstanceId() {
        return instanceId_;
    }
    /**
     * <code>int32 instanceId = 2;</code>
     * @param value The instanceId to set.
     */
    private void setInstanceId(int value) {

        instanceId_ = value;
    }
    /**
     * <code>int32 instanceId = 2;</code>
     */
    private void clearInstanceId() {

        instanceId_ = 0;
    }

    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;
    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    @Override
    public String getName() {
        return name_;
    }
    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>string name = 1;</code>
     * @param value The name to set.
     */
    private void setName(
            String value) {
        value.getClass();

        name_ = value;
    }
    /**
     * <code>string name = 1;</code>
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();

    }
    /**
     * <code>string name = 1;</code>
     */
    private void clearName() {

        name_ = getDefaultInstance().getName();
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    private String type_;
    /**
     * <code>string type = 3;</code>
     * @return The type.
     */
    @Override
    public String getType() {
        return type_;
    }
    /**
     * <code>string type = 3;</code>
     * @return The bytes for type.
     */
    @Override
    public ByteString getTypeBytes() {
        return ByteString.copyFromUtf8(type_);
    }
    /**
     * <code>string type = 3;</code>
     * @param value The type to set.
     */
    private void setType(
            String value) {
        value.getClass();

        type_ = value;
    }
    /**
     * <code>string type = 3;</code>
     * @param value The bytes for type to set.
     */
    private void setTypeBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        type_ = value.toStringUtf8();

    }
    /**
     * <code>string type = 3;</code>
     */
    private void clearType() {

        type_ = getDefaultInstance().getType();
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 5;
    private Timestamp timestamp_;
    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     */
    @Override
    public boolean hasTimestamp() {
        return ((bitField0_ & 1) != 0);
    }
    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     * @return The timestamp.
     */
    @Override
    public Timestamp getTimestamp() {
        return timestamp_ == null ? Timestamp.getDefaultInstance() : timestamp_;
    }
    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     */
    private void setTimestamp(Timestamp value) {
        value.getClass();
        timestamp_ = value;
        bitField0_ |= 1;
    }
    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     */
    private void clearTimestamp() {  timestamp_ = null;
        bitField0_ &= ~1;
    }
    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     */
    private void mergeTimestamp(Timestamp value) {
        value.getClass();
        if (timestamp_ != null &&
                timestamp_ != Timestamp.getDefaultInstance()) {
            timestamp_ =
                    Timestamp.newBuilder(timestamp_).mergeFrom(value).buildPartial();
        } else {
            timestamp_ = value;
        }
        bitField0_ |= 1;
    }

    public static ComplicationInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ComplicationInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ComplicationInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ComplicationInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ComplicationInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ComplicationInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ComplicationInfo parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ComplicationInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ComplicationInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ComplicationInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ComplicationInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ComplicationInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ComplicationInfo.Builder newBuilder() {
        return (ComplicationInfo.Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static ComplicationInfo.Builder newBuilder(ComplicationInfo prototype) {
        return (ComplicationInfo.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ComplicationInfo, ComplicationInfo.Builder> implements
            ComplicationInfoOrBuilder {
        // Used by dynamicMethod for NEW_BUILDER.
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int32 instanceId = 2;</code>
         * @return The instanceId.
         */
        @Override
        public int getInstanceId() {
            return instance.getInstanceId();
        }
        /**
         * <code>int32 instanceId = 2;</code>
         * @param value The instanceId to set.
         * @return This builder for chaining.
         */
        public Builder setInstanceId(int value) {
            copyOnWrite();
            assignInstanceId(value, instance);
            return this;
        }
        /**
         * <code>int32 instanceId = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearInstanceId() {
            copyOnWrite();
            resetInstanceId(instance);
            return this;
        }

        /**
         * <code>string name = 1;</code>
         * @return The name.
         */
        @Override
        public String getName() {
            return instance.getName();
        }
        /**
         * <code>string name = 1;</code>
         * @return The bytes for name.
         */
        @Override
        public ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }
        /**
         * <code>string name = 1;</code>
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName(
                String value) {
            copyOnWrite();
            assignName(instance, value);
            return this;
        }
        /**
         * <code>string name = 1;</code>
         * @param value The bytes for name to set.
         * @return This builder for chaining.
         */
        public Builder setNameBytes(
                ByteString value) {
            copyOnWrite();
            assignNameBytes(instance, value);
            return this;
        }
        /**
         * <code>string name = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearName() {
            copyOnWrite();
            resetName(instance);
            return this;
        }

        /**
         * <code>string type = 3;</code>
         * @return The type.
         */
        @Override
        public String getType() {
            return instance.getType();
        }
        /**
         * <code>string type = 3;</code>
         * @return The bytes for type.
         */
        @Override
        public ByteString
        getTypeBytes() {
            return instance.getTypeBytes();
        }
        /**
         * <code>string type = 3;</code>
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(
                String value) {
            copyOnWrite();
            assignType(instance, value);
            return this;
        }
        /**
         * <code>string type = 3;</code>
         * @param value The bytes for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeBytes(
                ByteString value) {
            copyOnWrite();
            assignTypeBytes(instance, value);
            return this;
        }
        /**
         * <code>string type = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearType() {
            copyOnWrite();
            resetType(instance);
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp timestamp = 5;</code>
         */
        @Override
        public boolean hasTimestamp() {
            return instance.hasTimestamp();
        }
        /**
         * <code>.google.protobuf.Timestamp timestamp = 5;</code>
         * @return The timestamp.
         */
        @Override
        public Timestamp getTimestamp() {
            return instance.getTimestamp();
        }
        /**
         * <code>.google.protobuf.Timestamp timestamp = 5;</code>
         */
        public Builder setTimestamp(Timestamp value) {
            copyOnWrite();
            assignTimestamp(instance, value);
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp timestamp = 5;</code>
         */
        public Builder setTimestamp(
                Timestamp.Builder builderForValue) {
            copyOnWrite();
            assignTimestamp(instance, builderForValue.build());
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp timestamp = 5;</code>
         */
        public Builder mergeTimestamp(Timestamp value) {
            copyOnWrite();
            mergeTimestampInto(instance, value);
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp timestamp = 5;</code>
         */
        public Builder clearTimestamp() {  copyOnWrite();
            resetTimestamp(instance);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ComplicationInfo();
            }
            case NEW_BUILDER: {
                return new Builder(0);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "name_",
                        "instanceId_",
                        "type_",
                        "timestamp_",
                };
                String info =
                        "\u0000\u0004\u0000\u0001\u0001\u0005\u0004\u0000\u0000\u0000\u0001\u0208" +
                                "\u0002\u0004\u0003\u0208\u0005\u1009\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ComplicationInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ComplicationInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ComplicationInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final ComplicationInfo DEFAULT_INSTANCE;
    static {
        ComplicationInfo defaultInstance = new ComplicationInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ComplicationInfo.class, defaultInstance);
    }

    public static ComplicationInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ComplicationInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ComplicationInfo> PARSER;

    public static com.google.protobuf.Parser<ComplicationInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
