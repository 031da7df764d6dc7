package net.legacyfabric.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1600;

/**
 * Stand-in for Legacy Fabric API's ClientTickEvents: the event fired at the end of each client tick.
 */
public final class ClientTickEvents {

    public static final Event END_CLIENT_TICK = new Event();

    public interface EndTick {
        void onEndTick(class_1600 client);
    }

    public static final class Event {
        private final List<EndTick> listeners = new ArrayList<>();

        public void register(EndTick listener) {
            listeners.add(listener);
        }

        /** The host side: runs every registered listener, in the order they were registered. */
        public void fire(class_1600 client) {
            for (EndTick listener : listeners) listener.onEndTick(client);
        }
    }
}
