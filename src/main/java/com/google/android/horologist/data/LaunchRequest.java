package com.google.android.horologist.data;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class LaunchRequest extends GeneratedMessageLite<LaunchRequest, LaunchRequest.Builder> implements LaunchRequestOrBuilder {
  public static final int ACTIVITY_FIELD_NUMBER = 3;
  public static final int COMPANION_FIELD_NUMBER = 2;
  private static final LaunchRequest DEFAULT_INSTANCE;
  public static final int OWN_APP_FIELD_NUMBER = 1;
  private static volatile Parser<LaunchRequest> PARSER;
  private int launchConfigCase_ = 0;
  private Object launchConfig_;

  private LaunchRequest() {
  }

  private void clearActivity() {
    if (this.launchConfigCase_ == 3) {
      this.launchConfigCase_ = 0;
      this.launchConfig_ = null;
    }
  }

  private void clearCompanion() {
    if (this.launchConfigCase_ == 2) {
      this.launchConfigCase_ = 0;
      this.launchConfig_ = null;
    }
  }

  private void clearLaunchConfig() {
    this.launchConfigCase_ = 0;
    this.launchConfig_ = null;
  }

  private void clearOwnApp() {
    if (this.launchConfigCase_ == 1) {
      this.launchConfigCase_ = 0;
      this.launchConfig_ = null;
    }
  }

  private void mergeActivity(ActivityConfig activityConfig) {
    Objects.requireNonNull(activityConfig);
    if (this.launchConfigCase_ != 3 || this.launchConfig_ == ActivityConfig.getDefaultInstance()) {
      this.launchConfig_ = activityConfig;
    } else {
      this.launchConfig_ = ((ActivityConfig.Builder) ActivityConfig.newBuilder((ActivityConfig) this.launchConfig_).mergeFrom(activityConfig)).buildPartial();
    }
    this.launchConfigCase_ = 3;
  }

  private void mergeCompanion(CompanionConfig companionConfig) {
    Objects.requireNonNull(companionConfig);
    if (this.launchConfigCase_ != 2 || this.launchConfig_ == CompanionConfig.getDefaultInstance()) {
      this.launchConfig_ = companionConfig;
    } else {
      this.launchConfig_ = ((CompanionConfig.Builder) CompanionConfig.newBuilder((CompanionConfig) this.launchConfig_).mergeFrom(companionConfig)).buildPartial();
    }
    this.launchConfigCase_ = 2;
  }

  private void mergeOwnApp(OwnAppConfig ownAppConfig) {
    Objects.requireNonNull(ownAppConfig);
    if (this.launchConfigCase_ != 1 || this.launchConfig_ == OwnAppConfig.getDefaultInstance()) {
      this.launchConfig_ = ownAppConfig;
    } else {
      this.launchConfig_ = ((OwnAppConfig.Builder) OwnAppConfig.newBuilder((OwnAppConfig) this.launchConfig_).mergeFrom(ownAppConfig)).buildPartial();
    }
    this.launchConfigCase_ = 1;
  }

  public static LaunchRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static LaunchRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Parser<LaunchRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setActivity(ActivityConfig activityConfig) {
    Objects.requireNonNull(activityConfig);
    this.launchConfig_ = activityConfig;
    this.launchConfigCase_ = 3;
  }

  private void setCompanion(CompanionConfig companionConfig) {
    Objects.requireNonNull(companionConfig);
    this.launchConfig_ = companionConfig;
    this.launchConfigCase_ = 2;
  }

  private void setOwnApp(OwnAppConfig ownAppConfig) {
    Objects.requireNonNull(ownAppConfig);
    this.launchConfig_ = ownAppConfig;
    this.launchConfigCase_ = 1;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new LaunchRequest();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000\u0003<\u0000", new Object[]{"launchConfig_", "launchConfigCase_", OwnAppConfig.class, CompanionConfig.class, ActivityConfig.class});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        // Lazily created, double-checked parser
        Parser<LaunchRequest> parser = PARSER;
        if (parser == null) {
          synchronized (LaunchRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public ActivityConfig getActivity() {
    if (this.launchConfigCase_ == 3) {
      return (ActivityConfig) this.launchConfig_;
    }
    return ActivityConfig.getDefaultInstance();
  }

  public CompanionConfig getCompanion() {
    if (this.launchConfigCase_ == 2) {
      return (CompanionConfig) this.launchConfig_;
    }
    return CompanionConfig.getDefaultInstance();
  }

  public LaunchConfigCase getLaunchConfigCase() {
    return LaunchConfigCase.forNumber(this.launchConfigCase_);
  }

  public OwnAppConfig getOwnApp() {
    if (this.launchConfigCase_ == 1) {
      return (OwnAppConfig) this.launchConfig_;
    }
    return OwnAppConfig.getDefaultInstance();
  }

  public boolean hasActivity() {
    return this.launchConfigCase_ == 3;
  }

  public boolean hasCompanion() {
    return this.launchConfigCase_ == 2;
  }

  public boolean hasOwnApp() {
    return this.launchConfigCase_ == 1;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(LaunchRequest launchRequest) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(launchRequest);
  }

  public static LaunchRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static LaunchRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
  }

  public static LaunchRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static LaunchRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
  }

  public static LaunchRequest parseFrom(InputStream inputStream) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static LaunchRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static LaunchRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
  }

  public static LaunchRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
  }

  public static LaunchRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
  }

  public static LaunchRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
  }

  public static LaunchRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  static {
    LaunchRequest launchRequest = new LaunchRequest();
    DEFAULT_INSTANCE = launchRequest;
    GeneratedMessageLite.registerDefaultInstance(LaunchRequest.class, launchRequest);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<LaunchRequest, Builder> implements LaunchRequestOrBuilder {
    public Builder clearActivity() {
      copyOnWrite();
      this.instance.clearActivity();
      return this;
    }

    public Builder clearCompanion() {
      copyOnWrite();
      this.instance.clearCompanion();
      return this;
    }

    public Builder clearLaunchConfig() {
      copyOnWrite();
      this.instance.clearLaunchConfig();
      return this;
    }

    public Builder clearOwnApp() {
      copyOnWrite();
      this.instance.clearOwnApp();
      return this;
    }

    public ActivityConfig getActivity() {
      return this.instance.getActivity();
    }

    public CompanionConfig getCompanion() {
      return this.instance.getCompanion();
    }

    public LaunchConfigCase getLaunchConfigCase() {
      return this.instance.getLaunchConfigCase();
    }

    public OwnAppConfig getOwnApp() {
      return this.instance.getOwnApp();
    }

    public boolean hasActivity() {
      return this.instance.hasActivity();
    }

    public boolean hasCompanion() {
      return this.instance.hasCompanion();
    }

    public boolean hasOwnApp() {
      return this.instance.hasOwnApp();
    }

    public Builder mergeActivity(ActivityConfig activityConfig) {
      copyOnWrite();
      this.instance.mergeActivity(activityConfig);
      return this;
    }

    public Builder mergeCompanion(CompanionConfig companionConfig) {
      copyOnWrite();
      this.instance.mergeCompanion(companionConfig);
      return this;
    }

    public Builder mergeOwnApp(OwnAppConfig ownAppConfig) {
      copyOnWrite();
      this.instance.mergeOwnApp(ownAppConfig);
      return this;
    }

    public Builder setActivity(ActivityConfig activityConfig) {
      copyOnWrite();
      this.instance.setActivity(activityConfig);
      return this;
    }

    public Builder setCompanion(CompanionConfig companionConfig) {
      copyOnWrite();
      this.instance.setCompanion(companionConfig);
      return this;
    }

    public Builder setOwnApp(OwnAppConfig ownAppConfig) {
      copyOnWrite();
      this.instance.setOwnApp(ownAppConfig);
      return this;
    }

    private Builder() {
      super(LaunchRequest.DEFAULT_INSTANCE);
    }

    public Builder setActivity(ActivityConfig.Builder builder) {
      copyOnWrite();
      this.instance.setActivity(builder.build());
      return this;
    }

    public Builder setCompanion(CompanionConfig.Builder builder) {
      copyOnWrite();
      this.instance.setCompanion(builder.build());
      return this;
    }

    public Builder setOwnApp(OwnAppConfig.Builder builder) {
      copyOnWrite();
      this.instance.setOwnApp(builder.build());
      return this;
    }
  }

  public enum LaunchConfigCase {
    OWN_APP(1),
    COMPANION(2),
    ACTIVITY(3),
    LAUNCHCONFIG_NOT_SET(0);
    
    private final int value;

    private LaunchConfigCase(int i) {
      this.value = i;
    }

    @Deprecated
    public static LaunchConfigCase valueOf(int i) {
      return forNumber(i);
    }

    public static LaunchConfigCase forNumber(int i) {
      if (i == 0) {
        return LAUNCHCONFIG_NOT_SET;
      }
      if (i == 1) {
        return OWN_APP;
      }
      if (i == 2) {
        return COMPANION;
      }
      if (i != 3) {
        return null;
      }
      return ACTIVITY;
    }

    public int getNumber() {
      return this.value;
    }
  }
}
