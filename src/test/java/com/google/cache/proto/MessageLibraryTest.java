package com.google.cache.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.util.Arrays;

import org.junit.Test;

public class MessageLibraryTest {
    private static UnknownFieldSet varint(int number, long value) {
        return UnknownFieldSet.newBuilder().addField(number, UnknownFieldSet.Field.newBuilder().addVarint(value).build()).build();
    }

    private static Metadata header(int number, long value) {
        return Metadata.newBuilder().setUnknownFields(varint(number, value)).build();
    }

    private static VersionedRecord record() {
        return VersionedRecord.newDefaultBuilder().setVersion(3).setHeader(header(1, 42))
                .setData(ByteString.copyFromUtf8("payload")).build();
    }

    private static Batch.Entry entry(String typeUrl, int retries) {
        return Batch.Entry.newBuilder().setTypeUrl(typeUrl).setStatusValue(2).setRetryCount(retries).setPrefixKindValue(1).build();
    }

    @Test
    public void everyMessageKindSurvivesWriteAndParse() throws Exception {
        VersionedRecord record = record();
        VersionedRecord parsed = VersionedRecord.fromBytes(record.toByteString());
        assertEquals(record, parsed);
        assertEquals(3, parsed.getVersion());
        assertEquals(header(1, 42), parsed.getHeader());

        Digest digest = Digest.newBuilder().mergeHashSpec(HashSpec.newBuilder().setAlgorithmValue(0).build())
                .setSize(32).setValue(ByteString.copyFromUtf8("abc")).build();
        Digest parsedDigest = Digest.parseFrom(digest.toByteString());
        assertEquals(32, parsedDigest.getSize());
        assertEquals(ByteString.copyFromUtf8("abc"), parsedDigest.getValue());
        assertEquals(HashType.UNKNOWN_HASH, parsedDigest.getHashSpec().getAlgorithm());

        Batch batch = Batch.newBuilder().setVersion(1).addEntries(entry("type.example/a", 2)).addEntries(entry("type.example/b", 0)).build();
        Batch parsedBatch = Batch.parser().parseFrom(batch.toByteArray());
        assertEquals(batch, parsedBatch);
        assertEquals("type.example/b", parsedBatch.getEntriesList().get(1).getTypeUrl());
        assertEquals(2, parsedBatch.getEntriesList().get(0).getRetryCount());
        assertEquals(1, parsedBatch.getEntriesList().get(0).getPrefixKind());

        BlobEnvelope envelope = BlobEnvelope.newDefaultBuilder().setPayload(ByteString.copyFromUtf8("blob")).setAttachment(batch).build();
        BlobEnvelope parsedEnvelope = BlobEnvelope.fromBytes(envelope.toByteArray());
        assertEquals(envelope, parsedEnvelope);
        assertEquals(2, parsedEnvelope.getAttachment().getEntriesCount());
    }

    @Test
    public void secondRecordClassWritesTheSameBytesAsVersionedRecord() throws Exception {
        com.google.a.a.f.VersionedRecord second = com.google.a.a.f.VersionedRecord.newBuilder().setVersion(3).setHeader(header(1, 42)).setData(ByteString.copyFromUtf8("payload")).build();
        assertArrayEquals(record().toByteArray(), second.toByteArray());
        com.google.a.a.f.VersionedRecord parsed = com.google.a.a.f.VersionedRecord.parseFrom(record().toByteString());
        assertEquals(3, parsed.getVersion());
        assertEquals(header(1, 42), parsed.getHeader());
        assertEquals(ByteString.copyFromUtf8("payload"), parsed.getData());
    }

    @Test
    public void mergingKeepsSetFieldsMergesNestedMessagesAndAppendsEntries() {
        VersionedRecord merged = VersionedRecord.newBuilderFrom(record())
                .mergeRecord(VersionedRecord.newDefaultBuilder().setHeader(header(2, 7)).build()).build();
        assertEquals(3, merged.getVersion());
        assertEquals(ByteString.copyFromUtf8("payload"), merged.getData());
        assertTrue(merged.getHeader().getUnknownFields().hasField(1));
        assertTrue(merged.getHeader().getUnknownFields().hasField(2));

        HashSpec spec = HashSpec.newBuilder().setAlgorithmValue(5).build();
        Digest digest = Digest.newBuilder().mergeHashSpec(spec).setSize(8).build().toBuilder()
                .mergeFromDigest(Digest.newBuilder().mergeHashSpec(HashSpec.getDefaultInstance()).setValue(ByteString.copyFromUtf8("v")).build())
                .build();
        assertEquals(5, digest.getHashSpec().getAlgorithmValue());
        assertEquals(8, digest.getSize());
        assertEquals(ByteString.copyFromUtf8("v"), digest.getValue());

        Batch first = Batch.newBuilder().setVersion(4).addEntries(entry("a", 1)).build();
        BlobEnvelope envelope = BlobEnvelope.newDefaultBuilder().setAttachment(first)
                .mergeAttachment(Batch.newBuilder().addEntries(entry("b", 2)).build()).build();
        assertEquals(4, envelope.getAttachment().getVersion());
        assertEquals(Arrays.asList(entry("a", 1), entry("b", 2)), envelope.getAttachment().getEntriesList());
    }

    @Test
    public void unknownFieldsAndUnlistedAlgorithmsAreWrittenBackAsTheyCame() throws Exception {
        byte[] withUnknown = record().toBuilder().setUnknownFields(varint(9, 99)).build().toByteArray();
        assertArrayEquals(withUnknown, VersionedRecord.parser().parseFrom(withUnknown).toByteArray());

        HashSpec spec = HashSpec.parser().parseFrom(HashSpec.newBuilder().setAlgorithmValue(7).build().toByteArray());
        assertEquals(HashType.UNRECOGNIZED, spec.getAlgorithm());
        assertEquals(7, spec.getAlgorithmValue());
        assertEquals(7, HashSpec.parser().parseFrom(spec.toByteArray()).getAlgorithmValue());
    }

    @Test
    public void truncatedInputIsRefused() {
        byte[] record = record().toByteArray();
        byte[] batch = Batch.newBuilder().addEntries(entry("type.example/a", 2)).build().toByteArray();
        try {
            VersionedRecord.parser().parseFrom(Arrays.copyOf(record, record.length - 2));
            fail("parsed a truncated record");
        } catch (InvalidProtocolBufferException expected) {
        }
        try {
            Batch.parser().parseFrom(Arrays.copyOf(batch, 5));
            fail("parsed a truncated batch");
        } catch (InvalidProtocolBufferException expected) {
        }
    }
}
