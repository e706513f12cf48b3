// Stand-in for another library's copy of the protobuf integer encoding enum (outside code).
package f7;

public enum s_2 {
    DEFAULT,
    SIGNED,
    FIXED
}
