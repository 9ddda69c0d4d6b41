package app.proto.wire;

/** Marks a list that stores primitive values unboxed, such as IntArrayList. */
public interface ProtoCollection {
}
