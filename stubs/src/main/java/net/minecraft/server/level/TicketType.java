// Stand-in for the host's TicketType.
package net.minecraft.server.level;

import java.util.Comparator;

public record TicketType<T>(String name, Comparator<T> comparator, long lifespan) {
    public static <T> TicketType<T> m_9465_(String name, Comparator<T> comparator, int lifespan) { return new TicketType<>(name, comparator, lifespan); }
}
