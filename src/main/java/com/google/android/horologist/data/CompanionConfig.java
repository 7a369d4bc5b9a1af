package com.google.android.horologist.data;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CompanionConfig
        extends GeneratedMessageLite<CompanionConfig, CompanionConfig.Builder>
        implements CompanionConfigOrBuilder {
    private CompanionConfig() {
        sourceNode_ = "";
    }

    public static void resetSourceNode(CompanionConfig instance) {
        instance.clearSourceNode();
    }

    public static void assignSourceNodeBytes(CompanionConfig instance, ByteString value) {
        instance.setSourceNodeBytes(value);
    }

    public static void assignSourceNode(CompanionConfig instance, String value) {
        instance.setSourceNode(value);
    }

    public static final int SOURCENODE_FIELD_NUMBER = 1;
    private String sourceNode_;

    /**
     * <code>string sourceNode = 1;</code>
     * @return The sourceNode.
     */
    @Override
    public String getSourceNode() {
        return sourceNode_;
    }
    /**
     * <code>string sourceNode = 1;</code>
     * @return The bytes for sourceNode.
     */
    @Override
    public ByteString getSourceNodeBytes() {
        return ByteString.copyFromUtf8(sourceNode_);
    }
    /**
     * <code>string sourceNode = 1;</code>
     * @param value The sourceNode to set.
     */
    private void setSourceNode(
            String value) {
        value.getClass();

        sourceNode_ = value;
    }
    /**
     * <code>string sourceNode = 1;</code>
     * @param value The bytes for sourceNode to set.
     */
    private void setSourceNodeBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        sourceNode_ = value.toStringUtf8();

    }
    /**
     * <code>string sourceNode = 1;</code>
     */
    private void clearSourceNode() {

        sourceNode_ = getDefaultInstance().getSourceNode();
    }

    public static CompanionConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CompanionConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CompanionConfig parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CompanionConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CompanionConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CompanionConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CompanionConfig parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CompanionConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CompanionConfig parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CompanionConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CompanionConfig parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CompanionConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CompanionConfig.Builder newBuilder() {
        return (CompanionConfig.Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static CompanionConfig.Builder newBuilder(CompanionConfig prototype) {
        return (CompanionConfig.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CompanionConfig, CompanionConfig.Builder> implements
            CompanionConfigOrBuilder {
        // Used by dynamicMethod for NEW_BUILDER.
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string sourceNode = 1;</code>
         * @return The sourceNode.
         */
        @Override
        public String getSourceNode() {
            return instance.getSourceNode();
        }
        /**
         * <code>string sourceNode = 1;</code>
         * @return The bytes for sourceNode.
         */
        @Override
        public ByteString
        getSourceNodeBytes() {
            return instance.getSourceNodeBytes();
        }
        /**
         * <code>string sourceNode = 1;</code>
         * @param value The sourceNode to set.
         * @return This builder for chaining.
         */
        public Builder setSourceNode(
                String value) {
            copyOnWrite();
            assignSourceNode(instance, value);
            return this;
        }
        /**
         * <code>string sourceNode = 1;</code>
         * @param value The bytes for sourceNode to set.
         * @return This builder for chaining.
         */
        public Builder setSourceNodeBytes(
                ByteString value) {
            copyOnWrite();
            assignSourceNodeBytes(instance, value);
            return this;
        }
        /**
         * <code>string sourceNode = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearSourceNode() {
            copyOnWrite();
            resetSourceNode(instance);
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
                return new CompanionConfig();
            }
            case NEW_BUILDER: {
                return new Builder(0);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "sourceNode_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<CompanionConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (CompanionConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CompanionConfig>(DEFAULT_INSTANCE);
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


    private static final CompanionConfig DEFAULT_INSTANCE;
    static {
        CompanionConfig defaultInstance = new CompanionConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                CompanionConfig.class, defaultInstance);
    }

    public static CompanionConfig defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CompanionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CompanionConfig> PARSER;

    public static com.google.protobuf.Parser<CompanionConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
