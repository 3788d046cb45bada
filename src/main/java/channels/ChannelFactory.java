/*
 * Builds a MessageChannel from a capacity, an undelivered-element callback and a mask of defaults.
 */
package channels;

import channel.MessageChannel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * Makes message channels over kotlinx channels.
 */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    /**
     * flags marks the arguments of kotlinx's Channel(capacity, onBufferOverflow,
     * onUndeliveredElement) left to their defaults: 1 capacity, 2 overflow (always SUSPEND here), 4
     * onUndelivered.
     */
    public static MessageChannel create(int capacity, Function1<Object, Unit> onUndelivered, int flags) {
        // Example: create(8, f, 0) gives an 8-slot buffer that calls f for undelivered elements,
        // while create(8, f, 5) ignores both and gives a rendezvous channel with no callback. Bit
        // 2 changes nothing.
        return new MessageChannel(ChannelKt.Channel((flags & 1) != 0 ? Channel.RENDEZVOUS : capacity,
                BufferOverflow.SUSPEND, (flags & 4) != 0 ? null : onUndelivered));
    }
}
