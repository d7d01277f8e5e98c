/*
 * Defines three protocol-buffer message types, with their builders, enums and parsers, plus the
 * static descriptor state they all share. On class load, the library builds the file descriptor
 * from the embedded serialized data. It then calls an assigner that stores the root and each
 * message's descriptor and reflection accessor table in static fields, and every nested type later
 * reads its descriptor from those fields. Each message keeps a bit mask of which fields were
 * present, and parsing, writing, size computation, merging and the required-field checks are all
 * driven by those bits. Instances come either from a builder, whose build() throws when a required
 * field is missing, or from PARSER, which reads tags from a CodedInputStream and keeps
 * unrecognised ones in an UnknownFieldSet that writeTo emits again after the known fields.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holder class with a private constructor. It only nests the message types and owns the descriptor
 * state they share, which the static block below fills in on first use of the class.
 */
public final class MqttPublishPayload
{
  /**
   * Each message type has a descriptor and accessor-table pair. They stay null until the assigner
   * in the static block runs, and the nested getDescriptor and internalGetFieldAccessorTable
   * methods return these fields directly, so nothing reflective works before this class is
   * initialised.
   */
  static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_CustomInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_CustomInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_MessageInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_MessageInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_NotificationInfo_fieldAccessorTable;
  /**
   * Root descriptor of the whole file. It is assigned inside the assigner callback rather than
   * here, and the per-message descriptors below are looked up from it by index.
   */
  static Descriptors.FileDescriptor descriptor;

  /**
   * Runs once when the class is first initialised, which any access to the nested types' static
   * descriptor getters also triggers, because they read fields of this class.
   */
  static
  {
    // Serialized file descriptor, split over concatenated literals only to keep each one short.
    // The library parses the joined string as one blob, so any edit must stay a valid serialized
    // descriptor and keep the message, field and enum order that the indexes and accessor names
    // below depend on.
    String[] descriptorData = { 
      "\n\tmsg.proto\022\030com.vivo.push.core.proto\"\u00c3\003\n\013M" +
      "essageInfo\022F\n\013messageType\030\001 \002(\0162" +
      "1.com.vivo.push.core.proto.MessageInfo.M" +
      "essageType\022\023\n\013pushMessage\030\002 \002(\014\022\017\n\007timeO" +
      "ut\030\003 \002(\003\022\022\n\nappVersion\030\004 \001(\t\022\022\n\nsdkVersi" +
      "on\030\005 \001(\t\022\021\n\tsignature\030\006 \001(\t\022D\n\ntargetTyp" +
      "e\030\007 \001(\01620.com.vivo.push.core.proto.Messa" +
      "geInfo.TargetType\022\025\n\rtargetContent\030\010 \001(\t" +
      "\022\r\n\005appId\030\t \001(\005\"Q\n\013MessageType\022\r\n\tUNDEFI" +
      "NED\020\000\022\020\n\fNOTIFICATION\020\001\022\r\n\tPENETRATE\020\002\022\022" +
      "\n\016INNERPENETRATE\020\003\"L\n\nTargetType\022\013\n\007DEFA" +
      "ULT\020\000\022\021\n\rSYSTEMVERSION\020\001\022\n\n\006OPENID\020\002\022\t\n\005" +
      "ALIAS\020\003\022\007\n\003TAG\020\004\"+\n\nCustomInfo\022\f\n\004code\030\001 " +
      "\002(\005\022\017\n\007content\030\002 \001(\014\"\u00d2\003\n\020NotificationInf" +
      "o\022\r\n\005title\030\001 \002(\t\022\017\n\007content\030\002 \002(\t\022\017\n\007icon" +
      "Url\030\003 \001(\t\022\020\n\010coverUrl\030\004 \001(\t\022I\n\nnotifyType" +
      "\030\005 \001(\01625.com.vivo.push.core.proto.Notifi" +
      "cationInfo.NotifyType\022E\n\010skipType\030\006 \001(\0162" +
      "3.com.vivo.push.core.proto.NotificationI" +
      "nfo.SkipType\022\023\n\013skipContent\030\007 \001(\014\022\020\n\010show" +
      "Time\030\010 \001(\010\022\021\n\tdelayTime\030\t \001(\003\022\023\n\013network" +
      "Show\030\n \001(\005\022\022\n\npurePicUrl\030\013 \001(\t\"G\n\nNotify" +
      "Type\022\r\n\tUNDEFINED\020\000\022\013\n\007NOTHING\020\001\022\010\n\004BELL" +
      "\020\002\022\t\n\005SHAKE\020\003\022\010\n\004BOTH\020\004\"=\n\010SkipType\022\013\n\007U" +
      "NKNOWN\020\000\022\013\n\007OPENAPP\020\001\022\013\n\007OPENURL\020\002\022\n\n\006CU" +
      "STOM\020\003B.\n\030com.vivo.push.core.protoB\022MqttP" +
      "ublishPayload" };
    
    // Callback the library invokes once the descriptor has been built from the data. It copies the
    // pieces this class needs into the static fields.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
    {
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
      {
        // The root must be stored first, because the next lines reach the message types through
        // getDescriptor(), which just returns this field.
        MqttPublishPayload.descriptor = root;
        // The code takes message type index 0 as MessageInfo, 1 as CustomInfo and 2 as
        // NotificationInfo. That is not the order of the static field declarations above, so a
        // mismatch here would bind a class to the wrong descriptor.
        Descriptors.Descriptor messageInfo = (Descriptors.Descriptor)MqttPublishPayload.getDescriptor().getMessageTypes().get(0);
        MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_descriptor = messageInfo;
        // FieldAccessorTable matches these camel-case names, in field-number order 1 to 9, against
        // methods such as getMessageType, hasMessageType and setMessageType. The binding happens
        // lazily through reflection when ensureFieldAccessorsInitialized is first called.
        MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_descriptor, new String[] { "MessageType", "PushMessage", "TimeOut", "AppVersion", "SdkVersion", "Signature", "TargetType", "TargetContent", "AppId" });
        // CustomInfo sits at index 1 and has two accessor names, for field 1 (code) and field 2
        // (content).
        MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_descriptor = (Descriptors.Descriptor)MqttPublishPayload.getDescriptor().getMessageTypes().get(1);
        MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_descriptor, new String[] { "Code", "Content" });
        // NotificationInfo sits at index 2 and has eleven accessor names, which must follow field
        // numbers 1 to 11 in this exact order.
        MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor = (Descriptors.Descriptor)MqttPublishPayload.getDescriptor().getMessageTypes().get(2);
        MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor, new String[] { "Title", "Content", "IconUrl", "CoverUrl", "NotifyType", "SkipType", "SkipContent", "ShowTime", "DelayTime", "NetworkShow", "PurePicUrl" });
        // Returning null tells the library that no extension registry is needed, consistent with
        // the empty registerAllExtensions below.
        return null;
      }
    };
    // The empty array means the file imports no other descriptors. The call builds the descriptor
    // and runs the assigner before returning, so every static field is set by the time the block
    // ends.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
  }
  
  /**
   * Never instantiated; only the nested types and static members are used.
   */
  private MqttPublishPayload() {}
  
  /**
   * Nothing is registered because the file declares no extensions; callers may still pass a
   * registry to keep a uniform setup path.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {}
  
  /**
   * Returns the root assigned by the assigner. Once class initialisation has finished, it is never
   * null.
   */
  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }
  
  /**
   * Immutable message with a required int32 code (field 1) and an optional bytes content (field
   * 2). It is built either by its Builder or by the parsing constructor that PARSER calls, and has
   * no setters.
   */
  public static final class CustomInfo extends GeneratedMessage implements MqttPublishPayload.CustomInfoOrBuilder
  {
    /**
     * Shared empty instance, created by the static block near the end of the class.
     * getDefaultInstance returns it, and Builder.mergeFrom compares against it by identity to skip
     * merging.
     */
    private static final CustomInfo defaultInstance;
    /**
     * Presence mask: bit 0x1 marks code and bit 0x2 marks content. A field counts as present only
     * when its bit is set, whatever value it holds.
     */
    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    public static final int CONTENT_FIELD_NUMBER = 2;
    private ByteString content_;
    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 0 a required field is missing, 1
     * complete.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached result of getSerializedSize, with -1 meaning not yet computed. CustomInfo has no
     * method that changes its fields after construction, so the first computed size stays valid.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;
    
    /**
     * Used by Builder.buildPartial, which copies values and presence bits into the new instance
     * right after this constructor returns. The builder's unknown fields are taken over here.
     */
    private CustomInfo(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Only used to create the default instance; the flag is not read. Field values are filled
     * afterwards by initFields in the static block.
     */
    private CustomInfo(boolean noInit)
    {
      this.memoizedIsInitialized = -1;this.memoizedSerializedSize = -1;this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static CustomInfo getDefaultInstance()
    {
      return defaultInstance;
    }
    
    public CustomInfo getDefaultInstanceForType()
    {
      return defaultInstance;
    }
    
    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }
    
    /**
     * Parsing constructor. It starts from the initFields defaults and reads tags until the stream
     * ends (tag 0) or parseUnknownField returns false, which it does on a tag that ends an
     * enclosing group.
     */
    private CustomInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      this.memoizedIsInitialized = -1;this.memoizedSerializedSize = -1;initFields();
      
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;
      try
      {
        while (!done)
        {
          // A tag is the field number shifted left by three, combined with the wire type. For
          // example 8 = 1<<3|0 is code as a varint, and 18 = 2<<3|2 is content as length-delimited
          // bytes. A field that appears twice keeps the last value read.
          int tag = input.readTag();
          switch (tag)
          {
          case 0: 
            done = true;
            break;
          // Sits before the numbered cases, but Java switch matching does not depend on case
          // order. Any tag not listed below is kept in unknownFields, so it survives a parse and
          // re-serialise round trip.
          default: 
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          // Case 8 sets bit 0x1 before reading, so if readInt32 throws, the unfinished message
          // already reports code as present while code_ still holds 0.
          case 8: 
            this.bitField0_ |= 0x1;
            this.code_ = input.readInt32();
            break;
          case 18: 
            this.bitField0_ |= 0x2;
            // This is the last case in the switch, so leaving it has the same effect as a break.
            this.content_ = input.readBytes();
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // Attaches the partly filled instance to the exception, so Builder.mergeFrom can still
        // merge whatever was read before the failure.
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        // Any other I/O failure is wrapped so that this constructor, and through it PARSER, only
        // ever throws InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        // Runs on success and on failure, so even the unfinished message handed out with an
        // exception has its unknown fields sealed into an immutable set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
      return MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_descriptor;
    }
    
    /**
     * Each parseFrom overload delegates to PARSER. The AbstractParser base checks isInitialized
     * after parsing and throws InvalidProtocolBufferException when code is missing, so only the
     * partial-parse path can yield an incomplete CustomInfo.
     */
    public static CustomInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static CustomInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static CustomInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static CustomInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static CustomInfo parseFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }
    
    public static CustomInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix and then exactly that many bytes. If the stream is already at
     * its end, AbstractParser returns null instead of throwing.
     */
    public static CustomInfo parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input);
    }
    
    public static CustomInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static CustomInfo parseFrom(CodedInputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }
    
    public static CustomInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * ensureFieldAccessorsInitialized binds the reflective accessors on first use, using the names
     * the assigner passed, and later calls reuse that binding.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(CustomInfo.class, Builder.class);
    }
    
    /**
     * Entry point for all parsing. parsePartialFrom builds through the parsing constructor without
     * checking required fields; the AbstractParser base supplies every other parse method and adds
     * that check.
     */
    public static final Parser<CustomInfo> PARSER = new AbstractParser<CustomInfo>()
    {
      public MqttPublishPayload.CustomInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new MqttPublishPayload.CustomInfo(input, extensionRegistry);
      }
    };
    
    public Parser<CustomInfo> getParserForType()
    {
      return PARSER;
    }
    
    /**
     * Masking with 0x1 leaves 1 exactly when the bit is set, so the comparison to 1 is a plain bit
     * test.
     */
    public boolean hasCode()
    {
      return (this.bitField0_ & 0x1) == 1;
    }
    
    public int getCode()
    {
      return this.code_;
    }
    
    /**
     * Masking with 0x2 leaves either 0 or 2, so the comparison must be to 2, not to 1.
     */
    public boolean hasContent()
    {
      return (this.bitField0_ & 0x2) == 2;
    }
    
    public ByteString getContent()
    {
      // When content is absent this returns ByteString.EMPTY, set by initFields, never null. Use
      // hasContent to tell absent from empty.
      return this.content_;
    }
    
    /**
     * Defaults seen by getters when a field is absent. The parsing constructor and the default
     * instance both start from them.
     */
    private void initFields()
    {
      this.code_ = 0;this.content_ = ByteString.EMPTY;
    }
    
    /**
     * Only code is required, so the check is a single bit test. The result is cached on the first
     * call and returned directly afterwards.
     */
    public final boolean isInitialized()
    {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }
      if (!hasCode())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Calls getSerializedSize first so the size is memoised before any output. It then writes only
     * fields whose bits are set, in field-number order, followed by the preserved unknown fields.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        output.writeInt32(1, this.code_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        output.writeBytes(2, this.content_);
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Sums tag and payload sizes for each present field. Example: code 5 costs 1 tag byte plus 1
     * varint byte, which is 2; content of 3 bytes costs 1 tag byte, 1 length byte and 3 data
     * bytes, which is 5; together 7, plus unknown fields. A negative code is sign-extended and
     * takes 10 varint bytes.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        size += CodedOutputStream.computeInt32Size(1, this.code_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, this.content_);
      }
      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization goes through the base class's replacement object rather than through this
     * class's fields.
     */
    protected Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }
    
    /**
     * Runs after PARSER has been assigned, because static initialisers execute in source order.
     * The boolean constructor skips parsing, and initFields then fills the empty defaults with no
     * presence bits set.
     */
    static
    {
      defaultInstance = new CustomInfo(true);
      defaultInstance.initFields();
    }
    
    /**
     * Starts a builder with every field at its default and no bits set.
     */
    public static Builder newBuilder()
    {
      return Builder.create();
    }
    
    public Builder newBuilderForType()
    {
      return newBuilder();
    }
    
    /**
     * Copies only the prototype's present fields, plus its unknown fields, into a new builder.
     */
    public static Builder newBuilder(CustomInfo prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }
    
    /**
     * Changes to the returned builder never affect this message; the builder holds its own field
     * copies.
     */
    public Builder toBuilder()
    {
      return newBuilder(this);
    }
    
    /**
     * The library uses this overload when the builder is nested under a parent builder; onChanged
     * then notifies that parent.
     */
    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * Mutable counterpart of CustomInfo. It keeps its own presence mask with the same bit layout,
     * and buildPartial copies values and bits into a new immutable message.
     */
    public static final class Builder
      extends GeneratedMessage.Builder<Builder>
      implements MqttPublishPayload.CustomInfoOrBuilder
    {
      /**
       * Same layout as the message: 0x1 for code and 0x2 for content.
       */
      private int bitField0_;
      private int code_;
      private ByteString content_;
      
      public static final Descriptors.Descriptor getDescriptor()
      {
        return MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(CustomInfo.class, Builder.class);
      }
      
      /**
       * content starts as EMPTY so getContent never returns null; code relies on the int default
       * of 0.
       */
      private Builder()
      {
        this.content_ = ByteString.EMPTY;maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent)
      {
        super(parent);this.content_ = ByteString.EMPTY;maybeForceBuilderInitialization();
      }
      
      /**
       * CustomInfo has no message-typed fields, so there are no nested field builders to create
       * eagerly and the check has no body.
       */
      private void maybeForceBuilderInitialization()
      {
        if (GeneratedMessage.alwaysUseFieldBuilders) {}
      }
      
      private static Builder create()
      {
        return new Builder();
      }
      
      /**
       * super.clear drops unknown fields. Each mask then clears one bit: 0xFFFFFFFE clears 0x1
       * (code) and 0xFFFFFFFD clears 0x2 (content), while the values go back to their defaults.
       */
      public Builder clear()
      {
        super.clear();
        this.code_ = 0;this.bitField0_ &= 0xFFFFFFFE;
        this.content_ = ByteString.EMPTY;this.bitField0_ &= 0xFFFFFFFD;
        return this;
      }
      
      /**
       * Snapshots through buildPartial, so it works even while code is unset, then merges the
       * snapshot into a fresh builder. Absent fields stay absent in the copy.
       */
      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor getDescriptorForType()
      {
        return MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_descriptor;
      }
      
      public MqttPublishPayload.CustomInfo getDefaultInstanceForType()
      {
        return MqttPublishPayload.CustomInfo.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException, an unchecked exception, when code has not been set;
       * buildPartial alone skips that check.
       */
      public MqttPublishPayload.CustomInfo build()
      {
        MqttPublishPayload.CustomInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Values are copied regardless of presence, and bits are carried over one to one; for
       * example, a builder mask of 0x3 gives the message a mask of 0x3. The ByteString is
       * immutable, so the message and the builder can share the same reference.
       */
      public MqttPublishPayload.CustomInfo buildPartial()
      {
        MqttPublishPayload.CustomInfo result = new MqttPublishPayload.CustomInfo(this);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x1) == 1) {
          to_bitField0_ |= 0x1;
        }
        result.code_ = this.code_;
        if ((from_bitField0_ & 0x2) == 2) {
          to_bitField0_ |= 0x2;
        }
        result.content_ = this.content_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Takes the typed path when the other message is a CustomInfo; any other Message goes
       * through the reflective merge of the base class.
       */
      public Builder mergeFrom(Message other)
      {
        if ((other instanceof MqttPublishPayload.CustomInfo)) {
          return mergeFrom((MqttPublishPayload.CustomInfo)other);
        }
        super.mergeFrom(other);
        return this;
      }
      
      /**
       * The default instance has no bits set, so merging it would change nothing and it returns
       * early. Fields present on the other message overwrite the ones here, and unknown fields are
       * combined.
       */
      public Builder mergeFrom(MqttPublishPayload.CustomInfo other)
      {
        if (other == MqttPublishPayload.CustomInfo.getDefaultInstance()) {
          return this;
        }
        if (other.hasCode()) {
          setCode(other.getCode());
        }
        if (other.hasContent()) {
          setContent(other.getContent());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Not cached, unlike the message's version, because the builder's fields can still change.
       */
      public final boolean isInitialized()
      {
        if (!hasCode()) {
          return false;
        }
        return true;
      }
      
      /**
       * The finally block merges whatever was parsed, including the unfinished message from a
       * failed parse, before the exception propagates. After an error the builder can therefore
       * hold partial data.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        MqttPublishPayload.CustomInfo parsedMessage = null;
        try
        {
          parsedMessage = (MqttPublishPayload.CustomInfo)MqttPublishPayload.CustomInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsedMessage = (MqttPublishPayload.CustomInfo)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      
      public boolean hasCode()
      {
        return (this.bitField0_ & 0x1) == 1;
      }
      
      public int getCode()
      {
        return this.code_;
      }
      
      /**
       * Sets the presence bit even for 0, so an explicit 0 is still serialized (2 bytes: tag and
       * value) and satisfies the required check, unlike a cleared field.
       */
      public Builder setCode(int value)
      {
        this.bitField0_ |= 0x1;
        this.code_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearCode()
      {
        // The mask 0xFFFFFFFE clears only bit 0x1, so after this call build() will throw until
        // code is set again.
        this.bitField0_ &= 0xFFFFFFFE;
        this.code_ = 0;
        onChanged();
        return this;
      }
      
      public boolean hasContent()
      {
        return (this.bitField0_ & 0x2) == 2;
      }
      
      public ByteString getContent()
      {
        return this.content_;
      }
      
      /**
       * A null value throws at once. An empty ByteString is accepted and marked present, and it
       * then serializes as a tag with a zero length, 2 bytes in total.
       */
      public Builder setContent(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x2;
        this.content_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearContent()
      {
        this.bitField0_ &= 0xFFFFFFFD;
        // Resets to the default instance's value, which is ByteString.EMPTY.
        this.content_ = MqttPublishPayload.CustomInfo.getDefaultInstance().getContent();
        onChanged();
        return this;
      }
    }
  }
  
  /**
   * Immutable message with three required fields (messageType 1, pushMessage 2, timeOut 3) and six
   * optional ones. It is built and parsed the same way as CustomInfo, with string fields that
   * switch between String and ByteString form on demand.
   */
  public static final class MessageInfo extends GeneratedMessage implements MqttPublishPayload.MessageInfoOrBuilder
  {
    private static final MessageInfo defaultInstance;
    /**
     * Presence mask where field n uses bit 1<<(n-1): 0x1 for messageType, up to 0x100 for appId.
     */
    private int bitField0_;
    public static final int MESSAGETYPE_FIELD_NUMBER = 1;
    private MessageType messageType_;
    public static final int PUSHMESSAGE_FIELD_NUMBER = 2;
    private ByteString pushMessage_;
    public static final int TIMEOUT_FIELD_NUMBER = 3;
    private long timeOut_;
    public static final int APPVERSION_FIELD_NUMBER = 4;
    /**
     * String fields are typed Object because they hold either a String or a ByteString. The parser
     * stores raw bytes, and the getters convert lazily in either direction and keep the converted
     * form.
     */
    private Object appVersion_;
    public static final int SDKVERSION_FIELD_NUMBER = 5;
    private Object sdkVersion_;
    public static final int SIGNATURE_FIELD_NUMBER = 6;
    private Object signature_;
    public static final int TARGETTYPE_FIELD_NUMBER = 7;
    private TargetType targetType_;
    public static final int TARGETCONTENT_FIELD_NUMBER = 8;
    private Object targetContent_;
    public static final int APPID_FIELD_NUMBER = 9;
    private int appId_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;
    
    /**
     * Used by Builder.buildPartial, which fills the field values and the presence mask right after
     * this constructor.
     */
    private MessageInfo(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Only for the default instance; the flag is unused, and initFields runs afterwards in the
     * static block.
     */
    private MessageInfo(boolean noInit)
    {
      this.memoizedIsInitialized = -1;this.memoizedSerializedSize = -1;this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static MessageInfo getDefaultInstance()
    {
      return defaultInstance;
    }
    
    public MessageInfo getDefaultInstanceForType()
    {
      return defaultInstance;
    }
    
    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }
    
    /**
     * Parsing constructor with the same loop, end conditions and error handling as CustomInfo's.
     * It starts from the initFields defaults and sets each field's bit as that field is read.
     */
    private MessageInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      this.memoizedIsInitialized = -1;this.memoizedSerializedSize = -1;initFields();
      
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;
      try
      {
        while (!done)
        {
          // Tags in use: 8 = 1<<3|0 messageType, 18 = 2<<3|2 pushMessage, 24 = 3<<3|0 timeOut, 34,
          // 42 and 50 for the three strings, 56 = 7<<3|0 targetType, 66 = 8<<3|2 targetContent,
          // and 72 = 9<<3|0 appId.
          int tag = input.readTag();
          switch (tag)
          {
          case 0: 
            done = true;
            break;
          default: 
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          case 8: 
          {
            // An enum number with no matching constant, for example 7, makes valueOf return null.
            // The raw number is then stored as unknown varint field 1, the bit stays clear and
            // messageType_ keeps UNDEFINED, so the required check fails and parseFrom throws.
            int rawValue = input.readEnum();
            
            MessageType value = MessageType.valueOf(rawValue);
            if (value == null)
            {
              unknownFields.mergeVarintField(1, rawValue);
            }
            else
            {
              this.bitField0_ |= 0x1;
              this.messageType_ = value;
            }
            break;
          }
          case 18: 
            this.bitField0_ |= 0x2;
            // The payload is kept as raw bytes with no interpretation; it is a required field, so
            // an absent payload fails isInitialized.
            this.pushMessage_ = input.readBytes();
            break;
          case 24: 
            this.bitField0_ |= 0x4;
            this.timeOut_ = input.readInt64();
            break;
          case 34: 
            this.bitField0_ |= 0x8;
            // The bytes are stored without any UTF-8 check. Validation and decoding happen only
            // when getAppVersion is first called.
            this.appVersion_ = input.readBytes();
            break;
          case 42: 
            this.bitField0_ |= 0x10;
            this.sdkVersion_ = input.readBytes();
            break;
          case 50: 
            this.bitField0_ |= 0x20;
            this.signature_ = input.readBytes();
            break;
          case 56: 
          {
            int rawValue = input.readEnum();
            
            // Same unknown-number handling as field 1: an unrecognised target value is stored as
            // unknown varint field 7, while targetType_ stays DEFAULT and hasTargetType reports
            // false.
            TargetType value = TargetType.valueOf(rawValue);
            if (value == null)
            {
              unknownFields.mergeVarintField(7, rawValue);
            }
            else
            {
              this.bitField0_ |= 0x40;
              this.targetType_ = value;
            }
            break;
          }
          case 66: 
            this.bitField0_ |= 0x80;
            this.targetContent_ = input.readBytes();
            break;
          case 72: 
            this.bitField0_ |= 0x100;
            // This is the last case in the switch, so leaving it has the same effect as a break.
            this.appId_ = input.readInt32();
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // The partly read message travels with the exception so Builder.mergeFrom can keep what
        // was read.
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        // Runs on every exit path, so the unknown set is always built, even for an unfinished
        // message.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
      return MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_descriptor;
    }
    
    /**
     * Each parse overload delegates to PARSER. The base parser throws if messageType, pushMessage
     * or timeOut is missing after parsing.
     */
    public static MessageInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static MessageInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MessageInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static MessageInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MessageInfo parseFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }
    
    public static MessageInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix, then the message. If the stream is already at its end,
     * AbstractParser returns null.
     */
    public static MessageInfo parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input);
    }
    
    public static MessageInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static MessageInfo parseFrom(CodedInputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }
    
    public static MessageInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageInfo.class, Builder.class);
    }
    
    /**
     * parsePartialFrom skips the required-field check; the AbstractParser methods built on top of
     * it add that check.
     */
    public static final Parser<MessageInfo> PARSER = new AbstractParser<MessageInfo>()
    {
      public MqttPublishPayload.MessageInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new MqttPublishPayload.MessageInfo(input, extensionRegistry);
      }
    };
    
    public Parser<MessageInfo> getParserForType()
    {
      return PARSER;
    }
    
    /**
     * Maps the messageType field's wire numbers to constants. Each constant's first argument is
     * its position in the descriptor's value list and the second is its wire number; they are
     * equal here.
     */
    public static enum MessageType
      implements ProtocolMessageEnum
    {
      UNDEFINED(0, 0),  NOTIFICATION(1, 1),  PENETRATE(2, 2),  INNERPENETRATE(3, 3);
      
      public static final int UNDEFINED_VALUE = 0;
      public static final int NOTIFICATION_VALUE = 1;
      public static final int PENETRATE_VALUE = 2;
      public static final int INNERPENETRATE_VALUE = 3;
      
      public final int getNumber()
      {
        return this.value;
      }
      
      /**
       * Returns null for numbers with no constant. The parsing constructor relies on that null to
       * route the value into unknown fields.
       */
      public static MessageType valueOf(int value)
      {
        switch (value)
        {
        case 0: 
          return UNDEFINED;
        case 1: 
          return NOTIFICATION;
        case 2: 
          return PENETRATE;
        case 3: 
          return INNERPENETRATE;
        }
        return null;
      }
      
      public static Internal.EnumLiteMap<MessageType> internalGetValueMap()
      {
        return internalValueMap;
      }
      
      /**
       * Lookup by wire number that library code uses without reflection; it delegates to
       * valueOf(int).
       */
      private static Internal.EnumLiteMap<MessageType> internalValueMap = new Internal.EnumLiteMap<MessageType>()
      {
        public MqttPublishPayload.MessageInfo.MessageType findValueByNumber(int number)
        {
          return MqttPublishPayload.MessageInfo.MessageType.valueOf(number);
        }
      };
      
      /**
       * Uses the descriptor position (index), not the wire number, to pick the value descriptor.
       */
      public final Descriptors.EnumValueDescriptor getValueDescriptor()
      {
        return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
      }
      
      public final Descriptors.EnumDescriptor getDescriptorForType()
      {
        return getDescriptor();
      }
      
      public static final Descriptors.EnumDescriptor getDescriptor()
      {
        // The code takes MessageInfo's enum index 0 as MessageType and index 1 as TargetType.
        return (Descriptors.EnumDescriptor)MqttPublishPayload.MessageInfo.getDescriptor().getEnumTypes().get(0);
      }
      
      /**
       * Indexed by descriptor position, which relies on the constants being declared in the same
       * order as in the descriptor.
       */
      private static final MessageType[] VALUES = values();
      private final int index;
      private final int value;
      
      /**
       * Compares descriptors by identity, so a value descriptor from another enum, even one with
       * the same numbers, throws IllegalArgumentException.
       */
      public static MessageType valueOf(Descriptors.EnumValueDescriptor desc)
      {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      
      /**
       * index and value are equal for every constant here, but the two methods above read
       * different ones: index for descriptor lookups and value for the wire.
       */
      private MessageType(int index, int value)
      {
        this.index = index;
        this.value = value;
      }
    }
    
    /**
     * Maps the targetType field's numbers 0 to 4 to constants, using the same index and value
     * scheme as MessageType.
     */
    public static enum TargetType
      implements ProtocolMessageEnum
    {
      DEFAULT(0, 0),  SYSTEMVERSION(1, 1),  OPENID(2, 2),  ALIAS(3, 3),  TAG(4, 4);
      
      public static final int DEFAULT_VALUE = 0;
      public static final int SYSTEMVERSION_VALUE = 1;
      public static final int OPENID_VALUE = 2;
      public static final int ALIAS_VALUE = 3;
      public static final int TAG_VALUE = 4;
      
      public final int getNumber()
      {
        return this.value;
      }
      
      /**
       * Returns null for any number outside 0 to 4; the parser then stores the raw number as
       * unknown field 7.
       */
      public static TargetType valueOf(int value)
      {
        switch (value)
        {
        case 0: 
          return DEFAULT;
        case 1: 
          return SYSTEMVERSION;
        case 2: 
          return OPENID;
        case 3: 
          return ALIAS;
        case 4: 
          return TAG;
        }
        return null;
      }
      
      public static Internal.EnumLiteMap<TargetType> internalGetValueMap()
      {
        return internalValueMap;
      }
      
      private static Internal.EnumLiteMap<TargetType> internalValueMap = new Internal.EnumLiteMap<TargetType>()
      {
        public MqttPublishPayload.MessageInfo.TargetType findValueByNumber(int number)
        {
          return MqttPublishPayload.MessageInfo.TargetType.valueOf(number);
        }
      };
      
      public final Descriptors.EnumValueDescriptor getValueDescriptor()
      {
        return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
      }
      
      public final Descriptors.EnumDescriptor getDescriptorForType()
      {
        return getDescriptor();
      }
      
      public static final Descriptors.EnumDescriptor getDescriptor()
      {
        // Index 1 among MessageInfo's enum types, following MessageType at index 0.
        return (Descriptors.EnumDescriptor)MqttPublishPayload.MessageInfo.getDescriptor().getEnumTypes().get(1);
      }
      
      /**
       * Relies on the constants being declared in descriptor order, because desc.getIndex() is
       * used to index this array.
       */
      private static final TargetType[] VALUES = values();
      private final int index;
      private final int value;
      
      public static TargetType valueOf(Descriptors.EnumValueDescriptor desc)
      {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      
      private TargetType(int index, int value)
      {
        this.index = index;
        this.value = value;
      }
    }
    
    /**
     * The bit is set only by a recognised enum value or by the builder; an unrecognised wire value
     * leaves it clear.
     */
    public boolean hasMessageType()
    {
      return (this.bitField0_ & 0x1) == 1;
    }
    
    /**
     * Returns UNDEFINED when the field is absent, never null.
     */
    public MessageType getMessageType()
    {
      return this.messageType_;
    }
    
    public boolean hasPushMessage()
    {
      return (this.bitField0_ & 0x2) == 2;
    }
    
    public ByteString getPushMessage()
    {
      return this.pushMessage_;
    }
    
    /**
     * The mask 0x4 leaves 0 or 4, hence the comparison to 4.
     */
    public boolean hasTimeOut()
    {
      return (this.bitField0_ & 0x4) == 4;
    }
    
    public long getTimeOut()
    {
      return this.timeOut_;
    }
    
    public boolean hasAppVersion()
    {
      return (this.bitField0_ & 0x8) == 8;
    }
    
    /**
     * On first read of parsed bytes, it decodes them as UTF-8 and caches the String only if the
     * bytes are valid UTF-8. Invalid bytes stay stored raw, so they re-serialize unchanged, but
     * each call decodes them again, and the returned String carries replacement characters.
     */
    public String getAppVersion()
    {
      Object ref = this.appVersion_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.appVersion_ = s;
      }
      return s;
    }
    
    /**
     * Reverse of the getter: it encodes a stored String to UTF-8 and caches the ByteString.
     * writeTo and getSerializedSize call this, so after serialization the field holds bytes until
     * getAppVersion is called again.
     */
    public ByteString getAppVersionBytes()
    {
      Object ref = this.appVersion_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.appVersion_ = b;
        return b;
      }
      return (ByteString)ref;
    }
    
    public boolean hasSdkVersion()
    {
      // The mask 0x10 leaves 0 or 16.
      return (this.bitField0_ & 0x10) == 16;
    }
    
    /**
     * Same lazy decoding as getAppVersion. A signature whose bytes are not valid UTF-8 is never
     * cached as a String, so the original bytes are what getSignatureBytes and writeTo return.
     */
    public String getSdkVersion()
    {
      Object ref = this.sdkVersion_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.sdkVersion_ = s;
      }
      return s;
    }
    
    /**
     * Encodes and caches the bytes form. The field then holds a ByteString until the String getter
     * converts it back.
     */
    public ByteString getSdkVersionBytes()
    {
      Object ref = this.sdkVersion_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.sdkVersion_ = b;
        return b;
      }
      return (ByteString)ref;
    }
    
    public boolean hasSignature()
    {
      // The mask 0x20 leaves 0 or 32.
      return (this.bitField0_ & 0x20) == 32;
    }
    
    public String getSignature()
    {
      Object ref = this.signature_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.signature_ = s;
      }
      return s;
    }
    
    public ByteString getSignatureBytes()
    {
      Object ref = this.signature_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.signature_ = b;
        return b;
      }
      return (ByteString)ref;
    }
    
    public boolean hasTargetType()
    {
      // The mask 0x40 leaves 0 or 64.
      return (this.bitField0_ & 0x40) == 64;
    }
    
    public TargetType getTargetType()
    {
      return this.targetType_;
    }
    
    public boolean hasTargetContent()
    {
      // The mask 0x80 leaves 0 or 128.
      return (this.bitField0_ & 0x80) == 128;
    }
    
    /**
     * Lazy UTF-8 decoding of field 8; the String is cached only when the bytes are valid UTF-8.
     */
    public String getTargetContent()
    {
      Object ref = this.targetContent_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.targetContent_ = s;
      }
      return s;
    }
    
    /**
     * Encodes and caches the bytes form of field 8, which writeTo and getSerializedSize use.
     */
    public ByteString getTargetContentBytes()
    {
      Object ref = this.targetContent_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.targetContent_ = b;
        return b;
      }
      return (ByteString)ref;
    }
    
    public boolean hasAppId()
    {
      // The mask 0x100 leaves 0 or 256.
      return (this.bitField0_ & 0x100) == 256;
    }
    
    public int getAppId()
    {
      return this.appId_;
    }
    
    private void initFields()
    {
      // Absent-field defaults: messageType UNDEFINED, empty payload, timeOut 0, empty strings,
      // targetType DEFAULT and appId 0.
      this.messageType_ = MessageType.UNDEFINED;this.pushMessage_ = ByteString.EMPTY;this.timeOut_ = 0L;this.appVersion_ = "";this.sdkVersion_ = "";this.signature_ = "";this.targetType_ = TargetType.DEFAULT;this.targetContent_ = "";this.appId_ = 0;
    }
    
    /**
     * Checks the three required fields in field order and stops at the first that is missing. For
     * example, with messageType and pushMessage set but no timeOut, the third check fails and 0 is
     * cached.
     */
    public final boolean isInitialized()
    {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }
      if (!hasMessageType())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPushMessage())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTimeOut())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes present fields in field-number order 1 to 9, then unknown fields. String fields go
     * through the Bytes getters, which may switch a field from String to ByteString form.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        output.writeEnum(1, this.messageType_.getNumber());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        output.writeBytes(2, this.pushMessage_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        output.writeInt64(3, this.timeOut_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        output.writeBytes(4, getAppVersionBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        output.writeBytes(5, getSdkVersionBytes());
      }
      if ((this.bitField0_ & 0x20) == 32) {
        output.writeBytes(6, getSignatureBytes());
      }
      if ((this.bitField0_ & 0x40) == 64) {
        output.writeEnum(7, this.targetType_.getNumber());
      }
      if ((this.bitField0_ & 0x80) == 128) {
        output.writeBytes(8, getTargetContentBytes());
      }
      if ((this.bitField0_ & 0x100) == 256) {
        output.writeInt32(9, this.appId_);
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Example: messageType NOTIFICATION gives a 1-byte tag plus 1 byte, so 2; a 10-byte
     * pushMessage gives 1 + 1 + 10, so 12; timeOut 30000 needs 3 varint bytes, since it is at
     * least 16384 and below 2097152, plus 1 tag byte, so 4. The total is 18 bytes before any
     * optional or unknown fields.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        size += CodedOutputStream.computeEnumSize(1, this.messageType_.getNumber());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, this.pushMessage_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        size += CodedOutputStream.computeInt64Size(3, this.timeOut_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        size += CodedOutputStream.computeBytesSize(4, getAppVersionBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        size += CodedOutputStream.computeBytesSize(5, getSdkVersionBytes());
      }
      if ((this.bitField0_ & 0x20) == 32) {
        size += CodedOutputStream.computeBytesSize(6, getSignatureBytes());
      }
      if ((this.bitField0_ & 0x40) == 64) {
        size += CodedOutputStream.computeEnumSize(7, this.targetType_.getNumber());
      }
      if ((this.bitField0_ & 0x80) == 128) {
        size += CodedOutputStream.computeBytesSize(8, getTargetContentBytes());
      }
      if ((this.bitField0_ & 0x100) == 256) {
        size += CodedOutputStream.computeInt32Size(9, this.appId_);
      }
      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }
    
    protected Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }
    
    /**
     * Runs after PARSER has been assigned. initFields sets the empty defaults, and no presence bit
     * is set on the default instance.
     */
    static
    {
      defaultInstance = new MessageInfo(true);
      defaultInstance.initFields();
    }
    
    public static Builder newBuilder()
    {
      return Builder.create();
    }
    
    public Builder newBuilderForType()
    {
      return newBuilder();
    }
    
    /**
     * Copies only fields whose bits are set on the prototype; the builder keeps its defaults for
     * the rest.
     */
    public static Builder newBuilder(MessageInfo prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }
    
    public Builder toBuilder()
    {
      return newBuilder(this);
    }
    
    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * Mutable builder for MessageInfo. It mirrors the message's fields and bit layout, and its
     * string fields also hold either String or ByteString.
     */
    public static final class Builder
      extends GeneratedMessage.Builder<Builder>
      implements MqttPublishPayload.MessageInfoOrBuilder
    {
      private int bitField0_;
      private MqttPublishPayload.MessageInfo.MessageType messageType_;
      private ByteString pushMessage_;
      private long timeOut_;
      private Object appVersion_;
      private Object sdkVersion_;
      private Object signature_;
      private MqttPublishPayload.MessageInfo.TargetType targetType_;
      private Object targetContent_;
      private int appId_;
      
      public static final Descriptors.Descriptor getDescriptor()
      {
        return MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageInfo.class, Builder.class);
      }
      
      private Builder()
      {
        // timeOut_ and appId_ rely on Java's default of 0; every other field starts at the same
        // default as initFields uses.
        this.messageType_ = MqttPublishPayload.MessageInfo.MessageType.UNDEFINED;this.pushMessage_ = ByteString.EMPTY;this.appVersion_ = "";this.sdkVersion_ = "";this.signature_ = "";this.targetType_ = MqttPublishPayload.MessageInfo.TargetType.DEFAULT;this.targetContent_ = "";maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent)
      {
        super(parent);this.messageType_ = MqttPublishPayload.MessageInfo.MessageType.UNDEFINED;this.pushMessage_ = ByteString.EMPTY;this.appVersion_ = "";this.sdkVersion_ = "";this.signature_ = "";this.targetType_ = MqttPublishPayload.MessageInfo.TargetType.DEFAULT;this.targetContent_ = "";maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization()
      {
        // MessageInfo has no message-typed fields, so there are no nested builders to create
        // eagerly.
        if (GeneratedMessage.alwaysUseFieldBuilders) {}
      }
      
      private static Builder create()
      {
        return new Builder();
      }
      
      /**
       * Each mask clears exactly one bit. For example, 0xFFFFFFFB clears 0x4 (timeOut) and
       * 0xFFFFFEFF clears 0x100 (appId). super.clear drops unknown fields.
       */
      public Builder clear()
      {
        super.clear();
        this.messageType_ = MqttPublishPayload.MessageInfo.MessageType.UNDEFINED;this.bitField0_ &= 0xFFFFFFFE;
        this.pushMessage_ = ByteString.EMPTY;this.bitField0_ &= 0xFFFFFFFD;
        this.timeOut_ = 0L;this.bitField0_ &= 0xFFFFFFFB;
        this.appVersion_ = "";this.bitField0_ &= 0xFFFFFFF7;
        this.sdkVersion_ = "";this.bitField0_ &= 0xFFFFFFEF;
        this.signature_ = "";this.bitField0_ &= 0xFFFFFFDF;
        this.targetType_ = MqttPublishPayload.MessageInfo.TargetType.DEFAULT;this.bitField0_ &= 0xFFFFFFBF;
        this.targetContent_ = "";this.bitField0_ &= 0xFFFFFF7F;
        this.appId_ = 0;this.bitField0_ &= 0xFFFFFEFF;
        return this;
      }
      
      /**
       * Works on an incomplete builder, because buildPartial skips the required check.
       */
      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor getDescriptorForType()
      {
        return MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_descriptor;
      }
      
      public MqttPublishPayload.MessageInfo getDefaultInstanceForType()
      {
        return MqttPublishPayload.MessageInfo.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException when messageType, pushMessage or timeOut is unset.
       */
      public MqttPublishPayload.MessageInfo build()
      {
        MqttPublishPayload.MessageInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies all nine values unconditionally and carries over only the bits that are set. For
       * example, a builder with fields 1, 2 and 3 set yields a mask of 0x7. String fields are
       * copied in whichever form they currently hold.
       */
      public MqttPublishPayload.MessageInfo buildPartial()
      {
        MqttPublishPayload.MessageInfo result = new MqttPublishPayload.MessageInfo(this);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x1) == 1) {
          to_bitField0_ |= 0x1;
        }
        result.messageType_ = this.messageType_;
        if ((from_bitField0_ & 0x2) == 2) {
          to_bitField0_ |= 0x2;
        }
        result.pushMessage_ = this.pushMessage_;
        if ((from_bitField0_ & 0x4) == 4) {
          to_bitField0_ |= 0x4;
        }
        result.timeOut_ = this.timeOut_;
        if ((from_bitField0_ & 0x8) == 8) {
          to_bitField0_ |= 0x8;
        }
        result.appVersion_ = this.appVersion_;
        if ((from_bitField0_ & 0x10) == 16) {
          to_bitField0_ |= 0x10;
        }
        result.sdkVersion_ = this.sdkVersion_;
        if ((from_bitField0_ & 0x20) == 32) {
          to_bitField0_ |= 0x20;
        }
        result.signature_ = this.signature_;
        if ((from_bitField0_ & 0x40) == 64) {
          to_bitField0_ |= 0x40;
        }
        result.targetType_ = this.targetType_;
        if ((from_bitField0_ & 0x80) == 128) {
          to_bitField0_ |= 0x80;
        }
        result.targetContent_ = this.targetContent_;
        if ((from_bitField0_ & 0x100) == 256) {
          to_bitField0_ |= 0x100;
        }
        result.appId_ = this.appId_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Takes the typed path for MessageInfo; any other Message type goes through the reflective
       * base merge.
       */
      public Builder mergeFrom(Message other)
      {
        if ((other instanceof MqttPublishPayload.MessageInfo)) {
          return mergeFrom((MqttPublishPayload.MessageInfo)other);
        }
        super.mergeFrom(other);
        return this;
      }
      
      /**
       * Returns early for the default instance, which has no bits set. Fields present on the other
       * message overwrite the ones here, and unknown fields are combined.
       */
      public Builder mergeFrom(MqttPublishPayload.MessageInfo other)
      {
        if (other == MqttPublishPayload.MessageInfo.getDefaultInstance()) {
          return this;
        }
        if (other.hasMessageType()) {
          setMessageType(other.getMessageType());
        }
        if (other.hasPushMessage()) {
          setPushMessage(other.getPushMessage());
        }
        if (other.hasTimeOut()) {
          setTimeOut(other.getTimeOut());
        }
        // String fields are copied as the raw stored object, so a ByteString is not decoded along
        // the way and keeps its exact bytes.
        if (other.hasAppVersion())
        {
          this.bitField0_ |= 0x8;
          this.appVersion_ = other.appVersion_;
          onChanged();
        }
        if (other.hasSdkVersion())
        {
          this.bitField0_ |= 0x10;
          this.sdkVersion_ = other.sdkVersion_;
          onChanged();
        }
        if (other.hasSignature())
        {
          this.bitField0_ |= 0x20;
          this.signature_ = other.signature_;
          onChanged();
        }
        if (other.hasTargetType()) {
          setTargetType(other.getTargetType());
        }
        if (other.hasTargetContent())
        {
          this.bitField0_ |= 0x80;
          this.targetContent_ = other.targetContent_;
          onChanged();
        }
        if (other.hasAppId()) {
          setAppId(other.getAppId());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Same required trio as the message, but recomputed on each call because the builder can
       * change.
       */
      public final boolean isInitialized()
      {
        if (!hasMessageType()) {
          return false;
        }
        if (!hasPushMessage()) {
          return false;
        }
        if (!hasTimeOut()) {
          return false;
        }
        return true;
      }
      
      /**
       * The finally block merges the parsed or unfinished message before any exception leaves, so
       * a failed read can still add fields to this builder.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        MqttPublishPayload.MessageInfo parsedMessage = null;
        try
        {
          parsedMessage = (MqttPublishPayload.MessageInfo)MqttPublishPayload.MessageInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsedMessage = (MqttPublishPayload.MessageInfo)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      
      public boolean hasMessageType()
      {
        return (this.bitField0_ & 0x1) == 1;
      }
      
      public MqttPublishPayload.MessageInfo.MessageType getMessageType()
      {
        return this.messageType_;
      }
      
      /**
       * Null is rejected. Setting UNDEFINED explicitly counts as present, writes number 0 and
       * satisfies the required check.
       */
      public Builder setMessageType(MqttPublishPayload.MessageInfo.MessageType value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x1;
        this.messageType_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Clears bit 0x1 and restores UNDEFINED, so build() throws until a type is set again.
       */
      public Builder clearMessageType()
      {
        this.bitField0_ &= 0xFFFFFFFE;
        this.messageType_ = MqttPublishPayload.MessageInfo.MessageType.UNDEFINED;
        onChanged();
        return this;
      }
      
      public boolean hasPushMessage()
      {
        return (this.bitField0_ & 0x2) == 2;
      }
      
      public ByteString getPushMessage()
      {
        return this.pushMessage_;
      }
      
      /**
       * Null is rejected. An empty ByteString is accepted and marks the required payload as
       * present.
       */
      public Builder setPushMessage(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x2;
        this.pushMessage_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearPushMessage()
      {
        this.bitField0_ &= 0xFFFFFFFD;
        this.pushMessage_ = MqttPublishPayload.MessageInfo.getDefaultInstance().getPushMessage();
        onChanged();
        return this;
      }
      
      public boolean hasTimeOut()
      {
        return (this.bitField0_ & 0x4) == 4;
      }
      
      public long getTimeOut()
      {
        return this.timeOut_;
      }
      
      /**
       * Any long is accepted; a negative value is sign-extended and takes 10 varint bytes on the
       * wire.
       */
      public Builder setTimeOut(long value)
      {
        this.bitField0_ |= 0x4;
        this.timeOut_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearTimeOut()
      {
        this.bitField0_ &= 0xFFFFFFFB;
        this.timeOut_ = 0L;
        onChanged();
        return this;
      }
      
      public boolean hasAppVersion()
      {
        return (this.bitField0_ & 0x8) == 8;
      }
      
      /**
       * Unlike the message getter, this always caches the decoded String, even for invalid UTF-8.
       * Any replacement characters are then re-encoded when the builder is built and serialized.
       */
      public String getAppVersion()
      {
        Object ref = this.appVersion_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.appVersion_ = s;
          return s;
        }
        return (String)ref;
      }
      
      /**
       * Null is rejected; the String is stored as is and only encoded when bytes are requested.
       */
      public Builder setAppVersion(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x8;
        this.appVersion_ = value;
        onChanged();
        return this;
      }
      
      public ByteString getAppVersionBytes()
      {
        Object ref = this.appVersion_;
        if ((ref instanceof String))
        {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.appVersion_ = b;
          return b;
        }
        return (ByteString)ref;
      }
      
      /**
       * Stores the bytes without UTF-8 validation; null is rejected.
       */
      public Builder setAppVersionBytes(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x8;
        this.appVersion_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Restores the default instance's value, the empty string, and clears bit 0x8.
       */
      public Builder clearAppVersion()
      {
        this.bitField0_ &= 0xFFFFFFF7;
        this.appVersion_ = MqttPublishPayload.MessageInfo.getDefaultInstance().getAppVersion();
        onChanged();
        return this;
      }
      
      public boolean hasSdkVersion()
      {
        return (this.bitField0_ & 0x10) == 16;
      }
      
      public String getSdkVersion()
      {
        Object ref = this.sdkVersion_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.sdkVersion_ = s;
          return s;
        }
        return (String)ref;
      }
      
      /**
       * Null is rejected; the value is stored and bit 0x10 is set.
       */
      public Builder setSdkVersion(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x10;
        this.sdkVersion_ = value;
        onChanged();
        return this;
      }
      
      public ByteString getSdkVersionBytes()
      {
        Object ref = this.sdkVersion_;
        if ((ref instanceof String))
        {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.sdkVersion_ = b;
          return b;
        }
        return (ByteString)ref;
      }
      
      public Builder setSdkVersionBytes(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x10;
        this.sdkVersion_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearSdkVersion()
      {
        this.bitField0_ &= 0xFFFFFFEF;
        this.sdkVersion_ = MqttPublishPayload.MessageInfo.getDefaultInstance().getSdkVersion();
        onChanged();
        return this;
      }
      
      public boolean hasSignature()
      {
        return (this.bitField0_ & 0x20) == 32;
      }
      
      public String getSignature()
      {
        Object ref = this.signature_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.signature_ = s;
          return s;
        }
        return (String)ref;
      }
      
      /**
       * Null is rejected; the value is stored and bit 0x20 is set.
       */
      public Builder setSignature(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x20;
        this.signature_ = value;
        onChanged();
        return this;
      }
      
      public ByteString getSignatureBytes()
      {
        Object ref = this.signature_;
        if ((ref instanceof String))
        {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.signature_ = b;
          return b;
        }
        return (ByteString)ref;
      }
      
      /**
       * Accepts arbitrary bytes, which the message keeps raw if they are not valid UTF-8.
       */
      public Builder setSignatureBytes(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x20;
        this.signature_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearSignature()
      {
        this.bitField0_ &= 0xFFFFFFDF;
        this.signature_ = MqttPublishPayload.MessageInfo.getDefaultInstance().getSignature();
        onChanged();
        return this;
      }
      
      public boolean hasTargetType()
      {
        return (this.bitField0_ & 0x40) == 64;
      }
      
      public MqttPublishPayload.MessageInfo.TargetType getTargetType()
      {
        return this.targetType_;
      }
      
      /**
       * Null is rejected; an explicit DEFAULT counts as present and is written as number 0.
       */
      public Builder setTargetType(MqttPublishPayload.MessageInfo.TargetType value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x40;
        this.targetType_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearTargetType()
      {
        this.bitField0_ &= 0xFFFFFFBF;
        this.targetType_ = MqttPublishPayload.MessageInfo.TargetType.DEFAULT;
        onChanged();
        return this;
      }
      
      public boolean hasTargetContent()
      {
        return (this.bitField0_ & 0x80) == 128;
      }
      
      public String getTargetContent()
      {
        Object ref = this.targetContent_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.targetContent_ = s;
          return s;
        }
        return (String)ref;
      }
      
      /**
       * Null is rejected; the value is stored and bit 0x80 is set.
       */
      public Builder setTargetContent(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x80;
        this.targetContent_ = value;
        onChanged();
        return this;
      }
      
      public ByteString getTargetContentBytes()
      {
        Object ref = this.targetContent_;
        if ((ref instanceof String))
        {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.targetContent_ = b;
          return b;
        }
        return (ByteString)ref;
      }
      
      public Builder setTargetContentBytes(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x80;
        this.targetContent_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearTargetContent()
      {
        this.bitField0_ &= 0xFFFFFF7F;
        this.targetContent_ = MqttPublishPayload.MessageInfo.getDefaultInstance().getTargetContent();
        onChanged();
        return this;
      }
      
      public boolean hasAppId()
      {
        return (this.bitField0_ & 0x100) == 256;
      }
      
      public int getAppId()
      {
        return this.appId_;
      }
      
      /**
       * Sets bit 0x100 for any value, 0 included, so an explicit 0 is still written.
       */
      public Builder setAppId(int value)
      {
        this.bitField0_ |= 0x100;
        this.appId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearAppId()
      {
        this.bitField0_ &= 0xFFFFFEFF;
        this.appId_ = 0;
        onChanged();
        return this;
      }
    }
  }
  
  /**
   * Immutable message with required string title (field 1) and content (field 2) and nine optional
   * fields. It is built and parsed like MessageInfo, and also has two methods that reset a stored
   * string on the instance itself.
   */
  public static final class NotificationInfo extends GeneratedMessage implements MqttPublishPayload.NotificationInfoOrBuilder
  {
    private static final NotificationInfo defaultInstance;
    /**
     * Presence mask with bit 1<<(n-1) for field n: 0x1 for title, up to 0x400 for purePicUrl.
     */
    private int bitField0_;
    public static final int TITLE_FIELD_NUMBER = 1;
    private Object title_;
    public static final int CONTENT_FIELD_NUMBER = 2;
    private Object content_;
    public static final int ICONURL_FIELD_NUMBER = 3;
    private Object iconUrl_;
    public static final int COVERURL_FIELD_NUMBER = 4;
    private Object coverUrl_;
    public static final int NOTIFYTYPE_FIELD_NUMBER = 5;
    private NotifyType notifyType_;
    public static final int SKIPTYPE_FIELD_NUMBER = 6;
    private SkipType skipType_;
    public static final int SKIPCONTENT_FIELD_NUMBER = 7;
    private ByteString skipContent_;
    public static final int SHOWTIME_FIELD_NUMBER = 8;
    private boolean showTime_;
    public static final int DELAYTIME_FIELD_NUMBER = 9;
    private long delayTime_;
    public static final int NETWORKSHOW_FIELD_NUMBER = 10;
    private int networkShow_;
    public static final int PUREPICURL_FIELD_NUMBER = 11;
    private Object purePicUrl_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;
    
    /**
     * Used by Builder.buildPartial, which copies the eleven values and the mask right after this
     * constructor.
     */
    private NotificationInfo(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Only for the default instance; the flag is unused, and initFields fills the fields in the
     * static block.
     */
    private NotificationInfo(boolean noInit)
    {
      this.memoizedIsInitialized = -1;this.memoizedSerializedSize = -1;this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static NotificationInfo getDefaultInstance()
    {
      return defaultInstance;
    }
    
    public NotificationInfo getDefaultInstanceForType()
    {
      return defaultInstance;
    }
    
    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }
    
    /**
     * Same read loop and error handling as the other parsing constructors. Each case sets its
     * field's bit and reads the value, and unrecognised tags go to unknownFields.
     */
    private NotificationInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      this.memoizedIsInitialized = -1;this.memoizedSerializedSize = -1;initFields();
      
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;
      try
      {
        while (!done)
        {
          // Tags in use: 10 = 1<<3|2 title, 18, 26 and 34 for the next strings, 40 = 5<<3|0
          // notifyType, 48 = 6<<3|0 skipType, 58 = 7<<3|2 skipContent, 64 = 8<<3|0 showTime, 72 =
          // 9<<3|0 delayTime, 80 = 10<<3|0 networkShow and 90 = 11<<3|2 purePicUrl.
          int tag = input.readTag();
          switch (tag)
          {
          case 0: 
            done = true;
            break;
          default: 
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          case 10: 
            this.bitField0_ |= 0x1;
            // The title is stored as raw bytes; getTitle decodes it later and caches the String
            // only if the bytes are valid UTF-8.
            this.title_ = input.readBytes();
            break;
          case 18: 
            this.bitField0_ |= 0x2;
            this.content_ = input.readBytes();
            break;
          case 26: 
            this.bitField0_ |= 0x4;
            this.iconUrl_ = input.readBytes();
            break;
          case 34: 
            this.bitField0_ |= 0x8;
            this.coverUrl_ = input.readBytes();
            break;
          case 40: 
          {
            int rawValue = input.readEnum();
            
            // An unrecognised number is kept as unknown varint field 5, while notifyType_ stays
            // UNDEFINED and hasNotifyType reports false.
            NotifyType value = NotifyType.valueOf(rawValue);
            if (value == null)
            {
              unknownFields.mergeVarintField(5, rawValue);
            }
            else
            {
              this.bitField0_ |= 0x10;
              this.notifyType_ = value;
            }
            break;
          }
          case 48: 
          {
            int rawValue = input.readEnum();
            
            // An unrecognised number is kept as unknown varint field 6, while skipType_ stays
            // UNKNOWN and bit 0x20 stays clear.
            SkipType value = SkipType.valueOf(rawValue);
            if (value == null)
            {
              unknownFields.mergeVarintField(6, rawValue);
            }
            else
            {
              this.bitField0_ |= 0x20;
              this.skipType_ = value;
            }
            break;
          }
          case 58: 
            this.bitField0_ |= 0x40;
            this.skipContent_ = input.readBytes();
            break;
          case 64: 
            this.bitField0_ |= 0x80;
            // readBool treats any nonzero varint as true.
            this.showTime_ = input.readBool();
            break;
          case 72: 
            this.bitField0_ |= 0x100;
            this.delayTime_ = input.readInt64();
            break;
          case 80: 
            this.bitField0_ |= 0x200;
            this.networkShow_ = input.readInt32();
            break;
          case 90: 
            this.bitField0_ |= 0x400;
            // This is the last case in the switch, so leaving it has the same effect as a break.
            this.purePicUrl_ = input.readBytes();
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // The partly read message is attached so a builder merge can keep what was read.
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
      return MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor;
    }
    
    /**
     * Each overload delegates to PARSER, whose base class throws if title or content is missing
     * after parsing.
     */
    public static NotificationInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static NotificationInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static NotificationInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static NotificationInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static NotificationInfo parseFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }
    
    public static NotificationInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix first; AbstractParser returns null when the stream is already
     * at its end.
     */
    public static NotificationInfo parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input);
    }
    
    public static NotificationInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static NotificationInfo parseFrom(CodedInputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }
    
    public static NotificationInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(NotificationInfo.class, Builder.class);
    }
    
    public static final Parser<NotificationInfo> PARSER = new AbstractParser<NotificationInfo>()
    {
      public MqttPublishPayload.NotificationInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new MqttPublishPayload.NotificationInfo(input, extensionRegistry);
      }
    };
    
    public Parser<NotificationInfo> getParserForType()
    {
      return PARSER;
    }
    
    /**
     * Maps the notifyType field's numbers 0 to 4 to constants, with descriptor position and wire
     * number equal for each constant.
     */
    public static enum NotifyType
      implements ProtocolMessageEnum
    {
      UNDEFINED(0, 0),  NOTHING(1, 1),  BELL(2, 2),  SHAKE(3, 3),  BOTH(4, 4);
      
      public static final int UNDEFINED_VALUE = 0;
      public static final int NOTHING_VALUE = 1;
      public static final int BELL_VALUE = 2;
      public static final int SHAKE_VALUE = 3;
      public static final int BOTH_VALUE = 4;
      
      public final int getNumber()
      {
        return this.value;
      }
      
      /**
       * Returns null for numbers outside 0 to 4, which sends the value into unknown fields during
       * parsing.
       */
      public static NotifyType valueOf(int value)
      {
        switch (value)
        {
        case 0: 
          return UNDEFINED;
        case 1: 
          return NOTHING;
        case 2: 
          return BELL;
        case 3: 
          return SHAKE;
        case 4: 
          return BOTH;
        }
        return null;
      }
      
      public static Internal.EnumLiteMap<NotifyType> internalGetValueMap()
      {
        return internalValueMap;
      }
      
      private static Internal.EnumLiteMap<NotifyType> internalValueMap = new Internal.EnumLiteMap<NotifyType>()
      {
        public MqttPublishPayload.NotificationInfo.NotifyType findValueByNumber(int number)
        {
          return MqttPublishPayload.NotificationInfo.NotifyType.valueOf(number);
        }
      };
      
      public final Descriptors.EnumValueDescriptor getValueDescriptor()
      {
        return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
      }
      
      public final Descriptors.EnumDescriptor getDescriptorForType()
      {
        return getDescriptor();
      }
      
      public static final Descriptors.EnumDescriptor getDescriptor()
      {
        // The code takes NotificationInfo's enum index 0 as NotifyType and index 1 as SkipType.
        return (Descriptors.EnumDescriptor)MqttPublishPayload.NotificationInfo.getDescriptor().getEnumTypes().get(0);
      }
      
      /**
       * Indexed by descriptor position, so the declaration order must match the descriptor.
       */
      private static final NotifyType[] VALUES = values();
      private final int index;
      private final int value;
      
      public static NotifyType valueOf(Descriptors.EnumValueDescriptor desc)
      {
        // Identity check on the enum descriptor; a value descriptor from any other enum throws
        // IllegalArgumentException.
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      
      private NotifyType(int index, int value)
      {
        this.index = index;
        this.value = value;
      }
    }
    
    /**
     * Maps the skipType field's numbers 0 to 3 to constants; 0 (UNKNOWN) is also the absent-field
     * default.
     */
    public static enum SkipType
      implements ProtocolMessageEnum
    {
      UNKNOWN(0, 0),  OPENAPP(1, 1),  OPENURL(2, 2),  CUSTOM(3, 3);
      
      public static final int UNKNOWN_VALUE = 0;
      public static final int OPENAPP_VALUE = 1;
      public static final int OPENURL_VALUE = 2;
      public static final int CUSTOM_VALUE = 3;
      
      public final int getNumber()
      {
        return this.value;
      }
      
      /**
       * Returns null for numbers above 3 or below 0, which sends the value into unknown field 6.
       */
      public static SkipType valueOf(int value)
      {
        switch (value)
        {
        case 0: 
          return UNKNOWN;
        case 1: 
          return OPENAPP;
        case 2: 
          return OPENURL;
        case 3: 
          return CUSTOM;
        }
        return null;
      }
      
      public static Internal.EnumLiteMap<SkipType> internalGetValueMap()
      {
        return internalValueMap;
      }
      
      private static Internal.EnumLiteMap<SkipType> internalValueMap = new Internal.EnumLiteMap<SkipType>()
      {
        public MqttPublishPayload.NotificationInfo.SkipType findValueByNumber(int number)
        {
          return MqttPublishPayload.NotificationInfo.SkipType.valueOf(number);
        }
      };
      
      public final Descriptors.EnumValueDescriptor getValueDescriptor()
      {
        return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
      }
      
      public final Descriptors.EnumDescriptor getDescriptorForType()
      {
        return getDescriptor();
      }
      
      public static final Descriptors.EnumDescriptor getDescriptor()
      {
        // Index 1 among NotificationInfo's enum types, following NotifyType.
        return (Descriptors.EnumDescriptor)MqttPublishPayload.NotificationInfo.getDescriptor().getEnumTypes().get(1);
      }
      
      private static final SkipType[] VALUES = values();
      private final int index;
      private final int value;
      
      public static SkipType valueOf(Descriptors.EnumValueDescriptor desc)
      {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      
      private SkipType(int index, int value)
      {
        this.index = index;
        this.value = value;
      }
    }
    
    public boolean hasTitle()
    {
      return (this.bitField0_ & 0x1) == 1;
    }
    
    /**
     * Decodes the title bytes on first read; the String replaces the bytes only when they are
     * valid UTF-8.
     */
    public String getTitle()
    {
      Object ref = this.title_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.title_ = s;
      }
      return s;
    }
    
    /**
     * Encodes a String title to UTF-8 and caches the bytes; writeTo and getSerializedSize read the
     * title through this method.
     */
    public ByteString getTitleBytes()
    {
      Object ref = this.title_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.title_ = b;
        return b;
      }
      return (ByteString)ref;
    }
    
    public boolean hasContent()
    {
      return (this.bitField0_ & 0x2) == 2;
    }
    
    /**
     * Lazy UTF-8 decoding of required field 2, caching the String only for valid UTF-8 input.
     */
    public String getContent()
    {
      Object ref = this.content_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.content_ = s;
      }
      return s;
    }
    
    public ByteString getContentBytes()
    {
      Object ref = this.content_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.content_ = b;
        return b;
      }
      return (ByteString)ref;
    }
    
    public boolean hasIconUrl()
    {
      return (this.bitField0_ & 0x4) == 4;
    }
    
    /**
     * Lazy UTF-8 decoding of optional field 3. It returns the empty string from initFields when
     * the field is absent.
     */
    public String getIconUrl()
    {
      Object ref = this.iconUrl_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.iconUrl_ = s;
      }
      return s;
    }
    
    public ByteString getIconUrlBytes()
    {
      Object ref = this.iconUrl_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.iconUrl_ = b;
        return b;
      }
      return (ByteString)ref;
    }
    
    public boolean hasCoverUrl()
    {
      return (this.bitField0_ & 0x8) == 8;
    }
    
    /**
     * Lazy UTF-8 decoding of field 4, with the same caching rule as the other string getters.
     */
    public String getCoverUrl()
    {
      Object ref = this.coverUrl_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.coverUrl_ = s;
      }
      return s;
    }
    
    /**
     * Replaces the stored cover URL with the empty string on this message instance itself. The
     * presence bit 0x8 and the cached size are left as they are.
     */
    public void clearCoverUrl()
    {
      this.coverUrl_ = "";
    }
    
    public ByteString getCoverUrlBytes()
    {
      Object ref = this.coverUrl_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.coverUrl_ = b;
        return b;
      }
      return (ByteString)ref;
    }
    
    public boolean hasNotifyType()
    {
      return (this.bitField0_ & 0x10) == 16;
    }
    
    public NotifyType getNotifyType()
    {
      return this.notifyType_;
    }
    
    public boolean hasSkipType()
    {
      return (this.bitField0_ & 0x20) == 32;
    }
    
    public SkipType getSkipType()
    {
      return this.skipType_;
    }
    
    public boolean hasSkipContent()
    {
      return (this.bitField0_ & 0x40) == 64;
    }
    
    /**
     * Returns ByteString.EMPTY when absent; hasSkipContent tells absent from empty.
     */
    public ByteString getSkipContent()
    {
      return this.skipContent_;
    }
    
    public boolean hasShowTime()
    {
      return (this.bitField0_ & 0x80) == 128;
    }
    
    /**
     * Returns false both when the field is absent and when it was sent as false; hasShowTime
     * separates the two cases.
     */
    public boolean getShowTime()
    {
      return this.showTime_;
    }
    
    public boolean hasDelayTime()
    {
      return (this.bitField0_ & 0x100) == 256;
    }
    
    public long getDelayTime()
    {
      return this.delayTime_;
    }
    
    public boolean hasNetworkShow()
    {
      // The mask 0x200 leaves 0 or 512.
      return (this.bitField0_ & 0x200) == 512;
    }
    
    public int getNetworkShow()
    {
      return this.networkShow_;
    }
    
    public boolean hasPurePicUrl()
    {
      // The mask 0x400 leaves 0 or 1024.
      return (this.bitField0_ & 0x400) == 1024;
    }
    
    public String getPurePicUrl()
    {
      Object ref = this.purePicUrl_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.purePicUrl_ = s;
      }
      return s;
    }
    
    /**
     * Replaces the stored picture URL with the empty string on this instance. The presence bit
     * 0x400 and the cached size are left as they are.
     */
    public void clearPurePicUrl()
    {
      this.purePicUrl_ = "";
    }
    
    public ByteString getPurePicUrlBytes()
    {
      Object ref = this.purePicUrl_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.purePicUrl_ = b;
        return b;
      }
      return (ByteString)ref;
    }
    
    /**
     * Absent-field defaults: empty strings, UNDEFINED and UNKNOWN for the enums, empty bytes,
     * false, and zero for both numbers.
     */
    private void initFields()
    {
      this.title_ = "";this.content_ = "";this.iconUrl_ = "";this.coverUrl_ = "";this.notifyType_ = NotifyType.UNDEFINED;this.skipType_ = SkipType.UNKNOWN;this.skipContent_ = ByteString.EMPTY;this.showTime_ = false;this.delayTime_ = 0L;this.networkShow_ = 0;this.purePicUrl_ = "";
    }
    
    /**
     * Only title and content are required. Either one missing caches 0 and makes PARSER.parseFrom
     * and Builder.build throw.
     */
    public final boolean isInitialized()
    {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }
      if (!hasTitle())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasContent())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes present fields in field-number order 1 to 11, then unknown fields; string fields are
     * read through their Bytes getters.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        output.writeBytes(1, getTitleBytes());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        output.writeBytes(2, getContentBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        output.writeBytes(3, getIconUrlBytes());
      }
      if ((this.bitField0_ & 0x8) == 8) {
        output.writeBytes(4, getCoverUrlBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        output.writeEnum(5, this.notifyType_.getNumber());
      }
      if ((this.bitField0_ & 0x20) == 32) {
        output.writeEnum(6, this.skipType_.getNumber());
      }
      if ((this.bitField0_ & 0x40) == 64) {
        output.writeBytes(7, this.skipContent_);
      }
      if ((this.bitField0_ & 0x80) == 128) {
        output.writeBool(8, this.showTime_);
      }
      if ((this.bitField0_ & 0x100) == 256) {
        output.writeInt64(9, this.delayTime_);
      }
      if ((this.bitField0_ & 0x200) == 512) {
        output.writeInt32(10, this.networkShow_);
      }
      if ((this.bitField0_ & 0x400) == 1024) {
        output.writeBytes(11, getPurePicUrlBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Example: title "Hi" costs 1 tag byte, 1 length byte and 2 data bytes, so 4; a 5-byte content
     * costs 7; showTime true costs 1 tag byte plus 1 value byte, so 2. The total is 13 bytes
     * before other optional or unknown fields.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        size += CodedOutputStream.computeBytesSize(1, getTitleBytes());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, getContentBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        size += CodedOutputStream.computeBytesSize(3, getIconUrlBytes());
      }
      if ((this.bitField0_ & 0x8) == 8) {
        size += CodedOutputStream.computeBytesSize(4, getCoverUrlBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        size += CodedOutputStream.computeEnumSize(5, this.notifyType_.getNumber());
      }
      if ((this.bitField0_ & 0x20) == 32) {
        size += CodedOutputStream.computeEnumSize(6, this.skipType_.getNumber());
      }
      if ((this.bitField0_ & 0x40) == 64) {
        size += CodedOutputStream.computeBytesSize(7, this.skipContent_);
      }
      if ((this.bitField0_ & 0x80) == 128) {
        size += CodedOutputStream.computeBoolSize(8, this.showTime_);
      }
      if ((this.bitField0_ & 0x100) == 256) {
        size += CodedOutputStream.computeInt64Size(9, this.delayTime_);
      }
      if ((this.bitField0_ & 0x200) == 512) {
        size += CodedOutputStream.computeInt32Size(10, this.networkShow_);
      }
      if ((this.bitField0_ & 0x400) == 1024) {
        size += CodedOutputStream.computeBytesSize(11, getPurePicUrlBytes());
      }
      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }
    
    protected Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }
    
    /**
     * Runs after PARSER has been assigned; the default instance has every field at its initFields
     * value and no bits set.
     */
    static
    {
      defaultInstance = new NotificationInfo(true);
      defaultInstance.initFields();
    }
    
    public static Builder newBuilder()
    {
      return Builder.create();
    }
    
    public Builder newBuilderForType()
    {
      return newBuilder();
    }
    
    /**
     * Copies only the prototype's present fields and its unknown fields into a fresh builder.
     */
    public static Builder newBuilder(NotificationInfo prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }
    
    public Builder toBuilder()
    {
      return newBuilder(this);
    }
    
    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * Mutable builder for NotificationInfo, mirroring its eleven fields and the 0x1 to 0x400 bit
     * layout.
     */
    public static final class Builder
      extends GeneratedMessage.Builder<Builder>
      implements MqttPublishPayload.NotificationInfoOrBuilder
    {
      private int bitField0_;
      private Object title_;
      private Object content_;
      private Object iconUrl_;
      private Object coverUrl_;
      private MqttPublishPayload.NotificationInfo.NotifyType notifyType_;
      private MqttPublishPayload.NotificationInfo.SkipType skipType_;
      private ByteString skipContent_;
      private boolean showTime_;
      private long delayTime_;
      private int networkShow_;
      private Object purePicUrl_;
      
      public static final Descriptors.Descriptor getDescriptor()
      {
        return MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(NotificationInfo.class, Builder.class);
      }
      
      private Builder()
      {
        // showTime_, delayTime_ and networkShow_ rely on Java's defaults of false and 0; all other
        // fields start as in initFields.
        this.title_ = "";this.content_ = "";this.iconUrl_ = "";this.coverUrl_ = "";this.notifyType_ = MqttPublishPayload.NotificationInfo.NotifyType.UNDEFINED;this.skipType_ = MqttPublishPayload.NotificationInfo.SkipType.UNKNOWN;this.skipContent_ = ByteString.EMPTY;this.purePicUrl_ = "";maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent)
      {
        super(parent);this.title_ = "";this.content_ = "";this.iconUrl_ = "";this.coverUrl_ = "";this.notifyType_ = MqttPublishPayload.NotificationInfo.NotifyType.UNDEFINED;this.skipType_ = MqttPublishPayload.NotificationInfo.SkipType.UNKNOWN;this.skipContent_ = ByteString.EMPTY;this.purePicUrl_ = "";maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization()
      {
        // NotificationInfo has no message-typed fields, so there are no nested builders to create
        // eagerly.
        if (GeneratedMessage.alwaysUseFieldBuilders) {}
      }
      
      private static Builder create()
      {
        return new Builder();
      }
      
      /**
       * Each mask clears one bit. For example, 0xFFFFFDFF clears 0x200 (networkShow) and
       * 0xFFFFFBFF clears 0x400 (purePicUrl). super.clear also drops unknown fields.
       */
      public Builder clear()
      {
        super.clear();
        this.title_ = "";this.bitField0_ &= 0xFFFFFFFE;
        this.content_ = "";this.bitField0_ &= 0xFFFFFFFD;
        this.iconUrl_ = "";this.bitField0_ &= 0xFFFFFFFB;
        this.coverUrl_ = "";this.bitField0_ &= 0xFFFFFFF7;
        this.notifyType_ = MqttPublishPayload.NotificationInfo.NotifyType.UNDEFINED;this.bitField0_ &= 0xFFFFFFEF;
        this.skipType_ = MqttPublishPayload.NotificationInfo.SkipType.UNKNOWN;this.bitField0_ &= 0xFFFFFFDF;
        this.skipContent_ = ByteString.EMPTY;this.bitField0_ &= 0xFFFFFFBF;
        this.showTime_ = false;this.bitField0_ &= 0xFFFFFF7F;
        this.delayTime_ = 0L;this.bitField0_ &= 0xFFFFFEFF;
        this.networkShow_ = 0;this.bitField0_ &= 0xFFFFFDFF;
        this.purePicUrl_ = "";this.bitField0_ &= 0xFFFFFBFF;
        return this;
      }
      
      /**
       * Works while title or content is unset, because buildPartial does not check required
       * fields.
       */
      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor getDescriptorForType()
      {
        return MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor;
      }
      
      public MqttPublishPayload.NotificationInfo getDefaultInstanceForType()
      {
        return MqttPublishPayload.NotificationInfo.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException if title or content is unset.
       */
      public MqttPublishPayload.NotificationInfo build()
      {
        MqttPublishPayload.NotificationInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies all eleven values unconditionally and carries over only the bits that are set. For
       * example, a builder with title and content set yields a mask of 0x3. String fields keep
       * their current String or ByteString form.
       */
      public MqttPublishPayload.NotificationInfo buildPartial()
      {
        MqttPublishPayload.NotificationInfo result = new MqttPublishPayload.NotificationInfo(this);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x1) == 1) {
          to_bitField0_ |= 0x1;
        }
        result.title_ = this.title_;
        if ((from_bitField0_ & 0x2) == 2) {
          to_bitField0_ |= 0x2;
        }
        result.content_ = this.content_;
        if ((from_bitField0_ & 0x4) == 4) {
          to_bitField0_ |= 0x4;
        }
        result.iconUrl_ = this.iconUrl_;
        if ((from_bitField0_ & 0x8) == 8) {
          to_bitField0_ |= 0x8;
        }
        result.coverUrl_ = this.coverUrl_;
        if ((from_bitField0_ & 0x10) == 16) {
          to_bitField0_ |= 0x10;
        }
        result.notifyType_ = this.notifyType_;
        if ((from_bitField0_ & 0x20) == 32) {
          to_bitField0_ |= 0x20;
        }
        result.skipType_ = this.skipType_;
        if ((from_bitField0_ & 0x40) == 64) {
          to_bitField0_ |= 0x40;
        }
        result.skipContent_ = this.skipContent_;
        if ((from_bitField0_ & 0x80) == 128) {
          to_bitField0_ |= 0x80;
        }
        result.showTime_ = this.showTime_;
        if ((from_bitField0_ & 0x100) == 256) {
          to_bitField0_ |= 0x100;
        }
        result.delayTime_ = this.delayTime_;
        if ((from_bitField0_ & 0x200) == 512) {
          to_bitField0_ |= 0x200;
        }
        result.networkShow_ = this.networkShow_;
        if ((from_bitField0_ & 0x400) == 1024) {
          to_bitField0_ |= 0x400;
        }
        result.purePicUrl_ = this.purePicUrl_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Takes the typed path for NotificationInfo; any other Message type goes through the
       * reflective base merge.
       */
      public Builder mergeFrom(Message other)
      {
        if ((other instanceof MqttPublishPayload.NotificationInfo)) {
          return mergeFrom((MqttPublishPayload.NotificationInfo)other);
        }
        super.mergeFrom(other);
        return this;
      }
      
      /**
       * Returns early for the default instance. Present fields from the other message overwrite
       * the ones here, and unknown fields are combined.
       */
      public Builder mergeFrom(MqttPublishPayload.NotificationInfo other)
      {
        if (other == MqttPublishPayload.NotificationInfo.getDefaultInstance()) {
          return this;
        }
        // The five string fields are copied as raw stored objects, which avoids decoding and keeps
        // ByteString values byte for byte; the other fields go through their setters.
        if (other.hasTitle())
        {
          this.bitField0_ |= 0x1;
          this.title_ = other.title_;
          onChanged();
        }
        if (other.hasContent())
        {
          this.bitField0_ |= 0x2;
          this.content_ = other.content_;
          onChanged();
        }
        if (other.hasIconUrl())
        {
          this.bitField0_ |= 0x4;
          this.iconUrl_ = other.iconUrl_;
          onChanged();
        }
        if (other.hasCoverUrl())
        {
          this.bitField0_ |= 0x8;
          this.coverUrl_ = other.coverUrl_;
          onChanged();
        }
        if (other.hasNotifyType()) {
          setNotifyType(other.getNotifyType());
        }
        if (other.hasSkipType()) {
          setSkipType(other.getSkipType());
        }
        if (other.hasSkipContent()) {
          setSkipContent(other.getSkipContent());
        }
        if (other.hasShowTime()) {
          setShowTime(other.getShowTime());
        }
        if (other.hasDelayTime()) {
          setDelayTime(other.getDelayTime());
        }
        if (other.hasNetworkShow()) {
          setNetworkShow(other.getNetworkShow());
        }
        if (other.hasPurePicUrl())
        {
          this.bitField0_ |= 0x400;
          this.purePicUrl_ = other.purePicUrl_;
          onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Same required pair as the message, recomputed on every call.
       */
      public final boolean isInitialized()
      {
        if (!hasTitle()) {
          return false;
        }
        if (!hasContent()) {
          return false;
        }
        return true;
      }
      
      /**
       * The finally block merges the parsed or unfinished message before the exception propagates,
       * so a failed parse can leave partial data in this builder.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        MqttPublishPayload.NotificationInfo parsedMessage = null;
        try
        {
          parsedMessage = (MqttPublishPayload.NotificationInfo)MqttPublishPayload.NotificationInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsedMessage = (MqttPublishPayload.NotificationInfo)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      
      public boolean hasTitle()
      {
        return (this.bitField0_ & 0x1) == 1;
      }
      
      /**
       * Unlike the message getter, this always caches the decoded String, even when the bytes are
       * not valid UTF-8.
       */
      public String getTitle()
      {
        Object ref = this.title_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.title_ = s;
          return s;
        }
        return (String)ref;
      }
      
      /**
       * Null is rejected; the value is stored and bit 0x1 is set, which satisfies half of the
       * required check.
       */
      public Builder setTitle(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x1;
        this.title_ = value;
        onChanged();
        return this;
      }
      
      public ByteString getTitleBytes()
      {
        Object ref = this.title_;
        if ((ref instanceof String))
        {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.title_ = b;
          return b;
        }
        return (ByteString)ref;
      }
      
      /**
       * Accepts bytes without UTF-8 validation; null is rejected.
       */
      public Builder setTitleBytes(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x1;
        this.title_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Restores the default instance's empty title and clears bit 0x1, so build() throws until a
       * title is set again.
       */
      public Builder clearTitle()
      {
        this.bitField0_ &= 0xFFFFFFFE;
        this.title_ = MqttPublishPayload.NotificationInfo.getDefaultInstance().getTitle();
        onChanged();
        return this;
      }
      
      public boolean hasContent()
      {
        return (this.bitField0_ & 0x2) == 2;
      }
      
      public String getContent()
      {
        Object ref = this.content_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.content_ = s;
          return s;
        }
        return (String)ref;
      }
      
      /**
       * Null is rejected. An empty string still sets bit 0x2 and counts as present.
       */
      public Builder setContent(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x2;
        this.content_ = value;
        onChanged();
        return this;
      }
      
      public ByteString getContentBytes()
      {
        Object ref = this.content_;
        if ((ref instanceof String))
        {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.content_ = b;
          return b;
        }
        return (ByteString)ref;
      }
      
      public Builder setContentBytes(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x2;
        this.content_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Clears bit 0x2 and restores the empty default; the builder stays unbuildable until content
       * is set.
       */
      public Builder clearContent()
      {
        this.bitField0_ &= 0xFFFFFFFD;
        this.content_ = MqttPublishPayload.NotificationInfo.getDefaultInstance().getContent();
        onChanged();
        return this;
      }
      
      public boolean hasIconUrl()
      {
        return (this.bitField0_ & 0x4) == 4;
      }
      
      public String getIconUrl()
      {
        Object ref = this.iconUrl_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.iconUrl_ = s;
          return s;
        }
        return (String)ref;
      }
      
      public Builder setIconUrl(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x4;
        this.iconUrl_ = value;
        onChanged();
        return this;
      }
      
      public ByteString getIconUrlBytes()
      {
        Object ref = this.iconUrl_;
        if ((ref instanceof String))
        {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.iconUrl_ = b;
          return b;
        }
        return (ByteString)ref;
      }
      
      public Builder setIconUrlBytes(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x4;
        this.iconUrl_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearIconUrl()
      {
        this.bitField0_ &= 0xFFFFFFFB;
        this.iconUrl_ = MqttPublishPayload.NotificationInfo.getDefaultInstance().getIconUrl();
        onChanged();
        return this;
      }
      
      public boolean hasCoverUrl()
      {
        return (this.bitField0_ & 0x8) == 8;
      }
      
      public String getCoverUrl()
      {
        Object ref = this.coverUrl_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.coverUrl_ = s;
          return s;
        }
        return (String)ref;
      }
      
      /**
       * Null is rejected; the value is stored and bit 0x8 is set.
       */
      public Builder setCoverUrl(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x8;
        this.coverUrl_ = value;
        onChanged();
        return this;
      }
      
      public ByteString getCoverUrlBytes()
      {
        Object ref = this.coverUrl_;
        if ((ref instanceof String))
        {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.coverUrl_ = b;
          return b;
        }
        return (ByteString)ref;
      }
      
      public Builder setCoverUrlBytes(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x8;
        this.coverUrl_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearCoverUrl()
      {
        this.bitField0_ &= 0xFFFFFFF7;
        this.coverUrl_ = MqttPublishPayload.NotificationInfo.getDefaultInstance().getCoverUrl();
        onChanged();
        return this;
      }
      
      public boolean hasNotifyType()
      {
        return (this.bitField0_ & 0x10) == 16;
      }
      
      public MqttPublishPayload.NotificationInfo.NotifyType getNotifyType()
      {
        return this.notifyType_;
      }
      
      /**
       * Null is rejected. An explicit UNDEFINED is stored as present and written as number 0.
       */
      public Builder setNotifyType(MqttPublishPayload.NotificationInfo.NotifyType value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x10;
        this.notifyType_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearNotifyType()
      {
        this.bitField0_ &= 0xFFFFFFEF;
        this.notifyType_ = MqttPublishPayload.NotificationInfo.NotifyType.UNDEFINED;
        onChanged();
        return this;
      }
      
      public boolean hasSkipType()
      {
        return (this.bitField0_ & 0x20) == 32;
      }
      
      public MqttPublishPayload.NotificationInfo.SkipType getSkipType()
      {
        return this.skipType_;
      }
      
      /**
       * Null is rejected. An explicit UNKNOWN is stored as present and written as number 0.
       */
      public Builder setSkipType(MqttPublishPayload.NotificationInfo.SkipType value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x20;
        this.skipType_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearSkipType()
      {
        this.bitField0_ &= 0xFFFFFFDF;
        this.skipType_ = MqttPublishPayload.NotificationInfo.SkipType.UNKNOWN;
        onChanged();
        return this;
      }
      
      public boolean hasSkipContent()
      {
        return (this.bitField0_ & 0x40) == 64;
      }
      
      public ByteString getSkipContent()
      {
        return this.skipContent_;
      }
      
      /**
       * Null is rejected; an empty ByteString is accepted and serializes as a tag with a zero
       * length.
       */
      public Builder setSkipContent(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x40;
        this.skipContent_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearSkipContent()
      {
        this.bitField0_ &= 0xFFFFFFBF;
        this.skipContent_ = MqttPublishPayload.NotificationInfo.getDefaultInstance().getSkipContent();
        onChanged();
        return this;
      }
      
      public boolean hasShowTime()
      {
        return (this.bitField0_ & 0x80) == 128;
      }
      
      public boolean getShowTime()
      {
        return this.showTime_;
      }
      
      /**
       * Sets bit 0x80 even for false, so an explicit false is written as 2 bytes, while a cleared
       * field writes nothing.
       */
      public Builder setShowTime(boolean value)
      {
        this.bitField0_ |= 0x80;
        this.showTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearShowTime()
      {
        this.bitField0_ &= 0xFFFFFF7F;
        this.showTime_ = false;
        onChanged();
        return this;
      }
      
      public boolean hasDelayTime()
      {
        return (this.bitField0_ & 0x100) == 256;
      }
      
      public long getDelayTime()
      {
        return this.delayTime_;
      }
      
      /**
       * Any long is accepted; a negative value takes 10 varint bytes.
       */
      public Builder setDelayTime(long value)
      {
        this.bitField0_ |= 0x100;
        this.delayTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearDelayTime()
      {
        this.bitField0_ &= 0xFFFFFEFF;
        this.delayTime_ = 0L;
        onChanged();
        return this;
      }
      
      public boolean hasNetworkShow()
      {
        return (this.bitField0_ & 0x200) == 512;
      }
      
      public int getNetworkShow()
      {
        return this.networkShow_;
      }
      
      /**
       * Any int is accepted; a negative value is sign-extended to 10 varint bytes, as with the
       * other int32 fields here.
       */
      public Builder setNetworkShow(int value)
      {
        this.bitField0_ |= 0x200;
        this.networkShow_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearNetworkShow()
      {
        this.bitField0_ &= 0xFFFFFDFF;
        this.networkShow_ = 0;
        onChanged();
        return this;
      }
      
      public boolean hasPurePicUrl()
      {
        return (this.bitField0_ & 0x400) == 1024;
      }
      
      public String getPurePicUrl()
      {
        Object ref = this.purePicUrl_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.purePicUrl_ = s;
          return s;
        }
        return (String)ref;
      }
      
      /**
       * Null is rejected; the value is stored and bit 0x400 is set.
       */
      public Builder setPurePicUrl(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x400;
        this.purePicUrl_ = value;
        onChanged();
        return this;
      }
      
      public ByteString getPurePicUrlBytes()
      {
        Object ref = this.purePicUrl_;
        if ((ref instanceof String))
        {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.purePicUrl_ = b;
          return b;
        }
        return (ByteString)ref;
      }
      
      public Builder setPurePicUrlBytes(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x400;
        this.purePicUrl_ = value;
        onChanged();
        return this;
      }
      
      /**
       * The mask 0xFFFFFBFF clears bit 0x400 and the value returns to the empty default.
       */
      public Builder clearPurePicUrl()
      {
        this.bitField0_ &= 0xFFFFFBFF;
        this.purePicUrl_ = MqttPublishPayload.NotificationInfo.getDefaultInstance().getPurePicUrl();
        onChanged();
        return this;
      }
    }
  }
  
  /**
   * Read-only view that NotificationInfo and its Builder both implement, so callers can accept
   * either one.
   */
  public static abstract interface NotificationInfoOrBuilder
    extends MessageOrBuilder
  {
    public abstract boolean hasTitle();
    
    public abstract String getTitle();
    
    public abstract ByteString getTitleBytes();
    
    public abstract boolean hasContent();
    
    public abstract String getContent();
    
    public abstract ByteString getContentBytes();
    
    public abstract boolean hasIconUrl();
    
    public abstract String getIconUrl();
    
    public abstract ByteString getIconUrlBytes();
    
    public abstract boolean hasCoverUrl();
    
    public abstract String getCoverUrl();
    
    public abstract ByteString getCoverUrlBytes();
    
    public abstract boolean hasNotifyType();
    
    public abstract MqttPublishPayload.NotificationInfo.NotifyType getNotifyType();
    
    public abstract boolean hasSkipType();
    
    public abstract MqttPublishPayload.NotificationInfo.SkipType getSkipType();
    
    public abstract boolean hasSkipContent();
    
    public abstract ByteString getSkipContent();
    
    public abstract boolean hasShowTime();
    
    public abstract boolean getShowTime();
    
    public abstract boolean hasDelayTime();
    
    public abstract long getDelayTime();
    
    public abstract boolean hasNetworkShow();
    
    public abstract int getNetworkShow();
    
    public abstract boolean hasPurePicUrl();
    
    public abstract String getPurePicUrl();
    
    public abstract ByteString getPurePicUrlBytes();
  }
  
  /**
   * Read-only view that MessageInfo and its Builder both implement, exposing each field's presence
   * check and value.
   */
  public static abstract interface MessageInfoOrBuilder
    extends MessageOrBuilder
  {
    public abstract boolean hasMessageType();
    
    public abstract MqttPublishPayload.MessageInfo.MessageType getMessageType();
    
    public abstract boolean hasPushMessage();
    
    public abstract ByteString getPushMessage();
    
    public abstract boolean hasTimeOut();
    
    public abstract long getTimeOut();
    
    public abstract boolean hasAppVersion();
    
    public abstract String getAppVersion();
    
    public abstract ByteString getAppVersionBytes();
    
    public abstract boolean hasSdkVersion();
    
    public abstract String getSdkVersion();
    
    public abstract ByteString getSdkVersionBytes();
    
    public abstract boolean hasSignature();
    
    public abstract String getSignature();
    
    public abstract ByteString getSignatureBytes();
    
    public abstract boolean hasTargetType();
    
    public abstract MqttPublishPayload.MessageInfo.TargetType getTargetType();
    
    public abstract boolean hasTargetContent();
    
    public abstract String getTargetContent();
    
    public abstract ByteString getTargetContentBytes();
    
    public abstract boolean hasAppId();
    
    public abstract int getAppId();
  }
  
  /**
   * Read-only view that CustomInfo and its Builder both implement, for code and content.
   */
  public static abstract interface CustomInfoOrBuilder
    extends MessageOrBuilder
  {
    public abstract boolean hasCode();
    
    public abstract int getCode();
    
    public abstract boolean hasContent();
    
    public abstract ByteString getContent();
  }
}
