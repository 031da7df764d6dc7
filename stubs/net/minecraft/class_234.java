package net.minecraft;

/**
 * Stand-in for Minecraft 1.8.9's hit result: its kind, the block position and the side hit.
 */
public class class_234 {

    public enum class_235 { MISS, field_7609, ENTITY }

    public class_235 field_595;
    public class_1354 field_10268;
    private final class_2552 pos;

    public class_234(class_235 kind, class_2552 pos, class_1354 side) {
        this.field_595 = kind;
        this.pos = pos;
        this.field_10268 = side;
    }

    public class_2552 method_9344() {
        return pos;
    }
}
