/*
 * Encodes and decodes a PlaceResponse struct in Thrift's tuple form. Three fields, factualId,
 * score and metThreshold, are written first with no presence bit, so the reader always reads them
 * and marks them set. An 8-bit mask then flags the optional fields, and only their values follow,
 * in mask order. Collections are written as an i32 count followed by the elements; readFields
 * rebuilds them into a HashSet and an ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class SampleTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase struct) throws org.apache.thrift.TException {
        writeFields(prot, (PlaceResponse) struct);
    }

    @Override
    public void read(TProtocol prot, TBase struct) throws org.apache.thrift.TException {
        readFields(prot, (PlaceResponse) struct);
    }

    public void writeFields(TProtocol prot, PlaceResponse struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // These values have no presence bit, so they must always be written; metThreshold must be
        // non-null because getValue is called on it.
        oprot.writeString(struct.factualId);
        oprot.writeDouble(struct.score);
        oprot.writeI32(struct.metThreshold.getValue());
        BitSet optionals = new BitSet();
        if (struct.isSetName())
            optionals.set(0);
        if (struct.isSetCategoryIds())
            optionals.set(1);
        if (struct.isSetChainId())
            optionals.set(2);
        if (struct.isSetVenueCurrentEvents())
            optionals.set(3);
        if (struct.isSetLatitude())
            optionals.set(4);
        if (struct.isSetLongitude())
            optionals.set(5);
        if (struct.isSetDistance())
            optionals.set(6);
        if (struct.isSetParentId())
            optionals.set(7);
        oprot.writeBitSet(optionals, 8);
        if (struct.isSetName())
            oprot.writeString(struct.name);
        if (struct.isSetCategoryIds()) {
            // The count comes before the elements so the reader knows how many i16 values to
            // consume; the elements go out in the set's iteration order.
            oprot.writeI32(struct.categoryIds.size());
            for (Short categoryId : (Set<Short>) struct.categoryIds) {
                oprot.writeI16(categoryId);
            }
        }
        if (struct.isSetChainId())
            oprot.writeString(struct.chainId);
        if (struct.isSetVenueCurrentEvents()) {
            oprot.writeI32(struct.venueCurrentEvents.size());
            // Each event writes itself inline, one after another with no separator, so list order
            // is kept on the wire.
            for (CurrentEventResponse event : (List<CurrentEventResponse>) struct.venueCurrentEvents) {
                event.write(oprot);
            }
        }
        if (struct.isSetLatitude())
            oprot.writeDouble(struct.latitude);
        if (struct.isSetLongitude())
            oprot.writeDouble(struct.longitude);
        if (struct.isSetDistance())
            oprot.writeDouble(struct.distance);
        if (struct.isSetParentId())
            oprot.writeString(struct.parentId);
    }

    public void readFields(TProtocol prot, PlaceResponse struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        struct.factualId = iprot.readString();
        struct.setFactualIdIsSet(true);
        struct.score = iprot.readDouble();
        struct.setScoreIsSet(true);
        // The i32 is mapped back to a Precision constant with findByValue.
        struct.metThreshold = Precision.findByValue(iprot
                .readI32());
        struct.setMetThresholdIsSet(true);
        // Width 8 must match writeBitSet(optionals, 8) so both sides read the same mask bytes.
        BitSet incoming = iprot.readBitSet(8);
        if (incoming.get(0)) {
            struct.name = iprot.readString();
            struct.setNameIsSet(true);
        }
        if (incoming.get(1)) {
            {
                // Only the count read from the stream is used from this TSet, through
                // categorySet.size.
                org.apache.thrift.protocol.TSet categorySet = new org.apache.thrift.protocol.TSet(org.apache.thrift
                        .protocol.TType.I16, iprot.readI32());
                // The capacity is twice the count to avoid rehashing: 5 ids give a capacity of 10,
                // above the 5 / 0.75 ≈ 6.7 that the default load factor needs. A negative count
                // makes the HashSet constructor throw IllegalArgumentException. Duplicate ids in
                // the stream collapse, so the set can hold fewer entries than the count even
                // though every element is read.
                struct.categoryIds = new HashSet<>(2 * categorySet.size);
                for (int index = 0; index < categorySet.size; ++index) {
                    short categoryId;
                    categoryId = iprot.readI16();
                    struct.categoryIds.add(categoryId);
                }
            }
            struct.setCategoryIdsIsSet(true);
        }
        if (incoming.get(2)) {
            struct.chainId = iprot.readString();
            struct.setChainIdIsSet(true);
        }
        if (incoming.get(3)) {
            {
                org.apache.thrift.protocol.TList eventList = new org.apache.thrift.protocol.TList(org
                        .apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                // The list is presized to the count and filled in stream order; a negative count
                // makes the ArrayList constructor throw IllegalArgumentException.
                struct.venueCurrentEvents =
                        new ArrayList<>(eventList.size);
                for (int index = 0; index < eventList.size; ++index) {
                    CurrentEventResponse event;
                    {
                        event = new CurrentEventResponse();
                        event.read(iprot);
                    }
                    struct.venueCurrentEvents.add(event);
                }
            }
            struct.setVenueCurrentEventsIsSet(true);
        }
        if (incoming.get(4)) {
            struct.latitude = iprot.readDouble();
            struct.setLatitudeIsSet(true);
        }
        if (incoming.get(5)) {
            struct.longitude = iprot.readDouble();
            struct.setLongitudeIsSet(true);
        }
        if (incoming.get(6)) {
            struct.distance = iprot.readDouble();
            struct.setDistanceIsSet(true);
        }
        if (incoming.get(7)) {
            struct.parentId = iprot.readString();
            struct.setParentIdIsSet(true);
        }
    }
}
