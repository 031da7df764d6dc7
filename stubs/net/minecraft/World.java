package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.8.9's client world: the blocks set at each position.
 */
public class World {

    private final Map<class_2552, class_197> blocks = new HashMap<>();

    public void setBlock(class_2552 pos, class_197 block) {
        blocks.put(pos, block);
    }

    /** The block state at pos; an empty position holds air, {@link class_1752#field_7312}. */
    public BlockState method_8580(class_2552 pos) {
        class_197 block = blocks.get(pos);
        return new BlockState(block != null ? block : class_1752.field_7312);
    }

    public static class BlockState {
        private final class_197 block;

        BlockState(class_197 block) {
            this.block = block;
        }

        public class_197 method_9028() {
            return block;
        }
    }
}
